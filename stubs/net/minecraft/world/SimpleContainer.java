// Stand-in for Minecraft (not the game's code).
package net.minecraft.world;

import java.util.Collections;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class SimpleContainer implements Container {
    private final NonNullList<ItemStack> items;

    public SimpleContainer(int size) { items = NonNullList.withSize(size, ItemStack.EMPTY); }

    @Override
    public int getContainerSize() { return items.size(); }

    @Override
    public ItemStack getItem(int slot) { return items.get(slot); }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        setChanged();
    }

    public boolean isEmpty() { return items.stream().allMatch(ItemStack::isEmpty); }
    public NonNullList<ItemStack> getItems() { return items; }

    public void clearContent() {
        Collections.fill(items, ItemStack.EMPTY);
        setChanged();
    }

    /**
     * Does nothing here; the game's version notifies the container's listeners.
     */
    @Override
    public void setChanged() {}

    /** The non-empty stacks, in slot order. */
    public void storeAsItemList(ValueOutput.TypedOutputList<ItemStack> output) {
        for (ItemStack stack : items) {
            if (!stack.isEmpty()) output.add(stack);
        }
    }

    /** Replaces the contents with the stacks read, from the first slot on. */
    public void fromItemList(ValueInput.TypedInputList<ItemStack> input) {
        Collections.fill(items, ItemStack.EMPTY);
        int slot = 0;
        // Stacks go to consecutive slots unmerged; the game's version adds each through addItem,
        // which merges stacks.
        for (ItemStack stack : input) {
            if (slot < items.size()) items.set(slot++, stack);
        }
    }
}
