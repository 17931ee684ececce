/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.SimpleExoPlayer), over android.media.MediaPlayer:
 * prepare(source) opens the source's URI (with its data source factory's user agent) asynchronously; the player
 * goes BUFFERING, then READY, and plays while playWhenReady is set; the end of the media gives ENDED and a failure
 * onPlayerError and IDLE. Listeners are called on the thread that created the player (or the main thread).
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements Player {
    private final Context context;
    private final Handler handler;
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private MediaPlayer mediaPlayer;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private boolean prepared;

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        this.handler = new Handler(looper);
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public synchronized void prepare(MediaSource mediaSource) {
        releaseMediaPlayer();
        final MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        prepared = false;
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.setOnPreparedListener(p -> {
            synchronized (SimpleExoPlayer.this) {
                if (p != mediaPlayer) {
                    return;
                }
                prepared = true;
                if (playWhenReady) {
                    p.start();
                }
            }
            setState(STATE_READY);
        });
        mp.setOnCompletionListener(p -> {
            if (p == mediaPlayer) {
                setState(STATE_ENDED);
            }
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (p == mediaPlayer) {
                fail("MediaPlayer error " + what + "/" + extra);
            }
            return true;
        });
        mp.setOnSeekCompleteListener(p -> handler.post(() -> {
            for (EventListener l : listeners) {
                l.onSeekProcessed();
            }
        }));
        setState(STATE_BUFFERING);
        try {
            Map<String, String> headers = new HashMap<>();
            if (mediaSource.getDataSourceFactory() instanceof DefaultDataSourceFactory) {
                headers.put("User-Agent", ((DefaultDataSourceFactory) mediaSource.getDataSourceFactory()).getUserAgent());
            }
            mp.setDataSource(context, mediaSource.getUri(), headers);
            mp.prepareAsync();
        } catch (Exception e) {
            fail(String.valueOf(e));
        }
    }

    private void fail(String message) {
        final ExoPlaybackException error = new ExoPlaybackException(message);
        handler.post(() -> {
            for (EventListener l : listeners) {
                l.onPlayerError(error);
            }
        });
        synchronized (this) {
            prepared = false;
        }
        setState(STATE_IDLE);
    }

    private void setState(int state) {
        final boolean changed;
        synchronized (this) {
            changed = playbackState != state;
            playbackState = state;
        }
        if (changed) {
            dispatchStateChanged();
        }
    }

    private void dispatchStateChanged() {
        final boolean when;
        final int state;
        synchronized (this) {
            when = playWhenReady;
            state = playbackState;
        }
        handler.post(() -> {
            for (EventListener l : listeners) {
                l.onPlayerStateChanged(when, state);
            }
        });
    }

    @Override
    public synchronized int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        synchronized (this) {
            if (this.playWhenReady == playWhenReady) {
                return;
            }
            this.playWhenReady = playWhenReady;
            if (mediaPlayer != null && prepared && playbackState == STATE_READY) {
                if (playWhenReady) {
                    mediaPlayer.start();
                } else if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            }
        }
        dispatchStateChanged();
    }

    @Override
    public synchronized boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public synchronized void seekTo(long positionMs) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo((int) positionMs);
        }
    }

    @Override
    public void stop() {
        stop(false);
    }

    @Override
    public void stop(boolean reset) {
        synchronized (this) {
            releaseMediaPlayer();
        }
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        synchronized (this) {
            releaseMediaPlayer();
        }
        listeners.clear();
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            MediaPlayer mp = mediaPlayer;
            mediaPlayer = null;
            prepared = false;
            try {
                mp.reset();
            } catch (IllegalStateException ignored) {
            }
            mp.release();
        }
    }

    @Override
    public synchronized long getDuration() {
        if (mediaPlayer == null || !prepared) {
            return C.TIME_UNSET;
        }
        int d = mediaPlayer.getDuration();
        return d < 0 ? C.TIME_UNSET : d;
    }

    @Override
    public synchronized long getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }
}
