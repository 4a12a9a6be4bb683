// Stand-in for Minecraft (not the game's code).
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

public final class TagValueInput implements ValueInput {
    private final CompoundTag tag;

    private TagValueInput(CompoundTag tag) { this.tag = tag; }

    public static ValueInput create(ProblemReporter reporter, RegistryAccess registries, CompoundTag tag) {
        return new TagValueInput(tag);
    }

    @Override
    public <T> Optional<T> read(String key, Codec<T> codec) {
        return Optional.ofNullable(tag.get(key)).map(codec::decode);
    }

    @Override
    public String getStringOr(String key, String fallback) {
        return tag.get(key) instanceof String value ? value : fallback;
    }

    /**
     * Only a stored Integer counts here; Minecraft's version also reads other numeric tags, such
     * as a byte or long, as an int.
     */
    @Override
    public int getIntOr(String key, int fallback) { return tag.get(key) instanceof Integer value ? value : fallback; }

    @Override
    public boolean getBooleanOr(String key, boolean fallback) {
        return tag.get(key) instanceof Boolean value ? value : fallback;
    }

    @Override
    public <T> Optional<TypedInputList<T>> list(String key, Codec<T> codec) {
        if (!(tag.get(key) instanceof List<?> items)) return Optional.empty();
        return Optional.of(() -> items.stream().map(codec::decode).iterator());
    }
}
