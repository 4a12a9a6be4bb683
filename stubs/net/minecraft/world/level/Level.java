// Stand-in for Minecraft (not the game's code): a flat world of block states, block entities and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

import org.jetbrains.annotations.Nullable;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.parse("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, Identifier.parse("the_nether"));
    /** Stone from the lowest y up to GROUND_Y, air above, up to MAX_Y. */
    private static final int MIN_Y = -64, GROUND_Y = 63, MAX_Y = 319;
    private final MinecraftServer server;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    protected Level(MinecraftServer server, ResourceKey<Level> dimension) {
        this.server = server;
        this.dimension = dimension;
    }

    public boolean isClientSide() { return false; }
    /**
     * Tied to the server's tick count here, where Minecraft reads each world's own saved game
     * time.
     */
    public long getGameTime() { return server.getTickCount(); }
    public ResourceKey<Level> dimension() { return dimension; }
    public MinecraftServer getServer() { return server; }
    /**
     * A fixed empty registry set here, where Minecraft gives the server's registries.
     */
    public RegistryAccess registryAccess() { return RegistryAccess.EMPTY; }
    /**
     * Fixed at -64 for every dimension here, the Nether included, where Minecraft reads the
     * dimension type and the Nether starts at 0.
     */
    public int getMinY() { return MIN_Y; }

    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) return state;
        return (pos.getY() >= MIN_Y && pos.getY() <= GROUND_Y ? Blocks.STONE : Blocks.AIR).defaultBlockState();
    }

    /** A new block drops the old block entity; a block that is an EntityBlock gets its own. */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        Block old = getBlockState(pos).getBlock();
        blocks.put(pos, state);
        if (old != state.getBlock()) {
            blockEntities.remove(pos);
            BlockEntity be = state.getBlock() instanceof EntityBlock block ? block.newBlockEntity(pos, state) : null;
            if (be != null) {
                be.setLevel(this);
                blockEntities.put(pos, be);
            }
        }
        // Always true here, even when the state is unchanged or the position lies outside the
        // build height, where Minecraft returns false.
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
    }

    /** Drops the item of the same id as the block, where there is one. */
    public boolean destroyBlock(BlockPos pos, boolean drop) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        Item item = BuiltInRegistries.ITEM.getValue(state.getBlock().getId());
        if (drop && item != null) Block.popResource(this, pos, new ItemStack(item));
        return removeBlock(pos, false);
    }

    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    @Nullable
    public Entity getEntity(UUID id) {
        return entities.stream().filter(e -> e.getUUID().equals(id)).findFirst().orElse(null);
    }

    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    /** The live list of entities other than players. */
    public List<Entity> getEntities() { return entities; }

    public int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = MAX_Y; y >= MIN_Y; y--) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockState state = getBlockState(pos);
            if (!state.getFluidState().isEmpty() || !state.getCollisionShape(this, pos).isEmpty()) return y + 1;
        }
        return MIN_Y;
    }

    /**
     * Only prints the sound and position, ignoring entity, source, volume and pitch, where
     * Minecraft sends the sound to nearby players.
     */
    public void playSound(@Nullable Entity entity, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        server.print("sound " + sound + " at " + pos);
    }

    /** Runs the ticker of every block entity still in place. */
    @SuppressWarnings("unchecked")
    public void tickBlockEntities() {
        for (BlockEntity be : List.copyOf(blockEntities.values())) {
            if (blockEntities.get(be.getBlockPos()) != be || !(be.getBlockState().getBlock() instanceof EntityBlock block)) continue;
            BlockEntityTicker<BlockEntity> ticker = block.getTicker(this, be.getBlockState(), (BlockEntityType<BlockEntity>) be.getType());
            if (ticker != null) ticker.tick(this, be.getBlockPos(), be.getBlockState(), be);
        }
    }

    /** Saves every block entity and loads the data into a new one, as when a chunk is unloaded and loaded again. */
    public void reloadBlockEntities() {
        blockEntities.replaceAll((pos, be) -> {
            BlockEntity fresh = be.getType().create(pos, be.getBlockState());
            fresh.loadWithComponents(be.saveWithoutMetadata());
            fresh.setLevel(this);
            return fresh;
        });
    }
}
