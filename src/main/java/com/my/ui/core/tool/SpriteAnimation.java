/*
 * Wraps a single sprite as a BaseAnimation and draws it centred on the actor position.
 * getRectangle returns the sprite's own bounding box, so it follows the sprite's current
 * placement.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;

/***
 * 方位为矩形的中心点
 */
public class SpriteAnimation extends BaseAnimation {
    protected Sprite sprite;
    
    public SpriteAnimation(Sprite sprite) {
        this.sprite = sprite;
    }
    
    @Override
    public void reset() {
    	super.reset();
    }
    
    @Override
    public void render(Batch batch) {
        Tool.center(sprite, getX(), getY());
        sprite.draw(batch);
    }
    
    public Rectangle getRectangle() {
    	return sprite.getBoundingRectangle();
    }
    
}
