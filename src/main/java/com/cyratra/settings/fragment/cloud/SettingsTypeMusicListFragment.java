/*
 * Lists the songs that NetSceneMusicManager returns for a search key, with paged load-more, and
 * lets the user pick one as the boot or alarm music. Callers set the source type, music type, key
 * and title before initDate. initWidget registers the fragment as listener 32 on the manager and
 * as a MusicOption status callback, and onDestroy removes both. onSuccess copies each returned
 * page into musicList and builds or refreshes the adapter. Playback changes post a message to
 * mHandler so the rows are redrawn, and a confirmed pick is saved either in utils or in the
 * ClockHomeActivity alarm.
 */
package com.cyratra.settings.fragment.cloud;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.Utils.NetSceneMusicManager;
import com.cyratra.music.cloudmusic.refreshrecyclerview.RefreshRecyclerView;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.view.CommomDialog;
import com.cyratra.settings.Interface.MusicSourceType;
import com.cyratra.settings.activity.MusicSelectActivity;
import com.cyratra.settings.adapter.SettingsTypeMusicListAdapter;
import com.cyratra.settings.clock.ClockHomeActivity;
import com.cyratra.settings.fragment.SettingsBackBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SettingsTypeMusicListFragment extends SettingsBackBaseFragment
		implements NetSceneMusicManager.onNetSceneMusicStateListener, MusicOption.MusicStatusCallback {
	private View rootView = null;
	private RefreshRecyclerView typeMusicList;
	private ProgressBar pr_loading;
	private NetSceneMusicManager netSceneMusicManager = null;
	private SettingsTypeMusicListAdapter typeMusicListAdapter = null;
	/**
	 * Filled only through clear and addAll in onSuccess, so it never holds the caller's list
	 * object.
	 */
	private List<Music> musicList = new ArrayList<Music>();
	private String search_Key = "";
	private String title = "";
	private TextView tv_title_name;
	private int offset = 0;
	/**
	 * Page size for each request: the first load-more moves offset from 0 to 30, the next to 60.
	 */
	private int limit = 30;
	/**
	 * True only after a load-more request, so mHandler knows to refresh the footer.
	 */
	private boolean isLoadMore = false;
	/**
	 * With UNKOWN, neither branch in the tap handler matches, and the dialog shows an empty
	 * message and title.
	 */
	private MusicSourceType musicSourceType = MusicSourceType.UNKOWN;
	private int musicType = -1;
	private TextView btn_reset_loading;
	private RelativeLayout network_error;
	private CommomDialog mCommomDialog = null;

	@Override
	public View initView(LayoutInflater inflater) {
		// The view is cached until onDestroy clears rootView.
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.type_music_list_fragment, null);
		}

		return rootView;
	}

	public void setSourceAndType(MusicSourceType musicSourceType, int musicType) {
		this.musicSourceType = musicSourceType;
		this.musicType = musicType;
	}

	public void setSearchKeyandTitle(String Search_Key, String Title) {
		search_Key = Search_Key;
		title = Title;
	}

	@Override
	public void initWidget(View view) {
		typeMusicList = (RefreshRecyclerView) view.findViewById(R.id.type_music_list);
		pr_loading = (ProgressBar) view.findViewById(R.id.pr_loading);

		tv_title_name = (TextView) view.findViewById(R.id.tv_music_title);
		btn_reset_loading = (TextView) view.findViewById(R.id.btn_reset_loading);
		network_error = (RelativeLayout) view.findViewById(R.id.network_error);
		netSceneMusicManager = NetSceneMusicManager.getInstance();
		// Key 32 is also the request type passed to getNetSceneMusic and the key removed in
		// onDestroy.
		netSceneMusicManager.addMusicListStateListener(32, this);
		typeMusicList.setLoadMoreEnable(true);
		typeMusicList.setFooterResource(R.layout.item_footer);
		musicOption = MusicOption.getInstance(mActivity);
		musicOption.addStatusCallback(this);
	}

	@Override
	public void initDate() {
		super.initDate();
		tv_title_name.setText(title);
		typeMusicList.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {

			@Override
			public void loadMoreListener() {
				isLoadMore = true;
				// The offset advances before the request, so each load-more asks for the page
				// after the last one.
				offset = offset + limit;
				netSceneMusicManager.getNetSceneMusic(search_Key, 32, offset, limit);
			}
		});
		// With an empty key, no request is made and the list stays empty.
		if (!TextUtils.isEmpty(search_Key)) {
			pr_loading.setVisibility(View.VISIBLE);
			isLoadMore = false;
			// Uses the current offset, which starts at 0 and is reset only in onDestroy.
			netSceneMusicManager.getNetSceneMusic(search_Key, 32, offset, limit);
		}

	}

	private void showMusicList() {
		pr_loading.setVisibility(View.GONE);
		if (musicList != null) {
			if (null == typeMusicListAdapter) {
				typeMusicListAdapter = new SettingsTypeMusicListAdapter(mActivity, musicList);
				LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
				typeMusicList.setLayoutManager(manager);
				typeMusicList.setAdapter(typeMusicListAdapter);
				typeMusicListAdapter.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void OnItemClick(View view, final int position) {
						String message = "";
						String dialogTitle = "";
						// position indexes musicList as it is when the row is tapped, so a later
						// onSuccess can change which song it points to.
						final String musicname = musicList.get(position).getMusic_name();
						if (musicSourceType == MusicSourceType.AOTUPLAY) {
							message = String.format(getResources().getString(R.string.aotu_boot_music), musicname);
							dialogTitle = mActivity.getResources().getString(R.string.settings_title);
						} else if (musicSourceType == MusicSourceType.CLOCKPLAY) {
							message = String.format(getResources().getString(R.string.clock_boot_music), musicname);
							dialogTitle = mActivity.getResources().getString(R.string.clock_title);
						}
						mCommomDialog = new CommomDialog(mActivity, R.style.dialog, message,
								new CommomDialog.OnCloseListener() {

									@Override
									public void onClick(Dialog dialog, boolean confirm) {
										if (confirm) {
											if (mActivity instanceof MusicSelectActivity) {
												utils.put("settings_boot_flag", 15);
												utils.put("settings_boot_name", musicname);
												// The numeric id is stored as a string, with the
												// music type and search key, so the list can be
												// fetched again.
												utils.put("play_id", musicList.get(position).getMusic_id() + "");
												utils.put("music_type", musicType);
												utils.put("search_key", search_Key);
												if (mcCacheUtils.getSettingsAutoPlayCallback() != null) {
													mcCacheUtils.getSettingsAutoPlayCallback().onBootInfoChange();
												}
												dialog.dismiss();
												MusicSelectActivity musicSelectActivity = (MusicSelectActivity) mActivity;
												musicSelectActivity.finish();
												musicSelectActivity.freeFragment();
											} else {
												YZAlarm mAlarm = ((ClockHomeActivity) mActivity).getOnAlarm();
												mAlarm.setAudiosrc(15);
												mAlarm.setName(musicname);
												mAlarm.setSong_id(musicList.get(position).getMusic_id() + "");
												mAlarm.setPage_id(musicType);	
												mAlarm.setSearchKey(search_Key);
												((ClockHomeActivity) mActivity).showFragment(33);
											}
										}
									}
								}).setTitle(dialogTitle);
						mCommomDialog.show();
					}
				});

			} else {
				// The existing adapter only receives the list; its click listener stays the one
				// set when it was built.
				typeMusicListAdapter.notifyView(musicList);

			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		search_Key = "";
		title = "";
		rootView = null;
		// Nulling the list is why onSuccess recreates it and mHandler checks it for null.
		musicList = null;
		offset = 0;
		isLoadMore = false;
		netSceneMusicManager.removeMusicListStateListener(32);
		typeMusicListAdapter = null;
		musicOption.removeStatusCallback(this);
	}

	@Override
	public void onFailure() {
		network_error.setVisibility(View.VISIBLE);
		pr_loading.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(List<Music> musiclist) {
		// Each reply replaces the previous contents: the manager merges every page loaded so far
		// into the list it passes, so a load-more at offset 30 brings the first 60 songs.
		if (musicList != null) {
			musicList.clear();
		} else {
			musicList = new ArrayList<Music>();
		}
		musicList.addAll(musiclist);
		showMusicList();
		// The same list is shown again through mHandler, which also refreshes the load-more footer
		// when isLoadMore is set.
		mHandler.sendEmptyMessage(update_show_music_list);
	}

	@Override
	public void onOverTime() {
		// Both views are changed inside runOnUiThread.
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				network_error.setVisibility(View.VISIBLE);
				pr_loading.setVisibility(View.GONE);
			}
		});
	}

	private static final int update_play_state = 0;
	private static final int update_show_music_list = 1;
	/**
	 * The no-argument Handler binds to the looper of the thread that creates the fragment, and
	 * both messages are handled there.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case update_play_state:
				if (typeMusicListAdapter != null) {
					typeMusicList.notifyData();
				}
				break;
			case update_show_music_list:
				if (musicList != null) {
					showMusicList();
				}
				if (isLoadMore) {
					typeMusicList.notifyData();
				}
				break;
			}
		};
	};
	private MusicOption musicOption;

	@Override
	public void onStartGetMusic() {
	}

	@Override
	public void onCoverChanged() {
	}

	@Override
	public void onUpdateMessage(String message) {
	}

	@Override
	public void onPlayerInfoChanged() {
	}

	@Override
	public void onPlayerProgressChanged() {
	}

	@Override
	public void onPlayerStateChanged() {
		// The row refresh goes through mHandler so that it runs on the handler's thread.
		mHandler.sendEmptyMessage(update_play_state);
	}

	@Override
	public void OnCloudMusicURLFail() {
	}

	@Override
	public void OnCloudMusicURLComplete() {
	}

	@Override
	public void OnCloudMusicStartRequest() {
	}
}
