/*
 * Holds one effect pool per registered name, built by init from an XML list, plus a list of live
 * effects. addEffect takes an instance from the named pool and adds it to the list. act, run each
 * frame by EmetyActor, updates every live effect, moves followers onto their actors and drops
 * finished effects. draw renders the effects in list order. init must run before addEffect,
 * because addEffect looks the name up among the registered pools.
 */
package com.my.ui.core.toolex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.my.ui.core.tool.SimpleAssetManager;

/**
 * 特效管理器
 * 工作方式:
 * 单例模式单线程:
 * 程序运行之前将初始化xml添加到缓存池。
 */
public class ParticleManager {
	//放入全部特效
	private Array<MyEffectPool.MyPooledEffect> allEffects = new Array<MyEffectPool.MyPooledEffect>();
	//特效缓存池
	private ObjectMap<String, MyEffectPool> poolMap = new ObjectMap<String, MyEffectPool>();
	
	/**
	 * 添加特效
	 * @param name
	 * @param x
	 * @param y
	 * @param loop 是否循环
	 * @param actor 跟随的 actor
	 * @return
	 */
	public MyEffectPool.MyPooledEffect addEffect (String name, float x, float y,boolean loop,Actor actor) {
		// The name must have been registered by init.
		MyEffectPool.MyPooledEffect effect = poolMap.get(name).obtain();
		effect.setName(name);
		effect.setLoop(loop);
		// Assigns the actor directly rather than through setActor, so the effect records the actor
		// but neither follows it nor moves to it.
		effect.actor = actor;
		effect.setPosition(x, y);
		//必须重复
		if(loop){
			for (int i = 0; i < effect.getEmitters().size; i++) {
				ParticleEmitter emitter = effect.getEmitters().get(i);
				emitter.setContinuous(true);
			}
		}
		allEffects.add(effect);
		return effect;
	}
	
	public MyEffectPool.MyPooledEffect addEffect (String name, float x, float y) {
		return addEffect(name, x, y, false, null);
	}
	
	public MyEffectPool.MyPooledEffect addEffect (String name,boolean loop) {
		return addEffect(name, 0, 0, loop, null);
	}
	/**
	 * 移除特效
	 * @param effect
	 */
	public void removeEffect(MyEffectPool.MyPooledEffect effect) {
		for (int i = 0; i < allEffects.size; i++) {
			// Stops after the first match, so only one entry is removed.
			if(allEffects.get(i).equals(effect)){
				effect.free();
				allEffects.removeIndex(i);
				break;
			}
		}
	}
	
	/**
	 * 停止特效
	 * @param effect
	 */
	public void stopEffect(MyEffectPool.MyPooledEffect effect) {
		for (int i = 0; i < allEffects.size; i++) {
			if(allEffects.get(i).equals(effect)){
				for (int j = 0; j < effect.getEmitters().size; j++) {
					// allowCompletion lets each emitter finish its current particles; act then
					// removes the effect once isComplete is true.
					effect.getEmitters().get(j).allowCompletion();
					effect.actor=null;
				}
				break;
			}
		}
	}
	
	public void act (float delta) {
		for (int i = 0; i < allEffects.size; i++) {
			MyEffectPool.MyPooledEffect effect = allEffects.get(i);
			// Position is refreshed after the step, so a follower tracks its actor's centre on
			// every frame.
			effect.update(delta);
			effect.updatePos();
			if (effect.isComplete()) {
				effect.free();
				allEffects.removeIndex(i);
				// Offsets the removal so the element shifted into slot i is still visited; e.g.
				// removing index 2 of 5 moves the old index 3 into slot 2.
				i--;
			}
		}
	}

	public void draw (Batch spriteBatch) {
		for (int i = 0; i < allEffects.size; i++) {
			MyEffectPool.MyPooledEffect effect = allEffects.get(i);
			effect.draw(spriteBatch);
		}
	}

	/**
	 * Empties both the live effects and the pools so that init can rebuild from a new file.
	 */
	private void clear () {
		for (int i = 0; i < allEffects.size; i++) {
			removeEffect(allEffects.get(i));
		}
		for (MyEffectPool pool : poolMap.values()) {
			pool.clear();
		}
		poolMap.clear();
		allEffects.clear();
	}
	
	private static ParticleManager inst;
	/**
	 * Created on first call and then reused.
	 */
	public static ParticleManager inst(){
		if(inst==null){
			inst=new ParticleManager();
		}
		return inst;
	}
	
	/**
	 * 初始化特效池
	 * @param path 配置文件路径
	 * @param assetManager 缓存管理器
	 */
	public void init(String path,SimpleAssetManager assetManager){
		// Clears first, so a second init replaces earlier registrations instead of merging with
		// them.
		clear();
		// 加载要创建的特效
		FileHandle fileHandle = Gdx.files.internal(path);

		XmlReader xml = new XmlReader();
		XmlReader.Element root;
		try {
			root = xml.parse(fileHandle);
		} catch (Exception e) {
			// Any parse failure becomes a RuntimeException naming the path.
			throw new RuntimeException("Crash parsing xml: " + path);
		}

		// Each particle element needs name, file and atlas attributes; an empty value counts as
		// missing, and max is optional with a default of 5.
		Array<XmlReader.Element> particles = root.getChildrenByName("particle");
		for (int i = 0; i < particles.size; ++i) {
			XmlReader.Element particle = particles.get(i);
			String name = particle.getAttribute("name", "");
			if (name.isEmpty()) {
				throw new RuntimeException("Particle name not assigned: " + name);
			}

			String file = particle.getAttribute("file", "");
			if (file.isEmpty()) {
				throw new RuntimeException("Particle file not assigned: " + name);
			}

			String atlas = particle.getAttribute("atlas", "");
			if (atlas.isEmpty()) {
				throw new RuntimeException("Particle atlas not assigned: " + name);
			}

			int count = particle.getIntAttribute("max", 5);

			TextureAtlas atlasInst = assetManager.getTextureAtlas(atlas);
			// A null atlas from the asset manager aborts init with the atlas key.
			if (atlasInst == null) {
				throw new RuntimeException("Atlas not found: " + atlas);
			}
			register(name, file, atlasInst, count);
		}
	}
	
	/**
	 * 注册特效
	 * @param name
	 * @param path
	 * @param atlas
	 * @param count 池最大数量
	 */
    private void register(String name, String path, TextureAtlas atlas, int count) {

        // A duplicate name keeps the first registration and only logs a warning.
        if (poolMap.containsKey(name)) {
            Gdx.app.log("ParticleManager", "Warning: particle name repeat(" + name + ").");
            return;
        }

        ParticleEffect original = new ParticleEffect();
        original.load(Gdx.files.internal(path), atlas, "");

        // Initial capacity 1; count caps how many free instances the pool keeps.
        MyEffectPool pool = new MyEffectPool(original, 1, count);
        poolMap.put(name, pool);
    }
}
