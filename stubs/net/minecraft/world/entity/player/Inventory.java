// Stand-in for Minecraft (not the game's code): the 36 main slots; slot 0 is the selected hotbar slot.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public final class Inventory {
    private final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    public NonNullList<ItemStack> getNonEquipmentItems() { return items; }
    public ItemStack getItem(int slot) { return items.get(slot); }
    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }

    /** Tops up equal stacks first, then takes free slots; what fits leaves the given stack. */
    public boolean add(ItemStack stack) {
        for (ItemStack held : items) {
            if (stack.isEmpty()) return true;
            if (ItemStack.isSameItemSameComponents(held, stack)) {
                int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                held.setCount(held.getCount() + moved);
                stack.setCount(stack.getCount() - moved);
            }
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            if (items.get(i).isEmpty()) {
                items.set(i, stack.copy());
                stack.setCount(0);
            }
        }
        return stack.isEmpty();
    }
}
