/*
 * Gives the app one facade over MediaPlayerService. init starts and binds the service. When the
 * binding arrives, the connection keeps the service, gives it a PlaybackController wrapping a
 * MusicPlayer built with the stored isListening flag, restores its state and reports success
 * through the init callback. Nearly every playback method first checks that the service is bound.
 * If it is not, the method reports INIT_SERVICE_HAS_NOT_INIT through the callback and returns -1,
 * false, null or nothing. Picture size, tone quality and media-button settings go to
 * PlayMusicModuleInit, and event listeners go to PlayEventRegistry, so those work before binding.
 */
package com.rich.player.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.rich.czlylibary.bean.MusicInfo;
import com.rich.player.core.PlaybackController;
import com.rich.player.core.SdkInitializer;
import com.rich.player.event.PlayEventRegistry;
import com.rich.player.init.PlayMusicModuleInit;
import com.rich.player.playback.MusicPlayer;
import com.rich.player.playservice.MediaPlayerService;

import java.util.LinkedList;

public class PlayMusicClient {

    /**
     * Receives INIT_SERVICE_* codes with a message. Set it with setInitCallback before init, or
     * the success report from onServiceConnected is lost while this field is still null.
     */
    private InitPlayerServiceCallback callback;

    /**
     * Status codes passed as the first argument to the init callback; the second argument is a
     * short message.
     */
    public static final String INIT_SERVICE_DISCONNECTED = "init_service_disconnected";
    public static final String INIT_SERVICE_SUCCESS = "init_service_success";
    public static final String INIT_SERVICE_HAS_NOT_INIT = "init_service_has_not_init";

    /**
     * Null until onServiceConnected and again after onServiceDisconnected; every guarded method
     * tests it to choose between delegating and reporting INIT_SERVICE_HAS_NOT_INIT.
     */
    private MediaPlayerService mediaPlayerService;
    /**
     * Set by init and read only when the service connects, so changing it after the connection
     * leaves the MusicPlayer already built untouched.
     */
    private boolean isListening = false;
    private ServiceConnection connection = new ServiceConnection() {
        // Android runs this on the main thread once the bind succeeds. restoreState runs only
        // after the playback controller is installed, and the success callback fires only after
        // both.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e(PlayMusicClient.class.getSimpleName(),"onServiceConnected");
            // The cast succeeds only for a binder of type MediaPlayerService.LocalBinder; any
            // other binder throws ClassCastException here.
            MediaPlayerService.LocalBinder localBinder = (MediaPlayerService.LocalBinder) service;
            // The controller is installed before the service is published: the play-time threads
            // read mediaPlayerService from their own threads.
            MediaPlayerService boundService = localBinder.getService();
            boundService.setPlaybackController(new PlaybackController(new MusicPlayer(boundService.getApplicationContext(),isListening)));
            mediaPlayerService = boundService;
            mediaPlayerService.restoreState();
            if (callback != null){
                callback.callback(INIT_SERVICE_SUCCESS,"success");
            }

        }

        // Clears the service so later calls take the not-initialised path, tells the callback,
        // then runs the same module release that releasePlayListener performs.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e(PlayMusicClient.class.getSimpleName(),"onServiceDisconnected");
            mediaPlayerService = null;
            if (callback != null){
                callback.callback(INIT_SERVICE_DISCONNECTED,"disconnected");
            }
            PlayMusicModuleInit.getInstance().release();
        }
    };

    /**
     * Returns the single client held by the Instance enum; the receiver and every caller share
     * this one object and its bound service.
     */
    public static PlayMusicClient getInstance() {
        return Instance.INSTANCE.getInstance();
    }

    public void clearAllRegisterPlayEventListener() {
        PlayEventRegistry.getInstance().clearAllListeners();
    }

    public PicSize getCurPicSize() {
        return PlayMusicModuleInit.getInstance().getPicSize();
    }

    public ToneQuality getCurPlayMusicQuality() {
        return PlayMusicModuleInit.getInstance().getPlayMusicQuality();
    }

    /**
     * Returns -1 when the service is not bound, so callers must treat a negative value as
     * unavailable rather than as a time.
     */
    public long getCurPlayingTime() {
        if (mediaPlayerService == null){
            if (callback != null){
                callback.callback(INIT_SERVICE_HAS_NOT_INIT,"请先初始化SDK");
            }
            return -1;
        }
        return mediaPlayerService.getCurrentPosition();
    }

    public long getDuration() {
        if (mediaPlayerService == null){
            if (callback != null){
                callback.callback(INIT_SERVICE_HAS_NOT_INIT,"请先初始化SDK");
            }
            return -1;
        }
        return mediaPlayerService.getDuration();
    }

    /**
     * As with the other int getters, -1 means not bound; otherwise it is the service's current
     * index into the playlist.
     */
    public int getPlayPos() {
        if (mediaPlayerService == null){
            if (callback != null){
                callback.callback(INIT_SERVICE_HAS_NOT_INIT,"请先初始化SDK");
            }
            return -1;
        }
        return mediaPlayerService.getCurrentIndex();
    }


    public int getPlaySize() {
        if (mediaPlayerService == null){
            if (callback != null){
                callback.callback(INIT_SERVICE_HAS_NOT_INIT,"请先初始化SDK");
            }
            return -1;
        }
        return mediaPlayerService.getPlaylistSize();
    }


    /**
     * Returns null, not an empty list, when the service is not bound.
     */
    public LinkedList<MusicInfo> getPlayingMusic() {
        if (mediaPlayerService == null){
            if (callback != null){
                callback.callback(INIT_SERVICE_HAS_NOT_INIT,"请先初始化SDK");
            }
            return null;
        }
        return mediaPlayerService.getPlaylist();
    }

    public int getRepeatMode() {
        if (mediaPlayerService == null){
            if (callback != null){
                callback.callback(INIT_SERVICE_HAS_NOT_INIT,"请先初始化SDK");
            }
            return -1;
        }
        return  mediaPlayerService.getPlayMode();
    }

    public ToneQuality getToneQuality() {
        return PlayMusicModuleInit.getInstance().getToneQuality();
    }

    /**
     * The returned client cannot play yet, because binding finishes asynchronously, and on API 26
     * and above it does not even begin for 200 ms. Wait for INIT_SERVICE_SUCCESS before calling
     * the guarded methods.
     */
    public PlayMusicClient init(Context context,boolean isListeing) {
        this.isListening = isListeing;
        PlayMusicModuleInit.getInstance().init(context);
        SdkInitializer.init();

        // From Android O, the service is started with startForegroundService, naming its class by
        // string. Binding follows after a 200 ms delay posted on the main looper. Older versions
        // only bind with BIND_AUTO_CREATE, which creates the service if it is not running.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            Intent service = new Intent();
            service.setComponent(new ComponentName(context, "com.rich.player.playservice.MediaPlayerService"));
            context.startForegroundService(service);
            new Handler(context.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e(PlayMusicClient.class.getSimpleName(),"开始bindService");
                    Intent service = new Intent();
                    service.setComponent(new ComponentName(context, "com.rich.player.playservice.MediaPlayerService"));
                    // setPackage limits the bind intent to the calling app's own package.
                    service.setPackage(context.getPackageName());
                    context.getApplicationContext().bindService(service,connection, Context.BIND_AUTO_CREATE);
                }
            },200);
        }else{
            Intent service = new Intent(context.getApplicationContext(), MediaPlayerService.class);
            context.getApplicationContext().bindService(service,connection, Context.BIND_AUTO_CREATE);
        }


        return this;
    }

    public boolean isMusicLocal() {
        if (mediaPlayerService == null){
            if (callback != null){
                callback.callback(INIT_SERVICE_HAS_NOT_INIT,"请先初始化SDK");
            }
            return false;
        }
        return mediaPlayerService.isCurrentLocal();
    }

    public boolean isPlaying() {
        if (mediaPlayerService == null){
            if (callback != null){
                callback.callback(INIT_SERVICE_HAS_NOT_INIT,"请先初始化SDK");
            }
            return false;
        }
        return mediaPlayerService.isPlaying();
    }

    /**
     * Returns the service's isPrepared result, and false when not bound.
     */
    public boolean isPreparing() {
        if (mediaPlayerService == null){
            if (callback != null){
                callback.callback(INIT_SERVICE_HAS_NOT_INIT,"请先初始化SDK");
            }
            return false;
        }
        return mediaPlayerService.isPrepared();
    }

    /**
     * requestByUser is passed unchanged to playNext; the media-button receiver always passes true.
     */
    public void next(boolean requestByUser) {
        if (mediaPlayerService == null){
            if (callback != null){
                callback.callback(INIT_SERVICE_HAS_NOT_INIT,"请先初始化SDK");
            }
            return;
        }
        mediaPlayerService.playNext(requestByUser);
    }

    public void pause() {
        if (mediaPlayerService == null){
            if (callback != null){
                callback.callback(INIT_SERVICE_HAS_NOT_INIT,"请先初始化SDK");
            }
            return;
        }
        mediaPlayerService.pause();
    }

    /**
     * The no-argument play calls the service's resume rather than starting a new item.
     */
    public void play() {
        if (mediaPlayerService == null){
            if (callback != null){
                callback.callback(INIT_SERVICE_HAS_NOT_INIT,"请先初始化SDK");
            }
            return;
        }
        mediaPlayerService.resume();
    }

    /**
     * Forwards a single item and the startPlay flag unchanged to the service's play.
     */
    public void play(MusicInfo musicInfo,boolean startPlay) {
        if (mediaPlayerService == null){
            if (callback != null){
                callback.callback(INIT_SERVICE_HAS_NOT_INIT,"请先初始化SDK");
            }
            return;
        }
        mediaPlayerService.play(musicInfo,startPlay);
    }

    /**
     * Forwards the list, the item and the start position unchanged to the service's setPlaylist.
     */
    public void play(LinkedList<MusicInfo> musicInfos,MusicInfo musicInfo,int startPos) {
        if (mediaPlayerService == null){
            if (callback != null){
                callback.callback(INIT_SERVICE_HAS_NOT_INIT,"请先初始化SDK");
            }
            return;
        }
        mediaPlayerService.setPlaylist(musicInfos,musicInfo,startPos);
    }

    public void preSong(boolean requestByUser) {
        if (mediaPlayerService == null){
            if (callback != null){
                callback.callback(INIT_SERVICE_HAS_NOT_INIT,"请先初始化SDK");
            }
            return;
        }
        mediaPlayerService.playPrevious(requestByUser);
    }

    /**
     * Forwards fromPos and toPos to the service's moveItem without checking them here.
     */
    public void reSetPlayList(int fromPos,int toPos) {
        if (mediaPlayerService == null){
            if (callback != null){
                callback.callback(INIT_SERVICE_HAS_NOT_INIT,"请先初始化SDK");
            }
            return;
        }
        mediaPlayerService.moveItem(fromPos,toPos);
    }

    public void registerPlayEventListener(IPlayEventListener eventListener) {
        PlayEventRegistry.getInstance().register(eventListener);
    }

    /**
     * Calls the same module release that onServiceDisconnected runs. It neither unbinds the
     * service nor clears mediaPlayerService.
     */
    public void releasePlayListener() {
        PlayMusicModuleInit.getInstance().release();
    }

    /**
     * Returns false both when the service is not bound and when the service's removeMusic returns
     * false.
     */
    public boolean removeMusic(MusicInfo musicInfo) {
        if (mediaPlayerService == null){
            if (callback != null){
                callback.callback(INIT_SERVICE_HAS_NOT_INIT,"请先初始化SDK");
            }
            return false;
        }
        return mediaPlayerService.removeMusic(musicInfo);
    }

    /**
     * Calls the service's restart, whereas play() calls resume.
     */
    public void resumePlayMusic() {
        if (mediaPlayerService == null){
            if (callback != null){
                callback.callback(INIT_SERVICE_HAS_NOT_INIT,"请先初始化SDK");
            }
            return;
        }
        mediaPlayerService.restart();
    }

    /**
     * time is forwarded unchanged to seekTo, with no range check here.
     */
    public void seek(long time) {
        if (mediaPlayerService == null){
            if (callback != null){
                callback.callback(INIT_SERVICE_HAS_NOT_INIT,"请先初始化SDK");
            }
            return;
        }
        mediaPlayerService.seekTo(time);
    }

    /**
     * Replaces any earlier callback. Passing null silences all status reports, since every report
     * checks for null first.
     */
    public PlayMusicClient setInitCallback(InitPlayerServiceCallback callback){
        this.callback = callback;
        return this;
    }

    public PlayMusicClient setMediaButtonEventListener(MediaButtonEventListener mediaListener) {
        PlayMusicModuleInit.getInstance().setMediaButtonEventListener(mediaListener);
        return this;
    }

    /**
     * Only enables media-button handling in PlayMusicModuleInit; the listener itself is set
     * separately with setMediaButtonEventListener.
     */
    public PlayMusicClient setMediaButtonListener() {
        PlayMusicModuleInit.getInstance().enableMediaButtonListener();
        return this;
    }

    public PlayMusicClient setPicSize(PicSize size) {
        PlayMusicModuleInit.getInstance().setPicSize(size);
        return this;
    }

    /**
     * playMode is an int forwarded to setPlayMode; getRepeatMode reads the service's play mode
     * back, or returns -1 when not bound.
     */
    public void setRepeatMode(int playMode) {
        if (mediaPlayerService == null){
            if (callback != null){
                callback.callback(INIT_SERVICE_HAS_NOT_INIT,"请先初始化SDK");
            }
            return;
        }
        mediaPlayerService.setPlayMode(playMode);
    }

    public PlayMusicClient setToneQuality(ToneQuality quality) {
        PlayMusicModuleInit.getInstance().setToneQuality(quality);
        return this;
    }

    public void setVolume(float volume) {
        if (mediaPlayerService == null){
            if (callback != null){
                callback.callback(INIT_SERVICE_HAS_NOT_INIT,"请先初始化SDK");
            }
            return;
        }
        mediaPlayerService.setVolume(volume);
    }

    /**
     * Calls the service's stop, whereas stopPlayMusic calls stopKeepingState; the media STOP key
     * uses the latter.
     */
    public void stop() {
        if (mediaPlayerService == null){
            if (callback != null){
                callback.callback(INIT_SERVICE_HAS_NOT_INIT,"请先初始化SDK");
            }
            return;
        }
        mediaPlayerService.stop();
    }

    public void stopPlayMusic() {
        if (mediaPlayerService == null){
            if (callback != null){
                callback.callback(INIT_SERVICE_HAS_NOT_INIT,"请先初始化SDK");
            }
            return;
        }
        mediaPlayerService.stopKeepingState();
    }

    public void unRegisterPlayEventListener(IPlayEventListener registerPlayEventListener) {
        PlayEventRegistry.getInstance().unregister(registerPlayEventListener);
    }

    /**
     * Enum-based singleton. The JVM creates INSTANCE, and with it the one PlayMusicClient, on
     * first use of the enum, and class initialisation makes that thread-safe.
     */
    private enum Instance{
    INSTANCE;
        private PlayMusicClient playMusicManager;

        private Instance() {
            playMusicManager = new PlayMusicClient();
        }

        public PlayMusicClient getInstance() {
            return this.playMusicManager;
        }
    }

    /**
     * Picture size choices stored through PlayMusicModuleInit; getSize returns the letter code S,
     * M or L.
     */
    public enum PicSize{
        S("S"),
        M("M"),
        L("L");
        private String size;

        PicSize(String size) {
            this.size = size;
        }

        public String getSize() {
            return size;
        }

        @Override
        public String toString() {
            return "PicSize{" +
                    "size='" + size + '\'' +
                    '}';
        }
    }

    /**
     * Quality levels numbered 0, 1 and 2. The number is visible only through toString, and the
     * constructor always overwrites the field's initial 0.
     */
    public enum ToneQuality{
        NORMAL(0),
        HQ(1),
        SQ(2);
        private int quality = 0;

        ToneQuality(int quality) {
            this.quality = quality;
        }

        @Override
        public String toString() {
            return "ToneQuality{" +
                    "quality=" + quality +
                    '}';
        }
    }

}
