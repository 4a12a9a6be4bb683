// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.Nullable;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    private final BlockPos worldPosition;
    private final BlockState blockState;
    @Nullable protected Level level;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos;
        this.blockState = state;
    }

    public BlockEntityType<?> getType() { return type; }
    public BlockPos getBlockPos() { return worldPosition; }
    public BlockState getBlockState() { return blockState; }
    public void setLevel(Level level) { this.level = level; }

    /**
     * Does nothing here, where Minecraft marks the chunk as needing a save and updates nearby
     * comparators.
     */
    public void setChanged() {}
    protected void saveAdditional(ValueOutput output) {}
    protected void loadAdditional(ValueInput input) {}

    public final CompoundTag saveWithoutMetadata() {
        TagValueOutput output = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, RegistryAccess.EMPTY);
        saveAdditional(output);
        return output.buildResult();
    }

    /**
     * Only loadAdditional runs here, and no data components are read back, unlike Minecraft's
     * method of this name.
     */
    public final void loadWithComponents(CompoundTag tag) {
        loadAdditional(TagValueInput.create(ProblemReporter.DISCARDING, RegistryAccess.EMPTY, tag));
    }
}
