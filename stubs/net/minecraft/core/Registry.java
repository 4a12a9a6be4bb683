// Stand-in for Minecraft (not the game's code): values by id.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.jetbrains.annotations.Nullable;

public final class Registry<T> {
    private final Map<Identifier, T> values = new LinkedHashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        registry.values.put(id, value);
        return value;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return register(registry, key.identifier(), value);
    }

    /**
     * Unknown ids give null; the game's block and item registries give air.
     */
    @Nullable
    public T getValue(Identifier id) { return values.get(id); }
}
