package com.synovik.game.zuma.main.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.my.ui.core.tool.SpriteStage;
import com.my.ui.core.tool.SpriteClickListener;
import com.my.ui.core.tool.UiSprite;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

/*
 * 模式总页面
 */
public class ModeSelectScreen implements Screen, SpriteClickListener{

    private SpriteStage stage;
    private ScreenNavigator navigator;
    private LevelSelectScreen storyScreen;
    private LevelSelectScreen challengeScreen;
    private LevelSelectScreen activeScreen;

    @Override
    public void render(float delta) {

        // 131: Escape 键
        if (Gdx.input.c(131)) {
            // Escape goes back and skips drawing for that frame.
            navigator.back();
        } else {
            // activeScreen stays null until story or challenge is clicked, and it is drawn beneath
            // the stage.
            if (activeScreen != null)
                activeScreen.render(delta);
            stage.render(delta);
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        returnToModes();
    }
    
    public void openSubScreen()
    {
        // Input is off during the transition. It comes back only through activeScreen.show() or
        // returnToModes.
        Gdx.input.setInputProcessor(null);
        Timeline c1 = Timeline.r();
        stage.getSprites(0).get(0).setHide();
         c1.u();
        for(UiSprite c : stage.getSprites(3)) {
            c1.a(Tween.a(c,3, 0.5f).a(c.getX(),c.getAnimationY()).a(a.a.a.c.a));
            c.setX(c.getShouldX());
        }
        c1.v();
         c1.u();
        for(UiSprite c : stage.getSprites(1)) {
            c1.a(Tween.a(c,3, 0.5f).a(c.getAnimationX(),c.getY()).a(a.a.a.c.a));
            c.setX(c.getShouldX());
        }
        c1.v();
        c1.a(stage.getTweenManager()).a(new TweenCallback() {
			@Override
			public void onEvent(int pExtra,BaseTween<?> pAction) {
	            // 8 is TweenCallback.COMPLETE, so the sub-screen is shown only once the whole
	            // timeline ends.
	            if (pExtra == 8) {
	                activeScreen.show();
	            }
		
			}
		});
    }

    public void returnToModes()
    {
        stage.getTweenManager().a();
        Timeline c=Timeline.s();
        for(UiSprite c1 : stage.getSprites(1)) {
            c1.setX(c1.getShouldX());
         }
        for(UiSprite c1 : stage.getSprites(3)) {
            c.a(Tween.a(c1,3, 0.3f).a(c1.getX(),c1.getShouldY()).a(a.a.a.e.b));
            c1.setY(c1.getAnimationY());
        }
        c.a(stage.getTweenManager()).a(new TweenCallback() {
			@Override
			public void onEvent(int pExtra,BaseTween<?> pAction) {
		        if (pExtra == 8) {
		            // 8 is TweenCallback.COMPLETE, so input returns only after the return tweens
		            // finish.
		            Gdx.input.setInputProcessor(stage);
		        }
			}
		});
    }

    @Override
    public void hide() {
        // Group 0 sprites are reset to their animation Y so the next show starts from there.
        for(UiSprite c : stage.getSprites(0)) {
            c.setY(c.getAnimationY());
        }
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

    @Override
    public void onSpriteClicked(UiSprite sprite) {
        // Sprites are matched by name, and any other name is ignored.
        if (sprite.getName().equals("story")) {
            this.activeScreen = storyScreen;
            openSubScreen();
            ZFQZumaGame.SOUND_POOL.play(18);
        }
        else if(sprite.getName().equals("challenge")) {
            this.activeScreen = challengeScreen;
            openSubScreen();
            ZFQZumaGame.SOUND_POOL.play(18);
        }
    }
}
