// Stand-in for the game's dedicated server (not the game's code): loads the mods named in fabric.mod.json and lets a person play the game's part, one typed line at a time.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public final class Main {
    private final MinecraftServer server;

    /** Reads one action a line from standard input until "stop" or the end of the input. */
    public static void main(String[] args) throws IOException {
        Main game = new Main(System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) game.run(line);
    }

    /** A new server: the game's own blocks and items, every mod's main entrypoint, then the commands. */
    public Main(Consumer<String> output) {
        Event.clearAll();
        // Touching Blocks and Items loads their classes to fill the registries, where the game
        // runs its bootstrap instead.
        List.of(Blocks.AIR, Items.ARROW);
        server = new MinecraftServer(output);
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        // Commands are registered once; in the game the callback runs again each time data packs
        // reload and the dispatcher is rebuilt.
        CommandRegistrationCallback.EVENT.invoker().register(server.getCommands(), new CommandBuildContext() {},
                Commands.CommandSelection.DEDICATED);
    }

    public void run(String line) {
        String[] a = line.trim().split(" +");
        if (a[0].isEmpty() || a[0].startsWith("#")) return;
        try {
            ServerPlayer p = a.length < 2 ? null : server.getPlayerList().getPlayerByName(a[1]);
            switch (a[0]) {
                case "join" -> join(a[1]);
                case "leave" -> server.getPlayerList().getPlayers().remove(online(p));
                case "op" -> server.getPlayerList().op(online(p).getUUID());
                case "as" -> command(online(p), line.trim().split(" +", 3)[2]);
                case "give" -> online(p).getInventory().add(new ItemStack(item(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 1));
                case "equip" -> online(p).setItemSlot(EquipmentSlot.valueOf(a[2].toUpperCase(Locale.ROOT)), new ItemStack(item(a[3])));
                case "xp" -> online(p).giveExperiencePoints(Integer.parseInt(a[2]));
                case "tp" -> online(p).teleportTo(level(a, 5), Integer.parseInt(a[2]) + 0.5, Integer.parseInt(a[3]),
                        Integer.parseInt(a[4]) + 0.5, Set.of(),
                        a.length > 6 ? Direction.valueOf(a[6].toUpperCase(Locale.ROOT)).toYRot() : p.getYRot(), p.getXRot(), false);
                case "setblock" -> level(a, 5).setBlockAndUpdate(pos(a, 1), block(a[4]).defaultBlockState());
                case "hurt" -> hurt(online(p), Float.parseFloat(a[2]), a.length < 4 || a[3].equals("mob"));
                case "kill" -> die(online(p), new DamageSource("died", null, true), Float.MAX_VALUE);
                case "respawn" -> respawn(online(p));
                case "use" -> online(p).getItemInHand(InteractionHand.MAIN_HAND).getItem().use(p.level(), p, InteractionHand.MAIN_HAND);
                case "open" -> p.level().getBlockState(pos(a, 2)).useWithoutItem(online(p).level(), p, new BlockHitResult(pos(a, 2)));
                case "click" -> {
                    online(p).containerMenu.clicked(Integer.parseInt(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 0, ContainerInput.PICKUP, p);
                    p.showMenu();
                }
                case "break" -> breakBlock(online(p), pos(a, 2));
                case "tick" -> {
                    for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) server.tickServer();
                    server.print("game time " + server.getTickCount());
                    server.takeParticles().forEach((type, sent) -> server.print("particles " + type + " x" + sent));
                }
                case "inv" -> inventory(online(p));
                case "block" -> server.print(level(a, 4).getBlockState(pos(a, 1)).toString());
                case "data" -> {
                    BlockEntity be = level(a, 4).getBlockEntity(pos(a, 1));
                    server.print(be == null ? "no block entity" : be.saveWithoutMetadata().toString());
                }
                case "entities" -> server.getAllLevels().forEach(level -> level.getEntities().forEach(e -> server.print(e.toString())));
                case "reload" -> server.getAllLevels().forEach(Level::reloadBlockEntities);
                default -> command(null, line.trim());
            }
        } catch (RuntimeException e) {
            server.print("error in '" + line.trim() + "': " + e);
        }
    }

    private static ServerPlayer online(ServerPlayer player) {
        if (player == null) throw new IllegalArgumentException("no such player online");
        return player;
    }

    private static net.minecraft.world.item.Item item(String id) {
        return java.util.Objects.requireNonNull(BuiltInRegistries.ITEM.getValue(Identifier.parse(id)), "unknown item " + id);
    }

    private static Block block(String id) {
        return java.util.Objects.requireNonNull(BuiltInRegistries.BLOCK.getValue(Identifier.parse(id)), "unknown block " + id);
    }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    /** The dimension named at index i, the overworld when there is none. */
    private ServerLevel level(String[] a, int i) {
        return a.length <= i ? server.overworld() : java.util.Objects.requireNonNull(
                server.getLevel(ResourceKey.create(Registries.DIMENSION, Identifier.parse(a[i]))), "unknown dimension " + a[i]);
    }

    private void command(ServerPlayer player, String text) {
        CommandSourceStack source = new CommandSourceStack(server, player);
        try {
            server.getCommands().execute(text, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }

    /** Players play offline: the id comes from the name, so a player keeps it across restarts. */
    public static UUID offlineId(String name) {
        // Every id is the offline one; an online-mode server takes the account's id instead.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    private void join(String name) {
        if (server.getPlayerList().getPlayerByName(name) != null) throw new IllegalArgumentException(name + " is already online");
        server.getPlayerList().getPlayers().add(spawn(new GameProfile(offlineId(name), name)));
        server.print(name + " joined the game");
    }

    /** At the spawn point, 0 64 0, facing south. */
    private ServerPlayer spawn(GameProfile profile) {
        ServerPlayer player = new ServerPlayer(server, server.overworld(), profile);
        player.setPos(0.5, 64, 0.5);
        return player;
    }

    private void hurt(ServerPlayer player, float amount, boolean byMob) {
        DamageSource source = byMob
                ? new DamageSource("was slain by", new LivingEntity(EntityTypes.ZOMBIE, player.level()) {}, false)
                : new DamageSource("fell from a high place", null, false);
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(player, source, amount)) {
            server.print(player.getGameProfile().name() + " took no damage");
            return;
        }
        // Health drops by the full amount; the game first applies armor, enchantments and
        // invulnerability ticks.
        player.setHealth(player.getHealth() - amount);
        server.print(player.getGameProfile().name() + " health " + player.getHealth());
        if (player.getHealth() <= 0) die(player, source, amount);
    }

    /** ALLOW_DEATH; then a totem in a hand saves the player unless the damage bypasses it; else the death drops what is left; AFTER_DEATH. */
    private void die(ServerPlayer player, DamageSource source, float amount) {
        if (!ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(player, source, amount)) return;
        if (!source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
            for (EquipmentSlot hand : List.of(EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND)) {
                if (player.getItemBySlot(hand).getItem() == Items.TOTEM_OF_UNDYING) {
                    player.setItemSlot(hand, ItemStack.EMPTY);
                    // Only health is restored; the game's totem also clears effects and grants
                    // regeneration, absorption and fire resistance.
                    player.setHealth(1);
                    server.print(player.getGameProfile().name() + " was saved by a totem");
                    return;
                }
            }
        }
        player.setHealth(0);
        server.print(source.getLocalizedDeathMessage(player).getString());
        // Everything drops; the game keeps it under keepInventory and destroys items with curse of
        // vanishing.
        for (int i = 0; i < 36; i++) {
            Block.popResource(player.level(), player.blockPosition(), player.getInventory().getItem(i));
            player.getInventory().setItem(i, ItemStack.EMPTY);
        }
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            Block.popResource(player.level(), player.blockPosition(), player.getItemBySlot(slot));
            player.setItemSlot(slot, ItemStack.EMPTY);
        }
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(player, source);
    }

    /** As in the game, the respawned player is a new object with the same id. */
    private void respawn(ServerPlayer old) {
        // The fresh player copies nothing from the old one; the game carries over inventory and
        // experience when the player comes back alive from the End.
        ServerPlayer fresh = spawn(old.getGameProfile());
        List<ServerPlayer> players = server.getPlayerList().getPlayers();
        players.set(players.indexOf(old), fresh);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, fresh, old.getHealth() > 0);
    }

    /** The break events; then, when no listener refused, the block's own break. */
    private void breakBlock(ServerPlayer player, BlockPos pos) {
        Level level = player.level();
        BlockState state = level.getBlockState(pos);
        BlockEntity be = level.getBlockEntity(pos);
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(level, player, pos, state, be)) {
            PlayerBlockBreakEvents.CANCELED.invoker().onBlockBreakCanceled(level, player, pos, state, be);
        } else if (!state.isAir()) {
            // No after-break event fires here, unlike Fabric, which notifies its after-break
            // listeners once the block is gone.
            state.getBlock().playerWillDestroy(level, pos, state, player);
            level.destroyBlock(pos, true);
        }
    }

    private void inventory(ServerPlayer player) {
        for (int i = 0; i < 36; i++) {
            if (!player.getInventory().getItem(i).isEmpty()) server.print("  slot " + i + ": " + player.getInventory().getItem(i));
        }
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot != EquipmentSlot.MAINHAND && !player.getItemBySlot(slot).isEmpty()) server.print("  " + slot + ": " + player.getItemBySlot(slot));
        }
        server.print(player.getGameProfile().name() + ", " + player + ", xp " + player.totalExperience + ", health " + player.getHealth());
    }
}
