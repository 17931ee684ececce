/*
 * Stand-in for the Ximalaya open SDK's XmPlayerManager (no registry serves the SDK; the real one
 * drives a player service in the ":player" process). This one plays in the caller's process through
 * android.media.MediaPlayer: it keeps the play list, current index, play mode and state in an
 * XmPlayListControl, plays tracks (play_url_64, else play_url_32), live radios (rate64 AAC, else
 * rate24) and schedules (listen-back address, else the programme's stream), moves on at the end
 * of a sound by the play mode, and reports every event to the IXmPlayerStatusListeners added.
 */
package com.ximalaya.ting.android.opensdk.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class XmPlayerManager {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_STOPPED = 4;
    public static final int STATE_PAUSED = 5;
    public static final int STATE_COMPLETED = 6;
    public static final int STATE_ERROR = 8;

    public static final int PLAY_TYPE_TRACK = 0;
    public static final int PLAY_TYPE_RADIO = 1;
    public static final int PLAY_TYPE_SCHEDULE = 2;

    private static XmPlayerManager instance;

    private final XmPlayListControl control = new XmPlayListControl();
    private final List<IXmPlayerStatusListener> listeners = new CopyOnWriteArrayList<IXmPlayerStatusListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private int status = STATE_IDLE;
    private String curUrl;
    private PlayableModel curSound;
    private float leftVolume = 1f;
    private float rightVolume = 1f;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && status == STATE_STARTED) {
                int pos = player.getCurrentPosition();
                int dur = player.getDuration();
                for (IXmPlayerStatusListener l : listeners) {
                    l.onPlayProgress(pos, dur);
                }
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static synchronized XmPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new XmPlayerManager();
        }
        return instance;
    }

    /** Stops and frees the player; the next getInstance builds a new manager. */
    public static synchronized void release() {
        if (instance != null) {
            instance.handler.removeCallbacks(instance.progress);
            if (instance.player != null) {
                instance.player.release();
                instance.player = null;
            }
            instance = null;
        }
    }

    /** Nothing is cached: sounds are streamed from their addresses. */
    public static long getPlayCacheSize() {
        return 0;
    }

    public void clearPlayCache() {
    }

    public void init() {
        player();
    }

    public void addPlayerStatusListener(IXmPlayerStatusListener l) {
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void removePlayerStatusListener(IXmPlayerStatusListener l) {
        listeners.remove(l);
    }

    public void setPlayList(List<Track> list, int index) {
        control.setPlayList(list, index);
    }

    public void setPlayList(CommonTrackList list, int index) {
        control.setPlayList(list == null ? null : list.getTracks(), index);
    }

    public void playList(List<Track> list, int index) {
        control.setPlayList(list, index);
        play(control.getCurrentIndex());
    }

    public void playList(CommonTrackList list, int index) {
        setPlayList(list, index);
        play(control.getCurrentIndex());
    }

    public void playRadio(Radio radio) {
        control.setPlayList(radio == null ? null : Collections.singletonList(radio), 0);
        play(control.getCurrentIndex());
    }

    public void playSchedule(List<Schedule> list, int index) {
        control.setPlayList(list, index);
        play(control.getCurrentIndex());
    }

    public void resetPlayList() {
        stop();
        control.setPlayList(null, -1);
    }

    public void removeListByIndex(int index) {
        control.remove(index);
    }

    public void updateTrackInPlayList(Track track) {
        int i = control.indexOf(track);
        if (i >= 0) {
            control.set(i, track);
        }
    }

    public Track getTrack(int index) {
        PlayableModel m = control.get(index);
        return m instanceof Track ? (Track) m : null;
    }

    /** Resumes a paused sound, or plays the current one from the start. */
    public void play() {
        if (player != null && status == STATE_PAUSED) {
            player.start();
            started();
        } else {
            play(control.getCurrentIndex());
        }
    }

    public void play(int index) {
        PlayableModel m = control.get(index);
        if (m == null) {
            return;
        }
        PlayableModel last = curSound;
        control.setCurrentIndex(index);
        curSound = m;
        curUrl = urlOf(m);
        for (IXmPlayerStatusListener l : listeners) {
            l.onSoundSwitch(last, m);
        }
        MediaPlayer mp = player();
        mp.reset();
        try {
            mp.setDataSource(curUrl);
            status = STATE_PREPARING;
            for (IXmPlayerStatusListener l : listeners) {
                l.onBufferingStart();
            }
            mp.prepareAsync();
        } catch (Exception e) {
            error(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void pause() {
        if (player != null && status == STATE_STARTED) {
            player.pause();
            status = STATE_PAUSED;
            handler.removeCallbacks(progress);
            for (IXmPlayerStatusListener l : listeners) {
                l.onPlayPause();
            }
        }
    }

    public void stop() {
        if (player != null && (status == STATE_STARTED || status == STATE_PAUSED || status == STATE_PREPARED
                || status == STATE_COMPLETED)) {
            player.stop();
            status = STATE_STOPPED;
            handler.removeCallbacks(progress);
            for (IXmPlayerStatusListener l : listeners) {
                l.onPlayStop();
            }
        }
    }

    public void resetPlayer() {
        handler.removeCallbacks(progress);
        if (player != null) {
            player.reset();
        }
        status = STATE_IDLE;
    }

    public void playNext() {
        int next = control.nextIndex(true);
        if (next >= 0) {
            play(next);
        }
    }

    public void playPre() {
        int prev = control.prevIndex();
        if (prev >= 0) {
            play(prev);
        }
    }

    public boolean hasNextSound() {
        return control.nextIndex(true) >= 0;
    }

    public boolean hasPreSound() {
        return control.prevIndex() >= 0;
    }

    public void setPlayMode(XmPlayListControl.PlayMode mode) {
        control.setPlayMode(mode);
    }

    public void seekTo(int ms) {
        if (player != null && status >= STATE_PREPARED && status != STATE_ERROR) {
            player.seekTo(ms);
        }
    }

    public void seekToByPercent(float percent) {
        seekTo((int) (getDuration() * percent));
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        if (player != null) {
            player.setVolume(left, right);
        }
    }

    public boolean isPlaying() {
        return status == STATE_STARTED;
    }

    public int getPlayerStatus() {
        return status;
    }

    public int getCurrentIndex() {
        return control.getCurrentIndex();
    }

    public PlayableModel getCurrSound() {
        return curSound;
    }

    public int getCurrPlayType() {
        if (curSound instanceof Radio) {
            return PLAY_TYPE_RADIO;
        }
        return curSound instanceof Schedule ? PLAY_TYPE_SCHEDULE : PLAY_TYPE_TRACK;
    }

    public String getCurPlayUrl() {
        return curUrl;
    }

    public boolean isOnlineSource() {
        return curUrl != null && (curUrl.startsWith("http://") || curUrl.startsWith("https://"));
    }

    /** The stand-in plays no adverts. */
    public boolean isAdsActive() {
        return false;
    }

    public double getTempo() {
        return 1.0;
    }

    public int getDuration() {
        return player != null && status >= STATE_PREPARED && status != STATE_ERROR ? player.getDuration() : 0;
    }

    public int getPlayCurrPositon() {
        return player != null && status >= STATE_PREPARED && status != STATE_ERROR ? player.getCurrentPosition() : 0;
    }

    private static String urlOf(PlayableModel m) {
        if (m instanceof Track) {
            Track t = (Track) m;
            return t.getPlayUrl64() != null ? t.getPlayUrl64() : t.getPlayUrl32();
        }
        if (m instanceof Radio) {
            Radio r = (Radio) m;
            return r.getRate64AacUrl() != null ? r.getRate64AacUrl() : r.getRate24AacUrl();
        }
        Schedule s = (Schedule) m;
        if (s.getListenBackUrl() != null || s.getRelatedProgram() == null) {
            return s.getListenBackUrl();
        }
        return s.getRelatedProgram().getRate64AacUrl() != null ? s.getRelatedProgram().getRate64AacUrl()
                : s.getRelatedProgram().getRate24AacUrl();
    }

    private void started() {
        status = STATE_STARTED;
        for (IXmPlayerStatusListener l : listeners) {
            l.onPlayStart();
        }
        handler.removeCallbacks(progress);
        handler.post(progress);
    }

    private void error(int what, int extra) {
        status = STATE_ERROR;
        handler.removeCallbacks(progress);
        XmPlayerException e = new XmPlayerException(what, extra);
        for (IXmPlayerStatusListener l : new ArrayList<IXmPlayerStatusListener>(listeners)) {
            l.onError(e);
        }
    }

    private MediaPlayer player() {
        if (player != null) {
            return player;
        }
        player = new MediaPlayer();
        player.setVolume(leftVolume, rightVolume);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                status = STATE_PREPARED;
                for (IXmPlayerStatusListener l : listeners) {
                    l.onBufferingStop();
                    l.onSoundPrepared();
                }
                mp.start();
                started();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (status == STATE_ERROR) {
                    return;
                }
                status = STATE_COMPLETED;
                handler.removeCallbacks(progress);
                for (IXmPlayerStatusListener l : listeners) {
                    l.onSoundPlayComplete();
                }
                int next = control.nextIndex(false);
                if (next >= 0) {
                    play(next);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                error(what, extra);
                return true;
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                for (IXmPlayerStatusListener l : listeners) {
                    l.onBufferProgress(percent);
                }
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                for (IXmPlayerStatusListener l : listeners) {
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        l.onBufferingStart();
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        l.onBufferingStop();
                    }
                }
                return false;
            }
        });
        return player;
    }
}
