// Stand-in for Minecraft (not the game's code): the stand-in has no cursor, so a click on a container slot moves its stack into the player's inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;

    public ChestMenu(MenuType<?> menuType, int containerId, Inventory playerInventory, Container container, int rows) {
        super(menuType, containerId);
        this.container = container;
    }

    public Container getContainer() { return container; }

    /** What does not fit into the inventory stays in the slot. */
    @Override
    public ItemStack quickMoveStack(Player player, int slot) {
        if (slot < 0 || slot >= container.getContainerSize() || container.getItem(slot).isEmpty()) return ItemStack.EMPTY;
        ItemStack left = container.getItem(slot).copy();
        player.getInventory().add(left);
        container.setItem(slot, left.isEmpty() ? ItemStack.EMPTY : left);
        return left;
    }

    @Override
    public void clicked(int slotId, int button, ContainerInput input, Player player) { quickMoveStack(player, slotId); }
}
