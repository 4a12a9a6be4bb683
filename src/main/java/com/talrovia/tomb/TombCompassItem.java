package com.talrovia.tomb;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CompassItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.level.Level;

/**
 * A compass that carries the position of its owner's tomb in its lodestone
 * tracker component and reports that position when used.
 */
public final class TombCompassItem extends CompassItem {

    /**
     * Its behaviour depends on the lodestone tracker set by giveCompass.
     */
    public TombCompassItem(Item.Properties properties) {
        super(properties);
    }

    /** Gives the player a compass tracking the given tomb position. */
    public static void giveCompass(ServerPlayer player, GlobalPos tomb) {
        // The target is marked as tracked even though no lodestone is at the tomb.
        ItemStack compass = new ItemStack(ModItems.TOMB_COMPASS);
        compass.set(
                DataComponents.LODESTONE_TRACKER,
                new LodestoneTracker(Optional.of(tomb), true));
        // The compass goes into the first free place the inventory offers, or else is dropped.
        if (!player.getInventory().add(compass)) player.drop(compass, false);
    }

    /** Does nothing; the vanilla compass inventory tick is skipped. */
    @Override
    public void inventoryTick(ItemStack stack,
            ServerLevel level,
            Entity carrier,
            final EquipmentSlot slot) {
    }

    /** Tells the player the coordinates of the tracked tomb. */
    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Only the server sends the message, but both sides report success.
        if (!level.isClientSide()) {
            ItemStack stack = player.getItemInHand(hand);
            LodestoneTracker tracker = stack.get(DataComponents.LODESTONE_TRACKER);
            // A compass with no tracker, or with no target, gets the no-target message.
            if (tracker != null && tracker.target().isPresent()) {
                GlobalPos tomb = tracker.target().get();
                BlockPos pos = tomb.pos();
                player.sendSystemMessage(Component.translatable(
                        "message.tombkeeper.compass_location",
                        pos.getX(), pos.getY(), pos.getZ()));
            } else {
                player.sendSystemMessage(
                        Component.translatable("message.tombkeeper.compass_no_target"));
            }
        }
        return InteractionResult.SUCCESS;
    }
}
