/*
 * Draws the current frame of the animation, skipping while updateTime is still negative, and
 * places it with Tool.centerTop at the actor position while type is 0.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SimpleOrgAnimation extends SimpleAnimation {
    private int type = 0;

    public SimpleOrgAnimation(Animation animation) {
        super(animation);
    }

    @Override
    public void render(Batch batch) {
        if (updateTime < 0) {
            return;
        }

        Sprite sprite = (Sprite) animation.getKeyFrame(updateTime, this.getLoop());

        if (0 == type) {
            Tool.centerTop(sprite, getX(), getY());
        }
        sprite.draw(batch);
    }
}
