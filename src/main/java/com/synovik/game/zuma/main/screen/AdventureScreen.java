package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.g_2;
import com.badlogic.gdx.g.a.a.a_2;
import com.badlogic.gdx.g.a.b.d;
import com.badlogic.gdx.g.a.b.e;
import com.badlogic.gdx.g.a.b.k;
import com.badlogic.gdx.g.a.c.l;
import com.badlogic.gdx.g.a.f;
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
    private ResourceCache viewport;
    private ScreenNavigator game;

    private BallPath mapData;
    private AdventureMap mapView;
    /**
     * Shared with AdventureMap. The background height and all scroll offsets there derive from it,
     * so both must agree.
     */
    public static int MAP_HEIGHT = 2002;
    d nowButton;
    d continueButton;
    e backButton;
    private int currentLevel = 0;
    /**
     * Path-index step per stage, added 12 times per stage (the marker plus 11 dots). Stage 0 uses
     * 0, 47, ..., 517, and stage 1 starts at 564.
     */
    int[] stageBallCounts = new int[]{47, 57, 53, 70, 59, 65, 62, 56, 55, 55, 70, 80, 78, 65, 105, 105};
    /**
     * Filled in path order with one large marker then 11 dots per stage, 16*12 = 192 in all,
     * matching the level count in loadProgress.
     */
    ArrayList<e> ballList = new ArrayList<e>();
    d[] cloudArray = new d[15];

    public AdventureScreen(ScreenNavigator game, ResourceCache viewport) {
        this.viewport = viewport;
        this.game = game;
        // The path is read once here and reused by every show(); dispose() releases it.
        LevelLoader loader = new LevelLoader("data/sc/lt/map3");
        loader.setPointCount(1010);
        mapData = loader.loadPath(1, -1);
        mapView = new AdventureMap(480, 800, false);
        mapView.k().a(270.0f, 0.0f, 0.0f, 1.0f);
        mapView.k().a();
        buildStage(viewport);
    }

    public void buildStage(ResourceCache viewport) {
        k stage = new k();
        stage.a(0.0f, 0.0f, 480.0f, 800.0f);
        stage.c(480.0f, 800.0f);
        d adBanner = viewport.getImage("Adb");
        adBanner.c(480.0f, MAP_HEIGHT);
        stage.b(adBanner);
        // y = 800 - 2002 = -1202, so the 2002-high background spans -1202 to 800.
        adBanner.a(0.0f,800-MAP_HEIGHT);

        backButton = new e(new l(viewport.createSprite("Adventure", "back1")),
                new l(viewport.createSprite("Adventure", "back2")));
        backButton.d(backButton.k() / 2.0f, backButton.l() / 2.0f);
        backButton.a(0.0f,620.0f);
        backButton.a(new PressScaleListener() {
            @Override
            public void b(f event, float x, float y) {
                // Navigation runs in the Runnable queued after the 0.3 action, not at the moment
                // of release.
                mapView.a(a_2.a(a_2.b(0.3f), a_2.a(new Runnable() {
                    public void run() {
                        game.back();
                        ZFQZumaGame.SOUND_POOL.play(18);
                    }
                })));
            }
        });

        continueButton = new d(viewport.createSprite("Adventure", "continue1"));
        continueButton.d(continueButton.k() / 2.0f, continueButton.l() / 2.0f);
        continueButton.a(0.0f,320.0f);
        continueButton.a(new ButtonSpinListener() {
            @Override
            public void b(f event, float x, float y) {
                mapView.a(a_2.a(a_2.b(0.3f), a_2.a(new Runnable() {
                    public void run() {
                        startLevel();
                    }
                })));
            }
        });
        mapView.b(stage);
        int ballCount = mapData.getPointCount();
        e dot;
        e.a_2 style_big, style_small;
        style_small = new e.a_2();
        style_small.a = new l(viewport.createSprite("Adventure", "redsmall"));
        style_small.b = new l(viewport.createSprite("Adventure", "redsmall"));
        style_small.d = new l(viewport.createSprite("Adventure", "greensmall"));

        style_big = new e.a_2();
        style_big.a = new l(viewport.createSprite("Adventure", "redlarge"));
        style_big.b = new l(viewport.createSprite("Adventure", "redlarge"));
        style_big.d = new l(viewport.createSprite("Adventure", "greenlarge"));
        int id = ballCount / 72;
        e ball;
        int balli = 0;
        for (int i = 0; i < 16; i++) {
            ball = new e(style_big);
            stage.b(ball);
            float[]  bp = mapData.getPoint(balli);
            balli+= stageBallCounts[i];
            ball.a(bp[0],bp[1]);
            ball.h(bp[2]);
            ballList.add(ball);
            if (i == 16) break;
            for (int j = 0; j < 11; j++) {
                // Only the very last dot, of stage 15, gets the large style.
                if (i == 15 && j == 10) {
                    dot=new e(style_big);
                } else {
                     dot= new e(style_small);
                }
                ballList.add(dot);
                stage.b(dot);
                // bp still holds the previous point here, so each dot gets the third value of the
                // point before its own.
                dot.h(bp[2]);
                bp = mapData.getPoint(balli);
                balli+= stageBallCounts[i];
                dot.a(bp[0],bp[1]);
            }
        }

        stage.b(nowButton = new d(viewport.createSprite("Adventure", "now")));
        nowButton.c(46.0f, 30.0f);
        nowButton.d(46 / 2.0f, 30 / 2.0f);
        // Parked at (-100,-100) until updateBallPath places it at the first path point.
        nowButton.a(-100.0f, -100.0f);

        d cloud;
        cloud = new d(viewport.createSprite("Adventure", "yun"));
        cloud.a(265.0f, 404.0f);
        cloudArray[0] = cloud;
        stage.b(cloud);
        cloud = new d(viewport.createSprite("Adventure", "yun"));
        cloud.a(286.0f, 213.0f);
        cloudArray[1] = cloud;
        stage.b(cloud);
        cloud = new d(viewport.createSprite("Adventure", "yun"));
        cloud.a(146.0f, 291.0f);
        cloudArray[2] = cloud;
        stage.b(cloud);

        cloud = new d(viewport.createSprite("Adventure", "yun"));
        cloud.a(88.0f, 103.0f);
        cloudArray[3] = cloud;
        stage.b(cloud);
        cloud = new d(viewport.createSprite("Adventure", "yun"));
        cloud.a(208.0f, 68.0f);
        cloudArray[4] = cloud;
        stage.b(cloud);

        cloud = new d(viewport.createSprite("Adventure", "yun"));
        cloud.a(88.0f, -130.0f);
        cloudArray[5] = cloud;
        stage.b(cloud);
        cloud = new d(viewport.createSprite("Adventure", "yun"));
        cloud.a(208.0f, -146.0f);
        cloudArray[6] = cloud;
        stage.b(cloud);

        cloud = new d(viewport.createSprite("Adventure", "yun"));
        cloud.a(60.0f, -380.0f);
        cloudArray[7] = cloud;
        stage.b(cloud);
        cloud = new d(viewport.createSprite("Adventure", "yun"));
        cloud.a(175.0f, -390.0f);
        cloudArray[8] = cloud;
        stage.b(cloud);

        cloud = new d(viewport.createSprite("Adventure", "yun"));
        cloud.a(260.0f, -550.0f);
        cloudArray[9] = cloud;
        stage.b(cloud);
        cloud = new d(viewport.createSprite("Adventure", "yun"));
        cloud.a(45.0f, -570.0f);
        cloudArray[10] = cloud;
        stage.b(cloud);

        cloud = new d(viewport.createSprite("Adventure", "yun"));
        cloud.a(45.0f, -770.0f);
        cloudArray[11] = cloud;
        stage.b(cloud);
        cloud = new d(viewport.createSprite("Adventure", "yun"));
        cloud.a(260.0f, -750.0f);
        cloudArray[12] = cloud;
        stage.b(cloud);

        cloud = new d(viewport.createSprite("Adventure", "yun"));
        cloud.a(20.0f, -1100.0f);
        cloudArray[13] = cloud;
        stage.b(cloud);
        cloud = new d(viewport.createSprite("Adventure", "yun"));
        cloud.a(260.0f, -1050.0f);
        cloudArray[14] = cloud;
        stage.b(cloud);
        for (int i = 0; i < cloudArray.length; i++) {
            cloudArray[i].a(false);
            cloudArray[i].a(com.badlogic.gdx.g.a.i.disabled);
        }
        // Must be set before scrollToTop, which calls methods on the map group.
        mapView.setMapGroup(continueButton);
        mapView.scrollToTop();
        stage.b(backButton);
        stage.b(continueButton);
    }

    public void updateBallPath() {
        nowButton.b();
        for (int i = 0; i < ballList.size(); i++) {
            // Every marker gets d(false) first, so only markers 0..currentLevel receive d(true)
            // from the queued runnables.
            ballList.get(i).d(false);
        }
        com.badlogic.gdx.g.a.a.l seq = a_2.b();
        ArrayList<float[]> plist = mapData.getPoints();
        nowButton.a(((float[]) mapData.getPoints().get(0))[0],((float[]) mapData.getPoints().get(0))[1]);
        seq.a(a_2.d(0.9f));
        for (int i = 0; i <= currentLevel; i++) {
            e b = ballList.get(i);
            // Each step heads for the marker position plus (5, -4) with 1/30, then the runnable
            // flips that marker.
            seq.a(a_2.a(b.i() + 5.0f, b.j() - 4.0f, 1 / 30.0f));
            seq.a(a_2.a(new TargetRunnable(b, plist.get(i)) {
                @Override
                public void run() {
                    ((e) getTarget()).d(true);
                }
            }));
        }
        nowButton.a(seq);
        nowButton.a(a_2.a(-1,a_2.a(a_2.b(1.2f,1.2f, 1.0f),a_2.b(0.8f,0.8f, 1.0f))));
    }

    public void loadProgress() {
        int[] v = Settings.getInstance().getArray("adventure");
        currentLevel = 0;
        boolean flag = false;
        // An empty array leaves level 0. A non-empty one must hold at least 192 entries, since the
        // scan reads that many; the first entry <= 0 is the current level.
        if (v.length >= 1) {
            for (int i = 0; i < 16 * 12; i++) {
                if (v[i] <= 0) {
                    currentLevel = i;
                    flag = true;
                    break;
                }
            }
            // If every entry is positive, the last level, 191, is used.
            if (!flag) {
                currentLevel = 0;
                currentLevel = 16 * 12 - 1;
            }
            if (currentLevel < 0 || currentLevel >= 16 * 12) currentLevel = 0;
        }
        // Integer division minus one: levels 0-11 give -1, and level 70 gives 70/12-1 = 4.
        int line = currentLevel/12-1;
        if (line>=5){
            mapView.setTargetY(800.0f);
            mapView.scrollToLevel(MAP_HEIGHT-800);
            backButton.a(0.0f,-180.0f);
        }
        if (line>=12){
            mapView.setTargetY(MAP_HEIGHT-800);
            mapView.scrollToLevel(800);
            backButton.a(0.0f,620-(MAP_HEIGHT-800));
        }
        // Clouds 0..line get L = 1 and an action built from 1.6 + 0.8*i (cloud 3: 4.0). The rest,
        // and all clouds when line is -1, get a(true).
        for (int i = 0; i < 15; i++) {
            if (line >= i&&line>=0&&line<15) {
                cloudArray[i].u().L=1.0f;
                cloudArray[i].a(a_2.b(1.6f+i*0.8f));
            }else{
                cloudArray[i].a(true);
            }
        }
    }

    public void startLevel() {
        game.ScreenClickIdEvent("adventure_con", currentLevel + 1);
        LevelLoader.setGameMode(9);
        // Levels go out one-based. onSpriteClicked makes the same call with a fixed 5 instead of
        // LOAD_SIZE and without setGameMode.
        game.reloadStage("adventure", currentLevel+1, currentLevel+1+ZFQZumaGame.LOAD_SIZE );
        ZFQZumaGame.SOUND_POOL.play(18);
    }

    @Override
    public void render(float deltaTime) {
        if (g_2.d.c(131)){
            game.back();
        }else{
            mapView.b();
            mapView.a();
        }
    }

    @Override
    public void resize(int width, int height) {
        mapView.h().a(800.0f,480.0f);
        mapView.h().a(width,height);
    }

    @Override
    public void show() {
        mapView.a(a_2.a(a_2.c(0.3f), a_2.a(new Runnable() {
            public void run() {
                g_2.d.a(mapView);
            }
        })));
        // loadProgress must run before updateBallPath, which walks markers up to currentLevel.
        loadProgress();
        updateBallPath();
        if(ZFQZumaGame.actionResolver!=null) ZFQZumaGame.actionResolver.hidePause();
    }

    @Override
    public void hide() {
        // Resets offsetY to 1202, so the next loadProgress starts from the same place.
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
        mapView.d();
    }

    @Override
    public void onSpriteClicked(UiSprite sprite) {
        if (sprite.getName().equals("adventure")) {
            game.ScreenClickIdEvent("adventure_con", currentLevel + 1);
            game.reloadStage("adventure", currentLevel + 1, currentLevel + 1 + 5);
            ZFQZumaGame.SOUND_POOL.play(18);
        } else if (sprite.getName().equals("back")) {
            game.back();
            ZFQZumaGame.SOUND_POOL.play(18);
        }
    }
}
