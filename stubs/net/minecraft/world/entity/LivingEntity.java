// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health = 20;

    protected LivingEntity(EntityType<?> type, Level level) { super(type, level); }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public float getHealth() { return health; }
    /**
     * Only clamps below at 0; the game also caps at max health.
     */
    public void setHealth(float health) { this.health = Math.max(0, health); }
}
