// Stand-in for Mojang's DataFixerUpper.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.Map;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Long> LONG = new Codec<>() {
        @Override
        public <T> DataResult<Pair<Long, T>> decode(DynamicOps<T> ops, T input) {
            // The input itself is returned as the leftover half, where DataFixerUpper's primitive
            // codecs return ops.empty().
            return ops.getNumberValue(input).map(n -> Pair.of(n.longValue(), input));
        }

        @Override
        public <T> DataResult<T> encode(Long input, DynamicOps<T> ops, T prefix) {
            // The prefix is ignored here. DataFixerUpper merges the value into the prefix and
            // fails when the prefix is not empty.
            return DataResult.success(ops.createNumeric(input));
        }
    };

    Codec<Integer> INT = LONG.comapFlatMap(value -> DataResult.success(value.intValue()), Integer::longValue);

    Codec<Boolean> BOOL = new Codec<>() {
        @Override
        public <T> DataResult<Pair<Boolean, T>> decode(DynamicOps<T> ops, T input) {
            return ops.getBooleanValue(input).map(b -> Pair.of(b, input));
        }

        @Override
        public <T> DataResult<T> encode(Boolean input, DynamicOps<T> ops, T prefix) {
            return DataResult.success(ops.createBoolean(input));
        }
    };

    Codec<String> STRING = new Codec<>() {
        @Override
        public <T> DataResult<Pair<String, T>> decode(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input).map(s -> Pair.of(s, input));
        }

        @Override
        public <T> DataResult<T> encode(String input, DynamicOps<T> ops, T prefix) {
            return DataResult.success(ops.createString(input));
        }
    };

    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return decode(ops, input).map(Pair::getFirst);
    }

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
        return encode(value, ops, ops.empty());
    }

    default MapCodec<A> fieldOf(String name) {
        return field(name, false, null);
    }

    // A missing key decodes to defaultValue; encoding always writes the field.
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        // DataFixerUpper instead leaves out a value equal to the default when encoding.
        return field(name, true, defaultValue);
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        Codec<A> codec = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
                return codec.decode(ops, input).flatMap(p -> to.apply(p.getFirst()).map(s -> Pair.<S, T>of(s, p.getSecond())));
            }

            @Override
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) {
                return codec.encode(from.apply(input), ops, prefix);
            }
        };
    }

    private MapCodec<A> field(String name, boolean optional, A defaultValue) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, T input) {
                DataResult<T> value = ops.get(input, name);
                if (value.error().isPresent()) {
                    return optional ? DataResult.success(defaultValue) : DataResult.error(() -> "No key " + name + " in " + input);
                }
                return value.flatMap(v -> codec.parse(ops, v));
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(A value, DynamicOps<T> ops, Map<String, T> into) {
                return codec.encodeStart(ops, value).map(v -> {
                    into.put(name, v);
                    return into;
                });
            }
        };
    }
}
