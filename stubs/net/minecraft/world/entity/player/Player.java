// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public abstract class Player extends LivingEntity {
    public int totalExperience;
    public int experienceLevel;
    public float experienceProgress;
    private final Inventory inventory = new Inventory();
    private final GameProfile profile;

    protected Player(Level level, GameProfile profile) {
        super(EntityTypes.PLAYER, level);
        this.profile = profile;
        this.uuid = profile.id();
    }

    public Inventory getInventory() { return inventory; }
    public GameProfile getGameProfile() { return profile; }

    @Override
    public Component getName() { return Component.literal(profile.name()); }

    /** The main hand is the selected hotbar slot. */
    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getItem(0) : super.getItemBySlot(slot);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.setItem(0, stack);
        else super.setItemSlot(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /**
     * Pops the stack out at the block position via Block.popResource and ignores the thrower flag;
     * the game throws it from eye height toward the look direction.
     */
    public void drop(ItemStack stack, boolean includeThrowerName) { Block.popResource(level(), blockPosition(), stack); }

    /** The stand-in keeps the total only; levels and progress are the game's display. */
    public void giveExperiencePoints(int points) { totalExperience += points; }
}
