// Stand-in for Minecraft (not the game's code).
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
    @Override
    public String toString() { return name; }
}
