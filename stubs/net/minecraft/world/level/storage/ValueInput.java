// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.Optional;

public interface ValueInput {
    <T> Optional<T> read(String key, Codec<T> codec);
    String getStringOr(String key, String fallback);
    int getIntOr(String key, int fallback);
    boolean getBooleanOr(String key, boolean fallback);
    <T> Optional<TypedInputList<T>> list(String key, Codec<T> codec);
    interface TypedInputList<T> extends Iterable<T> {}
}
