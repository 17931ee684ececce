/*
 * Shows the Bluetooth screen: device name and PIN, whether a phone is connected, and the current
 * track, with previous, play and next buttons. initWidget registers the fragment as the BTStatus
 * listener and fills every section once. Each update method reads mBTStatus from the base class
 * and returns early when the fragment is not added, so it can be called at any time. Button clicks
 * go to the base class's BTModule or open a follow-up screen through BTFragmentFactory. Of the
 * listener callbacks, only onBTInfoChanged refreshes the UI, and it posts that work to the
 * activity's UI thread.
 */
package com.cyratra.music.activity.bt;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.music.data.BTStatus;
import com.cyratra.music.util.YZCheckUtil;

public class BTMainFragment extends BaseFragment implements BTStatus.OnBTListener
{
	@Override
	public View initViews(LayoutInflater inflater)
	{
		return inflater.inflate(R.layout.bt_main, null);
	}
	
	/**
	 * Set from BTStatus.getInstance() in initWidget, the same call the base class uses for
	 * mBTStatus; read only by onBTInfoChanged.
	 */
	private BTStatus btStatus=null;
	@BindView(R.id.bt_name)
	TextView btNameTv;
	@BindView(R.id.bt_pwd)
	TextView btPinTv;
	@BindView(R.id.bt_disconnect)
	TextView bt_disconnect;
	@BindView(R.id.conn_bt_name)
	TextView connBtNameTv;
	@BindView(R.id.bt_connect_constainer)
	View bt_connect_constainer;
	@BindView(R.id.title)
	TextView musicNameTv;
	@BindView(R.id.artist)
	TextView artisttv;
	@BindView(R.id.bt_prev)
	ImageButton prevBtn;
	@BindView(R.id.bt_next)
	ImageButton nextBtn;
	@BindView(R.id.bt_play)
	ImageButton playBtn;
	@Override
	public void initWidget(View view)
	{
		// Registering here sets the listener only after the views are bound, because initWidget
		// runs after ButterKnife.bind in onCreateView.
		btStatus=BTStatus.getInstance();
		btStatus.setBTListner(this);
		updateBTInfo();
		updateBTConnState();
		updateMusicState();
		updateMusicInfo();
	}
	
	/**
	 * When disconnected, the controls are disabled and get the disconnected icons. When connected,
	 * the play icon is always reset to play, so updateMusicState must run afterwards to show pause
	 * while playing; initWidget calls them in that order.
	 */
	public void updateBTConnState()
	{
		if(!isAdded()){
			return;
		}
		if (mBTStatus.ismConnState())
		{
			//通过蓝牙连接的手机名称
			bt_connect_constainer.setVisibility(View.VISIBLE);
			bt_disconnect.setVisibility(View.GONE);
			prevBtn.setEnabled(true);
			nextBtn.setEnabled(true);
			playBtn.setEnabled(true);
			prevBtn.setImageResource(R.drawable.btn_bt_prev_selector);
			nextBtn.setImageResource(R.drawable.btn_bt_next_selector);
			playBtn.setImageResource(R.mipmap.bt_play);
			// bt_conn_info is used as a format string, with the connected device name as its
			// argument.
			String connInfo = String.format(getString(R.string.bt_conn_info), mBTStatus.getmConnDevName());
			connBtNameTv.setText(connInfo);
		}
		else
		{
			bt_connect_constainer.setVisibility(View.GONE);
			bt_disconnect.setVisibility(View.VISIBLE);

			prevBtn.setEnabled(false);
			nextBtn.setEnabled(false);
			playBtn.setEnabled(false);
			prevBtn.setImageResource(R.mipmap.bt_discon_prev);
			nextBtn.setImageResource(R.mipmap.bt_discon_next);
			playBtn.setImageResource(R.mipmap.bt_discon_play);
		}
	}
	
	@OnClick({ R.id.bt_name, R.id.bt_pwd, R.id.bt_prev, R.id.bt_play, R.id.bt_next })
	public void onClick(View v)
	{
		// The transport buttons call BTModule directly. The name and PIN fields open a back
		// fragment, passing 1 or 2 to BTFragmentFactory.
		switch (v.getId())
		{
			case R.id.bt_next:
				btModule.nextBT();
				break;
			case R.id.bt_play:
				btModule.pauseAndPlayBT();
				break;
			case R.id.bt_prev:
				btModule.preBT();
				break;
			case R.id.bt_name:
				BTFragmentFactory.showBackFragment(getFragmentManager(), 1);
				break;
			case R.id.bt_pwd:
				BTFragmentFactory.showBackFragment(getFragmentManager(), 2);
				break;
			default:
				break;
		}
	}
	
	public void updateBTInfo()
	{
		if(!isAdded()){
			return;
		}
		//蓝牙设备名称
		btNameTv.setText(mBTStatus.getmBTName());
		//蓝牙设备密码
		btPinTv.setText(mBTStatus.getmBTPin());
	}
	
	/**
	 * Touches only the play button and only while connected; when disconnected, the icon set by
	 * updateBTConnState stays.
	 */
	public void updateMusicState()
	{
		if(!isAdded()){
			return;
		}
		//判断是否有蓝牙设备连接
		if (mBTStatus.ismConnState())
		{
			//是否有歌曲在播放
			if (mBTStatus.ismPlaying())
			{
				playBtn.setImageResource(R.mipmap.bt_pause);
			}
			else
			{
				playBtn.setImageResource(R.mipmap.bt_play);
			}
		}
	}
	
	public void updateMusicInfo()
	{
		if(!isAdded()){
			return;
		}
		String musicName = mBTStatus.getmMusicName();
		// If the title fails YZCheckUtil.checkBTMusicInfo, both labels are blanked instead of
		// keeping the previous track.
		if (YZCheckUtil.checkBTMusicInfo(musicName))
		{
			//蓝牙歌曲的歌手信息
			String artistInfo = String.format(getString(R.string.bt_info_artist), mBTStatus.getmArtist());
			musicNameTv.setText(musicName);
			artisttv.setText(artistInfo);
		}
		else
		{
			musicNameTv.setText("");
			artisttv.setText("");
		}
	}

	@Override
	public void onBTInfoChanged() {
		// The refresh is posted to the activity's UI thread. The btNameTv null check skips it
		// after unbind has cleared the bound views.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(btNameTv!=null){
					btNameTv.setText(btStatus.getmBTName());
					btPinTv.setText(btStatus.getmBTPin());
				}
			}
		});
	}

	@Override
	public void onBTStateChanged() {

	}

	@Override
	public void onBTConnStateChanged() {

	}

	@Override
	public void onBTMusicInfoChanged() {

	}

	@Override
	public void onBTMusicStateChanged() {

	}



	Thread thread;
}
