/*
 * Builds each of the two BezierAction classes, the one in toolex and the one in toolex.curve, from
 * the same three points. Each test checks that the libGDX managed mesh report is unchanged
 * afterwards, so constructing an action adds no Mesh. Both run on the render thread.
 */
package com.my.ui.core.toolex;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.math.Vector2;
import com.synovik.game.zuma.GdxHarness;
import com.synovik.game.zuma.GdxTest;

import org.junit.Test;

/** Making a move action must not make a mesh: nothing would ever dispose it. */
public class BezierActionTest extends GdxTest {
	@Test
	public void toolexActionMakesNoMesh() throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				// Mesh.getManagedStatus lists the managed meshes for each application, so
				// comparing the strings before and after construction shows any mesh the
				// constructor added.
				String before = Mesh.getManagedStatus();
				new BezierAction(1, new Vector2(0, 0), new Vector2(50, 100), new Vector2(100, 0));
				assertEquals(before, Mesh.getManagedStatus());
			}
		});
	}

	@Test
	public void curveActionMakesNoMesh() throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				String before = Mesh.getManagedStatus();
				new com.my.ui.core.toolex.curve.BezierAction(1, new Vector2(0, 0), new Vector2(50, 100), new Vector2(100, 0));
				assertEquals(before, Mesh.getManagedStatus());
			}
		});
	}
}
