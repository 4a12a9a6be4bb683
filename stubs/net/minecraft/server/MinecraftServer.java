// Stand-in for Minecraft (not the game's code): two flat dimensions, the online players, the command tree and the game time.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final Map<String, Integer> particles = new TreeMap<>();
    private final Consumer<String> output;
    private long tickCount;

    public MinecraftServer(Consumer<String> output) {
        this.output = output;
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER));
    }

    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }

    @Nullable
    public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }
    public Iterable<ServerLevel> getAllLevels() { return levels.values(); }
    public PlayerList getPlayerList() { return playerList; }
    public CommandDispatcher<CommandSourceStack> getCommands() { return commands; }
    public long getTickCount() { return tickCount; }

    /** One game tick: the block-entity tickers of every level, then END_SERVER_TICK. */
    public void tickServer() {
        tickCount++;
        for (ServerLevel level : levels.values()) level.tickBlockEntities();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void countParticles(String type, int count) { particles.merge(type, count, Integer::sum); }

    /** The particles sent since the last call, by type. */
    public Map<String, Integer> takeParticles() {
        Map<String, Integer> sent = new TreeMap<>(particles);
        particles.clear();
        return sent;
    }

    /** Everything the server shows goes out here, one line at a time. */
    public void print(String line) { output.accept(line); }
}
