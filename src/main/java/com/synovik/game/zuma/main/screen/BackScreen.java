/*
 * Shows a confirmation overlay whose group 0 buttons bounce in from the right. After they land, a
 * countdown bar runs and exits the game when it finishes. The active flag ties the parts together:
 * show clears it, and the entry timeline's completion sets it and hands input to the stage. The
 * countdown finishing, or either handled button, clears it again. So the bar only advances and
 * draws between the end of the entry animation and a decision.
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
import com.my.ui.core.tool.AnimationListener;
import com.my.ui.core.tool.CountdownAnimation;
import com.my.ui.core.tool.ResourceCache;
import com.my.ui.core.tool.SpriteClickListener;
import com.my.ui.core.tool.SpriteStage;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.ViewportManager;
import com.synovik.game.zuma.core.control.GameController;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

public class BackScreen implements Screen, SpriteClickListener
{
	private GameController game;
	private SpriteStage ui;
	private CountdownAnimation progressBar;
	/**
	 * Written from show, the timeline callback, the countdown listener and onClick; while false,
	 * render neither advances nor draws the bar.
	 */
	boolean active = false;
	
	public BackScreen(GameController game, ResourceCache resourceCache)
	{
		this.game = game;
		Camera portraitCamera = ViewportManager.getInstance().getPortraitCamera();
		ui = new SpriteStage("data/sc/lt/back_screen.lt", portraitCamera, resourceCache);

		ui.loadSprites();
		ui.setClickListener(this);
		
		// đếm ngược thời gian
		progressBar = new CountdownAnimation(
				resourceCache.createSprite("Back", "jindu2"),
				resourceCache.createSprite("Back", "jindu1"));
		progressBar.setPosition(21, 419, -12, 12, 0, 0);
		progressBar.rotate(-90);
		progressBar.setListener(new AnimationListener()
		{
			@Override
			public void onThresholdReached()
			{

			}

			@Override
			public void onFinished()
			{
				// Finishing the countdown exits the game the same way the "bbb" button does.
				BackScreen.this.game.exitGame();
				active = false;
			}
		});

	}

	@Override
	public void render(float delta)
	{
		// The layout is drawn every frame. The bar is drawn after it, in its own begin/end pair on
		// the stage's batch, so it lands over the buttons.
		ui.render(delta);
		
		if (active)
		{
			progressBar.update(delta);
			ui.getBatch().begin();
			progressBar.draw(ui.getBatch());
			ui.getBatch().end();
		}
	}

	@Override
	public void resize(int width, int height)
	{

	}

	@Override
	public void show()
	{
		// Each show resets the countdown and its state, so a repeated visit does not continue
		// where the previous countdown stopped.
		progressBar.setFrameCountAt(333);
		progressBar.setReversed();
		progressBar.setStepInterval(0.02f);
		progressBar.setState(CountdownAnimation.State.BEGIN);
		active = false;
		
		Timeline timeline = Timeline.createSequence();
		timeline.beginParallel();
		
		// hiệu ứng bay từ phải sang trái của các nút khi xuất hiện
		for (UiSprite sprite : ui.getSpritesByGroup(0))
		{
			float shouldX = sprite.getShouldX();
			timeline.push(Tween.to(sprite, 3, 0.8f).target(shouldX, sprite.getY())
					.ease(Bounce.OUT));
			// Each button is moved 600 units right of its resting x before the timeline starts,
			// then bounced back over 0.8 s. All buttons move in parallel, followed by a 0.1 s
			// pause.
			sprite.setX(shouldX + 600);
		}

		timeline.end();
		timeline.pushPause(0.100f);

		timeline.setCallbackTriggers(TweenCallback.COMPLETE);
		timeline.setCallback(new TweenCallback()
		{
			@Override
			public void onEvent(int type, BaseTween<?> source)
			{
				// The stage becomes the input processor only here, after the animation and pause
				// end, and the countdown starts running from this point.
				Gdx.input.setInputProcessor(ui);
				active = true;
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
		// Only "free" and "bbb" are handled, and both stop the countdown first. appLoadFinish is
		// skipped when ZFQZumaGame.actionResolver is null.
		if (sprite.getName().equals("free"))
		{
			active = false;
			if(ZFQZumaGame.actionResolver != null) 
				ZFQZumaGame.actionResolver.appLoadFinish();
			ZFQZumaGame.SOUND_POOL.play(1);
		}
		else if (sprite.getName().equals("bbb"))
		{
			active = false;
			game.exitGame();
			ZFQZumaGame.SOUND_POOL.play(18);
		}
	}

}
