// Stand-in for the Fabric API (not its code).
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public final class PlayerBlockBreakEvents {
    private PlayerBlockBreakEvents() {}

    public static final Event<Before> BEFORE = new Event<>(listeners -> (level, player, pos, state, be) ->
            listeners.stream().allMatch(l -> l.beforeBlockBreak(level, player, pos, state, be)));
    public static final Event<Canceled> CANCELED = new Event<>(listeners -> (level, player, pos, state, be) ->
            listeners.forEach(l -> l.onBlockBreakCanceled(level, player, pos, state, be)));

    public interface Before {
        boolean beforeBlockBreak(Level level, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity);
    }

    public interface Canceled {
        void onBlockBreakCanceled(Level level, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity);
    }
}
