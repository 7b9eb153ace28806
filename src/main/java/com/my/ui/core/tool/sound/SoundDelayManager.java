/*
 * Queues sounds to play after a delay. update must be called each frame with the frame time to
 * advance and fire them.
 */
package com.my.ui.core.tool.sound;

import com.badlogic.gdx.utils.Array;
import com.my.ui.core.tool.ZGdx;

public class SoundDelayManager {
	private Array<SoundItem> items = new Array<>();
	private static SoundDelayManager inst;

	public void update(float delta) {
		for (int i = 0; i < items.size; i++) {
			SoundItem item = items.get(i);
			item.sumTime += delta;
			// With a delay of 0.5 and frames of 0.3, the sound fires on the second update.
			if (item.sumTime >= item.delay) {
				ZGdx.Res.SOUND.playSound(item.soundId);
				items.removeIndex(i);
				// Steps back so the item shifted into this index is not skipped.
				i--;
			}
		}
	}

	public void pushSound(float delay, int soundId) {
		SoundItem item = new SoundItem();
		item.delay = delay;
		item.soundId = soundId;
		items.add(item);
	}

	public static SoundDelayManager inst() {
		if (inst == null) {
			inst = new SoundDelayManager();
		}
		return inst;
	}

	private class SoundItem {
		public float delay = 0;
		public int soundId = -1;
		public float sumTime = 0;
	}
}
