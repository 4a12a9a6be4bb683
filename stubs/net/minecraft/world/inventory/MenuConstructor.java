// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public interface MenuConstructor {
    @Nullable
    AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player);
}
