// Stand-in for Minecraft (not the game's code): the items the mod names, and a few to give players.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
    private Items() {}
    public static final Item ARROW = register("arrow", 64);
    public static final Item PAPER = register("paper", 64);
    public static final Item PLAYER_HEAD = register("player_head", 64);
    public static final Item STONE = register("stone", 64);
    public static final Item DIAMOND = register("diamond", 64);
    public static final Item BREAD = register("bread", 64);
    public static final Item DIAMOND_SWORD = register("diamond_sword", 1);
    public static final Item SHIELD = register("shield", 1);
    public static final Item IRON_HELMET = register("iron_helmet", 1);
    public static final Item IRON_CHESTPLATE = register("iron_chestplate", 1);
    public static final Item IRON_LEGGINGS = register("iron_leggings", 1);
    public static final Item IRON_BOOTS = register("iron_boots", 1);

    private static Item register(String name, int maxStackSize) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.parse(name));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key).stacksTo(maxStackSize)));
    }
}
