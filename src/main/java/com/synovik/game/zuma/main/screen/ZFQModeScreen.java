/*
 * Drives the mode selection screen, whose sprites come from the layout file
 * data/sc/lt/mode_screen.lt through FastUiLayout and are animated with the tween engine in groups
 * found by id 0, 1 and 3. Clicking the "story" or "challenge" sprite picks one of two
 * ZFQLevelScreen instances built in the constructor, runs the hide animation, and shows that level
 * screen when the animation completes. render draws the chosen level screen first and this layout
 * over it. show replays the slide-in animation, and input goes back to the layout only when that
 * animation ends.
 */
package com.synovik.game.zuma.main.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quart;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteAccessor;
import com.my.ui.core.tool.UiSpriteListen;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

public class ZFQModeScreen implements Screen, UiSpriteListen {
	public static final int MENU_ITEM_BEGIN = 1;
	public static final String MODE_SCREEN_BACK = "mode_back";
	public static final String MODE_SCREEN_LEVEL = "mode_level";
	private FastUiLayout uiParse;
	private Sprite backSprite;
	/**
	 * activityScreen stays null until a mode sprite is clicked, and render skips it until then.
	 */
	private ZFQLevelScreen storyLevelScreen,challengeLevelScreen,activityScreen;
	private Camera camera;
	private ZFQScreenListen clickListen;
	private SpriteBatch batch = new SpriteBatch();

	/**
	 * Both level screens are created and laid out up front, so switching modes only changes which
	 * one activityScreen points to.
	 */
	public ZFQModeScreen(ZFQScreenListen listen,SimpleAssetManager manager) {
		camera = CameraCenter.getInstance().getCamera480();
		this.clickListen = listen;
		uiParse = new FastUiLayout("data/sc/lt/mode_screen.lt", camera,manager);
		uiParse.parse();
		uiParse.setListen(this);

		storyLevelScreen = new ZFQLevelScreen(listen, manager, "story");
		storyLevelScreen.layout();
		
		challengeLevelScreen = new ZFQLevelScreen(listen, manager, ZFQZumaGame.CHALLENGE);
		challengeLevelScreen.layout();

	}

	@Override
	public void render(float delta) {
		// Escape is checked every frame and returns early, so nothing is drawn in the frame that
		// goes back.
		if (Gdx.input.isKeyPressed(Keys.ESCAPE)) {
			clickListen.back();
			return;
		}
		if (activityScreen != null) {
			activityScreen.render(delta);
		}
		uiParse.render(delta);
	}

	public void layout() {
		uiParse.parse();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		showAnimationShow();
	}
	
	public void showAnimationHide(){
		// Input is cut off for the whole animation, so no further sprite clicks can change
		// activityScreen mid-way.
		Gdx.input.setInputProcessor(null);
		
		Timeline timeline = Timeline.createSequence();
		UiSprite sprite = uiParse.getSpritesFromId(0).get(0);
		sprite.setHide();
		
		timeline.beginParallel();
		for (UiSprite sprite2 : uiParse.getSpritesFromId(3)) {
			// Each tween's target is read before the sprite is moved to its shouldX, so it slides
			// from there to its animation y.
			timeline.push(Tween.to(sprite2, UiSpriteAccessor.POSITION_XY, 0.5f).target(sprite2.getX(), sprite2.getAnimationY()).ease(Linear.INOUT));
			sprite2.setX(sprite2.getShouldX());
		}
		timeline.end();
		
		// This second parallel block starts only after the first ends, so the whole hide takes 0.5
		// plus 0.5, which is 1 second.
		timeline.beginParallel();
		for (UiSprite sprite2 : uiParse.getSpritesFromId(1)) {
			timeline.push(Tween.to(sprite2, UiSpriteAccessor.POSITION_XY, 0.5f).target(sprite2.getAnimationX(),sprite2.getY()).ease(Linear.INOUT));
			sprite2.setX(sprite2.getShouldX());
		}
		timeline.end();
		timeline = timeline.start(uiParse.getTweenManager());
		timeline.setCallback(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (type == TweenCallback.COMPLETE) {
					// activityScreen was set by clickedJsonSprite before this animation started.
					activityScreen.show();
				}
			}
		});
	}
	public void showAnimationShow(){
		// Kills any running tweens first, including a hide in progress whose callback would
		// otherwise still show a level screen.
		uiParse.getTweenManager().killAll();
		
		Timeline timeline = Timeline.createParallel();
		
		for (UiSprite sprite : uiParse.getSpritesFromId(1)) {
			sprite.setX(sprite.getShouldX());
		}
		for (UiSprite sprite : uiParse.getSpritesFromId(3)) {
			
			// The target shouldY is read before the sprite is moved to its animation y, so each
			// sprite slides back in over 0.3 seconds.
			timeline.push(Tween.to(sprite, UiSpriteAccessor.POSITION_XY, 0.3f).target(sprite.getX(), sprite.getShouldY()).ease(Quart.OUT));
			sprite.setY(sprite.getAnimationY());
		}
		
		timeline = timeline.start(uiParse.getTweenManager());
		timeline.setCallback(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (type == TweenCallback.COMPLETE) {
					Gdx.input.setInputProcessor(uiParse);
				}
			}
		});
		
	}
	
	@Override
	public void hide() {

		// Parks the group 0 sprites at their animation y while the screen is not shown.
		for (UiSprite sprite : uiParse.getSpritesFromId(0)) {
			sprite.setY(sprite.getAnimationY());
		}
	}
	
	
	@Override
	public void clickedJsonSprite(UiSprite sprite) {
		if (sprite.getName().equals("story")) {
			activityScreen = storyLevelScreen;
			showAnimationHide();
			ZFQZumaGame.SOUND_POOL.playSound(18);
		} else if (sprite.getName().equals("challenge")) {
			activityScreen = challengeLevelScreen;
			showAnimationHide();
			ZFQZumaGame.SOUND_POOL.playSound(18);
		}
	}
	public void showBack() {
		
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
	/**
	 * Always returns the story level screen, whichever mode was chosen last.
	 */
	public Screen getLastModeScreen() {
		return storyLevelScreen;
	}

}
