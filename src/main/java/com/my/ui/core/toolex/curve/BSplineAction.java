/*
 * Moves the action's actor along a closed cubic B-spline over the action's duration. Each update
 * samples the spline at the eased percent into one reused vector. It then sets the actor's
 * position there, or passes the point to Tool.center when centerPos is set.
 */
package com.my.ui.core.toolex.curve;

import com.badlogic.gdx.math.BSpline;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.my.ui.core.tool.Tool;

/**
 * B样曲线action
 */
public class BSplineAction extends TemporalAction {
    private final Vector2 temp = new Vector2();
    private BSpline<Vector2> bezier;
    private boolean centerPos = false;

    public BSplineAction(float duration, Interpolation interpolation, Vector2 ...points) {
        super(duration, interpolation);
        // Degree 3 with continuous set to true, so the spline wraps around and the path at percent
        // 1 joins the path at percent 0.
        bezier = new BSpline<Vector2>(points, 3, true);
    }

    @Override
    protected void update(float percent) {
        bezier.valueAt(temp, percent);
        if (centerPos) Tool.center(actor, temp.x, temp.y);
        else actor.setPosition(temp.x, temp.y);
    }

    public void setCenterPos(boolean centerPos) {
        this.centerPos = centerPos;
    }
}
