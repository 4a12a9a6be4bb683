/*
 * Checks that a reload keeps a tomb's saved data and that a restart on the same folder reads back
 * tombs, owner names and trust.
 */
package com.talrovia.tomb;

import static com.talrovia.tomb.Game.has;

import org.junit.jupiter.api.Test;

class RestartTest {
    @Test
    void aReloadedTombKeepsItsDataAndARestartFindsTombsNamesAndTrust() throws Exception {
        Game game = Game.start();
        game.run("join p1", "give p1 diamond 5", "xp p1 100", "kill p1", "respawn p1", "join p2", "as p1 tomb trust p2", "tick 100");
        String saved = game.run("data 0 64 0");
        has(saved, "OwnerName=p1", "StoredXp=100", "Age=100", "Items=[5 minecraft:diamond]");
        // The dump matches the one before; opening gives the 5 diamonds and half of the 100 stored
        // xp, the default 50 percent.
        has(game.run("reload", "data 0 64 0", "open p1 0 64 0", "inv p1"), saved,
                "[p1] window \"p1 died\"\n  slot 0: 5 minecraft:diamond", "xp 50,");

        game = new Game();
        String out = game.run("join p2", "op p2", "as p2 tomb admin", "join p1", "as p2 tomb list p1", "as p1 tomb trust p2");
        has(out, "custom_name=p1, lore=ItemLore[lines=[minecraft:overworld, 0, 64, 0]]", "[p2] #0: minecraft:overworld at 0, 64, 0",
                "[p1] p2 may already open your tombs.");
    }
}
