/*
 * Shows an end-of-game overlay built from a SpriteStage of UiSprites. show slides every sprite
 * from its animation Y to its resting Y and hands input to the group only when that timeline
 * completes. A "back" click runs the reverse slide with input switched off and then sends
 * "over_menu" to the ScreenNavigator. render draws the sprite group first and then a scene2d Stage
 * on top.
 */
package com.synovik.game.zuma.main.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.my.ui.core.tool.SpriteClickListener;
import com.my.ui.core.tool.SpriteStage;
import com.my.ui.core.tool.UiSprite;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

public class GameOverScreen implements Screen, SpriteClickListener {
	
	private SpriteStage uiGroup;
	private ScreenNavigator screenListener;

	private Stage stage;

	@Override
	public void render(float delta) {
		uiGroup.render(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		
		
	}

	@Override
	public void show() {
		Timeline timeline = Timeline.createParallel();
		
		// Setting Y after building each tween still works, because the tween engine reads start
		// values when the tween first runs, so each sprite moves from its animation Y to its
		// should Y in 0.5 s.
		for (UiSprite sprite : uiGroup.getSprites()) {
			float shouldY = sprite.getShouldY();
			timeline.push(
				Tween.to(sprite, 3, .5f).target(sprite.getX(), sprite.getShouldY()).ease(Linear.INOUT));
			
			sprite.setY(sprite.getAnimationY());
		}
		
		// The timeline runs on the manager returned by uiGroup.getStage(). The callback fires on
		// completion, so sprites cannot be clicked while they are still moving.
		timeline.start(uiGroup.getStage()).setCallback(new TweenCallback(){

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (type == TweenCallback.COMPLETE){
					Gdx.input.setInputProcessor(uiGroup);
				}
				
			}
		});
	}
	
	public void exitToMenu() {
		// Clearing input first stops a second click from starting another exit timeline while this
		// one plays.
		Gdx.input.setInputProcessor(null);
		// This reverses show: each sprite heads back to its animation Y, and the menu event is
		// sent only from the timeline callback.
		Timeline timeline = Timeline.createParallel();
		for (UiSprite sprite : uiGroup.getSprites()) {
			float shouldY = sprite.getShouldY();
			timeline.push(
				Tween.to(sprite, 3, .5f).target(sprite.getX(), sprite.getAnimationY()).ease(Linear.INOUT));
		}
		
		timeline.start(uiGroup.getStage()).setCallback(new TweenCallback(){

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (type == TweenCallback.COMPLETE){
					screenListener.ScreenClickEvent("over_menu");
				}
				
			}
		});
	}
	
	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void onClick(UiSprite sprite) {
		
		// Buttons are told apart only by sprite name. "button1" swaps the text of the sprite named
		// "lablel" when that sprite exists.
		if (sprite.getName().equals("back")) {
			exitToMenu();
			ZFQZumaGame.SOUND_POOL.play(18);
		}
		else if (sprite.getName().equals("button1")) {
			ZFQZumaGame.SOUND_POOL.play(18);
			UiSprite lSprite = uiGroup.findSprite("lablel");
			if (lSprite != null)
				lSprite.setText("Slow down Marble 25%");
		}
		
	}

}
