/*
 * Plays a Spine skeleton as a BaseAnimation. isFinished first uses up the start delay and then
 * advances the AnimationState; once the delay has ended, render applies the state and draws at the
 * current position. A state listener counts completed plays of non-looping tracks and marks the
 * animation finished after count plays, unless manual is set.
 */
package com.my.ui.core.tool.animation;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationState.AnimationStateListener;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.my.ui.core.tool.BaseAnimation;

public class SkeAnimation extends BaseAnimation {
	public int count;
	private int current;
	
	public AnimationState state;
	public Skeleton skeleton;

	private SkeletonRenderer renderer;
	public SkeAnimation(AnimationState state, Skeleton skeleton) {
		this.count = 1;
		this.current = 0;
		renderer = new SkeletonRenderer();
		this.state = state;
		this.skeleton = skeleton;
		this.state.addListener(new AnimationStateListener(){
			@Override
			public void start(int trackIndex) {
			}
			
			@Override
			public void end(int trackIndex) {
			}
			
			@Override
			public void complete(int trackIndex, int loopCount) {
				// Completions of a looping track do not advance current, so a looping animation
				// finishes only when something else calls setFinish.
				if(getLoop() == false)
				{
					++current;
				}
				// With the default count of 1, the first completion raises current to 1 and
				// finishes the animation.
				if(current > 0
						&& current >= count 
						&& manual == false)
				{
					setFinish(true);
				}
			}

			@Override
			public void event(int trackIndex, Event event) {
			}
		});
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
	}

	@Override
	public void render(Batch batch) {
		if(delay <= 0)
		{
			// The position is copied every frame, so a setPosition call takes effect at the next
			// draw.
			skeleton.setPosition(getX(), getY());
			state.apply(skeleton);
			skeleton.updateWorldTransform();
			renderer.draw(batch, skeleton);
		}
	}

	@Override
	public boolean isFinished(float delta) {
		if(delay > 0)
		{
			// In the frame where the delay runs out, the state is not advanced. For example, with
			// a delay of 0.05 and a delta of 0.1, the delay becomes -0.05 and the state starts
			// updating on the next frame.
			delay -= delta;
		}
		else
		{
			state.update(delta);
		}
		return getFinished();
	}
	
	public AnimationState getState(){
	    return state;
	}

	@Override
	public void reset() {
		super.reset();
		// count returns to 1 here, so a custom count must be set again after each reset.
		// newAnimation resets every instance it hands out.
		this.count = 1;
		current = 0;
		// Every track is rewound, looping or not, so a reused animation plays and completes again.
		// A track the runtime has already cleared at its end has nothing to rewind.
		if(state != null && state.getTracks() != null) {
			for(int i = 0; i < state.getTracks().size; ++i) {
				if(state.getTracks().get(i) != null) state.getTracks().get(i).setTime(0);
			}
		}
	}
}
