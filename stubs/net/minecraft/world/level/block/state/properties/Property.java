// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public record Property<T extends Comparable<T>>(String name, List<T> getPossibleValues) {
    @Override
    public String toString() { return name; }
}
