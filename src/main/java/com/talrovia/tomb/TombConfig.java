package com.talrovia.tomb;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Settings read from tombkeeper.json in the config directory. A missing file is written with the
 * defaults; a file that cannot be read is only logged, and the defaults stay in force.
 */
final class TombConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("tombkeeper.json");

    /** The oldest entry is evicted past this many tombs; 0 or less means no limit. */
    static int maxTombsPerPlayer;
    static boolean giveCompassOnDeath;
    static boolean ghostModeEnabled;
    static int ghostGraceSeconds;
    /** When false, only the owner and the players they trust may open or break a tomb. */
    static boolean everyoneCanOpen;
    static int xpRefundPercent;
    /** 0 or less turns decay off. */
    static int decayMinutes;
    static int decayWarningMinutes;

    /** The file's shape. Gson skips static fields, and keeps these defaults for keys the file lacks. */
    private static final class Values {
        int maxTombsPerPlayer = 3;
        boolean giveCompassOnDeath = true;
        boolean ghostModeEnabled = true;
        int ghostGraceSeconds = 60;
        boolean everyoneCanOpen = false;
        int xpRefundPercent = 50;
        int decayMinutes = 30;
        int decayWarningMinutes = 5;
    }

    private TombConfig() {
    }

    static void load() {
        Values values = new Values();
        if (Files.exists(PATH)) {
            try (Reader reader = Files.newBufferedReader(PATH, StandardCharsets.UTF_8)) {
                Values read = GSON.fromJson(reader, Values.class);
                if (read != null) values = read;
            } catch (IOException | JsonParseException e) {
                Tomb.LOGGER.error("Failed to read tombkeeper.json, using the defaults", e);
            }
        } else {
            try {
                Files.createDirectories(PATH.getParent());
                try (Writer writer = Files.newBufferedWriter(PATH, StandardCharsets.UTF_8)) {
                    GSON.toJson(values, writer);
                }
            } catch (IOException e) {
                Tomb.LOGGER.error("Failed to write tombkeeper.json", e);
            }
        }
        apply(values);
    }

    private static void apply(Values values) {
        maxTombsPerPlayer = values.maxTombsPerPlayer;
        giveCompassOnDeath = values.giveCompassOnDeath;
        ghostModeEnabled = values.ghostModeEnabled;
        ghostGraceSeconds = values.ghostGraceSeconds;
        everyoneCanOpen = values.everyoneCanOpen;
        xpRefundPercent = values.xpRefundPercent;
        decayMinutes = values.decayMinutes;
        decayWarningMinutes = values.decayWarningMinutes;
    }
}
