/*
 * Shows a vertical list of instrument names and, when a row is tapped, opens a music list page
 * filtered by that instrument. The root view is inflated once and cached. initWidget binds the
 * list and the title text, and initDate then loads the names from a string array resource,
 * attaches a FeelingMenuAdapter and registers the click handler. On a tap, the handler matches the
 * row position to an instrument constant and configures the list page with a search keyword, the
 * row's name and the cached source type. The type of the host activity decides how that page is
 * shown; setTitle has to come before initWidget, and initWidget before initDate.
 */
package com.cyratra.settings.fragment.cloud;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.FeelingMenuAdapter;
import com.cyratra.music.ui.scene.SceneActvity;
import com.cyratra.music.ui.scene.fragment.SceneFragFactory;
import com.cyratra.music.ui.scene.fragment.cloud.SceneTypeMusicListFragment;
import com.cyratra.music.util.UITools;
import com.cyratra.settings.clock.ClockHomeActivity;
import com.cyratra.settings.fragment.FragmentFactory;
import com.cyratra.settings.fragment.SettingsBackBaseFragment;

/**
 * Uses mActivity, mcCacheUtils and mFragmentUtils, which come from SettingsBackBaseFragment and
 * must be set before a row can be tapped.
 */
public class SettingsMusicalInstrumentsFragment extends SettingsBackBaseFragment {
	/**
	 * Row names loaded in initDate. Index i is both the adapter row and the value matched against
	 * the constants below, so the resource order must follow Guitar = 0 through Bottle_gourd_silk
	 * = 9.
	 */
	private String[] arrayItem = null;

	private FeelingMenuAdapter musicalInstrumentsAdapter;

	private RecyclerView mRecyclerView;

	/**
	 * Holds the most recently created settings list fragment. Only the Clock and default branches
	 * assign it; the scene branch keeps its fragment in a local variable.
	 */
	private SettingsTypeMusicListFragment typeMusicListFragment;

	/**
	 * Cached so that repeated initView calls return the same inflated layout instead of building a
	 * new one.
	 */
	private View rootView = null;
	
	/**
	 * Row positions in the instrument list. A tap at position p runs the case whose constant
	 * equals p, so a row at index 10 or beyond matches no case and does nothing.
	 */
	public static final int Guitar = 0;
	public static final int Piano = 1;
	public static final int Flute = 2;
	public static final int Erhu_Fiddle = 3;
	public static final int Pipa = 4;
	public static final int Morin_Khuur = 5;
	public static final int Guzheng = 6;
	public static final int Violin = 7;
	public static final int Sax = 8;
	public static final int Bottle_gourd_silk = 9;

	private TextView tv_music_title;

	/**
	 * Starts empty, so initWidget shows a blank title if setTitle was never called.
	 */
	private String title = "";

	/**
	 * Only stores the text. It reaches the TextView when initWidget runs, so calling this after
	 * initWidget leaves the shown title unchanged.
	 */
	@Override
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Inflates with a null parent on the first call only. Later calls return the cached view, so
	 * initWidget finds the same widgets each time.
	 */
	@Override
	public View initView(LayoutInflater inflater) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.style_music_list_fragment,
					null);
		}
		return rootView;
	}

	/**
	 * Copies title into the TextView once and keeps the RecyclerView for initDate to fill.
	 */
	@Override
	public void initWidget(View rootView) {
		mRecyclerView = (RecyclerView) rootView.findViewById(R.id.style_list);
		tv_music_title = (TextView) rootView.findViewById(R.id.tv_music_title);

		tv_music_title.setText(title);
	}

	/**
	 * Must run after initWidget, because it uses mRecyclerView, which is assigned there. Each run
	 * builds a new adapter and listener, replacing the previous ones.
	 */
	@Override
	public void initDate() {
		super.initDate();
		// Example: with ten names in the resource, row 3 maps to Erhu_Fiddle, and arrayItem[3]
		// becomes the title of the opened list page.
		arrayItem = UITools.getStringArray(R.array.instrument_item);

		// Vertical and not reversed, so row 0 (Guitar) appears at the top.
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
				mActivity, LinearLayoutManager.VERTICAL, false);

		musicalInstrumentsAdapter = new FeelingMenuAdapter(mActivity,
				arrayItem);

		mRecyclerView.setLayoutManager(linearLayoutManager);
		mRecyclerView.setAdapter(musicalInstrumentsAdapter);

		// The cases differ only in the hard-coded Chinese search keyword. The displayed title
		// always comes from arrayItem[position], and every branch sets the keyword, title and
		// source before the page is shown.
		musicalInstrumentsAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void OnItemClick(View view, int position) {
				// 57 is the type music list page, 7 the instrument music type
				switch (position) {
				// Clock host: a new settings list fragment is configured, then the activity is
				// asked to show the page by its number rather than being given this instance.
				case Guitar:
					if (mActivity instanceof ClockHomeActivity) {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("吉他",
								arrayItem[position]);
						// The source is read from mcCacheUtils at tap time, so if the cached type
						// changes between taps, the next list opens with the new source.
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),
								7);
						((ClockHomeActivity) mActivity)
								.showFragment(57);
					}else if (mActivity instanceof SceneActvity){
						// Scene host: the fragment comes from SceneFragFactory and is cast to
						// SceneTypeMusicListFragment. If the factory returns another type, the
						// cast throws ClassCastException when the row is tapped.
						SceneTypeMusicListFragment typeMusicListFragmentS = (SceneTypeMusicListFragment)
					              SceneFragFactory.getFragment(57);
						typeMusicListFragmentS.setSearchKeyandTitle("吉他",
								arrayItem[position]);
						typeMusicListFragmentS.setSourceAndType(mcCacheUtils.getType(),
								7);
						// Receives the host activity and the page number, not the configured
						// instance.
						SceneFragFactory.showBackFragment(mActivity, 57);
					} else {
						// Any other host: a new fragment is created, configured and passed
						// directly to mFragmentUtils.
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("吉他",
								arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),
								7);
						mFragmentUtils.showFragment(typeMusicListFragment);
					}
					break;
				// Position 1: the same three-way dispatch as Guitar, with this instrument's
				// keyword.
				case Piano:
					if (mActivity instanceof ClockHomeActivity) {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("钢琴",
								arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),
								7);
						((ClockHomeActivity) mActivity)
								.showFragment(57);
					} else if (mActivity instanceof SceneActvity){
						// Like every scene branch, this fetches from SceneFragFactory instead of
						// creating a new instance, so the settings are applied to whatever object
						// getFragment returns.
						SceneTypeMusicListFragment typeMusicListFragmentS = (SceneTypeMusicListFragment)
					              SceneFragFactory.getFragment(57);
						typeMusicListFragmentS.setSearchKeyandTitle("钢琴",
								arrayItem[position]);
						typeMusicListFragmentS.setSourceAndType(mcCacheUtils.getType(),
								7);
						SceneFragFactory.showBackFragment(mActivity, 57);
					}  else {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("钢琴",
								arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),
								7);
						mFragmentUtils.showFragment(typeMusicListFragment);
					}
					break;
				// Position 2: the same flow as Guitar, with its own keyword.
				case Flute:
					if (mActivity instanceof ClockHomeActivity) {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("笛子",
								arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),
								7);
						((ClockHomeActivity) mActivity)
								.showFragment(57);
					} else if (mActivity instanceof SceneActvity){
						SceneTypeMusicListFragment typeMusicListFragmentS = (SceneTypeMusicListFragment)
					              SceneFragFactory.getFragment(57);
						typeMusicListFragmentS.setSearchKeyandTitle("笛子",
								arrayItem[position]);
						typeMusicListFragmentS.setSourceAndType(mcCacheUtils.getType(),
								7);
						SceneFragFactory.showBackFragment(mActivity, 57);
					}  else {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("笛子",
								arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),
								7);
						mFragmentUtils.showFragment(typeMusicListFragment);
					}
					break;
				// Position 3: the same flow as Guitar, with its own keyword.
				case Erhu_Fiddle:
					if (mActivity instanceof ClockHomeActivity) {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("二胡",
								arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),
								7);
						((ClockHomeActivity) mActivity)
								.showFragment(57);
					} else if (mActivity instanceof SceneActvity){
						SceneTypeMusicListFragment typeMusicListFragmentS = (SceneTypeMusicListFragment)
					              SceneFragFactory.getFragment(57);
						typeMusicListFragmentS.setSearchKeyandTitle("二胡",
								arrayItem[position]);
						typeMusicListFragmentS.setSourceAndType(mcCacheUtils.getType(),
								7);
						SceneFragFactory.showBackFragment(mActivity, 57);
					}  else {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("二胡",
								arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),
								7);
						mFragmentUtils.showFragment(typeMusicListFragment);
					}
					break;
				// Position 4: the same flow as Guitar, with its own keyword.
				case Pipa:
					if (mActivity instanceof ClockHomeActivity) {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("琵琶",
								arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),
								7);
						((ClockHomeActivity) mActivity)
								.showFragment(57);
					} else if (mActivity instanceof SceneActvity){
						SceneTypeMusicListFragment typeMusicListFragmentS = (SceneTypeMusicListFragment)
					              SceneFragFactory.getFragment(57);
						typeMusicListFragmentS.setSearchKeyandTitle("琵琶",
								arrayItem[position]);
						typeMusicListFragmentS.setSourceAndType(mcCacheUtils.getType(),
								7);
						SceneFragFactory.showBackFragment(mActivity, 57);
					}  else {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("琵琶",
								arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),
								7);
						mFragmentUtils.showFragment(typeMusicListFragment);
					}
					break;
				// Position 5: the same flow as Guitar, with its own keyword.
				case Morin_Khuur:
					if (mActivity instanceof ClockHomeActivity) {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("马头琴",
								arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),
								7);
						((ClockHomeActivity) mActivity)
								.showFragment(57);
					} else if (mActivity instanceof SceneActvity){
						SceneTypeMusicListFragment typeMusicListFragmentS = (SceneTypeMusicListFragment)
					              SceneFragFactory.getFragment(57);
						typeMusicListFragmentS.setSearchKeyandTitle("马头琴",
								arrayItem[position]);
						typeMusicListFragmentS.setSourceAndType(mcCacheUtils.getType(),
								7);
						SceneFragFactory.showBackFragment(mActivity, 57);
					}  else {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("马头琴",
								arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),
								7);
						mFragmentUtils.showFragment(typeMusicListFragment);
					}
					break;
				// Position 6: the same flow as Guitar, with its own keyword.
				case Guzheng:
					if (mActivity instanceof ClockHomeActivity) {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("古筝",
								arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),
								7);
						((ClockHomeActivity) mActivity)
								.showFragment(57);
					} else if (mActivity instanceof SceneActvity){
						SceneTypeMusicListFragment typeMusicListFragmentS = (SceneTypeMusicListFragment)
					              SceneFragFactory.getFragment(57);
						typeMusicListFragmentS.setSearchKeyandTitle("古筝",
								arrayItem[position]);
						typeMusicListFragmentS.setSourceAndType(mcCacheUtils.getType(),
								7);
						SceneFragFactory.showBackFragment(mActivity, 57);
					}  else {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("古筝",
								arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),
								7);
						mFragmentUtils.showFragment(typeMusicListFragment);
					}
					break;
				// Position 7: the same flow as Guitar, with its own keyword.
				case Violin:
					if (mActivity instanceof ClockHomeActivity) {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("小提琴",
								arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),
								7);
						((ClockHomeActivity) mActivity)
								.showFragment(57);
					} else if (mActivity instanceof SceneActvity){
						SceneTypeMusicListFragment typeMusicListFragmentS = (SceneTypeMusicListFragment)
					              SceneFragFactory.getFragment(57);
						typeMusicListFragmentS.setSearchKeyandTitle("小提琴",
								arrayItem[position]);
						typeMusicListFragmentS.setSourceAndType(mcCacheUtils.getType(),
								7);
						SceneFragFactory.showBackFragment(mActivity, 57);
					}  else {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("小提琴",
								arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),
								7);
						mFragmentUtils.showFragment(typeMusicListFragment);
					}
					break;
				// Position 8: the same flow as Guitar, with its own keyword.
				case Sax:
					if (mActivity instanceof ClockHomeActivity) {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("萨克斯",
								arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),
								7);
						((ClockHomeActivity) mActivity)
								.showFragment(57);
					} else if (mActivity instanceof SceneActvity){
						SceneTypeMusicListFragment typeMusicListFragmentS = (SceneTypeMusicListFragment)
					              SceneFragFactory.getFragment(57);
						typeMusicListFragmentS.setSearchKeyandTitle("萨克斯",
								arrayItem[position]);
						typeMusicListFragmentS.setSourceAndType(mcCacheUtils.getType(),
								7);
						SceneFragFactory.showBackFragment(mActivity, 57);
					}  else {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("萨克斯",
								arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),
								7);
						mFragmentUtils.showFragment(typeMusicListFragment);
					}
					break;
				// Position 9, the last constant. Any row index above this falls through the switch
				// without opening a page.
				case Bottle_gourd_silk:
					if (mActivity instanceof ClockHomeActivity) {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("葫芦丝",
								arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),
								7);
						((ClockHomeActivity) mActivity)
								.showFragment(57);
					} else if (mActivity instanceof SceneActvity){
						SceneTypeMusicListFragment typeMusicListFragmentS = (SceneTypeMusicListFragment)
					              SceneFragFactory.getFragment(57);
						typeMusicListFragmentS.setSearchKeyandTitle("葫芦丝",
								arrayItem[position]);
						typeMusicListFragmentS.setSourceAndType(mcCacheUtils.getType(),
								7);
						SceneFragFactory.showBackFragment(mActivity, 57);
					}  else {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("葫芦丝",
								arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),
								7);
						mFragmentUtils.showFragment(typeMusicListFragment);
					}
					// Without this break, a tap on the last row would still end the switch, but
					// removing any earlier break would open two pages in turn for one tap.
					break;
				}
			}
		});
	}
}
