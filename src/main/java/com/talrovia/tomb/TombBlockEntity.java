/*
 * Keeps the items, experience and owner data of a player's two-block tomb, and runs the tomb's
 * life on the server. fill loads one death's items and xp, and spawnNameTag places a floating text
 * label. createMenu opens a 45-slot chest view that pays out the xp once and clears the owner's
 * ghost marker. The tomb ends by one of two paths that share the removed flag: the inventory's
 * change hook deletes both halves once the inventory is empty, and serverTick deletes them when
 * the configured decay age is reached, after dropping the items. Both paths run onTombRemoved,
 * which removes the label, the registry entry, the ghost marker and the tracking compass.
 */
package com.talrovia.tomb;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.UUIDUtil;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.Nullable;

public final class TombBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Matches the five rows of nine slots that createMenu's GENERIC_9x5 chest menu shows; fill
     * ignores any items past this count.
     */
    private static final int SLOTS = 45;

    /**
     * Every change the container reports is passed on so the block entity is marked for saving,
     * and is then checked for emptiness, which is what removes a looted tomb.
     */
    private final SimpleContainer inventory = new SimpleContainer(SLOTS) {
        @Override
        public void setChanged() {
            super.setChanged();
            TombBlockEntity.this.setChanged();
            TombBlockEntity.this.removeIfEmpty();
        }
    };

    /**
     * Set as soon as either removal path starts, so the other path and any later change hooks
     * return early instead of running the cleanup twice.
     */
    private boolean removed;
    /**
     * Set when the decay warning goes out, and it also switches the ambient particles to soul
     * flames; it is not part of the saved data, so it starts false after a load.
     */
    private boolean decayWarned;
    /**
     * Null means an unowned tomb: canAccess lets anyone open it, and onTombRemoved skips all owner
     * cleanup.
     */
    @Nullable private UUID ownerId;
    private String ownerName = "";
    @Nullable private Component deathMessage;
    /**
     * UUID of the spawned text display, saved so the label can still be found and discarded after
     * a reload.
     */
    @Nullable private UUID nameTagId;
    private int storedXp;
    /**
     * Counts server ticks only while decay is enabled, and is saved as Age so it carries over
     * reloads.
     */
    private int ageTicks;
    /**
     * Turns true on the first claim, so later openers get nothing, even when that first award
     * rounded down to zero.
     */
    private boolean xpClaimed;

    public TombBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.TOMB, pos, state);
    }

    /**
     * Copies the death's items into the slots in order, up to SLOTS, along with the owner's
     * identity, message and xp; xpClaimed is reset so the new xp can be claimed.
     */
    public void fill(ServerPlayer owner, List<ItemStack> items, int xp, Component deathMessage) {
        this.ownerId = owner.getUUID();
        this.ownerName = owner.getGameProfile().name();
        this.deathMessage = deathMessage;
        this.storedXp = xp;
        this.xpClaimed = false;
        for (int i = 0; i < items.size() && i < SLOTS; i++) {
            inventory.setItem(i, items.get(i));
        }
        setChanged();
    }

    /**
     * Creates a text display entity above the middle of the two halves, showing the death message
     * or a translated fallback with the owner's name, and remembers its UUID so it can be removed
     * later.
     */
    public void spawnNameTag(ServerLevel level, BlockPos headPos, BlockPos footPos) {
        Display.TextDisplay text = EntityTypes.TEXT_DISPLAY.create(level, EntitySpawnReason.EVENT);
        // Entity creation can return null; then no label is spawned and nameTagId keeps its
        // previous value.
        if (text == null) return;

        Component label = deathMessage != null
                ? deathMessage
                : Component.translatable("container.tombkeeper", ownerName);
        // The text and billboard mode are set by writing them as serialized entity data and
        // loading that into the display; problems in that data are discarded, not reported.
        TagValueOutput data = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, level.registryAccess());
        data.store("text", ComponentSerialization.CODEC, label);
        data.putString("billboard", "center");
        ValueInput in = TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), data.buildResult());
        text.load(in);

        // Midpoint of the two halves plus half a block: a head at x 10 and a foot at x 11 give 21
        // / 2 + 0.5 = 11.0, the shared edge of the two blocks.
        double x = (headPos.getX() + footPos.getX()) / 2.0 + 0.5;
        double y = nameTagY(level, headPos, footPos);
        double z = (headPos.getZ() + footPos.getZ()) / 2.0 + 0.5;
        text.setPos(x, y, z);

        level.addFreshEntity(text);
        nameTagId = text.getUUID();
        setChanged();
    }

    /**
     * Height of the label above the tomb, lowered beneath any solid block resting
     * on either half but never below 0.6 above the tomb.
     */
    private static double nameTagY(ServerLevel level, BlockPos headPos, BlockPos footPos) {
        // Starts from the higher half: with both halves at y 64 the label sits at 65.4, and a
        // solid block at y 65 above either half lowers it to 64.9, which is still above the 64.6
        // floor.
        int bodyY = Math.max(headPos.getY(), footPos.getY());
        double y = bodyY + 1.4;
        for (BlockPos pos : new BlockPos[] {headPos, footPos}) {
            BlockPos above = pos.above();
            // Only blocks with a non-empty collision shape count, so plants or torches above the
            // tomb leave the height alone.
            if (!level.getBlockState(above).getCollisionShape(level, above).isEmpty()) {
                y = Math.min(y, above.getY() - 0.1);
            }
        }
        return Math.max(y, bodyY + 0.6);
    }

    /**
     * Removes the label entity if the level can find it by UUID; the stored id is cleared either
     * way.
     */
    private void discardNameTag(ServerLevel level) {
        if (nameTagId == null) return;
        Entity tag = level.getEntity(nameTagId);
        if (tag != null) {
            tag.discard();
        }
        nameTagId = null;
    }

    /**
     * Checks in order: the config switch that opens every tomb, then an ownerless tomb or the
     * owner, then the owner's trust list.
     */
    public boolean canAccess(Player player) {
        if (TombConfig.everyoneCanOpen) return true;
        if (ownerId == null || ownerId.equals(player.getUUID())) return true;
        return TombTrust.isTrusted(ownerId, player.getUUID());
    }

    /** Removes both halves of the tomb once its inventory is empty. */
    private void removeIfEmpty() {
        // Returns early when the tomb is already removed, when any slot still holds items, or when
        // the level is not a server level, so only the server deletes blocks.
        if (removed || !inventory.isEmpty() || !(level instanceof ServerLevel serverLevel)) return;
        // Set before the cleanup and block removal so that both run only once.
        removed = true;
        onTombRemoved(serverLevel);

        // Both halves are removed; the partner's position is derived from this block's state and
        // position.
        BlockPos otherHalf = TombBlock.otherHalfPos(getBlockState(), getBlockPos());
        serverLevel.removeBlock(getBlockPos(), false);
        serverLevel.removeBlock(otherHalf, false);
    }

    /**
     * Cleanup when this tomb disappears (looted or decayed): discard its label,
     * clear the owner's ghost marker if it points here, remove the registry entry,
     * and pull this tomb's compass out of the owner's inventory.
     */
    public void onTombRemoved(ServerLevel serverLevel) {
        discardNameTag(serverLevel);
        // Without an owner there is no ghost marker, registry entry or compass to clear, but the
        // label has already been discarded.
        if (ownerId == null) return;

        // Dimension plus position is the key that the ghost marker, the registry and the compass
        // targets all compare against.
        GlobalPos here = GlobalPos.of(serverLevel.dimension(), getBlockPos());
        Tomb.clearGhostIfMatches(serverLevel, ownerId, here);
        TombRegistry.remove(ownerId, here);

        // The compass is removed only from an online owner; an offline owner keeps it.
        ServerPlayer ownerPlayer = serverLevel.getServer().getPlayerList().getPlayer(ownerId);
        if (ownerPlayer == null) return;
        // Only the non-equipment slots are scanned. A compass is emptied only when its tracker
        // targets exactly this tomb, so compasses for the owner's other tombs stay.
        NonNullList<ItemStack> slots = ownerPlayer.getInventory().getNonEquipmentItems();
        for (int i = 0; i < slots.size(); i++) {
            ItemStack stack = slots.get(i);
            if (stack.getItem() != ModItems.TOMB_COMPASS) continue;
            LodestoneTracker tracker = stack.get(DataComponents.LODESTONE_TRACKER);
            if (tracker == null || tracker.target().filter(here::equals).isEmpty()) continue;
            ownerPlayer.getInventory().setItem(i, ItemStack.EMPTY);
        }
    }

    /** Gives the configured share of the stored xp to the first player who opens the tomb. */
    private void claimXp(Player player) {
        if (xpClaimed || storedXp <= 0) return;
        xpClaimed = true;
        // Integer share, rounding down: 250 xp at 40 percent gives 100, while 3 xp at 30 percent
        // gives 0 and still uses up the claim.
        int award = storedXp * TombConfig.xpRefundPercent / 100;
        if (award > 0) {
            player.giveExperiencePoints(award);
        }
        setChanged();
    }

    private static final int PARTICLE_INTERVAL_TICKS = 10;

    public static void serverTick(Level level, BlockPos pos, BlockState state, TombBlockEntity tomb) {
        // Keyed to world game time, so every tomb emits on the same ticks, once every ten.
        if (level instanceof ServerLevel serverLevel && level.getGameTime() % PARTICLE_INTERVAL_TICKS == 0) {
            tomb.spawnAmbientParticles(serverLevel, pos, state);
        }

        // A decay setting of zero or less turns decay off: the tomb never ages, warns or expires.
        if (TombConfig.decayMinutes <= 0) return;

        tomb.ageTicks++;
        // Minutes become ticks at 20 per second: 30 minutes gives 36000 ticks, and a 5 minute
        // warning (6000 ticks) fires at age 30000.
        int lifespan = TombConfig.decayMinutes * 60 * 20;
        int warnTicks = TombConfig.decayWarningMinutes * 60 * 20;

        // The warning fires once, and only when its window is positive and shorter than the whole
        // lifespan.
        if (!tomb.decayWarned && warnTicks > 0 && warnTicks < lifespan
                && tomb.ageTicks >= lifespan - warnTicks
                && level instanceof ServerLevel serverLevel) {
            tomb.decayWarned = true;
            tomb.warnOwner(serverLevel);
        }

        if (tomb.ageTicks < lifespan || tomb.removed || !(level instanceof ServerLevel serverLevel)) {
            return;
        }
        tomb.removed = true;
        // Items are popped at this half's position, and then the same cleanup and two-block
        // removal as in removeIfEmpty follow.
        for (ItemStack stack : tomb.inventory.getItems()) {
            if (!stack.isEmpty()) Block.popResource(serverLevel, pos, stack);
        }
        tomb.onTombRemoved(serverLevel);

        BlockPos otherHalf = TombBlock.otherHalfPos(state, pos);
        serverLevel.removeBlock(pos, false);
        serverLevel.removeBlock(otherHalf, false);
    }

    /** Soul wisps drifting off the tomb; soul flames once the decay warning has gone out. */
    private void spawnAmbientParticles(ServerLevel serverLevel, BlockPos pos, BlockState state) {
        BlockPos otherHalf = TombBlock.otherHalfPos(state, pos);
        SimpleParticleType particle = decayWarned ? ParticleTypes.SOUL_FIRE_FLAME : ParticleTypes.SOUL;
        for (BlockPos half : new BlockPos[] {pos, otherHalf}) {
            // One particle at the center of each half, with a small random spread and speed.
            serverLevel.sendParticles(particle,
                    half.getX() + 0.5, half.getY() + 0.5, half.getZ() + 0.5,
                    1, 0.25, 0.35, 0.25, 0.01);
        }
    }

    private void warnOwner(ServerLevel serverLevel) {
        // Only an online owner hears the warning, which names the configured minutes; since
        // decayWarned is already set, it is not sent again.
        if (ownerId == null) return;
        ServerPlayer owner = serverLevel.getServer().getPlayerList().getPlayer(ownerId);
        if (owner != null) {
            owner.sendSystemMessage(Component.translatable("message.tombkeeper.decay_warning",
                    TombConfig.decayWarningMinutes));
        }
    }

    /** Drops the contents into the world and empties the inventory. */
    public void dropContents(Level level, BlockPos pos) {
        // Each non-empty stack drops at the given position, and the container is cleared
        // afterward.
        for (ItemStack stack : inventory.getItems()) {
            if (!stack.isEmpty()) Block.popResource(level, pos, stack);
        }
        inventory.clearContent();
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // Optional fields are written only when they are non-null, and loadAdditional reads a
        // missing key back as null.
        if (ownerId != null) output.store("Owner", UUIDUtil.CODEC, ownerId);
        output.putString("OwnerName", ownerName);
        if (deathMessage != null) output.store("DeathMessage", ComponentSerialization.CODEC, deathMessage);
        if (nameTagId != null) output.store("NameTag", UUIDUtil.CODEC, nameTagId);
        output.putInt("StoredXp", storedXp);
        output.putInt("Age", ageTicks);
        output.putBoolean("XpClaimed", xpClaimed);
        inventory.storeAsItemList(output.list("Items", ItemStack.CODEC));
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // Every key has a default, so data without a field loads as unowned, with zero xp, age
        // zero and unclaimed.
        ownerId = input.read("Owner", UUIDUtil.CODEC).orElse(null);
        ownerName = input.getStringOr("OwnerName", "");
        deathMessage = input.read("DeathMessage", ComponentSerialization.CODEC).orElse(null);
        nameTagId = input.read("NameTag", UUIDUtil.CODEC).orElse(null);
        storedXp = input.getIntOr("StoredXp", 0);
        ageTicks = input.getIntOr("Age", 0);
        xpClaimed = input.getBooleanOr("XpClaimed", false);
        // Items load only when the list is present; otherwise the container keeps its current
        // contents.
        input.list("Items", ItemStack.CODEC).ifPresent(inventory::fromItemList);
    }

    @Override
    public Component getDisplayName() {
        // Same text as the floating label from spawnNameTag, so the menu title matches it.
        return deathMessage != null
                ? deathMessage
                : Component.translatable("container.tombkeeper", ownerName);
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // Any player given the menu triggers the xp claim, but only the owner clears the ghost
        // marker.
        claimXp(player);
        if (level instanceof ServerLevel serverLevel
                && ownerId != null
                && ownerId.equals(player.getUUID())) {
            Tomb.clearGhostIfMatches(serverLevel, ownerId, GlobalPos.of(serverLevel.dimension(), getBlockPos()));
        }
        // Five rows over the tomb's own container, so taking items in the menu goes straight
        // through its change hook and removes the tomb once the last item is gone.
        return new ChestMenu(MenuType.GENERIC_9x5, containerId, playerInventory, inventory, 5);
    }
}
