// Stand-in for Minecraft (not the game's code): a profile known only by its id.
package net.minecraft.world.item.component;

import java.util.UUID;

public record ResolvableProfile(UUID id) {
    public static ResolvableProfile createUnresolved(UUID id) { return new ResolvableProfile(id); }
}
