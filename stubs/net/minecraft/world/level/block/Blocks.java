// Stand-in for Minecraft (not the game's code): the few blocks the stand-in's worlds are built from.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    private Blocks() {}

    public static final Block AIR = register("air", Properties.of().air());
    public static final Block STONE = register("stone", Properties.of());
    /**
     * Water is a plain block here, with no level property and no flow, unlike Minecraft's liquid
     * block.
     */
    public static final Block WATER = register("water", Properties.of().liquid());
    public static final Block SHORT_GRASS = register("short_grass", Properties.of().replaceable().noCollision());

    private static Block register(String name, Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.parse(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, new Block(properties.setId(key)));
    }
}
