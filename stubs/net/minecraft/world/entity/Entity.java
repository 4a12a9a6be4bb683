// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.entity;

import java.util.Locale;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public UUID getUUID() { return uuid; }

    public Component getName() {
        // Gives the id after the colon; the game uses a custom name or the type's translated name.
        return Component.literal(type.toString().substring(type.toString().indexOf(':') + 1));
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    protected void setLevel(Level level) { this.level = level; }

    protected void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void discard() { level.getEntities().remove(this); }
    /**
     * The game's load also reads position, rotation and UUID; this only calls
     * readAdditionalSaveData.
     */
    public void load(ValueInput input) { readAdditionalSaveData(input); }
    protected void readAdditionalSaveData(ValueInput input) {}
    public Level level() { return level; }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public Direction getDirection() { return Direction.fromYRot(yRot); }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }

    /** Only players read messages. */
    public void sendSystemMessage(Component message) {}

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%s at %s %.2f %.2f %.2f", type, level.dimension().identifier(), x, y, z);
    }
}
