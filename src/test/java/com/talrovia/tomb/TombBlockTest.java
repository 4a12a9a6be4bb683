/*
 * Checks the tomb block in play: only the owner and trusted players may open or break it, stored
 * xp goes to the first opener only, taking the last stack or the owner's break removes both
 * halves, and decay warns once before it drops the items.
 */
package com.talrovia.tomb;

import static com.talrovia.tomb.Game.has;
import static com.talrovia.tomb.Game.lacks;

import org.junit.jupiter.api.Test;

class TombBlockTest {
    @Test
    void openForOwnerAndTrustedOnlyXpOnceAndLootingTheLastStackRemovesTheTomb() throws Exception {
        Game game = Game.start();
        game.run("join p1", "join p2", "join p3", "give p1 diamond 5", "give p1 stone 2", "xp p1 100", "kill p1", "respawn p1");
        // Untrusted p2 is refused both opening and breaking, and the foot and the stored items
        // stay.
        String out = game.run("open p2 0 64 0", "break p2 0 64 1", "block 0 64 1", "data 0 64 0");
        has(out, "[p2] This tomb is not yours.\n[p2] This tomb is not yours.\ntombkeeper:tomb[facing=south,part=foot]", "Items=[5 minecraft:diamond");
        lacks(out, "window");

        // Trusted p2 opens through the foot and gets the 50 xp, so p1's later open finds none
        // left.
        out = game.run("as p1 tomb trust p2", "open p2 0 64 1", "inv p2", "open p1 0 64 0", "inv p1");
        has(out, "[p2] window \"p1 died\"\n  slot 0: 5 minecraft:diamond\n  slot 1: 2 minecraft:stone", "p2, minecraft:player",
                "xp 50,", "[p1] You found your tomb");
        has(game.run("inv p1"), "p1, minecraft:player at minecraft:overworld 0.50 64.00 0.50, xp 0");

        // The clicks move both stacks to p1's slots 1 and 2; emptying the tomb removes both
        // halves, the text display, the compass and the entry.
        out = game.run("click p1 0", "click p1 1", "block 0 64 0", "block 0 64 1", "entities", "inv p1", "tomb list p1");
        has(out, "minecraft:air\nminecraft:air", "slot 1: 5 minecraft:diamond\n  slot 2: 2 minecraft:stone", "p1 has no tombs");
        lacks(out, "tomb_compass", "text_display");
    }

    @Test
    void theOwnersBreakDropsTheItemsAndRemovesBothHalves() throws Exception {
        Game game = Game.start();
        game.run("join p1", "give p1 diamond 5", "kill p1", "respawn p1");
        String out = game.run("break p1 0 64 1", "block 0 64 0", "block 0 64 1", "entities", "tomb list p1");
        has(out, "minecraft:air\nminecraft:air", "minecraft:item at minecraft:overworld 0.50 64.50 0.50 5 minecraft:diamond",
                "[Server] p1 has no tombs.");
        lacks(out, "text_display");
    }

    @Test
    void decayWarnsOnceThenDropsTheItemsAndRemovesTheTomb() throws Exception {
        Game game = Game.start();
        game.run("join p1", "give p1 diamond 5", "kill p1", "respawn p1");
        // The default 30 minutes are 36000 ticks and the warning comes 5 minutes earlier, at tick
        // 30000; before it only soul particles show.
        String out = game.run("tick 29999");
        has(out, "particles minecraft:soul x");
        lacks(out, "crumble", "soul_fire_flame");
        has(game.run("tick 1"), "[p1] Your tomb will crumble in 5 minutes.");
        // After the warning the particles become soul_fire_flame, and the tomb stands until tick
        // 36000.
        out = game.run("tick 5999", "block 0 64 0");
        has(out, "particles minecraft:soul_fire_flame", "tombkeeper:tomb");
        lacks(out, "crumble");
        has(game.run("tick 1", "block 0 64 0", "block 0 64 1", "entities", "tomb list p1"), "minecraft:air\nminecraft:air",
                "minecraft:item at minecraft:overworld 0.50 64.50 0.50 5 minecraft:diamond", "p1 has no tombs");

        game = Game.start("tombkeeper.json", "{\"decayMinutes\": 0}");
        game.run("join p1", "give p1 diamond 5", "kill p1", "tick 40000");
        // With decayMinutes 0 the tomb stays and its Age is not counted up.
        has(game.run("block 0 64 0", "data 0 64 0"), "tombkeeper:tomb", "Age=0");
    }
}
