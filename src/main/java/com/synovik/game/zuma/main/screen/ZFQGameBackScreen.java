/*
 * Shows a parsed layout whose group-0 sprites bounce in from the right, then hands input to the
 * layout and starts a progress bar drawn over it. When the bar reports clear, or the bbb sprite is
 * tapped, the listener's freeClose is called. The free sprite instead stops the bar and calls
 * appLoadFinish. The bar appears only once show's timeline callback has set the flag.
 */
package com.synovik.game.zuma.main.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Bounce;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.MiniProgress;
import com.my.ui.core.tool.ProgressListen;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteAccessor;
import com.my.ui.core.tool.UiSpriteListen;
import com.synovik.game.zuma.lib.engine.ZFQEngineListen;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

public class ZFQGameBackScreen implements Screen, UiSpriteListen {

	public static final String MENU_CLICK = "over_menu";
	public static final int MENU_ITEM_BEGIN = 1;

	private FastUiLayout uiParse;
	private MiniProgress progress;
	private ZFQEngineListen clickListen;

	/**
	 * Gates both updating and drawing of the bar; it is false until the slide-in completes.
	 */
	boolean showProgress=false;
	
	public ZFQGameBackScreen(ZFQEngineListen clickListen,
			SimpleAssetManager si) {

		this.clickListen = clickListen;

		Camera camera480 = CameraCenter.getInstance().getCamera480();
		uiParse = new FastUiLayout("data/sc/lt/back_screen.lt", camera480, si);
		uiParse.parse();
		uiParse.setListen(this);
		
		
		
		
		progress=new MiniProgress(si.createSprite("Back", "jindu2"),
		si.createSprite("Back", "jindu1"));
		progress.setPosition(21, 419, -12, 12, 0, 0);
		progress.setDegress(-90);
		progress.setListen(new ProgressListen() {
			
			@Override
			public void progressNotWarn() {
			}
			
			@Override
			public void progressWarn() {
			}
			
			@Override
			public void progressClear() {
				// After clearing, the bar stops both updating and drawing.
				clickListen.freeClose();
				showProgress=false;
			}
		});
	}

	@Override
	public void render(float delta) {
		uiParse.render(delta);
		// The bar advances and draws only after the slide-in has finished, and stops once a button
		// or clearing sets showProgress false.
		if(showProgress){
			progress.update(delta);
			uiParse.getSpriteBatch().begin();
			progress.render(uiParse.getSpriteBatch());
			uiParse.getSpriteBatch().end();
		}
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		// The bar is reconfigured on each show: total 333, state BEGIN, so a repeat visit restarts
		// it.
		progress.setSumProgress(333);
		progress.setAutoSub();
		progress.setGapUpdateTime(0.02f);
		progress.setProgressState(MiniProgress.PROGRESS_STATE.BEGIN);
		
		showProgress=false;
		Timeline timeline = Timeline.createSequence();
		timeline.beginParallel();
		for (UiSprite sprite : uiParse.getSpritesFromId(0)) {
			float shouldX = sprite.getShouldX();

			timeline.push(Tween.to(sprite, UiSpriteAccessor.POSITION_XY, .8f).target(shouldX,
					sprite.getY()).ease(Bounce.OUT));

			// The sprite is moved 600 to the right after its tween is pushed. The tween reads its
			// start value when it starts, so each sprite slides 600 back to shouldX over 0.8 s.
			sprite.setX(shouldX + 600);
		}
		timeline.end();
		// A 0.1 s pause after the parallel block holds back input and the bar until every sprite
		// has settled.
		timeline.pushPause(0.1f);

		timeline.setCallbackTriggers(TweenCallback.COMPLETE).setCallback(
				new TweenCallback() {
					public void onEvent(int type, BaseTween<?> source) {
						// Until this point, the input processor that was active before show stays
						// in place.
						Gdx.input.setInputProcessor(uiParse);
						showProgress=true;
					}
				});

		timeline.start(uiParse.getTweenManager());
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
		uiParse.dispose();
	}

	@Override
	public void clickedJsonSprite(UiSprite sprite) {
		if (sprite.getName().equals("free")) {
			showProgress=false;
			if (ZFQZumaGame.actionResolver != null) {
				ZFQZumaGame.actionResolver.appLoadFinish();
			}
			ZFQZumaGame.SOUND_POOL
					.playSound(1);
		} else if (sprite.getName().equals("bbb")) {
			showProgress=false;
			clickListen.freeClose();
			ZFQZumaGame.SOUND_POOL.playSound(18);
		}
	}


	public void layout() {
		// Re-reads the layout file, rebuilding the sprites it describes.
		uiParse.parse();
	}


	public void videoFinish() {
		// With no processor set, no touches reach the layout.
		Gdx.input.setInputProcessor(null);
	}

}
