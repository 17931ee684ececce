/*
 * Creates the main screen fragments on demand and caches one per position in a static map, so
 * later calls for the same position return the same instance until release clears the map.
 * curPostion records the last position asked for, whether or not a fragment came back.
 */
package com.cyratra.music.fragment.main;

import android.app.Fragment;

import com.cyratra.music.fragment.SceneMusicFragment;
import com.cyratra.rtspclient.RTSPFragment;
import com.cyratra.yz_migumusic.view.fragment.MiguFragment;

import java.util.HashMap;

public class MainFragmentFactory {
	/**
	 * Static state shared across the app, keyed by position rather than by fragment class.
	 */
	public static HashMap<Integer, Fragment> FragmentMaps = new HashMap<Integer, Fragment>();
	public static int curPostion;
	public static final int MAIN_FRAGMENT_DLNA = 0;
	public static final int MAIN_FRAGMENT_FAVORITE = 1;
	public static final int MAIN_FRAGMENT_HISTORY = 2;
	public static final int MAIN_FRAGMENT_LOCAL = 3;
	public static final int MAIN_FRAGMENT_TF = 4;
	public static final int MAIN_FRAGMENT_USB = 5;
	public static final int MAIN_FRAGMENT_SEARCH = 6;
	public static final int MAIN_FRAGMENT_WEBCHAT = 7;
	//com.cyratra.music.fragment.main.XMLYFragment
	public static final int MAIN_FRAGMENT_TING = 8;
	//com.cyratra.music.fragment.SceneMusicFragment;
	public static final int MAIN_FRAGMENT_SCENE = 9;
	//com.cyratra.music.fragment.main.CloudMusicFragment
	public static final int MAIN_FRAGMENT_CLOUD = 10;
	public static final int MAIN_FRAGMENT_ALL = 11;
	public static final int MAIN_FRAGMENT_RTSP = 12;
	public static final int MAIN_FRAGMENT_AIRPLAY = 13;
	public static final int MAIN_BT = 14;
	public static final int MAIN_FRAGMENT_MIGU = 15;
	/**
	 * Positions 3, 4, 5 and 11 all build a LocalMusicFragment, but each position caches its own
	 * instance, so getFragment(3) and getFragment(4) return different objects. An unknown position
	 * such as 16 returns null and caches nothing.
	 */
	public static Fragment getFragment(int position) {
		Fragment fragment = FragmentMaps.get(position);
		// Set before the cache check, so it changes even for an unknown position.
		curPostion = position;
		if(fragment != null) {
			return fragment;
		}else {
			switch (position) {
			case MAIN_FRAGMENT_DLNA:
				fragment = new DLNAFragment();
				break;
			case MAIN_FRAGMENT_FAVORITE:
				fragment = new FavoriteFragment();
				break;
			case MAIN_FRAGMENT_HISTORY:
				fragment = new HistoryFragment();
				break;
			case MAIN_FRAGMENT_LOCAL:
			case MAIN_FRAGMENT_TF:
			case MAIN_FRAGMENT_USB:
			case MAIN_FRAGMENT_ALL:
				fragment = new LocalMusicFragment();
				break;
			case MAIN_FRAGMENT_SEARCH:
				fragment = new SearchFragment();
				break;
			case MAIN_FRAGMENT_WEBCHAT:
				fragment = new WebChatFragment();
				break;
			case MAIN_FRAGMENT_TING:
				fragment = new XMLYFragment();
				break;
			case MAIN_FRAGMENT_SCENE:
				fragment = new SceneMusicFragment();
				break;
			case MAIN_FRAGMENT_CLOUD:
				fragment = new CloudMusicFragment();
				break;
			case MAIN_FRAGMENT_RTSP:
				fragment = new RTSPFragment();
				break;	
			case MAIN_FRAGMENT_AIRPLAY:
				fragment = new AirplayFragment();
				break;
			case MAIN_BT:
				fragment = new BtFragment();
				break;
			case MAIN_FRAGMENT_MIGU:
				fragment = new MiguFragment();
				break;
			default:
				break;
			}
		}
		if(fragment != null) {
			FragmentMaps.put(position, fragment);
		}
		return fragment;
	}
	/**
	 * After this, every position builds a new fragment on its next call; curPostion is left as it
	 * was.
	 */
	public static void release() {
		FragmentMaps.clear();
	}
}
