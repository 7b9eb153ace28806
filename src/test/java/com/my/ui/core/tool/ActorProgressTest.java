/*
 * Checks that ActorProgress draws its fill at the width matching the current progress. It uses a
 * drawable that records its drawn width and a batch proxy that ignores every call.
 */
package com.my.ui.core.tool;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/** A 200 x 20 bar with a 100 x 10 fill, drawn through a batch that does nothing. */
public class ActorProgressTest {
	/** Remembers the width it was last drawn at. */
	static class RecordingDrawable extends BaseDrawable {
		float drawnWidth;

		RecordingDrawable(float width, float height) {
			setMinWidth(width);
			setMinHeight(height);
		}

		@Override
		public void draw(Batch batch, float x, float y, float width, float height) {
			drawnWidth = width;
		}
	}

	private static Batch idleBatch() {
		return (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] { Batch.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						// A proxy must return a value of the right primitive type for primitive
						// methods, because null there would make the call throw. Defaults are
						// therefore given for boolean, float and int.
						Class<?> type = method.getReturnType();
						if (type == boolean.class)
							return false;
						if (type == float.class)
							return 0f;
						if (type == int.class)
							return 0;
						return null;
					}
				});
	}

	@Test
	public void barFollowsEachNewProgressAfterADraw() {
		ActorProgress bar = new ActorProgress(new RecordingDrawable(200, 20));
		RecordingDrawable fill = new RecordingDrawable(100, 10);
		Image fillImage = new Image(fill);
		Batch batch = idleBatch();

		bar.setProgress(fillImage, 30, 120);
		bar.draw(batch, 1);
		// 30 of 120 is a quarter of the fill's width of 100, so 25 is expected.
		assertEquals(25, fill.drawnWidth, 0.001f);

		bar.setProgress(fillImage, 60, 120);
		// A second progress after a draw must change the width again: 60 of 120 gives 50.
		bar.draw(batch, 1);
		assertEquals(50, fill.drawnWidth, 0.001f);
	}
}
