// Stand-in for the Fabric API (not its code).
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayerEvents {
    private ServerPlayerEvents() {}

    public static final Event<AfterRespawn> AFTER_RESPAWN = new Event<>(listeners -> (oldPlayer, newPlayer, alive) ->
            listeners.forEach(l -> l.afterRespawn(oldPlayer, newPlayer, alive)));

    public interface AfterRespawn {
        void afterRespawn(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean alive);
    }
}
