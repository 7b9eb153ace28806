/*
 * Builds a level-select screen on an 800x480 stretched stage: 20 pages of 12 level buttons in a
 * paging scroll pane, a back image, a sign-in image with a glow, and a page counter. Every button
 * starts with the locked style and with its stars and number hidden. show() fades the stage in,
 * takes input and calls levelUpdate. levelUpdate switches every level up to the first uncleared
 * one to the open style and reveals its earned stars. Page snaps from the pane reach goPage
 * through the Page callback and rewrite the counter, while render shows or hides the sign-in image
 * to follow ZFQZumaGame.legend2.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.my.ui.core.tool.ActionTool;
import com.my.ui.core.tool.ActorSprintFont;
import com.my.ui.core.tool.HActorSprintFont;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.synovik.game.zuma.lib.engine.ZFQGameConstant;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

import java.util.ArrayList;

public class ZFQScrollLevelScreen implements Screen {
	private Stage stage;
	private ZFQPageScrollPane scrollPane;
	private Image lightImg2;
	private Image legendButton2;
	private ZFQScreenListen listen;
	/**
	 * 495, used as the height of the strip cut from the page sprite.
	 */
	int height = 55 + 440;
	Button.ButtonStyle bsButtonStyle, bsButtonStyleOpen;
	/**
	 * Filled in creation order, so index i holds the button for level i + 1.
	 */
	ArrayList<Button> levels = new ArrayList<Button>();
	boolean init = true;
	private ActorSprintFont actorSprintFont;
	com.badlogic.gdx.utils.StringBuilder builder = new com.badlogic.gdx.utils.StringBuilder();
	public ZFQScrollLevelScreen(ZFQScreenListen listen, SimpleAssetManager assetManager) {
		this.listen = listen;
		init(assetManager);
	}

	public void init(final SimpleAssetManager assetManager) {
		Table bg = new Table();
		bg.setBounds(0, 0, 800, 480);
		bg.setBackground(new TextureRegionDrawable(assetManager.createSprite("sprite", "Lb")));
		// The pane calls this only after a gesture ends, which is after actorSprintFont has been
		// set further down.
		scrollPane = new ZFQPageScrollPane(new ZFQPageScrollPane.Page() {
			@Override
			public void pageChanged(int currentPageIndex) {
				goPage(currentPageIndex);
			}
		});
		scrollPane.setFillParent(true);
		scrollPane.setFlingTime(0.06F);
		bsButtonStyle = new Button.ButtonStyle();
		bsButtonStyle.up = new TextureRegionDrawable(assetManager.createSprite("Menu", "level_lock"));
		bsButtonStyle.down = new TextureRegionDrawable(assetManager.createSprite("Menu", "level_lock"));
		bsButtonStyle.checked = new TextureRegionDrawable(assetManager.createSprite("Menu", "level_lock"));
		bsButtonStyleOpen = new Button.ButtonStyle();
		bsButtonStyleOpen.up = new TextureRegionDrawable(assetManager.createSprite("Menu", "level"));
		bsButtonStyleOpen.down = new TextureRegionDrawable(assetManager.createSprite("Menu", "level"));
		bsButtonStyleOpen.checked = new TextureRegionDrawable(assetManager.createSprite("Menu", "level"));
		// Running level number across all pages, so it reaches 240.
		int j = 0;
		for (int i = 0; i < 20; i++) {
			Table t = new Table();
			int x = 1;
			for (int p = 0; p < 12; p++) {
				// Rows break before p 4 and 8, which gives three rows of four buttons on each
				// page.
				if (p == 4 || p == 8 || p == 12) {
					t.row();
					x = 1;
				}
				j++;
				Button bButton = createButton(j, assetManager, bsButtonStyle);
				// setTransform is needed for the quarter-turn rotation to apply to the button's
				// children as well.
				bButton.setRotation(90);
				bButton.setOrigin(Align.center);
				bButton.setTransform(true);
				t.add(bButton).pad(5, 25, 5, 25);
				levels.add(bButton);
			
				x++;
			}
			t.setSize(800, 480);
			scrollPane.addPage(t);
		}
		stage = new Stage(new StretchViewport(800, 480));
		stage.addActor(bg);
		stage.addActor(scrollPane);
		stage.getCamera().update();
		Image menuExit1 = new Image(assetManager.createSprite("Menu", "back2"));
		menuExit1.setPosition(32, 398);
		menuExit1.setOrigin(Align.center);
		menuExit1.setRotation(90);

		menuExit1.addListener(new ZFQAutoClick() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The fade-out finishes before listen.back() switches screens. show() fades back
				// in, so the stage is visible again on return.
				stage.addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions.run(new Runnable() {
					@Override
					public void run() {
						listen.back();
						ZFQZumaGame.SOUND_POOL.playSound(18);
					}
				})));
			}
		});
		stage.addActor(menuExit1);

		Table fbtable = new Table();
		fbtable.setSize(480, 800);

		Sprite book1 = assetManager.createSprite("Menu", "page");
		Image imageAll = new Image(new TextureRegion(book1, 0, 0, 23, height));
		// Integer division: (800 - 495) / 2 is 152.
		imageAll.setPosition(70, (800 - height) / 2);
		legendButton2 = new Image(assetManager.createSpritePath("sprite/Legend2"));
		legendButton2.setOrigin(legendButton2.getWidth() / 2, legendButton2.getHeight() / 2);
		// Only the 72x72 size survives, because the next line moves the image so that its centre
		// is at (695, 382).
		legendButton2.setBounds(380, 160, 72, 72);
		legendButton2.setPosition(695, 382, Align.center);

		// The origin is recomputed after the resize, so the rotation pivots on the centre of the
		// 72x72 image.
		legendButton2.setOrigin(legendButton2.getWidth() / 2, legendButton2.getHeight() / 2);
		legendButton2.addListener(new ZFQAutoClick() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (ZFQZumaGame.actionResolver != null) {
					ZFQZumaGame.actionResolver.facebookSignin();
				}
				ZFQZumaGame.SOUND_POOL.playSound(18);
			}
		});
		legendButton2.addAction(ActionTool.getHeartSmall(legendButton2));

		lightImg2 = new Image(assetManager.createSpritePath("sprite/Light"));
		lightImg2.setOrigin(Align.center);
		lightImg2.setPosition(695, 377, Align.center);
		legendButton2.setRotation(90);
		lightImg2.setRotation(90);
		ActionTool.shakeSlow(lightImg2);
		stage.addActor(fbtable);
		fbtable.setTransform(true);
		fbtable.setOrigin(Align.center);
		fbtable.setRotation(90);
		fbtable.setX(80 + 80);
		fbtable.setY(-166);
		stage.addActor(lightImg2);
		stage.addActor(legendButton2);
		actorSprintFont = assetManager.getSpriteFont2("PageFont");
		actorSprintFont.setShowType(ActorSprintFont.FontShowType.CENTER);
		actorSprintFont.setTxt(new com.badlogic.gdx.utils.StringBuilder("01+23"));
		actorSprintFont.setPosition(370, 88);
		stage.addActor(actorSprintFont);
		// Replaces the placeholder text with the counter for the first page.
		goPage(0);
	}
	
	/**
	 * Index 4 produces "05+20" and index 10 produces "11+20". The single builder is cleared and
	 * reused on every call.
	 */
	public void goPage(int pageIndex) {
		pageIndex = pageIndex + 1;
		builder.setLength(0);
		if (pageIndex < 10) {
			builder.append('0');
		}
		builder.append(pageIndex);
		builder.append('+');
		builder.append(20);
		actorSprintFont.setTxt(builder);
	}

	/**
	 * The button's name holds its level number as text, and the click handler parses it back.
	 */
	public Button createButton(int j, SimpleAssetManager assetManager, Button.ButtonStyle buttonStyle) {
		Button bButton = new Button(buttonStyle);
		bButton.setName(String.valueOf(j));
		bButton.setHeight(92);
		HActorSprintFont number = new HActorSprintFont(assetManager.getSpriteFont("LevelS"));
		number.setNumber(j, false);
		Table stars = new Table();
		// Touch is disabled on the stars and number tables, so a tap on them hits the button
		// itself, which the click handler checks for.
		stars.setTouchable(Touchable.disabled);
		stars.setName("stars");
		bButton.setWidth(86);
		stars.row().left().padBottom(3);
		Image star1 = new Image(new TextureRegionDrawable(assetManager.createSprite("Menu", "star")));
		star1.setName("star1");
		stars.add(star1);
		stars.row().left().padBottom(4);
		Image star2 = new Image(new TextureRegionDrawable(assetManager.createSprite("Menu", "star")));
		star2.setName("star2");
		stars.add(star2);
		stars.row().left().padBottom(1);
		Image star3 = new Image(new TextureRegionDrawable(assetManager.createSprite("Menu", "star")));
		star3.setName("star3");
		stars.add(star3);
		bButton.row();
		bButton.add(stars);
		Table table = new Table();
		// Extra top padding for one-digit numbers, and extra bottom padding for numbers from 100
		// up.
		if (j < 10) {
			table.defaults().padLeft(12).padTop(38).padBottom(16);
		} else {
			table.defaults().padLeft(12).padTop(18).padBottom(16);
		}
		star1.setVisible(false);
		star2.setVisible(false);
		star3.setVisible(false);
		table.setTouchable(Touchable.disabled);
		if (j >= 100) {
			table.add(number).center().padBottom(40);
		} else {
			table.add(number);
		}
		bButton.add(table).width(42);
		table.setVisible(false);
		stars.setVisible(false);
		bButton.addCaptureListener(new ZFQAutoClick() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (event.getTarget() instanceof Button) {
					// Locked is recognised by the button still having the locked style. L_DEBUG
					// lets locked levels open anyway.
					boolean locked = ((Button) event.getTarget()).getStyle().equals(bsButtonStyle);
					if (locked && !ZFQGameConstant.L_DEBUG) {
						return;
					}
					int p = Integer.valueOf(event.getTarget().getName());
					// Reports the chosen level under the CHALLENGE mode.
					listen.ScreenClickIdEvent(ZFQZumaGame.CHALLENGE, p);
					ZFQZumaGame.SOUND_POOL.playSound(18);
				}
			}
		});
		return bButton;
	}

	@Override
	public void render(float delta) {
		stage.act();
		stage.draw();
		if (ZFQZumaGame.legend2 && !legendButton2.isVisible()) {
			legendButton2.setVisible(true);
			lightImg2.setVisible(true);
		}
		if (!ZFQZumaGame.legend2 && legendButton2.isVisible()) {
			legendButton2.setVisible(false);
			lightImg2.setVisible(false);
		}
	}

	/**
	 * pos counts the leading levels stored with a value of at least 10. With {12, 10, 3, ...} the
	 * count is 2, so levels 1 to 3 open.
	 */
	public void levelUpdate() {
		int[] levelData = Settings.inst().getLevelData(ZFQZumaGame.CHALLENGE);
		int pos = 0;
		for (int i = 0; i < levelData.length; i++) {
			if (levelData[i] >= 10) {
				pos++;
			} else {
				break;
			}
		}
		pos += 1;
		// Indexed by level number minus one, giving how many of the three star images to show.
		int[] starData = Settings.inst().getLevelData("challengestar");
		for (int i = 0; i < levels.size(); i++) {
			int p = Integer.parseInt(levels.get(i).getName());
			if (p <= pos) {
				// The open style marks a button as unlocked, so style and visibility are applied
				// only once. The checked state can't mark it: every click toggles it, also the
				// ignored click on a locked level.
				if (levels.get(i).getStyle() != bsButtonStyleOpen) {
					levels.get(i).setStyle(bsButtonStyleOpen);
					for (int j = 0; j < levels.get(i).getChildren().size; j++) {
						levels.get(i).getChildren().get(j).setVisible(true);
					}
				}
			}
			// Stars are refreshed on every call for each open button, including those opened
			// earlier. Stars are only ever shown, never hidden here.
			if (levels.get(i).getStyle() == bsButtonStyleOpen) {
				for (int j = 0; j < levels.get(i).getChildren().size; j++) {
					// Both children added in createButton are Tables, so the cast holds for these
					// buttons.
					Table child = (Table) levels.get(i).getChildren().get(j);
					if (child.getName() != null) {
						if (child.getName().equals("stars")) {
							for (int s = 0; s < starData[p - 1]; s++) {
								child.getChildren().get(s).setVisible(true);
							}
							break;
						}
					}
				}
			}
		}
	}

	@Override
	public void show() {
		if (ZFQZumaGame.actionResolver != null) {
			ZFQZumaGame.actionResolver.hidePause();
		}
		stage.addAction(Actions.sequence(Actions.fadeIn(0.3f), Actions.run(new Runnable() {
			@Override
			public void run() {

			}
		})));
		// Input goes to the stage, and the unlock state is rebuilt each time the screen appears.
		Gdx.input.setInputProcessor(stage);
		levelUpdate();
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}
}
