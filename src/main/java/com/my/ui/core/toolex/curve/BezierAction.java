/*
 * Moves the action's actor along a libGDX Bezier curve as a timed scene2d action. Each constructor
 * builds the curve once from its control points, and update samples it at the eased percent into
 * one shared scratch vector. That point goes to setPosition, or to Tool.center when centerPos is
 * set. debugDraw plots the same curve as dots through a lazily created ShapeRenderer, reusing the
 * same scratch vector.
 */
package com.my.ui.core.toolex.curve;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.my.ui.core.tool.Tool;

/**
 * 贝塞尔曲线action
 */
public class BezierAction extends TemporalAction {
    private final Vector2 temp = new Vector2();
    private boolean centerPos = false;

    ShapeRenderer shapeRenderer;


    private Bezier<Vector2> bezier;

    public BezierAction(float duration, Interpolation interpolation, Vector2[] points) {
        super(duration, interpolation);
        bezier = new Bezier<Vector2>(points);
    }

    public BezierAction(float duration, Vector2 start, Vector2 control, Vector2 end) {
        // With no interpolation passed, percent grows linearly with elapsed time.
        super(duration);
        bezier = new Bezier<Vector2>(start, control, end);
    }

    public BezierAction(float duration, Vector2 start, Vector2 control, Vector2 end, Interpolation interpolation) {
        super(duration, interpolation);
        bezier = new Bezier<Vector2>(start, control, end);
    }

    public BezierAction(float duration, Vector2 start, Vector2 control1, Vector2 control2, Vector2 end, Interpolation interpolation) {
        super(duration, interpolation);
        bezier = new Bezier<Vector2>(start, control1, control2, end);
    }

    public BezierAction(float duration, Vector2 start, Vector2 control1, Vector2 control2, Vector2 end) {
         // A null interpolation makes the cubic form run at a linear rate, like the three-point
         // constructor without interpolation.
         this(duration, start, control1, control2, end, null);
    }



    @Override
    protected void update(float percent) {
        bezier.valueAt(temp, percent);
        if (centerPos) Tool.center(actor, temp.x, temp.y);
        else actor.setPosition(temp.x, temp.y);
    }

    public void debugDraw(Camera camera)
    {
        // Created on the first call and kept for later calls on this action.
        if (shapeRenderer == null) shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Point);
        // Samples t = 0.00, 0.01 … 0.99, so 100 dots are drawn and the end point at t = 1 is not.
        for (int i = 0; i < 100; i++) {
            // valueAt overwrites temp, so x and y come from two evaluations at the same t.
            shapeRenderer.point(bezier.valueAt(temp, i*0.01f).x, bezier.valueAt(temp, i*0.01f).y, 0.0f);
        }
        shapeRenderer.end();
    }

    public void setCenterPos(boolean centerPos) {
        this.centerPos = centerPos;
    }
}
