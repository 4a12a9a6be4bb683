// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.item;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;

import org.jetbrains.annotations.Nullable;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    /** The tag keeps its own copy of the stack. */
    public static final Codec<ItemStack> CODEC = new Codec<>(ItemStack::copy, data -> ((ItemStack) data).copy());
    @Nullable private final Item item;
    private int count;
    /**
     * Starts empty, so get gives null for any component not set on this stack, unlike Minecraft,
     * where the item's default components show through.
     */
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(@Nullable Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return item == null || count <= 0; }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public Item getItem() { return item; }
    public void setCount(int count) { this.count = count; }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<T> type, T value) { return (T) components.put(type, value); }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : count + " " + item + (components.isEmpty() ? "" : " " + components);
    }
}
