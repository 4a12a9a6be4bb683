// Stand-in for the Fabric API (not its code).
package net.fabricmc.fabric.api.object.builder.v1.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public final class FabricBlockEntityTypeBuilder<T extends BlockEntity> {
    private final Factory<T> factory;

    private FabricBlockEntityTypeBuilder(Factory<T> factory) { this.factory = factory; }

    /**
     * Ignores the blocks, unlike Fabric, whose built type records them as its valid blocks.
     */
    public static <T extends BlockEntity> FabricBlockEntityTypeBuilder<T> create(Factory<T> factory, Block... blocks) {
        return new FabricBlockEntityTypeBuilder<>(factory);
    }

    public BlockEntityType<T> build() { return new BlockEntityType<>(factory::create); }

    public interface Factory<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
