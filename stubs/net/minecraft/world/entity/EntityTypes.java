// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

public final class EntityTypes {
    private EntityTypes() {}

    public static final EntityType<LightningBolt> LIGHTNING_BOLT = new EntityType<>("minecraft:lightning_bolt", LightningBolt::new);
    public static final EntityType<Display.TextDisplay> TEXT_DISPLAY = new EntityType<>("minecraft:text_display", Display.TextDisplay::new);
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("minecraft:item", ItemEntity::new);
    /** Players join and mobs only attack here: neither is created from its type. */
    public static final EntityType<Player> PLAYER = new EntityType<>("minecraft:player", (type, level) -> null);
    public static final EntityType<LivingEntity> ZOMBIE = new EntityType<>("minecraft:zombie", (type, level) -> null);
}
