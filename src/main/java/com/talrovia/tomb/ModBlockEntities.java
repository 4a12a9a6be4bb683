/*
 * Registers the block entity type for the tomb under the mod namespace with the path "tomb", bound
 * to ModBlocks.TOMB. It must run after ModBlocks.register(), because the builder reads that field.
 */
package com.talrovia.tomb;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ModBlockEntities {
    private ModBlockEntities() {}

    /**
     * Stays null until register() runs, and is assigned once at startup.
     */
    public static BlockEntityType<TombBlockEntity> TOMB;

    public static void register() {
        Identifier id = Identifier.fromNamespaceAndPath(Tomb.MOD_ID, "tomb");
        TOMB = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, id,
                FabricBlockEntityTypeBuilder.create(TombBlockEntity::new, ModBlocks.TOMB).build());
    }
}
