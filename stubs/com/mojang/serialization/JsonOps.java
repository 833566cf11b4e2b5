// Stand-in for Mojang's DataFixerUpper.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {}

    @Override
    public JsonElement empty() {
        return JsonNull.INSTANCE;
    }

    @Override
    public JsonElement createNumeric(Number value) {
        return new JsonPrimitive(value);
    }

    @Override
    public DataResult<Number> getNumberValue(JsonElement input) {
        // Booleans fail here, whereas the library's JsonOps reads true and false as the numbers 1
        // and 0.
        return input instanceof JsonPrimitive p && p.isNumber() ? DataResult.success(p.getAsNumber()) : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public JsonElement createBoolean(boolean value) {
        return new JsonPrimitive(value);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(JsonElement input) {
        // Numbers fail here, whereas the library's JsonOps reads a nonzero number as true.
        return input instanceof JsonPrimitive p && p.isBoolean() ? DataResult.success(p.getAsBoolean()) : DataResult.error(() -> "Not a boolean: " + input);
    }

    @Override
    public JsonElement createString(String value) {
        return new JsonPrimitive(value);
    }

    @Override
    public DataResult<String> getStringValue(JsonElement input) {
        return input instanceof JsonPrimitive p && p.isString() ? DataResult.success(p.getAsString()) : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public JsonElement createList(Stream<JsonElement> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    @Override
    public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
        return input instanceof JsonArray array ? DataResult.success(StreamSupport.stream(array.spliterator(), false)) : DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public JsonElement createMap(Map<String, JsonElement> values) {
        JsonObject object = new JsonObject();
        values.forEach(object::add);
        return object;
    }

    @Override
    public DataResult<JsonElement> get(JsonElement input, String key) {
        return input instanceof JsonObject object && object.has(key) ? DataResult.success(object.get(key)) : DataResult.error(() -> "No key " + key + " in " + input);
    }
}
