/*
 * Static navigation helpers that open the app's screens from the application context rather than
 * from an Activity, which is why every Intent sets FLAG_ACTIVITY_NEW_TASK. The top activity is the
 * last entry of the list ExitUtil keeps, and goLocalMain uses it so that a second
 * LocalMusicActivity is not started over the first. goSpecActivity maps a numeric source code to
 * one of these screens, and its four local-music codes become different OPTION extras.
 */
package com.cyratra.music;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyratra.music.activity.AirPlayActivity;
import com.cyratra.music.activity.DLNAActivity;
import com.cyratra.music.activity.LocalMusicActivity;
import com.cyratra.music.activity.MyCollectionActivity;
import com.cyratra.music.activity.bt.BTActivity;
import com.cyratra.music.activity.ting.TingMainActivity;
import com.cyratra.music.activity.ting.TingPlayActivity;
import com.cyratra.music.cloudmusic.activity.CloudMusicActivity;
import com.cyratra.music.util.ExitUtil;
import com.cyratra.qintingFm.view.activity.QingTingMainActivity;
import com.cyratra.search.activity.SearchMusicActivity;
import com.cyratra.settings.clock.ClockHomeActivity;
import com.cyratra.yz_migumusic.View.MiguActivity;

import java.util.List;

public class ActivityHelper {

	/**
	 * Read once when the class is loaded; every later call uses this same context.
	 */
	private static Context pContext = MusicApplication.getInstance();

	public static Activity getTopActivity() {
		List<Activity> actList = ExitUtil.getInstance().getActivityList();
		// An empty list yields null, which callers must allow for, as goLocalMain does.
		if (actList.isEmpty()) {
			return null;
		}
		return actList.get(actList.size() - 1);
	}

	public static void goLocalMain(int whichActivity) {
		Activity top = getTopActivity();
		// When LocalMusicActivity is already on top the call returns without starting anything, so
		// the OPTION passed here does not reach that activity.
		if (null != top && top instanceof LocalMusicActivity) {
			return;
		}
		Intent pIntent = new Intent(pContext, LocalMusicActivity.class);
		pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The OPTION extra carries whichActivity unchanged; goSpecActivity passes values 1 to 4.
		pIntent.putExtra("OPTION", whichActivity);
		pContext.startActivity(pIntent);
	}

	public static void goTingMain() {
		Intent pIntent = new Intent(pContext, TingMainActivity.class);
		pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		pContext.startActivity(pIntent);
	}

	public static void goTingPlay() {
		Intent pIntent = new Intent(pContext, TingPlayActivity.class);
		pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		pContext.startActivity(pIntent);
	}

	public static void goCloudMain() {
		Intent pIntent = new Intent(pContext, CloudMusicActivity.class);
		pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		pContext.startActivity(pIntent);
	}

	public static void goSearchMain() {
		Intent pIntent = new Intent(pContext, SearchMusicActivity.class);
		pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		pContext.startActivity(pIntent);
	}

	public static void goDLNAActivity() {
		Intent pIntent = new Intent(pContext, DLNAActivity.class);
		pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		pContext.startActivity(pIntent);
	}

	public static void goFavActivity() {
		Intent pIntent = new Intent(pContext, MyCollectionActivity.class);
		pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		pContext.startActivity(pIntent);
	}

	public static void goBTActivity() {
		Intent pIntent = new Intent(pContext, BTActivity.class);
		pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		pContext.startActivity(pIntent);
	}

	public static void goQingTing() {
		Intent windowIntent = new Intent(pContext, QingTingMainActivity.class);
		windowIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		pContext.startActivity(windowIntent);
	}

	public static void goMigu() {
		Intent windowIntent = new Intent(pContext, MiguActivity.class);
		windowIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		pContext.startActivity(windowIntent);
	}

	public static void finishDLNAActivity() {
		ExitUtil.getInstance().killDLNAActitivity();
	}

	public static void goSpecActivity(int source) {
		// Codes without a case, such as 4, 8, 9 and 18, do nothing. The local codes are not simply
		// source plus one: source 2 calls goLocalMain(4) and source 3 calls goLocalMain(3).
		switch (source) {
		case 0:
			goLocalMain(1);
			break;
		case 1:
			goLocalMain(2);
			break;
		case 2:
			goLocalMain(4);
			break;
		case 3:
			goLocalMain(3);
			break;
		case 5:
			goBTActivity();
			break;
		case 6:
			goFavActivity();
			break;
		case 7:
			goTingMain();
			break;
		case 10:
			goSearchMain();
			break;
		case 15:
			goCloudMain();
			break;
		case 16:
			// AirPlayActivity has no go method here, so its intent is built inline with the same
			// new-task flag.
			Intent pIntent = new Intent(pContext, AirPlayActivity.class);
			pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			pContext.startActivity(pIntent);
			break;
		case 17:
			goQingTing();
			break;
		case 19:
			goMigu();
			break;
		}
	}
	
	/**
	 * True for ClockHomeActivity and its subclasses; a null activity gives false, since instanceof
	 * is false on null.
	 */
	public static boolean isClockHomeActivity(Activity activity) {
		if (activity instanceof ClockHomeActivity) {
			return true;
		} else {
			return false;
		}
	}
}
