// Stand-in for Minecraft (not the game's code): who runs a command, a player or the console.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionLevel;

import org.jetbrains.annotations.Nullable;

public final class CommandSourceStack {
    private final MinecraftServer server;
    @Nullable private final ServerPlayer player;

    public CommandSourceStack(MinecraftServer server, @Nullable ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public MinecraftServer getServer() { return server; }

    /** The console and operators may do everything, other players nothing special. */
    public PermissionLevel permissions() {
        return player == null || server.getPlayerList().isOp(player.getUUID()) ? PermissionLevel.OWNERS : PermissionLevel.ALL;
    }

    /**
     * broadcastToOps is ignored; in the game, true also relays the message to operators online.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) { sendSystemMessage(message.get()); }
    public void sendFailure(Component message) { sendSystemMessage(message); }

    public void sendSystemMessage(Component message) {
        if (player != null) player.sendSystemMessage(message);
        else server.print("[Server] " + message.getString());
    }
}
