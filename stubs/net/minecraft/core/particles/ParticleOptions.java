// Stand-in for Minecraft (not the game's code).
package net.minecraft.core.particles;

public interface ParticleOptions {}
