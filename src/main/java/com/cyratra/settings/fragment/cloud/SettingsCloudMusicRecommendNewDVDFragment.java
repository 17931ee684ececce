/*
 * Loads a list of recommended new albums into a vertical list. When an album is tapped, it fetches
 * that album's tracks and opens a track-list screen that suits the hosting activity. Both requests
 * go through the shared mdata object under callback id 6, which is registered in initWidget and
 * removed in onDestroy. The type field records which request is pending, so OnRequestFinish knows
 * whether the result is the album list or a track list. A failure shows a network-error panel
 * whose underlined retry link runs initDate again.
 */
package com.cyratra.settings.fragment.cloud;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.Utils.Utils;
import com.cyratra.music.cloudmusic.adapter.RecommendNewDvDAdapter;
import com.cyratra.music.cloudmusic.bean.MusicBean;
import com.cyratra.music.cloudmusic.bean.NewdvdBean;
import com.cyratra.music.cloudmusic.constants.MethodUtils;
import com.cyratra.music.cloudmusic.requestinterface.RequestInterfaceCallBack;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.music.ui.scene.SceneActvity;
import com.cyratra.music.ui.scene.fragment.SceneFragFactory;
import com.cyratra.music.ui.scene.fragment.cloud.SceneCloudMusicListFragment;
import com.cyratra.settings.clock.ClockHomeActivity;
import com.cyratra.settings.fragment.FragmentFactory;
import com.cyratra.settings.fragment.SettingsBackBaseFragment;

import java.util.ArrayList;

public class SettingsCloudMusicRecommendNewDVDFragment extends SettingsBackBaseFragment implements RequestInterfaceCallBack {

	private View RecommendNewDvDView;
	private RecyclerView RecommendNewDVDList;
	private RecommendNewDvDAdapter adapter;
	private ProgressBar loading;
	private RelativeLayout network_error;
	private TextView btn_reset_loading;

	private ArrayList<NewdvdBean> NewDvDList;
	private ArrayList<MusicBean> MusicList;

	/**
	 * Stays -1 until initDate runs; 0 means the album-list request is pending and 1 means an
	 * album's tracks are pending, and OnRequestFinish ignores any other value.
	 */
	private int type = -1;
	/**
	 * URL of the last tapped album, kept so startMusicFragment can hand it on together with the
	 * loaded track list.
	 */
	private String murl;

	@Override
	public View initView(LayoutInflater inflater) {
		// The view is inflated only once and the same instance is returned on later calls.
		if (RecommendNewDvDView == null) {
			RecommendNewDvDView = inflater.inflate(R.layout.recommend_newdvd_fragment, null);
		}
		return RecommendNewDvDView;
	}

	@Override
	public void initWidget(View RecommendNewDvDView) {
		RecommendNewDVDList = (RecyclerView) RecommendNewDvDView.findViewById(R.id.recommend_newdvd_list);
		loading = (ProgressBar) RecommendNewDvDView.findViewById(R.id.pr_loading);
		btn_reset_loading = (TextView) RecommendNewDvDView.findViewById(R.id.btn_reset_loading);
		btn_reset_loading.getPaint().setColor(Color.argb(255, 0, 100, 255));
		// 下划线
		btn_reset_loading.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		btn_reset_loading.getPaint().setAntiAlias(true);
		network_error = (RelativeLayout) RecommendNewDvDView.findViewById(R.id.network_error);
		btn_reset_loading.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				initDate();
			}
		});
		// Id 6 must match the id used in initDate, in the item click and in onDestroy, or results
		// are not delivered here.
		mdata.registerCallback(6, this);
	}

	@Override
	public void initDate() {
		setTitle(Utils.getString(R.string.recommend_list_new_dvd));
		// Set before the request so the finish callback reads the result as the album list.
		type = 0;
		loading.setVisibility(View.VISIBLE);
		network_error.setVisibility(View.GONE);
		String url = MethodUtils.getRecommendAlbum(30, 0);
		mdata.getNewDVDDate(url, 6, 0);
	}

	@SuppressWarnings("WeakerAccess")
	public void initAdapter(ArrayList<NewdvdBean> NewDvDList) {
		if (adapter == null) {
			LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
			RecommendNewDVDList.setLayoutManager(manager);
			RecommendNewDVDList.addItemDecoration(new Distance(10));
			adapter = new RecommendNewDvDAdapter(mActivity, NewDvDList);
			RecommendNewDVDList.setAdapter(adapter);
		} else {
			// On later loads only the data is swapped, because adding the layout manager and the
			// Distance decoration again would stack extra spacing.
			adapter.setNewdvdList(NewDvDList);
		}

		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void OnItemClick(View view, int position) {
				// Marks the pending request as a track list before asking, so the finish callback
				// opens the track screen.
				type = 1;
				if (MusicList != null) {
					MusicList.clear();
				}
				// The album id is read from the first element of the stored field list, not the
				// parameter, indexed by the clicked row, so adapter rows must follow that nested
				// list's order.
				murl = MethodUtils.getAlbumInfo(SettingsCloudMusicRecommendNewDVDFragment.this.NewDvDList.get(0).plaze_album_list.RM.album_list.list.get(position).album_id);
				mdata.getNewDvDMusicList(murl, 6);
				loading.setVisibility(View.VISIBLE);
			}
		});
	}

	public void startMusicFragment(ArrayList<MusicBean> MusicList) {
		// ClockHomeActivity and SceneActvity show the track list through their own screen
		// switching, while any other host replaces the container and adds to the back stack so
		// Back returns here.
		if (mActivity instanceof ClockHomeActivity) {
			SettingsCloudMusicListFragment fragment = (SettingsCloudMusicListFragment) FragmentFactory.CreateFragment(5);
			fragment.setMusicList(MusicList, murl, 1);
			fragment.setMusicSourceType(mcCacheUtils.getType());
			((ClockHomeActivity) mActivity).showFragment(5);
		} else if (mActivity instanceof SceneActvity) {
			SceneCloudMusicListFragment frag = (SceneCloudMusicListFragment) SceneFragFactory
					.getFragment(13);
			frag.setMusicList(MusicList, murl, 1);
			SceneFragFactory.showBackFragment(mActivity, 13);
		} else {
			SettingsCloudMusicListFragment fragment = (SettingsCloudMusicListFragment) FragmentFactory.CreateFragment(5);
			fragment.setMusicList(MusicList, murl, 1);
			fragment.setMusicSourceType(mcCacheUtils.getType());
			ft = fm.beginTransaction();
			ft.replace(R.id.music_select_frag_container, fragment);
			ft.addToBackStack(null);
			ft.commit();
		}
	}

	@Override
	public void OnRequestFinish() {
		loading.setVisibility(View.GONE);
		network_error.setVisibility(View.GONE);

		// A null or empty result only hides the spinner, and nothing else changes on screen.
		switch (type) {
		case 0:
			NewDvDList = mdata.NewDVDBeanList;
			if (NewDvDList != null && NewDvDList.size() > 0) {
				initAdapter(NewDvDList);
			}
			break;
		case 1:
			MusicList = mdata.MusicList;
			if (MusicList != null && MusicList.size() > 0) {
				startMusicFragment(MusicList);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void OnRequestFailure() {
		loading.setVisibility(View.GONE);
		// Shows the retry link, whose click reruns initDate.
		network_error.setVisibility(View.VISIBLE);
	}


	@Override
	public void UpdateView(String way) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters id 6 so mdata no longer calls into this destroyed fragment.
		mdata.unRegisterCallback(6);
	}
}
