/*
 * Shows the mode selection page from a SpriteStage whose sprites are fetched in groups by index
 * and moved with Universal Tween Engine timelines. A click on the story or challenge sprite
 * chooses the matching LevelSelectScreen, turns input off and runs a timeline that moves the group
 * 3 sprites and then the group 1 sprites. When that timeline completes, the chosen sub-screen's
 * show runs. show calls returnToModes, which stops any running tweens, slides group 3 back and
 * gives input back to the stage when done. render draws the active sub-screen before the stage, so
 * the stage is drawn on top.
 */
package com.synovik.game.zuma.main.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quart;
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
        if (Gdx.input.isKeyPressed(131)) {
            // back runs on every frame the key is held, and the sub-screen and stage are not drawn
            // on those frames.
            navigator.back();
        } else {
            // activeScreen stays null until story or challenge is clicked, so the first frames
            // draw only the stage.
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
        // Clearing the input processor blocks clicks while the timeline plays; nothing in this
        // class restores it except returnToModes.
        Gdx.input.setInputProcessor(null);
        // A sequence of two parallel blocks: the group 3 tweens run together for 0.5 seconds, then
        // the group 1 tweens for another 0.5 seconds, about 1 second in total before the
        // sub-screen is shown.
        Timeline timeline = Timeline.createSequence();
        stage.getSprites(0).get(0).setHide();
         timeline.beginParallel();
        for(UiSprite c : stage.getSprites(3)) {
            timeline.push(Tween.to(c,3, 0.5f).target(c.getX(),c.getAnimationY()).ease(Linear.INOUT));
            c.setX(c.getShouldX());
        }
        timeline.end();
         timeline.beginParallel();
        for(UiSprite c : stage.getSprites(1)) {
            timeline.push(Tween.to(c,3, 0.5f).target(c.getAnimationX(),c.getY()).ease(Linear.INOUT));
            c.setX(c.getShouldX());
        }
        timeline.end();
        timeline.start(stage.getTweenManager()).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int pExtra,BaseTween<?> pAction) {
	            // 8 is TweenCallback.COMPLETE, the default callback trigger, so the sub-screen's
	            // show runs once the whole timeline has finished.
	            if (pExtra == 8) {
	                activeScreen.show();
	            }
		
			}
		});
    }

    public void returnToModes()
    {
        // Killing every tween also drops an unfinished openSubScreen timeline, so its completion
        // callback cannot show a sub-screen after the player has returned to the modes.
        stage.getTweenManager().killAll();
        Timeline timeline=Timeline.createParallel();
        // Group 1 sprites jump back to their resting x with no animation.
        for(UiSprite c1 : stage.getSprites(1)) {
            c1.setX(c1.getShouldX());
         }
        for(UiSprite c1 : stage.getSprites(3)) {
            // Each sprite is first placed at its animation y by the setY call below, so it eases
            // from there to its resting y over 0.3 seconds.
            timeline.push(Tween.to(c1,3, 0.3f).target(c1.getX(),c1.getShouldY()).ease(Quart.OUT));
            c1.setY(c1.getAnimationY());
        }
        timeline.start(stage.getTweenManager()).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int pExtra,BaseTween<?> pAction) {
		        if (pExtra == 8) {
		            Gdx.input.setInputProcessor(stage);
		        }
			}
		});
    }

    @Override
    public void hide() {
        // Moves group 0 to its animation y.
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
        // Names other than story and challenge are ignored, and no sound plays for them.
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
