/*
 * Shows an administrator a paged 9x6 chest window built from a copied list of tomb entries. Slots
 * 0 to 44 each hold a player head named after the tomb's owner, with the dimension and coordinates
 * as lore. The bottom row holds the page controls. refresh() rebuilds the whole window from the
 * list and the current page. clicked() routes clicks in the window: the arrows turn the page, a
 * right pick-up click on a head clears that tomb and drops it from the list, and any other click
 * teleports the admin to it. Clicks in the admin's own inventory get normal handling, but
 * shift-clicks and double-click gathering cannot pull items out of the window.
 */
package com.talrovia.tomb;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.component.ResolvableProfile;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * 管理员悼亡之塔菜单：分页显示"所有已注册"悼亡之塔。
 * 每格一个墓主玩家头，名字，lore 显示位置信息。
 *
 * 点击行为：
 * 1. 右键（PICKUP button=1） → 清除
 * 2. 左键/其它 → 传送
 */
final class AdminTombMenu extends ChestMenu {
    static final int ROWS = 6;                          // 跟 ChestMenu 一致，6 行
    static final int SLOTS = ROWS * 9;                  // 54
    /**
     * Only the first five rows list entries; the sixth row (slots 45 to 53) is kept for controls,
     * so the previous arrow sits on the first slot of that row.
     */
    private static final int PAGE_SIZE = SLOTS - 9;     // 45（跳过最后一行）
    private static final int PREV_SLOT = SLOTS - 9;     // 45，底部左侧：上一页
    /**
     * Slot 49 is the middle of the bottom row, which runs from 45 to 53.
     */
    private static final int PAGE_INDICATOR_SLOT = SLOTS - 5; // 49，底部中间
    private static final int NEXT_SLOT = SLOTS - 1;     // 53，底部右侧：下一页

    private final MinecraftServer server;
    private final SimpleContainer container;
    /**
     * A working copy of the snapshot; clearing removes entries from it so the pages shrink without
     * reopening the menu, while later registry changes made elsewhere do not show here.
     */
    private final List<TombRegistry.TombEntry> all;
    /**
     * Zero-based page index, starting at 0; refresh() pulls it back to the last page when entries
     * disappear.
     */
    private int page;
    /** 当前页展示的条目（用于点击命中） */
    private List<TombRegistry.TombEntry> pageEntries = List.of();

    /**
     * The container is made here and passed on, so the instance given to super and the one kept in
     * the field are the same object; Java allows no statement before this(...) or super(...).
     */
    AdminTombMenu(int syncId, Inventory playerInventory,
                  MinecraftServer server, List<TombRegistry.TombEntry> snapshot) {
        // 占位容器：先给一个空实例，后续用 refresh() 填充
        this(syncId, playerInventory, server, snapshot, new SimpleContainer(SLOTS));
    }

    private AdminTombMenu(int syncId, Inventory playerInventory,
                          MinecraftServer server, List<TombRegistry.TombEntry> snapshot,
                          SimpleContainer container) {
        // GENERIC_9x6 with 6 rows matches the 54-slot container.
        super(MenuType.GENERIC_9x6, syncId, playerInventory, container, ROWS);
        this.server = server;
        this.container = container;
        this.all = new ArrayList<>(snapshot);
        // Fills the window before it is first sent to the client.
        refresh();
    }

    private int pageCount() {
        // Ceiling division with at least one page: 46 entries give (46 + 44) / 45 = 2 pages, 45
        // give 1, and 0 entries still give 1, so the indicator reads 1 of 1.
        return Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    private void refresh() {
        int pages = pageCount();
        // After a removal the page may no longer exist: clearing the only entry on page 2 of 46
        // leaves 45 entries and 1 page, so page drops from 1 to 0.
        if (page >= pages) page = pages - 1;
        int from = page * PAGE_SIZE;
        int to = Math.min(all.size(), from + PAGE_SIZE);
        // A view over all, not a copy; any removal from all invalidates it, which is why each
        // removal in clicked() is followed straight away by refresh().
        pageEntries = all.subList(from, to);
        for (int i = 0; i < PAGE_SIZE; i++) {
            // Slot i shows pageEntries[i], so clicked() can map a slot id straight to an entry;
            // unused slots are emptied so heads from the previous page do not linger.
            container.setItem(i, i < pageEntries.size()
                    ? buildHeadStack(server, pageEntries.get(i))
                    : ItemStack.EMPTY);
        }
        // 底部控制栏
        container.setItem(PREV_SLOT, page > 0 ? navStack("message.tombkeeper.admin_prev_page") : ItemStack.EMPTY);
        // Shown one-based: page 0 of 3 passes 1 and 3 as the translation arguments.
        container.setItem(PAGE_INDICATOR_SLOT, pageIndicatorStack(page + 1, pages));
        // The next arrow appears only before the last page, mirroring the previous arrow, which
        // needs page > 0.
        container.setItem(NEXT_SLOT, page < pages - 1 ? navStack("message.tombkeeper.admin_next_page") : ItemStack.EMPTY);
    }

    private static ItemStack navStack(String nameKey) {
        ItemStack s = new ItemStack(Items.ARROW);
        s.set(DataComponents.CUSTOM_NAME, Component.translatable(nameKey));
        return s;
    }

    private static ItemStack pageIndicatorStack(int current, int total) {
        ItemStack s = new ItemStack(Items.PAPER);
        s.set(DataComponents.CUSTOM_NAME, Component.translatable(
                "message.tombkeeper.admin_page_indicator", current, total));
        return s;
    }

    private static ItemStack buildHeadStack(MinecraftServer server, TombRegistry.TombEntry entry) {
        ItemStack head = new ItemStack(Items.PLAYER_HEAD);
        // The head carries the owner's UUID as an unresolved profile, so it can later be shown
        // with that player's skin.
        head.set(DataComponents.PROFILE, ResolvableProfile.createUnresolved(entry.owner()));
        // 头显示玩家名：在线用 getGameProfile().name()，离线用缓存
        String ownerName = resolveDisplayName(server, entry.owner());
        head.set(DataComponents.CUSTOM_NAME, Component.literal(ownerName));
        GlobalPos pos = entry.pos();
        // Two lore lines: the dimension identifier, then the block coordinates joined as "x, y,
        // z", for example "10, 64, -3".
        head.set(DataComponents.LORE, new ItemLore(List.of(
                Component.literal(pos.dimension().identifier().toString()),
                Component.literal(pos.pos().getX() + ", " + pos.pos().getY() + ", " + pos.pos().getZ())
        )));
        return head;
    }

    private static String resolveDisplayName(MinecraftServer server, UUID owner) {
        // Prefers the live profile name of an online owner, then the name TombRegistry stores, and
        // finally the raw UUID text.
        var online = server.getPlayerList().getPlayer(owner);
        if (online != null) return online.getGameProfile().name();
        return TombRegistry.getOwnerName(owner).orElse(owner.toString());
    }

    /**
     * Window slots never reach this method because clicked() handles them itself; returning EMPTY
     * means a shift-click in the player's inventory moves nothing into the window.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        // 禁止 shift 点击
        return ItemStack.EMPTY;
    }

    /** A double-click gathers nothing from the window's own slots. */
    @Override
    public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) {
        return slot.container != container;
    }

    /**
     * Slot ids 0 to 53 belong to the window, and larger ids are the player's inventory.
     */
    @Override
    public void clicked(int slotId, int button, ContainerInput action, Player player) {
        // 只接管 UI 区格子点击；底部玩家背包区（index 54+）直接走 super，不触发任何逻辑
        if (slotId < 0 || slotId >= SLOTS) {
            // Negative ids, such as clicks outside the window, and inventory slots keep their
            // normal handling, so the player can still move their own items.
            super.clicked(slotId, button, action, player);
            return;
        }
        // On the client copy of the menu nothing happens, so window contents change only through
        // the server-side refresh().
        if (!(player instanceof ServerPlayer sp)) return;

        // 底部控制栏
        if (slotId == PREV_SLOT) {
            // Does nothing on page 0, where the arrow slot is empty anyway.
            if (page > 0) { page--; refresh(); }
            return;
        }
        if (slotId == NEXT_SLOT) {
            if (page < pageCount() - 1) { page++; refresh(); }
            return;
        }

        // pageEntries never holds more than 45 entries, so empty head slots and every bottom-row
        // slot other than the arrows, including the indicator at 49, end here.
        if (slotId >= pageEntries.size()) return;
        TombRegistry.TombEntry entry = pageEntries.get(slotId);

        // 右键（PICKUP button=1）→ 清除
        // 所有其它点击 → 传送
        if (action == ContainerInput.PICKUP && button == 1) {
            // The entry is then dropped from this menu's list, whichever branch clearTomb took.
            clearTomb(sp, entry);
            // Removes the first element equal to entry, then refresh() rebuilds the invalidated
            // page view and clamps the page.
            all.remove(entry);
            refresh();
        } else {
            // Every other input type or button, including a left pick-up, a swap or a throw,
            // teleports.
            teleportTo(sp, entry.pos());
        }
    }

    private static void teleportTo(ServerPlayer executor, GlobalPos pos) {
        // Looks up the level by the stored dimension key; if the server has no such level, the
        // admin gets a message and stays put.
        ServerLevel dst = executor.level().getServer().getLevel(pos.dimension());
        if (dst == null) {
            executor.sendSystemMessage(Component.translatable("message.tombkeeper.tp_bad_dimension"));
            return;
        }
        // Adds 0.5 to x and z to land in the centre of the tomb's head block at its y. An empty
        // relative set makes the coordinates absolute, and the admin keeps their current yaw and
        // pitch.
        executor.teleportTo(dst,
                pos.pos().getX() + 0.5,
                pos.pos().getY(),
                pos.pos().getZ() + 0.5,
                Set.of(),
                executor.getYRot(),
                executor.getXRot(),
                false);
    }

    /** 破坏该悼亡之塔（掉落内容 + 移除注册表条目），操作者收到提示消息 */
    private static void clearTomb(ServerPlayer executor, TombRegistry.TombEntry entry) {
        // Uses the same dimension lookup and the same message as teleporting when the level is
        // missing.
        ServerLevel level = executor.level().getServer().getLevel(entry.pos().dimension());
        if (level == null) {
            executor.sendSystemMessage(Component.translatable("message.tombkeeper.tp_bad_dimension"));
            return;
        }
        BlockPos head = entry.pos().pos();
        BlockEntity be = level.getBlockEntity(head);
        if (be instanceof TombBlockEntity tb) {
            // The other half is found from the head's state while the head still stands: dropping
            // the contents empties the tomb, and its own cleanup then removes both halves.
            BlockPos other = TombBlock.otherHalfPos(level.getBlockState(head), head);
            tb.dropContents(level, head);
            tb.onTombRemoved(level);
            level.removeBlock(head, false);
            level.removeBlock(other, false);
            executor.sendSystemMessage(Component.translatable("message.tombkeeper.admin_cleared"));
        } else {
            // BE 已经不存在：直接从注册表移除，避免下次仍看到它
            TombRegistry.remove(entry.owner(), entry.pos());
            executor.sendSystemMessage(Component.translatable("message.tombkeeper.admin_already_gone"));
        }
    }
}
