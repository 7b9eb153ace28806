/*
 * Holds game-wide score and combo counters in static fields, so all callers share one set. reset()
 * must run before any scoring, because it sets ballSpeed to 10; before that ballSpeed is 0 and
 * computeScore returns 0. incrementCombo and updateMultiplier keep maxCombo and maxMultiplier as
 * running peaks.
 */
package com.synovik.game.zuma.main.state;

public class GameStats {

    /**
     * Points per ball, and the multiplier in both computeScore formulas.
     */
    private static int ballSpeed;
    private static int combo;
    private static int maxCombo;
    private static int pendingBonus;
    private static int maxMultiplier;
    private static int score;
    private static int popCount;
    private static int bonus;
    public static void reset() {
        ballSpeed = 10;
        combo = 0;
        maxCombo = 0;
        pendingBonus = 0;
        maxMultiplier = 0;
        score = 0;
        popCount = 0;
        bonus = 0;
    }

    // 计算本次得分并累加到总分
    public static int computeScore(int popCount, int chainLength) {
        // Uses the popCount parameter, not the field. With ballSpeed 10, 3 balls and combo 2,
        // chainLength 0 gives 30 + 20 = 50; chainLength 2 gives 10*3*3 = 90 and raises
        // maxMultiplier to at least 2.
        int earned;
        if (chainLength == 0) {
            earned = ballSpeed * popCount + combo * ballSpeed;
        } else {
            earned = ballSpeed * popCount * (chainLength + 1);
            if (maxMultiplier < chainLength) {
                maxMultiplier = chainLength;
            }
        }
        score += earned;
        return earned;
    }

    /**
     * Also clears pendingBonus, while maxCombo keeps its peak.
     */
    public static void resetCombo() {
        combo = 0;
        pendingBonus = 0;
    }

    public static void resetPendingBonus() {
        pendingBonus = 0;
    }

    public static int getCombo() {
        return combo;
    }

    public static int getScore() {
        return score;
    }

    public static int getBonus() {
        return bonus;
    }

    public static int getMaxMultiplier() {
        return maxMultiplier;
    }

    public static int getMaxCombo() {
        return maxCombo;
    }

    public static int getPopCount() {
        return popCount;
    }

    /**
     * maxCombo only rises here; only reset() lowers it.
     */
    public static void incrementCombo() {
        combo++;
        if (maxCombo < combo) {
            maxCombo = combo;
        }
    }

    public static void updateMultiplier(int chainLength) {
        if (maxMultiplier < chainLength) {
            maxMultiplier = chainLength;
        }
    }

    public static void incrementPopCount() {
        popCount++;
    }

    public static void addScore(int points) {
        score += points;
    }
}
