/*
 * Moves an actor along a Bezier curve built from two, three, four or any number of control points,
 * over a timed scene2d action. TemporalAction calls update with the interpolated progress. update
 * samples the curve into a scratch vector and applies it either as the actor's lower-left position
 * or, after setCenterPos(true), through Tool.center. debugDraw plots the same curve, so it can be
 * called each frame while tuning a path.
 */
package com.my.ui.core.toolex;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.my.ui.core.tool.Tool;

/**
 * 贝塞尔曲线移动
 */
public class BezierAction extends TemporalAction {
	
	/**
	 * Scratch vector shared by update and debugDraw, so both overwrite it and no vector is
	 * allocated per frame.
	 */
	private final Vector2 temp = new Vector2();
	private boolean centerPos = false;
	private Bezier<Vector2> bezier;
	
	/**
	 * Created on the first debugDraw call and reused on later calls.
	 */
	ShapeRenderer shapeRenderer;
	
	public BezierAction(float duration, Interpolation interpolation, Vector2[] points) {
		super(duration, interpolation);
		
		bezier = new Bezier<Vector2>(points);
	}

	public BezierAction(float duration, Vector2 p0, Vector2 p1, Vector2 p2) {
		super(duration);
		
		bezier = new Bezier<Vector2>(new Vector2[] {p0, p1, p2});
	}
	
	public BezierAction(float duration, Vector2 p0, Vector2 p1, Vector2 p2, Interpolation interpolation) {
		super(duration,interpolation);
		
		bezier = new Bezier<Vector2>(new Vector2[] {p0, p1, p2});
	}
	
	public BezierAction(float duration, Vector2 p0, Vector2 p1, Vector2 p2, Vector2 p3) {
		// A null interpolation gives linear progress, because TemporalAction only applies an
		// interpolation when one is set.
		this(duration,p0, p1, p2, p3, null);
	}
	
	public BezierAction(float duration, Vector2 p0, Vector2 p1, Vector2 p2, Vector2 p3, Interpolation interpolation) {
		super(duration,interpolation);
		
		bezier = new Bezier<Vector2>(new Vector2[] {p0, p1, p2, p3});
	}

	protected void update(float percent) {
		bezier.valueAt(temp, percent);
		if (centerPos) {
			Tool.center(actor,temp.x,temp.y);
		}else {
			actor.setPosition(temp.x, temp.y);
		}
	}
	
	public void debugDraw(Camera camera) {
		if (shapeRenderer == null) {
			shapeRenderer = new ShapeRenderer();
		}
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Point);
		// Draws 100 samples at t = 0, 0.01 … 0.99. Each point evaluates the curve twice into temp,
		// reading x from one call and y from the other.
		for (int i = 0; i < 100; i++) {
			shapeRenderer.point(bezier.valueAt(temp, i*0.01f).x, bezier.valueAt(temp, i*0.01f).y, 0);
		}
		shapeRenderer.end();
	}

	public void setCenterPos(boolean centerPos) {
		this.centerPos = centerPos;
	}
}
