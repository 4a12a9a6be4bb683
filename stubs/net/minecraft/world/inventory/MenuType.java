// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.inventory;

public final class MenuType<T extends AbstractContainerMenu> {
    private MenuType() {}

    public static final MenuType<ChestMenu> GENERIC_9x5 = new MenuType<>();
    public static final MenuType<ChestMenu> GENERIC_9x6 = new MenuType<>();
}
