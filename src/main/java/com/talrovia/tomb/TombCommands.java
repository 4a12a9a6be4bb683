/*
 * Registers the /tomb command tree and carries out each subcommand against the trust store and the
 * tomb registry. trust and untrust are open to any player and act on the executor's own trust
 * list, while list, tp and admin need gamemaster permission and read the registry. Each handler
 * returns the command result: 1 or 0 for trust, untrust and tp, and the number of tombs for list
 * and admin.
 */
package com.talrovia.tomb;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.Set;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;

final class TombCommands {
    private TombCommands() {}

    static void register(
            CommandDispatcher<CommandSourceStack> dispatcher,
            CommandBuildContext buildContext,
            Commands.CommandSelection selection) {
        // The permission checks sit on the list, tp and admin literals, so players without
        // gamemaster level can neither see nor run them. tp goes to index 0 when no index is
        // given, and its index argument rejects negatives at parse time.
        dispatcher.register(Commands.literal("tomb")
                .then(Commands.literal("trust")
                        .then(Commands.argument("player", EntityArgument.player())
                                .executes(TombCommands::trust)))
                .then(Commands.literal("untrust")
                        .then(Commands.argument("player", EntityArgument.player())
                                .executes(TombCommands::untrust)))
                .then(Commands.literal("list")
                        .requires(src -> Commands.LEVEL_GAMEMASTERS.check(src.permissions()))
                        .then(Commands.argument("player", EntityArgument.player())
                                .executes(TombCommands::list)))
                .then(Commands.literal("tp")
                        .requires(src -> Commands.LEVEL_GAMEMASTERS.check(src.permissions()))
                        .then(Commands.argument("player", EntityArgument.player())
                                .executes(ctx -> teleport(ctx, 0))
                                .then(Commands.argument("index", IntegerArgumentType.integer(0))
                                        .executes(ctx -> teleport(ctx, IntegerArgumentType.getInteger(ctx, "index"))))))
                .then(Commands.literal("admin")
                        .requires(src -> Commands.LEVEL_GAMEMASTERS.check(src.permissions()))
                        .executes(TombCommands::admin)));
    }

    /** Opens one window listing every active tomb on the server. */
    private static int admin(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        // Throws for sources that are not players, such as the console, because the menu has to be
        // shown to a player.
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        MinecraftServer server = ctx.getSource().getServer();
        // The registry entries are fetched when the command runs and handed to the menu.
        List<TombRegistry.TombEntry> entries = TombRegistry.getAll();
        player.openMenu(new SimpleMenuProvider(
                (containerId, inventory, p) -> new AdminTombMenu(containerId, inventory, server, entries),
                Component.translatable("container.tombkeeper.admin")));
        return entries.size();
    }

    private static int trust(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        ServerPlayer target = EntityArgument.getPlayer(ctx, "player");

        // Trusting oneself is refused before the trust store is touched.
        if (target.getUUID().equals(player.getUUID())) {
            ctx.getSource().sendFailure(Component.translatable("message.tombkeeper.trust_self"));
            return 0;
        }
        // TombTrust.trust reports whether the pair was newly added; an entry that already exists
        // still returns 1, with a different message.
        if (TombTrust.trust(player.getUUID(), target.getUUID())) {
            ctx.getSource().sendSuccess(() ->
                    Component.translatable("message.tombkeeper.trust_added", target.getName()), false);
        } else {
            ctx.getSource().sendSuccess(() ->
                    Component.translatable("message.tombkeeper.trust_already", target.getName()), false);
        }
        return 1;
    }

    private static int untrust(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        ServerPlayer target = EntityArgument.getPlayer(ctx, "player");

        // Same pattern: false means the target was not on the list, which is still reported with a
        // result of 1.
        if (TombTrust.untrust(player.getUUID(), target.getUUID())) {
            ctx.getSource().sendSuccess(() ->
                    Component.translatable("message.tombkeeper.trust_removed", target.getName()), false);
        } else {
            ctx.getSource().sendSuccess(() ->
                    Component.translatable("message.tombkeeper.trust_not_found", target.getName()), false);
        }
        return 1;
    }

    private static int list(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.getPlayer(ctx, "player");
        // The registry's order sets the indexes printed here, and those are the indexes tp
        // accepts.
        List<GlobalPos> tombs = TombRegistry.get(target.getUUID());
        if (tombs.isEmpty()) {
            ctx.getSource().sendSuccess(() ->
                    Component.translatable("message.tombkeeper.list_empty", target.getName()), false);
            return 0;
        }
        ctx.getSource().sendSuccess(() ->
                Component.translatable("message.tombkeeper.list_header", target.getName(), tombs.size()), false);
        for (int i = 0; i < tombs.size(); i++) {
            GlobalPos pos = tombs.get(i);
            // The loop counter is copied into an effectively final local so the message lambda can
            // capture it.
            final int index = i;
            // Each line shows the index, the dimension id and the block coordinates.
            ctx.getSource().sendSuccess(() ->
                    Component.translatable("message.tombkeeper.list_entry",
                            index,
                            pos.dimension().identifier().toString(),
                            pos.pos().getX(), pos.pos().getY(), pos.pos().getZ()), false);
        }
        return tombs.size();
    }

    /** Teleports the executor to the target player's tomb at the given index. */
    private static int teleport(CommandContext<CommandSourceStack> ctx, int index)
            throws CommandSyntaxException {
        // The executor must be a player, because it is the one teleported.
        ServerPlayer executor = ctx.getSource().getPlayerOrException();
        ServerPlayer target = EntityArgument.getPlayer(ctx, "player");
        List<GlobalPos> tombs = TombRegistry.get(target.getUUID());
        if (tombs.isEmpty()) {
            ctx.getSource().sendFailure(
                    Component.translatable("message.tombkeeper.list_empty", target.getName()));
            return 0;
        }
        // The failure message reports the highest valid index, for example 2 when three tombs
        // exist.
        if (index < 0 || index >= tombs.size()) {
            ctx.getSource().sendFailure(
                    Component.translatable("message.tombkeeper.tp_bad_index", tombs.size() - 1));
            return 0;
        }
        GlobalPos pos = tombs.get(index);
        // Null when the server has no level loaded for that dimension.
        ServerLevel level = ctx.getSource().getServer().getLevel(pos.dimension());
        if (level == null) {
            ctx.getSource().sendFailure(Component.translatable("message.tombkeeper.tp_bad_dimension"));
            return 0;
        }
        // Lands at the center of the tomb's block column at the tomb's y. With no relative flags
        // the coordinates are absolute, and the executor keeps its current facing.
        executor.teleportTo(level,
                pos.pos().getX() + 0.5,
                pos.pos().getY(),
                pos.pos().getZ() + 0.5,
                Set.of(),
                executor.getYRot(),
                executor.getXRot(),
                false);
        return 1;
    }
}
