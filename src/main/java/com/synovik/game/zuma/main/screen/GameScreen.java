/*
 * Runs one play session of the ball-chain game. For a level it builds a board and one
 * BallPathMover per loaded path, advances them each frame, draws them in layers, and routes
 * touches to aiming, shooting, ball taps or the pause button. The GameState value decides whether
 * render advances the world and which overlay screen is drawn over the frozen scene. Challenge
 * mode runs a countdown whose end compares the score with a target, while classic mode fills a bar
 * toward the movers' total score. setListeners must run before any overlay is shown, and a
 * finished level is either rebuilt in place or handed to the navigator for a stage reload.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.my.ui.core.tool.AnimationListener;
import com.my.ui.core.tool.CountdownAnimation;
import com.my.ui.core.tool.DigitLabelBase;
import com.my.ui.core.tool.ResourceCache;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.ShowMode;
import com.my.ui.core.tool.SpritePlacer;
import com.my.ui.core.tool.TimeUpCallback;
import com.my.ui.core.tool.TimerManager;
import com.my.ui.core.tool.UiSprite;
import com.synovik.game.zuma.core.ball.Ball;
import com.synovik.game.zuma.core.board.Board;
import com.synovik.game.zuma.core.effect.FeatureFlags;
import com.synovik.game.zuma.core.level.LevelLoader;
import com.synovik.game.zuma.core.sound.SoundEventListener;
import com.synovik.game.zuma.core.track.BallManager;
import com.synovik.game.zuma.core.track.BallPath;
import com.synovik.game.zuma.core.track.BallPathMover;
import com.synovik.game.zuma.core.track.GameEventListener;
import com.synovik.game.zuma.main.dialog.TimeUpNotifier;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;
import com.synovik.game.zuma.main.state.GameStats;

import java.util.ArrayList;

/**
 * 主游戏界面类，负责绘制游戏界面和处理游戏逻辑相关方法.
 */
public class GameScreen implements Screen, GameEventListener {
    /**
     * Only gaming advances the world; pause, gameover, gameback and pass keep drawing the frozen
     * scene and then render the matching overlay on top.
     */
    private static enum GameState {
        gameback, gameover, pause, gaming, pass
    }

    /**
     * Overlay for the back action; it stays null until setListeners runs.
     */
    public BackScreen backScreen;
    private Board board;
    private LevelLoader levelData;
    private OverScreen gameOverScreen;
    private PauseScreen pauseScreen;
    private PassScreen passScreen;
    /** effects drawn around the paths; also supplies the camera of the UI layer. */
    private FeatureFlags chainManager;
    /** batches for the layered drawing of the paths and balls. */
    private SpriteBatch[] batches = new SpriteBatch[6];
    /**
     * One manager lives as long as the screen; setupLevel clears it and adds a new mover per path,
     * and render polls its state (game over, passed) every frame.
     */
    private BallManager trackManager = new BallManager();
    private GameState state = GameState.gaming;
    /** target score of the stage, and the index of the loaded stage block. */
    private int targetScore = 0, stageIndex = 0;
    /** score needed to pass in challenge mode. */
    private float timeLimit = 10;
    /**
     * Sum of every mover's earned score, rebuilt each gaming frame and fed to the progress bar;
     * GameStats' score drives the score label and the challenge check instead.
     */
    private int currentScore = 0;

    /** music track to play, 0 or 1. */
    int musicTrack = 0;

    /**
     * Set on touchDown when the press lands on a ball; touchUp then taps that ball instead of
     * shooting, and drags stop aiming. Only the next touchDown away from a ball clears it.
     */
    boolean ballSelected = false;

    // handler for various kinds of input-associated events integrally.
    private final InputProcessor inputHandler = new InputAdapter() {
        // Reused vectors, so events allocate nothing; touchPos and dragPos hold world coordinates
        // after unproject, and boardPos holds the board coordinates used for the pause button
        // rectangle.
        Vector3 touchPos = new Vector3();
        Vector3 boardPos = new Vector3();
        Vector3 dragPos = new Vector3();

        @Override
        public boolean touchDown(int screenX, int screenY, int pointer, int button) {
            touchPos.set(screenX, screenY, 0);
            camera.unproject(touchPos);
            boardPos.x = LevelLoader.toBoardX(touchPos.x);
            boardPos.y = LevelLoader.toBoardY(touchPos.y);

            // Returning true makes the InputMultiplexer stop here, so the sound handler's
            // processor never sees presses on the pause button; the other branches return false
            // and pass the event on.
            if (SpritePlacer.contains(boardPos, pauseButton.getBoundingRectangle())) {// click
                // pause
                // button.
                pauseButton.changeState();
                return true;
            } else if (board.isOnBall(touchPos.x, touchPos.y)) {
                ballSelected = true;
                return false;
            } else {// not on ball tap
                ballSelected = false;
                board.aimAt(touchPos);
                return false;
            }
        }

        @Override
        public boolean touchUp(int screenX, int screenY, int pointer, int button) {
            touchPos.set(screenX, screenY, 0);
            camera.unproject(touchPos);
            // The pressed look is cleared on every release, whether or not the release lands on
            // the button.
            pauseButton.defaultState();

            boardPos.x = LevelLoader.toBoardX(touchPos.x);
            boardPos.y = LevelLoader.toBoardY(touchPos.y);
            // The pause screen opens on release inside the button, not on press.
            if (SpritePlacer.contains(boardPos, pauseButton.getBoundingRectangle())) {
                showPauseScreen();
                ZFQZumaGame.SOUND_POOL.playSound(18);
                return true;
            } else if (ballSelected && board.isOnBall(touchPos.x, touchPos.y)) {
                board.tapBall();
                return false;
            } else {
                // Aims, then shoots, at the release point; the inherited touchUp returns false, so
                // the next processor still gets the event.
                board.aimAt(touchPos);
                board.shootAt(touchPos);
                return super.touchUp(screenX, screenY, pointer, button);
            }
        }

        @Override
        public boolean touchDragged(int screenX, int screenY, int pointer) {
            dragPos.set(screenX, screenY, 0);
            camera.unproject(dragPos);
            // While a ball is held, dragging leaves the aim unchanged.
            if (ballSelected) {
                return false;
            } else {
                board.aimAt(dragPos);
                return super.touchDragged(screenX, screenY, pointer);
            }
        }

        @Override
        public boolean keyDown(int keycode) {
            return super.keyDown(keycode);
        }
    };
    /**
     * Used to open the over screen, to reload stage blocks and to follow menu clicks.
     */
    private ScreenNavigator navigator;
    /** level the screen was created with. */
    private int startLevel;
    /** whether challenge or classic mode */
    private String gameMode;

    private ResourceCache effortUi;

    private OrthographicCamera camera;

    /**
     * Holds inputHandler first and the sound handler's processor second; show and resumeGame
     * install it as the active processor.
     */
    private InputMultiplexer inputMux;
    private ResourceCache stageUi;

    /** displays the stage number. */
    private DigitLabelBase levelLabel;

    private DigitLabelBase scoreLabel;

    /** displays the score needed in challenge mode. */
    private DigitLabelBase targetLabel;

    /** batch for the UI layer. */
    private SpriteBatch batch;

    /**
     * Paired with a click sprite at the same spot; changeState on press and defaultState on
     * release switch between the two.
     */
    private UiSprite pauseButton;

    private SoundEventListener effectSystem;
    /**
     * In challenge mode a countdown with two time labels whose end decides pass or fail; in
     * classic mode a bar whose target is the stage's total score.
     */
    private CountdownAnimation progressBar;
    /** pane drawn in challenge mode. */
    private Sprite rightPane;

    private Sprite leftPane;
    /**
     * Set once from gameMode; setupLevel and onRestart test the string again.
     */
    private boolean challenge;
    private TimeUpNotifier timeUpNotifier;

    /**
     * Instantiates a new game screen with given screen listeners and resources.
     *
     * @param navigator
     *            the navigator
     * @param stageUi
     *            the stage ui
     * @param effortUi
     *            the effort ui
     * @param level
     *            the level
     * @param gameMode
     *            the game mode
     */
    public GameScreen(ScreenNavigator navigator, ResourceCache stageUi, ResourceCache effortUi, int level,
                      String gameMode) {
        // The camera, layer batches, labels, panes, progress bar, pause button, sound handler and
        // notifier are all built before setupLevel, which uses each of them; moving setupLevel
        // earlier would hit null fields.
        this.navigator = navigator;
        startLevel = level;
        this.gameMode = gameMode;
        this.effortUi = effortUi;

        camera = new OrthographicCamera(Settings.designWidth, Settings.designHeight);
        camera.position.set(Settings.designWidth / 2.0F, Settings.designHeight / 2.0F, 0);
        camera.update();
        // After the first update the viewport becomes portrait, 518.4 by 864; the position below
        // is derived from these sizes.
        camera.viewportWidth = 518.4F;
        camera.viewportHeight = 864.00006F;
        // With viewportWidth 518.4 and viewportHeight 864.00006 this gives about (200.8, 368):
        // 240 + (240 - 259.2) - 20 and 400 + (400 - 432).
        camera.position.set(240.0F + (240.0F - camera.viewportWidth / 2.0F) + -20.0F, 400.0F + (400.0F - camera.viewportHeight / 2.0F), 0);
        // Turns the view 270 degrees about the z axis; the update that follows refreshes combined,
        // which every layer batch then copies.
        camera.rotate(270, 0, 0, 1);
        camera.update();

        // Stage block of the starting level; onNextLevel compares later levels with it to decide
        // whether resources must be reloaded.
        stageIndex = LevelLoader.getStageIndex(level);
        for (int i = 0; i < 6; i++) {
            // Each layer batch holds up to 200 sprites before it flushes.
            batches[i] = new SpriteBatch(200);
            batches[i].setProjectionMatrix(camera.combined);
        }
        inputMux = new InputMultiplexer();

        this.stageUi = stageUi;
        // Three separate labels from one font key, each positioned on its own later.
        levelLabel = this.effortUi.getSpriteFont("StageScore");
        scoreLabel = this.effortUi.getSpriteFont("StageScore");
        targetLabel = this.effortUi.getSpriteFont("StageScore");
        levelLabel.setRotation(-90);
        scoreLabel.setRotation(-90);
        targetLabel.setRotation(-90);
        batch = new SpriteBatch(100);
        leftPane = stageUi.createSprite("stage", "pane1");
        rightPane = stageUi.createSprite("stage", "pane");

        // gameMode must not be null here.
        challenge = this.gameMode.equals("challenge");// 选择的模式

        stageUi.createSprite("stage", "right");
        Sprite progressSprite = stageUi.createSprite("stage", "progress");
        progressSprite.setScale(0.86f);
        if (challenge) {// 挑战模式下的倒计时显示
            DigitLabelBase timeLabel = this.effortUi.getSpriteFont("TimeScore");
            DigitLabelBase timeSecondsLabel = this.effortUi.getSpriteFont("TimeScore");
            timeSecondsLabel.setRotation(-90);
            timeSecondsLabel.setShowMode(ShowMode.V_SHOW);
            timeSecondsLabel.setLabelSprite(this.effortUi.createSprite("effort", "colon"), ShowMode.V_SHOW);
            timeLabel.setRotation(-90);
            timeLabel.setShowMode(ShowMode.V_SHOW);
            progressBar = new CountdownAnimation(null, progressSprite, timeLabel, timeSecondsLabel);
            progressBar.setListener(new AnimationListener() {

                @Override
                public void onFinished() {// 计时器结束后比较得分与目标分数，确定游戏失败或者胜利。
                    // At timeout the score is compared with the challenge target: with target
                    // 3000, a score of 3000 passes and 2999 fails. On a pass the state becomes
                    // TimeUpState and the notice is shown, and the pass screen opens only when the
                    // notice's callback runs.
                    if (GameStats.getScore() >= timeLimit) {
                        trackManager.setState(BallPathMover.State.TimeUpState);
                        timeUpNotifier.showNotice(BallPathMover.State.TimeUpState, new TimeUpCallback() {
                            @Override
                            public void onComplete(int id) {
                                showPassScreen();
                            }

                        });
                    } else {
                        // A failure only changes the manager's state; no screen is opened from
                        // here.
                        trackManager.setState(BallPathMover.State.OverState);
                    }
                }

                @Override
                public void onThresholdReached() {
                }

            });
        } else {// 普通模式下的目标获得显示
            progressBar = new CountdownAnimation(null, progressSprite);
        }
        // Both modes share this placement.
        progressBar.setPosition(-50, -69, 60, 33, 96, 92);
        pauseButton = new UiSprite(stageUi.createSprite("stage", "pause"));
        UiSprite pauseButton2 = new UiSprite(stageUi.createSprite("stage", "pause"));
        pauseButton.setClickSprite(pauseButton2);
        // Both sprites sit at the same spot, so switching between them does not shift the button.
        pauseButton.setPosition(390, -38);
        pauseButton2.setPosition(390, -38);

        // Created before setupLevel, which wires it into the board and into every mover.
        effectSystem = new GameSoundHandler();
        timeUpNotifier = new TimeUpNotifier(this.effortUi);
        currentLevel = level;
        setupLevel(level);
        // Static, so every Ball shares this listener; it is assigned after setupLevel.
        Ball.soundListener = effectSystem;

        // Order matters: inputHandler sees each event before the sound handler's processor.
        inputMux.addProcessor(inputHandler);
        inputMux.addProcessor(GameSoundHandler.getInputProcessor());

        scoreLabel.setPosition(245, 12);
        scoreLabel.setLabelSprite(null, ShowMode.V_SHOW_CENTER);
        levelLabel.setPosition(425, 720);
        levelLabel.setLabelSprite(stageUi.createSprite("stage", "lv"), ShowMode.V_SHOW);
        targetLabel.setPosition(325, 12);
        targetLabel.setLabelSprite(null, ShowMode.V_SHOW_CENTER);

    }

    /**
     * Configure the current level, including the progress state.
     *
     * @param level
     *            the current level
     */
    public void setupLevel(int level) {
        // Ball.colorCount is static, and later overrides win. Level 30 gets 6; level 75 gets 6,
        // then is capped to 5; level 45 gets 4; level 56 gets 3.
        if (level <= 3)// 关卡设置，数值为一开始球的种类
            Ball.colorCount = 4;
        else if (level <= 10)
            Ball.colorCount = 4;
        else if (level <= 24)
            Ball.colorCount = 5;
        else
            Ball.colorCount = 6;
        if (level > 70 && Ball.colorCount > 5) {
            Ball.colorCount = 5;
        }
        if (level == 45 || level == 57 || level == 128)
            Ball.colorCount = 4;
        if (level == 79 || level == 56) {
            Ball.colorCount = 3;
        }

        // 减少球的种类
        if (level == 127 || level == 140 || level == 141) {
            Ball.colorCount = 3;
        }

        // A new loader and board are made on every call, and the board gets camera, resources,
        // manager and sound listener before init runs.
        levelData = new LevelLoader(level);
        levelLabel.setNumber(levelData.getStageNumber(), false);
        board = levelData.createBoard();
        board.setCamera(camera);
        board.setResources(effortUi);
        board.setBallManager(trackManager);
        board.setSoundListener(effectSystem);
        // Drops the previous level's movers before the new ones are added.
        trackManager.clear();
        ArrayList<BallPath> trackList = levelData.loadPaths(level);
        // Early levels with several paths lose one colour, so level 30 with two paths drops from 6
        // to 5; the check above 2 keeps at least 2. This runs after the board exists but before
        // any mover is built.
        if (trackList.size() > 1 && level < 48 && Ball.colorCount > 2)
            Ball.colorCount--;

        // Old effects are freed before replacement; the field is null only on the constructor's
        // call.
        if (chainManager != null)
            chainManager.dispose();
        chainManager = new FeatureFlags(this, stageUi, levelData.getLayout());
        // Reset so the classic target sums only this level's movers.
        targetScore = 0;
        boolean challenge = gameMode.equals("challenge");
        for (BallPath path : trackList) {// 根据目标岔路设置对应数量的BallPathMover来运行
            path.setPathCount(trackList.size());
            // Path length is divided by 36 and truncated, so a length of 1000 gives 27.
            int spaceNeeded = levelData.getSpaceNeeded(level, trackList.size(),
                    (int) (path.getLength() / 36.0F), challenge);
            BallPathMover tracker = new BallPathMover(path, board, effectSystem,
                    timeUpNotifier, trackManager, spaceNeeded, stageUi.createSprite(
                    "stage", "intostar"));
            // The screen receives each mover's game events: over, restart, next level and the
            // rest.
            tracker.setListener(this);
            trackManager.add(tracker);
            targetScore += tracker.getScoreInfo().getTotal();
            chainManager.addPath(path);
        }

        // Effects are reset, the score is cleared, then effects restart; timers are cleared before
        // board init and progress setup.
        effectSystem.resetEffects();
        GameStats.reset();
        effectSystem.startEffects();

        TimerManager.getInstance().clear();
        board.init();
        setupProgress(challenge);
    }

    /**
     * Set the progress state of the game.
     *
     * @param challenge
     *            the current game mode
     */
    public void setupProgress(boolean challenge) {
        // Every call restarts a duration-180 countdown, so onRestart restarts it as well.
        if (challenge) {
            progressBar.setDuration(180);
            progressBar.start();
            timeLimit = levelData.getChallengeTarget();
            targetLabel.setNumber((int) timeLimit, false);
        } else {
            // Classic mode has no countdown; render drives the bar through
            // setProgress(currentScore).
            progressBar.setTarget(targetScore);
        }
        progressBar.setMode(CountdownAnimation.DisplayMode.ANIMATION);
    }

    /**
     * Sets other screen listeners with obj.
     *
     * @param back
     *            the back
     * @param over
     *            the over
     * @param pause
     *            the pause
     * @param pass
     *            the pass
     */
    public void setListeners(BackScreen back, OverScreen over, PauseScreen pause, PassScreen pass) {
        // Must run before any overlay is shown and before dispose; it also tells two overlays
        // which mode is active.
        gameOverScreen = over;
        backScreen = back; // get the dialog for confirmation
        pauseScreen = pause;
        passScreen = pass;
        gameOverScreen.setChallenge(challenge);
        pauseScreen.setChallenge(challenge);
    }

    @Override
    public void render(float deltaTime) {
        // Fetched once per frame and used for both updating and drawing.
        ArrayList<BallPathMover> movers = trackManager.getMovers();
        if (state == GameState.gaming) {
            progressBar.update(deltaTime);
            board.update(deltaTime);
            trackManager.update(deltaTime);
            // For example, movers that earned 100, 250 and 0 give 350.
            currentScore = 0;
            for (int i = 0; i < movers.size(); i++) {
                movers.get(i).update(deltaTime);
                currentScore += movers.get(i).getScoreInfo().getEarned();
            }
            progressBar.setProgress(currentScore);
            TimerManager.update(deltaTime);

            scoreLabel.setScore(GameStats.getScore());

            // Waiting for TimerManager to go idle lets pending timed effects finish before the
            // overlay appears.
            if (trackManager.getState() == BallPathMover.State.GameOverState
                    && TimerManager.isIdle() && state != GameState.gameover) {
                showGameOver();
            }

            if (trackManager.getState() == BallPathMover.State.GamePassState
                    && TimerManager.isIdle() && state != GameState.pass) {
                showPassScreen();
            }
        }

        batch.setProjectionMatrix(camera.combined);
        chainManager.update(deltaTime);
        /*
         * Two passes over six layered batches; the score effects are drawn
         * between the first and the second pass.
         */
        for (int n = 1; n <= 2; n++) {
            // Mover j draws pass n, layer i into batch i, so layers 0 to 5 stack in order; score
            // effects land between pass 1 and pass 2, so pass 2 covers them.
            for (int i = 0; i < 6; i++) {
                batches[i].setProjectionMatrix(camera.combined);
                batches[i].begin();
                for (int j = 0; j < movers.size(); j++) {
                    movers.get(j).draw(batches[i], n, i, deltaTime);
                }
                batches[i].end();
            }
            if (n == 1)
                chainManager.drawScoreEffects();// 分数特效
        }
        // draw the remaining effects after both passes.
        chainManager.drawComboEffects();

        // The board is drawn over every path layer.
        board.draw(batches, deltaTime);
        // The UI layer uses the effects' camera, not the rotated game camera.
        batch.setProjectionMatrix(chainManager.getCamera().combined);
        batch.begin();
        batch.enableBlending();

        progressBar.draw(batch);
        pauseButton.draw(batch);
        // Challenge mode shows the right pane and target label, classic mode the level label and
        // left pane, and the score label moves to match.
        if (challenge) {// 挑战模式
            leftPane.setPosition(-300, 10);
            rightPane.setPosition(220, -80);
            scoreLabel.setPosition(245, 12);
            rightPane.draw(batch);
            targetLabel.draw(batch);
        } else {// 普通模式
            levelLabel.draw(batch);
            leftPane.setPosition(235, -80);
            scoreLabel.setPosition(285, 12);
            leftPane.draw(batch);
        }

        scoreLabel.draw(batch);
        batch.end();
        // 倒计时
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        TimerManager.draw(batch);
        batch.end();
        // Overlays are drawn last, so they cover everything else.
        if (state == GameState.pause) {// when pause key is pressed.
            pauseScreen.render(deltaTime);
        } else if (state == GameState.gameover) {// 当游戏失败的时候
            gameOverScreen.render(deltaTime);
        } else if (state == GameState.gameback) {// when backscreen is called
            // for, besides the
            // back key on phone.
            backScreen.render(deltaTime);
        } else if (state == GameState.pass) {
            passScreen.render(deltaTime);
        }
    }

    /**
     * Resume the game.
     */
    public void resumeGame() {
        // Resuming also switches the manager to GameBackState and gives input back to this
        // screen's multiplexer.
        state = GameState.gaming;
        trackManager.switchState(BallPathMover.State.GameBackState);
        Gdx.input.setInputProcessor(inputMux);
    }

    /**
     * Show the back screen.
     */
    public void showBackScreen() {
        state = GameState.gameback;
        backScreen.show();
    }

    /**
     * Show the game over screen with the current level.
     */
    public void showGameOver() {
        state = GameState.gameover;
        // Receives the current level number, not a score.
        gameOverScreen.updateScore(currentLevel);
        gameOverScreen.show();
    }

    /**
     * Show the pass screen.
     */
    public void showPassScreen() {
        state = GameState.pass;
        passScreen.setLevel(currentLevel);
        // The star scale uses the challenge target in both modes.
        passScreen.setStarScale(levelData.getChallengeTarget());
        passScreen.show();
    }

    @Override
    public void resize(int width, int height) {
        // Sets the viewport to 864 by 518.4, the constructor's sizes swapped, and passes the
        // window size on to the effects.
        camera.project(new Vector3(864.00006F, 518.4F, 0));
        camera.viewportWidth = 864.00006F;
        camera.viewportHeight = 518.4F;
        camera.update();
        chainManager.resize(width, height);
    }

    private void chooseMusic() {
        // Stage 17 gives 7, so track 1; stage 23 gives 3, so track 0.
        int track = levelData.getStageNumber() % 10;
        if (track < 5) {
            musicTrack = 0;
        } else {
            musicTrack = 1;
        }
    }

    private int currentLevel;

    @Override
    public void show() {
        chooseMusic();
        Gdx.input.setInputProcessor(inputMux);

        ZFQZumaGame.SOUND_POOL.playMusic(musicTrack);
        if (ZFQZumaGame.actionResolver != null) {
            ZFQZumaGame.actionResolver.hidePause();
        }
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
        // The lifecycle pause acts only while playing, and it disables rating; the pause button
        // path enables rating.
        if (state == GameState.gaming) {
            state = GameState.pause;
            pauseScreen.setRateEnabled(false);
            pauseScreen.show();
        }
    }

    /**
     * Show the pause screen.
     */
    private void showPauseScreen() {
        state = GameState.pause;
        pauseScreen.setRateEnabled(true);
        pauseScreen.show();
    }

    @Override
    public void resume() {
        ZFQZumaGame.SOUND_POOL.playMusic(musicTrack);
    }

    @Override
    public void dispose() {
        // Needs setListeners to have run, since the overlay screens are disposed too.
        for (BallPathMover mover : trackManager.getMovers()) {
            mover.dispose();
        }
        for (int i = 0; i < batches.length; i++) {
            batches[i].dispose();
        }
        chainManager.dispose();
        batch.dispose();
        gameOverScreen.dispose();
        pauseScreen.dispose();
        passScreen.dispose();
        timeUpNotifier.dispose();
    }

    @Override
    public void openOverScreen() {
        // Moves to the over screen through the navigator instead of drawing it as an overlay.
        navigator.NewScreen(gameOverScreen);
    }

    @Override
    public void onContinue() {
        // show reinstalls the input and restarts the music.
        state = GameState.gaming;
        show();
    }

    @Override
    public void onRestart() {
        // Restarts the same level in place without reloading level data: stats, movers, progress
        // (including the countdown), board, timers and effects are reset, then the manager enters
        // TitleState.
        state = GameState.gaming;
        GameStats.reset();
        show();
        for (BallPathMover motion : trackManager.getMovers())
            motion.reset();
        setupProgress(gameMode.equals("challenge"));
        board.reset();
        TimerManager.reset();
        effectSystem.resetEffects();
        board.init();
        trackManager.switchState(BallPathMover.State.TitleState);
    }

    @Override
    public void onScreenClick(String destName) {
        // Music track 0 is stopped before leaving the screen.
        ZFQZumaGame.SOUND_POOL.stopMusic(0);
        navigator.ScreenClickEvent(destName);
    }

    @Override
    public void onBackPressed() {
        showBackScreen();
    }

    public void resetBoard() {
        // Empties every mover and the board so setupLevel can rebuild them for the next level.
        for (BallPathMover mover : trackManager.getMovers()) {
            mover.clear();
        }
        board.clear();
    }

    @Override
    public void onNextLevel() {
        // In classic mode max is 192, so finishing level 192 makes currentLevel 193, which wraps
        // to 1.
        currentLevel++;
        chooseMusic();
        int max = 192;
        if (challenge)
            max = 240;
        if (currentLevel > max)
            currentLevel = 1;

        if (currentLevel > max)
            return;
        // Reloads through the navigator when the level falls in another stage block or reaches
        // startLevel plus LOAD_SIZE; otherwise the screen rebuilds the level itself.
        if (stageIndex != LevelLoader.getStageIndex(currentLevel)) {
            navigator.reloadStage(gameMode, currentLevel, currentLevel + ZFQZumaGame.LOAD_SIZE);
        } else {
            if (currentLevel >= startLevel + ZFQZumaGame.LOAD_SIZE) {
                navigator.reloadStage(gameMode, currentLevel, currentLevel + ZFQZumaGame.LOAD_SIZE);
            } else {
                resetBoard();
                setupLevel(currentLevel);
                effectSystem.resetEffects();
                board.init();
                state = GameState.gaming;
                show();
            }
        }
    }

    /**
     * Shows the game over screen.
     */
    @Override
    public void onGameOver() {
        showGameOver();
    }

}
