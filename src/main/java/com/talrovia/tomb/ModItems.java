/*
 * Registers the tomb compass item under the mod namespace, with stacks limited to one. The death
 * handler compares inventory items against this field to keep the compass out of the tomb.
 */
package com.talrovia.tomb;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public final class ModItems {
    private ModItems() {}

    public static Item TOMB_COMPASS;

    public static void register() {
        Identifier id = Identifier.fromNamespaceAndPath(Tomb.MOD_ID, "tomb_compass");
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
        TOMB_COMPASS = Registry.register(BuiltInRegistries.ITEM, key,
                new TombCompassItem(new Item.Properties().setId(key).stacksTo(1)));
    }
}
