// Stand-in for Mojang's Brigadier (not its code): runs a typed line against the registered tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) { roots.add(command); }

    /** Each word picks a matching literal or the argument the source may see; nodes it may not see do not exist for it. */
    public int execute(String input, S source) throws CommandSyntaxException {
        List<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        Map<String, Object> arguments = new HashMap<>();
        for (String word : input.trim().split(" +")) {
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> child : children) {
                if (!child.getRequirement().test(source)) continue;
                // The first visible match in registration order wins, so an argument listed before
                // a sibling literal takes its word; Brigadier prefers a matching literal.
                if (child instanceof LiteralArgumentBuilder<?> literal ? literal.getLiteral().equals(word)
                        : child instanceof RequiredArgumentBuilder<?, ?>) {
                    next = child;
                    break;
                }
            }
            if (next == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            if (next instanceof RequiredArgumentBuilder<?, ?> argument) {
                // A parse failure throws at once; Brigadier would try the other sibling arguments.
                arguments.put(argument.getName(), argument.getType().parse(word));
            }
            node = next;
            children = next.getChildren();
        }
        if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
