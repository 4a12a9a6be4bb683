package com.talrovia.tomb;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * The two halves of a tomb. Both carry the same FACING, and the foot stands at
 * head.relative(FACING): the reverse of a bed. Only the head holds the TombBlockEntity.
 */
public final class TombBlock extends Block implements EntityBlock {
    public static final Property<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final Property<BedPart> PART = BlockStateProperties.BED_PART;

    public TombBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(PART, BedPart.HEAD));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, PART);
    }

    /** The head of the tomb that the half at pos belongs to. */
    public static BlockPos headPos(BlockState state, BlockPos pos) {
        return state.getValue(PART) == BedPart.HEAD ? pos : otherHalfPos(state, pos);
    }

    public static BlockPos otherHalfPos(BlockState state, BlockPos pos) {
        Direction facing = state.getValue(FACING);
        return pos.relative(state.getValue(PART) == BedPart.HEAD ? facing : facing.getOpposite());
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return state.getValue(PART) == BedPart.HEAD ? new TombBlockEntity(pos, state) : null;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        if (level.isClientSide() || type != ModBlockEntities.TOMB) return null;
        return (tickLevel, pos, tickState, be) -> TombBlockEntity.serverTick(tickLevel, pos, tickState, (TombBlockEntity) be);
    }

    /** Either half opens the tomb's own window, for those allowed to open it. */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (!(player instanceof ServerPlayer sp) || !(level.getBlockEntity(headPos(state, pos)) instanceof TombBlockEntity tomb)) {
            return InteractionResult.PASS;
        }
        if (tomb.canAccess(sp)) {
            sp.openMenu(tomb);
        } else {
            sp.sendSystemMessage(Component.translatable("message.tombkeeper.not_yours"));
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Only runs for a break that Tomb.onBlockBreak let through. Emptying the tomb runs its removal
     * cleanup and removes both halves.
     */
    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        BlockPos head = headPos(state, pos);
        if (!level.isClientSide() && level.getBlockEntity(head) instanceof TombBlockEntity tomb) {
            tomb.dropContents(level, head);
        }
        return super.playerWillDestroy(level, pos, state, player);
    }
}
