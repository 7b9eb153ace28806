/*
 * A scene2d stage on a stretch viewport that scrolls its first actor vertically and plays a fly-in
 * on a begin button. hide and hide2 set the scroll height y and zero the button's scale. act then
 * brings y down to offy, and when it had to move, it restarts the fly-in at unshifted coordinates.
 * Callers set offy before hide2 when the map should stay put, since act moves y only while y is
 * above offy.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Actor 0 must be the scrolling map, and the begin button must be set before hide, hide2,
 * animateBeginButton or act reach it.
 */
public class MyStage extends Stage {

	private Actor beginButtonActor;

	/**
	 * Scroll height of actor 0. At 214 with offy 0, the first act snaps the map to 0 and starts
	 * the button animation.
	 */
	private float y = 214;
	private float offy = 0;

	public MyStage(float width, float height, boolean b) {
		super(new StretchViewport(width, height));
	}

	public Actor getBeginButtonActor() {
		return beginButtonActor;
	}

	public void setOffy(float offy) {
		this.offy = offy;
	}

	public void setBeginButtonActor(Actor beginButtonActor) {
		this.beginButtonActor = beginButtonActor;
	}

	public void hide() {
		// With MAP_HEIGHT 2002 this puts y at 1202, so the next act moves the map back down to any
		// lower offy.
		y = ZFQAdventureScreen.MAP_HEIGHT - 800;
		beginButtonActor.setScale(0);
		getActors().get(0).setPosition(0, y);
		beginButtonActor.clearActions();
	}

	public void hide2(int offy) {
		y = ZFQAdventureScreen.MAP_HEIGHT - offy;
		beginButtonActor.setScale(0);
		getActors().get(0).setPosition(0, y);
		animateBeginButton(offy);
	}

	public void animateBeginButton(int offy) {
		beginButtonActor.setScale(0);
		beginButtonActor.clearActions();
		// Starting from 0, rotateTo(-720) spins two full turns and ends upright before the rocking
		// starts.
		beginButtonActor.setRotation(0);
		beginButtonActor.getColor().a = 0;
		// Subtracting MAP_HEIGHT - offy cancels the shift hide2 just gave actor 0. For offy 1202,
		// local 620 - 800 = -180 shows at screen 620 when the button is a child of actor 0.
		beginButtonActor.setPosition(0, 620 - (ZFQAdventureScreen.MAP_HEIGHT - offy));
		// After the entry, the repeat rocks it forever between -765 and -675 degrees.
		beginButtonActor.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(0, 320 - (ZFQAdventureScreen.MAP_HEIGHT - offy), 1.0f), Actions.scaleTo(1, 1, 1),
				Actions.rotateTo(-720, 1.0f), Actions.fadeIn(1)),
				Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.rotateTo(-765, 1.0f), Actions.rotateTo(-675, 1.0f)))));
	}

	public void act(float delta) {
		super.act(delta);
		if (y > offy) {
			y -= delta * 20000;
			// y is set to offy right after the subtraction, so the map reaches offy in one call
			// and the branch below always runs.
			y = offy;
			if (y < offy) {
				y = offy;
			}
			getActors().get(0).setPosition(0, y);
			if (y <= offy) {
				beginButtonActor.setScale(0);
				beginButtonActor.clearActions();
				beginButtonActor.setRotation(0);
				beginButtonActor.getColor().a = 0;
				// Unlike animateBeginButton, these positions are not offset by the map shift.
				beginButtonActor.setPosition(0, 620);
				beginButtonActor.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(50, 320, 1.0f), Actions.scaleTo(1, 1, 1), Actions.rotateTo(-720, 1.0f),
						Actions.fadeIn(1)), Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.rotateTo(-765, 1.0f), Actions.rotateTo(-675, 1.0f)))));
			}
		}
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return super.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return super.touchDragged(screenX, screenY, pointer);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return super.touchUp(screenX, screenY, pointer, button);
	}
}
