// Stand-in for Minecraft (not the game's code).
package net.minecraft.core.particles;

public record SimpleParticleType(String id) implements ParticleOptions {
    @Override
    public String toString() { return id; }
}
