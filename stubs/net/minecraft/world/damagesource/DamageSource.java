// Stand-in for Minecraft (not the game's code): the death message is plain English, as the stand-in has no game lang file.
package net.minecraft.world.damagesource;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public class DamageSource {
    private final String deathText;
    @Nullable private final Entity attacker;

    public DamageSource(String deathText, @Nullable Entity attacker) {
        this.deathText = deathText;
        this.attacker = attacker;
    }

    /** The attacker, or the shooter of a projectile; null for falls and fire. */
    @Nullable
    public Entity getEntity() { return attacker; }

    public Component getLocalizedDeathMessage(LivingEntity victim) {
        return Component.literal(victim.getName().getString() + " " + deathText
                + (attacker == null ? "" : " " + attacker.getName().getString()));
    }
}
