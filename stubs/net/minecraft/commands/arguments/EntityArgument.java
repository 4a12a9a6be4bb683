// Stand-in for Minecraft (not the game's code): a player argument is an online player's name.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public final class EntityArgument implements ArgumentType<String> {
    private EntityArgument() {}

    public static EntityArgument player() { return new EntityArgument(); }

    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().getServer().getPlayerList().getPlayerByName(context.getArgument(name, String.class));
        if (player == null) throw new CommandSyntaxException("No player was found");
        return player;
    }

    /**
     * Takes the word as a name; the game also accepts selectors and UUIDs.
     */
    @Override
    public String parse(String word) { return word; }
}
