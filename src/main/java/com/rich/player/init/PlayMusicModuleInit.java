/*
 * Holds process-wide playback settings (tone quality, an optional second tone quality and picture
 * size) and owns one media session that turns hardware media-button and transport-control events
 * into player actions. Callers get the single shared object from getInstance, set the context,
 * then call initMediaSession; release frees the session. Each session callback first offers the
 * event to the registered MediaButtonEventListener. When no listener is set, it acts on the
 * PlayMusicClient singleton directly. The settings are only stored and read back here.
 */
package com.rich.player.init;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import com.rich.player.receiver.MediaButtonReceiver;
import com.rich.player.sdk.MediaButtonEventListener;
import com.rich.player.sdk.PlayMusicClient;

public class PlayMusicModuleInit {
    private Context context;
    private MediaButtonEventListener buttonListener;
    private PlayMusicClient.ToneQuality toneQuality = PlayMusicClient.ToneQuality.NORMAL;
    /**
     * Stays null until setSecondToneQuality is called, and getSecondToneQuality returns it as is;
     * the other settings start at NORMAL tone quality and picture size M.
     */
    private PlayMusicClient.ToneQuality secondToneQuality = null;
    private PlayMusicClient.PicSize picSize = PlayMusicClient.PicSize.M;
    private MediaSessionCompat mediaSession;

    private PlayMusicModuleInit() {
    }

    /**
     * The JVM builds INSTANCE once, on first access through getInstance, so exactly one
     * PlayMusicModuleInit exists for the process without explicit locking.
     */
    private enum Instance {
        INSTANCE;
        private PlayMusicModuleInit playMusicModuleInit;

        Instance() {
            this.playMusicModuleInit = new PlayMusicModuleInit();
        }

        public PlayMusicModuleInit getPlayMusicModuleInit() {
            return playMusicModuleInit;
        }
    }

    public static PlayMusicModuleInit getInstance() {
        return Instance.INSTANCE.getPlayMusicModuleInit();
    }

    /**
     * Returns this so calls can be chained, as setButtonListener and setToneQuality do; setPicSize
     * and setSecondToneQuality return void and so end a chain.
     */
    public PlayMusicModuleInit setContext(Context context) {
        this.context = context;
        return this;
    }

    public PlayMusicModuleInit setButtonListener(MediaButtonEventListener l) {
        this.buttonListener = l;
        return this;
    }

    public PlayMusicModuleInit setToneQuality(PlayMusicClient.ToneQuality toneQuality) {
        this.toneQuality = toneQuality;
        return this;
    }

    /**
     * 设置图片尺寸
     *
     * @param picSize
     */
    public void setPicSize(PlayMusicClient.PicSize picSize) {
        this.picSize = picSize;
    }

    public PlayMusicClient.PicSize getPicSize() {
        return picSize;
    }

    /**
     * 设置第二音质
     *
     * @param secondToneQuality
     */
    public void setSecondToneQuality(PlayMusicClient.ToneQuality secondToneQuality) {
        this.secondToneQuality = secondToneQuality;
    }
    public PlayMusicClient.ToneQuality getToneQuality(){
        return toneQuality;
    }

    public PlayMusicClient.ToneQuality getSecondToneQuality() {
        return secondToneQuality;
    }

    /**
     * 媒体按钮
     */
    public void initMediaSession() {
        // The context is needed to build both the component name and the session, so a missing one
        // fails fast here before anything is created.
        if (context == null) {
            throw new IllegalArgumentException("Please invoke the PlayMusicModuleInit.init() Method first!");
        }
        release();
        // Points the session at MediaButtonReceiver inside this app's own package as its
        // media-button receiver.
        ComponentName componentName = new ComponentName(context.getPackageName(), MediaButtonReceiver.class.getName());
        mediaSession = new MediaSessionCompat(context, "MediaButtonListener", componentName, null);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // The action mask tells the system which transport controls this session accepts; an
        // action left out of it may not be routed to the callbacks below.
        PlaybackStateCompat.Builder playbackStateBuilder = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_SET_RATING
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackStateCompat.ACTION_PLAY_PAUSE);
        mediaSession.setPlaybackState(playbackStateBuilder.build());

        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                KeyEvent event = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                // Only key-down presses are acted on, and any other intent or key-up event returns
                // false. A pause key goes to the listener, or pauses the client if it is playing.
                // Other keys, and a pause key with no listener while nothing plays, fall through
                // to the default handling, which dispatches to onPlay, onSkipToNext and the like.
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                        if (buttonListener != null) {
                            buttonListener.onEvent(1);
                            return true;
                        } else {
                            if (PlayMusicClient.getInstance().isPlaying()) {
                                PlayMusicClient.getInstance().pause();
                                return true;
                            }
                        }
                    }
                    return super.onMediaButtonEvent(mediaButtonEvent);
                }
                return false;
            }


            @Override
            public void onCommand(String command, Bundle extras, ResultReceiver cb) {
                super.onCommand(command, extras, cb);
            }

            @Override
            public void onPlay() {
                // Acts as a toggle: with no listener it pauses when playing and plays otherwise,
                // so one play button both starts and stops playback.
                if (buttonListener != null) {
                    buttonListener.onEvent(1);
                } else {
                    if (PlayMusicClient.getInstance().isPlaying()) {
                        PlayMusicClient.getInstance().pause();
                    } else {
                        PlayMusicClient.getInstance().play();
                    }
                }
            }

            @Override
            public void onSetRating(RatingCompat rating, Bundle extras) {
                super.onSetRating(rating, extras);
            }

            @Override
            public void onStop() {
                super.onStop();
            }

            @Override
            public void onPause() {
                // Unlike the other callbacks, this one never consults the listener and does
                // nothing when nothing is playing.
                if (PlayMusicClient.getInstance().isPlaying()) {
                    PlayMusicClient.getInstance().pause();
                }
            }

            @Override
            public void onSkipToPrevious() {
                if (buttonListener != null) {
                    buttonListener.onEvent(2);
                } else {
                    // The argument true is passed unchanged to preSong here and to next below; its
                    // meaning lies in PlayMusicClient.
                    PlayMusicClient.getInstance().preSong(true);
                }
            }

            @Override
            public void onSkipToNext() {
                if (buttonListener != null) {
                    buttonListener.onEvent(3);
                } else {
                    PlayMusicClient.getInstance().next(true);
                }
            }

            @Override
            public void onSeekTo(long pos) {
                super.onSeekTo(pos);
            }
        });
        // Activating the session is what lets it start receiving media-button events; it stays
        // active until release is called.
        mediaSession.setActive(true);


    }

    public PlayMusicModuleInit init(Context context) {
        return setContext(context.getApplicationContext());
    }

    public PlayMusicModuleInit setMediaButtonEventListener(MediaButtonEventListener l) {
        return setButtonListener(l);
    }

    public void enableMediaButtonListener() {
        initMediaSession();
    }

    /** The quality the current music plays at (playback moves it down when a URL is missing). */
    public PlayMusicClient.ToneQuality getPlayMusicQuality() {
        return toneQuality;
    }

    // Names PlayMusicClient2 uses for the same calls.
    public static PlayMusicModuleInit a() {
        return getInstance();
    }

    public void a(PlayMusicClient.PicSize size) {
        setPicSize(size);
    }

    public void a(PlayMusicClient.ToneQuality quality) {
        setToneQuality(quality);
    }

    public void a(MediaButtonEventListener l) {
        setButtonListener(l);
    }

    public PlayMusicClient.PicSize f() {
        return getPicSize();
    }

    public PlayMusicClient.ToneQuality g() {
        return getToneQuality();
    }

    public PlayMusicClient.ToneQuality h() {
        return getPlayMusicQuality();
    }

    public void i() {
        enableMediaButtonListener();
    }

    public void j() {
        release();
    }

    /**
     * Does nothing when initMediaSession was never called; the reference is kept after release.
     */
    public void release() {
        if (mediaSession != null) {
            mediaSession.release();
        }
    }
}
