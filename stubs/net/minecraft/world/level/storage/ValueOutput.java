// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

public interface ValueOutput {
    <T> void store(String key, Codec<T> codec, T value);
    void putString(String key, String value);
    void putInt(String key, int value);
    void putBoolean(String key, boolean value);
    <T> TypedOutputList<T> list(String key, Codec<T> codec);

    interface TypedOutputList<T> {
        void add(T value);
    }
}
