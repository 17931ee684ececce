/*
 * Shows a list of traditional opera categories and, when one is tapped, opens a music list
 * fragment set to search for that category. The lifecycle calls initView first, which inflates the
 * layout once and caches it. It then calls initWidget, which finds the RecyclerView and title
 * TextView, and then initDate, which loads the labels from a string array, attaches a
 * FeelingMenuAdapter and registers the click listener. A tap maps the list position to a fixed
 * search keyword and uses the label at that position as the title. How the target fragment is
 * obtained and shown depends on the host activity: ClockHomeActivity, SceneActvity, or any other
 * host through mFragmentUtils.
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
 * 
 * @description : 传统戏曲内嵌fragment
 */
public class SettingsTraditionaloperaFragment extends SettingsBackBaseFragment{
	/**
	 * Holds the labels loaded in initDate from R.array.Traditionalopera_item and stays null until
	 * then. Its index order must line up with the position constants below, because a tap at
	 * position n shows arrayItem[n] as the title.
	 */
	private String[] arrayItem = null;
	/**
	 * These are the list positions handled by the click switch, 0 through 10. A tap at any other
	 * position reaches the default branch and does nothing.
	 */
	public static final int HuangmeiOpera = 0;//黄梅戏
	public static final int BeijingOpera = 1;//京剧
	public static final int HenanOpera = 2;//豫剧
	public static final int GuangdongOpera = 3;//粤剧
	public static final int ShaoxingOpera = 4;//越剧
	public static final int Shaanxi = 5;//秦腔
	public static final int ShandongClapper = 6;//山东快书
	/**
	 * Besides naming row 7, this value (7) is the type argument of setSourceAndType in every case
	 * below, not only in its own row.
	 */
	public static final int Song_and_dance_duet = 7;//二人转
	public static final int Hunan_Flower_Drum_Opera = 8;//湖南花鼓戏
	public static final int Hebei_Bangzi = 9;//河北梆子
	public static final int Peking_Opera = 10;//评剧
	/** 布局View */
	private View rootView = null;
	/**
	 * Its text is copied from title once, in initWidget.
	 */
	private TextView tv_music_title;
	/**
	 * Starts empty, so the header stays blank unless setTitle runs before initWidget.
	 */
	private String title = "";
	/** RecyclerView */
	private RecyclerView mRecyclerView;
	/**
	 * Built from arrayItem in initDate, which also attaches the click listener to it.
	 */
	private FeelingMenuAdapter TraditionaloperaAdapter;
	/**
	 * Holds the most recently configured fragment for the ClockHomeActivity and default hosts, and
	 * each tap overwrites it. The SceneActvity path uses a local variable and leaves this field
	 * untouched.
	 */
	private SettingsTypeMusicListFragment typeMusicListFragment;
	
	/**
	 * Only stores the value. Calling this after initWidget has run does not change the text the
	 * TextView already shows.
	 */
	@Override
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * Inflates only on the first call, so later calls return the same cached view and its
	 * children. With a null parent, the root's XML layout params are not applied against a
	 * container.
	 */
	@Override
	public View initView(LayoutInflater inflater) {
		if(rootView == null){
			rootView = inflater.inflate(R.layout.style_music_list_fragment, null);
		}
		return rootView;
	}

	/**
	 * Must run before initDate, which uses the mRecyclerView found here. If the layout lacks
	 * tv_music_title, the setText call throws a NullPointerException.
	 */
	@Override
	public void initWidget(View rootView) {
		mRecyclerView = (RecyclerView) rootView.findViewById(R.id.style_list);
		tv_music_title = (TextView)rootView.findViewById(R.id.tv_music_title); 
		tv_music_title.setText(title);
	}

	/**
	 * 设置视图显形列表样式 列表大小
	 */
	@Override
	public void initDate() {
		super.initDate();
		// Reloads the labels on every initDate call and replaces any earlier array.
		arrayItem = UITools.getStringArray(R.array.Traditionalopera_item);
		// Uses a vertical, non-reversed layout, so the first label sits at the top at position 0.
		LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
		
		// mActivity, like mcCacheUtils and mFragmentUtils below, is not declared here and comes
		// from the base class.
		TraditionaloperaAdapter = new FeelingMenuAdapter(mActivity,arrayItem);
		mRecyclerView.setLayoutManager(manager);
		mRecyclerView.setAdapter(TraditionaloperaAdapter);
		// The listener is registered after setAdapter. The position it receives is used both as
		// the switch key and as the index into arrayItem.
		TraditionaloperaAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void OnItemClick(View view, int position) {
				// Every case runs the same three-way dispatch and differs only in the keyword
				// passed to setSearchKeyandTitle. For example, a tap at position 2 under
				// SceneActvity fetches fragment 57, sets keyword 豫剧 and title arrayItem[2], then
				// calls showBackFragment(mActivity, 57).
				switch (position) {
				case HuangmeiOpera:
					// For the ClockHomeActivity host, the factory instance is configured and then
					// the activity is asked to show id 57. The activity receives only the id, not
					// the configured object.
					if (mActivity instanceof ClockHomeActivity) {
						// The cast throws ClassCastException if FragmentFactory id 57 does not
						// yield a SettingsTypeMusicListFragment.
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("黄梅戏", arrayItem[position]);
						// The source is read from mcCacheUtils.getType() at the moment of the tap,
						// while the type is always the constant 7.
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						((ClockHomeActivity)mActivity).showFragment(57);
					}else if (mActivity instanceof SceneActvity) {
						// For the SceneActvity host, the fragment comes from SceneFragFactory
						// under the same id 57 and is cast to SceneTypeMusicListFragment. It is
						// configured before showBackFragment is called, so the settings are in
						// place when it is shown.
						SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment)SceneFragFactory.getFragment(57);
						fragment.setSearchKeyandTitle("黄梅戏", arrayItem[position]);
						fragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						SceneFragFactory.showBackFragment(mActivity, 57);					
					}else {
						// For any other host, a new factory result is configured and handed
						// directly to mFragmentUtils.showFragment, so the shown object is the one
						// just configured.
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("黄梅戏", arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						mFragmentUtils.showFragment(typeMusicListFragment);
					}
					break;
				// Position 1 follows the position 0 dispatch with keyword 京剧.
				case BeijingOpera:
					if (mActivity instanceof ClockHomeActivity) {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("京剧", arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						((ClockHomeActivity)mActivity).showFragment(57);
					}else if (mActivity instanceof SceneActvity) {
						SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment)SceneFragFactory.getFragment(57);
						fragment.setSearchKeyandTitle("京剧", arrayItem[position]);
						fragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						SceneFragFactory.showBackFragment(mActivity, 57);					
					}else {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("京剧", arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						mFragmentUtils.showFragment(typeMusicListFragment);
					}
					break;
				// Position 2 follows the same dispatch with keyword 豫剧.
				case HenanOpera:
					if (mActivity instanceof ClockHomeActivity) {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("豫剧", arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						((ClockHomeActivity)mActivity).showFragment(57);
					}else if (mActivity instanceof SceneActvity) {
						SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment)SceneFragFactory.getFragment(57);
						fragment.setSearchKeyandTitle("豫剧", arrayItem[position]);
						fragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						SceneFragFactory.showBackFragment(mActivity, 57);					
					}else {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("豫剧", arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						mFragmentUtils.showFragment(typeMusicListFragment);
					}
					break;
				// Position 3 follows the same dispatch with keyword 粤剧.
				case GuangdongOpera:
					if (mActivity instanceof ClockHomeActivity) {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("粤剧", arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						((ClockHomeActivity)mActivity).showFragment(57);
					}else if (mActivity instanceof SceneActvity) {
						SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment)SceneFragFactory.getFragment(57);
						fragment.setSearchKeyandTitle("粤剧", arrayItem[position]);
						fragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						SceneFragFactory.showBackFragment(mActivity, 57);					
					}else {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("粤剧", arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						mFragmentUtils.showFragment(typeMusicListFragment);
					}
					break;
				// Position 4 follows the same dispatch with keyword 越剧.
				case ShaoxingOpera:
					if (mActivity instanceof ClockHomeActivity) {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("越剧", arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						((ClockHomeActivity)mActivity).showFragment(57);
					}else if (mActivity instanceof SceneActvity) {
						SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment)SceneFragFactory.getFragment(57);
						fragment.setSearchKeyandTitle("越剧", arrayItem[position]);
						fragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						SceneFragFactory.showBackFragment(mActivity, 57);					
					}else {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("越剧", arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						mFragmentUtils.showFragment(typeMusicListFragment);
					}
					break;
				// Position 5 follows the same dispatch with keyword 秦腔.
				case Shaanxi:
					if (mActivity instanceof ClockHomeActivity) {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("秦腔", arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						((ClockHomeActivity)mActivity).showFragment(57);
					}else if (mActivity instanceof SceneActvity) {
						SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment)SceneFragFactory.getFragment(57);
						fragment.setSearchKeyandTitle("秦腔", arrayItem[position]);
						fragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						SceneFragFactory.showBackFragment(mActivity, 57);					
					}else {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("秦腔", arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						mFragmentUtils.showFragment(typeMusicListFragment);
					}
					break;
				// Position 6 follows the same dispatch with keyword 山东快书.
				case ShandongClapper:
					if (mActivity instanceof ClockHomeActivity) {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("山东快书", arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						((ClockHomeActivity)mActivity).showFragment(57);
					}else if (mActivity instanceof SceneActvity) {
						SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment)SceneFragFactory.getFragment(57);
						fragment.setSearchKeyandTitle("山东快书", arrayItem[position]);
						fragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						SceneFragFactory.showBackFragment(mActivity, 57);					
					}else {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("山东快书", arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						mFragmentUtils.showFragment(typeMusicListFragment);
					}
					break;
				// Position 7 follows the same dispatch with keyword 二人转, and its constant is also
				// the type value used in every case.
				case Song_and_dance_duet:
					if (mActivity instanceof ClockHomeActivity) {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("二人转", arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						((ClockHomeActivity)mActivity).showFragment(57);
					}else if (mActivity instanceof SceneActvity) {
						SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment)SceneFragFactory.getFragment(57);
						fragment.setSearchKeyandTitle("二人转", arrayItem[position]);
						fragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						SceneFragFactory.showBackFragment(mActivity, 57);					
					}else {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("二人转", arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						mFragmentUtils.showFragment(typeMusicListFragment);
					}
					break;
				// Position 8 follows the same dispatch with keyword 湖南花鼓戏.
				case Hunan_Flower_Drum_Opera:
					if (mActivity instanceof ClockHomeActivity) {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("湖南花鼓戏", arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						((ClockHomeActivity)mActivity).showFragment(57);
					}else if (mActivity instanceof SceneActvity) {
						SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment)SceneFragFactory.getFragment(57);
						fragment.setSearchKeyandTitle("湖南花鼓戏", arrayItem[position]);
						fragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						SceneFragFactory.showBackFragment(mActivity, 57);					
					}else {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("湖南花鼓戏", arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						mFragmentUtils.showFragment(typeMusicListFragment);
					}
					break;
				// Position 9 follows the same dispatch with keyword 河北梆子.
				case Hebei_Bangzi:
					if (mActivity instanceof ClockHomeActivity) {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("河北梆子", arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						((ClockHomeActivity)mActivity).showFragment(57);
					}else if (mActivity instanceof SceneActvity) {
						SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment)SceneFragFactory.getFragment(57);
						fragment.setSearchKeyandTitle("河北梆子", arrayItem[position]);
						fragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						SceneFragFactory.showBackFragment(mActivity, 57);					
					}else {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("河北梆子", arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						mFragmentUtils.showFragment(typeMusicListFragment);
					}
					break;
				// Position 10 is the last handled row and uses keyword 评剧. A longer label array
				// would show extra rows that fall through to default.
				case Peking_Opera:
					if (mActivity instanceof ClockHomeActivity) {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("评剧", arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						((ClockHomeActivity)mActivity).showFragment(57);
					}else if (mActivity instanceof SceneActvity) {
						SceneTypeMusicListFragment fragment = (SceneTypeMusicListFragment)SceneFragFactory.getFragment(57);
						fragment.setSearchKeyandTitle("评剧", arrayItem[position]);
						fragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						SceneFragFactory.showBackFragment(mActivity, 57);					
					}else {
						typeMusicListFragment = (SettingsTypeMusicListFragment) FragmentFactory
								.CreateFragment(57);
						typeMusicListFragment.setSearchKeyandTitle("评剧", arrayItem[position]);
						typeMusicListFragment.setSourceAndType(mcCacheUtils.getType(), Song_and_dance_duet);
						mFragmentUtils.showFragment(typeMusicListFragment);
					}
					break;
				// Any position outside 0 to 10 opens nothing and leaves typeMusicListFragment
				// unchanged.
				default:
					break;
				}
			}
		});
	}
}
