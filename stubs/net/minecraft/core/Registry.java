// Stand-in for Minecraft's registries.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class Registry<T> implements Iterable<T> {
    private final String name;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> keys = new LinkedHashMap<>();

    public Registry(String name) {
        this.name = name;
    }

    /**
     * These registries never freeze, so registering still works after start-up, unlike
     * Minecraft's, which refuse new entries once frozen.
     */
    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (registry.byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate id " + id + " in registry " + registry.name);
        }
        registry.byId.put(id, value);
        registry.keys.put(value, id);
        return value;
    }

    public Identifier getKey(T value) {
        return keys.get(value);
    }

    /** The value under id, or null. */
    public T getValue(Identifier id) {
        return byId.get(id);
    }

    /** Reads and writes a value as its id; an id that names nothing is an error. */
    public Codec<T> byNameCodec() {
        return Identifier.CODEC.comapFlatMap(id -> byId.containsKey(id) ? DataResult.success(byId.get(id))
                : DataResult.error(() -> "Unknown registry key in " + name + ": " + id), this::getKey);
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }
}
