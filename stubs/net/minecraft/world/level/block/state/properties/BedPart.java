// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.level.block.state.properties;

import java.util.Locale;

public enum BedPart {
    HEAD, FOOT;

    @Override
    public String toString() { return name().toLowerCase(Locale.ROOT); }
}
