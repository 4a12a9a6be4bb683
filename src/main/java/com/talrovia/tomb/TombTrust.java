/*
 * Records, per owner, the set of players that owner has trusted, in a static map written to a JSON
 * file of owner UUID strings mapped to arrays of UUID strings. load replaces the map from disk.
 * trust and untrust change the map and rewrite the whole file only when a set actually changed.
 * isTrusted answers from memory alone.
 */
package com.talrovia.tomb;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;

final class TombTrust {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("tombkeeper_trust.json");
    private static final Type MAP_TYPE = new TypeToken<Map<String, Set<String>>>() {}.getType();
    private static final Map<UUID, Set<UUID>> TRUST = new HashMap<>();

    private TombTrust() {
    }

    /**
     * An owner with a bad UUID is only logged and skipped; the other owners load.
     */
    static void load() {
        TRUST.clear();
        if (!Files.exists(PATH)) {
            return;
        }
        try (Reader reader = Files.newBufferedReader(PATH, StandardCharsets.UTF_8)) {
            Map<String, Set<String>> raw = GSON.fromJson(reader, MAP_TYPE);
            if (raw != null) {
                for (var entry : raw.entrySet()) {
                    try {
                        Set<UUID> trusted = new HashSet<>();
                        // One unreadable trusted UUID throws out of this loop, so the whole owner
                        // is skipped, not just that id.
                        for (String id : entry.getValue()) {
                            trusted.add(UUID.fromString(id));
                        }
                        TRUST.put(UUID.fromString(entry.getKey()), trusted);
                    } catch (IllegalArgumentException e) {
                        Tomb.LOGGER.error("Skipped a bad owner in tombkeeper_trust.json", e);
                    }
                }
            }
        } catch (IOException e) {
            Tomb.LOGGER.error("Failed to read tombkeeper_trust.json", e);
        }
    }

    private static void save() {
        Map<String, Set<String>> raw = new HashMap<>();
        for (var entry : TRUST.entrySet()) {
            Set<String> trusted = new HashSet<>();
            for (UUID id : entry.getValue()) {
                trusted.add(id.toString());
            }
            raw.put(entry.getKey().toString(), trusted);
        }
        try {
            Files.createDirectories(PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(PATH, StandardCharsets.UTF_8)) {
                GSON.toJson(raw, MAP_TYPE, writer);
            }
        } catch (IOException e) {
            Tomb.LOGGER.error("Failed to write tombkeeper_trust.json", e);
        }
    }

    static boolean trust(UUID owner, UUID trusted) {
        // HashSet.add returns false for a player already trusted, so a repeat call writes nothing
        // and returns false.
        boolean added = TRUST.computeIfAbsent(owner, k -> new HashSet<>()).add(trusted);
        if (added) {
            save();
        }
        return added;
    }

    static boolean untrust(UUID owner, UUID trusted) {
        Set<UUID> trustedSet = TRUST.get(owner);
        // An owner with no set, or a player not in it, gives false with no write. A set emptied
        // here stays in the map and is saved as an empty array.
        boolean removed = trustedSet != null && trustedSet.remove(trusted);
        if (removed) {
            save();
        }
        return removed;
    }

    static boolean isTrusted(UUID owner, UUID player) {
        Set<UUID> trustedSet = TRUST.get(owner);
        // Owners with no entry trust no one, and the owner is not counted as trusting themselves
        // unless added explicitly.
        return trustedSet != null && trustedSet.contains(player);
    }
}
