package com.talrovia.tomb;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.Main;

/**
 * The stand-in server with the mod loaded from fabric.mod.json, as the game starts it, and what it
 * prints. The config folder is under target/ (the game.dir setting in the pom).
 */
final class Game {
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir();
    private final List<String> output = new ArrayList<>();
    private final Main server = new Main(output::add);

    /** A restart: a new server that reads the config folder as the last one left it. */
    Game() {
    }

    /** A first start on an empty config folder, holding only the given files (name, text, ...). */
    static Game start(String... files) throws IOException {
        if (Files.exists(CONFIG)) {
            try (Stream<Path> paths = Files.walk(CONFIG)) {
                for (Path path : paths.sorted(Comparator.reverseOrder()).toList()) Files.delete(path);
            }
        }
        Files.createDirectories(CONFIG);
        for (int i = 0; i < files.length; i += 2) Files.writeString(CONFIG.resolve(files[i]), files[i + 1]);
        return new Game();
    }

    /** Runs the lines and returns everything they printed. */
    String run(String... lines) {
        output.clear();
        for (String line : lines) server.run(line);
        return String.join("\n", output);
    }

    static UUID id(String name) {
        return Main.offlineId(name);
    }

    /** A tombkeeper_tombs.json text: the owner's tombs at x 100, 101, ... in the dimension. */
    static String tombs(String owner, int count, String dimension) {
        StringBuilder json = new StringBuilder("{\"" + id(owner) + "\": [");
        for (int i = 0; i < count; i++) {
            json.append(i > 0 ? ", " : "").append("{\"dimension\": \"").append(dimension).append("\", \"x\": ").append(100 + i)
                    .append(", \"y\": 64, \"z\": 5}");
        }
        return json.append("]}").toString();
    }

    static void has(String output, String... parts) {
        for (String part : parts) assertTrue(output.contains(part), () -> "no \"" + part + "\" in:\n" + output);
    }

    static void lacks(String output, String... parts) {
        for (String part : parts) assertFalse(output.contains(part), () -> "\"" + part + "\" in:\n" + output);
    }
}
