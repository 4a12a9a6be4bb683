// Stand-in for Minecraft (not the game's code): text, literal or translated through the lang files of the loaded mods.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

import org.jetbrains.annotations.Nullable;

public final class Component {
    @Nullable private static Map<String, String> language;
    @Nullable private final String key;
    private final String text;
    private final Object[] args;

    private Component(@Nullable String key, String text, Object[] args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) { return new Component(key, key, args.clone()); }
    public static Component literal(String text) { return new Component(null, text, new Object[0]); }

    public String getString() {
        if (key == null) return text;
        String pattern = language().getOrDefault(key, key);
        Object[] rendered = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray();
        try {
            // String.format runs here, so %d and other Java formats work, while the game's
            // translation fills only %s and %n$s and rejects the rest.
            return String.format(pattern, rendered);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    @Override
    public String toString() { return getString(); }

    /** assets/<mod id>/lang/en_us.json of every loaded mod. */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            for (String id : FabricLoader.getInstance().getModIds()) {
                try (InputStream in = Component.class.getClassLoader().getResourceAsStream("assets/" + id + "/lang/en_us.json")) {
                    if (in == null) continue;
                    Map<String, String> entries = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                            new TypeToken<Map<String, String>>() {}.getType());
                    language.putAll(entries);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return language;
    }
}
