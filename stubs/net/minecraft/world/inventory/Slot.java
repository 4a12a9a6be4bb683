// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.inventory;

public class Slot {
    public net.minecraft.world.Container container;
}
