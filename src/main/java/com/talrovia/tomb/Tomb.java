/*
 * Mod entry point that turns a player's death into a two-block tomb holding their items and
 * experience. ALLOW_DEATH strips the inventory and experience into PENDING_DEATHS. AFTER_DEATH
 * takes that entry, finds a spot near the death, places the head and foot blocks, fills the block
 * entity and registers the tomb. It then queues a compass and a ghost period, which AFTER_RESPAWN
 * delivers to the new player. The server tick ends expired ghost periods, ghosts take no damage
 * from living attackers, and tomb blocks can be broken only by players the tomb grants access to.
 */
package com.talrovia.tomb;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.levelgen.Heightmap;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Tomb implements ModInitializer {
    public static final String MOD_ID = "tombkeeper";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /** 主手、副手、装备栏 —— 按这个固定顺序遍历 */
    private static final EquipmentSlot[] EQUIPMENT_SLOTS = {
            EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND,
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };

    /** 幽灵期玩家状态：墓位置 + 过期 tick */
    private record GhostState(GlobalPos tombPos, long expiryTick) {}
    /**
     * Held only in memory: an entry is added on respawn and removed either when it times out in
     * onServerTick or when clearGhostIfMatches runs; onAllowDamage tests only whether an entry
     * exists.
     */
    private static final Map<UUID, GhostState> GHOST_PLAYERS = new HashMap<>();

    @Override
    public void onInitialize() {
        TombConfig.load();
        TombRegistry.load();
        TombTrust.load();
        ModBlocks.register();
        // Must follow ModBlocks.register(), because the block entity builder reads ModBlocks.TOMB.
        ModBlockEntities.register();
        ModItems.register();

        // ALLOW_DEATH always fires before AFTER_DEATH for the same death, and PENDING_DEATHS
        // carries the collected items from one to the other.
        ServerLivingEntityEvents.ALLOW_DEATH.register(Tomb::onAllowDeath);
        ServerLivingEntityEvents.AFTER_DEATH.register(Tomb::onAfterDeath);
        ServerLivingEntityEvents.ALLOW_DAMAGE.register(Tomb::onAllowDamage);
        ServerPlayerEvents.AFTER_RESPAWN.register(Tomb::onAfterRespawn);
        PlayerBlockBreakEvents.BEFORE.register(Tomb::onBlockBreak);
        PlayerBlockBreakEvents.CANCELED.register(Tomb::onBlockBreakCanceled);

        CommandRegistrationCallback.EVENT.register(TombCommands::register);
        ServerTickEvents.END_SERVER_TICK.register(Tomb::onServerTick);

        LOGGER.info("Tomb mod initialized");
    }

    /** 每 tick 扫描幽灵期过期玩家并清理 */
    private static void onServerTick(MinecraftServer server) {
        if (GHOST_PLAYERS.isEmpty()) return;
        // Expiry is checked against the overworld's game time.
        long now = server.overworld().getGameTime();
        // Removes every expired entry in one pass; only online players are told, so an offline
        // player's ghost period ends silently.
        GHOST_PLAYERS.entrySet().removeIf(e -> {
            if (now < e.getValue().expiryTick()) return false;
            ServerPlayer sp = server.getPlayerList().getPlayer(e.getKey());
            if (sp != null) {
                sp.sendSystemMessage(Component.translatable("message.tombkeeper.ghost_end_timeout"));
            }
            return true;
        });
    }

    /** 玩家找到自己的 tomb 后调用，清除幽灵状态 */
    static void clearGhostIfMatches(ServerLevel level, UUID ownerId, GlobalPos tombPos) {
        GhostState gs = GHOST_PLAYERS.get(ownerId);
        if (gs == null) return;
        // Only the tomb recorded for the ghost period ends it early; reaching another tomb of the
        // same owner does not.
        if (gs.tombPos().equals(tombPos)) {
            GHOST_PLAYERS.remove(ownerId);
            ServerPlayer sp = level.getServer().getPlayerList().getPlayer(ownerId);
            if (sp != null) sp.sendSystemMessage(Component.translatable("message.tombkeeper.ghost_end_found"));
        }
    }

    /**
     * 幽灵期内的墓主不受来自生物（含其发射的投射物）的伤害。
     */
    private static boolean onAllowDamage(LivingEntity entity, DamageSource source, float amount) {
        if (!(entity instanceof ServerPlayer sp)) return true;
        if (!GHOST_PLAYERS.containsKey(sp.getUUID())) return true;
        // 只拦截"生物 / 生物发射的投射物"伤害；环境（摔落、火、淹溺）仍生效
        if (source.getEntity() instanceof LivingEntity) return false;
        return true;
    }

    /** 死亡前收走物品与经验，暂存待生成墓 */
    private static boolean onAllowDeath(LivingEntity entity, DamageSource source, float amount) {
        if (!(entity instanceof ServerPlayer player)) return true;
        // A totem in either hand saves the player after this event, unless the damage bypasses it.
        if (!source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
            for (InteractionHand hand : InteractionHand.values()) {
                // Returning here leaves the inventory and experience untouched and stores no
                // pending death.
                if (player.getItemInHand(hand).getItem() == Items.TOTEM_OF_UNDYING) return true;
            }
        }

        List<ItemStack> collected = new ArrayList<>();

        // 1. 主背包（跳过 tomb compass，不放进墓）
        Inventory inv = player.getInventory();
        // setItem(i) relies on index i of this list being the same inventory slot.
        NonNullList<ItemStack> main = inv.getNonEquipmentItems();
        for (int i = 0; i < main.size(); i++) {
            ItemStack s = main.get(i);
            if (s.isEmpty() || s.getItem() == ModItems.TOMB_COMPASS) continue; // 跳过 tomb compass
            // A copy is kept because the slot itself is then emptied.
            collected.add(s.copy());
            inv.setItem(i, ItemStack.EMPTY);
        }

        // 2. 装备（主手、副手、装备槽）
        for (EquipmentSlot slot : EQUIPMENT_SLOTS) {
            ItemStack s = player.getItemBySlot(slot);
            // The main hand is also a main-inventory slot, so a tomb compass held there stays out too.
            if (!s.isEmpty() && s.getItem() != ModItems.TOMB_COMPASS) {
                // Picks up the off hand and armour; the main hand was normally emptied in step 1
                // already.
                collected.add(s.copy());
                player.setItemSlot(slot, ItemStack.EMPTY);
            }
        }

        // 3. 经验（记录后置零）
        int xp = player.totalExperience;
        // Level and progress are reset together with the total, so the player is left with no
        // experience.
        player.totalExperience = 0;
        player.experienceLevel = 0;
        player.experienceProgress = 0f;

        // 把收集到的物品暂存在 UUID -> items，待 AFTER_DEATH 生成墓时一次性填进去
        if (!collected.isEmpty() || xp > 0) {
            PENDING_DEATHS.put(player.getUUID(), new PendingDeath(collected, xp, source.getLocalizedDeathMessage(player)));
        }
        return true; // always allow death
    }

    private record PendingDeath(List<ItemStack> items, int xp, Component deathMessage) {}
    /**
     * Keyed by player UUID: written in onAllowDeath and removed in onAfterDeath.
     */
    private static final Map<UUID, PendingDeath> PENDING_DEATHS = new HashMap<>();

    /** owner -> tomb 全局位置；尚未发罗盘，等 AFTER_RESPAWN 再发 */
    private static final Map<UUID, GlobalPos> PENDING_COMPASS = new HashMap<>();
    /** owner -> tomb 全局位置；尚未写入 GHOST_PLAYERS，等 AFTER_RESPAWN 再起幽灵期 */
    private static final Map<UUID, GlobalPos> PENDING_GHOST = new HashMap<>();

    private static void onAfterDeath(LivingEntity entity, DamageSource source) {
        if (!(entity instanceof ServerPlayer player)) return;
        PendingDeath pd = PENDING_DEATHS.remove(player.getUUID());
        if (pd == null) return;

        ServerLevel level = player.level();
        BlockPos deathPos = player.blockPosition();

        // The player's facing is the preferred direction from head to foot.
        TombSpot spot = findTombSpot(level, deathPos, player.getDirection());
        BlockPos head = spot.head();
        BlockPos foot = spot.foot();
        Direction dir = spot.facing();

        strikeVisualLightning(level, deathPos);

        // Any block that is not air or replaceable, or that holds fluid, is destroyed with drops
        // so the tomb can take its place.
        clearForTomb(level, head);
        clearForTomb(level, foot);

        BlockState headState = ModBlocks.TOMB.defaultBlockState()
                .setValue(TombBlock.FACING, dir)
                .setValue(TombBlock.PART, BedPart.HEAD);
        level.setBlockAndUpdate(head, headState);

        BlockState footState = ModBlocks.TOMB.defaultBlockState()
                .setValue(TombBlock.FACING, dir)
                .setValue(TombBlock.PART, BedPart.FOOT);
        level.setBlockAndUpdate(foot, footState);

        // Contents, name tag and registry entry all hang off the head block's entity.
        BlockEntity be = level.getBlockEntity(head);
        if (be instanceof TombBlockEntity tomb) {
            tomb.fill(player, pd.items(), pd.xp(), pd.deathMessage());
            tomb.spawnNameTag(level, head, foot);

            GlobalPos gp = GlobalPos.of(level.dimension(), head);
            TombRegistry.add(player.getUUID(), player.getGameProfile().name(), gp);
            // Reports the configured maximum if adding this tomb pushed an older one out.
            TombRegistry.enforceLimit(player.getUUID(), TombConfig.maxTombsPerPlayer).ifPresent(
                    evicted -> player.sendSystemMessage(Component.translatable("message.tombkeeper.tomb_limit_evicted", TombConfig.maxTombsPerPlayer))
            );
            // 不直接丢手里：等 AFTER_RESPAWN 后再发罗盘
            if (TombConfig.giveCompassOnDeath) {
                PENDING_COMPASS.put(player.getUUID(), gp);
            }
            // 幽灵期：等 AFTER_RESPAWN 后再启动
            if (TombConfig.ghostModeEnabled) {
                PENDING_GHOST.put(player.getUUID(), gp);
            }

            level.playSound(null, head, SoundEvents.BELL_BLOCK, SoundSource.BLOCKS, 1.0f, 0.6f);
            player.sendSystemMessage(Component.translatable("message.tombkeeper.created"));
        } else {
            // 墓方块实体不存在：逐件掉落物品（经验不掉落）
            for (ItemStack s : pd.items()) Block.popResource(level, head, s);
        }
    }

    private static void onAfterRespawn(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean alive) {
        // 重生完成后才发罗盘
        GlobalPos gp = PENDING_COMPASS.remove(oldPlayer.getUUID());
        if (gp != null) {
            TombCompassItem.giveCompass(newPlayer, gp);
        }
        // 幽灵期同理：现在才启动计时 + 免疫
        GlobalPos ghostPos = PENDING_GHOST.remove(oldPlayer.getUUID());
        if (ghostPos != null) {
            long nowTick = newPlayer.level().getGameTime();
            // The grace period is seconds times 20 ticks; for example, 60 s becomes 1200 ticks.
            // The long 20L keeps large values from overflowing int.
            long expiry = nowTick + TombConfig.ghostGraceSeconds * 20L;
            GHOST_PLAYERS.put(newPlayer.getUUID(), new GhostState(ghostPos, expiry));
            newPlayer.sendSystemMessage(Component.translatable("message.tombkeeper.ghost_start", TombConfig.ghostGraceSeconds));
        }
    }

    private static final Direction[] HORIZONTAL_DIRECTIONS = {
            Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST
    };
    /**
     * The search covers offsets of -4 to 4 in x and z and 0 to 4 upward: 9 × 9 × 5 = 405
     * candidates.
     */
    private static final int SEARCH_RADIUS = 4;

    private record TombSpot(BlockPos head, BlockPos foot, Direction facing) {}

    private static TombSpot findTombSpot(ServerLevel level, BlockPos deathPos, Direction fallbackFacing) {
        // Below the world's minimum height the nearby search is skipped and the surface is tried
        // instead.
        if (deathPos.getY() >= level.getMinY()) {
            List<BlockPos> candidates = new ArrayList<>();
            for (int dx = -SEARCH_RADIUS; dx <= SEARCH_RADIUS; dx++) {
                for (int dz = -SEARCH_RADIUS; dz <= SEARCH_RADIUS; dz++) {
                    for (int dy = 0; dy <= SEARCH_RADIUS; dy++) {
                        candidates.add(deathPos.offset(dx, dy, dz));
                    }
                }
            }
            // Nearest first by squared distance; List.sort is stable, so ties keep the dx, dz, dy
            // loop order.
            candidates.sort(Comparator.comparingDouble(p -> p.distSqr(deathPos)));
            for (BlockPos candidate : candidates) {
                TombSpot spot = tryPair(level, candidate, fallbackFacing);
                if (spot != null) return spot;
            }
        }

        // The MOTION_BLOCKING heightmap gives the first position above the highest motion-blocking
        // block in that column.
        int surfaceY = level.getHeight(Heightmap.Types.MOTION_BLOCKING,
                deathPos.getX(), deathPos.getZ());
        BlockPos surfacePos = new BlockPos(deathPos.getX(), surfaceY, deathPos.getZ());
        TombSpot spot = tryPair(level, surfacePos, fallbackFacing);
        if (spot != null) return spot;

        // As a last resort the death position and its neighbour in the facing direction are used,
        // and clearForTomb then breaks whatever is there.
        return new TombSpot(deathPos, deathPos.relative(fallbackFacing), fallbackFacing);
    }

    @Nullable
    private static TombSpot tryPair(ServerLevel level, BlockPos head, Direction preferredFacing) {
        // The head must be safe first; the preferred foot direction is tried before the others, in
        // HORIZONTAL_DIRECTIONS order.
        if (!isSafeTombSpot(level, head)) return null;

        if (isSafeTombSpot(level, head.relative(preferredFacing))) {
            return new TombSpot(head, head.relative(preferredFacing), preferredFacing);
        }
        for (Direction dir : HORIZONTAL_DIRECTIONS) {
            if (dir == preferredFacing) continue;
            if (isSafeTombSpot(level, head.relative(dir))) {
                return new TombSpot(head, head.relative(dir), dir);
            }
        }
        return null;
    }

    private static boolean isSafeTombSpot(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        // Any fluid rules a block out, even a replaceable one, so water and lava are never built
        // into.
        return state.getFluidState().isEmpty() && (state.isAir() || state.canBeReplaced());
    }

    private static void clearForTomb(ServerLevel level, BlockPos pos) {
        if (isSafeTombSpot(level, pos)) return;
        // Passing true makes the broken block drop as items.
        level.destroyBlock(pos, true);
    }

    private static void strikeVisualLightning(ServerLevel level, BlockPos pos) {
        LightningBolt bolt = EntityTypes.LIGHTNING_BOLT.create(level, EntitySpawnReason.EVENT);
        if (bolt != null) {
            bolt.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
            // A visual-only bolt is shown without its usual effects on the world.
            bolt.setVisualOnly(true);
            level.addFreshEntity(bolt);
        }
    }

    private static boolean onBlockBreak(Level level, Player player, BlockPos pos, BlockState state, BlockEntity be) {
        if (!(state.getBlock() instanceof TombBlock)) return true;
        // Either half maps to the head, where access is checked.
        BlockPos head = TombBlock.headPos(state, pos);
        BlockEntity headEntity = level.getBlockEntity(head);
        if (headEntity instanceof TombBlockEntity tomb) {
            // Returning false cancels the break, and CANCELED then sends the refusal message.
            return tomb.canAccess(player);
        }
        return true;
    }

    private static void onBlockBreakCanceled(Level level, Player player, BlockPos pos, BlockState state, BlockEntity be) {
        if (state.getBlock() instanceof TombBlock && !level.isClientSide())
            player.sendSystemMessage(Component.translatable("message.tombkeeper.not_yours"));
    }
}
