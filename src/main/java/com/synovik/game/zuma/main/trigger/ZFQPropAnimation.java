/*
 * Shows a fading icon over a prop ball. setBall picks one of eight sprites by the ball's prop type
 * and copies the ball's color, and render draws that sprite centered on the ball's position.
 * isFinished shrinks and fades the sprite until its scale falls to 0.2. setBall must run before
 * render, which reads the ball, and reset restores the scale, timer and alpha so the object can be
 * reused.
 */
package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.my.ui.core.tool.BaseAnimation;
import com.my.ui.core.tool.Tool;
import com.synovik.game.zuma.lib.ball.ZFQBall;

public class ZFQPropAnimation extends BaseAnimation {

    private static final int PROP_NUMBER = 8;
    private ZFQBall propBall;
    /**
     * Indexed by propId, 0 to 7, in the order of the constructor's arguments.
     */
    private Sprite[] propSprites = new Sprite[PROP_NUMBER];
    private int propId = 0;
    private Color propColor = new Color(Color.WHITE);
    private float scale = 2f;
    private float updateTime = 0;
    /**
     * A fade step is taken each time the accumulated time exceeds this value, 1/30 s.
     */
    private static final float SUM_TIME = 1f / 30f;

    public ZFQPropAnimation(Sprite backSprite, Sprite aimSprite, Sprite slowSprite, Sprite arrowSprite, Sprite clearSprite, Sprite lightSprite, Sprite pauseSprite, Sprite bombSprite) {
        propSprites[0] = backSprite;
        propSprites[1] = aimSprite;
        propSprites[2] = slowSprite;
        propSprites[3] = arrowSprite;
        propSprites[4] = clearSprite;
        propSprites[5] = lightSprite;
        propSprites[6] = pauseSprite;
        propSprites[7] = bombSprite;
    }

    public void setBall(ZFQBall propball) {
        propBall = propball;
        ZFQBall.PROP_TYPE type = propball.getPropType();
        // ArrowBall, UniversalProp and LightBall return before the color copy, so propColor and
        // the sprite tint keep their previous values, white on a new animation. UniversalProp and
        // the default case also keep the previous propId.
        switch (type) {
            case LightBombProp:
                propId = 5;
                break;
            case PauseProp:
                propId = 6;
                break;
            case ArrowProp:
                propId = 3;
                break;
            case BombProp:
                propId = 7;
                break;
            case ArrowBall:
                propId = 3;
                return;
            case UniversalProp:
                return;
            case SlowProp:
                propId = 2;
                break;
            case LightBall:
                propId = 4;
                return;
            case AimProp:
                propId = 1;
                break;
            case BackProp:
                propId = 0;
                break;
            case ClearAllColorProp:
                propId = 4;
                break;
            default:
                break;
        }
        propColor = propBall.getBallColor().cpy();
        propSprites[propId].setColor(propColor);
    }

    @Override
    public void render(Batch batch) {
        // The color is reapplied on every frame, so the alpha lowered in isFinished shows up in
        // the draw.
        Tool.center(propSprites[propId], propBall.getX(), propBall.getY());
        propSprites[propId].setScale(scale);
        propSprites[propId].setColor(propColor);
        propSprites[propId].draw(batch);
    }

    @Override
    public boolean isFinished(float dt) {
        updateTime += dt;
        // The timer restarts at 0 instead of subtracting SUM_TIME, so leftover time is dropped.
        // Going from scale 2 down to 0.2 takes about 90 steps of 0.02, so the fade lasts at least
        // about 3 s, and by then alpha has dropped by about 0.9.
        if (updateTime > SUM_TIME) {
            updateTime = 0;
            scale -= 0.02f;
            propColor.a -= 0.01f;
        }
        return scale <= 0.2f;
    }

    @Override
    public void reset() {
        // propColor is replaced on the next setBall, except in the early-return cases, which
        // keep its color, so only its faded alpha is restored here.
        super.reset();
        scale = 2;
        updateTime = 0;
        propColor.a = 1;
    }
}
