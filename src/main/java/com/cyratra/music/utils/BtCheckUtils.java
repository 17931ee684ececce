/*
 * Eagerly created singleton that reads the shared MusicOptionDefault state and reports whether its
 * flag is anything other than 5.
 */
package com.cyratra.music.utils;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.mainarea.MusicOptionDefault;

public class BtCheckUtils {

	private static final BtCheckUtils instance = new BtCheckUtils();

	private MusicOptionDefault musicOptionDefault = null;

	private BtCheckUtils() {
		// This runs during class initialisation, so MusicApplication.getInstance() must already
		// return a usable instance when BtCheckUtils is first touched.
		musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
	}

	public static BtCheckUtils getInstance() {
		return instance;
	}

	public boolean checkOutBtClose() {
		boolean isflag = false;
		// Returns true for every flag value except 5.
		if (musicOptionDefault.getFlag() != 5) { // 没有连接蓝牙
			isflag = true;
		}
		return isflag;
	}
}
