/*
 * Bridges DLNA renderer broadcasts to the app's playback areas. Commands arrive as broadcasts with
 * action Action.DMR and a "helpAction" extra. PlayBrocastReceiver dispatches them to setUri,
 * start, pause, seek or stop. Each of these acts on MusicOptionOther when AreaManager reports area
 * 2 control, or on MusicOptionDefault for area 1 or sync control. State goes back out as DMR
 * broadcasts from the notify methods, driven both by those commands and by the area listener
 * callbacks for play state, progress and focus. getInstance builds and wires the singleton once;
 * release undoes the wiring and clears it, so the next getInstance starts over.
 */
package com.cyratra.music.module.dlna;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.data.MusicPlayStatusOther;
import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.otherarea.MusicOptionOther;
import com.cyratra.utils.LogUtil;
import com.cyratra.volume.VolumeOperationImp;

/*
这是DLNA操作控制的核心类，所有涉及到对DLNA的操作都在这里完成；
 */
public class DLNAMediaPlayer implements MusicOptionDefault.OnPlayMusicInfoChangedListener, com.cyratra.music.otherarea.MusicOptionOther.OnPlayMusicInfoChangedListener {
    protected static final String LOGTAG = DLNAMediaPlayer.class.getName();
    Context mContext;
    /**
     * Last track passed to setUri, kept so that start can send it through setUri again.
     */
    String uri;

    private AreaManager mAreaManager = null;
    private static DLNAMediaPlayer instance;
    String name;
    String imageUrl;
    String artist;
    /**
     * Position and duration last sent in the position or seek broadcasts; both are set to zero
     * when DLNA stops or loses the area.
     */
    private int mPosition = 0;//位置
    private int mDuration = 0;//时长
    private MusicOptionOther musicOptionOther = null;//区域2的播放操作
    private MusicOptionDefault musicOptionDefault = null;//区域1的播放操作
    private MusicPlayStatusOther musicPlayStatusOther = null;//区域2播放状态
    private MusicPlayStatusDefault musicPlayStatusDefault = null;//区域1播放状态
    /**
     * Created with the instance, registered in init and unregistered in release.
     */
    private PlayBrocastReceiver playRecevieBrocast = new PlayBrocastReceiver();


    //单例模式
    private DLNAMediaPlayer(Context context) {
        mContext = context;
    }

    public static DLNAMediaPlayer getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding an Activity; init runs only
            // when a new instance is made.
            instance = new DLNAMediaPlayer(context.getApplicationContext());
            instance.init();
        }
        return instance;
    }

    private void init() {
        mAreaManager = AreaManager.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(mContext);
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();

        musicOptionOther = MusicOptionOther.getInstance(mContext);
        musicPlayStatusOther = MusicPlayStatusOther.getInstance();
        musicOptionOther.addPlayMusicInfoChangedListener(this);
        musicOptionDefault.addPlayMusicInfoChangeListener(this);
        registerBrocast();
    }

    public void release() {
        unregisterBrocast();
        musicOptionDefault.removePlayMusicInfoChangeListener(this);
        musicOptionOther.removePlayMusicInfoChangedListener(this);
        // Clearing the field lets getInstance build and register a fresh instance later.
        instance = null;
    }

    /************************************发送广播*********************************/
    /*
      发送广播，通知当前的播放动作
     */
    private void notifyDMP(String action) {
        Intent it = new Intent();
        // Every outgoing report shares the DMR action with incoming commands, so this object's own
        // receiver also gets it; the ON_ values match no branch in onReceive and are ignored.
        it.setAction(Action.DMR);
        it.putExtra("helpAction", action);
        mContext.sendBroadcast(it);
    }

    /*
      发送广播，通知跳转后的位置和时长
     */
    private void notifyDMPSeek() {
        Intent it = new Intent();
        it.setAction(Action.DMR);
        it.putExtra("helpAction", Action.ON_SEEK);
        it.putExtra("position", mPosition);
        it.putExtra("duration", mDuration);
        mContext.sendBroadcast(it);
    }

    /*
     发送广播，通知当前播放的位置和时长
    */
    private void notifyDMPPos() {
        Intent it = new Intent();
        it.setAction(Action.DMR);
        it.putExtra("helpAction", Action.ON_POSITION_CHANGED);
        it.putExtra("position", mPosition);
        it.putExtra("duration", mDuration);
        mContext.sendBroadcast(it);
    }
    /************************************结束:发送广播*********************************/


    /*
    开始播放
     */
    public void setUri(String uri, String name, String imageUrl, String artist) {
        // ON_PREPARED goes out before any area check, so it is sent even when no area reports
        // control.
        notifyDMP(Action.ON_PREPARED);
        // Switches the controlling area to source 4, the value that start compares getFlag
        // against.
        if (mAreaManager.isArea2Control()) {
            musicOptionOther.doSwitchSource(4);
        } else if (mAreaManager.isArea1Control() || mAreaManager.isSynControl()) {
            musicOptionDefault.doSwitchSource(4);
        }
        this.uri = uri;
        this.name = name;
        this.imageUrl = imageUrl;
        this.artist = artist;
        LogUtil.logd(this, DLNAMediaPlayer.class.getName(), "歌曲名：" + name);
        NetMusic netMusic = new NetMusic();
        netMusic.setFilelink(uri);
        netMusic.setMusic_name(name);
        netMusic.setPlayer_name(name);
        netMusic.setArtist(name);
        netMusic.setArtist(artist);
        netMusic.setBigPicUrl(imageUrl);
        netMusic.setSmall_pic_url(imageUrl);
        netMusic.setSinger_name(artist);
        netMusic.setSmallPicUrl(imageUrl);
        netMusic.setMusic_type(3);
        netMusic.setSource("dlna");
        // When no area reports control, nothing is switched or played, though the stored fields
        // above still change.
        if (mAreaManager.isSynControl() || mAreaManager.isArea1Control()) {
            musicOptionDefault.playNetMusic(netMusic, false);
        } else if (mAreaManager.isArea2Control()) {
            musicOptionOther.playNetMusic(netMusic, false);
        }
    }

    /*
    继续播放
     */
    public void start() {
        notifyDMP(Action.ON_START);//发送开始播放广播
        // If the controlling area's flag is not 4, the value setUri switches to, the stored track
        // goes through setUri again instead of being resumed; listeners then see ON_START followed
        // by ON_PREPARED.
        if (mAreaManager.isArea2Control()) {
            if (musicOptionOther.getFlag() != 4) {
                setUri(uri, name, imageUrl, artist);
                return;
            }
        } else if (mAreaManager.isArea1Control() || mAreaManager.isSynControl()) {
            if (musicOptionDefault.getFlag() != 4) {
                setUri(uri, name, imageUrl, artist);
                return;
            }
        }

        if (mAreaManager.isSynControl() || mAreaManager.isArea1Control()) {
            musicOptionDefault.resume();
        } else if (mAreaManager.isArea2Control()) {
            musicOptionOther.resume();
        }
    }

    /*
    停止播放
     */
    public void stop() {
        Log.e(LOGTAG, "ABC: stop");
        notifyDMP(Action.ON_STOP);//发送停止播放广播
        if (mAreaManager.isArea2Control()) {
            musicOptionOther.reset();
        } else if (mAreaManager.isArea1Control() || mAreaManager.isSynControl()) {
            musicOptionDefault.reset();
        }
    }

    /*
    暂停播放
     */
    public void pause() {
        notifyDMP(Action.ON_PAUSE);//发送暂停播放广播
        if (mAreaManager.isSynControl() || mAreaManager.isArea1Control()) {
            musicOptionDefault.pause();
        } else if (mAreaManager.isArea2Control()) {
            musicOptionOther.pause();
        }
    }

    /*
    设置播放进度
     */
    public void seekTo(int pos) {
        // Duration is read from the controlling area's status so that the ON_SEEK broadcast
        // carries both values, and the broadcast goes out before the seek is applied. Example:
        // seekTo(30000) with a duration of 200000 broadcasts 30000 and 200000, then seeks.
        mPosition = pos;

        if (mAreaManager.isArea2Control()) {
            mDuration = musicPlayStatusOther.getDuration();
        } else {
            if (mAreaManager.isSynControl() || mAreaManager.isArea1Control()) {
                mDuration = musicPlayStatusDefault.getDuration();
            }
        }
        notifyDMPSeek();

        if (mAreaManager.isArea1Control() || mAreaManager.isSynControl()) {
            musicOptionDefault.seek(pos);
        } else if (mAreaManager.isArea2Control()) {
            musicOptionOther.seek(pos);
        }
    }

    /*
    注册广播
     */
    public void registerBrocast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Action.DMR);
        // Only senders holding the permission named by the package name plus this suffix are
        // delivered; the null scheduler runs onReceive on the main thread.
        mContext.registerReceiver(playRecevieBrocast, intentFilter,
                mContext.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
    }

    /*
    注销广播
     */
    public void unregisterBrocast() {
        // Throws IllegalArgumentException if the receiver is not registered, so release must be
        // called only once per registration.
        mContext.unregisterReceiver(playRecevieBrocast);
    }

    /*
    停止播放
     */
    public void stopRecDLNA() {
        LogUtil.logd(this, "dlna", " 通知dlna已停止");
        // Listeners receive ON_STOP from stop, then a position and duration of zero, then
        // ON_PAUSE, in that order.
        stop();
        mPosition = 0;
        mDuration = 0;
        notifyDMPPos();
        notifyDMP(Action.ON_PAUSE);
    }


    /************************************区域2操作*********************************/
    @Override
    public void OnArea2PlayStateChanged(PlayStateChnageType playStateChnageType) {
        // Reports only while area 2 has control; the DLNA play state decides between ON_START and
        // ON_PAUSE.
        if (mAreaManager.isArea2Control()) {
            if (musicPlayStatusOther.getDlnaPlayState()) {
                LogUtil.logd(this, DLNAMediaPlayer.class.getName(), "区域2dlna播放状态改变");
                notifyDMP(Action.ON_START);
            } else {
                notifyDMP(Action.ON_PAUSE);
            }
        }
    }

    @Override
    public void OnArea2PlayInfoChange() {

    }

    @Override
    public void OnArea2PlayProgressChange() {
        // Progress is forwarded only while area 2 has control and its flag is 4, so progress from
        // other sources never reaches DLNA listeners.
        if (mAreaManager.isArea2Control() && musicOptionOther.getFlag() == 4) {
            mPosition = musicPlayStatusOther.getTime();
            mDuration = musicPlayStatusOther.getDuration();
            notifyDMPPos();
        }
    }

    @Override
    public void OnArea2CoverChanged() {

    }

    @Override
    public void onArea2MusicSourceChanged(int source) {

    }

    @Override
    public void onArea2MusicRemoteSourceChanged(int remoteSource) {

    }

    @Override
    public void onArea2FocusChanged() {
        // When area 2's flag is not 4 on a focus change, listeners are told the position is zero
        // and playback is paused.
        if (mAreaManager.isArea2Control() && musicOptionOther.getFlag() != 4) {
            mPosition = 0;
            mDuration = 0;
            notifyDMPPos();
            notifyDMP(Action.ON_PAUSE);
        }
    }
    /************************************结束:区域2操作*********************************/


    /************************************区域1操作*********************************/
    @Override
    public void OnArea1PlayStateChanged(PlayStateChnageType playStateChnageType) {
        // Mirrors the area 2 handler, for area 1 or sync control.
        if (mAreaManager.isArea1Control() || mAreaManager.isSynControl()) {
            if (musicPlayStatusDefault.getDlnaPlayState()) {
                notifyDMP(Action.ON_START);
            } else {
                notifyDMP(Action.ON_PAUSE);
            }
        }
    }

    @Override
    public void OnArea1PlayInfoChange() {

    }

    @Override
    public void OnArea1PlayProgressChange() {
        // Same rule as the area 2 progress handler, applied under area 1 or sync control.
        if ((mAreaManager.isSynControl() || mAreaManager.isArea1Control())
                && musicOptionDefault.getFlag() == 4) {
            mPosition = musicPlayStatusDefault.getTime();
            mDuration = musicPlayStatusDefault.getDuration();
            notifyDMPPos();
        }
    }

    @Override
    public void OnArea1CoverChanged() {

    }

    @Override
    public void onArea1MusicSourceChanged(int source) {

    }

    @Override
    public void onArea1MusicRemoteSourceChanged(int remoteSource) {

    }

    @Override
    public void onArea1FocusChanged() {
        // Area 1 and sync counterpart of onArea2FocusChanged.
        if ((mAreaManager.isSynControl() || mAreaManager.isArea1Control())
                && musicOptionDefault.getFlag() != 4) {
            mPosition = 0;
            mDuration = 0;
            notifyDMPPos();
            notifyDMP(Action.ON_PAUSE);
        }
    }
    /************************************结束:区域1操作*********************************/

    /************************************广播接收器*********************************/
    class PlayBrocastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // helpAction selects the command; a missing extra gives null, which matches no branch.
            String action = intent.getStringExtra("helpAction");
            LogUtil.logd(this, "广播接收到的值：" + action);
            if (Action.SET_URI.equals(action)) {
                String uri = intent.getStringExtra("uri");
                String name = intent.getStringExtra("name");
                String imageUrl = intent.getStringExtra("albumArtURI");
                String artist = intent.getStringExtra("artist");
                // An empty or missing uri is ignored; the other extras may still be null.
                if (!TextUtils.isEmpty(uri)) {
                    setUri(uri, name, imageUrl, artist);
                }
            } else if (Action.PLAY.equals(action)) {
                start();
            } else if (Action.PAUSE.equals(action)) {
                pause();
            } else if (Action.SEEK.equals(action)) {
                // The paused state is taken before the seek so it can be restored afterwards; with
                // no controlling area it stays false and start runs.
                boolean isPaused = false;
                if (mAreaManager.isSynControl() || mAreaManager.isArea1Control()) {
                    if (!musicPlayStatusDefault.getDlnaPlayState()) {
                        isPaused = true;
                    }
                } else if (mAreaManager.isArea2Control()) {
                    if (!musicPlayStatusOther.getDlnaPlayState()) {
                        isPaused = true;
                    }
                }

                // A missing position seeks to 0.
                int position = intent.getIntExtra("position", 0);
                if (mAreaManager.isArea1Control() || mAreaManager.isSynControl()) {
                    musicOptionDefault.seek(position);
                } else if (mAreaManager.isArea2Control()) {
                    musicOptionOther.seek(position);
                }
                // 跳转后恢复跳转前的播放/暂停状态
                if (isPaused) {
                    pause();
                } else {
                    // start may replay the track through setUri if the area's flag is no longer 4.
                    start();
                }
            } else if (Action.SET_VOLUME.equals(action)) {
                // Volume is applied only under area 1 or sync control; under area 2 the value is
                // logged and dropped.
                double vol = intent.getDoubleExtra("volume", 0.0);
                LogUtil.logd(this, "PlayBrocastReceiver", " vol =" + vol);
                if (mAreaManager.isArea1Control() || mAreaManager.isSynControl()) {
                    VolumeOperationImp.getInstance().setArea1Volume(vol);
                }
            } else if (Action.STOP.equals(action)) {
                stop();
            }
        }

    }
    /************************************结束:广播接收器*********************************/
}
