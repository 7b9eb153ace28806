/*
 * Base for poolable animations drawn through a Batch. Subclasses supply render. This class holds
 * position, depth, scale, color, loop and timing values, sound and message ids, a hit flag, and a
 * finish flag with an optional AnimationFinish listener. Because it implements Pool.Poolable,
 * reset returns an instance to a reusable state, taking loop, delay and msgDelay from an attached
 * XmlAnimation when there is one.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.ai.msg.Telegraph;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.animation.XmlAnimation;

public abstract class BaseAnimation implements Pool.Poolable {

	protected Color animationColor;
	protected float scale = 1;
	public int depth = 0;
	private boolean loop = false;
	// 这个动画存在的时间
	protected float existLifeTime = 9999;
	private boolean hit = false;
	private float arg1 = 0;
	public int soundid = -1;
	/**
	 * Copy of the id given to setSound, so reset can restore soundid after callers change the
	 * public field directly.
	 */
	private int soundBak = -1;
	public int msgId = -1;
	// 动画的显示信息的间隔
	public float msgDelay = 0;
	// 动画的延迟
	public float delay = 0;
	public boolean manual = false;
	public Actor actor;
	public Pool pool;
	public XmlAnimation xml;
	public Telegraph agentTarget;

	public BaseAnimation() {
	}

	protected float x;
	protected float y;

	public BaseAnimation(float x, float y, int depth, AnimationFinish listen) {
		this.x = x;
		this.y = y;
		this.depth = depth;
		this.listen = listen;
	}

	public void setColor(Color color) {
		this.animationColor = color;
	}

	public int getSound() {
		return soundid;
	}

	public void setSound(int id) {
		this.soundid = id;
		this.soundBak = id;
	}

	public Color getColor() {
		return animationColor;
	}

	public boolean getLoop() {
		return loop;
	}

	public Color getFontColor() {
		return animationColor;
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	public void setDepth(int dept) {
		this.depth = dept;
	}

	public void setListen(AnimationFinish listen) {
		this.listen = listen;
	}

	public AnimationFinish getListen() {
		return listen;
	}

	public int getDepth() {
		return depth;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void updateColor(float delta) {

	}

	private boolean finish;

	public void setDead(boolean isDead) {

	}

	public void setFinish(boolean isfinish) {
		this.finish = isfinish;
	}

	/**
	 * The base ignores delta and only reports the flag set by setFinish.
	 */
	public boolean isFinished(float delta) {
		return this.finish;
	}

	public abstract void render(Batch spriteBatch);

	public boolean getFinished() {
		return this.finish;
	}

	public AnimationFinish listen;

	/**
	 * reset leaves position, scale, color, arg1, xml and pool as they are; only the fields
	 * assigned below change.
	 */
	@Override
	public void reset() {
		if (xml != null) {
			loop = xml.loop;
			delay = xml.delay;
			msgDelay = xml.msgDelay;
		} else {
			loop = false;
			delay = 0;
		}
		manual = false;
		hit = false;
		soundid = soundBak;
		depth = 0;
		actor = null;
		this.finish = false;
		this.listen = null;
		existLifeTime = 9999;
		agentTarget = null;
	}

	public void setHit(boolean isHit) {
		this.hit = isHit;
	}

	public boolean isHit() {
		return this.hit;
	}

	public void setLoopTime(float time) {
		this.existLifeTime = time;
	}

	public float getArg1() {
		return arg1;
	}

	public void setArg1(float arg1) {
		this.arg1 = arg1;
	}

}
