/*
 * Process-wide singleton that owns the live BaseAnimations and one TweenManager. update first
 * advances the tweens, then walks the animations. For each it plays any pending sound and ticks
 * it; a finished one is removed, its listener is notified, a delayed message is dispatched through
 * Settings.dispatcher, and it is returned to its pool. The MoveTo variants and Action start tweens
 * on the shared manager, and their completion marks the animation dead and finished so the next
 * update removes it. The static all* helpers use instEx directly, so inst() must have run before
 * any of them.
 */
package com.my.ui.core.tool.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.TweenPaths;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.ai.msg.Telegram;
import com.badlogic.gdx.ai.msg.Telegraph;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;
import com.my.ui.core.tool.AnimationAccessor;
import com.my.ui.core.tool.AnimationFinish;
import com.my.ui.core.tool.BaseAnimation;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAnimation;
import com.my.ui.core.tool.ZGdx;

public class AnimationManagerEx implements Telegraph {
	private Array<BaseAnimation> allAnimations = new Array<BaseAnimation>();
	private TweenManager tweenManager = new TweenManager();
	
    private static AnimationManagerEx instEx = null;
	public static AnimationManagerEx inst() {
        if(instEx == null)
        {
        	instEx = new AnimationManagerEx();
        }
        return instEx;
    }
	
	private AnimationManagerEx()
	{
	    // Registering in the constructor puts the accessor in place as soon as the singleton
	    // exists, before any MoveTo tween targets a BaseAnimation.
	    Tween.registerAccessor(BaseAnimation.class, new AnimationAccessor());  
	}
	
	/**
	 * Wraps a libGDX Animation at the given position. depth is handed back to the listener when
	 * the animation finishes.
	 */
	public void addAnimation(Animation animation, float x, float y, int depth, AnimationFinish listen)
	{
		SimpleAnimation bAnimation = new SimpleAnimation(animation, x, y, depth, listen);
		allAnimations.add(bAnimation);
	}

	public AnimationManagerEx addSimpleAnimation(BaseAnimation animation)
	{
		allAnimations.add(animation);
		return this;
	}
	
	public void update(float delta)
	{
	    // Tweens are advanced first, so positions and finish flags set by completion callbacks in
	    // this frame are seen in the same pass.
	    tweenManager.update(delta);
	    for(int i = 0; i < allAnimations.size; ++i)
		{
			BaseAnimation animation = allAnimations.get(i);
			// The sound plays once, only after the delay has run out. soundid is then set to -1 so
			// it never repeats, and an id of 0 never plays.
			if(animation.soundid > 0 && animation.delay <= 0)
			{
				ZGdx.Res.SOUND.playSound(animation.soundid);
				animation.soundid = -1;
			}
			if(animation.isFinished(delta))
			{
				// Stepping i back makes the loop recheck the element that moved into the removed
				// slot. For example, removing index 2 of 5 means index 2 is checked again.
				allAnimations.removeIndex(i);
				--i;
				if(animation.listen != null){
					animation.listen.haveFinish(animation.depth);
				}
				if(animation.agentTarget != null) {
					if(Settings.DEBUG_LIB) {
						Settings.dispatcher.setDebugEnabled(true);
						System.err.println("AnimationManagerEx send msg: " + animation.msgId + " delay " + animation.msgDelay + "  obj " + animation.agentTarget.toString());
					}
					// A message is sent only when agentTarget is set. It is delayed by msgDelay,
					// sent from this manager, and carries the animation as its extra info.
					Settings.dispatcher.dispatchMessage(animation.msgDelay, this, animation.agentTarget, animation.msgId, animation); 
				}
				if(animation.pool != null) {
					animation.pool.free(animation);
				}
			}
		}
	}
	
	public void render(Batch batch)
	{
		for(int i = 0; i < allAnimations.size; ++i)
		{
			allAnimations.get(i).render(batch);
		}
	}

	public void clear()
	{
		for(int i = 0; i < allAnimations.size; ++i)
		{
		    // Pooled animations are freed and their pool's idle objects are cleared. Animations
		    // without a pool are simply dropped with the list. killAll then stops every running
		    // tween so no completion callback fires later.
		    if(allAnimations.get(i).pool != null) {
		        allAnimations.get(i).pool.free(allAnimations.get(i));
		        allAnimations.get(i).pool.clear();
		    }
		}
		allAnimations.clear();	
		tweenManager.killAll();
	}
	
	public Array<BaseAnimation> getAnimations()
	{
	    return allAnimations;
	}

	@Override
	public boolean handleMessage(Telegram msg) {
		// Messages sent to the manager itself are ignored.
		return false;
	}
	
	public void dispose()
	{
	}
	
	public static void allUpdate(float delta)
	{
		instEx.update(delta);
	}
	
	public static void allRender(Batch batch)
    {
		instEx.render(batch);
    }

	public void MoveTo(BaseAnimation animation, float x, float y, float duration)
	{
	    // Looping keeps the animation playing for the whole move. It ends only when the tween
	    // completes and the callback marks it dead and finished.
	    animation.setLoop(true);
	    Tween.to(animation, AnimationAccessor.POSITION_XY, duration).target(x,y).ease(Linear.INOUT).start(tweenManager).setCallback(new TweenCallback(){
	    	@Override
	    	public void onEvent(int i, BaseTween<?> baseTween){
	    		if (i == TweenCallback.COMPLETE){
	    			final BaseAnimation ani = (BaseAnimation) ((Tween)baseTween).getTarget();
					ani.setDead(true);
					ani.setFinish(true);
	    		}
	    	}
	    });
	}
	
    public void MoveTo2(BaseAnimation animation, float x, float y, float duration, TweenEquation equation)
    {
        animation.setLoop(true);
        // Same as MoveTo, except that the caller chooses the easing equation.
        Tween.to(animation, AnimationAccessor.POSITION_XY, duration).target(x, y).ease(equation).start(tweenManager).setCallback(new TweenCallback(){
	    	@Override
	    	public void onEvent(int i, BaseTween<?> baseTween){
	    		if (i == TweenCallback.COMPLETE){
	    			final BaseAnimation ani = (BaseAnimation) ((Tween)baseTween).getTarget();
					ani.setDead(true);
					ani.setFinish(true);
	    		}
	    	}
	    });
    }
	
    /**
     * points is a flat list of x,y pairs. The last pair is the target and the earlier pairs are
     * waypoints on a Catmull-Rom path. For example, (0,0, 5,5, 10,0) gives waypoints (0,0) and
     * (5,5) and the target (10,0).
     */
    public void MoveTo3(BaseAnimation animation, float duration, TweenEquation equation, float ... points)
    {
        animation.setLoop(true);
        Tween t = Tween.to(animation, AnimationAccessor.POSITION_XY, duration);
        for(int i = 0; i < points.length - 2; i+=2)
        {
            t.waypoint(points[i], points[i + 1]);
        }
        t.target(points[points.length - 2], points[points.length - 1]);
        t.path(TweenPaths.catmullRom)
                 .ease(equation).setCallback(new TweenCallback(){
	    	@Override
	    	public void onEvent(int i, BaseTween<?> baseTween){
	    		if (i == TweenCallback.COMPLETE){
	    			final BaseAnimation ani = (BaseAnimation) ((Tween)baseTween).getTarget();
					ani.setDead(true);
					ani.setFinish(true);
	    		}
	    	}
	    }).start(tweenManager);
    }
    
    /**
     * The tween's target must be a BaseAnimation. The callback runs only on COMPLETE because of
     * the trigger mask.
     */
    public void Action(Tween tween)
    {
    	tween.start(tweenManager).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new TweenCallback(){
	    	@Override
	    	public void onEvent(int i, BaseTween<?> baseTween){
				final BaseAnimation ani = (BaseAnimation) ((Tween)baseTween).getTarget();
				ani.setDead(true);
				ani.setFinish(true);
	    	}
	    });
    }
    
	public static void allClear()
	{
		instEx.clear();
	}
	
	public static void allPoolDispose()
	{
		instEx.dispose();
	}

	public static boolean allFinish()
	{
	    // Counts only live animations. Running tweens are not considered.
	    return instEx.allAnimations.size <= 0;
	}

	/**
	 * A timeline has no single target, so it must carry the BaseAnimation as its user data before
	 * it is passed in.
	 */
	public void Action(Timeline timeline) {
		timeline.start(tweenManager).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new TweenCallback(){
	    	@Override
	    	public void onEvent(int i, BaseTween<?> baseTween){
	    		final BaseAnimation ani = (BaseAnimation) baseTween.getUserData();
				ani.setDead(true);
				ani.setFinish(true);
	    	}
	    });		
	}
}
