// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public final class EntityType<T extends Entity> {
    private final String id;
    private final BiFunction<EntityType<T>, Level, T> factory;

    public EntityType(String id, BiFunction<EntityType<T>, Level, T> factory) {
        this.id = id;
        this.factory = factory;
    }

    /**
     * Ignores the reason and calls the factory directly.
     */
    @Nullable
    public T create(Level level, EntitySpawnReason reason) { return factory.apply(this, level); }

    @Override
    public String toString() { return id; }
}
