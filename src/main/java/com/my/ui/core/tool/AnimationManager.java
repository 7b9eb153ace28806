/*
 * Keeps a fixed table of 21 managers picked by index, each with its own list of BaseAnimation and
 * its own TweenManager. Each frame the static allUpdate and allRender visit every manager. update
 * first advances the tweens, then removes each finished animation, calls its listener with its
 * depth, and returns it to the pool if one is set. MoveTo, MoveToEx and Action start tweens whose
 * completion marks the animation dead and finished, so a later update removes it. An animation
 * must be added with addAnimation or addSimpleAnimation before update and render will see it.
 */
package com.my.ui.core.tool;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Pool;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 动画管理者
 * 
 */
public class AnimationManager {

	public static final int DEFAULT_ANIMATIONS = 0;
	// 金币动画
	public static final int COIN_ANIMATIONS = 1;
	public static final int DIG_ANIMATIONS = 2;
	public static final int DIG2_ANIMATIONS = 3;
	public static final int PROP_ANIMATIONS = 4;

	// 爆炸的动画
	public static final int BOMB_ANIMATIONS = 5;

	public static final int POOL_0 = 0;
	public static final int POOL_1 = 1;
	public static final int POOL_2 = 2;
	public static final int POOL_3 = 3;
	public static final int POOL_4 = 4;
	public static final int POOL_5 = 5;
	public static final int POOL_6 = 6;
	public static final int POOL_7 = 7;
	public static final int POOL_8 = 8;
	public static final int POOL_9 = 9;
	public static final int POOL_10 = 10;
	public static final int POOL_11 = 11;
	public static final int POOL_12 = 12;
	public static final int POOL_13 = 13;
	public static final int POOL_14 = 14;
	public static final int POOL_15 = 15;
	public static final int POOL_16 = 16;
	public static final int POOL_17 = 17;
	public static final int POOL_18 = 18;
	public static final int POOL_19 = 19;
	public static final int POOL_20 = 20;

	/**
	 * Every all* loop runs up to this count, so it must not exceed the 21 entries of the table.
	 */
	static public int SUM_ANIMATION = 21;

	/**
	 * All 21 managers are built when the class loads, so every index from 0 to 20 already holds
	 * one.
	 */
	private static AnimationManager[] manager = {
			new AnimationManager(),
			new AnimationManager(),
			new AnimationManager(),
			new AnimationManager(),
			new AnimationManager(),
			new AnimationManager(),
			new AnimationManager(),
			new AnimationManager(),
			new AnimationManager(), 
			new AnimationManager(),
			new AnimationManager(),
			new AnimationManager(),
			new AnimationManager(),
			new AnimationManager(),
			new AnimationManager(), 
			new AnimationManager(), 
			new AnimationManager(),
			new AnimationManager(),
			new AnimationManager(),
			new AnimationManager(),
			new AnimationManager(), 
	};

	/**
	 * 对象池
	 */
	private Pool<BaseAnimation> pool;

	/** 所有的动画 */
	private LinkedList<BaseAnimation> allAnimations = new LinkedList<BaseAnimation>();

	private TweenManager tweenManager = new TweenManager();

	private AnimationManager() {
		// Accessor registration is global to Tween, so each manager replaces the earlier
		// registration for BaseAnimation with a new accessor that has no curve.
		Tween.registerAccessor(BaseAnimation.class, new AnimationAccessor());
	}

	public void setPool(Pool<BaseAnimation> pool) {
		this.pool = pool;
	}

	/**
	 * index must be between 0 and 20; any other value throws ArrayIndexOutOfBoundsException.
	 */
	public static AnimationManager insts(int index) {
		if (manager[index] != null) {
			return manager[index];
		}
		manager[index] = new AnimationManager();
		return manager[index];
	}

	public static AnimationManager inst() {
		return insts(0);
	}

	public void addAnimation(Animation animation, float x, float y, int index, AnimationFinish finish) {
		SimpleAnimation sa = new SimpleAnimation(animation, x, y, index, finish);
		allAnimations.add(sa);
	}

	public AnimationManager addSimpleAnimation(BaseAnimation animation) {
		allAnimations.add(animation);
		return this;
	}

	public void update(float delta) {
		// 更新缓动
		this.tweenManager.update(delta);
		// 动画判断
		if (this.allAnimations.isEmpty()) {
			return;
		}
		// Tweens were advanced first, so an animation whose tween completed during this call is
		// already marked and is removed in the same update.
		Iterator<BaseAnimation> iterator = this.allAnimations.iterator();
		BaseAnimation temp;
		while (iterator.hasNext()) {
			temp = iterator.next();
			if (temp.isFinished(delta)) {
				// Removing through the iterator keeps the loop valid. The animation is out of the
				// list before its listener runs and before it is freed.
				iterator.remove();
				if (temp.listen != null) {
					temp.listen.haveFinish(temp.depth);
				}
				if (pool != null) {
					// Without a pool the finished animation is simply dropped.
					pool.free(temp);
				}
			}
		}
	}

	public void render(SpriteBatch spriteBatch) {
		// Render all of our animations here
		for (int i = 0; i < this.allAnimations.size(); i++) {
			this.allAnimations.get(i).render(spriteBatch);
		}
	}

	/**
	 * Animations are discarded without calling their listeners or returning them to the pool, and
	 * running tweens are killed.
	 */
	public void clear() {
		allAnimations.clear();
		this.tweenManager.killAll();
	}

	public void dispose() {
		if (this.pool != null) {
			this.pool.clear();
		}
	}

	public LinkedList<BaseAnimation> getAnimations() {
		return this.allAnimations;
	}

	// 动画管理者
	public static void allUpdate(float delta) {
		for (int i = 0; i < SUM_ANIMATION; ++i) {
			manager[i].update(delta);
		}
	}

	public static void allRender(SpriteBatch batch) {
		for (int i = 0; i < SUM_ANIMATION; ++i) {
			manager[i].render(batch);
		}
	}

	/**
	 * 物品移动
	 */
	public void MoveTo(BaseAnimation animation, float fx, float fy, float time) {
		// time is the tween duration, in the same units as the delta given to update.
		animation.setLoop(true);
		Tween tween = Tween.to(animation, AnimationAccessor.POSITION_XY, time).target(fx, fy).ease(Linear.INOUT).start(this.tweenManager);
		// The callback acts only on COMPLETE, when it marks the tween's target so the next update
		// removes it.
		tween.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (type == TweenCallback.COMPLETE) {
					BaseAnimation ans = (BaseAnimation) ((Tween) source).getTarget();
					ans.setDead(true);
					ans.setFinish(true);
				}
			}
		});
	}

	public void MoveToEx(BaseAnimation animation, float fx, float fy, float pauseTime, float time) {
		animation.setLoop(true);
		Timeline tl = Timeline.createSequence();
		// 1. 停留delay
		tl.pushPause(pauseTime);
		// 2. 移动
		tl.push(Tween.to(animation, AnimationAccessor.POSITION_XY, time).target(fx, fy).ease(Linear.INOUT)).setUserData(animation);
		Action(tl);
	}

	/**
	 * 动画运行
	 */
	public void Action(Timeline tl) {
		// Triggers are limited to COMPLETE. The callback reads the BaseAnimation from the
		// timeline's user data, so any timeline passed here must carry one.
		Timeline tl2 = tl.start(this.tweenManager).setCallbackTriggers(TweenCallback.COMPLETE);
		tl2.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				BaseAnimation ans = (BaseAnimation) ((Timeline) source).getUserData();
				ans.setDead(true);
				ans.setFinish(true);
			}
		});
	}

	public static void allClear() {
		for (int i = 0; i < SUM_ANIMATION; ++i) {
			manager[i].clear();
		}
	}

	public static void allPoolDispose() {
		for (int i = 0; i < SUM_ANIMATION; ++i) {
			manager[i].dispose();
		}
	}

	/**
	 * True only when every manager's list is empty; tweens that are still running are not checked.
	 */
	public static boolean allFinish() {
		for (int i = 0; i < SUM_ANIMATION; ++i) {
			if (!manager[i].allAnimations.isEmpty()) {
				return false;
			}
		}
		return true;
	}

	public static boolean allFinish(int i) {
		if (!manager[i].allAnimations.isEmpty()) {
			return false;
		}
		return true;
	}
}
