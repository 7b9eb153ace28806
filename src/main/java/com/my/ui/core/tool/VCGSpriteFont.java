/*
 * Extends SpriteFont so it can show one of four prefix sprites (slow, pause, back, add) in place
 * of, or next to, its text. setSlow, setBack and setPause each hide the text, call setShowPrefix,
 * point prefixSprite at the matching sprite and force CENTER layout. setScore does the same with
 * the add sprite, but turns the text back on and uses CENTER_SCALE. The sprites must be assigned
 * through their setters before these mode calls, because prefixSprite only copies the reference
 * held at that moment, which is null if unset. reset restores CENTER layout so the font can be
 * reused.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class VCGSpriteFont extends SpriteFont {

    private Sprite slowSprite;
    private Sprite pauseSprite;
    private Sprite backSprite;
    private Sprite addSprite;

    private String cacheComboString;
    private String cachechainString;

    private boolean slow = false;
    private boolean pause = false;
    private boolean back = false;
    private boolean score = false;

    /**
     * Copies another SpriteFont, then always starts in CENTER layout regardless of the source.
     */
    public VCGSpriteFont(SpriteFont other) {
        super(other);
        showType = SpriteFontShowType.CENTER;
    }

    @Override
    public void setScale(float scale) {
        // Only the add sprite follows the font's scale, matching setScore's CENTER_SCALE layout.
        // The slow, pause and back sprites keep their own scale.
        super.setScale(scale);
        if(addSprite != null) {
            addSprite.setScale(scale);
        }
    }

    public void setSlowSprite(Sprite slowSprite) {
        this.slowSprite = slowSprite;
    }

    public void setBackSprite(Sprite backSprite) {
        this.backSprite = backSprite;
    }

    public void setPauseSprite(Sprite pauseSprite) {
        this.pauseSprite = pauseSprite;
    }

    @Override
    public void reset() {
        // Clears slow, pause and back but leaves score unchanged, so isScore-style state set by
        // setScore survives a reset.
        super.reset();
        slow = false;
        pause = false;
        back = false;
        showType = SpriteFontShowType.CENTER;
        this.updateColor(1);
    }

    @Override
    public void setColor(Color color) {
        super.setColor(color);
    }

    @Override
    public void render(Batch batch) {
        super.render(batch);
    }


    public void setSlow() {
        slow = true;
        showfont = false;
        setShowPrefix();
        prefixSprite = slowSprite;
        showType = SpriteFontShowType.CENTER;
    }

    public void setScore() {
        score = true;
        showfont = false;
        setShowPrefix();
        prefixSprite = addSprite;
        showType = SpriteFontShowType.CENTER_SCALE;
        // Text is turned back on after the prefix is set up, so score mode ends with both the text
        // and the add prefix enabled.
        showfont = true;
    }

    public void setBack() {
        back = true;
        showfont = false;
        setShowPrefix();
        prefixSprite = backSprite;
        showType = SpriteFontShowType.CENTER;
    }

    public void setPause() {
        pause = true;
        showfont = false;
        setShowPrefix();
        prefixSprite = pauseSprite;
        showType = SpriteFontShowType.CENTER;
    }

    /**
     * Reports the inherited prefix flag rather than any of the mode flags in this class.
     */
    public boolean isShowPrefix() {
        return prefix;
    }

    public Sprite getAddSprite() {
        return addSprite;
    }

    public void setAddSprite(Sprite addSprite) {
        this.addSprite = addSprite;
    }

    public String getCacheComboString() {
        return cacheComboString;
    }

    public void setCacheComboString(String cacheComboString) {
        this.cacheComboString = cacheComboString;
    }

    public String getCachechainString() {
        return cachechainString;
    }

    public void setCachechainString(String cachechainString) {
        this.cachechainString = cachechainString;
    }

    public boolean isSlow() {
        return slow;
    }

    /**
     * Changes only the flag. Unlike setSlow(), it does not hide the text or switch the prefix
     * sprite.
     */
    public void setSlow(boolean slow) {
        this.slow = slow;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public boolean isBack() {
        return back;
    }

    public void setBack(boolean back) {
        this.back = back;
    }

    public Sprite getSlowSprite() {
        return slowSprite;
    }

    public Sprite getPauseSprite() {
        return pauseSprite;
    }

    public Sprite getBackSprite() {
        return backSprite;
    }
}
