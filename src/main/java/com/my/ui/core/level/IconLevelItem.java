/*
 * Holds one level's number, stars, score, open flag and unlock flag as plain fields. Every field
 * starts at zero or false, and only the open flag can be read back through this class.
 */
package com.my.ui.core.level;

/**
 * One level as IconLevelManager keeps it.
 */
public class IconLevelItem {
    private int id;
    private int stars;
    private int score;
    private boolean open;
    private boolean needUnlock;

    public void setId(int id) {
        this.id = id;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setNeedUnlock(boolean needUnlock) {
        this.needUnlock = needUnlock;
    }
}
