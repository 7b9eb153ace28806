/*
 * Runs one level of the ball-rolling game: it builds the level's rails, roll engines, frog shooter
 * and map renderer, drives them each frame and hands control to overlay screens for pause, game
 * over, game back and pass. The constructor sets up a rotated ball camera, fonts and the progress
 * bar, then calls createEngine, which must run before render or input because both use frog,
 * mapRender and the bridge's engines. render advances the simulation only in the gaming state but
 * always draws the map, balls, HUD and animations, then the overlay for the current state. Engine
 * and overlay callbacks switch the state field and either rebuild the level in place or ask the
 * screen listener to reload a stage.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.my.ui.core.tool.AnimationFinish;
import com.my.ui.core.tool.AnimationManager;
import com.my.ui.core.tool.MiniProgress;
import com.my.ui.core.tool.ProgressListen;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.SpriteFont;
import com.my.ui.core.tool.SpriteFontShowType;
import com.my.ui.core.tool.Tool;
import com.my.ui.core.tool.UiSprite;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.engine.ZFQEngineBridge;
import com.synovik.game.zuma.lib.engine.ZFQEngineListen;
import com.synovik.game.zuma.lib.engine.ZFQRail;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;
import com.synovik.game.zuma.lib.frog.ZFQFrog;
import com.synovik.game.zuma.lib.level.ZFQLevel;
import com.synovik.game.zuma.lib.map.ZFQMapRender;
import com.synovik.game.zuma.lib.sound.ZFQGameSound;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;
import com.synovik.game.zuma.main.score.ZFQGameStatistics;
import com.synovik.game.zuma.main.trigger.ZFQBallBlastTrigger;

import java.util.ArrayList;

/**
 * Registered as the state listener of every roll engine, so the overlay callbacks below come in
 * through ZFQEngineListen.
 */
public class ZFQGameScreen implements Screen, ZFQEngineListen {

	/**
	 * 气球相机
	 */
	private OrthographicCamera cameraBall;
	/**
	 * 气球渲染LAYOUT
	 */
	private SpriteBatch[] ballBatch = new SpriteBatch[ZFQBall.BALLS_NUMBER];

	/**
	 * Supplies the stage sprites (panes, pause button, progress bar) and is handed to the map
	 * renderer.
	 */
	private SimpleAssetManager assetManager;
	/**
	 * Supplies fonts and effect sprites, and is shared with the frog and the blast trigger.
	 */
	private SimpleAssetManager animationAssetManager;

	/**
	 * Holds every roll engine of the current level; createEngine clears and re-registers it, and
	 * the frog and the challenge timer use it to force engine states.
	 */
	private ZFQEngineBridge bridge = new ZFQEngineBridge();

	/**
	 * 地图渲染器
	 */
	private ZFQMapRender mapRender;

	private SpriteBatch batch;

	/**
	 * 分数字体
	 */
	private SpriteFont scoreFont;
	/**
	 * 关卡字体,以及TARGET字体
	 */
	private SpriteFont levelFont;
	private SpriteFont targetFont;
	/**
	 * 得分Sprite
	 */
	private Sprite scoreSprite;
	private Sprite targetSprite;

	private UiSprite pauseSprite;

	private MiniProgress progress;

	/**
	 * Only gaming lets render advance the simulation; each other value selects which overlay
	 * render draws on top.
	 */
	private GAME_STATE gs = GAME_STATE.gaming;

	private ZFQFrog frog;

	/**
	 * 游戏结束
	 */
	private ZFQGameOverScreen overScreen;
	public ZFQGameBackScreen backScreen;
	/**
	 * 暂停游戏
	 */
	private ZFQGamePauseScreen pauseScreen;
	/**
	 * 游戏通过
	 */
	private ZFQGamePassScreen passScreen;

	/**
	 * Total of getSumBall over all engines of the level, used as the progress bar's total outside
	 * challenge mode.
	 */
	private int sumball = 0;

	/**
	 * Stage whose assets were loaded for initLevel; levelNext compares it to decide whether a
	 * stage reload is needed.
	 */
	private int loadedStage = 0;

	private ZFQGameSound gSound;

	private ZFQLevel lev;

	/**
	 * 球爆炸的触发器
	 */
	private ZFQBallBlastTrigger ballTrigger;

	private int levelNum;
	/**
	 * Score needed when the challenge clock runs out; reInitTime replaces it with the level's
	 * value.
	 */
	private float challengeTargetScore = 10;

	/**
	 * 所有轨道已放出的球数
	 */
	private int surplusBall = 0;

	private boolean challengeMode;

	private InputMultiplexer multiplexer;

	/**
	 * Chosen by updateMusic from the level id and used both to start and to stop the music loop.
	 */
	int musicId = 0;

	/**
	 * Set on touchDown when the press lands on the frog's change-ball area; touchUp swaps only if
	 * the release lands there too, and drags do not aim while it is set.
	 */
	boolean touchfrog = false;

	/**
	 * Touches are unprojected through the rotated ball camera. The pause button is hit-tested in
	 * map coordinates from toMapX/toMapY, the frog in camera coordinates.
	 */
	private final InputProcessor launcherInputProcessor = new InputAdapter() {
		Vector3 touch = new Vector3();
		Vector3 mapTouch = new Vector3();
		Vector3 vec = new Vector3();

		public boolean touchDown(int screenX, int screenY, int pointer,
				int button) {
			touch.set(screenX, screenY, 0);
			cameraBall.unproject(touch);

			mapTouch.x = ZFQLevel.toMapX(touch.x);
			mapTouch.y = ZFQLevel.toMapY(touch.y);
			if (Tool.hitSprite(mapTouch,
					pauseSprite.getBoundingRectangle())) {
				pauseSprite.changeState();
				return true;
			}

			// Returning false lets the map layout, added after this processor in the multiplexer,
			// see the touch as well.
			if (frog.clickChangeBall(touch.x, touch.y)) {
				touchfrog = true;
				return false;
			}
			touchfrog = false;
			// A press anywhere else aims the frog at once, before any drag or release.
			frog.changeDegress(touch);
			return false;
		}

		public boolean touchUp(int screenX, int screenY, int pointer, int button) {
			touch.set(screenX, screenY, 0);
			cameraBall.unproject(touch);

			// The pressed look is reset on every release, whether or not it ends on the button.
			pauseSprite.defaultState();

			mapTouch.x = ZFQLevel.toMapX(touch.x);
			mapTouch.y = ZFQLevel.toMapY(touch.y);
			if (Tool.hitSprite(mapTouch,
					pauseSprite.getBoundingRectangle())) {
				// Pausing happens only on release over the button; the press only changes its
				// appearance.
				handPause();
				ZFQZumaGame.SOUND_POOL
						.playSound(18);
				return true;
			}

			// Both press and release must hit the frog for a swap; a press elsewhere that ends on
			// the frog still aims and fires below.
			if (touchfrog && frog.clickChangeBall(touch.x, touch.y)) {
				frog.changeBall();
				return false;
			}
			// A normal release aims at the touch point and fires toward it.
			frog.changeDegress(touch);
			frog.shootBall(touch);

			return super.touchUp(screenX, screenY, pointer, button);
		}
		
		public boolean touchDragged(int screenX,int screenY,int pointer){
			vec.set(screenX, screenY, 0);
		    cameraBall.unproject(vec);
		    // While a press that began on the frog is held, dragging leaves the aim unchanged.
		    if(touchfrog){
		    	return false;
		    }
		    frog.changeDegress(vec);
		    return super.touchDragged(screenX, screenY, pointer);
		}

		public boolean keyDown(int keycode) {
			return super.keyDown(keycode);
		}
	};

	private ZFQScreenListen listen;
	private int initLevel;

	private String mode;

	/**
	 * mode is compared with ZFQZumaGame.CHALLENGE, so it must not be null; level is the first
	 * level shown and anchors the stage-reload window in levelNext.
	 */
	public ZFQGameScreen(ZFQScreenListen listen,
			SimpleAssetManager assetManager,
			SimpleAssetManager animationAssetManager, int level, String mode) {
		this.listen = listen;
		this.initLevel = level;
		this.mode = mode;
		this.animationAssetManager = animationAssetManager;

		// 坐标系
		cameraBall = new OrthographicCamera(Settings.ADAPTER_WIDTH,
				Settings.ADAPTER_HEIGHT);
		cameraBall.position.set(Settings.ADAPTER_WIDTH / 2f,
				Settings.ADAPTER_HEIGHT / 2f, 0f);
		cameraBall.update();

		// Viewport becomes 518.4 by 864; the position works out to x = 240 - 259.2 + 240 - 20 =
		// 200.8 and y = 400 - 432 + 400 = 368, and the camera is then rotated 270 degrees about z.
		cameraBall.viewportWidth = 240 * 2.16f;
		cameraBall.viewportHeight = 400 * 2.16f;
		cameraBall.position.set(
				240f - cameraBall.viewportWidth / 2
						+ 240f + -20f,
				400f - cameraBall.viewportHeight / 2
						+ 400f, 0f);
		cameraBall.rotate(90 * 3, 0, 0, 1);
		cameraBall.update();

		loadedStage = ZFQLevel.levidToStage((initLevel));
		// One batch per ball index, each holding up to 200 sprites, so render can draw every index
		// in its own begin/end pass.
		for (int i = 0; i < ZFQBall.BALLS_NUMBER; i++) {
			ballBatch[i] = new SpriteBatch(200);
			ballBatch[i].setProjectionMatrix(cameraBall.combined);
		}

		multiplexer = new InputMultiplexer();

		this.assetManager = assetManager;

		levelFont = animationAssetManager.getSpriteFont("StageScore");
		scoreFont = animationAssetManager.getSpriteFont("StageScore");
		targetFont = animationAssetManager.getSpriteFont("StageScore");

		levelFont.setDegress(-90);
		scoreFont.setDegress(-90);
		targetFont.setDegress(-90);

		batch = new SpriteBatch(100);

		scoreSprite = assetManager.createSprite("stage", "pane1");
		targetSprite = assetManager.createSprite("stage", "pane");
		challengeMode = this.mode.equals(ZFQZumaGame.CHALLENGE);
		assetManager.createSprite("stage", "right");
		Sprite progressSprite = assetManager.createSprite("stage", "progress");
		progressSprite.setScale(0.86f);
		// In challenge mode the bar is a countdown shown with two time fonts, and its listener
		// decides the outcome when time runs out.
		if (challengeMode) {
			SpriteFont timeFont = animationAssetManager.getSpriteFont("TimeScore");
			SpriteFont timeFont2 = animationAssetManager.getSpriteFont("TimeScore");

			timeFont.setDegress(-90);
			timeFont.setShowType(SpriteFontShowType.V_SHOW);
			timeFont.setPrefix(
					animationAssetManager.createSprite("effort", "colon"),
					SpriteFontShowType.V_SHOW);

			timeFont2.setDegress(-90);
			timeFont2.setShowType(SpriteFontShowType.V_SHOW);
			progress = new MiniProgress(null, progressSprite, timeFont2, timeFont);
			progress.setListen(new ProgressListen() {

				public void progressWarn() {
				}

				public void progressNotWarn() {
				}

				// At time-out, reaching the target score plays the time-up blast sequence and
				// shows the pass screen when it finishes; otherwise the engines are forced to the
				// over state.
				public void progressClear() {
					if (ZFQGameStatistics.getSumScore() >= challengeTargetScore) {

						bridge.forceChangeToState(ZFQRollEngine.EngineStateEx.TimeUpState);
						ballTrigger.engineStateChangeAndListen(
								ZFQRollEngine.EngineStateEx.TimeUpState,
								new AnimationFinish() {
									public void haveFinish(int Id) {
										showGamePass();
									}
								});
					} else {
						bridge.forceChangeToState(ZFQRollEngine.EngineStateEx.OverState);
					}
				}
			});
		} else {
			// Outside challenge the bar tracks balls released against sumball.
			progress = new MiniProgress(null, progressSprite);
		}

		progress.setPosition(-50, -69, 60, 33, 96, 92);

		pauseSprite = new UiSprite(assetManager.createSprite("stage", "pause"));
		// A second instance of the same sprite at the same position serves as the pressed look.
		UiSprite activeSprite = new UiSprite(  assetManager.createSprite("stage", "pause"));

		pauseSprite.setClickSprite(activeSprite);

		pauseSprite.setPosition(390, -38);
		activeSprite.setPosition(390, -38);

		gSound = new ZFQMyGameSound();
		ballTrigger = new ZFQBallBlastTrigger(this.animationAssetManager);
		levelNum = level;
		createEngine(level);
		// The ball class keeps the sound in a static field, so balls play through this screen's
		// sound object.
		ZFQBall.mGameSound = gSound;

		// The launcher goes first, so a pause-button hit, which returns true, never reaches the
		// map layout.
		multiplexer.addProcessor(launcherInputProcessor);
		multiplexer.addProcessor(mapRender.getLayout());
		// 调整ScoreFont的位置
		scoreFont.setPosition(245, 12);
		scoreFont.setPrefix(null, SpriteFontShowType.V_SHOW_CENTER);
		levelFont.setPosition(425, 720);
		levelFont.setPrefix(
				assetManager.createSprite("stage", "lv"),
				SpriteFontShowType.V_SHOW);
		targetFont.setPosition(325, 12);
		targetFont.setPrefix(null, SpriteFontShowType.V_SHOW_CENTER);
	}

	/**
	 * Sets the global ball-variety count for the level, then builds the frog, renderer and one
	 * engine per rail. Examples: level 30 gives 6; level 75 gives 6, capped to 5 above level 70;
	 * level 56 gives 3; level 20 with two rails gives 5, then 4.
	 */
	public void createEngine(int level) {
		if (level <= 3) {
			ZFQBall.CURRENT_LEV_BALLS_NUMBER = 4;
		} else if (level <= 10) {
			ZFQBall.CURRENT_LEV_BALLS_NUMBER = 4;
		} else if (level <= 24) {
			ZFQBall.CURRENT_LEV_BALLS_NUMBER = 5;
		} else {
			ZFQBall.CURRENT_LEV_BALLS_NUMBER = 6;
		}
		if (level > 70 && ZFQBall.CURRENT_LEV_BALLS_NUMBER > 5) {
			ZFQBall.CURRENT_LEV_BALLS_NUMBER = 5;
		}
		// These fixed-level overrides win over the range table and the level-70 cap.
		if (level == 45 || level == 57 || level == 128) {
			ZFQBall.CURRENT_LEV_BALLS_NUMBER = 4;
		}

		if (level == 79 || level == 56) {
			ZFQBall.CURRENT_LEV_BALLS_NUMBER = 3;
		}
		
		if (level == 127 || level == 140 || level == 141) {
			ZFQBall.CURRENT_LEV_BALLS_NUMBER = 3;
		}

		lev = new ZFQLevel(level);
		levelFont.setNumber(lev.getId(), false);
		frog = lev.getFrog();

		frog.setCamera(cameraBall);
		frog.setResManager(animationAssetManager);
		frog.setBridge(bridge);
		frog.setGameSound(gSound);

		// Old engines are dropped before the new level's engines are registered.
		bridge.clearEngine();
		ArrayList<ZFQRail> rails = lev.getRails(level);

		// Runs after the overrides, so level 45 on several rails ends at 4 - 1 = 3.
		if (rails.size() > 1 && level < 48 && ZFQBall.CURRENT_LEV_BALLS_NUMBER > 2) {
			ZFQBall.CURRENT_LEV_BALLS_NUMBER--;
		}

		// When the level is rebuilt in place, the previous renderer is released before being
		// replaced.
		if (mapRender != null) {
			mapRender.dispose();
		}
		mapRender = new ZFQMapRender(this, assetManager, lev.getMapFile());

		sumball = 0;

		boolean challenge = mode.equals(ZFQZumaGame.CHALLENGE);
		for (ZFQRail rail : rails) {
			// Each rail is set up knowing how many rails share the level, and its engine
			// parameters depend on level, rail count, rail length and mode.
			rail.initSlow(rails.size());
			ZFQRollEngine engine = new ZFQRollEngine(rail, frog, gSound,
					ballTrigger, bridge, lev.getEngineParam(level,
							rails.size(), rail.getLastPos() / 36,
							challenge), assetManager.createSprite("stage",
							"intostar"));
			engine.stateListen(this);
			bridge.registerEngine(engine);
			sumball += engine.getEngineParam().getSumBall();

			mapRender.registerRail(rail);
		}

		gSound.playPathHint();
		// Score statistics restart with every level build.
		ZFQGameStatistics.reBegin();
		gSound.playBg();

		AnimationManager.inst().clear();

		frog.initFrogAnimation();

		// Runs last, because the non-challenge total needs sumball from the loop above.
		reInitTime(challenge);

	}

	/**
	 * Challenge mode starts a 180-unit countdown that decrements by itself and shows the level's
	 * target score; otherwise the bar's total is the level's ball count.
	 */
	public void reInitTime(boolean challenge) {
		if (challenge) {
			progress.setShowTime(180);
			progress.setAutoSub();

			challengeTargetScore = lev.getChallengeScore();
			targetFont.setNumber((int) challengeTargetScore, false);
		} else {
			progress.setSumProgress(sumball);
		}
		progress.setProgressState(MiniProgress.PROGRESS_STATE.ANIMATION);
	}

	/**
	 * Must be called before pause or any overlay is shown, since those methods use these fields
	 * without a null check.
	 */
	public void setScreen(ZFQGameBackScreen backScreen, ZFQGameOverScreen overScreen,
			ZFQGamePauseScreen pauseScreen, ZFQGamePassScreen passScreen) {
		this.overScreen = overScreen;

		this.backScreen = backScreen;

		this.pauseScreen = pauseScreen;

		this.passScreen = passScreen;

		overScreen.setChallenge(challengeMode);
		pauseScreen.setchallenge(challengeMode);
	}

	@Override
	public void render(float delta) {

		ArrayList<ZFQRollEngine> engines = bridge.getEngineList();

		if (gs == GAME_STATE.gaming) {
			progress.update(delta);
			frog.update(delta);
			bridge.update(delta);

			// Recomputed from zero each frame as the sum of balls released by every engine, then
			// fed to the progress bar.
			surplusBall = 0;
			for (int i = 0; i < engines.size(); i++) {
				engines.get(i).update(delta);
				surplusBall += engines.get(i).getEngineParam().getOutBall();
			}

			progress.setLastProgress(surplusBall);

			AnimationManager.allUpdate(delta);
			scoreFont.update(ZFQGameStatistics.getSumScore());

			// The overlay waits until all animations have finished; showing it leaves gaming,
			// which stops this branch from running on later frames.
			if (bridge.getEngineState() == ZFQRollEngine.EngineStateEx.GameOverState
					&& AnimationManager.allFinish()) {
				if (gs != GAME_STATE.gameover) {
					showGameover();
				}
			}

			if (bridge.getEngineState() == ZFQRollEngine.EngineStateEx.GamePassState
					&& AnimationManager.allFinish()) {
				if (gs != GAME_STATE.pass) {
					showGamePass();
				}
			}

		}

		// Draw order: map layer one, ball pass 1, map layer two, ball pass 2, mask layer three,
		// then the frog, so pass-2 balls appear above layer two.
		batch.setProjectionMatrix(cameraBall.combined);
        // 1.先渲染地图层1
		mapRender.renderOne(delta);
		for (int i = 1; i <= 2; i++) {
			for (int j = 0; j < ZFQBall.BALLS_NUMBER; j++) {
				ballBatch[j].setProjectionMatrix(cameraBall.combined);
				ballBatch[j].begin();
				for (int k = 0; k < engines.size(); k++) {
					engines.get(k).render(ballBatch[j], i, j, delta);
				}
				ballBatch[j].end();
			}
			// 3.再渲染地图层2
			if (i == 1) {
				mapRender.renderTwo();
			}
		}
		// 4.最后渲染遮罩层
		mapRender.renderThree();
		frog.render(ballBatch, delta);

		// The HUD is drawn in the map renderer's camera coordinates, not the rotated ball camera.
		batch.setProjectionMatrix(mapRender.getCamera().combined);

		batch.begin();
		batch.enableBlending();
		progress.render(batch);
		pauseSprite.draw(batch);
		// Score pane and font positions differ by mode and are set again every frame before
		// drawing.
		if (challengeMode) {
			scoreSprite.setPosition(-300, 10);
			targetSprite.setPosition(220, -80);
			scoreFont.setPosition(245, 12);
		}
		if (challengeMode) {
			targetSprite.draw(batch);
			targetFont.render(batch);
		} else {
			levelFont.render(batch);

			scoreSprite.setPosition(235, -80);
			scoreFont.setPosition(285, 12);

			scoreSprite.draw(batch);
		}
		scoreFont.render(batch);
		
		batch.end();

		// Effect animations share the ball camera so they line up with the balls.
		batch.setProjectionMatrix(cameraBall.combined);
		batch.begin();
		AnimationManager.allRender(batch);
		batch.end();

		// The overlay is drawn last, over the scene, which stays frozen while not gaming.
		if (gs == GAME_STATE.pause) {
			pauseScreen.render(delta);
		} else if (gs == GAME_STATE.gameover) {
			overScreen.render(delta);
		} else if (gs == GAME_STATE.gameback) {
			backScreen.render(delta);
		} else if (gs == GAME_STATE.pass) {
			passScreen.render(delta);
		}
	}

	/**
	 * The ball camera's viewport is set to 864 by 518.4 whatever the window size; only the map
	 * renderer receives the real width and height.
	 */
	@Override
	public void resize(int width, int height) {

		cameraBall.project(new Vector3(864.00006f, 518.4f, 0));
		cameraBall.viewportWidth = 864.00006f;
		cameraBall.viewportHeight = 518.4f;

		cameraBall.update();
		mapRender.resize(width, height);
	}

	/**
	 * The level id's last digit picks the track: 0 to 4 gives 0, 5 to 9 gives 1, so level 17 plays
	 * track 1.
	 */
	private void updateMusic() {
		if (lev.getId() % 10 < 5) {
			musicId = 0;
		} else {
			musicId = 1;
		}
	}

	/**
	 * Also called after overlays close, to reclaim input and restart the level's music.
	 */
	@Override
	public void show() {
		updateMusic();
		Gdx.input.setInputProcessor(multiplexer);
		ZFQZumaGame.SOUND_POOL.playMusicLoop(musicId);
		if (ZFQZumaGame.actionResolver != null) {
			ZFQZumaGame.actionResolver.hidePause();
		}
	}

	@Override
	public void hide() {
	}

	/**
	 * A system pause acts only while gaming and is marked non-manual, unlike the pause button's
	 * handPause.
	 */
	@Override
	public void pause() {
		if (gs == GAME_STATE.gaming) {
			gs = GAME_STATE.pause;
			pauseScreen.setManual(false);
			pauseScreen.show();
		}
	}
	
	/**
	 * Pauses regardless of the current state and marks the pause as manual.
	 */
	private void handPause(){
		gs = GAME_STATE.pause;
		pauseScreen.setManual(true);
		pauseScreen.show();
	}

	@Override
	public void resume() {
		ZFQZumaGame.SOUND_POOL.playMusicLoop(musicId);
	}

	@Override
	public void dispose() {
		ArrayList<ZFQRollEngine> engines = bridge.getEngineList();
		for (ZFQRollEngine engine : engines) {
			engine.dispose();
		}
		for (int i = 0; i < ballBatch.length; i++) {
			ballBatch[i].dispose();
		}
		mapRender.dispose();
		batch.dispose();
		overScreen.dispose();
		pauseScreen.dispose();
		passScreen.dispose();
		ballTrigger.dispose();
	}

	@Override
	public void gameoverI() {

		listen.NewScreen(overScreen);
	}

	/**
	 * Returns from the pause overlay; show reinstalls input and restarts the music.
	 */
	@Override
	public void contine() {
		gs = GAME_STATE.gaming;
		show();
	}

	/**
	 * Restarts the current engines in place rather than rebuilding them: statistics, engines and
	 * timer reset, then the engines go to the title state.
	 */
	@Override
	public void restart() {
		gs = GAME_STATE.gaming;
		ZFQGameStatistics.reBegin();
		show();
		ArrayList<ZFQRollEngine> engines = bridge.getEngineList();
		for (ZFQRollEngine engine : engines) {
			engine.restart();
		}
		reInitTime(mode.equals(ZFQZumaGame.CHALLENGE));
		frog.nextShoot();
		AnimationManager.allClear();
		gSound.playPathHint();
		frog.initFrogAnimation();
		bridge.changeToState(ZFQRollEngine.EngineStateEx.TitleState);
	}

	@Override
	public void levelSelect(String name) {
		ZFQZumaGame.SOUND_POOL.stopMusicLoop(musicId);
		listen.ScreenClickEvent(name);
	}

	/**
	 * Empties every engine and the frog before the next level is built on them.
	 */
	public void clearGame() {
		ArrayList<ZFQRollEngine> engines = bridge.getEngineList();
		for (ZFQRollEngine engine : engines) {
			engine.clear();
		}
		frog.clear();
	}

	/**
	 * Advances to the next level, wrapping to 1 after 192, or after 240 in challenge mode.
	 */
	@Override
	public void levelNext() {
		levelNum++;
		updateMusic();
		
		int maxLevel = 192;
		if (challengeMode) {
			maxLevel = 240;
		}
		
		// 超过最后一关时回到第一关
		if (levelNum > maxLevel) {
			levelNum = 1;
		}
		
		if (levelNum > maxLevel) {
			return;
		}
		
		// A different stage, or a level beyond the loaded window starting at initLevel, hands off
		// to the listener to reload assets, and this screen stops here.
		if (loadedStage != ZFQLevel.levidToStage((levelNum))) {
			listen.reloadStage(mode, levelNum, levelNum
					+ ZFQZumaGame.LOAD_SIZE);
			return;
		} else if (levelNum >= initLevel + ZFQZumaGame.LOAD_SIZE) {
			listen.reloadStage(mode, levelNum, levelNum
					+ ZFQZumaGame.LOAD_SIZE);
			return;
		}

		// Otherwise the loaded assets are reused and only engines and frog are rebuilt. The new
		// map's layout takes the old one's place in the multiplexer.
		multiplexer.removeProcessor(mapRender.getLayout());
		clearGame();
		createEngine(levelNum);
		multiplexer.addProcessor(mapRender.getLayout());

		gSound.playPathHint();
		frog.initFrogAnimation();
		gs = GAME_STATE.gaming;
		show();
	}

	public void layout() {

	}

	public void videoFinish() {
		freeBack();
	}

	/**
	 * Continues after the game-back offer: the engines enter the back state and the multiplexer is
	 * reinstalled as the input processor.
	 */
	@Override
	public void freeBack() {
		gs = GAME_STATE.gaming;
		bridge.changeToState(ZFQRollEngine.EngineStateEx.GameBackState);
		Gdx.input.setInputProcessor(multiplexer);
	}

	@Override
	public void gameback() {
		showGameBack();
	}

	/**
	 * Declining the offer goes straight to the game-over overlay.
	 */
	@Override
	public void freeClose() {
		showGameover();
	}

	public void showTime() {
	}

	public void showGameBack() {
		gs = GAME_STATE.gameback;
		backScreen.show();
	}

	public void showGameover() {
		gs = GAME_STATE.gameover;
		overScreen.setLevel(levelNum);
		overScreen.show();
	}

	/**
	 * The target score is passed from the level even outside challenge mode.
	 */
	public void showGamePass() {
		gs = GAME_STATE.pass;
		passScreen.setLevel(levelNum);
		passScreen.setTargetScore(lev.getChallengeScore());
		passScreen.show();
	}

	public static BitmapFont font;
	public final static String RETURN_MENU = "re_menu";
	public final static String RETURN_CHALLENGE = "re_challenge";

	/**
	 * Drives which branch render runs and which overlay it draws.
	 */
	private enum GAME_STATE {
		gameback, gameover, pause, gaming, pass
	}
}
