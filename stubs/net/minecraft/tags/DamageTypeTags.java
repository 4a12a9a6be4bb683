// Stand-in for Minecraft (not the game's code): the one tag the mod reads.
package net.minecraft.tags;

public final class DamageTypeTags {
    private DamageTypeTags() {}

    public static final TagKey BYPASSES_INVULNERABILITY = new TagKey();
}
