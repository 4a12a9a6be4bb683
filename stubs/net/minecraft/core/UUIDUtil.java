// Stand-in for Minecraft (not the game's code).
package net.minecraft.core;

import com.mojang.serialization.Codec;

import java.util.UUID;

public final class UUIDUtil {
    private UUIDUtil() {}

    public static final Codec<UUID> CODEC = new Codec<>(UUID::toString, data -> UUID.fromString((String) data));
}
