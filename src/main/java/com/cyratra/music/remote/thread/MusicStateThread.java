/*
 * Runs an endless background loop that snapshots the area 1 playback state into a
 * SerializableUtil.PlayerState, turns it into JSON and broadcasts it to the remote-control server
 * through YZRemoteUtil.updatePlayerState. The wait before each snapshot depends on the current
 * play state: short while playing so the reported time keeps moving, long while paused. Each cycle
 * ends with musicOptionDefault.updateState(), which runs even when the JSON comes out empty. The
 * singletons are taken from field initializers at construction, so MusicApplication must already
 * exist when the thread object is created.
 */
package com.cyratra.music.remote.thread;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.remote.utils.YZRemoteUtil;
import com.cyratra.music.utils.SerializableUtil;
import com.cyratra.mute.MuteControl;
import com.cyratra.mute.MuteControlType;
import com.cyratra.volume.VolumeOperationImp;

import java.io.UnsupportedEncodingException;

/**
 * app播放状态更新
 * 
 */
public class MusicStateThread extends Thread {

	private static final String TAG = "MusicStateThread";

	private Context mContext = MusicApplication.getInstance();
	private MusicOptionDefault musicOptionDefault = MusicOptionDefault
			.getInstance(mContext);

	private MusicPlayStatusDefault musicPlayStatusDefault = MusicPlayStatusDefault
			.getInstance();

	private AreaManager areaManager = AreaManager.getInstance();
	private VolumeOperationImp volumeOperationImp = VolumeOperationImp
			.getInstance();
	private MuteControl muteControl = MuteControl.getInstance();

	/**
	 * 发送播放状态并更新整个APP的状态信息
	 */
	@Override
	public void run() {
		super.run();
		// Background priority lets this polling loop yield CPU to foreground threads.
		android.os.Process
				.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		// The loop has no exit condition, and SystemClock.sleep ignores interrupts, so interrupt()
		// does not stop it.
		while (true) {
			// Sleeping comes before the snapshot, so the first broadcast goes out 0.5 s or 5 s
			// after start; while playing that gives roughly two updates per second plus processing
			// time.
			if (musicPlayStatusDefault.getPlayState()) {
				SystemClock.sleep(500);// 500毫秒 用于更新播放时间
			} else {
				SystemClock.sleep(5000);// 5秒 暂停时间间隔更长
			}
			SerializableUtil.PlayerState ps = new SerializableUtil.PlayerState();
			initPlayerState(ps);
			String strJson = SerializableUtil.MakeJson_For_PlayerState(ps);
			if (!TextUtils.isEmpty(strJson)) {
				try {
					YZRemoteUtil.updatePlayerState(mContext, strJson);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			musicOptionDefault.updateState();
		}
	}

	/**
	 * Only area 1 is read. When area 1 is not in control, music stays null and ex_Mute becomes 0,
	 * so only mute, room and the two area names are written and every other field stays as the new
	 * PlayerState holds it.
	 */
	private void initPlayerState(SerializableUtil.PlayerState ps) {
		Music music = null;
		boolean mute = false;
		//默认区域1
		if (areaManager.isArea1Control()) {
			music = musicPlayStatusDefault.getMusic();
			ps.ex_FlagLocal = musicOptionDefault.getRemoteAPPFlag();
			ps.ex_EQMode = musicOptionDefault.getEQMode();
			ps.ex_PlayMode = musicOptionDefault.getPlayMode();
			ps.ex_VolumeCur = volumeOperationImp.getArea1Volume();
			ps.playing = musicPlayStatusDefault.getPlayState() ? 1 : 0;
			ps.ex_VolumeMax = volumeOperationImp.getArea1MaxVolume();
			ps.time = musicPlayStatusDefault.getTime();
			ps.duration = musicPlayStatusDefault.getDuration();
			mute = muteControl.getMuteState(MuteControlType.MUTE_CONTROL_TYPE_AREA1);
		}
		if (music != null) {
			ps.musicid = music.getMusic_id();
			ps.name = music.getMusic_name();
			// Only NetMusic supplies album id, other id, cover and lyric URLs; any other Music
			// type gets alumid 0 and leaves those fields untouched.
			if (music instanceof NetMusic) {
				ps.alumid = ((NetMusic) music).getSong_id();
				ps.otherMusicId = ((NetMusic) music).getOtheraMusicId();
				ps.imageUrl = ((NetMusic) music).getBigPicUrl();
				ps.LrcUrl = ((NetMusic) music).getLrcUrl();
			} else {
				ps.alumid = 0;
			}
			ps.artist = (music.getArtist() != null ? music.getArtist() : "未知");
			// Other Music subclasses leave path unset.
			if (music instanceof NetMusic) {
				ps.path = ((NetMusic) music).getFilelink();
			} else if (music instanceof LocalMusic) {
				ps.path = ((LocalMusic) music).getPath();
			}

		}
		ps.ex_Mute = mute ? 1 : 0;

		// Room is reported as 1 regardless of which area is in control.
		ps.room = 1;
		ps.room1Name = areaManager.getArea1Name();
		ps.room2Name = areaManager.getArea2Name();
	}
}
