// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        return InteractionResult.PASS;
    }

    public Identifier getId() { return properties.id.identifier(); }

    public static class Properties {
        ResourceKey<Block> id;
        boolean air, liquid, replaceable, collision = true;

        public static Properties of() { return new Properties(); }

        public Properties setId(ResourceKey<Block> key) {
            id = key;
            return this;
        }

        /**
         * Destroy time, explosion resistance, occlusion and light level are all ignored here,
         * where Minecraft keeps them for mining, blasts, rendering and lighting.
         */
        public Properties strength(float destroyTime, float explosionResistance) { return this; }
        public Properties noOcclusion() { return this; }
        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) { return this; }

        public Properties air() {
            air = true;
            return replaceable().noCollision();
        }

        public Properties liquid() {
            liquid = true;
            return replaceable().noCollision();
        }

        public Properties replaceable() {
            replaceable = true;
            return this;
        }

        public Properties noCollision() {
            collision = false;
            return this;
        }
    }
}
