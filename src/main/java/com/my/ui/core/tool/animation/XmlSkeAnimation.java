/*
 * Template for Spine animations configured from XML. It holds the skeleton file path, atlas,
 * mixes, timescale, scale and a pool of SkeAnimation. Each pool miss calls create, which loads the
 * skeleton data from the file again, sets crossfade times and starts track 0 on the first mix's
 * from animation. dispose clears the pool and sets it to null, so createAnimation cannot be used
 * afterwards.
 */
package com.my.ui.core.tool.animation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.my.ui.core.tool.Settings;

public class XmlSkeAnimation extends XmlAnimation<SkeAnimation>  {
	public String path;
	public TextureAtlas atlas;
	public Array<Mix> mixs;
	public float timescale;
	public float scale;
	public  Pool<SkeAnimation> POOl;
	
	
	public XmlSkeAnimation()
	{
		mixs = new Array<Mix>();
		POOl = new Pool<SkeAnimation>() {
			@Override
			protected SkeAnimation newObject() {
			    if(Settings.DEBUG_ANIMATION_MEMEORY){
			        System.err.println("SkeAnimation " + name + " newObject");
			    }
				return create();
			}

		};
	}
	
	@Override
	protected SkeAnimation create()
	{
		SkeletonData skeletonData;
		// This is a substring test, so any path containing ".json" is read as JSON and every other
		// path as Spine binary.
		if(path.contains(".json"))
		{
			SkeletonJson json = new SkeletonJson(atlas);
			// Scale is applied while loading, so it is built into the skeleton data rather than
			// applied at draw time.
			json.setScale(scale);
			skeletonData = json.readSkeletonData(Gdx.files.internal(path));
		}
		else
		{
			SkeletonBinary binary = new SkeletonBinary(atlas);
			binary.setScale(scale);
			skeletonData = binary.readSkeletonData(Gdx.files.internal(path));
		}
		
        Skeleton skeleton = new Skeleton(skeletonData);
        AnimationStateData stateData = new AnimationStateData(skeletonData);

        // Each mix sets the crossfade time for switching between two named animations.
        for(int i = 0; i < this.mixs.size; ++i)
		{
			stateData.setMix(this.mixs.get(i).form, this.mixs.get(i).to, this.mixs.get(i).time);
		}
        
        AnimationState state = new AnimationState(stateData);
        
        // With no mix, no animation is set on track 0 here.
        if(this.mixs.size > 0)
        {
        	state.setAnimation(0, this.mixs.get(0).form, this.loop);
        }
        // Poses the skeleton with the starting animation before its first update or render.
        state.apply(skeleton);
        state.setTimeScale(timescale);
        SkeAnimation skeAnimation = new SkeAnimation(state, skeleton);
        skeAnimation.setSound(soundid);
        skeAnimation.msgDelay = msgDelay;
        skeAnimation.msgId = msgId;
		skeAnimation.pool = POOl;
        return skeAnimation;
	}
	
	@Override
	public SkeAnimation createAnimation()
	{
		return POOl.obtain();
	}
	
	@Override
	public void dispose()
	{
		POOl.clear();
		POOl = null;
	}

	@Override
	public void reset() {
	}
	
	/**
	 * One crossfade entry. form holds the name of the animation being switched from.
	 */
	public static class Mix
	{
		public String form;
		public String to;
		public float time;
	}
}
