/*
 * Small UI helpers that read resources from the application instance, convert between dp and
 * pixels, and show messages through a single reused Toast.
 */
package com.cyratra.music.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.cyratra.music.MusicApplication;

public class UITools {
	/**
	 * Shared by both showToast overloads. Whichever call creates it first fixes the duration, long
	 * for text and short for resource ids, and later calls only change the text.
	 */
	static Toast mToast;

	public static Resources getResources() {
		return MusicApplication.getInstance().getResources();
	}

	public static String[] getStringArray(int resId) {
		return getResources().getStringArray(resId);
	}

	public static String getStr(int id){
		return getResources().getString(id);
	}

	public static int dip2px(int dip) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Adding 0.5 before truncating rounds to the nearest value: 3 dip at density 1.5 gives 4.5
		// + 0.5, which is 5 px.
		return (int)(dip * dm.density + 0.5f);
	}

	public static int px2dip(int px) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// The same rounding in the other direction: 5 px at density 1.5 gives 3.33 + 0.5, which
		// truncates to 3 dip.
		return (int)(px / dm.density + 0.5f);
	}

	public static void showToast(Context context, String msg) {
		if (null == mToast) {
			mToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
		}
		mToast.setText(msg);
		mToast.show();
	}

	public static void showToast(Context context, int resId) {
		if (null == mToast) {
			try {
				mToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
			} catch (RuntimeException e) {
				e.printStackTrace();
				return;
			}
		}
		mToast.setText(resId);
		mToast.show();
	}
}
