// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.item.component;

import java.util.Optional;

import net.minecraft.core.GlobalPos;

public record LodestoneTracker(Optional<GlobalPos> target, boolean tracked) {}
