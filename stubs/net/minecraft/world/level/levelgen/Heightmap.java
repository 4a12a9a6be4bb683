// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.level.levelgen;

public final class Heightmap {
    private Heightmap() {}

    public enum Types { MOTION_BLOCKING }
}
