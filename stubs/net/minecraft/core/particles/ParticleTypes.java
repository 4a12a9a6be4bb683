// Stand-in for Minecraft (not the game's code).
package net.minecraft.core.particles;

public final class ParticleTypes {
    private ParticleTypes() {}

    public static final SimpleParticleType SOUL = new SimpleParticleType("minecraft:soul");
    public static final SimpleParticleType SOUL_FIRE_FLAME = new SimpleParticleType("minecraft:soul_fire_flame");
}
