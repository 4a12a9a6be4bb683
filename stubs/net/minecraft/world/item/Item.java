// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class Item {
    private final ResourceKey<Item> id;

    public Item(Properties properties) {
        // An id that was never set stays null here, where Minecraft's constructor throws at once;
        // toString then fails instead.
        this.id = properties.id;
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, @Nullable EquipmentSlot slot) {}

    @Override
    public String toString() { return id.identifier().toString(); }

    public static class Properties {
        private ResourceKey<Item> id;

        public Properties setId(ResourceKey<Item> key) {
            id = key;
            return this;
        }

        /** The stand-in does not stack items. */
        public Properties stacksTo(int max) { return this; }
    }
}
