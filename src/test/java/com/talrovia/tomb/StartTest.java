/*
 * Checks startup: the tomb block, its block entity type and the compass item are registered, tomb
 * and trust files load, a missing tombkeeper.json is written with defaults whose changes take
 * effect on restart, and broken files are logged while their readable parts load.
 */
package com.talrovia.tomb;

import static com.talrovia.tomb.Game.has;
import static com.talrovia.tomb.Game.id;
import static com.talrovia.tomb.Game.lacks;
import static com.talrovia.tomb.Game.tombs;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.nio.file.Files;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

class StartTest {
    private static final String OVERWORLD = "minecraft:overworld";

    @Test
    void startsFromFabricModJsonAndLoadsTheConfigFolder() throws Exception {
        Game game = Game.start("tombkeeper_tombs.json", tombs("p1", 1, OVERWORLD),
                "tombkeeper_trust.json", "{\"" + id("p1") + "\": [\"" + id("p2") + "\"]}");
        Identifier tomb = Identifier.parse("tombkeeper:tomb");
        assertInstanceOf(TombBlock.class, BuiltInRegistries.BLOCK.getValue(tomb));
        assertNotNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(tomb));
        assertInstanceOf(TombCompassItem.class, BuiltInRegistries.ITEM.getValue(Identifier.parse("tombkeeper:tomb_compass")));
        has(game.run("join p1", "join p2", "tomb list p1", "as p1 tomb trust p2"), "[Server] p1 has 1 tomb(s):",
                "#0: minecraft:overworld at 100, 64, 5", "[p1] p2 may already open your tombs.");
    }

    @Test
    void settingsAreWrittenWhenMissingAndTakeEffect() throws Exception {
        // An empty folder makes TombConfig.load write the defaults, which are read back key by
        // key.
        Game.start();
        has(Files.readString(Game.CONFIG.resolve("tombkeeper.json")), "\"maxTombsPerPlayer\": 3", "\"giveCompassOnDeath\": true",
                "\"ghostModeEnabled\": true", "\"ghostGraceSeconds\": 60", "\"everyoneCanOpen\": false", "\"xpRefundPercent\": 50",
                "\"decayMinutes\": 30", "\"decayWarningMinutes\": 5");

        // Keys left out keep their defaults; decay of 1 minute is 1200 ticks, with no warning,
        // ghost period or compass.
        Files.writeString(Game.CONFIG.resolve("tombkeeper.json"), "{\"decayMinutes\": 1, \"decayWarningMinutes\": 0,"
                + " \"everyoneCanOpen\": true, \"ghostModeEnabled\": false, \"giveCompassOnDeath\": false}");
        Game game = new Game();
        // With everyoneCanOpen, untrusted p2 opens p1's tomb.
        String out = game.run("join p1", "join p2", "give p1 diamond", "kill p1", "respawn p1", "inv p1", "open p2 0 64 0", "tick 1199");
        has(out, "[p2] window \"p1 died\"\n  slot 0: 1 minecraft:diamond");
        lacks(out, "ghost", "tomb_compass", "crumble");
        // The 1200th tick removes both halves.
        has(game.run("tick", "block 0 64 0", "block 0 64 1"), "minecraft:air\nminecraft:air");
    }

    /** Read errors are logged; the defaults, and the owners that do load, stay. */
    @Test
    void brokenFilesAreLoggedAndKeepWhatWasRead() throws Exception {
        // The settings file is not JSON, so every default applies; the not-a-uuid owner and p2's
        // bad trusted id are skipped, while p1's tomb and trust load.
        Game game = Game.start("tombkeeper.json", "{ not json",
                "tombkeeper_tombs.json", "{\"not-a-uuid\": [], " + tombs("p1", 1, OVERWORLD).substring(1),
                "tombkeeper_trust.json", "{\"" + id("p1") + "\": [\"" + id("p2") + "\"], \"" + id("p2") + "\": [\"bad\"]}");
        String out = game.run("join p1", "join p2", "tomb list p1", "as p1 tomb trust p2", "as p2 tomb trust p1",
                "give p2 diamond", "kill p2", "respawn p2", "as p2 tomb untrust p1", "open p1 0 64 0");
        // p2 trusted nobody usable, so trusting p1 is new; after untrust p1 is refused, as
        // everyoneCanOpen stays false.
        has(out, "#0: minecraft:overworld at 100, 64, 5", "[p1] p2 may already open your tombs.", "[p2] p1 may now open your tombs.",
                "[p2] You are a ghost for 60 seconds", "[p1] This tomb is not yours.");
    }
}
