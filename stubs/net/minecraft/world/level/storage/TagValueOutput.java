// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

public final class TagValueOutput implements ValueOutput {
    private final CompoundTag tag = new CompoundTag();

    private TagValueOutput() {}

    public static TagValueOutput createWithContext(ProblemReporter reporter, RegistryAccess registries) {
        return new TagValueOutput();
    }

    @Override
    public <T> void store(String key, Codec<T> codec, T value) { tag.put(key, codec.encode(value)); }

    @Override
    public void putString(String key, String value) { tag.put(key, value); }

    @Override
    public void putInt(String key, int value) { tag.put(key, value); }

    /**
     * Stored as a Boolean object here, where Minecraft writes a byte tag.
     */
    @Override
    public void putBoolean(String key, boolean value) { tag.put(key, value); }

    @Override
    public <T> TypedOutputList<T> list(String key, Codec<T> codec) {
        List<Object> items = new ArrayList<>();
        tag.put(key, items);
        return value -> items.add(codec.encode(value));
    }

    public CompoundTag buildResult() { return tag; }
}
