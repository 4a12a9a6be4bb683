// Stand-in for Minecraft (not the game's code): the items the mod names, and a few to give players.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
    private Items() {}

    public static final Item ARROW = register("arrow");
    public static final Item PAPER = register("paper");
    public static final Item PLAYER_HEAD = register("player_head");
    public static final Item STONE = register("stone");
    public static final Item DIAMOND = register("diamond");
    public static final Item DIAMOND_SWORD = register("diamond_sword");
    public static final Item SHIELD = register("shield");
    public static final Item IRON_HELMET = register("iron_helmet");
    public static final Item TOTEM_OF_UNDYING = register("totem_of_undying");

    private static Item register(String name) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.parse(name));
        // Each item is a plain Item with only an id, so none carries the stack limit of 1 that
        // Minecraft gives the sword, shield, helmet and totem.
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key)));
    }
}
