/*
 * Shows a fixed list of children's content categories and, when one is tapped, opens a track-list
 * screen set up with that category's search keyword and title. The view is inflated once and
 * cached, the header gets whatever title was set beforehand, and `initDate` loads the category
 * labels into a vertical RecyclerView through a `FeelingMenuAdapter`. A tap position selects the
 * keyword. The host activity type decides which factory supplies the list fragment and how it is
 * shown. `initWidget` must run before `initDate`, because `initDate` uses the RecyclerView found
 * there.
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
 * Gets `mActivity`, `mFragmentUtils` and `mcCacheUtils` from `SettingsBackBaseFragment`; the click
 * handling below needs all three to be set by the time a row is tapped.
 */
public class SettingsChildrenFragment extends SettingsBackBaseFragment{

	/**
	 * Stays non-null after the first inflate, so later `initView` calls return the same view tree
	 * instead of inflating again.
	 */
	private View rootView = null;// 缓存Fragment view
	/**
	 * Starts empty, so the header shows an empty string unless `setTitle` runs before
	 * `initWidget`.
	 */
	private String title = "";  //头部标题
	/**
	 * Filled in `initDate` from the `children_item` string array and read again on every click to
	 * supply the list title for the tapped row.
	 */
	private String[] arrayItem = null;//item 里面list

	/**
	 * These constants are adapter positions, not ids: each case below matches only if the
	 * `children_item` array lists its labels in this same order, 0 through 12.
	 */
	public static final int children_music_0_3 = 0; // 0- 3歳
	public static final int children_music_3_5 = 1; // 3- 5歳
	public static final int children_music_5 = 2; // 5+歳
	public static final int children_story = 3; // 儿童故事
	public static final int children_english_songs = 4;  //儿童英语歌
	public static final int children_english_story = 5; // 儿童英语故事
	public static final int children_jokes = 6;  // 儿童笑话
	public static final int classical_poetry = 7; // 古典诗词
	public static final int idiom_story = 8; //成语故事
	public static final int book_of_songs_recitation = 9; //诗经朗诵
	public static final int three_character_classic = 10; //三字经
	public static final int disciple_rule = 11;//弟子规
	public static final int the_thousand_character_classic = 12;//千字文

	private RecyclerView mRecyclerView;
	private FeelingMenuAdapter childrenAdapter;

	private TextView tv_music_title;

	/**
	 * Overwritten on every tap in the clock and default branches; the scene branch uses a local
	 * variable instead and leaves this field unchanged.
	 */
	private SettingsTypeMusicListFragment typeMusicListFragment;

	/**
	 * `inflate` is given a null parent, so the layout's root is not attached to or sized by a
	 * container here; the caller decides where the returned view goes.
	 */
	@Override
	public View initView(LayoutInflater inflater) {
		// Inflating only when nothing is cached keeps the same widgets across repeated calls,
		// which is why `initWidget` can look them up again safely.
		if(rootView == null) {
			rootView = inflater.inflate(R.layout.style_music_list_fragment, null);
		}
		return rootView;
	}

	/**
	 * Only stores the text; it reaches the screen when `initWidget` runs, so a call after that
	 * point does not change the visible header.
	 */
	@Override
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Expects the view from `initView`; if `style_list` or `tv_music_title` were missing from that
	 * layout, `findViewById` would return null and the `setText` call would throw.
	 */
	@Override
	public void initWidget(View parentView) {
		mRecyclerView = (RecyclerView)parentView.findViewById(R.id.style_list);
		tv_music_title = (TextView)parentView.findViewById(R.id.tv_music_title);
		tv_music_title.setText(title);
	}

	/**
	 * Must follow `initWidget`: it calls methods on `mRecyclerView`, which is null until
	 * `initWidget` has run.
	 */
	@Override
	public void initDate() {
		// The base class runs its own setup first, before this list is built.
		super.initDate();
		// Labels are read fresh on each `initDate` call; the same array backs both the adapter
		// rows and the titles passed on click.
		arrayItem = UITools.getStringArray(R.array.children_item);

		// Vertical, not reversed, so row 0 is at the top and row positions match the constants
		// above.
		LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
		childrenAdapter = new FeelingMenuAdapter(mActivity,arrayItem);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setAdapter(childrenAdapter);

		// The listener receives the adapter position, which indexes both the switch below and
		// `arrayItem`.
		childrenAdapter.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void OnItemClick(View view, int position) {
				// A position outside 0 to 12 matches no case and the tap does nothing. A position
				// inside that range also needs a matching label in `arrayItem`, or indexing
				// throws.
				switch (position){
					// Every case follows one pattern, and only the keyword differs. The case
					// configures a list fragment with a search keyword, the tapped label and
					// `mcCacheUtils.getType()` paired with the constant 7, then shows it in the
					// way that fits the host activity.
					case children_music_0_3:
						// In the clock activity the fragment comes from `FragmentFactory` under id
						// 57, but the activity is handed only that id, not the configured object.
						if(mActivity instanceof ClockHomeActivity){
							typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
							// The first argument is the fixed search keyword for this category.
							// The second is the tapped label, so a tap on row 0 passes "儿歌"
							// together with `arrayItem[0]`.
							typeMusicListFragment.setSearchKeyandTitle("儿歌", arrayItem[position]);
							// `getType()` is read at tap time, so the current cached type is used
							// rather than the one present when the list was built.
							typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),7);
							((ClockHomeActivity) mActivity).showFragment(57);
						}else if(mActivity instanceof SceneActvity){
							// In the scene activity the fragment comes from `SceneFragFactory`
							// instead, is cast to the scene list type, and is shown by id through
							// `showBackFragment`.
							SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
							fragment.setSearchKeyandTitle("儿歌", arrayItem[position]);
							fragment.setSourceAndType(mcCacheUtils.getType(),7);
							SceneFragFactory.showBackFragment(mActivity,57);
						}else{
							// In any other host the fragment is created and configured the same
							// way as in the clock branch, but the configured instance itself is
							// passed to `mFragmentUtils`.
							typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
							typeMusicListFragment.setSearchKeyandTitle("儿歌", arrayItem[position]);
							typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),7);
							mFragmentUtils.showFragment(typeMusicListFragment);
						}
						break;
					// Rows 1 and 2 send the same keyword "儿童类"; only the title taken from
					// `arrayItem` tells the two resulting lists apart.
					case children_music_3_5:
						if(mActivity instanceof ClockHomeActivity){
							typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
							typeMusicListFragment.setSearchKeyandTitle("儿童类", arrayItem[position]);
							typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),7);
							((ClockHomeActivity) mActivity).showFragment(57);
						}else if(mActivity instanceof SceneActvity){
							SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
							fragment.setSearchKeyandTitle("儿童类", arrayItem[position]);
							fragment.setSourceAndType(mcCacheUtils.getType(),7);
							SceneFragFactory.showBackFragment(mActivity,57);
						}else{
							typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
							typeMusicListFragment.setSearchKeyandTitle("儿童类", arrayItem[position]);
							typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),7);
							mFragmentUtils.showFragment(typeMusicListFragment);
						}
						break;
					// Same keyword as row 1, with `arrayItem[2]` as the title.
					case children_music_5:
						if(mActivity instanceof ClockHomeActivity){
							typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
							typeMusicListFragment.setSearchKeyandTitle("儿童类", arrayItem[position]);
							typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),7);
							((ClockHomeActivity) mActivity).showFragment(57);
						}else if(mActivity instanceof SceneActvity){
							SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
							fragment.setSearchKeyandTitle("儿童类", arrayItem[position]);
							fragment.setSourceAndType(mcCacheUtils.getType(),7);
							SceneFragFactory.showBackFragment(mActivity,57);
						}else{
							typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
							typeMusicListFragment.setSearchKeyandTitle("儿童类", arrayItem[position]);
							typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),7);
							mFragmentUtils.showFragment(typeMusicListFragment);
						}
						break;
					// Row 3 switches the keyword to "儿童故事"; the three host branches behave exactly
					// as in row 0.
					case children_story:
						if(mActivity instanceof ClockHomeActivity){
							typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
							typeMusicListFragment.setSearchKeyandTitle("儿童故事", arrayItem[position]);
							typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),7);
							((ClockHomeActivity) mActivity).showFragment(57);
						}else if(mActivity instanceof SceneActvity){
							SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
							fragment.setSearchKeyandTitle("儿童故事", arrayItem[position]);
							fragment.setSourceAndType(mcCacheUtils.getType(),7);
							SceneFragFactory.showBackFragment(mActivity,57);
						}else{
							typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
							typeMusicListFragment.setSearchKeyandTitle("儿童故事", arrayItem[position]);
							typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),7);
							mFragmentUtils.showFragment(typeMusicListFragment);
						}
						break;
					// Row 4 searches with "儿童英语歌".
					case children_english_songs:
						if(mActivity instanceof ClockHomeActivity){
							typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
							typeMusicListFragment.setSearchKeyandTitle("儿童英语歌", arrayItem[position]);
							typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),7);
							((ClockHomeActivity) mActivity).showFragment(57);
						}else if(mActivity instanceof SceneActvity){
							SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
							fragment.setSearchKeyandTitle("儿童英语歌", arrayItem[position]);
							fragment.setSourceAndType(mcCacheUtils.getType(),7);
							SceneFragFactory.showBackFragment(mActivity,57);
						}else{
							typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
							typeMusicListFragment.setSearchKeyandTitle("儿童英语歌", arrayItem[position]);
							typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),7);
							mFragmentUtils.showFragment(typeMusicListFragment);
						}
						break;
					// Row 5 searches with "儿童英语故事".
					case children_english_story:
						if(mActivity instanceof ClockHomeActivity){
							typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
							typeMusicListFragment.setSearchKeyandTitle("儿童英语故事", arrayItem[position]);
							typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),7);
							((ClockHomeActivity) mActivity).showFragment(57);
						}else if(mActivity instanceof SceneActvity){
							SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
							fragment.setSearchKeyandTitle("儿童英语故事", arrayItem[position]);
							fragment.setSourceAndType(mcCacheUtils.getType(),7);
							SceneFragFactory.showBackFragment(mActivity,57);
						}else{
							typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
							typeMusicListFragment.setSearchKeyandTitle("儿童英语故事", arrayItem[position]);
							typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),7);
							mFragmentUtils.showFragment(typeMusicListFragment);
						}
						break;
					// Row 6 searches with "儿童笑话".
					case children_jokes:
						if(mActivity instanceof ClockHomeActivity){
							typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
							typeMusicListFragment.setSearchKeyandTitle("儿童笑话", arrayItem[position]);
							typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),7);
							((ClockHomeActivity) mActivity).showFragment(57);
						}else if(mActivity instanceof SceneActvity){
							SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
							fragment.setSearchKeyandTitle("儿童笑话", arrayItem[position]);
							fragment.setSourceAndType(mcCacheUtils.getType(),7);
							SceneFragFactory.showBackFragment(mActivity,57);
						}else{
							typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
							typeMusicListFragment.setSearchKeyandTitle("儿童笑话", arrayItem[position]);
							typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),7);
							mFragmentUtils.showFragment(typeMusicListFragment);
						}
						break;
					// Row 7 searches with "古典诗词"; from here on the keyword matches the label
					// comment on its constant.
					case classical_poetry:
						if(mActivity instanceof ClockHomeActivity){
							typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
							typeMusicListFragment.setSearchKeyandTitle("古典诗词", arrayItem[position]);
							typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),7);
							((ClockHomeActivity) mActivity).showFragment(57);
						}else if(mActivity instanceof SceneActvity){
							SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
							fragment.setSearchKeyandTitle("古典诗词", arrayItem[position]);
							fragment.setSourceAndType(mcCacheUtils.getType(),7);
							SceneFragFactory.showBackFragment(mActivity,57);
						}else{
							typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
							typeMusicListFragment.setSearchKeyandTitle("古典诗词", arrayItem[position]);
							typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),7);
							mFragmentUtils.showFragment(typeMusicListFragment);
						}
						break;
					// Row 8 searches with "成语故事".
					case idiom_story:
						if(mActivity instanceof ClockHomeActivity){
							typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
							typeMusicListFragment.setSearchKeyandTitle("成语故事", arrayItem[position]);
							typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),7);
							((ClockHomeActivity) mActivity).showFragment(57);
						}else if(mActivity instanceof SceneActvity){
							SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
							fragment.setSearchKeyandTitle("成语故事", arrayItem[position]);
							fragment.setSourceAndType(mcCacheUtils.getType(),7);
							SceneFragFactory.showBackFragment(mActivity,57);
						}else{
							typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
							typeMusicListFragment.setSearchKeyandTitle("成语故事", arrayItem[position]);
							typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),7);
							mFragmentUtils.showFragment(typeMusicListFragment);
						}
						break;
					// Row 9 searches with "诗经朗诵".
					case book_of_songs_recitation:
						if(mActivity instanceof ClockHomeActivity){
							typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
							typeMusicListFragment.setSearchKeyandTitle("诗经朗诵", arrayItem[position]);
							typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),7);
							((ClockHomeActivity) mActivity).showFragment(57);
						}else if(mActivity instanceof SceneActvity){
							SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
							fragment.setSearchKeyandTitle("诗经朗诵", arrayItem[position]);
							fragment.setSourceAndType(mcCacheUtils.getType(),7);
							SceneFragFactory.showBackFragment(mActivity,57);
						}else{
							typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
							typeMusicListFragment.setSearchKeyandTitle("诗经朗诵", arrayItem[position]);
							typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),7);
							mFragmentUtils.showFragment(typeMusicListFragment);
						}
						break;
					// Row 10 searches with "三字经".
					case three_character_classic:
						if(mActivity instanceof ClockHomeActivity){
							typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
							typeMusicListFragment.setSearchKeyandTitle("三字经", arrayItem[position]);
							typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),7);
							((ClockHomeActivity) mActivity).showFragment(57);
						}else if(mActivity instanceof SceneActvity){
							SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
							fragment.setSearchKeyandTitle("三字经", arrayItem[position]);
							fragment.setSourceAndType(mcCacheUtils.getType(),7);
							SceneFragFactory.showBackFragment(mActivity,57);
						}else{
							typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
							typeMusicListFragment.setSearchKeyandTitle("三字经", arrayItem[position]);
							typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),7);
							mFragmentUtils.showFragment(typeMusicListFragment);
						}
						break;
					// Row 11 searches with "弟子规".
					case disciple_rule:
						if(mActivity instanceof ClockHomeActivity){
							typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
							typeMusicListFragment.setSearchKeyandTitle("弟子规", arrayItem[position]);
							typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),7);
							((ClockHomeActivity) mActivity).showFragment(57);
						}else if(mActivity instanceof SceneActvity){
							SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
							fragment.setSearchKeyandTitle("弟子规", arrayItem[position]);
							fragment.setSourceAndType(mcCacheUtils.getType(),7);
							SceneFragFactory.showBackFragment(mActivity,57);
						}else{
							typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
							typeMusicListFragment.setSearchKeyandTitle("弟子规", arrayItem[position]);
							typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),7);
							mFragmentUtils.showFragment(typeMusicListFragment);
						}
						break;
					// Row 12 is the last handled position; adding a row to `children_item` needs a
					// new constant and case here, or taps on it will be ignored.
					case the_thousand_character_classic:
						if(mActivity instanceof ClockHomeActivity){
							typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
							typeMusicListFragment.setSearchKeyandTitle("千字文", arrayItem[position]);
							typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),7);
							((ClockHomeActivity) mActivity).showFragment(57);
						}else if(mActivity instanceof SceneActvity){
							SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
							fragment.setSearchKeyandTitle("千字文", arrayItem[position]);
							fragment.setSourceAndType(mcCacheUtils.getType(),7);
							SceneFragFactory.showBackFragment(mActivity,57);
						}else{
							typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
							typeMusicListFragment.setSearchKeyandTitle("千字文", arrayItem[position]);
							typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(),7);
							mFragmentUtils.showFragment(typeMusicListFragment);
						}
						// Every case breaks, so a tap never falls through into the next category's
						// setup.
						break;
				}
			}
		});


	}
}
