// Stand-in for Minecraft (not the game's code).
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public final class ServerLevel extends Level {
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(server, dimension); }

    public int sendParticles(ParticleOptions type, double x, double y, double z, int count,
                             double xDist, double yDist, double zDist, double speed) {
        // Only tallies the count; Minecraft sends packets to nearby players.
        getServer().countParticles(type.toString(), count);
        return count;
    }
}
