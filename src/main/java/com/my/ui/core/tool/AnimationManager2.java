/*
 * Runs the same per-index manager scheme, but the table is sized at run time: cacheAnimation(n)
 * must be called before insts or any static all* method, because the array is null until then.
 * Each manager owns an animation list and a TweenManager. update advances the tweens, then removes
 * finished animations, notifies their listeners and frees them to the pool. Besides the linear
 * MoveTo, it moves with a chosen easing (MoveTo2), along a Catmull-Rom path through waypoints
 * (MoveTo3), and runs a single Tween or a Timeline (Action).
 */
package com.my.ui.core.tool;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.TweenPaths;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Pool;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 动画管理者
 * 
 */
public class AnimationManager2 {

	/**
	 * Stays 0 until cacheAnimation runs, so before that the all* loops do nothing.
	 */
	static private int SUM_ANIMATION = 0;

	private static AnimationManager2[] manager;

	/**
	 * 对象池
	 */
	private Pool<BaseAnimation> pool;

	/** 所有的动画 */
	private LinkedList<BaseAnimation> allAnimations = new LinkedList<BaseAnimation>();

	private TweenManager tweenManager = new TweenManager();

	private AnimationManager2() {
		Tween.registerAccessor(BaseAnimation.class, new AnimationAccessor());
	}

	/**
	 * Calling this again replaces the whole table and drops the earlier managers with their
	 * animations and tweens; each new manager registers the global accessor again.
	 */
	public static void cacheAnimation(int n) {
		SUM_ANIMATION = n;
		manager = new AnimationManager2[n];
		for (int i = 0; i < n; ++i) {
			manager[i] = new AnimationManager2();
		}
	}

	public void setPool(Pool<BaseAnimation> pool) {
		this.pool = pool;
	}

	/**
	 * index must be below the n given to cacheAnimation.
	 */
	public static AnimationManager2 insts(int index) {
		if (manager[index] != null) {
			return manager[index];
		}
		manager[index] = new AnimationManager2();
		return manager[index];
	}

	public void addAnimation(Animation animation, float x, float y, int index, AnimationFinish finish) {
		SimpleAnimation sa = new SimpleAnimation(animation, x, y, index, finish);
		allAnimations.add(sa);
	}

	public AnimationManager2 addSimpleAnimation(BaseAnimation animation) {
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
		Iterator<BaseAnimation> iterator = this.allAnimations.iterator();
		BaseAnimation temp;
		while (iterator.hasNext()) {
			temp = iterator.next();
			if (temp.isFinished(delta)) {
				iterator.remove();
				if (temp.listen != null) {
					temp.listen.haveFinish(temp.depth);
				}
				if (pool != null) {
					pool.free(temp);
				}
			}
		}
	}

	public void render(Batch spriteBatch) {
		for (int i = 0; i < this.allAnimations.size(); i++) {
			this.allAnimations.get(i).render(spriteBatch);
		}
	}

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

	public static void allRender(Batch batch) {
		for (int i = 0; i < SUM_ANIMATION; ++i) {
			manager[i].render(batch);
		}
	}

	/**
	 * 物品移动
	 */
	public void MoveTo(BaseAnimation animation, float fx, float fy, float time) {
		animation.setLoop(true);
		Tween tween = Tween.to(animation, AnimationAccessor.POSITION_XY, time).target(fx, fy).ease(Linear.INOUT).start(this.tweenManager);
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

	/**
	 * 物品移动
	 */
	public void MoveTo2(BaseAnimation animation, float fx, float fy, float time, TweenEquation equation) {
		animation.setLoop(true);
		// The easing comes from the caller; completion marks the target exactly as in MoveTo.
		Tween tween = Tween.to(animation, AnimationAccessor.POSITION_XY, time).target(fx, fy).ease(equation).start(this.tweenManager);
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

	/**
	 * waypoints is a flat list of x,y pairs and the last pair is the end point. For
	 * (10,20,30,40,50,60) the path passes (10,20) and (30,40) and ends at (50,60). It needs an
	 * even count of at least two values.
	 */
	public void MoveTo3(BaseAnimation animation, float time, TweenEquation equation, float... waypoints) {
		animation.setLoop(true);
		Tween tween = Tween.to(animation, AnimationAccessor.POSITION_XY, time);
		for (int n = 0; n < waypoints.length - 2; n += 2) {
			tween.waypoint(waypoints[n], waypoints[n + 1]);
		}
		// 最后两个值为终点
		tween.target(waypoints[waypoints.length - 2], waypoints[waypoints.length - 1]);
		// Here the callback and path are set before start, and the tween only begins moving once
		// it is started on this manager.
		tween.path(TweenPaths.catmullRom).ease(equation).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (type == TweenCallback.COMPLETE) {
					BaseAnimation ans = (BaseAnimation) ((Tween) source).getTarget();
					ans.setDead(true);
					ans.setFinish(true);
				}
			}
		}).start(this.tweenManager);
	}

	public void Action(Tween tween) {
		// The callback casts the tween's target, so the tween must be built on a BaseAnimation.
		Tween tl = tween.start(this.tweenManager).setCallbackTriggers(TweenCallback.COMPLETE);
		tl.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				BaseAnimation ans = (BaseAnimation) ((Tween) source).getTarget();
				ans.setDead(true);
				ans.setFinish(true);
			}
		});
	}

	public void Action(Timeline tl) {
		// As with the Tween overload, the timeline must carry its BaseAnimation as user data,
		// since that is what the callback marks finished.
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

	public static boolean allFinish() {
		for (int i = 0; i < SUM_ANIMATION; ++i) {
			if (!manager[i].allAnimations.isEmpty()) {
				return false;
			}
		}
		return true;
	}
}
