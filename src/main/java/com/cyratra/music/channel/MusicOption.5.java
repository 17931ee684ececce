/*
 * Routes playback between sources on a two-room player: local and scene music lists, an RTSP
 * stream, the pt2314 input paths and a Bluetooth module. It keeps that state in RoomStatu channel
 * numbers and PlayStatus flags, and handles room 2 through a MusicOption2 instance. Sources change
 * through setFlg and setLastFlg, so closing a temporary source can go back via getLastFlg.
 * Requests made while the flag is 13 are stored in isFmOpenBt or isFmOpenAUX and replayed later by
 * closeFM. Registered MusicOptionCallback listeners get onChangeFocus whenever a new source takes
 * over.
 */
package com.cyratra.music.channel;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.renderscript.RenderScript;
import com.cyratra.config.Config;
import com.cyratra.module.airplay.AirplayModule;
import com.cyratra.module.bt.inter.BTModuleInter;
import com.cyratra.module.scenemusic.SceneMusicUtil;
import com.cyratra.music.Interface.CloudMusicPlayerInfosCallback;
import com.cyratra.music.Interface.IMusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.bean.music.Music;
import com.cyratra.music.bean.scene.Scene;
import com.cyratra.music.bean.scene.SceneFactory;
import com.cyratra.music.cloudmusicutlis.Utils;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.search.MusicSearch;
import com.cyratra.music.typemusic.data.NetSceneMusicManager;
import com.cyratra.proc4418.AuxListenThread;
import com.cyratra.rtspclient.RtspClient;
import com.cyratra.util.LogUtil;
import com.cyratra.util.NetUtil;
import com.cyratra.util.UITools;
import com.cyratra.util.YZRemoteUtil;
import com.cyratra.utils.MuteOption_BT_ONOFF;
import com.cyratra.utils.MuteOption_MUTE1;
import com.cyratra.utils.MuteOption_MUTE2;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.control.MiguPlayMusic;
import java.util.ArrayList;
import java.util.List;

public class MusicOption implements IMusicOption, MusicSearch.MusicSearchCallback, AirplayModule.OnAirStateChangeListener,
		MusicListData.ListChangeListener, CloudMusicPlayerInfosCallback,
		NetSceneMusicManager.onTypeMusicLrcStateListener, MiguPlayMusic.IPlayStateListener {

	/**
	 * Static, so every MusicOption shares it; openBt, stopDlna and the Bluetooth rename and PIN
	 * threads read this field directly instead of calling getFlg.
	 */
	private static int flag = 14;
	/**
	 * Static instance through which pauseAUX, pauseAndResumeAUX and restoreAndroid reach the
	 * room-1 volume and close methods.
	 */
	private static MusicOption musicOption;
	/**
	 * Set by doSwitchYZSceneMusic to the size of the new scene list.
	 */
	public int maxLength = 0;
	

	private Context mContext = null;

	private SystemPropertiesUtils spUtils;
	private RtspClient rtspClient;

	/**
	 * Checked for null in doSwitchSceneMusic before pending handler message 1 is removed.
	 */
	private Message ms;

	private AuxListenThread auxThread;
	private BTModuleInter btModule;
	MusicListData musicListData;
	private MusicOption2 musicOption2;
	private RoomStatu roomStatu;
	/**
	 * Iterated with for-each when focus changes, so a callback that adds or removes a listener
	 * during onChangeFocus gets a ConcurrentModificationException.
	 */
	List<MusicOptionCallback> listeners = new ArrayList<>();
	/**
	 * Compared with sceneId and key in doSwitchSceneMusic; a type "1" request pauses only when
	 * both match.
	 */
	private String sceneID = "";
	private String sceneKey = "";
	private boolean isPlay = false;

	private Pt2314Channel1Utils pt2314;
	private Pt2314Channel2Utils pt2314_2;
	private MuteOption_BT_ONOFF bt_onoff;

	//在FM中是否请求了打开bt,aux
	private boolean isFmOpenBt = false;
	/**
	 * Set only when openAux runs while the flag is 13; closeFM reads it, reopens AUX for room 1
	 * and clears it.
	 */
	private boolean isFmOpenAUX = false;

	/**
	 * Static, and replaced wholesale rather than edited by each scene switch.
	 */
	private static List<Music> curMusiclist = new ArrayList<Music>();
	
	
	public PlayStatus playStatus;

	public interface MusicOptionCallback {
		// 音乐信息刷新完毕
		void onMusicListRefreshFinish();

		// 音乐信息开始刷新
		void onMusicListRefreshStart();

		// 删除某个音乐
        void onMusicDeleted();
		
		// 音乐播放状态改变回掉
        void onMusicStateChanged();
		
		// 获取云音乐信息结束
		void onCloudMusicInfosFinish(NetMusic netMusic);
		
		// 音乐信息更新
		void onMusicInfoUpdate(int bitRate, String filePath,String artisName,
                               String album, long audioID, int duration);
		
		//设置音乐收藏成功回调
		void onSetFavoteSuccess();
		
		// 音乐时间信息更新
		void onMusicTimeUpdate(int time, long audioID, int duration);
		
		// 搜索歌词结果回调
		void onSearchLRCResult(int state, Bundle bundle);
		
		// 低音改变曲线
		void onBassChanged(int progress);
		
		// 高音改变曲线
		void onTrebleChanged(int progress);
		
		// 音效模式改变
		void onEQModeChanged();
		
		// 改变音量声效
		void onVoiceChanged(int roomNo, int progress);
		
		//音频切换接口
		void onChangeFocus();
		//停止播放rtsp
		void onStopRtsp();
	}

	/**
	 * 用当前rtsp地址切换音乐
	 */
	public void doSwitchRTSP() {
		// Checks run in order: module disabled returns silently, no Ethernet shows rtsp_error1,
		// and an empty stored address shows rtsp_error2; only then does playback change.
		if(!Config.config.module_rtsp){
			return;
		}
		if(!NetUtil.isEthernetAvailable(mContext)){
			Utils.showToast(mContext,R.string.rtsp_error1);
			return;
		}
		if(rtspClient.getmAddr().equals("")){
			Utils.showToast(mContext,R.string.rtsp_error2);
			return;
		}
		// Local playback pauses before the flag changes. Setting both the current and the last
		// flag to 12 means a later restore through getLastFlg comes back to the stream, not to the
		// earlier source.
		pause();
		setFlg(12, getClass().getName()+".doSwitchRTSP");
		setLastFlg(12);
		stopXMLY();
		resumeRTSP();
		for (MusicOptionCallback callback : listeners) {
			callback.onChangeFocus();
		}
	}
	/**
	 * 主页按钮切换AUX
	 */

	public void openAux(int room) {
		LogUtil.logd(this,"TAG_zero_qgn","AUX播放的的房间为：" + room);
		// Records whether music was playing before the switch.
		isPlay = playStatus.pPlaying;
		// With flag 13 the method only returns home and records the request; the actual AUX switch
		// happens when closeFM calls openAux(1).
		if (getFlg() == 13) {
			backHome();
			isFmOpenAUX = true;
		} else {
			backHome();
			// && binds tighter than ||, so this reads (room 1 on channel 1 and room is 1) or (room
			// 2 on channel 1 and room is 2); a room already on that channel only refreshes the
			// LED.
			if (roomStatu.getRoom1Channel() == 1&&room == 1 || roomStatu.getRoom2Channel() == 1
					&&room == 2) {
				updateLED();
				return;
			}
			mContext.sendBroadcast(new Intent(
					"com.cyratra.alter_bt_state").putExtra(
					"bt_state", false));

			
			roomStatu.setAuxRoom(room);
			
			LogUtil.logd(this,"TAG_zero_qgn","打开AUX");
			boolean isBtStatusChanging = false;

			// If either room is on channel 4, PlayStatus is told that the other state changes too,
			// so both flags move together.
			if(roomStatu.getRoom1Channel() == 4||roomStatu.getRoom2Channel()== 4){
				isBtStatusChanging = true;
			}

			playStatus.updateAUXAndBtState(true,isBtStatusChanging);
			playStatus.updateAUXPlayState(true);

			// Room 0 and room 1 both post handler message 7 one second later; room 2 does not.
			if(room == 1||room == 0){
				handler.sendEmptyMessageDelayed(7,1000);
			}
			btModule.pause();
			// The AUX listening thread runs only when module_auto_aux is enabled.
			if (Config.config.module_auto_aux) {
				auxThread.setIsListen(true);
			}
		}
	}

	/**
	 * 主页按钮关闭AUX
	 *
	 * 两个房间中处于AUX通道的房间都会切回原来的音源
	 */
	public void closeAux(){
		LogUtil.logd(this,"TAG_zero","进去关闭AUX的方法   当前的房间一的通道为："
		+roomStatu.getRoom1Channel()+"    房间二的通道为:"+roomStatu.getRoom2Channel());
		// The current room is saved before any channel is switched.
		spUtils.setInt("sys_current_room", roomStatu.getCurrRoom(),getClass().getName()+".closeAux");
		// Each room on channel 1 switches on its own: room 1 through this object and pt2314, room
		// 2 through musicOption2 and pt2314_2. Each gets back its own last flag.
		if(roomStatu.getRoom1Channel()==1){
			playStatus.updateWidgetState(false, "aux");
			doSwitchSource(14);
			pt2314.closeBt();
			setFlg(getLastFlg(),getClass().getName()+".closeAux");
		}
		if (roomStatu.getRoom2Channel() == 1) {
			musicOption2.doSwitchSource(14);
			pt2314_2.closeBt();
			musicOption2.setFlg(musicOption2.getLastFlg(),getClass().getName()+".closeAux");
		}
		// Channels are read again after the switches above; global AUX state is cleared only when
		// neither room reports channel 1.
		if(roomStatu.getRoom2Channel() != 1 && roomStatu.getRoom1Channel() != 1){
			playStatus.updateAUXPlayState(false);
			playStatus.updateAUXState(false);
		}
		if (Config.config.module_auto_aux) {
			auxThread.setIsListen(false);
			auxThread.setAutoSleep(false);
		}
	}

	
	/**
	 * 暂停AUX
	 */
	public void pauseAUX(int... channel) {
		// With an argument of 1 or 2, only that channel's MuteOption singleton mutes and
		// PlayStatus is left alone. With no argument, rooms on channel 1 get a synced volume of 0
		// and AUX is marked as not playing.
		if (channel!= null &&channel.length > 0) {
			if(channel[0] == 1){
				MuteOption_MUTE1.getInstance().setMute();
			}else if(channel[0] == 2){
				MuteOption_MUTE2.getInstance().setMute();
			}
		}else{
			LogUtil.logd(this, "TAG_zero", "暂停AUX");
			if (roomStatu.getRoom1Channel() == 1) {
				musicOption.setSynRoom1Volume(0);
			}
			if (roomStatu.getRoom2Channel() == 1) {
				musicOption2.setSynRoom2Volume(0);
			}

			playStatus.updateAUXPlayState(false);
		}
	}

	/**
	 * 播放AUX
	 */
	public void resumeAUX(){
		LogUtil.logd(this,"TAG_zero", "播放AUX");

		if(roomStatu.getRoom1Channel() == 1){
			// Only room 1 sets the AUX play state back to true; room 2 is just unmuted.
			MuteOption_MUTE1.getInstance().cancelMute();
			playStatus.updateAUXPlayState(true);
		}
		if (roomStatu.getRoom2Channel() == 1) {
			MuteOption_MUTE2.getInstance().cancelMute();
		}
		// 拉起RenderScript
		RenderScript.create(mContext);
	}
	
	/**
	 * 暂停或恢复AUX
	 */
	public void pauseAndResumeAUX(){
		LogUtil.logd(this,"TAG_zero","pauseAndResumeAUX   AUX的状态为:"+playStatus.auxIsPlaying);
		// Resuming restores each room's stored volume and clears its mute flag in RoomStatu. It
		// does not use the MuteOption singletons that resumeAUX uses.
		if(playStatus.auxIsPlaying){
			pauseAUX();
		}else{
			if (roomStatu.getRoom1Channel() == 1) {
				musicOption.setSynRoom1Volume(getRoom1Volume());
				roomStatu.setRoom1IsMute(false, "MusicOption.pauseAndResumeAUX");
			}
			if (roomStatu.getRoom2Channel() == 1) {
				musicOption2.setSynRoom2Volume(musicOption2.getRoom2Volume());
				roomStatu.setRoom2IsMute(false, "MusicOption.pauseAndResumeAUX");
			}
			playStatus.updateAUXPlayState(true);
		}
	}

	/**
	 * 借助音频切换切回原来的频道音源
	 * @param who
	 */
	public void resumeState(int who) {
		// who 4 hands off to openBt(1), which does its own flag handling; other values set the
		// pt2314 path, clear AUX state and restore the last flag.
		if (who == 4) {
			openBt(1);
		}else{
			if (who == 1) {
				pt2314.openAUX();
			} else if (who == 4) {
				pt2314.openBt();
			}else if(who == 3){
				pt2314.closeBt();
			}
			playStatus.updateAUXState(false);
			setFlg(getLastFlg(), getClass().getName()+".resumeState");
		}
		// Whatever the who value, AUX listening is switched back on and auto sleep off when
		// module_auto_aux is set.
		if (Config.config.module_auto_aux) {
			auxThread.setIsListen(true);
			auxThread.setAutoSleep(false);
		}
	}

	/**
	 * 开关AUX
	 */
	public void openOrCloseAux() {
		// Opening always targets room 1.
		if (playStatus.getAuxState()) {
			closeAux();
		} else {
			openAux(1);
		}
	}

	/**
	 * 返回桌面
	 */
	public void backHome() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		// FLAG_ACTIVITY_NEW_TASK is needed because mContext may not be an Activity, and starting
		// an activity from a non-Activity context without it fails.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addCategory(Intent.CATEGORY_HOME);
		mContext.startActivity(intent);
	}

	private void closeFmPage() {
		Intent intent = new Intent();
		intent.setAction("COM.CYRATRA.MUSIC.WIDGET_CLOSE_FM_PAGE");
		mContext.sendBroadcast(intent);
	}

	/**
	 * 播放BT
	 */
	public void openBt(int room) {
		LogUtil.logd(this,"TAG_zero_qgn","BT播放的的房间为:" + room);
		//先静音BT
		bt_onoff.setMute();
		LogUtil.logd(this,"TAG_zero_qgn","打开蓝牙");
			isPlay = playStatus.pPlaying;
			if (getFlg() == 13) {
				backHome();
				isFmOpenBt = true;
			} else {
				backHome();
				if(flag==5){
					updateLED();
					mContext.sendBroadcast(new Intent(
							"com.cyratra.alter_bt_state").putExtra("bt_state",
							true));
				}
				// On A33 the pt2314 path is closed and AUX_OFF is sent to the board; other devices
				// record the BT room in RoomStatu instead.
				if (Config.config.isA33()) {
					pt2314.closeBt();
					//关闭主板的AUX
					com.cyratra.knob.utils.Utils.sendMsg(com.cyratra.knob.utils.Utils.AUX_OFF);
				}else{
					roomStatu.setBtRoom(room);
				}
				mContext.sendBroadcast(new Intent(
						"com.cyratra.alter_bt_state").putExtra("bt_state", true));

				boolean isAUXStatusChanging = false;

				// If any room is on channel 1, AUX is reported as changing and handler message 5
				// is posted after 500 ms.
				if(roomStatu.getRoom1Channel()==1||roomStatu.getRoom2Channel()==1){
					isAUXStatusChanging = true;
					handler.sendEmptyMessageDelayed(5,500);
				}

				playStatus.updateAUXAndBtState(isAUXStatusChanging,true);

				if(room == 1||room==0){
					playStatus.updateBTPlayState(false);
				}
			// AUX auto listening stops while Bluetooth is opened.
			if (Config.config.module_auto_aux) {
				auxThread.setIsListen(false);
				auxThread.setAutoSleep(false);
			}
		}
	}
	
	/**
	 * 关闭BT
	 */
	public void closeBt() {
		spUtils.setInt("sys_current_room", roomStatu.getCurrRoom(), getClass().getName()+".closeBt");

		// Rooms on channel 4 are muted and get their last flag back. The channels are read again
		// further down, so code that changes the channel in between also changes which cleanup
		// runs.
		if(roomStatu.getRoom1Channel()==4){
			roomStatu.setRoom1IsMute(true, getClass().getName()+".closeBt");
				setFlg(getLastFlg());
		}
		if(roomStatu.getRoom2Channel()==4){
			roomStatu.setRoom2IsMute(true, getClass().getName()+".closeBt");
			musicOption2.setFlg(musicOption2.getLastFlg());
		}

		LogUtil.logd(this,"TAG_zero_qgn", "进入关闭蓝牙的方法");
		if(roomStatu.getRoom1Channel()==4) {
			playStatus.updateBTPlayState(false);
			pt2314.closeBt();
			broadCastMusicSource(getLastFlg());
			mContext.sendBroadcast(new Intent(
					"com.cyratra.alter_bt_state").putExtra("bt_state", false));
		}

		if(roomStatu.getRoom2Channel()==4) {
			musicOption2.setRoom2Volume(musicOption2.getRoom2Volume());
			pt2314_2.closeBt();
		}

		// Undoes the setMute made in openBt, whatever the room channels were.
		bt_onoff.cancelMute();
			playStatus.updateBtState(false);
			playStatus.setFMState(false);

		if (Config.config.module_auto_aux) {
			auxThread.setIsListen(false);
			auxThread.setAutoSleep(false);
		}
	}

	/**
	 * 关闭FM后打开在FM中请求的BT或AUX
	 */
	public void closeFM() {
		// Bluetooth is replayed before AUX, and each flag is cleared after use, so a second
		// closeFM does nothing.
		if(isFmOpenBt){
			openBt(1);
			isFmOpenBt = false;
		}
		if(isFmOpenAUX){
			openAux(1);
			isFmOpenAUX = false;
		}
	}

	// 换音源，当aux，bt播放的时候按了其他音源，则要切回所换的音源
	public int tmpAudio;

	/**
	 * 失去蓝牙焦点
	 */
	public void lossBTFocus() {
		// The recorded tmpAudio follows priority aux, then bt, then FM; with aux and bt both set
		// it becomes 2. If no state is set the method does nothing.
		if (playStatus.pAuxState || playStatus.pBtState || playStatus.pFMState) {
			if (playStatus.pAuxState) {
				tmpAudio = 2;
			} else if (playStatus.pBtState) {
				tmpAudio = 1;
			} else if (playStatus.pFMState) {
				tmpAudio = 3;
			}
			
			pt2314.closeBt();
			// Only device type 1 also sends AUX_OFF to the knob board.
			if (Config.config.device == 1) {
				com.cyratra.knob.utils.Utils.sendMsg(com.cyratra.knob.utils.Utils.AUX_OFF);
			}
						
			
			playStatus.updateAUXAndBtState(false,false);
			playStatus.setFMState(false);
			playStatus.updateAUXPlayState(false);

			mContext.sendBroadcast(new Intent(
					"com.cyratra.alter_bt_state").putExtra("bt_state", false));

			// Playback falls back to the last recorded flag.
			setFlg(getLastFlg(),getClass().getName()+".lossBTFocus");
			if (Config.config.module_auto_aux) {
				auxThread.setIsListen(false);
				auxThread.setAutoSleep(false);
			}

		}
	}

	/**
	 * 恢复蓝牙焦点
	 */
	public void restoreBTFocus() {
		// Values come from lossBTFocus: 1 switches source 5 and 2 switches source 3; 3, recorded
		// for FM, and any other value restore nothing.
		switch (tmpAudio) {
		case 1:
			doSwitchSource(5);
			break;
		case 2:
			doSwitchSource(3);
			break;

		default:
			break;
		}
	}

	/**
	 * 恢复系统原生状态
	 */
	public void restoreAndroid() {
		LogUtil.logd(this, "TAG_zero","进入restoreAndroid()方法中");

		// An AUX state closes AUX; a BT state or an FM-only state both go through closeBt.
		if (playStatus.pAuxState || playStatus.pBtState || playStatus.pFMState) {
			if (playStatus.pAuxState) {
				musicOption.closeAux();
			} else {
				musicOption.closeBt();

			}
			if (Config.config.isA33()) {
				com.cyratra.knob.utils.Utils.sendMsg(com.cyratra.knob.utils.Utils.AUX_OFF);
			}
			playStatus.updateAUXAndBtState(false,false);
			playStatus.setFMState(false);
			playStatus.updateAUXPlayState(false);

			mContext.sendBroadcast(new Intent(
					"com.cyratra.alter_bt_state").putExtra("bt_state", false));

			if (Config.config.module_auto_aux) {
				auxThread.setIsListen(false);
				auxThread.setAutoSleep(false);
			}
		}



	}
	

	/**
	 * 根据房间id 恢复系统原生状态
	 *
	 * @param who
	 */
	public void restoreAndroid(int who) {
		//当前房间1通道
		int state = roomStatu.getRoom1Channel();
		//当前房间2通道
		int mCurChannel = roomStatu.getRoom2Channel();

		// Example: who 1 with room 1 on channel 4 and room 2 on channel 0. The AUX check fails, so
		// audioSwtich(3,2) runs; then the BT check passes and closeBt runs. who values other than
		// 1 and 2 do nothing, as does channel 3.
		if (who == 1) {

			if (state != 3) {
				if (state == 1 && mCurChannel != 1) {
					closeAux();
				} else {
					pt2314.audioSwtich(3, 2);
				}

				if (state == 4 && mCurChannel != 4) {
					closeBt();
				} else {
					pt2314.audioSwtich(3, 2);
				}
			}
		} else if (who == 2) {

			if (mCurChannel != 3) {

				if (mCurChannel == 1 && state != 1) {
					closeAux();
				} else {
					pt2314_2.audioSwtich(2, 2);
				}

				if (mCurChannel == 4 && state != 4) {
					closeBt();
				} else {
					pt2314_2.audioSwtich(2, 2);
				}

			}
		}

	}

	
	/**
	 * 修改蓝牙名字
	 *
	 * @param name
	 */
	public void changeBTName(final String name) {
		// The work runs on a new thread and locks on this instance, so rename and PIN changes
		// never overlap. Unless flag is 5, the module is opened, given 3 s, changed, given 500 ms
		// and closed again.
		new Thread() {
			@Override
			public void run() {
				super.run();
				synchronized (MusicOption.this) {
					if (flag != 5) {
						btModule.openBT();
						SystemClock.sleep(3000);
					}
					LogUtil.logd(this, "修改,接收到的蓝牙名：" + name);
					btModule.changeBTName(name);

					if (flag != 5) {
						SystemClock.sleep(500);
						btModule.closeBT();
					}
				}
			}
		}.start();

	}

	/**
	 * 修改蓝牙密码
	 *
	 * @param pin
	 */
	public void changeBTPin(final String pin) {
		LogUtil.logd(this, "changeBTPin修改,接收到的蓝牙密码");
		// Uses the same lock and open, wait, change, close order as changeBTName; with flag 5 the
		// module is left open.
		new Thread() {
			@Override
			public void run() {
				super.run();
				synchronized (MusicOption.this) {
					if (flag != 5) {
						btModule.openBT();
						SystemClock.sleep(3000);
					}

					LogUtil.logd(this, "修改,接收到的蓝牙密码");
					btModule.changeBTPin(pin);
					if (flag != 5) {
						SystemClock.sleep(500);
						btModule.closeBT();
					}
				}
			}
		}.start();
	}

	/**
	 * 查询蓝牙信息
	 */
	public void queryBTInfo() {
		// Pushes the module's current name and PIN to YZRemoteUtil.
		YZRemoteUtil.updateBTInfo(mContext, btModule.getBtName(),
				btModule.getBtPin());
	}

	/**
	 * 播放或退出BT
	 */
	public void openOrCloseBt() {
		LogUtil.logd(this, "TAG_zero_qgn", "进入操作蓝牙的方法：" + playStatus.getBtState());
		// A true getBtState leads to openBt(1); false leads to closeBt.
		if (playStatus.getBtState()) {
			openBt(1);
		} else {
			closeBt();
		}
	}

	/**
	 * 关机
	 */
	public void shutDown() {
		Intent intent = new Intent("android.intent.action.ACTION_REQUEST_SHUTDOWN");
		// KEY_CONFIRM false asks for shutdown without a confirmation prompt.
		intent.putExtra("android.intent.extra.KEY_CONFIRM", false);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	/**
	 * 播放暂停音乐
	 */
	public void pauseAndPlayBT() {
		
		// Transport controls pass straight to btModule without checking the current flag.
		btModule.pauseAndPlayBT();
	}


	/**
	 * 上一首BT
	 */
	public void preBT() {
		btModule.preBT();
	}

	/**
	 * 下一首BT
	 */
	public void nextBT() {
		btModule.nextBT();
	}
	
	
	/**
	 * 把获取场景音乐和播放其作为一步
	 * @param sceneId
	 * @param key
	 * @param type
	 */
	public void doSwitchSceneMusic(String sceneId,String key, String type){
		// XMLY and RTSP stop for every type. For a non-null sceneId, type "1" pauses only when
		// sceneId and key match the stored scene. Other types play index 0 only if getSceneMusic
		// succeeds.
		stopXMLY();
		stopReceiveRTSP();
		if ("1".equals(type)) {
			if (sceneId.equals(sceneID) && key.equals(sceneKey)) {
				if(ms != null){
					handler.removeMessages(1);
				}
				pause();
			}
		}else{
			if (getSceneMusic(sceneId, key, type)) { 
				// DLNA and AirPlay stop before the scene list is installed and flag 11 is set.
				stopOutMusic();
				curMusiclist = musicListData.getSceneMusiclist();
				
					setFlg(11, getClass().getName()+".doSwitchSceneMusic");
					play(0);
					for (MusicOptionCallback callback : listeners) {
						callback.onChangeFocus();
					}
				
			}
			
		}
	}
	/**
	 * 切换到指定的场景音乐
	 * @param sceneId
	 */
	public void doSwitchYZSceneMusic(Long sceneId) {
		// A null id and an unknown scene both show scene_erro and change nothing.
		if (sceneId == null) {
			//传入的场景ID空
			UITools.showToast(mContext, R.string.scene_erro);
			return;
		}
		Scene s = SceneMusicUtil.getInstance(mContext).getScene(sceneId);
		if (s == null) {
			//无效的场景
			UITools.showToast(mContext, R.string.scene_erro);
			return;
		}
		stopXMLY();
		stopReceiveRTSP();
		curMusiclist = SceneFactory.sceneMusic2Music(s.getMusics());
		maxLength = curMusiclist.size();
		setFlg(11, getClass().getName()+".doSwitchYZSceneMusic");
		// The list is installed and the flag set to 11, but the index is set to -1 without calling
		// play.
		setMusicIndex(-1);
	}
	/**
	 * 检查其他音乐服务，如果有停止
	 */
	private void stopOutMusic() {
		stopDlna(); //停止DLNA
		stopAirplay(); // 停止airplay
	}

	/**
	 * 停止DLAN
	 */
	private void stopDlna() {
		// Reset happens only on non-A33 devices whose flag is 4.
		if ( !Config.config.isA33() && flag == 4) {
			reset();
		}
	}

	/**
	 * 用新的rtsp地址播放
	 * @param addr
     */
	public void startRTSP(String addr){
		// Unlike doSwitchRTSP, this logs before the module check and does not reject an empty
		// address; the address is stored before start.
		LogUtil.logd(this,"rtsp地址="+addr);
		if(!Config.config.module_rtsp){
			return;
		}
		if(!NetUtil.isEthernetAvailable(mContext)){
			Utils.showToast(mContext,R.string.rtsp_error1);
			return;
		}
		stopXMLY();
		pause();
		setFlg(12,getClass().getName()+".startRTSP");
		setLastFlg(12);
		rtspClient.setAddr(addr);
		rtspClient.start();
		for (MusicOptionCallback callback : listeners) {
			callback.onChangeFocus();
		}
	}
	/**
	 * Both helpers do nothing when module_rtsp is disabled, so callers need no guard of their own.
	 */
	private void resumeRTSP(){
		if(!Config.config.module_rtsp){
			return;
		}
		rtspClient.start();
	}
	private void pauseRTSP(){
		if(!Config.config.module_rtsp){
			return;
		}
		rtspClient.stop();
	}
}
