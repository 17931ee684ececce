/*
 * Shows the cloud-music menu as a vertical list and, on a tap, opens the matching sub-page in
 * whichever host activity is showing it. initDate picks the item strings, dropping the radio entry
 * when the host is a SceneActvity, then builds the adapter on the first call and only swaps its
 * data on later calls. The click handler maps the tapped position to a fragment id and sends it
 * one of three ways: ClockHomeActivity.showFragment, SceneFragFactory.showBackFragment, or a
 * replace transaction that goes on the back stack.
 */
package com.cyratra.settings.fragment.cloud;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.Utils.Utils;
import com.cyratra.music.cloudmusic.adapter.CloudMusicAdapter;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.music.ui.scene.SceneActvity;
import com.cyratra.music.ui.scene.fragment.SceneFragFactory;
import com.cyratra.music.util.UITools;
import com.cyratra.settings.clock.ClockHomeActivity;
import com.cyratra.settings.fragment.FragmentFactory;
import com.cyratra.settings.fragment.SettingsBackBaseFragment;

public class SettingsCloudMusicMenuFragment extends SettingsBackBaseFragment {
	/**
	 * Positions in the menu list; the click switch compares the adapter position against these, so
	 * they must follow the order of the item array.
	 */
	public static final int TYPE = 0;
	public static final int SINGER = 1;
	public static final int LIST = 2;
	public static final int RADIO = 3;
	public static final int NEW_MUSIC = 4;
	public static final int NEW_DVD = 5;

	/**
	 * Inflated once and kept, so coming back to this fragment reuses the same view tree instead of
	 * inflating a new one.
	 */
	private View                 CloudMusicView      = null;
	private RecyclerView         cloud_music_menu_list;
	private CloudMusicAdapter    musicAdapter;
	private String[]             musicItem;
	/**
	 * tempItem is the array the adapter actually shows; musicItem always holds the full array from
	 * resources.
	 */
	private String[]             tempItem;
	private boolean              isSceneMusic = false;

	@Override
	public View initView(LayoutInflater inflater) {
		if (CloudMusicView == null) {
			CloudMusicView = inflater.inflate(R.layout.settings_cloud_music_meun_fragment, null);
		}
		return CloudMusicView;
	}

	@Override
	public void initWidget(View view) {
		cloud_music_menu_list = (RecyclerView) view.findViewById(R.id.cloud_music_List);
	}

	@Override
	public void initDate() {
		setTitle(Utils.getString(R.string.cloud_music));
		if(mActivity instanceof SceneActvity) {
			isSceneMusic = true;
			musicItem = UITools.getStringArray(R.array.cloud_music_item);
			// In a scene the radio entry is dropped before the adapter sees the items, and the
			// adapter is also told it is in scene mode.
			tempItem = getNotRadioItemArray(musicItem);
		} else {
			isSceneMusic = false;
			musicItem = UITools.getStringArray(R.array.cloud_music_item);
			tempItem = musicItem;
		}

		// The layout manager and the Distance decoration are added only on the first build,
		// because RecyclerView adds decorations cumulatively and repeats would stack spacing.
		if (musicAdapter == null) {
			LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
			cloud_music_menu_list.setLayoutManager(mLayoutManager);
			cloud_music_menu_list.addItemDecoration(new Distance(0));
			musicAdapter = new CloudMusicAdapter(tempItem,mActivity,isSceneMusic);
			cloud_music_menu_list.setAdapter(musicAdapter);
		} else {
			// On later calls only the items change; the click listener below is set again either
			// way.
			musicAdapter.setDate(tempItem);
		}
		musicAdapter.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void OnItemClick(View view, int position) {
				// Each case passes one id to the clock and default paths and a different id to the
				// scene path, e.g. SINGER opens 8 for clock and default but 16 in a scene.
				switch (position) {
					case TYPE:
						if (mActivity instanceof ClockHomeActivity) {
							((ClockHomeActivity) mActivity).showFragment(50);
						} else if (mActivity instanceof SceneActvity) {
							SceneFragFactory.showBackFragment(mActivity,50);
						} else {
							// ft and fm come from the base class; the fragment is swapped into the
							// container and put on the back stack so Back returns to this menu.
							ft = fm.beginTransaction();
							ft.replace(R.id.music_select_frag_container, FragmentFactory.CreateFragment(50));
							ft.addToBackStack(null);
							ft.commit();
						}
						break;
					case SINGER:
						if (mActivity instanceof ClockHomeActivity) {
							((ClockHomeActivity) mActivity).showFragment(8);
						} else if (mActivity instanceof SceneActvity) {
							SceneFragFactory.showBackFragment(mActivity,16);
						} else {
							ft = fm.beginTransaction();
							ft.replace(R.id.music_select_frag_container, FragmentFactory.CreateFragment(8));
							ft.addToBackStack(null);
							ft.commit();
						}
						break;
					case LIST:
						if (mActivity instanceof ClockHomeActivity) {
							((ClockHomeActivity) mActivity).showFragment(11);
						} else if (mActivity instanceof SceneActvity) {
							SceneFragFactory.showBackFragment(mActivity,19);
						} else {
							ft = fm.beginTransaction();
							ft.replace(R.id.music_select_frag_container, FragmentFactory.CreateFragment(11));
							ft.addToBackStack(null);
							ft.commit();
						}
						break;
					case RADIO:
						if (mActivity instanceof ClockHomeActivity) {
							((ClockHomeActivity) mActivity).showFragment(13);
						} else if (mActivity instanceof SceneActvity) {
							SceneFragFactory.showBackFragment(mActivity,21);
						} else {
							ft = fm.beginTransaction();
							ft.replace(R.id.music_select_frag_container, FragmentFactory.CreateFragment(13));
							ft.addToBackStack(null);
							ft.commit();
						}
						break;
					case NEW_MUSIC:
						if (mActivity instanceof ClockHomeActivity) {
							((ClockHomeActivity) mActivity).showFragment(15);
						} else if (mActivity instanceof SceneActvity) {
							SceneFragFactory.showBackFragment(mActivity,23);
						} else {
							ft = fm.beginTransaction();
							ft.replace(R.id.music_select_frag_container, FragmentFactory.CreateFragment(15));
							ft.addToBackStack(null);
							ft.commit();
						}
						break;
					case NEW_DVD:
						if (mActivity instanceof ClockHomeActivity) {
							((ClockHomeActivity) mActivity).showFragment(16);
						} else if (mActivity instanceof SceneActvity) {
							SceneFragFactory.showBackFragment(mActivity,24);
						} else {
							ft = fm.beginTransaction();
							ft.replace(R.id.music_select_frag_container, FragmentFactory.CreateFragment(16));
							ft.addToBackStack(null);
							ft.commit();
						}
						break;
				}
			}
		});
	}

	// Builds the menu items without the radio entry (index 3).
	private String[] getNotRadioItemArray(String[] arr) {
		// Keeps indices 0-2 as they are and shifts each later entry left by one, skipping index 3.
		// With six entries a..f the result is a,b,c,e,f, filling the five slots.
		String[] newArr = new String[5];
		for (int i = 0;i < arr.length;i++) {
			if(i >= 3 && i < arr.length-1) {
				newArr[i] = arr[i+1];
			} else if(i == arr.length) {
				newArr[newArr.length] = arr[i];
			} else if(i < 3){
				newArr[i] = arr[i];
			}
		}
		return newArr;
	}

}
