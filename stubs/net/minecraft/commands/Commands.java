// Stand-in for Minecraft (not the game's code).
package net.minecraft.commands;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import net.minecraft.server.permissions.PermissionLevel;

public final class Commands {
    private Commands() {}

    public static final PermissionLevel LEVEL_GAMEMASTERS = PermissionLevel.GAMEMASTERS;

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public enum CommandSelection { ALL, DEDICATED, INTEGRATED }
}
