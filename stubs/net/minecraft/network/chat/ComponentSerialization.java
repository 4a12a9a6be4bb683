// Stand-in for Minecraft (not the game's code): a component is immutable, so the tag keeps it as it is.
package net.minecraft.network.chat;

import com.mojang.serialization.Codec;

public final class ComponentSerialization {
    private ComponentSerialization() {}

    public static final Codec<Component> CODEC = new Codec<>(component -> component, data -> (Component) data);
}
