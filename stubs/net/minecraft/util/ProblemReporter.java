// Stand-in for Minecraft (not the game's code).
package net.minecraft.util;

public interface ProblemReporter {
    ProblemReporter DISCARDING = new ProblemReporter() {};
}
