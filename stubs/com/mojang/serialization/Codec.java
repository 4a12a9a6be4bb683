// Stand-in for Mojang's DataFixerUpper (not its code): turns a value into plain in-memory tag data and back.
package com.mojang.serialization;

import java.util.function.Function;

public record Codec<T>(Function<T, Object> encoder, Function<Object, T> decoder) {
    public Object encode(T value) { return encoder.apply(value); }
    public T decode(Object data) { return decoder.apply(data); }
}
