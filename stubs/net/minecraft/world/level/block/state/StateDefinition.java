// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
    private StateDefinition() {}

    public static class Builder<O, S> {
        private final List<Property<?>> properties = new ArrayList<>();

        /**
         * A repeated property is kept twice here, where Minecraft's builder throws.
         */
        public Builder<O, S> add(Property<?>... added) {
            properties.addAll(Arrays.asList(added));
            return this;
        }

        public List<Property<?>> getProperties() { return properties; }
    }
}
