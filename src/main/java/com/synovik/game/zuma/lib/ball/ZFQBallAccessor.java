/*
 * Adapter that lets the Universal Tween Engine animate a ZFQBall. getValues reports a tween type's
 * start values and how many there are, and setValues writes the interpolated values back through
 * the ball's setters. X and Y tween one coordinate. The XY types tween position plus angle, and
 * the XYR and D types also tell the ball's engine to update the next ball.
 */
package com.synovik.game.zuma.lib.ball;

import aurelienribon.tweenengine.TweenAccessor;

import com.synovik.game.zuma.lib.engine.ZFQRollEngine;

public class ZFQBallAccessor implements TweenAccessor<ZFQBall> {
    public final static int POSITION_X = 1;
    public final static int POSITION_Y = 2;
    public final static int POSITION_XY = 3;
    public final static int POSITION_XY_ALL = 33;
    public final static int POSITION_XY_ALL_ND = 34;
    public final static int POSITION_XYR = 4;//射击过程使用 带角度
    public final static int POSITION_D = 44;

    @Override
    public int getValues(ZFQBall target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case POSITION_XY:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                returnValues[2] = 90;
                return 3;

            // Reports two values, but only the second is written here, holding the angle.
            case POSITION_D:
                returnValues[1] = target.getDegress();
                return 2;

            case POSITION_XYR:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                returnValues[2] = target.getDegress();
                return 3;

            case POSITION_XY_ALL:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                returnValues[2] = 90;
                return 3;

            // Starts from the ball's own angle, so a target with that angle leaves it unturned.
            case POSITION_XY_ALL_ND:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                returnValues[2] = target.getDegress();
                return 3;

            case POSITION_X:
                returnValues[0] = target.getX();
                return 1;
            case POSITION_Y:
                returnValues[0] = target.getY();
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public void setValues(ZFQBall target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case POSITION_X:
                target.setX(newValues[0]);
                break;
            case POSITION_Y:
                target.setY(newValues[0]);
                break;
            case POSITION_XY:
                target.setBallXY(newValues);
                break;

            case POSITION_XYR:
                target.setBallXY(newValues);
                ZFQRollEngine engine = target.getEngine();
                if (engine != null) engine.nextBallUpdatePos(target);
                break;
            case POSITION_XY_ALL:
            case POSITION_XY_ALL_ND:
                target.setBallXYAll(newValues);
                break;
            case POSITION_D:
                // Ignores newValues. It needs an engine, since getEngine returns null after reset.
                target.getEngine().nextBallUpdatePos(target);
                break;
            default:
                break;
        }
    }
}
