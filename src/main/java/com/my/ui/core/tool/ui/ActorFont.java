/*
 * Draws a SpriteFont as a scene2d widget with a fixed 110 by 110 preferred size, placing the font
 * at the widget's position on every draw. When a DigAnimation is attached, each draw first copies
 * its getPreScore value into the font, so the shown number follows the animation without other
 * calls.
 */
package com.my.ui.core.tool.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.my.ui.core.tool.DigAnimation;
import com.my.ui.core.tool.SpriteFont;

public class ActorFont extends Widget {

    private SpriteFont font;

    private DigAnimation digAnimation;

    public ActorFont(SpriteFont font) {
        this.font = font;
    }

    public SpriteFont getFont() {
        return font;
    }

    public void setFont(SpriteFont font) {
        this.font = font;
    }

    public DigAnimation getDigAnimation() {
        return digAnimation;
    }

    @Override
    public float getPrefHeight() {
        return 110;
    }

    @Override
    public float getPrefWidth() {
        return 110;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // With no animation attached, the font keeps whatever number was last set on it.
        if (digAnimation != null) {
            font.setNumber(digAnimation.getPreScore());
        }
        font.setPosition(getX(), getY());
        font.render(batch);
    }

    public void setDigAnimation(DigAnimation digAnimation) {
        this.digAnimation = digAnimation;
    }
}
