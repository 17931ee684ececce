/*
 * Tracks other apps' media sessions and notifications, and copies their track and play state into
 * the OtherMusicPlayInfo and MusicPlayStatusDefault singletons. Setup runs in onCreate, and only
 * when notification-listener access is already enabled. It reads the current active sessions,
 * subscribes to later changes, and registers one shared MediaController.Callback on every
 * controller in each list but this app's own. Metadata events store the title, artist and album.
 * Playback events update the third-party play flag, can close Bluetooth playback, and push the
 * track to the main status singleton. Most updates are skipped while getXmlyPlayState() is true;
 * playback events still run when the intent flag is 20.
 */
package com.cyratra.qqMusic.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.bt.BtOperation;
import com.cyratra.qqMusic.tools.OtherMusicPlayInfo;
import com.cyratra.qqMusic.tools.Utils;

import java.util.List;

/**
 * 用于监听消息通知
 */

public class MediaControllerService extends NotificationListenerService {
    private static final String TAG = "MediaControllerService";
    /**
     * Holds the latest controller list from the session manager; registerSessionCallbacks walks
     * this field, so it must be assigned before each call.
     */
    private List<MediaController> mActiveSessions;
    /**
     * Created on first registration and then reused, so every controller shares this one instance
     * and the callback cannot tell which session raised an event.
     */
    private MediaController.Callback mSessionCallback;
    private MediaSessionManager.OnActiveSessionsChangedListener mSessionsChangedListener;

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        Log.d(TAG, "onListenerConnected: ");
    }

    /**
     * Fires for any notification, not only media ones, so the package of whichever app posted last
     * becomes the stored music package.
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        Log.d(TAG, "onNotificationPosted: " + sbn.getPackageName());
        //如果小忆没在播放
        if (!MusicPlayStatusDefault.getInstance().getXmlyPlayState())
            //就把现在在使用的音乐设置进单例
            OtherMusicPlayInfo.getInstance().setPlayMusicPackage(sbn.getPackageName());
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "MediaControllerService onCreate");
        // getActiveSessions with this component needs enabled listener access. Without it the
        // whole session setup is skipped, and nothing is tracked until the service is created
        // again.
        if (Utils.isNotificationListenerEnabled(this)) {//已经开启监听通知权限
            initMediaSessionManager();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: ");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "MediaControllerService onDestroy");
        if (mSessionsChangedListener != null) {
            ((MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE))
                    .removeOnActiveSessionsChangedListener(mSessionsChangedListener);
            mSessionsChangedListener = null;
        }
        synchronized (this) {
            unregisterSessionCallbacks();
        }
    }

    /**
     * Registers the change listener before taking the current snapshot, so sessions already active
     * at startup get callbacks as well as ones that appear later.
     */
    private void initMediaSessionManager() {
        final MediaSessionManager mediaSessionManager =
                (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        final ComponentName localComponentName =
                new ComponentName(this, MediaControllerService.class);
        mSessionsChangedListener = new MediaSessionManager.OnActiveSessionsChangedListener() {
            @Override
            public void onActiveSessionsChanged(List<MediaController> mediaControllers) {
                // The package check runs per controller, but the whole list is stored. For
                // example, the list [com.cyratra.music, X] is stored during X's iteration, and
                // registerSessionCallbacks skips this app's own session in it.
                for (MediaController mediaController : mediaControllers) {
                    String packageName = mediaController.getPackageName();
                    Log.e(TAG, "MyApplication onActiveSessionsChanged mediaController.getPackageName: " + packageName);
                    //本应用自己的播放会话不处理
                    if (!packageName.equals("com.cyratra.music")) {
                        synchronized (this) {
                            unregisterSessionCallbacks();
                            mActiveSessions = mediaControllers;
                            registerSessionCallbacks();
                        }
                    }
                }
            }
        };
        mediaSessionManager.addOnActiveSessionsChangedListener(mSessionsChangedListener, localComponentName);

        // This initial snapshot applies no package filter; registerSessionCallbacks skips this
        // app's own session.
        synchronized (this) {
            mActiveSessions =
                    mediaSessionManager
                            .getActiveSessions(localComponentName);
            registerSessionCallbacks();
        }
    }

    private void unregisterSessionCallbacks() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && mSessionCallback != null && mActiveSessions != null) {
            for (MediaController mediaController : mActiveSessions) {
                mediaController.unregisterCallback(mSessionCallback);
            }
        }
    }

    private void registerSessionCallbacks() {
        // MediaController and its callback exist only from Lollipop on; below that nothing is
        // registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (MediaController mediaController : this.mActiveSessions) {
                if ("com.cyratra.music".equals(mediaController.getPackageName())) continue;
                if (mSessionCallback == null) {
                    mSessionCallback = new MediaController.Callback() {

                        @Override
                        public void onMetadataChanged(MediaMetadata metadata) {
                            // Null metadata is ignored. Keys the player does not supply come back
                            // as null strings and are passed on unchanged.
                            if (metadata != null) {
                                String trackName = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
                                String artistName = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
                                String albumArtistName = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ARTIST);
                                String albumName = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM);
                                Log.i(TAG, "---------------------------------");
                                Log.i(TAG, "| trackName: " + trackName);
                                Log.i(TAG, "| artistName: " + artistName);
                                Log.i(TAG, "| albumArtistName: " + albumArtistName);
                                Log.i(TAG, "| albumName: " + albumName);
                                Log.i(TAG, "---------------------------------");
                                //如果小忆没在播放
                                if (!MusicPlayStatusDefault.getInstance().getXmlyPlayState()) {
                                    //就把现在在使用的音乐设置进单例
                                    OtherMusicPlayInfo.getInstance().setMusic(trackName, artistName, albumName);
                                }
                            }
                        }

                        @Override
                        public void onPlaybackStateChanged(PlaybackState state) {
                            //如果播放模式为其他
                            if (state != null && (MusicOptionDefault.getInstance(MediaControllerService.this).getIntentFlag() == 20
                                    //如果小忆没在播放、蓝牙没连接并且获取的播放状态不为空
                                    || (!MusicPlayStatusDefault.getInstance().getXmlyPlayState() && !BtOperation.getInstance().getBtIsConnect() && state != null))) {
                                //设置布尔值 是否正在播放
                                boolean isPlaying = state.getState() == PlaybackState.STATE_PLAYING;
                                //如果蓝牙已连接 且 拿到的播放状态为 true
                                if (BtOperation.getInstance().getBtIsConnect()
                                        && isPlaying) {
                                    //关闭蓝牙播放
                                    BtOperation.getInstance().closeBT();
                                }

                                //如果当前是第三方播放
                                if (MusicOptionDefault.getInstance(MediaControllerService.this).getFlag() == 20 || MusicOptionDefault.getInstance(MediaControllerService.this).getIntentFlag() == 20) {
                                    //告诉单例第三方 是否在播放播放
                                    OtherMusicPlayInfo.getInstance().setPlayState(isPlaying);
                                    //如果是true 代表正在播放且 拿到的歌曲对象不为空
                                    if (isPlaying && OtherMusicPlayInfo.getInstance().getMusic() != null)
                                        //设置主单例的 歌曲对象
                                        MusicPlayStatusDefault.getInstance().setMusic(OtherMusicPlayInfo.getInstance().getMusic());
                                    Log.e(TAG, "onPlaybackStateChanged: 符合条件，设置QQ音乐状态");
                                } else {//如果不是第三方播放 只在停止时同步为未播放
                                    // When neither flag is 20, only a stop is propagated, so a
                                    // playing state here never sets the other-app flag to true.
                                    if (!isPlaying)
                                        OtherMusicPlayInfo.getInstance().setPlayState(false);
                                }
                                Log.e(TAG, "MediaController.Callback onPlaybackStateChanged isPlaying: " + isPlaying);

                            }
                        }

                        @Override
                        public void onAudioInfoChanged(MediaController.PlaybackInfo info) {
                            super.onAudioInfoChanged(info);
                        }
                    };
                }

                //Register callback
                mediaController.registerCallback(mSessionCallback);
            }
        }
    }

}
