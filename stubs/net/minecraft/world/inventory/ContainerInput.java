// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.inventory;

public enum ContainerInput { PICKUP, QUICK_MOVE }
