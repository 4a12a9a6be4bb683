// Stand-in for Minecraft (not the game's code).
package net.minecraft.server.permissions;

public enum PermissionLevel {
    ALL, MODERATORS, GAMEMASTERS, ADMINS, OWNERS;

    /** True when the given permissions reach this level. */
    public boolean check(PermissionLevel given) { return given.compareTo(this) >= 0; }
}
