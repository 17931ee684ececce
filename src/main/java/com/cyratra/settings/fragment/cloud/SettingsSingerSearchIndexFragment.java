/*
 * Shows a nine-column grid of the entries in Constants.ArrayIndexs and opens a
 * SettingsSingerFragment for the tapped entry. setType should be called first: initDate titles the
 * screen with item[Type] and passes Type, item and the tapped entry to the next fragment. The next
 * fragment is shown in a different way for each host activity.
 */
package com.cyratra.settings.fragment.cloud;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.SingerSearchIndexAdapter;
import com.cyratra.music.cloudmusic.constants.Constants;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.music.ui.scene.SceneActvity;
import com.cyratra.music.ui.scene.fragment.SceneFragFactory;
import com.cyratra.settings.clock.ClockHomeActivity;
import com.cyratra.settings.fragment.FragmentFactory;
import com.cyratra.settings.fragment.SettingsBackBaseFragment;

public class SettingsSingerSearchIndexFragment extends SettingsBackBaseFragment {


	private View SingerSearchIndexView;
	private RecyclerView singerSearchList;
	private SingerSearchIndexAdapter adapter;
	private SettingsSingerFragment mFragment;
	/**
	 * -1 means setType was not called; initDate then leaves the title alone.
	 */
	private int Type = -1;
	private String [] item;
	
	/**
	 * When type is not -1, it must be a valid index into List, or setTitle in initDate throws.
	 */
	public void setType(int type,String [] List){
		Type =type;
		item = List;
	}
	@Override
	public View initView(LayoutInflater inflater) {
		// The inflated view is cached, so later calls return the same view.
		if(null == SingerSearchIndexView){
			SingerSearchIndexView = inflater.inflate(R.layout.singer_search_index_fragment, null);
		}
		return SingerSearchIndexView;
	}

	@Override
	public void initWidget(View view) {
		singerSearchList = (RecyclerView)view.findViewById(R.id.singer_search_index_list);
		
	}

	@Override
	public void initDate() {
		// Does nothing while the fragment is not attached, because the code below uses mActivity
		// and the fragment manager.
		if(isAdded()){
			if(Type!=-1){
				setTitle(item[Type]);
			}
			// The layout manager and decoration are added only when the adapter is first built;
			// later calls only reset the index data.
			if(null == adapter){
				GridLayoutManager manager = new GridLayoutManager(mActivity, 9, GridLayoutManager.VERTICAL, false);
				singerSearchList.setLayoutManager(manager);
				singerSearchList.addItemDecoration(new Distance(10));
				adapter = new SingerSearchIndexAdapter(mActivity, Constants.ArrayIndexs);
				singerSearchList.setAdapter(adapter);
			}else{
				adapter.setArrayIndexs(Constants.ArrayIndexs);
			}
			adapter.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void OnItemClick(View view, int position) {
					// ClockHomeActivity and the default branch both take fragment 9 from
					// FragmentFactory, while SceneActvity takes fragment 17 from SceneFragFactory;
					// in each branch the fragment is configured before it is shown.
					if (mActivity instanceof ClockHomeActivity) {
						mFragment = (SettingsSingerFragment) FragmentFactory.CreateFragment(9);
						mFragment.setType(Type,item,Constants.ArrayIndexs[position]);
						((ClockHomeActivity) mActivity).showFragment(9);
					} else if (mActivity instanceof SceneActvity) {
						mFragment = (SettingsSingerFragment) SceneFragFactory.getFragment(17);
						mFragment.setType(Type,item,Constants.ArrayIndexs[position]);
						SceneFragFactory.showBackFragment(mActivity, 17);
					} else {
						mFragment = (SettingsSingerFragment) FragmentFactory.CreateFragment(9);
						mFragment.setType(Type,item,Constants.ArrayIndexs[position]);
						// Adding to the back stack lets Back return to this grid.
						ft = fm.beginTransaction();
						ft.replace(R.id.music_select_frag_container, mFragment);
						ft.addToBackStack(null);
						ft.commit();
					}
					
					

				}
			});
		}

		
	}

}
