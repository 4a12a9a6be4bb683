// Stand-in for Minecraft (not the game's code).
package net.minecraft.sounds;

public record SoundEvent(String id) {
    @Override
    public String toString() { return id; }
}
