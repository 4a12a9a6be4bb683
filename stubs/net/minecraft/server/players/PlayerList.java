// Stand-in for Minecraft (not the game's code).
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

public final class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> ops = new HashSet<>();

    @Nullable
    public ServerPlayer getPlayer(UUID id) {
        return players.stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null);
    }

    @Nullable
    public ServerPlayer getPlayerByName(String name) {
        // Names match case-sensitively here; the game ignores case.
        return players.stream().filter(p -> p.getGameProfile().name().equals(name)).findFirst().orElse(null);
    }

    public List<ServerPlayer> getPlayers() { return players; }
    public boolean isOp(UUID id) { return ops.contains(id); }
    public void op(UUID id) { ops.add(id); }
}
