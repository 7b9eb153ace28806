/*
 * Shows the level-complete panel and records its results. show reads the mode and level set
 * beforehand and clamps the level to the saved score array. It then awards gold, updates challenge
 * stars and the per-level best score, and starts the entry animation. render counts the total
 * score up and resumes the paused star timeline once the count is done. Input is withheld and the
 * labels hidden until the entry timeline completes. The static gamesPlayed counter is shared with
 * OverScreen.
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
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.ShowMode;
import com.my.ui.core.tool.SpriteClickListener;
import com.my.ui.core.tool.SpriteStage;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.ViewportManager;
import com.synovik.game.zuma.core.control.GameController;
import com.synovik.game.zuma.main.lib.LoadScreen;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;
import com.synovik.game.zuma.main.state.GameStats;

import java.util.ArrayList;

public class PassScreen implements Screen, SpriteClickListener
{
	private GameController game;
	/**
	 * Public and static so OverScreen changes the same count. Both screens reset it to 0 in their
	 * completion callbacks when it equals 2 and a resolver is set.
	 */
	public static int gamesPlayed = 0;
	private Camera camera;
	private SpriteStage ui;
	private DigitLabelBase bestScore;
	private DigitLabelBase scoreLabel;
	private DigitLabelBase bonus1;
	private DigitLabelBase bonus3;
	private DigitLabelBase bonus2;
	private DigitLabelBase totalScore;
	
	/**
	 * Created in show. render reads starAction, so show must run before the first render.
	 */
	Timeline starAction;
	Timeline enterAction;
	
	private String mode;
	private int level;
	boolean challenge;
	/**
	 * While false, the labels are hidden and the count-up is not stepped; the entry timeline's
	 * completion sets it.
	 */
	boolean ready = true;
	boolean nativeAdShown = false;
	final int adX = 400;
	final int adY = 262;
	final int adWidth = 193;
	final int adHeight = 125;
	SpriteStage currentLayout;

	public PassScreen(GameController game, ResourceCache resourceCache)
	{
		this.game = game;
		camera = ViewportManager.getInstance().getPortraitCamera();
		ui = new SpriteStage("data/sc/lt/pass_screen.lt", camera, resourceCache);

		ui.loadSprites();
		ui.setClickListener(this);

		bestScore = resourceCache.getSpriteFont("Green");
		
		scoreLabel = resourceCache.getSpriteFont("Red");
		scoreLabel.setShowMode(ShowMode.V_SHOW);
		scoreLabel.setPosition(380, 715);
		scoreLabel.setRotation(-90);
		
		bonus1 = resourceCache.getSpriteFont("Green");
		bonus1.setShowMode(ShowMode.V_SHOW_LEFT);
		bonus1.setPosition(343, 320 + 5);
		bonus1.setRotation(90);
		
		bonus2 = resourceCache.getSpriteFont("Green");
		bonus2.setShowMode(ShowMode.V_SHOW_LEFT);
		// Labels are placed relative to each other. bonus1 sits at (343, 325), bonus2 at (308,
		// 330) and bonus3 at (273, 330). bestScore sits at (241, 395) and totalScore at (208,
		// 385).
		float bonusX = 343 - 35;
		float bonusY = 320 + 5 + 5;
		bonus2.setPosition(bonusX, bonusY);
		bonus2.setRotation(90);
		
		bonus3 = resourceCache.getSpriteFont("Green");
		bonus3.setShowMode(ShowMode.V_SHOW_LEFT);
		float bonus3X = bonusX - 35;
		bonus3.setPosition(bonus3X, bonusY);
		bonus3.setRotation(90);

		float bestX = bonus3X - 35 + 3;
		float bestY = bonusY + 65;
		bestScore.setPosition(bestX, bestY);
		bestScore.setShowMode(ShowMode.V_SHOW_LEFT);
		bestScore.setRotation(90);

		totalScore = resourceCache.getSpriteFont("Cyan");
		totalScore.setShowMode(ShowMode.V_SHOW_LEFT);
		totalScore.setPosition(bestX + 2 - 35, bestY - 10);
		totalScore.setRotation(90);
	}
	
	@Override
	public void render(float delta)
	{
		ui.beginUpdate(delta);
		ui.drawSprites();
		
		if (ready)
		{
			bestScore.draw(ui.getBatch());
			
			bonus1.draw(ui.getBatch());
			bonus2.draw(ui.getBatch());
			bonus3.draw(ui.getBatch());
			
			scoreLabel.draw(ui.getBatch());
			
			// Steps the count-up set in show. While it is not done, a sound plays every frame at
			// half volume.
			totalScore.advance();
			if (!totalScore.isDone())
			{
				ZFQZumaGame.SOUND_POOL.playWithVolume(21, 0.5f);
			}

			// starAction was started and paused in show, so the star timeline runs only after the
			// total has finished counting.
			if (totalScore.isDone() && starAction.isPaused())
			{
				starAction.resume();
			}
		}
		
		if (ready)
			totalScore.draw(ui.getBatch());
		
		// Closes the batch opened by beginUpdate, after all labels are drawn.
		ui.endBatch();
		
	}

	@Override
	public void resize(int width, int height)
	{

	}

	public void setMode(String mode)
	{
		this.mode = mode;
	}

	public void setLevel(int level)
	{
		this.level = level;
	}

	@Override
	public void show()
	{
		// Clears input so no button works until the entry timeline's callback hands input back.
		Gdx.input.setInputProcessor(null);
		
		// mode must be set through setMode before show; a null mode throws here.
		challenge = mode.equals("challenge");

		currentLayout = ui;
		nativeAdShown = false;
		
		PassScreen.gamesPlayed++;
		ZFQZumaGame.actionResolver.showGamePass(0);
		// Same native-ad rule as OverScreen. The box shows whenever isNativeAd is true, except on
		// the second game of a pair, where getNativeWithNgs must also be true.
		if (PassScreen.gamesPlayed != 2 && ZFQZumaGame.actionResolver.isNativeAd())
			nativeAdShown = true;
		if (ZFQZumaGame.actionResolver.isNativeAd() && ZFQZumaGame.actionResolver.getNativeWithNgs())
			nativeAdShown = true;
		
		ArrayList<UiSprite> sprites;
		if (nativeAdShown)
		{
			LoadScreen.showNad(adX, adY, adWidth, adHeight);
			// With the ad box, only group 3 sprites animate.
			sprites = currentLayout.getSpritesByGroup(3);
				
		}
		else
		{
			sprites = currentLayout.getSprites();
			
		}

		// This runs only from the second show on. The previous timelines get kill() and the
		// stage killAll() before new ones replace them.
		if (starAction != null)
		{
			starAction.kill();
			enterAction.kill();
			currentLayout.getStage().killAll();
		}
		starAction = Timeline.createParallel();
		
		ready = false;
		enterAction = Timeline.createSequence();
		enterAction.beginParallel();

		for (UiSprite sprite : sprites)
		{
			// "BackBlack" never moves. In challenge mode, "top" is skipped because it is pushed
			// off to x -1000 further down.
			if ((challenge && sprite.getName().equals("top")) || sprite.getName().equals("BackBlack"))
				continue;
			
			if (!nativeAdShown)
			{
				float shouldX = sprite.getShouldX();
				enterAction.push(Tween.to(sprite, 3, 0.8f).target(shouldX, sprite.getY()).ease(Bounce.OUT));
				sprite.setX(shouldX + 600);
			}
			else
			{
				float shouldX = sprite.getShouldX();
				enterAction.push(Tween.to(sprite, 3, 0.8f).target(shouldX, sprite.getY()).ease(Bounce.OUT));
				// Ad-layout sprites start 100 units left of their resting x instead of 600 units
				// right.
				sprite.setX(shouldX - 100);
			}
		}

		enterAction.end();
		enterAction.pushPause(0.100f);

		int[] scoresArray = Settings.getInstance().getArray(mode);
		
		// Keeps the level inside the saved array; for example, level 23 with 20 saved scores
		// becomes 20. From here on, level is used 1-based, as index level - 1.
		if (level > scoresArray.length)
		{
			level = scoresArray.length;
		}
		
		scoreLabel.setValue(level, false);

		// The level label moves with the digit count: 7 goes to y 670, 42 to y 678 and 150 to y
		// 686.
		if (level < 10)
		{
			scoreLabel.setPosition(380, 670);
		}
		else if (level < 100)
		{
			scoreLabel.setPosition(380, 678);
		}
		else
		{
			scoreLabel.setPosition(380, 686);
		}

		ZFQZumaGame.actionResolver.finishGame(level);
		
		// Best score saved for this level before this run.
		int scores = scoresArray[level - 1];

		int level_score = GameStats.getScore();
		// Gold is the score divided by 100, rounded down, plus the bonus. For example, 2550 points
		// and a bonus of 3 give 25 + 3 = 28.
		int coins_gain = GameStats.getScore() / 100;
		Settings.getInstance().addGold(coins_gain + GameStats.getBonus());
		
		bestScore.setValue(scores, false);
		
		bonus1.setValue(GameStats.getMaxMultiplier(), false);
		bonus2.setValue(GameStats.getMaxCombo(), false);
		bonus3.setValue(GameStats.getPopCount(), false);
		
		// The total is reset to 0, then given the score with the second flag set. render's advance
		// and isDone calls then step through it.
		totalScore.setValue(0, false);
		totalScore.setValue(GameStats.getScore(), true);
		
		ui.findSprite("star1");
		ui.findSprite("star2");
		ui.findSprite("star3");
		
		if(challenge)
		{
			ui.findSprite("top").setX(-1000);
			
			int[] starsArray = Settings.getInstance().getArray("challengestar");
			// For example, a starScale of 10,000 needs 10,800 for two stars and 11,500 for three,
			// and a score of 0 or more gives one. The checks run low to high, so the highest tier
			// reached is what gets written, never below the stars saved before.
			int star3Score = (int)(starScale * 1.15f);
			int star2Score = (int)(starScale * 1.08f);
			int star1Score = (int)(starScale * 1.00f);
			// starAction holds only this 0.1 s pause. It is started and paused at once, so render
			// can resume it after the count-up.
			starAction.pushPause(0.100f);
			
			// qua màn luôn được ít nhất một sao
			if(GameStats.getScore() >= 0)
			{
				starsArray[level-1] = Math.max(starsArray[level-1], 1);
			}
			if(GameStats.getScore() >= star2Score)
			{
				starsArray[level-1] = Math.max(starsArray[level-1], 2);
			}
			if(GameStats.getScore() >= star3Score)
			{
				if(starsArray.length >= level)
					starsArray[level-1] = Math.max(starsArray[level-1], 3);
			}
			// Persists the star array after the in-place changes above.
			Settings.getInstance().saveArray("challengestar");
			
			starAction.start(ui.getStage());
			starAction.pause();
			
			enterAction.setCallbackTriggers(TweenCallback.COMPLETE);
			enterAction.setCallback(new TweenCallback()
			{
				@Override
				public void onEvent(int type, BaseTween<?> source)
				{
					// Both branches use the same completion handling: labels appear, input
					// returns, and on the second game of a pair showGamePass(1) runs and the
					// counter restarts.
					ready = true;
					Gdx.input.setInputProcessor(ui);
					if(ZFQZumaGame.actionResolver != null && PassScreen.gamesPlayed == 2)
					{
						ZFQZumaGame.actionResolver.showGamePass(1);
						PassScreen.gamesPlayed = 0;
					}
				}
			});
			enterAction.start(ui.getStage());
		}
		else
		{
			enterAction.setCallbackTriggers(TweenCallback.COMPLETE);
			enterAction.setCallback(new TweenCallback()
			{
				@Override
				public void onEvent(int type, BaseTween<?> source)
				{
					ready = true;
					Gdx.input.setInputProcessor(ui);
					if(ZFQZumaGame.actionResolver != null && PassScreen.gamesPlayed == 2)
					{
						ZFQZumaGame.actionResolver.showGamePass(1);
						PassScreen.gamesPlayed = 0;
					}
				}
			});
			enterAction.start(ui.getStage());
		}
		
		
		// The label shows the previously saved best, and a new record is written to Settings only
		// afterwards. For example, a saved 5000 and a score of 6200 show 5000 and store 6200.
		bestScore.setValue(scores, false);
		
		if (level_score > scores)
		{
			Settings.getInstance().setArrayValue(mode, level - 1, level_score);
		}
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
		// back leads to the challenge list or the main menu, following the challenge flag computed
		// from mode in show.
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
			game.nextLevel();
			ZFQZumaGame.SOUND_POOL.play(18);
			ZFQZumaGame.actionResolver.nativeAdHide();
		}
	}

	private float starScale;
	/**
	 * Must be set before a challenge show, which derives the star thresholds from this value.
	 */
	public void setStarScale(int starScale)
	{
		this.starScale = starScale;
	}
}
