// Stand-in for Minecraft (not the game's code): the 36 main slots; slot 0 is the selected hotbar slot.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public final class Inventory {
    private final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);

    public NonNullList<ItemStack> getNonEquipmentItems() { return items; }
    public ItemStack getItem(int slot) { return items.get(slot); }
    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }

    /** The first free slot takes the stack; what fits leaves the given stack. */
    public boolean add(ItemStack stack) {
        int free = items.indexOf(ItemStack.EMPTY);
        if (free < 0 || stack.isEmpty()) return false;
        items.set(free, stack.copy());
        stack.setCount(0);
        return true;
    }
}
