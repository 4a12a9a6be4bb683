// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.entity;

public enum EntitySpawnReason { EVENT }
