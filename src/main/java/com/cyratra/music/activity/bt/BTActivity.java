/*
 * Hosts the Bluetooth screen: it puts BTMainFragment into the container through BTFragmentFactory
 * and relays BTModule events to it. Each Bluetooth callback switches to the UI thread with
 * runOnUiThread before touching the fragment. The activity finishes when BTStatus reports the
 * state as false or when MusicOption's flag changes, and it calls closeBt every time it stops.
 */
package com.cyratra.music.activity.bt;

import android.os.Bundle;

import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.activity.BaseActivity;
import com.cyratra.music.data.BTStatus;
import com.cyratra.music.module.BTModule;

public class BTActivity extends BaseActivity implements BTModule.OnBTViewListener,
MusicOption.MusicOptionCallback{
	BTMainFragment btMainFragment;
	MusicOption musicOption;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_actviity);
		// getFragment caches by index, so showFragment with the same index 0 displays the instance
		// kept in btMainFragment.
		btMainFragment = (BTMainFragment) BTFragmentFactory.getFragment(0);
		BTFragmentFactory.showFragment(getFragmentManager(), 0);
		pBTModule = BTModule.getInstance(this);
		pBTModule.addBTViewListener(this);
        musicOption = MusicOption.getInstance(this);
        musicOption.addCallback(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		//退出时关闭蓝牙
		MusicOption.getInstance(this).closeBt();
	}


	@Override
	protected void onDestroy() {
		// Listeners are removed before release empties the fragment cache, so a later launch
		// builds new fragments.
		pBTModule.removeBTViewListener(this);
		musicOption.removeCallback(this);
		BTFragmentFactory.release();
		super.onDestroy();
	}

	public void updateBTConnState(){
		btMainFragment.updateBTConnState();
	}

	/**
	 * Closes the screen as soon as BTStatus reports the state as false.
	 */
	public void updateBTState() {
		BTStatus bts = BTStatus.getInstance();
		if (bts.isState() == false) {
			finish();
		}
	}

	public void updateBTInfo(){
		btMainFragment.updateBTInfo();
	}

	public void updateMusicState() {
		btMainFragment.updateMusicState();
	}

	public void updateMusicInfo() {
		btMainFragment.updateMusicInfo();
	}

	BTModule pBTModule;

	/**
	 * Every BT callback hands its work to runOnUiThread, because the update methods change views.
	 */
	@Override
	public void onBTStateChanged() {
		runOnUiThread(new Runnable(){

			@Override
			public void run() {
				updateBTState();
			}
			
		});
		
	}

	@Override
	public void onBTConnStateChanged() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				updateBTConnState();
			}
		});
	}

	@Override
	public void onBTInfoChanged() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				updateBTInfo();
			}
		});
	}
	
	@Override
	public void onBTMusicStateChanged() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				updateMusicState();
			}
		});
	}

	@Override
	public void onBTMusicInfoChanged() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				updateMusicInfo();
			}
		});
	}

	/**
	 * Runs on the caller's thread, unlike the BT callbacks. Any flag value other than 5 finishes
	 * the activity.
	 */
	@Override
	public void onChangeFocus() {
		// 焦点已不在蓝牙源时退出
		if (musicOption.getFlg() != 5) {
            finish();
        }
	}

	@Override
	public void onSetFavoteSuccess() {
		
	}

	@Override
	public void onPlayModeChanged(int mod) {
		
	}

	@Override
	public void onBassChanged(int bas) {
		
	}

	@Override
	public void onTrebleChanged(int tre) {
		
	}

	@Override
	public void onStopRtsp() {
		
	}

	@Override
	public void onSourceChanged(int sou) {
		
	}

	@Override
	public void onSearchLRCResult(int result, Bundle bundle) {
		
	}

	@Override
	public void onEQModeChanged() {
		
	}

	@Override
	public void onMusicDeleted() {
		
	}
	
}
