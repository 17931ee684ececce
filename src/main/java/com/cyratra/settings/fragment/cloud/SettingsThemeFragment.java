/*
 * Shows a vertical list of music themes and, when a row is tapped, opens a music-list screen set
 * up with a search key and that row's label. initView inflates the layout once and caches it,
 * initWidget finds the list and title views, and initDate loads the theme labels, builds the
 * adapter and wires a click listener. Each tap goes to fragment(i), which uses the row position to
 * pick a search key and then hands off in one of three ways, depending on the hosting activity's
 * type. The labels array is shared by the adapter, which shows it, and by fragment(i), which reads
 * the tapped label from it. initWidget must run before initDate, because initDate uses the
 * RecyclerView that initWidget looks up.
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

public class SettingsThemeFragment extends SettingsBackBaseFragment{
	/**
	 * Filled from the theme_item string-array resource in initDate. The same reference goes to the
	 * adapter, so arrayItem[i] in fragment(i) is always the label shown on the tapped row. It is
	 * null until initDate runs.
	 */
	private String[] arrayItem = null;
	private RecyclerView mRecyclerView;
	private FeelingMenuAdapter themeAdapter;
	/**
	 * Cached inflated layout. It is created on the first initView call and returned unchanged by
	 * every later call on this instance.
	 */
	private View rootView = null;
	/**
	 * Row-position constants from 0 to 21, matched against the position the adapter reports on a
	 * click. The search key chosen comes from this constant table, but the title comes from
	 * arrayItem[i], so reordering the string-array resource changes which key is sent for a given
	 * label. Positions 22 and above hit the default branch and do nothing.
	 */
	private static final int Background_Music = 0;
	private static final int Classic_Cantonese = 1;
	private static final int Classical_English = 2;
	private static final int Fetal_Music = 3;
	private static final int Love_songs = 4;
	private static final int NetMusic = 5;
	private static final int KTV_HOT_SONGER = 6;
	private static final int Dance= 7;
	private static final int Red_Song= 8;
	private static final int A_famous_song= 9;
	private static final int Duet_Songs= 10;
	private static final int Movie_Song= 11;
	private static final int Cover= 12;
	private static final int post_songs_for_60= 13;
	private static final int post_songs_for_70= 14;
	private static final int post_songs_for_80= 15;
	private static final int post_songs_for_90= 16;
	private static final int Crosstalk= 17;
	private static final int New_Singing_In_China= 18;
	private static final int Absolute_Music= 19;
	private static final int Strong_explosive_DJ= 20;
	private static final int Talk_Show= 21;
	/**
	 * Empty by default. It is copied to the TextView only inside initWidget.
	 */
	private String title="";
	/**
	 * Holds the last list fragment created by the Clock and default branches, and each tap
	 * replaces it. The scene branch uses a local variable and leaves this field untouched.
	 */
	private SettingsTypeMusicListFragment typeMusicListFragment;
	private TextView tv_music_title;
	@Override
	public void setTitle(String title){
		this.title=title;
	}
	@Override
	public View initView(LayoutInflater inflater) {
		
		// The null check means the layout is inflated at most once per fragment instance, so views
		// found in initWidget stay the same objects across repeated initView calls.
		if(rootView==null){
			// Inflated with no parent, so the result is not attached here and the caller decides
			// where it goes.
			rootView=inflater.inflate( R.layout.style_music_list_fragment, null);
		}
		return rootView;
	}

	@Override
	public void initWidget(View view) {
		// Looks up views inside the tree passed in, which is expected to be the one returned by
		// initView; otherwise these lookups can return null.
		mRecyclerView=(RecyclerView) view.findViewById(R.id.style_list);
		tv_music_title=(TextView) view.findViewById(R.id.tv_music_title);
		// This is the only place the stored title reaches the screen.
		tv_music_title.setText(title);
	}

	@Override
	public void initDate() {
		// The base-class setup runs first; mActivity, used below for the layout manager and the
		// adapter, is a base-class field.
		super.initDate();
		// Loaded again on every initDate call, so a repeat call rebuilds the adapter with the
		// current resource contents.
		arrayItem=UITools.getStringArray(R.array.theme_item);
		// A vertical list in normal order, not reversed, so row index 0 is the top item and lines
		// up with Background_Music.
		LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
		// The adapter gets the very array that fragment(i) indexes, which keeps labels and
		// positions in step.
		themeAdapter=new FeelingMenuAdapter(mActivity, arrayItem);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		mRecyclerView.setAdapter(themeAdapter);
		// The listener only passes the row position to fragment(i); the clicked View is not used.
		OnItemClickListener themeClick= new OnItemClickListener() {
			
			@Override
			public void OnItemClick(View view, int i) {
				fragment(i);
			}


		};
		// The listener is attached after the adapter is set on the RecyclerView; no tap can reach
		// fragment(i) before arrayItem is loaded.
		themeAdapter.setOnItemClickListener(themeClick);
	}
	// Opens the type music list (fragment 57) for the chosen theme inside the hosting activity
	private void fragment(int i) {
		// Example: a tap on the third row gives i = 2, which matches Classical_English, so the key
		// "经点英文" is sent with arrayItem[2] as the title. Every case follows the same three-way
		// host check, and only the key string differs.
		switch (i) {
		// Row 0. The instanceof checks run in order, so a host that is a ClockHomeActivity always
		// takes the first branch.
		case Background_Music:
			if(mActivity instanceof ClockHomeActivity){
				// The cast throws ClassCastException if the factory returns another type for id
				// 57. In this branch the activity is then asked to show id 57 by number, not
				// passed this configured instance.
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
		        // The first argument is the fixed search key for this row; the second is the label
		        // the user tapped, used as the screen title.
		        typeMusicListFragment.setSearchKeyandTitle("背景音乐",arrayItem[i]);
		        // mcCacheUtils.getType() is read at tap time, so the current cached source is
		        // used. The second argument is 7 in every branch of this method.
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				((ClockHomeActivity)mActivity).showFragment(57);
			}else if(mActivity instanceof SceneActvity){

				// The scene host gets its instance from SceneFragFactory rather than creating one.
				// Key and source are set on that instance before showBackFragment is called, so
				// this order must be kept.
				SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
				fragment.setSearchKeyandTitle("背景音乐",arrayItem[i]);
				fragment.setSourceAndType(mcCacheUtils.getType(), 7);

				// Shows the id-57 screen through the scene factory, which takes the hosting
				// activity and the same id used for the lookup above.
				SceneFragFactory.showBackFragment(mActivity,57);
			
			}else{
				// Fallback for any other host. A fresh instance is created and that exact object
				// is shown through mFragmentUtils, so the settings applied just above are the ones
				// it displays.
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
				typeMusicListFragment.setSearchKeyandTitle("背景音乐",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				mFragmentUtils.showFragment(typeMusicListFragment);				
			}
			break;
		// Row 1. Same dispatch as row 0; only the search key changes.
		case Classic_Cantonese:
			if(mActivity instanceof ClockHomeActivity){
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
		        typeMusicListFragment.setSearchKeyandTitle("经点粤语",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				((ClockHomeActivity)mActivity).showFragment(57);
			}else if(mActivity instanceof SceneActvity){

				SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
				fragment.setSearchKeyandTitle("经点粤语",arrayItem[i]);
				fragment.setSourceAndType(mcCacheUtils.getType(), 7);
				SceneFragFactory.showBackFragment(mActivity,57);

			}else{
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
				typeMusicListFragment.setSearchKeyandTitle("经点粤语",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				mFragmentUtils.showFragment(typeMusicListFragment);				
			}
			break;
		// Row 2, the case traced in the example at the top of the switch.
		case Classical_English:
			if(mActivity instanceof ClockHomeActivity){
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
		        typeMusicListFragment.setSearchKeyandTitle("经点英文",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				((ClockHomeActivity)mActivity).showFragment(57);
			}else if(mActivity instanceof SceneActvity){

				SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
				fragment.setSearchKeyandTitle("经点英文",arrayItem[i]);
				fragment.setSourceAndType(mcCacheUtils.getType(), 7);
				SceneFragFactory.showBackFragment(mActivity,57);

			}else{
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
				typeMusicListFragment.setSearchKeyandTitle("经点英文",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				mFragmentUtils.showFragment(typeMusicListFragment);				
			}
			break;
		// Row 3. The three branches must each set the key, because each host path configures its
		// own instance.
		case Fetal_Music:
			if(mActivity instanceof ClockHomeActivity){
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
		        typeMusicListFragment.setSearchKeyandTitle("胎教音乐",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				((ClockHomeActivity)mActivity).showFragment(57);
			}else if(mActivity instanceof SceneActvity){

				SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
				fragment.setSearchKeyandTitle("胎教音乐",arrayItem[i]);
				fragment.setSourceAndType(mcCacheUtils.getType(), 7);
				SceneFragFactory.showBackFragment(mActivity,57);

			}else{
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
				typeMusicListFragment.setSearchKeyandTitle("胎教音乐",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				mFragmentUtils.showFragment(typeMusicListFragment);				
			}
			break;
		// Row 4. Same three-way dispatch with its own key.
		case Love_songs:
			if(mActivity instanceof ClockHomeActivity){
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
		        typeMusicListFragment.setSearchKeyandTitle("情歌",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				((ClockHomeActivity)mActivity).showFragment(57);
			}else if(mActivity instanceof SceneActvity){

				SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
				fragment.setSearchKeyandTitle("情歌",arrayItem[i]);
				fragment.setSourceAndType(mcCacheUtils.getType(), 7);
				SceneFragFactory.showBackFragment(mActivity,57);

			}else{
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
				typeMusicListFragment.setSearchKeyandTitle("情歌",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				mFragmentUtils.showFragment(typeMusicListFragment);				
			}
			break;
		// Row 5. Same flow; arrayItem[5] supplies the title.
		case NetMusic:
			if(mActivity instanceof ClockHomeActivity){
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
		        typeMusicListFragment.setSearchKeyandTitle("网络歌曲",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				((ClockHomeActivity)mActivity).showFragment(57);
			}else if(mActivity instanceof SceneActvity){

				SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
				fragment.setSearchKeyandTitle("网络歌曲",arrayItem[i]);
				fragment.setSourceAndType(mcCacheUtils.getType(), 7);
				SceneFragFactory.showBackFragment(mActivity,57);

			}else{
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
				typeMusicListFragment.setSearchKeyandTitle("网络歌曲",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				mFragmentUtils.showFragment(typeMusicListFragment);				
			}
			break;
		// Row 6. Same flow with its own key.
		case KTV_HOT_SONGER:
			if(mActivity instanceof ClockHomeActivity){
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
		        typeMusicListFragment.setSearchKeyandTitle("KTV热唱",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				((ClockHomeActivity)mActivity).showFragment(57);
			}else if(mActivity instanceof SceneActvity){

				SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
				fragment.setSearchKeyandTitle("KTV热唱",arrayItem[i]);
				fragment.setSourceAndType(mcCacheUtils.getType(), 7);
				SceneFragFactory.showBackFragment(mActivity,57);

			}else{
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
				typeMusicListFragment.setSearchKeyandTitle("KTV热唱",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				mFragmentUtils.showFragment(typeMusicListFragment);				
			}
			break;
		// Row 7. Same flow with its own key.
		case Dance:
			if(mActivity instanceof ClockHomeActivity){
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
		        typeMusicListFragment.setSearchKeyandTitle("舞曲",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				((ClockHomeActivity)mActivity).showFragment(57);
			}else if(mActivity instanceof SceneActvity){

				SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
				fragment.setSearchKeyandTitle("舞曲",arrayItem[i]);
				fragment.setSourceAndType(mcCacheUtils.getType(), 7);
				SceneFragFactory.showBackFragment(mActivity,57);

			}else{
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
				typeMusicListFragment.setSearchKeyandTitle("舞曲",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				mFragmentUtils.showFragment(typeMusicListFragment);				
			}
			break;
		// Row 8. Same flow with its own key.
		case Red_Song:
			if(mActivity instanceof ClockHomeActivity){
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
		        typeMusicListFragment.setSearchKeyandTitle("红歌",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				((ClockHomeActivity)mActivity).showFragment(57);
			}else if(mActivity instanceof SceneActvity){

				SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
				fragment.setSearchKeyandTitle("红歌",arrayItem[i]);
				fragment.setSourceAndType(mcCacheUtils.getType(), 7);
				SceneFragFactory.showBackFragment(mActivity,57);

			}else{
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
				typeMusicListFragment.setSearchKeyandTitle("红歌",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				mFragmentUtils.showFragment(typeMusicListFragment);				
			}
			break;
		// Row 9. Same flow with its own key.
		case A_famous_song:
			if(mActivity instanceof ClockHomeActivity){
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
		        typeMusicListFragment.setSearchKeyandTitle("成名曲",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				((ClockHomeActivity)mActivity).showFragment(57);
			}else if(mActivity instanceof SceneActvity){

				SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
				fragment.setSearchKeyandTitle("成名曲",arrayItem[i]);
				fragment.setSourceAndType(mcCacheUtils.getType(), 7);
				SceneFragFactory.showBackFragment(mActivity,57);

			}else{
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
				typeMusicListFragment.setSearchKeyandTitle("成名曲",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				mFragmentUtils.showFragment(typeMusicListFragment);				
			}
			break;
		// Row 10. Same flow with its own key.
		case Duet_Songs:
			if(mActivity instanceof ClockHomeActivity){
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
		        typeMusicListFragment.setSearchKeyandTitle("对唱歌曲",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				((ClockHomeActivity)mActivity).showFragment(57);
			}else if(mActivity instanceof SceneActvity){

				SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
				fragment.setSearchKeyandTitle("对唱歌曲",arrayItem[i]);
				fragment.setSourceAndType(mcCacheUtils.getType(), 7);
				SceneFragFactory.showBackFragment(mActivity,57);

			}else{
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
				typeMusicListFragment.setSearchKeyandTitle("对唱歌曲",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				mFragmentUtils.showFragment(typeMusicListFragment);				
			}
			break;
		// Row 11. Same flow with its own key.
		case Movie_Song:
			if(mActivity instanceof ClockHomeActivity){
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
		        typeMusicListFragment.setSearchKeyandTitle("影视歌曲",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				((ClockHomeActivity)mActivity).showFragment(57);
			}else if(mActivity instanceof SceneActvity){

				SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
				fragment.setSearchKeyandTitle("影视歌曲",arrayItem[i]);
				fragment.setSourceAndType(mcCacheUtils.getType(), 7);
				SceneFragFactory.showBackFragment(mActivity,57);

			}else{
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
				typeMusicListFragment.setSearchKeyandTitle("影视歌曲",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				mFragmentUtils.showFragment(typeMusicListFragment);				
			}
			break;
		// Row 12. Same flow with its own key.
		case Cover:
			if(mActivity instanceof ClockHomeActivity){
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
		        typeMusicListFragment.setSearchKeyandTitle("翻唱",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				((ClockHomeActivity)mActivity).showFragment(57);
			}else if(mActivity instanceof SceneActvity){

				SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
				fragment.setSearchKeyandTitle("翻唱",arrayItem[i]);
				fragment.setSourceAndType(mcCacheUtils.getType(), 7);
				SceneFragFactory.showBackFragment(mActivity,57);

			}else{
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
				typeMusicListFragment.setSearchKeyandTitle("翻唱",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				mFragmentUtils.showFragment(typeMusicListFragment);				
			}
			break;
		// Row 13, the first of four consecutive rows (13 to 16) whose keys differ only in their
		// leading digits.
		case post_songs_for_60:
			if(mActivity instanceof ClockHomeActivity){
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
		        typeMusicListFragment.setSearchKeyandTitle("60后歌曲",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				((ClockHomeActivity)mActivity).showFragment(57);
			}else if(mActivity instanceof SceneActvity){

				SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
				fragment.setSearchKeyandTitle("60后歌曲",arrayItem[i]);
				fragment.setSourceAndType(mcCacheUtils.getType(), 7);
				SceneFragFactory.showBackFragment(mActivity,57);

			}else{
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
				typeMusicListFragment.setSearchKeyandTitle("60后歌曲",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				mFragmentUtils.showFragment(typeMusicListFragment);				
			}
			break;
		// Row 14. Same flow with its own key.
		case post_songs_for_70:
			if(mActivity instanceof ClockHomeActivity){
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
		        typeMusicListFragment.setSearchKeyandTitle("70后歌曲",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				((ClockHomeActivity)mActivity).showFragment(57);
			}else if(mActivity instanceof SceneActvity){

				SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
				fragment.setSearchKeyandTitle("70后歌曲",arrayItem[i]);
				fragment.setSourceAndType(mcCacheUtils.getType(), 7);
				SceneFragFactory.showBackFragment(mActivity,57);

			}else{
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
				typeMusicListFragment.setSearchKeyandTitle("70后歌曲",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				mFragmentUtils.showFragment(typeMusicListFragment);				
			}
			break;
		// Row 15. Same flow with its own key.
		case post_songs_for_80:
			if(mActivity instanceof ClockHomeActivity){
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
		        typeMusicListFragment.setSearchKeyandTitle("80后歌曲",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				((ClockHomeActivity)mActivity).showFragment(57);
			}else if(mActivity instanceof SceneActvity){

				SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
				fragment.setSearchKeyandTitle("80后歌曲",arrayItem[i]);
				fragment.setSourceAndType(mcCacheUtils.getType(), 7);
				SceneFragFactory.showBackFragment(mActivity,57);

			}else{
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
				typeMusicListFragment.setSearchKeyandTitle("80后歌曲",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				mFragmentUtils.showFragment(typeMusicListFragment);				
			}
			break;
		// Row 16. Same flow with its own key.
		case post_songs_for_90:
			if(mActivity instanceof ClockHomeActivity){
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
		        typeMusicListFragment.setSearchKeyandTitle("90后歌曲",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				((ClockHomeActivity)mActivity).showFragment(57);
			}else if(mActivity instanceof SceneActvity){

				SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
				fragment.setSearchKeyandTitle("90后歌曲",arrayItem[i]);
				fragment.setSourceAndType(mcCacheUtils.getType(), 7);
				SceneFragFactory.showBackFragment(mActivity,57);

			}else{
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
				typeMusicListFragment.setSearchKeyandTitle("90后歌曲",arrayItem[i]);
		        typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
				mFragmentUtils.showFragment(typeMusicListFragment);				
			}
			break;
			// Row 17. It goes through the same three host branches as the rows above.
			case Crosstalk:
				if(mActivity instanceof ClockHomeActivity){
					typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
					typeMusicListFragment.setSearchKeyandTitle("相声",arrayItem[i]);
					typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
					((ClockHomeActivity)mActivity).showFragment(57);
				}else if(mActivity instanceof SceneActvity){

					SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
					fragment.setSearchKeyandTitle("相声",arrayItem[i]);
					fragment.setSourceAndType(mcCacheUtils.getType(), 7);
					SceneFragFactory.showBackFragment(mActivity,57);

				}else{
					typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
					typeMusicListFragment.setSearchKeyandTitle("相声",arrayItem[i]);
					typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
					mFragmentUtils.showFragment(typeMusicListFragment);
				}
				break;
		// Row 18. It routes to the same host-specific id-57 target with its own key.
		case New_Singing_In_China:
			if(mActivity instanceof ClockHomeActivity){
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
		        typeMusicListFragment.setSearchKeyandTitle("中国新歌声",arrayItem[i]);
				((ClockHomeActivity)mActivity).showFragment(57);
			}else if(mActivity instanceof SceneActvity){

				SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
				fragment.setSearchKeyandTitle("中国新歌声",arrayItem[i]);
				SceneFragFactory.showBackFragment(mActivity,57);

			}else{
				typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
				typeMusicListFragment.setSearchKeyandTitle("中国新歌声",arrayItem[i]);
				mFragmentUtils.showFragment(typeMusicListFragment);				
			}
			break;
			// Row 19. Same three-way dispatch, with source and type set in each branch.
			case  Absolute_Music:
				if(mActivity instanceof ClockHomeActivity){
					typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
					typeMusicListFragment.setSearchKeyandTitle("纯音乐",arrayItem[i]);
					typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
					((ClockHomeActivity)mActivity).showFragment(57);
				}else if(mActivity instanceof SceneActvity){

					SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
					fragment.setSearchKeyandTitle("纯音乐",arrayItem[i]);
					fragment.setSourceAndType(mcCacheUtils.getType(), 7);
					SceneFragFactory.showBackFragment(mActivity,57);

				}else{
					typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
					typeMusicListFragment.setSearchKeyandTitle("纯音乐",arrayItem[i]);
					typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
					mFragmentUtils.showFragment(typeMusicListFragment);
				}
				break;
				// Row 20. Same flow with its own key.
				case   Strong_explosive_DJ:
					if(mActivity instanceof ClockHomeActivity){
						typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("劲爆DJ",arrayItem[i]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
						((ClockHomeActivity)mActivity).showFragment(57);
					}else if(mActivity instanceof SceneActvity){

						SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
						fragment.setSearchKeyandTitle("劲爆DJ",arrayItem[i]);
						fragment.setSourceAndType(mcCacheUtils.getType(), 7);
						SceneFragFactory.showBackFragment(mActivity,57);

					}else{
						typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("劲爆DJ",arrayItem[i]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
						mFragmentUtils.showFragment(typeMusicListFragment);
					}
					break;
				// Row 21, the highest position that has a handler.
				case  Talk_Show:
					if(mActivity instanceof ClockHomeActivity){
						typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("脱口秀",arrayItem[i]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
						((ClockHomeActivity)mActivity).showFragment(57);
					}else if(mActivity instanceof SceneActvity){

						SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment) SceneFragFactory.getFragment(57);
						fragment.setSearchKeyandTitle("脱口秀",arrayItem[i]);
						fragment.setSourceAndType(mcCacheUtils.getType(), 7);
						SceneFragFactory.showBackFragment(mActivity,57);

					}else{
						typeMusicListFragment=(SettingsTypeMusicListFragment) FragmentFactory.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("脱口秀",arrayItem[i]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), 7);
						mFragmentUtils.showFragment(typeMusicListFragment);
					}
					break;
		// A position with no matching constant, such as a 23rd row added to the string-array
		// resource, opens nothing.
		default:
			break;
		}
	}
}
