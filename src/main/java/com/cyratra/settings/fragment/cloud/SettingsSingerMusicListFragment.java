/*
 * Shows the songs of one singer and lets the user pick one as the boot or alarm music.
 * setSingerInfo must be called before initDate, which registers this fragment with mdata under key
 * 10 and requests the list. OnRequestFinish reads mdata.MusicList and builds or refreshes the
 * adapter. Tapping a row opens a confirm dialog: on confirm, the choice is either saved in utils
 * before MusicSelectActivity closes, or written into the ClockHomeActivity alarm before screen 33
 * is shown. onStop and onDestroy drop the adapter and unregister key 10.
 */
package com.cyratra.settings.fragment.cloud;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.bean.MusicBean;
import com.cyratra.music.cloudmusic.bean.SingerBean;
import com.cyratra.music.cloudmusic.constants.NewCloudMusicInterface;
import com.cyratra.music.cloudmusic.refreshrecyclerview.RefreshRecyclerView;
import com.cyratra.music.cloudmusic.requestinterface.RequestInterfaceCallBack;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.music.util.UITools;
import com.cyratra.music.view.CommomDialog;
import com.cyratra.settings.Interface.MusicSourceType;
import com.cyratra.settings.activity.MusicSelectActivity;
import com.cyratra.settings.adapter.SettingsCloudMusicListAdapter;
import com.cyratra.settings.clock.ClockHomeActivity;
import com.cyratra.settings.fragment.SettingsBackBaseFragment;

import java.util.ArrayList;

//歌手歌曲列表
public class SettingsSingerMusicListFragment extends SettingsBackBaseFragment implements RequestInterfaceCallBack {

	private static final String TAG = "cyratraTAG";
	private View SingerMusicListView;
	private RelativeLayout network_error;
	private TextView btn_reset_loading;
	private ProgressBar pr_loading;
	private RefreshRecyclerView SingerMusic_list;

	private SettingsCloudMusicListAdapter adapter;
	private ArrayList<MusicBean> MusicList;
	private int offset = 0;
	private int limit = 50;
	// 自定义对话框
	private CommomDialog mCommomDialog = null;
	private MusicSourceType mType = null;
	private String murl;
	private SingerBean.Artists mArtists= null;

	@Override
	public View initView(LayoutInflater inflater) {		
	
		// Inflates a fresh view on every call, with no parent, and keeps it in
		// SingerMusicListView.
		return SingerMusicListView = inflater.inflate(R.layout.singer_music_list_fragmet, null);		
	}

	/**
	 * Must be called before initDate, which reads mArtists for the title and the request id; a
	 * null value there would throw.
	 */
	public void setSingerInfo(SingerBean.Artists Artists){
		mArtists = Artists;
	}
	@Override
	public void initWidget(View view) {
		
		SingerMusic_list = (RefreshRecyclerView) view.findViewById(R.id.singer_music_list);
		pr_loading = (ProgressBar) view.findViewById(R.id.pr_loading);
		network_error = (RelativeLayout) view.findViewById(R.id.network_error);

		btn_reset_loading = (TextView) view.findViewById(R.id.btn_reset_loading);
		network_error = (RelativeLayout) view.findViewById(R.id.network_error);
		// Draws the retry text as an opaque blue, underlined, anti-aliased link.
		btn_reset_loading.getPaint().setColor(Color.argb(255, 0, 100, 255));
		btn_reset_loading.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		btn_reset_loading.getPaint().setAntiAlias(true);

		btn_reset_loading.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retry hides itself and reruns the whole first request from offset 0.
				btn_reset_loading.setVisibility(View.GONE);
				initDate();

			}
		});
	}

	@Override
	public void initDate() {
		setTitle(mArtists.getName());
		pr_loading.setVisibility(View.VISIBLE);
		network_error.setVisibility(View.GONE);
		// Key 10 is the same key passed to getSingerMusicList and to unRegisterCallback, so
		// results for it reach OnRequestFinish or OnRequestFailure.
		mdata.registerCallback(10, this);
		offset = 0;
		// murl is kept because a confirmed pick stores it as list_url or as the alarm url, next to
		// the song id.
		murl = NewCloudMusicInterface.getNetSingerMusicListUrl(mArtists.getId()+"");
		mdata.getSingerMusicList(murl, 10, offset);
	}

	private void setAdapter(final ArrayList<MusicBean> list) {
		pr_loading.setVisibility(View.GONE);
		network_error.setVisibility(View.GONE);
		// The adapter is cleared in onStop and onDestroy, so the first result after a restart
		// builds a new layout manager and adapter; later results only swap the list.
		if (adapter == null) {
			LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
			SingerMusic_list.setLayoutManager(manager);
			SingerMusic_list.addItemDecoration(new Distance(10));
			adapter = new SettingsCloudMusicListAdapter(list, mActivity);
			SingerMusic_list.setAdapter(adapter);
		} else {
			adapter.setMusicList(list);
			SingerMusic_list.notifyData();
		}
		// The listener is set again on every call; it reads the MusicList field, which
		// OnRequestFinish sets to the same list passed in here.
		adapter.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void OnItemClick(View view, final int position) {
				if (null != MusicList && MusicList.size() > 0) {
					final String musicname = MusicList.get(position).getTitle();
					String message = "";
					String dialogTitle = "";
					// The source type is read when the row is tapped; for any type other than
					// AOTUPLAY or CLOCKPLAY, the dialog message and title stay empty.
					mType = mcCacheUtils.getType();
					if (mType == MusicSourceType.AOTUPLAY) {
						message = String.format(getResources().getString(R.string.aotu_boot_music), musicname);
						dialogTitle = mActivity.getResources().getString(R.string.settings_title);
					} else if (mType == MusicSourceType.CLOCKPLAY) {
						message = String.format(getResources().getString(R.string.clock_boot_music), musicname);
						dialogTitle = mActivity.getResources().getString(R.string.clock_title);
					}
					mCommomDialog = new CommomDialog(mActivity, R.style.dialog, message, new CommomDialog.OnCloseListener() {

						@Override
						public void onClick(Dialog dialog, boolean confirm) {
							if (confirm) {
								// Any host other than MusicSelectActivity is cast to
								// ClockHomeActivity in the else branch.
								if (mActivity instanceof MusicSelectActivity) {
									// Saves the song name, its id and the list url, then tells the
									// auto-play callback, if one is set, that the boot info
									// changed.
									utils.put("settings_boot_flag", 15);
									utils.put("settings_boot_name", musicname);
									utils.put("play_id", MusicList.get(position).getSong_id());
									utils.put("list_url", murl);
									utils.put("music_type", 2);
									if (mcCacheUtils.getSettingsAutoPlayCallback() != null) {
										mcCacheUtils.getSettingsAutoPlayCallback().onBootInfoChange();
									}
									dialog.dismiss();
									MusicSelectActivity musicSelectActivity = (MusicSelectActivity) mActivity;
									musicSelectActivity.finish();
									musicSelectActivity.freeFragment();
								} else {
									// The alarm from getOnAlarm is changed in place before
									// showFragment(33) is called.
									YZAlarm mAlarm = ((ClockHomeActivity) mActivity).getOnAlarm();
									mAlarm.setAudiosrc(15);
									mAlarm.setSong_id(MusicList.get(position).getSong_id());
									mAlarm.setPage_id(2);
									mAlarm.setUrl(murl);
									mAlarm.setName(musicname);
									((ClockHomeActivity) mActivity).showFragment(33);								
								}
							}
						}
					}).setTitle(dialogTitle);
					mCommomDialog.show();
				}
			}
		});

	}

	@Override
	public void onStop() {
		super.onStop();
		adapter = null;
		mdata.unRegisterCallback(10);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		adapter = null;
		mdata.unRegisterCallback(10);
	}

	@Override
	public void OnRequestFinish() {
		// A null or empty result leaves the progress bar showing and the list unchanged.
		MusicList = mdata.MusicList;
		if (null != MusicList && MusicList.size() > 0) {
			setAdapter(MusicList);
			if (offset > 0) {
				SingerMusic_list.notifyData();
			}
		}
	}

	@Override
	public void OnRequestFailure() {
		// The error panel holds the retry text, which reruns initDate.
		pr_loading.setVisibility(View.GONE);
		network_error.setVisibility(View.VISIBLE);
		btn_reset_loading.setVisibility(View.VISIBLE);
		if (offset > 0) {
			SingerMusic_list.notifyData();
		}
	}

	@Override
	public void UpdateView(String error) {
		// Hides both the progress bar and the retry text, then shows the error as a toast.
		pr_loading.setVisibility(View.GONE);
		btn_reset_loading.setVisibility(View.GONE);
		SingerMusic_list.notifyData();
		UITools.showToast(mActivity, error);
	}
}
