/*
 * Shows the pause menu using one of two layouts, the second with room for a native ad box. show
 * chooses the layout and records the choice in nativeAdShown and currentLayout. render and the
 * completion callback then read those two fields. show also counts visits toward a rate prompt.
 * The buttons resume, restart or leave through the GameController given to setGame. setGame must
 * be called before any click, since the constructor does not receive it.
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
import com.my.ui.core.tool.ResourceCache;
import com.my.ui.core.tool.SpriteClickListener;
import com.my.ui.core.tool.SpriteStage;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.ViewportManager;
import com.synovik.game.zuma.core.control.GameController;
import com.synovik.game.zuma.main.lib.LoadScreen;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

import java.util.ArrayList;

public class PauseScreen implements Screen, SpriteClickListener
{
	private GameController game;
	private Camera camera;
	private SpriteStage pauseLayout;
	private SpriteStage pauseLayoutWithAd;
	private boolean nativeAdShown = false;
	/**
	 * Set in show and read later by the timeline callback to pick which stage gets input.
	 */
	SpriteStage currentLayout;
	
	boolean challenge = false;
	int pauseCount = 0;
	/**
	 * Counts shows while rating is enabled. It is reset when the rate prompt is shown.
	 */
	int rateCounter = 0;
	
	int adX = 380;
	int adY = 265;
	int adWidth = 217;
	int adHeight = 132;
	boolean rateEnabled = true;
	
	public PauseScreen(ResourceCache resourceCache)
	{
		camera = ViewportManager.getInstance().getPortraitCamera();
		pauseLayout = new SpriteStage("data/sc/lt/pause_screen.lt", camera, resourceCache);
		pauseLayoutWithAd = new SpriteStage("data/sc/lt/pause_screen2.lt", camera, resourceCache);

		pauseLayout.loadSprites();
		pauseLayout.setClickListener(this);
		pauseLayoutWithAd.loadSprites();
		pauseLayoutWithAd.setClickListener(this);
	}

	public void setGame(GameController game)
	{
		this.game = game;
	}

	public void setChallenge(boolean challenge)
	{
		this.challenge = challenge;
	}
	
	@Override
	public void render(float delta)
	{
		if(!nativeAdShown)
			pauseLayout.render(delta);
		else
			pauseLayoutWithAd.render(delta);
	}

	@Override
	public void resize(int width, int height)
	{

	}

	public void setRateEnabled(boolean flag)
	{
		rateEnabled = flag;
	}
	
	@Override
	public void show()
	{
		nativeAdShown = false;
		if (ZFQZumaGame.actionResolver != null)
			ZFQZumaGame.actionResolver.showPause(0);
		
		currentLayout = pauseLayout;
		
		// Example with rating on: the first and second shows raise the counter to 1 and 2. The
		// third reaches 3, calls showRate and resets it, and gets no native ad from the else
		// branch. With rating off, the counter neither rises nor resets.
		if(rateEnabled)
			rateCounter++;
		
		if (rateCounter >= 3)
		{
			if(rateEnabled && ZFQZumaGame.actionResolver != null)
			{
				ZFQZumaGame.actionResolver.showRate();
				rateCounter = 0;
			}
		}
		else if (ZFQZumaGame.actionResolver != null && ZFQZumaGame.actionResolver.isNativeAd())
		{
			nativeAdShown = true;
		}
		
		// Apart from the rate prompt, the ad layout is also used whenever isNativeAd and
		// getNativeWithNgs are both true.
		if (ZFQZumaGame.actionResolver != null && ZFQZumaGame.actionResolver.isNativeAd() && ZFQZumaGame.actionResolver.getNativeWithNgs())
			nativeAdShown = true;

		
		if (nativeAdShown)
		{
			if(nativeAdShown)
				currentLayout = pauseLayoutWithAd;
			
			LoadScreen.showNad(adX, adY, adWidth, adHeight);
		}

		ArrayList<UiSprite> sprites;
		// The ad layout animates only its group 1 sprites, starting 100 units left. The plain
		// layout animates every sprite but "BackBlack", starting 600 units right.
		if(nativeAdShown)
			sprites = currentLayout.getSpritesByGroup(1);
		else
			sprites = currentLayout.getSprites();
		
		Timeline pauseAction = Timeline.createParallel();

		for (UiSprite sprite : sprites)
		{
			if(nativeAdShown)
			{
				float shouldX = sprite.getShouldX();
				pauseAction.push(Tween.to(sprite, 3, 0.8f).target(shouldX, sprite.getY()).ease(Bounce.OUT));
				sprite.setX(shouldX - 100);
			}
			else
			{
				if (!sprite.getName().equals("BackBlack"))
				{
					float shouldX = sprite.getShouldX();
					pauseAction.push(Tween.to(sprite, 3, 0.8f).target(shouldX, sprite.getY()).ease(Bounce.OUT));
					sprite.setX(shouldX + 600);
				}
			}
		}

		// Unlike the other screens, there is no trailing pause; the callback set below acts on
		// completion of the parallel tweens.
		pauseAction.start(currentLayout.getStage());
		pauseAction.setCallbackTriggers(TweenCallback.COMPLETE);
		pauseAction.setCallback(new TweenCallback()
		{
			@Override
			public void onEvent(int type, BaseTween<?> source)
			{
				// Input goes to whichever layout show chose. The resolver is then asked for showAd
				// and showPause(1).
				Gdx.input.setInputProcessor(currentLayout);
				if(ZFQZumaGame.actionResolver != null)
				{
					ZFQZumaGame.actionResolver.showAd();
					ZFQZumaGame.actionResolver.showPause(1);
				}
			}
		});
	}
	
	@Override
	public void hide()
	{

	}

	@Override
	public void pause()
	{

	}

	@Override
	public void resume()
	{

	}

	@Override
	public void dispose()
	{
		// Both layouts are built in the constructor, so both are cleared.
		pauseLayout.clearAll();
		pauseLayoutWithAd.clearAll();
	}

	@Override
	public void onClick(UiSprite sprite)
	{
		// Every handled button hides the native ad box. "menu" returns to the challenge list or
		// the main menu, depending on setChallenge.
		if (sprite.getName().equals("resume"))
		{
			game.resumeGame();
			ZFQZumaGame.SOUND_POOL.play(18);
			ZFQZumaGame.actionResolver.nativeAdHide();
		}
		else if (sprite.getName().equals("restart"))
		{
			game.restartLevel();
			ZFQZumaGame.SOUND_POOL.play(18);
			ZFQZumaGame.actionResolver.nativeAdHide();
		}
		else if (sprite.getName().equals("menu"))
		{
			ZFQZumaGame.actionResolver.nativeAdHide();
			if(challenge)
				game.navigate("re_challenge");
			else
				game.navigate("re_menu");
			ZFQZumaGame.SOUND_POOL.play(18);
		}
	}

}
