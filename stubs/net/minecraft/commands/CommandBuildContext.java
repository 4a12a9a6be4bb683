// Stand-in for Minecraft (not the game's code).
package net.minecraft.commands;

public interface CommandBuildContext {}
