/*
 * Pools reusable PlayMusic objects on top of ObjectPool; the constructors pass the capacities
 * straight through, and create overrides the base factory to return a fresh PlayMusic.
 */
package com.cyratra.music.data;

import com.cyratra.music.bean.PlayMusic;
import com.cyratra.music.cloudmusic.utils.ObjectPool;

public class PlayMusicPool extends ObjectPool<PlayMusic> {

	public PlayMusicPool(int maxCapacity, int initialCapacity) {
		super(maxCapacity, initialCapacity);
	}

	public PlayMusicPool(int maxCapacity) {
		super(maxCapacity);
	}

	@Override
	public PlayMusic create() {
		
		return new PlayMusic();
	}

}
