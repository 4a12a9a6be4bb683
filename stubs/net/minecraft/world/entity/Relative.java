// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.entity;

public enum Relative { X, Y, Z, Y_ROT, X_ROT }
