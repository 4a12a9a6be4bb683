// Stand-in for Minecraft (not the game's code): a full block or nothing.
package net.minecraft.world.phys.shapes;

public record VoxelShape(boolean isEmpty) {}
