// Stand-in for Mojang's Brigadier (not its code).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class IntegerArgumentType implements ArgumentType<Integer> {
    private final int minimum;

    private IntegerArgumentType(int minimum) { this.minimum = minimum; }
    public static IntegerArgumentType integer(int min) { return new IntegerArgumentType(min); }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(String word) throws CommandSyntaxException {
        int value;
        try {
            // Integer.parseInt accepts a leading plus, as in +5, which Brigadier's number reader
            // refuses.
            value = Integer.parseInt(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid integer '" + word + "'");
        }
        if (value < minimum) throw new CommandSyntaxException("Integer must not be less than " + minimum + ", found " + value);
        return value;
    }
}
