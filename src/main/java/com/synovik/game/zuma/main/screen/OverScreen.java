/*
 * Shows the game-over panel. show decides whether a native ad box is placed, then animates the
 * matching sprites into place. The score is drawn and input accepted only after that animation
 * ends. It shares PassScreen.gamesPlayed with the pass screen, so the two screens count finished
 * games together. When the count is 2, the completion callback calls showGameOver(1) and resets
 * the count to 0. updateScore fills the score label, and setChallenge decides where the back
 * button leads.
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
import com.my.ui.core.tool.DigitLabelBase;
import com.my.ui.core.tool.ResourceCache;
import com.my.ui.core.tool.ShowMode;
import com.my.ui.core.tool.SpriteClickListener;
import com.my.ui.core.tool.SpriteStage;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.ViewportManager;
import com.synovik.game.zuma.core.control.GameController;
import com.synovik.game.zuma.main.lib.LoadScreen;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

import java.util.ArrayList;

public class OverScreen implements Screen, SpriteClickListener
{
	boolean challenge = false;
	boolean animDone = false;
	/**
	 * Rectangle passed to LoadScreen.showNad when the native ad box is shown.
	 */
	final int adX = 400;
	final int adY = 273;
	final int adWidth = 215;
	final int adHeight = 134;

	boolean showNativeAd = false;
	private GameController game;
	private SpriteStage ui;
	private DigitLabelBase scoreLabel;

	public OverScreen(GameController game, ResourceCache resourceCache)
	{
		this.game = game;
		Camera portraitCamera = ViewportManager.getInstance().getPortraitCamera();
		ui = new SpriteStage("data/sc/lt/over_screen.lt", portraitCamera, resourceCache);

		ui.loadSprites();
		ui.setClickListener(this);

		scoreLabel = resourceCache.getSpriteFont("Red");
		scoreLabel.setShowMode(ShowMode.V_SHOW);
		scoreLabel.setPosition(380, 680);
		scoreLabel.setRotation(-90);
	}

	@Override
	public void render(float delta)
	{
		ui.render(delta);

		ui.getBatch().begin();
		// The score stays hidden until the entry timeline completes and sets animDone.
		if (animDone)
		{
			scoreLabel.draw(ui.getBatch());
		}
		ui.getBatch().end();
	}

	@Override
	public void resize(int width, int height)
	{

	}

	public void setTitle(String title)
	{

	}

	public void setChallenge(boolean challenge)
	{
		this.challenge = challenge;
	}

	@Override
	public void show()
	{
		showNativeAd = false;
		PassScreen.gamesPlayed++;
		
		ZFQZumaGame.actionResolver.showGameOver(0);
		// Example: on the first game of a pair (gamesPlayed 1), the box shows whenever isNativeAd
		// is true. On the second (gamesPlayed 2), getNativeWithNgs must also be true.
		if (PassScreen.gamesPlayed != 2 && ZFQZumaGame.actionResolver.isNativeAd())
			showNativeAd = true;
		if (ZFQZumaGame.actionResolver.isNativeAd() && ZFQZumaGame.actionResolver.getNativeWithNgs())
			showNativeAd = true;
		
		if (showNativeAd)
		{
			LoadScreen.showNad(adX, adY, adWidth, adHeight);
		}
		
		// Stops any tweens still running on the stage from a previous show before new ones are
		// pushed.
		ui.getStage().killAll();

		animDone = false;

		Timeline timeline = Timeline.createSequence();
		timeline.beginParallel();
		
		ArrayList<UiSprite> sprites;
		// With the ad box, only group 2 sprites animate, starting 100 units left of their resting
		// x. Otherwise every sprite except "BackBlack" starts 600 units right, so the backdrop
		// stays put.
		if (showNativeAd)
			sprites = ui.getSpritesByGroup(2);
		else
			sprites = ui.getSprites();
		
		for (UiSprite sprite : sprites)
		{
			if (showNativeAd)
			{
				float shouldX = sprite.getShouldX();
				timeline.push(Tween.to(sprite, 3, 0.8f).target(shouldX, sprite.getY())
						.ease(Bounce.OUT));
				sprite.setX(shouldX - 100);
			}
			else if (!sprite.getName().equals("BackBlack"))
			{
				float shouldX = sprite.getShouldX();
				timeline.push(Tween.to(sprite, 3, 0.8f).target(shouldX, sprite.getY())
						.ease(Bounce.OUT));
				sprite.setX(shouldX + 600);
			}
		}
		
		timeline.end();
		timeline.pushPause(0.100f);
		timeline.setCallbackTriggers(TweenCallback.COMPLETE);
		timeline.setCallback(new TweenCallback()
		{
			@Override
			public void onEvent(int type, BaseTween<?> source)
			{
				// Setting animDone here also makes render start drawing the score.
				animDone = true;
				Gdx.input.setInputProcessor(ui);

				// Runs only on the second game of a pair and only with a resolver set; the counter
				// then restarts from 0.
				if (ZFQZumaGame.actionResolver != null && PassScreen.gamesPlayed == 2)
				{
					ZFQZumaGame.actionResolver.showGameOver(1);
					PassScreen.gamesPlayed = 0;
				}
			}
		});
		timeline.start(ui.getStage());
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
		ui.clearAll();
	}

	@Override
	public void onClick(UiSprite sprite)
	{
		// Each handled button hides the native ad box. back returns to the challenge list or the
		// main menu, depending on setChallenge.
		if (sprite.getName().equals("back"))
		{
			ZFQZumaGame.actionResolver.nativeAdHide();
			if(challenge)
				game.navigate("re_challenge");
			else
				game.navigate("re_menu");
			ZFQZumaGame.SOUND_POOL.play(18);
		}
		else if (sprite.getName().equals("restart1"))
		{
			game.restartLevel();
			ZFQZumaGame.SOUND_POOL.play(18);
			ZFQZumaGame.actionResolver.nativeAdHide();
		}
		else if (sprite.getName().equals("next1"))
		{
			ZFQZumaGame.SOUND_POOL.play(18);
			ZFQZumaGame.actionResolver.nativeAdHide();
		}
	}

	public void updateScore(int score)
	{
		scoreLabel.setValue(score, false);

		// The label shifts with the digit count. For example, a score of 7 puts it at y 660, while
		// 42 or 12345 put it at y 670.
		if (score < 10)
			scoreLabel.setPosition(380, 660);
		else
			scoreLabel.setPosition(380, 670);
	}

}
