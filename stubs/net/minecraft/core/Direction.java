// Stand-in for Minecraft (not the game's code).
package net.minecraft.core;

import java.util.Locale;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    /** In the order of the yaw: 0 is south, 90 west, 180 north, 270 east. */
    private static final Direction[] BY_YAW = {SOUTH, WEST, NORTH, EAST};
    private final int stepX, stepY, stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public int getStepX() { return stepX; }
    public int getStepY() { return stepY; }
    public int getStepZ() { return stepZ; }
    public Direction getOpposite() { return values()[ordinal() ^ 1]; }
    public static Direction fromYRot(double yRot) { return BY_YAW[(int) Math.floor(yRot / 90.0 + 0.5) & 3]; }
    /**
     * UP and DOWN give -90 here, while Minecraft gives them 270.
     */
    public float toYRot() { return java.util.List.of(BY_YAW).indexOf(this) * 90f; }

    @Override
    public String toString() { return name().toLowerCase(Locale.ROOT); }
}
