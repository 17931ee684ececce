/*
 * Binds once to TingPlayService and forwards playback commands to it, while passing the service's
 * callbacks on to every registered TingControlView. getTingOption builds the single instance and
 * starts an auto-create bind with the application context. Until onServiceConnected sets isConn,
 * every command is dropped without notice. Commands that begin loading first call showProgressBar
 * on all views, and every non-buffering callback calls hideProgressBar before its own view method.
 * The progress bar therefore spans from the request to the service's answer.
 */
package com.cyratra.music.ting.struct;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.gson.Gson;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class TingPlayControl implements TingPlayService.OnTingControlListener{
    private Context mContext;
    private static TingPlayControl tingOption;
    // 当前Activity与Service是否连接
    private boolean isConn;

    /**
     * Non-null only between onServiceConnected and onServiceDisconnected or relsese; every command
     * checks isConn before using it.
     */
    private TingPlayService tingPlayService;
    private TingPlayService.TingServiceBinder TingServiceBinder;
    // 多个Activity显示"加载中..."
    private List<TingControlView> list = new ArrayList<TingControlView>();
    TingServiceConnection tingConn;
    private TingPlayControl() {
    }
    private void init(){
        mContext = MusicApplication.getInstance();
        this.getIMusicService();
    }
    /**
     * init runs only on the first call, so the service is bound once per process through this
     * class.
     */
    public static TingPlayControl getTingOption() {
        if (tingOption == null) {
            tingOption = new TingPlayControl();
            tingOption.init();
        }
        return tingOption;

    }

    /**
     * The contains check keeps a view from being registered twice and so from receiving each
     * callback twice.
     */
    public void addTingControlView(TingControlView view) {
        if(!list.contains(view))
            list.add(view);
    }

    public void removeTingControlView(TingControlView view) {
        if(list.contains(view))
            list.remove(view);
    }


    // 获取Service
    private void getIMusicService() {
        // BIND_AUTO_CREATE starts the service if it is not running; the connection is kept in
        // tingConn because relsese must unbind with the same object.
        LogUtil.logd(this,"TingPlayService播放服务" + "  绑定中");
        Intent intent = new Intent(mContext, TingPlayService.class);
        tingConn = new TingServiceConnection();
        mContext.bindService(intent, tingConn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Works only after getIMusicService has stored tingConn, which init does on creation. Later
     * commands are dropped, and a second call does nothing.
     */
    public void relsese(){
        if (tingConn == null) {
            return;
        }
        if (tingPlayService != null) {
            tingPlayService.removeTingControlListener();
        }
        mContext.unbindService(tingConn);
        tingConn = null;
        isConn = false;
        TingServiceBinder = null;
        tingPlayService = null;
    }

    class TingServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires the service's onBind to return a TingServiceBinder.
            TingServiceBinder = (TingPlayService.TingServiceBinder) service;
            tingPlayService = TingServiceBinder.getService();
            isConn = true;
            // 注册事件监听
            tingPlayService.setOnTingControlListener(TingPlayControl.this);
            LogUtil.logd(this,"TingPlayService播放服务" + " 连接");

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The listener is removed before the references are cleared, so the service stops
            // calling this object once it reports disconnection.
            tingPlayService.removeTingControlListener();
            isConn = false;
            TingServiceBinder = null;
            tingPlayService = null;
            LogUtil.logd(this,"TingPlayService" + "播放服务播放服务" + " 断开");

        }
    }


    /**
     * Like every command here, this does nothing while isConn is false.
     */
    public void setPlayMode(int Mode) {
        if (isConn) {
            tingPlayService.setPlayModeSrc(Mode);
        }
    }
    /**
     * 顺序切换播放模式
     */
    public void changePlayMode() {
        if (isConn) {
            tingPlayService.changePlayMode();
        }
    }
    /**
     * 播放或暂停
     */
    public void playOrPause() {
        // The progress bar shown here is hidden when the service answers through
        // onPlayStateChanged or another non-buffering callback.
        if (isConn) {
            for (TingControlView view : list) {
                view.showProgressBar();
            }
            tingPlayService.playOrPause();
        }
    }

    public void pauseNetRadio() {
        if (isConn) {
            for (TingControlView view : list) {
                view.showProgressBar();
            }
            tingPlayService.pauseNetRadio();
        }
    }
    public void seek(int msec) {
        if (isConn) {
            for (TingControlView view : list) {
                view.showProgressBar();
            }
            tingPlayService.seek(msec);
        }
    }
    /**
     * 播放直播电台
     */
    public void playRadio(Radio curRadio) {
        if (isConn) {
            for (TingControlView view : list) {
                view.showProgressBar();
            }
            // The Gson round trip hands the service its own copy, so later changes the caller
            // makes to curRadio do not reach the radio being played.
            Gson gson = new Gson();
            String json = gson.toJson(curRadio);
            LogUtil.logd(this,"gson  playRadio radio="+ json);
            Radio radio = gson.fromJson(json, Radio.class); // 可以反序列化，但是得到的是与上面不一样的另一个对象
            tingPlayService.playRadio(radio);
        }
    }
    /**
     * 播放直播电台的节目回看列表内容
     */
    public void playSchedule(int index){
        if (isConn){
            for (TingControlView view : list){
                view.showProgressBar();
            }
            tingPlayService.playSchedule(index);
        }
    }
    public void next() {
        if (isConn) {
            for (TingControlView view : list) {
                view.showProgressBar();
            }
            tingPlayService.next();
        }
    }
    public void prev() {
        if (isConn) {
            for (TingControlView view : list) {
                view.showProgressBar();
            }
            tingPlayService.prev();
        }
    }
    /**
     * 播放下一首音频
     */
    public void playNextTrack() {
        if (isConn) {
            for (TingControlView view : list) {
                view.showProgressBar();
            }
            tingPlayService.playNextTrack();
        }
    }

    /**
     * 播放上一首音频
     */
    public void playPreTrack() {
        if (isConn) {
            for (TingControlView view : list) {
                view.showProgressBar();
            }
            tingPlayService.playPreTrack();
        }

    }
    /**
     * 播放音频列表
     *
     * @param album 专辑对象
     * @param index 开始播放的音频位置
     */
    public void playTrackList(Album album, int index) {
        if (isConn) {
            for (TingControlView view : list) {
                view.showProgressBar();
            }
            tingPlayService.playTrackList(album, index);
        }

    }

    /**
     * 播放音频列表
     *
     * @param trackList 音频列表
     * @param index     开始播放的音频位置
     */
    public void playTrackList(List<Track> trackList, int index) {
        if (isConn) {
            for (TingControlView view : list) {
                view.showProgressBar();
            }
            tingPlayService.playTrackList(trackList, index);
        }
    }
    public void play(int index) {
        if (isConn) {
            for (TingControlView view : list) {
                view.showProgressBar();
            }
            tingPlayService.play(index);
        }
    }
    /**
     * resume and pause skip showProgressBar, unlike the loading commands.
     */
    public void resume() {
        if (isConn) {
            tingPlayService.resume();
        }
    }
    public void pause() {
        if (isConn) {
            tingPlayService.pause();
        }
    }

    /**
     * The buffering callbacks are passed on without touching the progress bar; the views decide
     * how to show buffering.
     */
    @Override
    public void onBufferingStart() {
        for (TingControlView view : list) {
            view.onBufferingStart();
        }
    }

    @Override
    public void onBufferingStop() {
        for (TingControlView view : list) {
            view.onBufferingStop();
        }
    }

    /**
     * hideProgressBar runs before the view's own handler, so the handler sees the loading
     * indicator already hidden.
     */
    @Override
    public void onPlayInfoChanged() {
        for (TingControlView view : list) {
            view.hideProgressBar();
            view.onPlayInfoChanged();
        }
    }

    @Override
    public void onPlayStateChanged() {
        for (TingControlView view : list) {
            view.hideProgressBar();
            view.onPlayStateChanged();
        }
    }

    @Override
    public void onProgressChanged() {
        for (TingControlView view : list) {
            view.hideProgressBar();
            view.onProgressChanged();
        }
    }

    @Override
    public void onPlayModeChanged() {
        for (TingControlView view : list) {
            view.hideProgressBar();
            view.onPlayModeChanged();
        }
    }

    @Override
    public void onEQModeChanged() {
        for (TingControlView view : list) {
            view.hideProgressBar();
            view.onEQModeChanged();
        }
    }


    @Override
    public void onCoverChanged() {
        for (TingControlView view : list) {
            view.hideProgressBar();
            view.onCoverChanged();
        }
    }


    public void setFavorite() {
    }

    public void downLoad() {
    }

    // Activity请实现该接口
    public interface TingControlView {

        void onBufferingStart();// 开始缓冲音频

        void onBufferingStop();// 停止缓冲音频

        void onPlayStateChanged();

        void onProgressChanged();

        void onPlayInfoChanged();

        void onPlayModeChanged();

        void onEQModeChanged();

        void onCoverChanged();

        /**
         * Called by every loading command before the request reaches the service.
         */
        void showProgressBar();

        /**
         * Called at the start of every service callback except onBufferingStart and
         * onBufferingStop.
         */
        void hideProgressBar();

    }



}
