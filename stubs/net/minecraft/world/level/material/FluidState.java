// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.level.material;

public record FluidState(boolean isEmpty) {}
