// Stand-in for Minecraft (not the game's code): a plain in-memory tag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;

public final class CompoundTag extends LinkedHashMap<String, Object> {}
