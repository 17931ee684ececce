/*
 * Creates, caches and shows the scene screens inside scene_frag_container of an activity.
 * getFragment maps an integer flag to one lazily created fragment per flag, held in a static map,
 * so repeated requests return the same instance with its state. showFragment clears the back stack
 * and then replaces the container, while showBackFragment replaces it and records the step so Back
 * returns to the previous screen. release empties the cache so that later requests build fresh
 * fragments.
 */
package com.cyratra.music.scene.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.cyratra.music.R;

import java.util.HashMap;

public class SceneFragFactory {
	public static final int SCENE_MAIN = 0;
	public static final int SCENE_NAME_CREATE = 1;
	public static final int SCENE_NAME_EDIT = 2;
	public static final int SCENE_SOURCE = 3;
	public static final int SCENE_FAVORITE = 4;
	public static final int SCENE_LOCAL = 5;
	public static final int SCENE_TF = 6;
	public static final int SCENE_USB = 7;
	public static final int SCENE_DETAIL = 8;
	/**
	 * Created on the first getFragment and set back to null by release. Being static, a cached
	 * fragment survives the activity that showed it until release is called.
	 */
	public static HashMap<Integer, Fragment> fragmentMaps;
	public static final String DATA = "data";
	
	public static Fragment getFragment(int flag){
		if(fragmentMaps == null){
			fragmentMaps = new HashMap<Integer, Fragment>();
		}
		
		// A cache hit returns the existing instance, e.g. asking for SCENE_DETAIL twice yields the
		// same SceneDetailFragment both times.
		Fragment currentFragment = fragmentMaps.get(flag);
		
		if(currentFragment != null){
			return currentFragment;
		}
		
		// the list fragments receive the music source type, not the scene flag
		switch (flag) {
		case SCENE_MAIN:
			currentFragment =  new SceneMainFragment();
			break;
		case SCENE_NAME_CREATE:
			currentFragment =  new SceneNameFragment();
			break;
		// Create and edit are cached under different keys, so each gets its own SceneNameFragment
		// instance.
		case SCENE_NAME_EDIT:
			currentFragment =  new SceneNameFragment();
			break;
		case SCENE_SOURCE:
			currentFragment =  new SceneSourceFragment();
			break;
		case SCENE_FAVORITE:
			currentFragment =  new SceneListFragment();
			// SceneListFragment.initData reads this DATA value, e.g. SCENE_FAVORITE stores 6, and
			// there 6 selects the favorite list.
			Bundle bundle = new Bundle();
			bundle.putInt(DATA, 6);
			currentFragment.setArguments(bundle);
			break;
		case SCENE_LOCAL:
			currentFragment =  new SceneListFragment();
			Bundle bundle1 = new Bundle();
			bundle1.putInt(DATA, 0);
			currentFragment.setArguments(bundle1);
			break;
		case SCENE_TF:
			currentFragment =  new SceneListFragment();
			Bundle bundle2 = new Bundle();
			bundle2.putInt(DATA, 1);
			currentFragment.setArguments(bundle2);
			break;
		case SCENE_USB:
			currentFragment =  new SceneListFragment();
			Bundle bundle3 = new Bundle();
			bundle3.putInt(DATA, 2);
			currentFragment.setArguments(bundle3);
			break;
		case SCENE_DETAIL:
			currentFragment =  new SceneDetailFragment();
			break;
		// An unknown flag leaves currentFragment null, so nothing is cached and null is returned;
		// callers must pass one of the constants above.
		default:
			break;
		}
		if(currentFragment != null){
			fragmentMaps.put(flag, currentFragment);
		}
		return currentFragment;
	}
	public static void showFragment(Activity activity,int flag) {
		FragmentManager fm = activity.getFragmentManager();
		// Popping before the transaction begins makes the new fragment the only screen, so Back
		// leaves the container instead of stepping through earlier screens.
		popupAllFragment(activity);
		// 开启Fragment事务
		FragmentTransaction transaction = fm.beginTransaction();
		// 替换当前的Fragment
		Fragment fragment = getFragment(flag);
		transaction.replace(
				R.id.scene_frag_container, fragment);
		transaction.commit();
		
	}
	
	private static void popupAllFragment(Activity activity) {
		FragmentManager fm = activity.getFragmentManager(); 
		// A null name with flag 1, the inclusive pop flag, removes every back-stack entry, and the
		// Immediate form finishes before returning, so the following replace starts from an empty
		// stack.
		fm.popBackStackImmediate(null, 1);
	}
	public static void showBackFragment(Activity activity,int flag) {
		FragmentManager fm = activity.getFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// addToBackStack(null) keeps the replaced fragment restorable, so a back press undoes
		// exactly this replace.
		transaction.replace(
				R.id.scene_frag_container, getFragment(flag))
				.addToBackStack(null);
		transaction.commit();
	}
	public static String isFragment="";
	public static void release() {
		if(fragmentMaps != null){
			fragmentMaps.clear();
			fragmentMaps = null;
		}
	}
}
