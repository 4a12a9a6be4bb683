// Stand-in for Minecraft (not the game's code): the stand-in's data needs no registries to read or write.
package net.minecraft.core;

public interface RegistryAccess {
    RegistryAccess EMPTY = new RegistryAccess() {};
}
