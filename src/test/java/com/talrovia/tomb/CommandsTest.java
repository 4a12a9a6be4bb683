/*
 * Drives the tomb commands through Game's server and checks what it prints: trust replies and
 * their persistence, the operator-only list and tp, and the paged admin window. Each test starts
 * from a config folder holding only the files given to Game.start, so seeded tombs come from
 * tombs(), which puts an owner's entries at x 100, 101 and on, y 64, z 5.
 */
package com.talrovia.tomb;

import static com.talrovia.tomb.Game.has;
import static com.talrovia.tomb.Game.id;
import static com.talrovia.tomb.Game.lacks;
import static com.talrovia.tomb.Game.tombs;

import org.junit.jupiter.api.Test;

class CommandsTest {
    /**
     * Nine commands give seven replies, in order: trusting oneself is refused, a repeat trust says
     * already trusted, a repeat untrust says was not trusted, and p3, who never joined, is not
     * found.
     */
    @Test
    void trustAndUntrustAreKeptAcrossARestart() throws Exception {
        Game game = Game.start();
        String out = game.run("join p1", "join p2", "as p1 tomb trust p1", "as p1 tomb trust p2", "as p1 tomb trust p2",
                "as p1 tomb untrust p2", "as p1 tomb untrust p2", "as p1 tomb trust p2", "as p1 tomb trust p3");
        has(out, "[p1] You cannot trust yourself.\n[p1] p2 may now open your tombs.\n[p1] p2 may already open your tombs.\n"
                + "[p1] p2 may no longer open your tombs.\n[p1] p2 was not trusted.\n[p1] p2 may now open your tombs.\n"
                + "[p1] No player was found");
        // new Game() skips the folder wipe, so the trust saved by the first server is read back
        // and p2 is already trusted.
        has(new Game().run("join p1", "join p2", "as p1 tomb trust p2"), "[p1] p2 may already open your tombs.");
    }

    @Test
    void listAndTpAreForOperators() throws Exception {
        // The replace puts a third entry, in the_end, before the closing brackets, so p2 has
        // indexes 0, 1 and 2.
        Game game = Game.start("tombkeeper_tombs.json", tombs("p2", 2, "minecraft:overworld").replace("]}",
                ", {\"dimension\": \"minecraft:the_end\", \"x\": 1, \"y\": 2, \"z\": 3}]}"));
        // Before op, list and tp are hidden from p1 and read as unknown; after it, index 3 is past
        // the highest, 2 is the_end, which this server lacks, and -1 fails the minimum of 0.
        String out = game.run("join p1", "join p2", "join p3", "as p1 tomb list p2", "as p1 tomb tp p2", "op p1", "as p1 tomb list p3",
                "as p1 tomb list p2", "as p1 tomb tp p3", "as p1 tomb tp p2 3", "as p1 tomb tp p2 2", "as p1 tomb tp p2 -1");
        has(out, "[p1] Unknown or incomplete command: tomb list p2\n[p1] Unknown or incomplete command: tomb tp p2\n"
                + "[p1] p3 has no tombs.\n[p1] p2 has 3 tomb(s):\n[p1] #0: minecraft:overworld at 100, 64, 5\n"
                + "[p1] #1: minecraft:overworld at 101, 64, 5\n[p1] #2: minecraft:the_end at 1, 2, 3\n[p1] p3 has no tombs.\n"
                + "[p1] No tomb with that index; the highest is 2.\n[p1] That tomb's dimension does not exist.\n"
                + "[p1] Integer must not be less than 0, found -1");
        // Without an index tp goes to #0 and lands on the block's centre, so x 100 and z 5 become
        // 100.50 and 5.50.
        has(game.run("as p1 tomb tp p2", "inv p1", "as p1 tomb tp p2 1", "inv p1"), "minecraft:overworld 100.50 64.00 5.50",
                "minecraft:overworld 101.50 64.00 5.50");
    }

    /** 46 tombs make two pages; clearing the only tomb on page 2 goes back to page 1. */
    @Test
    void adminWindowPagesTeleportsAndClears() throws Exception {
        // Forty-six entries fill slots 0 to 44 on page 1 and leave one for page 2; the names file
        // gives p2's id the name p2, so heads are named though p2 never joined.
        Game game = Game.start("tombkeeper_tombs.json", tombs("p2", 46, "minecraft:overworld"),
                "tombkeeper_owner_names.json", "{\"" + id("p2") + "\": \"p2\"}");
        String out = game.run("join p1", "as p1 tomb admin", "op p1", "as p1 tomb admin");
        has(out, "[p1] Unknown or incomplete command: tomb admin\n[p1] window \"All Tombs\"\n  slot 0: 1 minecraft:player_head",
                "custom_name=p2, lore=ItemLore[lines=[minecraft:overworld, 100, 64, 5]]", "slot 44: 1 minecraft:player_head",
                "slot 49: 1 minecraft:paper {custom_name=Page 1 of 2}", "slot 53: 1 minecraft:arrow {custom_name=Next page}");
        lacks(out, "slot 45");
        // Slot 53 turns the page; slot 0 of page 2 is #45 at x 145, and clicking it teleports p1
        // there.
        out = game.run("click p1 53", "click p1 0", "inv p1");
        has(out, "slot 45: 1 minecraft:arrow {custom_name=Previous page}", "Page 2 of 2", "minecraft:overworld 145.50 64.00 5.50");
        // No block stands at the seeded spot, so the right click on page 2's slot 0 only drops the
        // entry; page 2 empties and the window falls back to one page.
        has(game.run("click p1 45", "click p1 53", "click p1 0 1", "join p2", "as p1 tomb list p2"), "Page 1 of 2",
                "[p1] That tomb was already gone; it is off the list now.", "Page 1 of 1", "p2 has 45 tomb(s)");
    }

    @Test
    void aRightClickInTheAdminWindowClearsAStandingTomb() throws Exception {
        Game game = Game.start();
        // p2's death puts its tomb at 0 64 0 with the foot at 0 64 1, and it fills slot 0 of the
        // window.
        game.run("join p1", "op p1", "join p2", "give p2 diamond 5", "kill p2", "respawn p2", "as p1 tomb admin");
        String out = game.run("click p1 0 1", "block 0 64 0", "block 0 64 1", "entities", "tomb list p2");
        has(out, "[p1] Tomb cleared: its items lie on the ground.\n[p1] window \"All Tombs\"\n  slot 49", "minecraft:air\nminecraft:air",
                "minecraft:item at minecraft:overworld 0.50 64.50 0.50 5 minecraft:diamond", "p2 has no tombs");
        // The window redraws with no head left, and the text display above the tomb is gone too.
        lacks(out, "player_head", "text_display");
    }
}
