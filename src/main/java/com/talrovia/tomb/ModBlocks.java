/*
 * Registers the tomb block under the mod namespace with the path "tomb". It breaks with a strength
 * of 1.0 but has an explosion resistance of 3,600,000, does not occlude neighbouring faces, and
 * gives off light level 9 in every state.
 */
package com.talrovia.tomb;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class ModBlocks {
    private ModBlocks() {}

    public static Block TOMB;

    public static void register() {
        Identifier id = Identifier.fromNamespaceAndPath(Tomb.MOD_ID, "tomb");
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, id);
        // The same key is given to setId and to the registry, so the block's stored id matches
        // where it is registered.
        TOMB = Registry.register(BuiltInRegistries.BLOCK, key,
                new TombBlock(BlockBehaviour.Properties.of()
                        .setId(key)
                        .strength(1.0f, 3_600_000.0f)
                        .noOcclusion()
                        .lightLevel(state -> 9)));
    }
}
