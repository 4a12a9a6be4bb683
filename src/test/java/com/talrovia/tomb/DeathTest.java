/*
 * Checks what a death does through Game's server: what goes into the tomb and what stays out, the
 * compass given on respawn, eviction past the per-player limit, the ghost period against mob
 * damage, and where the tomb is placed.
 */
package com.talrovia.tomb;

import static com.talrovia.tomb.Game.has;
import static com.talrovia.tomb.Game.lacks;
import static com.talrovia.tomb.Game.tombs;

import org.junit.jupiter.api.Test;

class DeathTest {
    @Test
    void deathPutsItemsArmourAndXpIntoATombButKeepsTheCompassOut() throws Exception {
        Game game = Game.start();
        // The first death fills 0 64 0 and leaves p1 holding a compass, so the second death must
        // place its tomb elsewhere.
        game.run("join p1", "give p1 diamond 5", "kill p1", "respawn p1");
        String out = game.run("give p1 stone 3", "equip p1 head iron_helmet", "equip p1 offhand shield", "xp p1 100",
                "hurt p1 30 fall", "inv p1", "data -1 64 0", "block -1 64 1", "entities", "tomb list p1");
        // Main slots come first, then offhand, then armour, and all 100 xp is stored; the compass
        // is dropped as an item instead of stored.
        has(out, "[p1] Your items and xp are kept in a tomb near where you died.", "xp 0,",
                "StoredXp=100", "Items=[3 minecraft:stone, 1 minecraft:shield, 1 minecraft:iron_helmet]",
                "tombkeeper:tomb[facing=south,part=foot]", "text_display at minecraft:overworld -0.50 65.40 1.00 text \"p1 fell from a high place\"",
                "minecraft:item at minecraft:overworld 0.50 64.50 0.50 1 tombkeeper:tomb_compass", "#1: minecraft:overworld at -1, 64, 0");
        lacks(out, "slot 0:", "head:", "offhand:");

        // A totem in the offhand saves p1, so nothing moves and the stone stays in slot 1.
        game.run("respawn p1", "give p1 stone", "equip p1 offhand totem_of_undying");
        has(game.run("hurt p1 30 fall", "inv p1"), "p1 was saved by a totem", "slot 1: 1 minecraft:stone");
    }

    /** One eviction a death, the oldest first; a limit of 0 evicts nothing. */
    @Test
    void overTheLimitTheOldestEntryIsEvicted() throws Exception {
        // Entries at x 100 to 103 plus the new one make five; one eviction removes x 100, leaving
        // four with the new tomb as #3, still over the limit of 3.
        Game game = Game.start("tombkeeper_tombs.json", tombs("p1", 4, "minecraft:overworld"));
        has(game.run("join p1", "give p1 diamond", "kill p1", "tomb list p1"), "[p1] You have more than 3 tombs", "p1 has 4 tomb(s)",
                "#0: minecraft:overworld at 101, 64, 5", "#3: minecraft:overworld at 0, 64, 0");

        // With the limit 0 nothing is evicted: 4 + 1 = 5.
        game = Game.start("tombkeeper.json", "{\"maxTombsPerPlayer\": 0}", "tombkeeper_tombs.json", tombs("p1", 4, "minecraft:overworld"));
        String out = game.run("join p1", "give p1 diamond", "kill p1", "tomb list p1");
        has(out, "p1 has 5 tomb(s)");
        lacks(out, "more than");
    }

    @Test
    void respawnGivesACompassThatNamesTheTomb() throws Exception {
        Game game = Game.start();
        // The compass's lodestone target is the tomb's head, 5 64 9, and using it names that spot;
        // a compass got any other way tracks nothing.
        has(game.run("join p3", "tp p3 5 64 9", "give p3 diamond", "kill p3", "inv p3", "respawn p3", "inv p3", "use p3"),
                "slot 0: 1 tombkeeper:tomb_compass {lodestone_tracker=LodestoneTracker[target=Optional[minecraft:overworld 5 64 9]",
                "[p3] Your tomb is at 5, 64, 9.");
        has(game.run("join p4", "give p4 tombkeeper:tomb_compass", "use p4"), "[p4] This compass points to no tomb.");
    }

    @Test
    void ghostPeriodShieldsFromMobsUntilTheTombIsFoundOrTimeRunsOut() throws Exception {
        Game game = Game.start();
        // With the default 60 seconds a mob hit is cancelled while a fall hit lands, 20 to 15;
        // opening the tomb ends the period, so the next mob hit takes 15 to 10.
        has(game.run("join p5", "give p5 diamond", "kill p5", "respawn p5", "hurt p5 5 mob", "hurt p5 5 fall", "open p5 0 64 1", "hurt p5 5 mob"),
                "[p5] You are a ghost for 60 seconds: mobs cannot hurt you.", "p5 took no damage\np5 health 15.0",
                "[p5] You found your tomb: you are no longer a ghost.", "p5 health 10.0");

        game.run("join p6", "tp p6 20 64 20", "give p6 diamond", "kill p6", "respawn p6");
        // 60 seconds are 1200 ticks: after 1199 the mob hit still does nothing, and on the 1200th
        // the period ends and the hit lands.
        lacks(game.run("tick 1199", "hurt p6 5 mob"), "over", "health");
        has(game.run("tick", "hurt p6 5 mob"), "[p6] Your ghost period is over.", "p6 health 15.0");
    }

    /** The nearest safe spot, the foot toward the player's facing; fluids refused; the surface, or the death spot itself. */
    @Test
    void tombSpotSearch() throws Exception {
        Game game = Game.start();
        // Facing east puts the head at the death spot and the foot one block east.
        game.run("join p1", "tp p1 10 64 10 minecraft:overworld east", "give p1 diamond", "kill p1");
        has(game.run("block 10 64 10", "block 11 64 10"), "tomb[facing=east,part=head]\ntombkeeper:tomb[facing=east,part=foot]");

        // Water at the death spot is refused, so the head goes one block west to 19 64 20.
        game.run("setblock 20 64 20 water", "respawn p1", "tp p1 20 64 20", "give p1 diamond", "kill p1");
        has(game.run("block 20 64 20", "block 19 64 20"), "minecraft:water\ntombkeeper:tomb[facing=south,part=head]");

        // A death at y -80 in the_nether puts the tomb on the surface, at y 64.
        game.run("respawn p1", "tp p1 30 -80 30 minecraft:the_nether", "give p1 diamond", "kill p1");
        has(game.run("tomb list p1"), "minecraft:the_nether at 30, 64, 30");

        // With stone on all four sides of the surface spot 40 64 40, the tomb stands at the death
        // spot, 40 -80 40.
        game.run("respawn p1", "setblock 40 64 39 stone", "setblock 40 64 41 stone", "setblock 39 64 40 stone",
                "setblock 41 64 40 stone", "tp p1 40 -80 40", "give p1 diamond", "kill p1");
        has(game.run("block 40 -80 40", "block 40 -80 41"), "tomb[facing=south,part=head]\ntombkeeper:tomb[facing=south,part=foot]");
    }
}
