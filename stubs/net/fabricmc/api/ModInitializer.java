// Stand-in for the Fabric loader's API (not its code).
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
