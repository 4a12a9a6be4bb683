// Stand-in for Minecraft (not the game's code): a player on the server; the person at the console is its client.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;

import org.jetbrains.annotations.Nullable;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    @Nullable public AbstractContainerMenu containerMenu;
    private Component menuTitle = Component.literal("");
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
    }

    @Override
    public ServerLevel level() { return (ServerLevel) super.level(); }

    public void openMenu(MenuProvider provider) {
        // Ids never wrap here; the game cycles them from 1 to 100.
        containerMenu = provider.createMenu(++containerCounter, getInventory(), this);
        menuTitle = provider.getDisplayName();
        showMenu();
    }

    /** Prints the open window as its client would draw it: the title and each non-empty slot. */
    public void showMenu() {
        if (!(containerMenu instanceof ChestMenu chest)) return;
        sendSystemMessage(Component.literal("window \"" + menuTitle.getString() + "\""));
        Container container = chest.getContainer();
        for (int i = 0; i < container.getContainerSize(); i++) {
            if (!container.getItem(i).isEmpty()) server.print("  slot " + i + ": " + container.getItem(i));
        }
    }

    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<Relative> relatives,
                              float yRot, float xRot, boolean resetCamera) {
        // Ignores relatives and resetCamera and always returns true; the game applies relative
        // flags and can refuse.
        setLevel(level);
        setPos(x, y, z);
        setRot(yRot, xRot);
        return true;
    }

    @Override
    public void sendSystemMessage(Component message) {
        server.print("[" + getGameProfile().name() + "] " + message.getString());
    }
}
