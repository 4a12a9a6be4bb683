// Stand-in for Minecraft (not the game's code): the death message is plain English, as the stand-in has no game lang file.
package net.minecraft.world.damagesource;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public class DamageSource {
    private final String deathText;
    @Nullable private final Entity attacker;
    private final boolean bypassesInvulnerability;

    public DamageSource(String deathText, @Nullable Entity attacker, boolean bypassesInvulnerability) {
        this.deathText = deathText;
        this.attacker = attacker;
        this.bypassesInvulnerability = bypassesInvulnerability;
    }

    /** The one tag known here: damage that no totem stops, as a kill. */
    public boolean is(TagKey tag) { return tag == DamageTypeTags.BYPASSES_INVULNERABILITY && bypassesInvulnerability; }

    /** The attacker, or the shooter of a projectile; null for falls and fire. */
    @Nullable
    public Entity getEntity() { return attacker; }

    public Component getLocalizedDeathMessage(LivingEntity victim) {
        return Component.literal(victim.getName().getString() + " " + deathText
                + (attacker == null ? "" : " " + attacker.getName().getString()));
    }
}
