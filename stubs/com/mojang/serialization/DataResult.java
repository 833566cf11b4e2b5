// Stand-in for Mojang's DataFixerUpper.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    public record Error<R>(String message) {}

    /**
     * Unlike the library, an error here carries no partial result, so result() is empty on any
     * error.
     */
    private final R value;
    private final Supplier<String> message;

    private DataResult(R value, Supplier<String> message) {
        this.value = value;
        this.message = message;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, message);
    }

    public Optional<R> result() {
        return this.message == null ? Optional.ofNullable(this.value) : Optional.empty();
    }

    public Optional<Error<R>> error() {
        return this.message == null ? Optional.empty() : Optional.of(new Error<>(this.message.get()));
    }

    public <R2> DataResult<R2> map(Function<? super R, ? extends R2> function) {
        return this.message == null ? success(function.apply(this.value)) : error(this.message);
    }

    public <R2> DataResult<R2> flatMap(Function<? super R, ? extends DataResult<R2>> function) {
        return this.message == null ? function.apply(this.value) : error(this.message);
    }

    public R getOrThrow() {
        if (this.message != null) {
            throw new IllegalStateException(this.message.get());
        }
        return this.value;
    }
}
