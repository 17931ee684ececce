/*
 * Runs stream playback on its own HandlerThread. setDataSource stops the current stream on the
 * caller's thread and posts the URL as a message. The handler built when the looper is ready then
 * prepares and starts the source through SimpleExoPlayerHelper. The isPlay flag records the last
 * play, pause, stop or start request, and each change is reported to a weakly held listener;
 * ExoPlayer events report only end of media. The thread must be started, and a listener set,
 * before URL or control calls.
 */
package com.cyratra.streamPlayer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.utils.LogUtil;

import java.lang.ref.WeakReference;

/**
 * 解析流媒体播放的类，支持解析：DASH，SmoothStreaming和HLS
 */

public class PullStreamPlayer extends HandlerThread {

    //对播放状态的接口回调
    public interface onPlayCompleteListener {
        void onSimplePlayComplete();
        void onSimplePlayState(boolean isPlay);
    }

    private static final String TAG = PullStreamPlayer.class.getName();

    //流媒体播放专业类
    private SimpleExoPlayerHelper exoPlayerHelper = null;


    protected PullStreamPlayer() {
        super(TAG);
        exoPlayerHelper = new SimpleExoPlayerHelper();
        // eventListener is already set here because field initializers run right after super(TAG),
        // so end of media is reported from the first source on.
        exoPlayerHelper.addListener(eventListener);
    }

    /**
     * 设置回调对象
     * @param onPlayCompleteListener
     */
    private WeakReference<onPlayCompleteListener> listenerWeakReference = null;
    public void setOnPlayCompleteListener(onPlayCompleteListener onPlayCompleteListener) {
        // Held weakly so the player does not keep the caller alive; once the caller is collected,
        // get() returns null and notifications are skipped. The field starts null, so this must
        // run before play, pause, onStop or any URL request.
        listenerWeakReference = new WeakReference<onPlayCompleteListener>(onPlayCompleteListener);
    }

    //定义事件常量
    private static final int REQUEST_PLAY_BY_URL = 0;

    //跨线程消息派送类
    private static Handler mHandler = null;

    //设置广播是否播放
    private boolean isPlay = false;


    @Override
    protected synchronized void onLooperPrepared() {
        LogUtil.logd(this,TAG,"onLooperPrepared");

        // Created on this thread after its looper is ready, so requestPlay runs off the caller's
        // thread; the field is static and stays null until then.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == REQUEST_PLAY_BY_URL) {
                    //在子线程里面播放
                    String url = (String) msg.obj;
                    Log.d(TAG, "handler接收的url:" + url);
                    requestPlay(url);
                }
            }
        };
        // Wakes a URL request that came before the handler existed.
        notifyAll();
    }


    private void requestPlay(String url) {
        Log.d(TAG, "播放的URL:" + url);
        // Prepares the new source first; startPlay then sets playWhenReady, so sound begins once
        // enough is buffered. A source that can't be prepared (an unreadable playlist) is a player
        // error: logged like onPlayerError, and the stream stops.
        try {
            exoPlayerHelper.queplay(url);
        } catch (IllegalStateException e) {
            LogUtil.logd(TAG, "onPlayerError " + e.getMessage());
            onStop();
            return;
        }
        //设置开始播放
        startPlay();
    }

    //开始播放
    private void startPlay() {
        //停止播放器正在播放的东西
        MusicOptionDefault.getInstance(MusicApplication.getInstance()).pause();
        isPlay = true;
        if (null != listenerWeakReference.get()) {
            listenerWeakReference.get().onSimplePlayState(true);
        }
        exoPlayerHelper.startPlayer();
    }

    //暂停播放接口
    public void pause() {
        // The flag and listener change before the helper call, which pauses only if playback was
        // on.
        isPlay = false;
        if (null != listenerWeakReference.get()) {
            listenerWeakReference.get().onSimplePlayState(false);
        }
        //禁止播放
        exoPlayerHelper.onPause();
        Log.d(TAG, "播放状态 = :" + isPlay);
    }

    //开始播放接口
    public void play() {
        // Resumes only the prepared source; after onStop the player holds none until a new URL is
        // set.
        isPlay = true;
        if (null != listenerWeakReference.get()) {
            listenerWeakReference.get().onSimplePlayState(true);
        }
        //再次播放当前资源
        exoPlayerHelper.startPlayer();
        Log.d(TAG, "播放状态 = :" + isPlay);
    }

    //跳过接口
    public void seek(long currentPos) {
        exoPlayerHelper.setSeekBarPos(currentPos);
    }

    //判断是否正在播放
    public boolean isPlaying() {
        // Reports the last request, not ExoPlayer's state, so it stays true while buffering or
        // after the stream ends.
        return isPlay;
    }

    //获取当前播放的资源一共的时长
    public long getDuration() {
        // The helper returns int milliseconds, widened back to long here.
        return exoPlayerHelper.getDuration();
    }

    //获取当前播放的所在位置
    public long getPosition() {
        return exoPlayerHelper.getCurrentPosition();
    }

    public void onStop() {
        // Unlike pause, the helper's stop resets the player and drops the prepared source.
        isPlay = false;
        if (null != listenerWeakReference.get()) {
            listenerWeakReference.get().onSimplePlayState(false);
        }
        //停止播放
        exoPlayerHelper.onStop();
    }

    /**
     * 停止当前播放，并把URL包装成Message发送到播放线程
     * @param url
     */
    public void setDataSource(String url) {
        // The stop runs on the caller's thread before the message is queued, so the old stream
        // halts at once and the new URL starts only when the handler thread takes the message.
        Log.d(TAG, "setDataSource   url = " + url);
        //先停止上一播放
        exoPlayerHelper.onStop();
        //将url变成Message
        Message message=createMessage(REQUEST_PLAY_BY_URL, url);
        //发送消息到另外一个线程之中
        mHandler.sendMessage(message);
    }

    private synchronized Message createMessage(int what, String content) {
        Log.d(TAG, "创建的消息内容：" + content);
        // A request made right after the thread starts waits until onLooperPrepared has built the
        // handler.
        while (mHandler == null) {
            try {
                wait();
            } catch (InterruptedException ignored) {
            }
        }
        // obtainMessage takes a pooled Message already targeted at mHandler, so sendMessage
        // delivers it to the player thread.
        Message msg = mHandler.obtainMessage(what);
        msg.obj = content;
        return msg;
    }




    //播放的监听
    private Player.EventListener eventListener = new Player.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            LogUtil.logd(TAG,"onTimelineChanged");
        }

        @Override
        public void onTracksChanged (
                TrackGroupArray trackGroups,
                TrackSelectionArray trackSelections)
        {
            LogUtil.logd(TAG,"onTracksChanged");
        }
        @Override
        public void onLoadingChanged(boolean isLoading) {
            LogUtil.logd(TAG,"onLoadingChanged");
        }
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            //音频播放完毕之后回调
            if (playbackState == Player.STATE_ENDED && null != listenerWeakReference.get()) {
                listenerWeakReference.get().onSimplePlayComplete();
            }
            LogUtil.logd(TAG,"onPlayerStateChanged");
        }
        @Override
        public void onRepeatModeChanged(int repeatMode) {
            LogUtil.logd(TAG,"onRepeatModeChanged");
        }
        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            LogUtil.logd(TAG,"onShuffleModeEnabledChanged");
        }
        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // Errors are only logged: the listener is not told and isPlay keeps its value.
            LogUtil.logd(TAG,"onPlayerError");
        }
        @Override
        public void onPositionDiscontinuity(int reason) {
            LogUtil.logd(TAG,"onPositionDiscontinuity");
        }
        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            LogUtil.logd(TAG,"onPlaybackParametersChanged");
        }
        @Override
        public void onSeekProcessed() {
            LogUtil.logd(TAG,"onSeekProcessed");
        }
    };

}
