// Stand-in for Mojang's Brigadier (not its code): its message goes to the one who typed the command.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}
