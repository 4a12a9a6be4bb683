/*
 * Keeps each player's tomb positions and last known name in two static maps, mirrored to two
 * pretty-printed JSON files in the Fabric config directory. load clears both maps and rebuilds
 * them from disk. add, remove and enforceLimit rewrite whole files from the maps, so calling them
 * before load replaces what was on disk. Each owner's list keeps insertion order, which is how
 * enforceLimit finds the oldest tomb. get, getOwnerName and getAll only read the maps, and nothing
 * here synchronizes access to them.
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
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

final class TombRegistry {
    /**
     * Pairs an owner with one position so getAll can return a flat list across all owners.
     */
    record TombEntry(UUID owner, GlobalPos pos) {}

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("tombkeeper_tombs.json");
    private static final Path NAMES_PATH = FabricLoader.getInstance().getConfigDir().resolve("tombkeeper_owner_names.json");
    private static final Type MAP_TYPE = new TypeToken<Map<String, List<Entry>>>() {}.getType();
    private static final Type NAMES_TYPE = new TypeToken<Map<String, String>>() {}.getType();
    private static final Map<UUID, List<GlobalPos>> TOMBS = new HashMap<>();
    private static final Map<UUID, String> OWNER_NAMES = new HashMap<>();

    /**
     * On-disk shape of one position: the dimension identifier as text plus the block coordinates,
     * as plain fields Gson can read and write.
     */
    private static final class Entry {
        String dimension;
        int x;
        int y;
        int z;
    }

    private TombRegistry() {
    }

    /**
     * An owner with a bad UUID or dimension string is only logged and skipped; the other owners load.
     */
    static void load() {
        TOMBS.clear();
        if (Files.exists(PATH)) {
            try (Reader reader = Files.newBufferedReader(PATH, StandardCharsets.UTF_8)) {
                Map<String, List<Entry>> raw = GSON.fromJson(reader, MAP_TYPE);
                if (raw != null) {
                    for (var owner : raw.entrySet()) {
                        try {
                            List<GlobalPos> positions = new ArrayList<>();
                            // Positions are appended in file order, so the oldest-first order
                            // written by save survives a reload.
                            for (Entry entry : owner.getValue()) {
                                ResourceKey<Level> dimension = ResourceKey.create(Registries.DIMENSION, Identifier.parse(entry.dimension));
                                positions.add(GlobalPos.of(dimension, new BlockPos(entry.x, entry.y, entry.z)));
                            }
                            // The UUID is parsed only after the positions are built, so a bad key
                            // drops that owner's whole list.
                            TOMBS.put(UUID.fromString(owner.getKey()), positions);
                        } catch (IllegalArgumentException e) {
                            Tomb.LOGGER.error("Skipped a bad owner in tombkeeper_tombs.json", e);
                        }
                    }
                }
            } catch (IOException e) {
                Tomb.LOGGER.error("Failed to read tombkeeper_tombs.json", e);
            }
        }

        // Unlike the tombs file, a bad UUID here ends the loop: names read before it stay loaded,
        // and later ones are lost.
        OWNER_NAMES.clear();
        if (Files.exists(NAMES_PATH)) {
            try (Reader reader = Files.newBufferedReader(NAMES_PATH, StandardCharsets.UTF_8)) {
                Map<String, String> raw = GSON.fromJson(reader, NAMES_TYPE);
                if (raw != null) {
                    for (var entry : raw.entrySet()) {
                        OWNER_NAMES.put(UUID.fromString(entry.getKey()), entry.getValue());
                    }
                }
            } catch (IOException | IllegalArgumentException e) {
                Tomb.LOGGER.error("Failed to read tombkeeper_owner_names.json", e);
            }
        }
    }

    /**
     * Rebuilds the whole tombs file from TOMBS on every call; owner names go to their own file
     * through saveNames.
     */
    private static void save() {
        Map<String, List<Entry>> raw = new HashMap<>();
        for (var owner : TOMBS.entrySet()) {
            List<Entry> list = new ArrayList<>();
            for (GlobalPos pos : owner.getValue()) {
                Entry entry = new Entry();
                // Written as identifier text so load can turn it back into a dimension key with
                // Identifier.parse.
                entry.dimension = pos.dimension().identifier().toString();
                entry.x = pos.pos().getX();
                entry.y = pos.pos().getY();
                entry.z = pos.pos().getZ();
                list.add(entry);
            }
            raw.put(owner.getKey().toString(), list);
        }
        try {
            Files.createDirectories(PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(PATH, StandardCharsets.UTF_8)) {
                GSON.toJson(raw, MAP_TYPE, writer);
            }
        } catch (IOException e) {
            Tomb.LOGGER.error("Failed to write tombkeeper_tombs.json", e);
        }
    }

    private static void saveNames() {
        Map<String, String> raw = new HashMap<>();
        for (var entry : OWNER_NAMES.entrySet()) {
            raw.put(entry.getKey().toString(), entry.getValue());
        }
        try {
            Files.createDirectories(NAMES_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(NAMES_PATH, StandardCharsets.UTF_8)) {
                GSON.toJson(raw, NAMES_TYPE, writer);
            }
        } catch (IOException e) {
            Tomb.LOGGER.error("Failed to write tombkeeper_owner_names.json", e);
        }
    }

    static void add(UUID owner, String ownerName, GlobalPos pos) {
        // Appending puts the newest tomb last and keeps index 0 as the oldest, the order
        // enforceLimit relies on.
        TOMBS.computeIfAbsent(owner, k -> new ArrayList<>()).add(pos);
        // The name is overwritten on each add, so the name from the latest death is the one kept.
        OWNER_NAMES.put(owner, ownerName);
        save();
        saveNames();
    }

    /**
     * Only the tombs file is rewritten; the owner's name stays in OWNER_NAMES, so getOwnerName
     * still answers after the last tomb is gone. An emptied list is dropped so no empty owner
     * entry is saved.
     */
    static void remove(UUID owner, GlobalPos pos) {
        List<GlobalPos> list = TOMBS.get(owner);
        if (list != null && list.remove(pos)) {
            if (list.isEmpty()) {
                TOMBS.remove(owner);
            }
            save();
        }
    }

    /**
     * For a known owner this is the stored list itself, so changes made through it alter the
     * registry without a save; unknown owners get an immutable empty list.
     */
    static List<GlobalPos> get(UUID owner) {
        return TOMBS.getOrDefault(owner, List.of());
    }

    static Optional<String> getOwnerName(UUID owner) {
        return Optional.ofNullable(OWNER_NAMES.get(owner));
    }

    /**
     * A max of zero or less means no limit. At most one tomb is evicted per call: with max 3 and 5
     * tombs, only the first is removed and 4 remain. The evicted position is returned so the
     * caller can deal with that tomb.
     */
    static Optional<GlobalPos> enforceLimit(UUID owner, int max) {
        if (max <= 0) {
            return Optional.empty();
        }
        List<GlobalPos> list = TOMBS.get(owner);
        if (list == null || list.size() <= max) {
            return Optional.empty();
        }

        // Over the limit: drop the oldest tomb
        GlobalPos evicted = list.remove(0);
        if (list.isEmpty()) {
            TOMBS.remove(owner);
        }
        save();
        return Optional.of(evicted);
    }

    static List<TombEntry> getAll() {
        List<TombEntry> all = new ArrayList<>();
        for (var owner : TOMBS.entrySet()) {
            for (GlobalPos pos : owner.getValue()) {
                all.add(new TombEntry(owner.getKey(), pos));
            }
        }
        // List.sort is stable, so after grouping by the UUID's text each owner's tombs stay oldest
        // first. The result is an unmodifiable copy.
        all.sort(Comparator.comparing(entry -> entry.owner().toString()));
        return List.copyOf(all);
    }
}
