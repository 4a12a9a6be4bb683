// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;

public abstract class Display extends Entity {
    protected Display(EntityType<?> type, Level level) { super(type, level); }

    public static class TextDisplay extends Display {
        private Component text = Component.literal("");
        private String billboard = "fixed";

        public TextDisplay(EntityType<?> type, Level level) { super(type, level); }

        @Override
        protected void readAdditionalSaveData(ValueInput input) {
            // Reads only text and billboard; the game also reads the other display fields.
            text = input.read("text", ComponentSerialization.CODEC).orElse(text);
            billboard = input.getStringOr("billboard", billboard);
        }

        @Override
        public String toString() {
            return super.toString() + " text \"" + text.getString() + "\" billboard " + billboard;
        }
    }
}
