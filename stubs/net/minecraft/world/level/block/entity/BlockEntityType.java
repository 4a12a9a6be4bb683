// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.level.block.entity;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockEntityType<T extends BlockEntity> {
    private final BiFunction<BlockPos, BlockState, T> factory;

    /**
     * Unlike Minecraft, no set of valid blocks is kept or checked.
     */
    public BlockEntityType(BiFunction<BlockPos, BlockState, T> factory) { this.factory = factory; }
    public T create(BlockPos pos, BlockState state) { return factory.apply(pos, state); }
}
