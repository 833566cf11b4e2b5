// Stand-in for Mojang's DataFixerUpper.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        private Instance() {}

        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return new P2<>(f1, f2);
        }
    }

    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
        public Codec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> function) {
            return new Codec<>() {
                // Fields are read and written in order; the first failing one's error wins.
                @Override
                public <T> DataResult<Pair<O, T>> decode(DynamicOps<T> ops, T input) {
                    return f1.field.decode(ops, input)
                            .flatMap(a -> f2.field.decode(ops, input).map(b -> Pair.of(function.apply(a, b), input)));
                }

                @Override
                public <T> DataResult<T> encode(O value, DynamicOps<T> ops, T prefix) {
                    // The prefix argument is ignored: this stub builds a fresh map object, while
                    // the library merges the fields into prefix.
                    return f1.field.encode(f1.getter.apply(value), ops, new LinkedHashMap<>())
                            .flatMap(m -> f2.field.encode(f2.getter.apply(value), ops, m))
                            .map(ops::createMap);
                }
            };
        }
    }
}
