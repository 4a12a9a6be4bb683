// Stand-in for Minecraft (not the game's code).
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

    public BlockPos relative(Direction direction) {
        return offset(direction.getStepX(), direction.getStepY(), direction.getStepZ());
    }

    public BlockPos above() { return offset(0, 1, 0); }

    public double distSqr(BlockPos other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Gives "x y z"; the game's BlockPos prints its fields named inside braces.
     */
    @Override
    public String toString() { return x + " " + y + " " + z; }
}
