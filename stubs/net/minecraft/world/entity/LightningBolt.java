// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }
    /**
     * Flag only stored; no strike happens.
     */
    public void setVisualOnly(boolean visualOnly) { this.visualOnly = visualOnly; }
}
