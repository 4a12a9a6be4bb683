// Stand-in for Minecraft (not the game's code).
package net.minecraft.tags;

public final class TagKey {
}
