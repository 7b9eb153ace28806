/*
 * Connects UiSprite to the Universal Tween Engine. The tween manager calls getValues to read a
 * sprite's current floats for a tween type, interpolates them, and then passes the new floats to
 * setValues on each step. Each type constant fixes how many slots are used. X, Y and A use one
 * slot, XY uses two, and XYR uses three: x, y and scale.
 */
package com.my.ui.core.tool;

import aurelienribon.tweenengine.TweenAccessor;

public class UiSpriteAccessor implements TweenAccessor<UiSprite> {
    public static final int POSITION_XY = 3;
    public static final int POSITION_X = 1;
    public static final int POSITION_Y = 2;
    public static final int POSITION_XYR = 4;
    public static final int POSITION_A = 11;
    @Override
    public int getValues(UiSprite target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case POSITION_X:
                returnValues[0] = target.getX();
                return 1;
            case POSITION_Y:
                returnValues[0] = target.getY();
                return 1;
            case POSITION_XY:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                return 2;
            case POSITION_XYR:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                // Only the X scale is read. setValues writes the single value back through
                // setScale, so the tween drives scale as one number.
                returnValues[2] = target.getScaleX();
                return 3;
            case POSITION_A:
                returnValues[0] = target.getColor().a;
                return 1;
            // An unknown type returns -1, and setValues ignores it.
            default: return -1;
        }
    }

    @Override
    public void setValues(UiSprite target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case POSITION_X:
                target.setX(newValues[0]);
                break;
            case POSITION_Y:
                target.setY(newValues[0]);
                break;
            case POSITION_XY:
                target.setX(newValues[0]);
                target.setY(newValues[1]);
                break;
            case POSITION_XYR:
                target.setX(newValues[0]);
                target.setY(newValues[1]);
                target.setScale(newValues[2]);
                break;
            case POSITION_A:
                target.setAlpha(newValues[0]);
                break;
        }
    }
}
