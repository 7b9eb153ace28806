/*
 * Drives a three-page SimpleScrollPage through a Stage with touch events and checks its x. While a
 * finger drags, the pager follows it; after a release, it moves to a page boundary. Each test
 * builds its own Stage and disposes it at the end.
 */
package com.my.ui.core.tool.ui;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.synovik.game.zuma.GdxHarness;
import com.synovik.game.zuma.GdxTest;

import org.junit.Test;

/**
 * Three pages on an 800 x 480 camera, on a stage that maps window pixels one to one; the finger
 * moves along the middle of the window.
 */
public class SimpleScrollPageTest extends GdxTest {
	private static SimpleScrollPage pager(Stage stage) {
		SimpleScrollPage pager = new SimpleScrollPage(new OrthographicCamera(800, 480));
		for (int i = 0; i < 3; i++)
			pager.addPage(new Table());
		stage.addActor(pager);
		return pager;
	}

	private static int middle() {
		// Half the window height is the middle row whichever way y is counted, so the drags stay
		// level.
		return Gdx.graphics.getHeight() / 2;
	}

	@Test
	public void dragFollowsTheFinger() throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				Stage stage = new Stage();
				SimpleScrollPage pager = pager(stage);
				// The finger goes down at x 400, then moves left in steps of 20.
				stage.touchDown(400, middle(), 0, 0);
				stage.touchDragged(380, middle(), 0);
				stage.touchDragged(360, middle(), 0);
				stage.touchDragged(340, middle(), 0);
				// Three 20-pixel steps from 400 to 340 move the pager by 400 - 340 = 60, to x -60.
				assertEquals(-60, pager.getX(), 0.001f);
				stage.dispose();
			}
		});
	}

	@Test
	public void leftwardReleaseSnapsToTheNextPageOneViewportOn() throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				Stage stage = new Stage();
				SimpleScrollPage pager = pager(stage);
				stage.touchDown(400, middle(), 0, 0);
				stage.touchDragged(300, middle(), 0);
				stage.touchUp(300, middle(), 0, 0);
				// act(1) advances the stage by one second, and the test expects the pager to have
				// reached its page by then.
				stage.act(1);
				// A drag of 100 pixels to the left and a release end at -800, one camera width of
				// 800, which is the second page.
				assertEquals(-800, pager.getX(), 0.001f);
				stage.dispose();
			}
		});
	}
}
