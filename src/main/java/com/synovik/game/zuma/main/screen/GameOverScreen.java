package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.g.a.h;
import com.badlogic.gdx.g_2;
import com.my.ui.core.tool.SpriteClickListener;
import com.my.ui.core.tool.SpriteStage;
import com.my.ui.core.tool.UiSprite;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

/**
 * Game-over overlay whose sprites slide in on show and slide out before returning to the menu.
 */
public class GameOverScreen implements com.badlogic.gdx.p, SpriteClickListener {
	
	private SpriteStage uiGroup;
	private ScreenNavigator screenListener;

	private h stage;

	@Override
	public void render(float delta) {
		uiGroup.render(delta);
		stage.a();
	}

	@Override
	public void resize(int width, int height) {
		
		
	}

	@Override
	public void show() {
		a.a.c sequence = a.a.c.s();
		
		for (UiSprite sprite : uiGroup.getSprites()) {
			float shouldY = sprite.getShouldY();
			sequence.a(
				a.a.d.a(sprite, 3, .5f).a(sprite.getX(), sprite.getShouldY()).a(a.a.a.c.a));
			
			// Each sprite is moved to its animation Y first, so the sequence built above carries
			// it to getShouldY.
			sprite.setY(sprite.getAnimationY());
		}
		
		((a.a.c) sequence.a(uiGroup.getStage())).a(new a.a.f(){

			@Override
			public void a(int type, a.a.a_2<?> source) {
				if (type == 8){
					g_2.d.a(uiGroup);
				}
				
			}
		});
	}
	
	public void exitToMenu() {
		g_2.d.a(null);
		// This reverses show: each sprite heads back to its animation Y, and the menu event is
		// sent only from the sequence callback.
		a.a.c sequence = a.a.c.s();
		for (UiSprite sprite : uiGroup.getSprites()) {
			float shouldY = sprite.getShouldY();
			sequence.a(
				a.a.d.a(sprite, 3, .5f).a(sprite.getX(), sprite.getAnimationY()).a(a.a.a.c.a));
		}
		
		((a.a.c) sequence.a(uiGroup.getStage())).a(new a.a.f(){

			@Override
			public void a(int type, a.a.a_2<?> source) {
				if (type == 8){
					screenListener.ScreenClickEvent("over_menu");
				}
				
			}
		});
	}
	
	@Override
	public void hide() {
		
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
	public void onClick(UiSprite sprite) {
		
		if (sprite.getName().equals("back")) {
			exitToMenu();
			ZFQZumaGame.SOUND_POOL.play(18);
		}
		else if (sprite.getName().equals("button1")) {
			ZFQZumaGame.SOUND_POOL.play(18);
			// The lookup uses the name "lablel" exactly as spelled; if no sprite has that name,
			// nothing changes.
			UiSprite lSprite = uiGroup.findSprite("lablel");
			if (lSprite != null)
				lSprite.setText("Slow down Marble 25%");
		}
		
	}

}
