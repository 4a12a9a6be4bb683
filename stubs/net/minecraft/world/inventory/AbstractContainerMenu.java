// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final int containerId;

    /**
     * Drops the menu type, which the game's menu keeps.
     */
    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.containerId = containerId; }
    public abstract ItemStack quickMoveStack(Player player, int slot);
    public abstract void clicked(int slotId, int button, ContainerInput input, Player player);
    public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) { return true; }
}
