// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.item;

public class CompassItem extends Item {
    public CompassItem(Properties properties) { super(properties); }
}
