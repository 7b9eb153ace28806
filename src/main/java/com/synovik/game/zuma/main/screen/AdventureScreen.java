/*
 * The adventure level-select screen. It builds an AdventureMap stage holding a tall background,
 * 192 level markers along a loaded path, a cursor image, fifteen clouds, and back and continue
 * buttons. On show it fades the map in, reads saved progress to pick currentLevel and the scroll
 * target, then animates the cursor across the markers up to that level. The continue button fades
 * the map out and starts level currentLevel + 1, while the back button and key code 131 return
 * through the ScreenNavigator.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.my.ui.core.tool.ResourceCache;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SpriteClickListener;
import com.my.ui.core.tool.TargetRunnable;
import com.my.ui.core.tool.UiSprite;
import com.synovik.game.zuma.core.level.LevelLoader;
import com.synovik.game.zuma.core.path.BallPath;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

import java.util.ArrayList;

public class AdventureScreen implements Screen,SpriteClickListener {
    private ResourceCache cache;
    private ScreenNavigator game;

    private BallPath mapData;
    private AdventureMap mapView;
    /**
     * Height of the background in stage units; AdventureMap derives every scroll offset from it.
     */
    public static int MAP_HEIGHT = 2002;
    Image nowButton;
    Image continueButton;
    ImageButton backButton;
    /**
     * Zero-based index of the first unfinished level, which is also the index of its marker in
     * ballList.
     */
    private int currentLevel = 0;
    /**
     * Path-point spacing for each of the 16 stages: a stage's 12 markers sit this many points
     * apart.
     */
    int[] stageBallCounts = new int[]{47, 57, 53, 70, 59, 65, 62, 56, 55, 55, 70, 80, 78, 65, 105, 105};
    /**
     * Holds the 192 level markers in level order, so a marker's index equals its level index.
     */
    ArrayList<ImageButton> ballList = new ArrayList<ImageButton>();
    /**
     * Filled in buildStage; every cloud starts hidden and loadProgress shows or fades it.
     */
    Image[] cloudArray = new Image[15];

    public AdventureScreen(ScreenNavigator game, ResourceCache cache) {
        this.cache = cache;
        this.game = game;
        LevelLoader loader = new LevelLoader("data/sc/lt/map3");
        loader.setPointCount(1010);
        mapData = loader.loadPath(1, -1);
        mapView = new AdventureMap(480, 800, false);
        // Turns the view 270 degrees about the z axis; resize later sets an 800x480 world size to
        // go with this turn.
        mapView.getCamera().rotate(270.0f, 0.0f, 0.0f, 1.0f);
        mapView.getCamera().update();
        // Must come after mapData and mapView are set, because it reads path points and adds
        // actors to the map.
        buildStage(cache);
    }

    public void buildStage(ResourceCache cache) {
        Table body = new Table();
        body.setBounds(0.0f, 0.0f, 480.0f, 800.0f);
        body.setSize(480.0f, 800.0f);
        Image adBanner = cache.getImage("Adb");
        adBanner.setSize(480.0f, MAP_HEIGHT);
        body.addActor(adBanner);
        // y = 800 - 2002 = -1202, which lines the top of the image up with the top of the 800-unit
        // view.
        adBanner.setPosition(0.0f,800-MAP_HEIGHT);

        backButton = new ImageButton(new SpriteDrawable(cache.createSprite("Adventure", "back1")),
                new SpriteDrawable(cache.createSprite("Adventure", "back2")));
        backButton.setOrigin(backButton.getWidth() / 2.0f, backButton.getHeight() / 2.0f);
        backButton.setPosition(0.0f,620.0f);
        backButton.addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The fade runs first and navigation comes after, so the screen changes only once
                // the 0.3 s fade-out has finished.
                mapView.addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions.run(new Runnable() {
                    public void run() {
                        game.back();
                        ZFQZumaGame.SOUND_POOL.play(18);
                    }
                })));
            }
        });

        continueButton = new Image(cache.createSprite("Adventure", "continue1"));
        continueButton.setOrigin(continueButton.getWidth() / 2.0f, continueButton.getHeight() / 2.0f);
        continueButton.setPosition(0.0f,320.0f);
        continueButton.addListener(new ButtonSpinListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mapView.addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions.run(new Runnable() {
                    public void run() {
                        startLevel();
                    }
                })));
            }
        });
        mapView.addActor(body);
        int ballCount = mapData.getPointCount();
        ImageButton dot;
        ImageButton.ImageButtonStyle style_big, style_small;
        // Both styles show red for up and down and switch to green when checked; updateBallPath
        // checks the levels already reached.
        style_small = new ImageButton.ImageButtonStyle();
        style_small.up = new SpriteDrawable(cache.createSprite("Adventure", "redsmall"));
        style_small.down = new SpriteDrawable(cache.createSprite("Adventure", "redsmall"));
        style_small.checked = new SpriteDrawable(cache.createSprite("Adventure", "greensmall"));

        style_big = new ImageButton.ImageButtonStyle();
        style_big.up = new SpriteDrawable(cache.createSprite("Adventure", "redlarge"));
        style_big.down = new SpriteDrawable(cache.createSprite("Adventure", "redlarge"));
        style_big.checked = new SpriteDrawable(cache.createSprite("Adventure", "greenlarge"));
        int id = ballCount / 72;
        ImageButton ball;
        int balli = 0;
        // Each stage adds one big marker and then 11 dots, each stageBallCounts[i] points further
        // along. Stage 0 uses points 0, 47, ..., 517, so stage 1's big marker lands on point 564.
        for (int i = 0; i < 16; i++) {
            ball = new ImageButton(style_big);
            body.addActor(ball);
            float[]  bp = mapData.getPoint(balli);
            balli+= stageBallCounts[i];
            ball.setPosition(bp[0],bp[1]);
            ball.setRotation(bp[2]);
            ballList.add(ball);
            if (i == 16) break;
            for (int j = 0; j < 11; j++) {
                // The final marker of the last stage uses the big style.
                if (i == 15 && j == 10) {
                    dot=new ImageButton(style_big);
                } else {
                     dot= new ImageButton(style_small);
                }
                ballList.add(dot);
                body.addActor(dot);
                // The angle is set before bp advances, so each dot takes the angle of the previous
                // marker's point.
                dot.setRotation(bp[2]);
                bp = mapData.getPoint(balli);
                balli+= stageBallCounts[i];
                dot.setPosition(bp[0],bp[1]);
            }
        }

        body.addActor(nowButton = new Image(cache.createSprite("Adventure", "now")));
        nowButton.setSize(46.0f, 30.0f);
        nowButton.setOrigin(46 / 2.0f, 30 / 2.0f);
        // Kept off-screen until updateBallPath moves it to the first path point.
        nowButton.setPosition(-100.0f, -100.0f);

        Image cloud;
        cloud = new Image(cache.createSprite("Adventure", "yun"));
        cloud.setPosition(265.0f, 404.0f);
        cloudArray[0] = cloud;
        body.addActor(cloud);
        cloud = new Image(cache.createSprite("Adventure", "yun"));
        cloud.setPosition(286.0f, 213.0f);
        cloudArray[1] = cloud;
        body.addActor(cloud);
        cloud = new Image(cache.createSprite("Adventure", "yun"));
        cloud.setPosition(146.0f, 291.0f);
        cloudArray[2] = cloud;
        body.addActor(cloud);

        cloud = new Image(cache.createSprite("Adventure", "yun"));
        cloud.setPosition(88.0f, 103.0f);
        cloudArray[3] = cloud;
        body.addActor(cloud);
        cloud = new Image(cache.createSprite("Adventure", "yun"));
        cloud.setPosition(208.0f, 68.0f);
        cloudArray[4] = cloud;
        body.addActor(cloud);

        cloud = new Image(cache.createSprite("Adventure", "yun"));
        cloud.setPosition(88.0f, -130.0f);
        cloudArray[5] = cloud;
        body.addActor(cloud);
        cloud = new Image(cache.createSprite("Adventure", "yun"));
        cloud.setPosition(208.0f, -146.0f);
        cloudArray[6] = cloud;
        body.addActor(cloud);

        cloud = new Image(cache.createSprite("Adventure", "yun"));
        cloud.setPosition(60.0f, -380.0f);
        cloudArray[7] = cloud;
        body.addActor(cloud);
        cloud = new Image(cache.createSprite("Adventure", "yun"));
        cloud.setPosition(175.0f, -390.0f);
        cloudArray[8] = cloud;
        body.addActor(cloud);

        cloud = new Image(cache.createSprite("Adventure", "yun"));
        cloud.setPosition(260.0f, -550.0f);
        cloudArray[9] = cloud;
        body.addActor(cloud);
        cloud = new Image(cache.createSprite("Adventure", "yun"));
        cloud.setPosition(45.0f, -570.0f);
        cloudArray[10] = cloud;
        body.addActor(cloud);

        cloud = new Image(cache.createSprite("Adventure", "yun"));
        cloud.setPosition(45.0f, -770.0f);
        cloudArray[11] = cloud;
        body.addActor(cloud);
        cloud = new Image(cache.createSprite("Adventure", "yun"));
        cloud.setPosition(260.0f, -750.0f);
        cloudArray[12] = cloud;
        body.addActor(cloud);

        cloud = new Image(cache.createSprite("Adventure", "yun"));
        cloud.setPosition(20.0f, -1100.0f);
        cloudArray[13] = cloud;
        body.addActor(cloud);
        cloud = new Image(cache.createSprite("Adventure", "yun"));
        cloud.setPosition(260.0f, -1050.0f);
        cloudArray[14] = cloud;
        body.addActor(cloud);
        // Clouds start hidden and ignore touches, so they never block taps on the markers beneath
        // them.
        for (int i = 0; i < cloudArray.length; i++) {
            cloudArray[i].setVisible(false);
            cloudArray[i].setTouchable(Touchable.disabled);
        }
        // Must be set before scrollToTop, which calls methods on the continue button.
        mapView.setContinueButton(continueButton);
        mapView.scrollToTop();
        // These buttons are added last, so they draw above the markers and clouds and receive hits
        // first.
        body.addActor(backButton);
        body.addActor(continueButton);
    }

    public void updateBallPath() {
        // Clearing first stops another hop sequence and pulse loop from stacking up each time the
        // screen is shown.
        nowButton.clearActions();
        for (int i = 0; i < ballList.size(); i++) {
            // Every marker gets setChecked(false) first, so only markers 0..currentLevel
            // receive setChecked(true) from the queued runnables.
            ballList.get(i).setChecked(false);
        }
        SequenceAction seq = Actions.sequence();
        ArrayList<float[]> plist = mapData.getPoints();
        nowButton.setPosition(((float[]) mapData.getPoints().get(0))[0],((float[]) mapData.getPoints().get(0))[1]);
        // After 0.9 s the cursor hops to each reached marker in 1/30 s, offset by (+5, -4), and
        // turns that marker green when it arrives.
        seq.addAction(Actions.delay(0.9f));
        for (int i = 0; i <= currentLevel; i++) {
            ImageButton b = ballList.get(i);
            seq.addAction(Actions.moveTo(b.getX() + 5.0f, b.getY() - 4.0f, 1 / 30.0f));
            seq.addAction(Actions.run(new TargetRunnable(b, plist.get(i)) {
                @Override
                public void run() {
                    ((ImageButton) getTarget()).setChecked(true);
                }
            }));
        }
        nowButton.addAction(seq);
        // The pulse runs at the same time as the hop sequence, because both are added to the same
        // actor.
        nowButton.addAction(Actions.repeat(-1,Actions.sequence(Actions.scaleTo(1.2f,1.2f, 1.0f),Actions.scaleTo(0.8f,0.8f, 1.0f))));
    }

    public void loadProgress() {
        // In this array, the first entry at or below 0 marks the first unfinished level.
        int[] v = Settings.getInstance().getArray("adventure");
        currentLevel = 0;
        boolean flag = false;
        // A non-empty array is read up to index 191, so it needs at least 192 entries; an empty
        // array leaves the level at 0.
        if (v.length >= 1) {
            for (int i = 0; i < 16 * 12; i++) {
                if (v[i] <= 0) {
                    currentLevel = i;
                    flag = true;
                    break;
                }
            }
            // If all 192 entries are positive, the screen stays on the last level, 191.
            if (!flag) {
                currentLevel = 0;
                currentLevel = 16 * 12 - 1;
            }
            if (currentLevel < 0 || currentLevel >= 16 * 12) currentLevel = 0;
        }
        // The row of 12 levels, minus one: levels 0-11 give -1, level 70 gives 4, and level 72
        // gives 5.
        int line = currentLevel/12-1;
        // From row 5 on, targetY 800 and scrollToLevel(1202) both give 800, so the map does not
        // slide and placeMap's animation starts at y -180, level with the back button.
        if (line>=5){
            mapView.setTargetY(800.0f);
            mapView.scrollToLevel(MAP_HEIGHT-800);
            backButton.setPosition(0.0f,-180.0f);
        }
        // From row 12 on (level 156 and up), this overrides the block above: offset 1202, continue
        // button moving from -582 to -882, and back button at -582.
        if (line>=12){
            mapView.setTargetY(MAP_HEIGHT-800);
            mapView.scrollToLevel(800);
            backButton.setPosition(0.0f,620-(MAP_HEIGHT-800));
        }
        // Clouds 0..line get alpha 1 and fade out over 1.6 + 0.8*i (cloud 3: 4.0). The rest,
        // and all clouds when line is -1, are made visible.
        for (int i = 0; i < 15; i++) {
            if (line >= i&&line>=0&&line<15) {
                cloudArray[i].getColor().a=1.0f;
                cloudArray[i].addAction(Actions.fadeOut(1.6f+i*0.8f));
            }else{
                cloudArray[i].setVisible(true);
            }
        }
    }

    public void startLevel() {
        game.ScreenClickIdEvent("adventure_con", currentLevel + 1);
        LevelLoader.setGameMode(9);
        // Passes the 1-based level and an end point LOAD_SIZE levels beyond it.
        game.reloadStage("adventure", currentLevel+1, currentLevel+1+ZFQZumaGame.LOAD_SIZE );
        ZFQZumaGame.SOUND_POOL.play(18);
    }

    @Override
    public void render(float deltaTime) {
        // While key code 131 is held, the map is neither updated nor drawn.
        if (Gdx.input.isKeyPressed(131)){
            game.back();
        }else{
            // The no-argument act takes the frame time from libGDX, capped at 1/30 s.
            mapView.act();
            mapView.draw();
        }
    }

    @Override
    public void resize(int width, int height) {
        // The world size is 800x480, swapped from the 480x800 the map was built with, in line with
        // the camera's 270-degree turn.
        mapView.getViewport().setWorldSize(800.0f,480.0f);
        mapView.getViewport().update(width,height);
    }

    @Override
    public void show() {
        mapView.addAction(Actions.sequence(Actions.fadeIn(0.3f), Actions.run(new Runnable() {
            public void run() {
                // The map receives input only once the fade-in has finished.
                Gdx.input.setInputProcessor(mapView);
            }
        })));
        // loadProgress must run first, because updateBallPath reads the currentLevel it sets.
        loadProgress();
        updateBallPath();
        if(ZFQZumaGame.actionResolver!=null) ZFQZumaGame.actionResolver.hidePause();
    }

    @Override
    public void hide() {
        // Resets the map offset and hides the continue button, so the next visit replays the
        // scroll and animation.
        mapView.scrollToTop();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        mapData.dispose();
        mapView.dispose();
    }

    @Override
    public void onSpriteClicked(UiSprite sprite) {
        if (sprite.getName().equals("adventure")) {
            game.ScreenClickIdEvent("adventure_con", currentLevel + 1);
            // Unlike startLevel, this path uses a fixed span of 5 and leaves the game mode
            // unchanged.
            game.reloadStage("adventure", currentLevel + 1, currentLevel + 1 + 5);
            ZFQZumaGame.SOUND_POOL.play(18);
        } else if (sprite.getName().equals("back")) {
            game.back();
            ZFQZumaGame.SOUND_POOL.play(18);
        }
    }
}
