// Stand-in for the Fabric loader (not its code): reads every fabric.mod.json on the class path.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    /** The game folder is the game.dir setting, "run" when it is unset. */
    private final Path gameDir = Path.of(System.getProperty("game.dir", "run"));
    private final List<JsonObject> mods = new ArrayList<>();

    private FabricLoader() {
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static FabricLoader getInstance() { return INSTANCE; }
    public Path getConfigDir() { return gameDir.resolve("config"); }
    public List<String> getModIds() { return mods.stream().map(mod -> mod.get("id").getAsString()).toList(); }

    /** A new instance of every class that the mods name under the given entrypoint key. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(key)) continue;
            // Each entry must be a plain class-name string; Fabric also accepts objects with an
            // adapter and a value, which getAsString rejects here.
            for (JsonElement entry : entrypoints.getAsJsonArray(key)) {
                String name = entry.getAsString();
                try {
                    result.add(type.cast(Class.forName(name).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot load entrypoint " + name, e);
                }
            }
        }
        return result;
    }
}
