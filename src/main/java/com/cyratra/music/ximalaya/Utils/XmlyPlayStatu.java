/*
 * Receives the Ximalaya SDK's player callbacks and mirrors them into the app's shared state. Each
 * start, pause, stop, completion or error updates the Ximalaya flag in MusicPlayStatusDefault and
 * the playing flag in TingPlayStatus, and most also notify the single optional
 * XmlyPlayStatuListener. The singleton registers itself with XmPlayerManager in its constructor,
 * so the first getInstance call is what turns the mirroring on. Progress is passed on only while
 * Ximalaya track playback is the active source, and errors are also shown to the user as a toast.
 */
package com.cyratra.music.ximalaya.Utils;

import android.content.Context;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.util.UITools;
import com.cyratra.music.ximalaya.data.TingPlayStatus;
import com.cyratra.music.ximalaya.xmlyInterface.XmlyPlayStatuListener;
import com.cyratra.utils.LogUtil;

/**
 * Xmly ximalaya play statu listener and manage
 */
public class XmlyPlayStatu implements IXmPlayerStatusListener {
    private static final String TAG = "XmlyPlayStatu";

    private static XmlyPlayStatu listener = null;
    private Context mContext;

    private XimalayaOption ximalayaOption;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    private TingPlayStatus tingPlayStatus;



    /**
     * Only one listener is held: setPlayStatu replaces any earlier one and removePlayStatu drops
     * it, after which callbacks update shared state only.
     */
    private XmlyPlayStatuListener playStatuListener;

    /**
     * Set xmly play status listener.
     *
     * @param listener the listener
     */
    public void setPlayStatu(XmlyPlayStatuListener listener) {
        this.playStatuListener =  listener;
    }

    public void removePlayStatu() {
        playStatuListener = null;
    }


    /**
     * Registration with the SDK player happens here, once per process, because getInstance builds
     * only one instance.
     */
    private XmlyPlayStatu(Context context) {
        //add status listener
        XmPlayerManager.getInstance(context).addPlayerStatusListener(this);

        mContext = context;

        //获取音乐播放状态
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();

        //获取喜马拉雅信息
        ximalayaOption = XimalayaOption.getInstance(context);

        tingPlayStatus = TingPlayStatus.getInstance();
    }

    //获取实例
    public static XmlyPlayStatu getInstance(Context context) {
        // Builds the instance with the application context, since the static singleton outlives
        // any Activity that asks for it.
        if (listener == null) {
            synchronized (XmlyPlayStatu.class) {
                if (listener == null) {
                    listener = new XmlyPlayStatu(context.getApplicationContext());
                }
            }
        }
        return listener;
    }


    @Override
    public void onPlayStart() {
        LogUtil.logd(this, TAG, "喜马拉雅开始播放");
        musicPlayStatusDefault.setXmlyPlayState(true);
        if (playStatuListener != null) {
            playStatuListener.xmlyPlayStatu(true);
        }

        tingPlayStatus.setPlaying(true);
    }

    @Override
    public void onPlayPause() {
        LogUtil.logd(this, TAG, "喜马拉雅暂停播放");
        musicPlayStatusDefault.setXmlyPlayState(false);
        if (playStatuListener != null) {
            playStatuListener.xmlyPlayStatu(false);
        }
        tingPlayStatus.setPlaying(false);
    }

    @Override
    public void onPlayStop() {
        LogUtil.logd(this, TAG, "喜马拉雅停止播放");
        musicPlayStatusDefault.setXmlyPlayState(false);
        if (playStatuListener != null) {
            playStatuListener.xmlyPlayStatu(false);
        }
        tingPlayStatus.setPlaying(false);
    }

    @Override
    public void onSoundPlayComplete() {
        LogUtil.logd(this, TAG, "喜马拉雅播放完成");
        musicPlayStatusDefault.setXmlyPlayState(false);
        // Completion clears the play flag and marks the track finished but, unlike pause and stop,
        // does not notify playStatuListener.
        musicPlayStatusDefault.setPlayCompleted();
        tingPlayStatus.setPlaying(false);
    }

    @Override
    public void onSoundPrepared() {
        LogUtil.logd(this, TAG, "喜马拉雅播放器准备完成");
    }

    @Override
    public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
        LogUtil.logd(this, TAG, "喜马拉雅切歌");
        // The player shows the track the list moved to (next, previous, end of a track).
        if (curModel instanceof Track && MusicOptionDefault.getInstance(MusicApplication.getInstance()).getFlag() == 7) {
            ximalayaOption.updataPlayInfo(XimalayaOption.trackToNetMusic((Track) curModel));
        }
        if (playStatuListener != null) {
            // Only the new model is forwarded; lastModel is ignored.
            playStatuListener.xmlyCurrPlayTrack(curModel);
        }
    }

    @Override
    public void onBufferingStart() {
        LogUtil.logd(this, TAG, "喜马拉雅开始缓冲");
    }

    @Override
    public void onBufferingStop() {
        LogUtil.logd(this, TAG, "喜马拉雅结束缓冲");
    }

    @Override
    public void onBufferProgress(int i) {
        LogUtil.logd(this, TAG, "喜马拉雅缓冲进度回调");
    }

    @Override
    public void onPlayProgress(int i, int i1) {
        //这么写避免别的组件的进度也调用
        if (MusicOptionDefault.getInstance(MusicApplication.getInstance()).getFlag() == 7 && musicPlayStatusDefault.getXmlyPlayState() && i1 != 0) {
            // i is the position and i1 the duration; a zero duration is dropped so no zero length
            // is published, and flag 7 is the value XimalayaOption.playList sets, so radio
            // progress under flag 18 is not recorded.
            musicPlayStatusDefault.setDuration(i1);
            musicPlayStatusDefault.setTime(i);
            tingPlayStatus.setProgress(i);
            tingPlayStatus.setDuration(i1);
            LogUtil.logd(this, TAG, "喜马拉雅播放进度回调   i:" + i + "    i1:" + i1);
        }
    }

    @Override
    public boolean onError(XmPlayerException e) {
        LogUtil.logd(this, TAG, "喜马拉雅播放器错误");
        musicPlayStatusDefault.setXmlyPlayState(false);
        tingPlayStatus.setPlaying(false);
        if (playStatuListener != null) {
            playStatuListener.xmlyPlayStatu(false);
        }
        e.printStackTrace();
        LogUtil.logd(this, "喜马拉雅 err", e.getMessage());
        // Error 612 gets its own message, matched by the exact text of the exception message;
        // every other error shows the generic one.
        if (e.getMessage().equals("Player Status Exception, what = 612, extra = 0")) {
            UITools.showToast(mContext, mContext.getResources().getString(R.string.xmly_play_error612));
        }else {
            UITools.showToast(mContext, mContext.getResources().getString(R.string.xmly_play_error));
        }
        return false;
    }
}
