// Stand-in for the Fabric API (not its code).
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public final class ServerLivingEntityEvents {
    private ServerLivingEntityEvents() {}

    public static final Event<AllowDeath> ALLOW_DEATH = new Event<>(listeners -> (entity, source, amount) ->
            listeners.stream().allMatch(l -> l.allowDeath(entity, source, amount)));
    public static final Event<AfterDeath> AFTER_DEATH = new Event<>(listeners -> (entity, source) ->
            listeners.forEach(l -> l.afterDeath(entity, source)));
    public static final Event<AllowDamage> ALLOW_DAMAGE = new Event<>(listeners -> (entity, source, amount) ->
            listeners.stream().allMatch(l -> l.allowDamage(entity, source, amount)));

    public interface AllowDeath {
        boolean allowDeath(LivingEntity entity, DamageSource damageSource, float damageAmount);
    }

    public interface AfterDeath {
        void afterDeath(LivingEntity entity, DamageSource damageSource);
    }

    public interface AllowDamage {
        boolean allowDamage(LivingEntity entity, DamageSource source, float amount);
    }
}
