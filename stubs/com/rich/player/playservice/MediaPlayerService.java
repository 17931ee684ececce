/*
 * Stand-in for the Migu SDK's MediaPlayerService (com.rich.player; no registry serves the SDK): the
 * foreground service that holds the player engine (a core PlaybackController set by
 * PlayMusicClient) and hands the client's calls to it. LocalBinder gives the service to bound
 * clients; the inner class a is the call surface PlayMusicClient2 uses, under the SDK's shipped
 * (obfuscated) method names.
 */
package com.rich.player.playservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.rich.czlylibary.bean.MusicInfo;
import com.rich.player.core.PlaybackController;

import java.util.LinkedList;

public class MediaPlayerService extends Service {
    private static final int NOTIFICATION_ID = 0x7269;
    private static final String CHANNEL = "rich_player";
    private final LocalBinder binder = new LocalBinder();
    private PlaybackController controller;
    private int audioStreamType = android.media.AudioManager.STREAM_MUSIC;

    public class LocalBinder extends Binder {
        public MediaPlayerService getService() {
            return MediaPlayerService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Started with startForegroundService, so it shows its notification at once. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Music", NotificationManager.IMPORTANCE_LOW));
            b = new Notification.Builder(this, CHANNEL);
        } else {
            b = new Notification.Builder(this);
        }
        startForeground(NOTIFICATION_ID, b.setSmallIcon(android.R.drawable.ic_media_play).setContentTitle("Music").build());
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (controller != null) {
            controller.release();
        }
        super.onDestroy();
    }

    public void setPlaybackController(PlaybackController controller) {
        this.controller = controller;
    }

    public int getAudioStreamType() {
        return audioStreamType;
    }

    public void play(MusicInfo music, boolean append) {
        controller.play(music, append);
    }

    public void setPlaylist(LinkedList<MusicInfo> playlist, MusicInfo firstPlay, int pos) {
        controller.setPlaylist(playlist, firstPlay, pos);
    }

    public LinkedList<MusicInfo> getPlaylist() {
        return controller.getPlaylist();
    }

    public int getPlaylistSize() {
        return controller.getPlaylistSize();
    }

    public int getCurrentIndex() {
        return controller.getCurrentIndex();
    }

    public boolean removeMusic(MusicInfo music) {
        return controller.removeMusic(music);
    }

    public void moveItem(int oldPos, int newPos) {
        controller.moveItem(oldPos, newPos);
    }

    public void pause() {
        controller.pause();
    }

    public void resume() {
        controller.resume();
    }

    public void stop() {
        controller.stop();
    }

    public void stopKeepingState() {
        controller.stopKeepingState();
    }

    public void restart() {
        controller.restart();
    }

    public void playNext(boolean byUser) {
        controller.playNext(byUser);
    }

    public void playPrevious(boolean byUser) {
        controller.playPrevious(byUser);
    }

    public void seekTo(long ms) {
        controller.seekTo(ms);
    }

    public void setVolume(float volume) {
        controller.setVolume(volume);
    }

    public void setPlayMode(int mode) {
        controller.setPlayMode(mode);
    }

    public int getPlayMode() {
        return controller.getPlayMode();
    }

    public boolean isPlaying() {
        return controller.isPlaying();
    }

    public boolean isPrepared() {
        return controller.isPrepared();
    }

    public boolean isCurrentLocal() {
        return controller.isCurrentLocal();
    }

    public long getDuration() {
        return controller.getDuration();
    }

    public long getCurrentPosition() {
        return controller.getCurrentPosition();
    }

    public void restoreState() {
        controller.restoreState();
    }

    /** PlayMusicClient2's calls, under the names it uses. */
    public class a {
        /** Plays the list from the given song, on the given audio stream. */
        public void a(LinkedList<MusicInfo> list, MusicInfo music, int streamType) {
            audioStreamType = streamType;
            setPlaylist(list, music, list == null ? -1 : list.indexOf(music));
        }

        public void d() {
            resume();
        }

        public void c() {
            pause();
        }

        public void b() {
            stop();
        }

        public void b(boolean byUser) {
            playNext(byUser);
        }

        public void a(boolean byUser) {
            playPrevious(byUser);
        }

        public void a(MusicInfo music, boolean append) {
            play(music, append);
        }

        public void a(long ms) {
            seekTo(ms);
        }

        public void a(float volume) {
            setVolume(volume);
        }

        public void b(int streamType) {
            audioStreamType = streamType;
        }

        public long f() {
            return getDuration();
        }

        public long m() {
            return getCurrentPosition();
        }

        public boolean h() {
            return isPlaying();
        }

        public boolean i() {
            return isPrepared();
        }

        public void a(int from, int to) {
            moveItem(from, to);
        }

        public int j() {
            return getPlaylistSize();
        }

        public int k() {
            return getCurrentIndex();
        }

        public LinkedList<MusicInfo> e() {
            return getPlaylist();
        }

        public void a(int mode) {
            setPlayMode(mode);
        }

        public int g() {
            return getPlayMode();
        }

        public boolean l() {
            return isCurrentLocal();
        }

        public void n() {
            stopKeepingState();
        }

        public void o() {
            restart();
        }

        public boolean a(MusicInfo music) {
            return removeMusic(music);
        }
    }
}
