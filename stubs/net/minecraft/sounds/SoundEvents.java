// Stand-in for Minecraft (not the game's code).
package net.minecraft.sounds;

public final class SoundEvents {
    private SoundEvents() {}

    public static final SoundEvent BELL_BLOCK = new SoundEvent("minecraft:block.bell.use");
}
