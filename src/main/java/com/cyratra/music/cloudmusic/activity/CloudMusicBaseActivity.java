/*
 * Serves as the base for the cloud music screens. It keeps every live instance in one static list
 * so KillAllActivity can finish them together. It also fetches the shared Data, cacheUtils,
 * MusicOption and PlayLogUtils singletons and the fragment manager. Each instance listens for
 * slow-network events and registers a close-system-dialogs receiver, and onDestroy undoes both
 * registrations along with the list entry.
 */
package com.cyratra.music.cloudmusic.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.Utils.Data;
import com.cyratra.music.cloudmusic.Utils.PlayLogUtils;
import com.cyratra.music.cloudmusic.Utils.cacheUtils;
import com.cyratra.music.cloudmusic.fragment.FragmentFactory;
import com.cyratra.music.cloudmusic.musicinterface.NetWorkStateListener;
import com.cyratra.music.config.Config;
import com.cyratra.music.util.UITools;

import java.util.LinkedList;
import java.util.List;

public class CloudMusicBaseActivity extends Activity implements NetWorkStateListener {

	public final int FRAGMENT_CONTENT = R.id.FrameLayout_content;
	public Data mdata;
	public cacheUtils mUtils;

	public MusicOption musicOption;

	public FragmentManager fm;
	public FragmentTransaction ft;
	/**
	 * Static, so it is shared by all subclasses; add and the snapshot copy lock on it.
	 */
	private static final List<CloudMusicBaseActivity> ActivityList = new LinkedList<>();
	private List<CloudMusicBaseActivity> copyActivity;
	private PlayLogUtils playLogUtils = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		synchronized (ActivityList) {
			ActivityList.add(this);
		}
		mdata = Data.getInstance();
		mdata.addNetWorkStateListener(this);
		mUtils = cacheUtils.getInstance();
		musicOption = MusicOption.getInstance(this);
		fm = getFragmentManager();
		// Begun but never committed here; subclasses replace ft with their own transaction.
		ft = fm.beginTransaction();
		playLogUtils = PlayLogUtils.getInstance();
		// Registered per instance and paired with the unregisterReceiver call in onDestroy.
		registerReceiver(HomeReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}

	public void KillAllActivity()
	{
		synchronized (ActivityList) {
			// Walks a snapshot, so list removals made in onDestroy never touch the list being
			// iterated.
			copyActivity = new LinkedList<>(ActivityList);
		}

		// Empties FragmentFactory's shared fragment map before the screens close.
		FragmentFactory.MyFragmentMaps.clear();
		for(CloudMusicBaseActivity activity : copyActivity)
		{
			activity.finish();
		}

		// The list is emptied at once instead of waiting for each onDestroy to remove its own
		// entry.
		ActivityList.clear();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityList.remove(this);
		unregisterReceiver(HomeReceiver);
		mdata.removeNetWorkStateListener(this);
	}

//系统对话框关闭广播接收器
	private BroadcastReceiver HomeReceiver = new BroadcastReceiver() {
		String SYSTEM_REASON = "reason";
		String SYSTEM_HOME_KEY = "homekey";
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
			{
			}
		}
	};

	@Override
	public void onNetWorkIsSlow() {
		// The toast and the play-log entry are posted to the UI thread, so the listener may fire
		// from any thread.
		CloudMusicBaseActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UITools.showToast(MusicApplication.getInstance(),MusicApplication.getInstance().getResources().getString(R.string.the_current_network_is_slow));
				playLogUtils.addPlayLog("当前网络不给力", Config.isAddPlayNetMusicLog);
			}
		});


	}
}
