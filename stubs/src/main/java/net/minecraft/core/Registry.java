// Stand-in for Minecraft's Registry: values stored by their key.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final Map<Identifier, T> values = new LinkedHashMap<>();
    private final Map<T, Identifier> keys = new IdentityHashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        // A repeated key silently replaces the old value here, whereas Minecraft's registry
        // rejects duplicate keys.
        registry.values.put(key.identifier(), value);
        registry.keys.put(value, key.identifier());
        return value;
    }

    public Identifier getKey(T value) {
        return keys.get(value);
    }

    public T getValue(Identifier id) {
        return values.get(id);
    }

    public Map<Identifier, T> entries() {
        return values;
    }
}
