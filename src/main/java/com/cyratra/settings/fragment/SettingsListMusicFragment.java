/*
 * Lists the songs of one chart entry and lets the user pick one as boot music or as an alarm
 * sound. The caller sets listBean, and initDate then registers callback 14 with Data and requests
 * that playlist. OnRequestFinish passes Data.MusicList to the adapter. Tapping a song opens a
 * confirmation dialog whose text depends on the cached source type. On confirm, the choice is
 * either written to preferences, after which the selection activity closes, or stored on the clock
 * activity's alarm, after which that activity shows fragment 33.
 */
package com.cyratra.settings.fragment;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.bean.MusicBean;
import com.cyratra.music.cloudmusic.bean.NewListBean;
import com.cyratra.music.cloudmusic.constants.Constants;
import com.cyratra.music.cloudmusic.refreshrecyclerview.RefreshRecyclerView;
import com.cyratra.music.cloudmusic.requestinterface.RequestInterfaceCallBack;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.music.view.CommomDialog;
import com.cyratra.settings.Interface.MusicSourceType;
import com.cyratra.settings.activity.MusicSelectActivity;
import com.cyratra.settings.adapter.SettingsCloudMusicListAdapter;
import com.cyratra.settings.clock.ClockHomeActivity;

import java.util.ArrayList;

public class SettingsListMusicFragment extends SettingsBackBaseFragment implements RequestInterfaceCallBack {

	private View MusicListView;
	private ImageButton btn_reset_loading;
	private ProgressBar pr_loading;
	private RefreshRecyclerView mRecyclerMusicList;
	private ArrayList<MusicBean> MusicList;
	private SettingsCloudMusicListAdapter adapter;
	private int offset = 0;
	private NewListBean.MusicList listBean;
	private String murl;
	private MusicSourceType musicSourceType = null;
	private String mDialogTitle = "";
	private CommomDialog mCommomDialog = null;

	@Override
	public View initView(LayoutInflater inflater) {
		if (MusicListView == null) {
			MusicListView = inflater.inflate(R.layout.music_list_fragment, null);
		}
		return MusicListView;
	}

	/**
	 * Must be called before initDate runs; without it no request is sent and only the spinner
	 * shows.
	 */
	public void setListBean(NewListBean.MusicList listBean) {
		this.listBean = listBean;
	}

	@Override
	public void initWidget(View view) {
		mRecyclerMusicList = (RefreshRecyclerView) view.findViewById(R.id.music_list);
		pr_loading = (ProgressBar) view.findViewById(R.id.pr_loading);
		btn_reset_loading = (ImageButton) view.findViewById(R.id.btn_reset_loading);
		btn_reset_loading.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The retry button hides itself before reloading and comes back only on another
				// failure.
				btn_reset_loading.setVisibility(View.GONE);
				initDate();
			}
		});

	}

	@Override
	public void initDate() {
		pr_loading.setVisibility(View.VISIBLE);
		// Registration happens even without listBean, so slot 14 always points at this fragment
		// once it loads.
		mdata.registerCallback(14, this);
		if (listBean != null) {
			setTitle(listBean.getName());
			// offset is reset to 0 so that each playlist loads from its first song.
			offset = 0;
			murl = Constants.getPlayList(listBean.getId());
			mdata.getListMusic(murl, 14, offset);
		}
		// Dropping the previous songs means a tap made before the new result arrives finds an
		// empty list and does nothing.
		if (MusicList != null) {
			MusicList.clear();
		}
	}

	private void setAdapter(ArrayList<MusicBean> list) {
		// Only this method hides the spinner after a successful load, so an empty result leaves
		// the spinner showing.
		pr_loading.setVisibility(View.GONE);
		// Like the chart list, the first result builds the adapter and decoration, and later
		// results only replace the songs.
		if (adapter == null) {
			LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
			mRecyclerMusicList.setLayoutManager(manager);
			mRecyclerMusicList.addItemDecoration(new Distance(10));
			adapter = new SettingsCloudMusicListAdapter(list, mActivity);
			mRecyclerMusicList.notifyData();
			mRecyclerMusicList.setAdapter(adapter);
		} else {
			adapter.setMusicList(list);
			mRecyclerMusicList.notifyData();
		}
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void OnItemClick(View view, final int position) {
				// The click reads the MusicList field rather than the list parameter; both are the
				// same object when setAdapter is called from OnRequestFinish.
				if (MusicList != null && MusicList.size() > 0) {
					final String musicname = MusicList.get(position).getTitle();
					// For a source type other than AOTUPLAY or CLOCKPLAY, the message stays empty
					// and the dialog reuses whatever title mDialogTitle last held.
					musicSourceType = mcCacheUtils.getType();
					String message = "";
					if (musicSourceType == MusicSourceType.AOTUPLAY) {
						message = String.format(getResources().getString(R.string.aotu_boot_music), musicname);
						mDialogTitle = mActivity.getResources().getString(R.string.settings_title);
					} else if (musicSourceType == MusicSourceType.CLOCKPLAY) {
						message = String.format(getResources().getString(R.string.clock_boot_music), musicname);
						mDialogTitle = mActivity.getResources().getString(R.string.clock_title);
					}

					mCommomDialog = new CommomDialog(mActivity, R.style.dialog, message, new CommomDialog.OnCloseListener() {
						@Override
						public void onClick(Dialog dialog, boolean confirm) {
							if (confirm) {
								if (mActivity instanceof MusicSelectActivity) {
									utils.put("settings_boot_flag", 15);
									utils.put("settings_boot_name", musicname);
									// The song id and playlist URL are stored next to the name,
									// where the local-music screen stores a file path instead.
									utils.put("play_id", MusicList.get(position).getSong_id());
									utils.put("list_url", murl);
									utils.put("music_type", 3);
									// The callback registered in the cache, if any, is told that
									// the boot choice changed before the activity closes.
									if (mcCacheUtils.getSettingsAutoPlayCallback() != null) {
										mcCacheUtils.getSettingsAutoPlayCallback().onBootInfoChange();
									}
									dialog.dismiss();
									MusicSelectActivity act = (MusicSelectActivity) mActivity;
									act.finish();
									act.freeFragment();
								} else {
									// Any host other than MusicSelectActivity is cast to
									// ClockHomeActivity. Its alarm gets the same playlist URL and
									// song id, and then fragment 33 is shown.
									YZAlarm onAlarm = ((ClockHomeActivity) mActivity).getOnAlarm();
									onAlarm.setAudiosrc(15);
									onAlarm.setUrl(murl);
									onAlarm.setName(musicname);
									onAlarm.setPage_id(3);
									onAlarm.setSong_id(MusicList.get(position).getSong_id());
									((ClockHomeActivity) mActivity).showFragment(33);
								}
							}
						}
					}).setTitle(mDialogTitle);
					mCommomDialog.show();
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mdata.unRegisterCallback(14);
	}

	@Override
	public void OnRequestFinish() {
		MusicList = mdata.MusicList;
		// Nothing happens on an empty result, so the spinner stays visible and no retry button
		// appears.
		if (MusicList != null && MusicList.size() > 0) {
			setAdapter(MusicList);
		}
	}

	@Override
	public void OnRequestFailure() {
		pr_loading.setVisibility(View.GONE);
		btn_reset_loading.setVisibility(View.VISIBLE);
	}

	@Override
	public void UpdateView(String jsonObject) {

	}
}
