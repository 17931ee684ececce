/*
 * Plays a playlist of MusicInfo tracks through one Android MediaPlayer, fetching play URLs over
 * HTTP for remote tracks before they reach the player. play() clears the stop and pause flags and
 * calls fetchAndPlay, which fills in the track's URLs and posts playInternal onto the
 * SdkInitializer queue. playInternal picks a URL by tone quality, takes audio focus and calls
 * setDataSource; the prepared callback then starts playback. The completion and error listeners
 * drive playNext, which picks the next index from playMode. The shared flags prepared, dataSet,
 * userStopped, userPaused and initialState gate every step, and the list and index are saved in
 * the "PLAYLIST" preferences.
 */
package com.rich.player.playback;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.MusicinfoResult;
import com.rich.czlylibary.bean.Result;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.czlylibary.sdk.ResultCallback;
import com.rich.gson.reflect.TypeToken;
import com.rich.player.event.PlayEventRegistry;
import com.rich.player.init.PlayMusicModuleInit;
import com.rich.player.report.DurationReporter;
import com.rich.player.sdk.PlayMusicClient;
import com.rich.player.util.JsonUtil;
import com.rich.player.util.NetworkUtil2;
import com.rich.player.util.SdkInitializer;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Stack;

/**
 * Only moveItem, playPrevious, removeMusic and playNext hold the instance lock. Other methods and
 * the MediaPlayer, focus and phone callbacks read and write the same fields without it, and the
 * volatile flags make their newest values visible across threads.
 */
public class MusicPlayer implements PlaybackController<MusicInfo> {

    private Context context;
    private SharedPreferences prefs;
    private MusicInfo currentMusic;
    private final int maxPrepareTimeMs = 5000;
    /**
     * Upper bound, 86,400,000 ms, on a played span that reportPlayDuration will report.
     */
    private final int maxPlayDurationMs = 24 * 60 * 60 * 1000;
    /**
     * Shared by two retry paths: the error listener gives up when it reaches 5 and setDataSource
     * gives up when it reaches 2. A successful prepare resets it to 0.
     */
    private int retryCount;
    /**
     * Set just before the prepared callback starts playback; reportPlayDuration measures the
     * played span from here.
     */
    private long playStartTime;
    /**
     * Track whose playback began at playStartTime.
     */
    private MusicInfo startedMusic;
    /**
     * Time of the last reportPlayDuration call, reported or not, used to keep reports at least 5 s
     * apart.
     */
    private long lastReportTime;
    /**
     * The one queued playInternal call. A newer fetch removes it from the queue first, so a quick
     * run of play() calls starts only the last track.
     */
    private Runnable pendingTask;
    /**
     * Counts failed setDataSource calls in playInternal so that skipping over broken tracks stops
     * after as many tries as the playlist has entries.
     */
    private int skipCount;
    /**
     * Volatile because the error handlers release this player and put a new one in its place. Code
     * must read the field again after any call that may have swapped it.
     */
    private volatile MediaPlayer mediaPlayer = new MediaPlayer();
    private volatile boolean manageAudioFocus;

    // 0 list loop, 1 single repeat, 2 shuffle, 3 play once, 4 stream
    private volatile int playMode = 0;
    /**
     * setPlaylist and restoreState replace this with another list object, and getPlaylist hands
     * out the live list, so outside changes show up here.
     */
    private LinkedList<MusicInfo> playlist = new LinkedList<>();
    /**
     * Index of the selected track. stop() sets it to -1; playNext and playPrevious recompute it
     * from currentMusic rather than trusting it.
     */
    private int playIndex = 0;
    /**
     * setDataSource pushes every index it starts, so the stack holds the order tracks were started
     * in. Shuffle mode's previous-track step reads it back.
     */
    private Stack<Integer> playHistory = new Stack<>();
    /**
     * True only after the prepared callback has started playback, and false again after stop,
     * reset, error or completion. Duration, position, seek and isPlaying all check it first.
     */
    private volatile boolean prepared = false;
    /**
     * True once a source is set, even while preparation is still running. pause() and focus loss
     * use dataSet without prepared to spot a player that is preparing and reset it.
     */
    private volatile boolean dataSet = false;
    /**
     * True until the first play() or resume(). While it is set, a finished prepare does not start
     * playback and the end of a phone call does not resume.
     */
    private volatile boolean initialState = true;
    /**
     * Set when a focus request was refused. While it is set, playInternal, resume and restart skip
     * the request and play anyway. abandonAudioFocus clears it so the next start asks again.
     */
    private boolean focusPending = false;
    /**
     * Set by stop() and stopKeepingState(). The async URL callback, playInternal and the prepared
     * callback check it, so a stop that lands while a fetch is in flight prevents the start.
     */
    private volatile boolean userStopped = false;
    private volatile boolean userPaused = false;
    /**
     * Marks that a transient focus loss paused or reset the player, so that only those pauses are
     * undone when AUDIOFOCUS_GAIN arrives.
     */
    private boolean pausedByFocus = false;
    /**
     * Returning true tells MediaPlayer the error is handled. Returning false makes it call the
     * completion listener, which here moves on to the next track.
     */
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            prepared = false;
            dataSet = false;
            switch (what) {

                // Unknown errors replace the player and replay the current track. retryCount runs
                // 0 to 4 across five replays; the sixth such error resets it and returns false, so
                // playback moves to the next track.
                case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                case Integer.MIN_VALUE:
                    Log.e("IPlayImpl", "当前尝试次数：" + retryCount);
                    mediaPlayer.release();
                    mediaPlayer = new MediaPlayer();
                    if (retryCount >= 5) {
                        retryCount = 0;
                        return false;
                    }
                    if (currentMusic != null) {
                        play(currentMusic, true);
                    }
                    retryCount++;
                    return true;
                // When the user stopped, calls that land on the stopped player fail with this
                // code. The error is absorbed by resetting the player and clearing the pause and
                // ready flags; the stop flag stays set. Otherwise the player is replaced and the
                // track is skipped.
                case -38: // operation called in an invalid state
                    if (userStopped) {
                        mediaPlayer.reset();
                        userPaused = false;
                        prepared = false;
                        return true;
                    }
                    mediaPlayer.release();
                    mediaPlayer = new MediaPlayer();
                    break;

                // The player is replaced and the error reported, but true is returned, so playback
                // does not move on by itself.
                case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                    mediaPlayer.release();
                    mediaPlayer = new MediaPlayer();

                    PlayEventRegistry.notifyError(buildReport(currentMusic != null ? currentMusic.getMusicId() : "", "MEDIA_ERROR_SERVER_DIED:service 异常退出", ""));
                    return true;

                default:
                    // With one track or single repeat, moving on would replay the same failing
                    // track, so the player is replaced and playback ends here. Otherwise the break
                    // reaches the skip path below.
                    if (playlist.size() <= 1 || playMode == 1) {
                        PlayEventRegistry.notifyError(buildReport(currentMusic != null ? currentMusic.getMusicId() : "", "当前歌曲播放异常：" + what + "," + extra + ",停止播放", ""));
                        mediaPlayer.release();
                        mediaPlayer = new MediaPlayer();
                        return true;
                    }
                    break;
            }
            // Reached for code -38 without a user stop, and for other codes when the list has
            // several tracks. Returning false triggers the completion listener and so playNext.
            PlayEventRegistry.notifyError(buildReport(currentMusic != null ? currentMusic.getMusicId() : "", "当前歌曲播放异常:" + what + "," + extra + "，自动进入下一首", ""));
            Log.e("IPlayImpl", "Music Server Error what: " + what + " extra: " + extra);
            return false;

        }
    };
    /**
     * Also runs after the error listener returns false. It clears the ready flags, reports the
     * play time and then asks for the next track as an automatic step.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            prepared = false;
            dataSet = false;
            try {
                // playIndex can be -1 after stop() or stale after the list changes, so the lookup
                // may throw; the catch keeps the move to the next track going.
                reportPlayDuration(playlist.get(playIndex));
            } catch (Exception e) {
                Log.e("reportInfo-line-833", "exception:" + e.getMessage());
            }
            if (playlist != null && playlist.size() > 0) {
                playNext(false);
            }
        }
    };
    private MediaPlayer.OnSeekCompleteListener seekListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            PlayEventRegistry.notifySeekComplete("complete");
        }
    };
    /**
     * Starts playback once a source is ready. It stays quiet before the first play() or resume(),
     * after a user stop, and while the user has paused.
     */
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            retryCount = 0;
            if (initialState) {
                return;
            }
            Log.e("stopPlay", "OnPreparedListener=" + userStopped);
            if (userStopped) {
                return;
            }
            if (userPaused) {
                return;
            }
            // reportPlayDuration still measures from the previous playStartTime, so it must run
            // before that field is reset below.
            prepared = true;
            try {
                if (startedMusic != null) {
                    reportPlayDuration(startedMusic);
                }
                startedMusic = playlist.get(playIndex);
            } catch (IndexOutOfBoundsException e) {
                Log.e("reportInfo-line-856", "exception:" + e.getMessage());
            }
            playStartTime = System.currentTimeMillis();
            mp.start();
            PlayEventRegistry.notifyPlaying();
            // Saves the index of each track as it starts, for restoreState.
            savePosition();

        }
    };
    private MediaPlayer.OnBufferingUpdateListener bufferListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            PlayEventRegistry.notifyBufferingUpdate(String.valueOf(percent));
        }
    };
    private android.media.AudioManager.OnAudioFocusChangeListener focusListener;
    private android.media.AudioManager audioManager;
    private ReportData reportData;

    /**
     * The focus listener exists only when manageAudioFocus is true, so focus requests return 0
     * otherwise. A phone-state listener is registered whenever the telephony service is present.
     */
    public MusicPlayer(Context context, boolean manageAudioFocus) {
        this.context = context;

        this.manageAudioFocus = manageAudioFocus;
        if (manageAudioFocus) {
            initAudioFocus();
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager != null) {
            telephonyManager.listen(new PhoneCallListener(context), PhoneStateListener.LISTEN_CALL_STATE);
        }
        prefs = context.getSharedPreferences("PLAYLIST", 0);
    }

    private boolean setDataSource(MediaPlayer mediaPlayer, String path) {
        try {
            Log.e("IPlayImpl", "setDataSourceImpl:" + Thread.currentThread().getName() + "--" + Thread.currentThread().getId());

            prepared = false;
            dataSet = false;
            mediaPlayer.reset();
            Log.e("IPlayImpl", "player.reset():" + Thread.currentThread().getName() + "--" + Thread.currentThread().getId());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (path.startsWith("content://")) {
                mediaPlayer.setDataSource(context, Uri.parse(path));
                dataSet = true;
                mediaPlayer.setOnPreparedListener(preparedListener);
                mediaPlayer.prepare();
                mediaPlayer.setOnCompletionListener(completionListener);
            } else {
                mediaPlayer.setDataSource(path);
                dataSet = true;
                mediaPlayer.setOnPreparedListener(preparedListener);
                mediaPlayer.setOnCompletionListener(completionListener);
                mediaPlayer.setOnSeekCompleteListener(seekListener);
                mediaPlayer.prepareAsync();
            }
            // Recorded only once a source has been accepted and preparation has begun, so the
            // history holds started indexes.
            playHistory.add(playIndex);
            PlayEventRegistry.notifyPreparing();
        } catch (IOException e) {
            PlayEventRegistry.notifyError(buildReport(currentMusic != null ? currentMusic.getMusicId() : "", "the file path is not exists", ""));
            return false;
        } catch (IllegalArgumentException e) {
            PlayEventRegistry.notifyError(buildReport(currentMusic != null ? currentMusic.getMusicId() : "", "cookies are provided and the installed handler is not a CookieManager", ""));
            return false;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            if (retryCount >= 2) {
                PlayEventRegistry.notifyError(buildReport(currentMusic != null ? currentMusic.getMusicId() : "", "IllegalStateException:" + e.getMessage(), ""));
                retryCount = 0;
                return false;
            }
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            this.mediaPlayer = new MediaPlayer();
            retryCount++;
            return setDataSource(this.mediaPlayer, path);
        }
        mediaPlayer.setOnErrorListener(errorListener);
        // Buffering updates are registered only for http and https paths.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            mediaPlayer.setOnBufferingUpdateListener(bufferListener);
        }
        return true;
    }

    /**
     * Local tracks are never reported. A report needs more than 5 s since the last call and a
     * played span between 5 s and 24 h. Example: start 100000, now 112000, last call 90000 gives a
     * 12000 ms span and a 22000 ms gap, so the report is sent. lastReportTime moves forward either
     * way.
     */
    private void reportPlayDuration(MusicInfo music) {
        if (music.isLocal()) return;

        long currentTime = System.currentTimeMillis();
        long playerTime = currentTime - playStartTime;
        if (currentTime - lastReportTime > 5 * 1000
                && playerTime > 5 * 1000
                && playerTime < maxPlayDurationMs) {
            DurationReporter.reportDuration(music.getMusicId(), "", "", playStartTime, currentTime);
        }
        lastReportTime = currentTime;
    }

    /**
     * Remote tracks ask HttpClientManager for their details by id at the configured picture size;
     * local tracks skip the request. Both paths end with playInternal on the SdkInitializer queue,
     * replacing any call still waiting there.
     */
    private void fetchAndPlay(final MusicInfo music2, final boolean append) {
        if (!music2.isLocal()) {
            HttpClientManager.findMusicInfoByid(music2.getMusicId(), PlayMusicModuleInit.getInstance().getPicSize().getSize(),
                    new ResultCallback() {

                @Override
                public void onSuccess(Result musicInfoResult) {
                    handleMusicInfo((MusicinfoResult) musicInfoResult);
                }

                @Override
                public void onFailed(String code, String failedInfo) {
                    // The third argument of buildReport marks the failure kind: "3" here, "1" for
                    // an empty listen URL and "2" for a missing result.
                    PlayEventRegistry.notifyError(buildReport(currentMusic != null ? currentMusic.getMusicId() : "", "get play url failed! code:" + code
                            + ";failedInfo:" + failedInfo, "3"));
                }

                @Override
                public void onStart() {
                    Log.e("stopPlay", "onStart=" + userStopped);


                }

                @Override
                public void onFinish() {

                }

                public void handleMusicInfo(MusicinfoResult musicInfoResult) {
                    try {
                        Log.e("stopPlay", "onSuccess=" + userStopped);
                        Log.e("stopPlay", "picsize=" + PlayMusicModuleInit.getInstance().getPicSize().getSize());
                        // The request may come back after the user stopped or paused, so those
                        // flags are checked here before anything is queued.
                        if (userStopped) {
                            return;
                        }
                        if (userPaused) {
                            return;
                        }
                        // A null getMusicInfo() throws here and is reported by the
                        // NullPointerException catch below.
                        if (TextUtils.isEmpty(musicInfoResult.getMusicInfo().getListenUrl())) {
                            PlayEventRegistry.notifyError(buildReport(currentMusic != null ? currentMusic.getMusicId() : "", "get play url failed,missing permissions;", "1"));
                            return;
                        }
                        MusicInfo info = musicInfoResult.getMusicInfo();
                        // The fetched fields are copied onto the caller's own object, so the same
                        // instance in the playlist carries its URLs for later plays and for
                        // equals-based lookups.
                        music2.setListenUrl(info.getListenUrl());
                        music2.setIsCollection(info.getIsCollection());
                        music2.setBmp(info.getBmp());
                        music2.setHqListenUrl(info.getHqListenUrl());
                        music2.setIsCpAuth(info.getIsCpAuth());
                        music2.setLanguage(info.getLanguage());
                        music2.setLength(info.getLength());
                        music2.setLrcUrl(info.getLrcUrl());
                        music2.setLyricAuthorName(info.getLyricAuthorName());
                        music2.setPicUrl(info.getPicUrl());
                        music2.setSongAuthorName(info.getSongAuthorName());
                        music2.setSqListenUrl(info.getSqListenUrl());
                        music2.setMusicName(info.getMusicName());

                        // Drops a playInternal still waiting from an earlier fetch, so it cannot
                        // start after this one.
                        if (pendingTask != null) {
                            SdkInitializer.getInstance().removeTask(pendingTask);
                        }
                        pendingTask = new Runnable() {
                            @Override
                            public void run() {
                                playInternal(music2, append);
                            }
                        };
                        // With a network connection the start is delayed by 800 ms; without one it
                        // is posted at once.
                        if (NetworkUtil2.isNetworkAvailable()) {
                            SdkInitializer.getInstance().postDelayed(pendingTask, 800L);
                        } else {
                            SdkInitializer.getInstance().post(pendingTask);
                        }

                        Log.e("IPlayImpl", "checkMusicListenUrl" + Thread.currentThread().getName() + "--" + Thread.currentThread().getId());
                    } catch (NullPointerException e) {
                        PlayEventRegistry.notifyError(buildReport(currentMusic != null ? currentMusic.getMusicId() : "", "get play url failed,use copyrightid get the play url;", "2"));
                    }
                }
            });
        } else {
            if (pendingTask != null) SdkInitializer.getInstance().removeTask(pendingTask);
            pendingTask = new Runnable() {
                @Override
                public void run() {
                    playInternal(music2, append);
                }
            };
            SdkInitializer.getInstance().post(pendingTask);
        }
    }

    /**
     * With append, the track is found by equals or added at the end, and then selected. Without
     * it, the playlist is replaced by this single track. Either way the chosen URL goes to
     * setDataSource only after the focus, stop and pause checks pass.
     */
    private void playInternal(final MusicInfo music2, boolean append) {
        if (append) {
            int index = playlist.indexOf(music2);
            if (index == -1) {
                playlist.add(music2);
                index = playlist.size() - 1;
            }
            playIndex = index;
        } else {
            playlist.clear();
            playlist.add(music2);
            playIndex = 0;
        }

        currentMusic = music2;

        // 获取歌曲列表中的url地址
        String playUrl = "";
        // A local path always wins over the stream URLs, whatever the tone quality setting.
        if (!TextUtils.isEmpty(music2.getLocalPath())) {
            playUrl = currentMusic.getLocalPath();
        } else {
            PlayMusicClient.ToneQuality mQuality = PlayMusicModuleInit.getInstance().getToneQuality();
            // SQ falls through to HQ and HQ falls through to NORMAL when the URL for that quality
            // is empty. The stored quality is set to the one actually used, so a SQ setting on a
            // track with only a normal URL leaves later tracks starting from NORMAL.
            switch (mQuality) {
                case SQ:
                    if (!TextUtils.isEmpty(currentMusic.getSqListenUrl())) {
                        playUrl = currentMusic.getSqListenUrl();
                        PlayMusicModuleInit.getInstance().setToneQuality(PlayMusicClient.ToneQuality.SQ);
                        break;
                    }
                    // no SQ url: try HQ next

                case HQ:
                    if (!TextUtils.isEmpty(currentMusic.getHqListenUrl())) {
                        playUrl = currentMusic.getHqListenUrl();
                        PlayMusicModuleInit.getInstance().setToneQuality(PlayMusicClient.ToneQuality.HQ);
                        break;
                    }
                    // no HQ url: fall back to normal quality

                case NORMAL:
                    playUrl = currentMusic.getListenUrl();
                    PlayMusicModuleInit.getInstance().setToneQuality(PlayMusicClient.ToneQuality.NORMAL);
                    break;

                default:
                    break;
            }
            // Happens when NORMAL was reached with an empty listen URL, or the quality matched
            // none of the cases.
            if (TextUtils.isEmpty(playUrl)) {
                PlayEventRegistry.notifyError(buildReport(currentMusic.getMusicId(), mQuality.toString(), "urlEmpty"));
                return;
            }
        }

        // A refused request sets focusPending and returns without playing. On the next call the
        // block is skipped and playback goes ahead without focus.
        if (manageAudioFocus && !focusPending) {
            focusPending = requestAudioFocus() != AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            if (focusPending) {
                return;
            }
        }
        if (userStopped) {
            return;
        }
        if (userPaused) {
            return;
        }

        // A failed load skips forward with playNext. With 3 tracks, up to 3 skips are made; the
        // fourth failure resets the counter and reports that the source can't be played.
        if (!setDataSource(mediaPlayer, playUrl)) {
            // on failure, move on through the playlist until every entry has been tried
            if (skipCount < playlist.size()) {
                skipCount++;
                playNext(false);
            } else {
                skipCount = 0;
                PlayEventRegistry.notifyError(buildReport(currentMusic != null ? currentMusic.getMusicId() : "", "play err , please check media source", ""));
            }
        }
    }

    /**
     * Builds the focus listener that setDataSource-driven playback relies on when manageAudioFocus
     * is set. Transient focus changes pause without setting userPaused, so AUDIOFOCUS_GAIN can
     * resume them. A permanent loss goes through pause(), which stops any automatic resume.
     */
    private void initAudioFocus() {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        focusListener = new android.media.AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                Log.e("AudioFocus", "" + focusChange);
                Log.e("AudioFocus", "" + pausedByFocus);
                switch (focusChange) {
                    // These four transient cases share one body. A prepared, playing player is
                    // paused. A player that has a source but is still preparing is reset so it
                    // cannot start. Both set pausedByFocus.
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                        try {
                            if (mediaPlayer != null && prepared) {
                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.pause();
                                    PlayEventRegistry.notifyPaused();
                                    pausedByFocus = true;
                                }
                            } else if (mediaPlayer != null && !prepared && dataSet) {
                                mediaPlayer.reset();
                                prepared = false;
                                dataSet = false;
                                PlayEventRegistry.notifyPaused();
                                pausedByFocus = true;
                            }
                        } catch (Exception e) {
                            PlayEventRegistry.notifyMessage("internal player engine has not been initialized or has been released");
                        }
                        return;
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                        try {
                            if (mediaPlayer != null && prepared) {
                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.pause();
                                    PlayEventRegistry.notifyPaused();
                                    pausedByFocus = true;
                                }
                            } else if (mediaPlayer != null && !prepared && dataSet) {
                                mediaPlayer.reset();
                                prepared = false;
                                dataSet = false;
                                PlayEventRegistry.notifyPaused();
                                pausedByFocus = true;
                            }
                        } catch (Exception e) {
                            PlayEventRegistry.notifyMessage("internal player engine has not been initialized or has been released");
                        }
                        return;
                    // Abandon focus
                    case AudioManager.AUDIOFOCUS_LOSS:
                        // pause() sets userPaused, so a later AUDIOFOCUS_GAIN won't restart
                        // playback; focus is abandoned as well.
                        pause();
                        abandonAudioFocus();
                        return;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        try {
                            if (mediaPlayer != null && prepared) {
                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.pause();
                                    PlayEventRegistry.notifyPaused();
                                    pausedByFocus = true;
                                }
                            } else if (mediaPlayer != null && !prepared && dataSet) {
                                mediaPlayer.reset();
                                prepared = false;
                                dataSet = false;
                                PlayEventRegistry.notifyPaused();
                                pausedByFocus = true;
                            }
                        } catch (Exception e) {
                            PlayEventRegistry.notifyMessage("internal player engine has not been initialized or has been released");
                        }
                        return;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        try {
                            if (mediaPlayer != null && prepared) {
                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.pause();
                                    PlayEventRegistry.notifyPaused();
                                    pausedByFocus = true;
                                }
                            } else if (mediaPlayer != null && !prepared && dataSet) {
                                mediaPlayer.reset();
                                prepared = false;
                                dataSet = false;
                                PlayEventRegistry.notifyPaused();
                                pausedByFocus = true;
                            }
                        } catch (Exception e) {
                            PlayEventRegistry.notifyMessage("internal player engine has not been initialized or has been released");
                        }
                        return;
                    // Resume
                    case AudioManager.AUDIOFOCUS_GAIN:
                        // Only a pause caused by focus loss is undone. If the loss reset a player
                        // that was still preparing, prepared is false and nothing resumes, but the
                        // marker is still cleared.
                        if (pausedByFocus) {
                            if (!userStopped && prepared && !userPaused) {
                                resume();
                            }
                            pausedByFocus = false;
                        }
                        return;
                }
            }
        };
    }

    private void abandonAudioFocus() {
        // Cleared so the next playInternal, resume or restart asks for focus again.
        focusPending = false;
        if (audioManager != null && focusListener != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    private int requestAudioFocus() {
        if (audioManager != null && focusListener != null) {
            return audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        } else {
            // 0 is AUDIOFOCUS_REQUEST_FAILED, so with no manager or listener, as after release(),
            // a focus-managed start counts as refused the first time.
            return 0;
        }
    }

    private void savePosition() {
        // Saved under "pos", the key restoreState reads back.
        this.prefs.edit().putInt("pos", playIndex).apply();
    }

    /**
     * One ReportData instance is reused and overwritten by each call. The JSON string is built at
     * once, so earlier returned strings keep their values.
     */
    public String buildReport(String musicid, String message, Object extra) {
        if (reportData == null) {
            reportData = new ReportData();
        }
        reportData.setMessage(message);
        reportData.setMusicId(musicid);
        reportData.setExtra(extra);
        return JsonUtil.toJson(reportData, ReportData.class);
    }

    /**
     * Stops playback and clears the playlist.
     *
     * @see #stopKeepingState()
     */
    @Override
    public void stop() {
        // userStopped is set first so that in-flight URL callbacks and prepare callbacks give up.
        // The player is stopped and reset only when prepared. The playlist is always cleared,
        // playIndex set to -1 and the empty list saved.
        try {
            userStopped = true; //* stop先于获取音乐url前被调用，回调中增加stop状态判断是否准备继续；
            if (mediaPlayer != null && prepared) {

                mediaPlayer.stop();
                mediaPlayer.reset(); //* stop 后不可进入prepared, stop/reset return to uninitailized state
                prepared = false;
                dataSet = false;
            }
            this.playlist.clear();
            currentMusic = null;
            playIndex = -1;
            savePlaylist();
        } catch (IllegalStateException e) {
            PlayEventRegistry.notifyMessage("internal player engine has not been initialized");
        }
    }

    @Override
    public void setVolume(float volume) {
        // Applied only while playing; a volume set before playback starts is dropped.
        if (isPlaying()) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void setPlayMode(int mode) {
        this.playMode = mode;
    }

    @Override
    public synchronized void moveItem(int oldPos, int newPos) {
        // Positions are indexes in the list before the move. Moving to 0 puts the item first, and
        // moving to size or beyond puts it last. playIndex is recomputed from currentMusic after
        // every change.
        if (oldPos < 0 || newPos < 0 || oldPos == newPos) {
            PlayEventRegistry.notifyMoveResult("error,oldPos < 0 || newPos < 0 || oldPos == newPos");
            return;
        }
        int size = playlist.size();
        // oldPos equal to size passes this check. The remove below then throws, and the catch
        // reports that as an "err," result.
        if (oldPos > size) {
            PlayEventRegistry.notifyMoveResult("error,oldPos越界");
            return;
        }
        try {

            if (newPos == 0) {
                MusicInfo music = playlist.remove(oldPos);
                playlist.addFirst(music);
                if (currentMusic != null) {
                    playIndex = playlist.indexOf(currentMusic);
                }
                PlayEventRegistry.notifyMoveResult("suc");
                return;
            }
            if (newPos >= size) {
                MusicInfo music = playlist.remove(oldPos);
                playlist.addLast(music);
                if (currentMusic != null) {
                    playIndex = playlist.indexOf(currentMusic);
                }
                PlayEventRegistry.notifyMoveResult("suc");
                return;
            }

            // After removal, items past oldPos shift down by one, so a move forward inserts at
            // newPos - 1. Example: [A,B,C,D] moving 0 to 2 leaves [B,C,D], then inserts at 1 to
            // give [B,A,C,D], so A lands just before C.
            MusicInfo music = playlist.remove(oldPos);
            if (oldPos < newPos) {
                playlist.add(newPos - 1, music);
            } else {
                playlist.add(newPos, music);
            }
            if (currentMusic != null) {
                playIndex = playlist.indexOf(currentMusic);
            }
            PlayEventRegistry.notifyMoveResult("suc");
        } catch (Exception e) {
            PlayEventRegistry.notifyMoveResult("err," + e.getMessage());
        }


    }

    @Override
    public void seekTo(long mesc) {

        // Ignored until prepared. From API 26 the seek lands on the sync frame at or before the
        // time; older versions cast to int.
        if (mediaPlayer != null && prepared) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mediaPlayer.seekTo(mesc, MediaPlayer.SEEK_PREVIOUS_SYNC);
            } else {
                mediaPlayer.seekTo((int) mesc);
            }
        }
    }

    /**
     * Clears the stop and pause flags and ends initialState, so the prepared callback will start
     * playback. A null track only sends the no-music event. append is passed on to playInternal.
     */
    @Override
    public void play(MusicInfo music, final boolean append) {
        userStopped = false;
        userPaused = false;
        if (initialState) {
            initialState = false;
        }
        if (music == null) {
            PlayEventRegistry.notifyNoMusic();
            return;
        }
        currentMusic = music;

        // 请求歌曲的url地址
        fetchAndPlay(music, append);

    }

    @Override
    public void setPlaylist(LinkedList<MusicInfo> playlist, MusicInfo firstPlay, int pos) {
        // pos must index the given list, and that entry must equal firstPlay. The list object
        // itself becomes the playlist, and the history is cleared because its indexes refer to the
        // old list.
        if (playlist == null || playlist.size() == 0 || playlist.size() <= pos || pos < 0 || firstPlay == null) {
            PlayEventRegistry.notifyNoMusic();
            return;
        }

        if (!firstPlay.equals(playlist.get(pos))) {
            PlayEventRegistry.notifyMessage("music和pos对应位置的music不一致");
            return;
        }

        playHistory.clear();
        this.playlist = playlist;
        this.currentMusic = firstPlay;

        this.playIndex = pos;

        // play() with append finds the track by indexOf, so an equal item earlier in the list
        // would be selected instead of pos. The list is saved right away, before the URL fetch
        // finishes.
        play(firstPlay, true);

        savePlaylist();
    }

    @Override
    public synchronized void playPrevious(boolean byUser) {
        if (playlist.size() == 0) {
            return;
        }
        // In play-once mode only the user can go back past the first track. Stream mode hands the
        // step to a listener with direction 1 and changes nothing here.
        if (playMode == 3 && playIndex == 0 && !byUser) {
            return;
        }
        if (playMode == 4) {
            PlayEventRegistry.notifyStreamSwitch(1);
            return;
        }
        if (playlist.size() == 1) {
            // if only one music, no matter what play mode is, we continue this single music
            playIndex = 0;
            play(playlist.get(playIndex), true);
            return;
        }
        switch (playMode) {
            case 1:
                // single repeat only moves on when the user asks for it
                if (byUser) {
                    if (currentMusic == null) {
                        playIndex = 0;

                    } else {
                        int index = playlist.indexOf(currentMusic);
                        if (index == -1) {
                            playIndex = 0;

                        } else if (index == 0) {
                            playIndex = playlist.size() - 1;
                        } else {
                            playIndex = index - 1;
                        }
                    }
                }
                break;
            case 2:
                // recursive the playhistory song list,if no recursive value ,return a random value

                try {
                    // The top of the history is the current track, so it is popped first and the
                    // entry below is played. Example: history [2,5,1] with track 1 playing plays
                    // index 5, and setDataSource pushes 5 again. An empty stack throws and the
                    // catch picks a random index instead.
                    playHistory.pop();
                    playIndex = playHistory.pop();

                    if (playIndex >= playlist.size()) {
                        // Math.round(random * (n - 1)) gives 0 to n - 1; for n = 4 the end values
                        // 0 and 3 are half as likely as 1 and 2.
                        playIndex = (int) Math.round(Math.random() * (playlist.size() - 1));

                    }
                } catch (Exception e) {
                    playIndex = (int) Math.round(Math.random() * (playlist.size() - 1));
                }
                break;
            case 0:
            case 3:
                if (currentMusic == null) {
                    playIndex = 0;
                } else {
                    int index = playlist.indexOf(currentMusic);
                    if (index == -1) {
                        playIndex = 0;
                    } else if (index == 0) {
                        playIndex = playlist.size() - 1;
                    } else {
                        playIndex = index - 1;
                    }
                }
                break;
        }
        // playIndex may not index the current list, for example when the list was replaced; the
        // catch falls back to the first track.
        try {
            play(playlist.get(playIndex), true);
        } catch (IndexOutOfBoundsException e) {
            play(playlist.get(0), true);
        }
    }

    @Override
    public synchronized boolean removeMusic(MusicInfo music) {
        if (music == null) {
            return false;
        }
        if (playlist.size() == 0) {
            return false;
        }
        if (playlist.size() == 1) {
            if (playlist.contains(music)) {
                stop();
                PlayEventRegistry.notifyMessage("stopMediaPlayer");
                return true;
            }
            return false;
        }
        int index = playlist.indexOf(music);
        if (index >= 0) {
            // Removes the first history entry equal to this index; entries for later positions
            // keep their old numbers.
            playHistory.removeElement(index);
        }
        if (music.equals(currentMusic)) {
            if (prepared) {
                mediaPlayer.stop();
                PlayEventRegistry.notifyMessage("stopMediaPlayer");
            } else if (dataSet) {
                mediaPlayer.reset();
            }
            currentMusic = null;
            playIndex = 0;
            prepared = false;
            dataSet = false;
            PlayEventRegistry.notifyNoMusic();
            return playlist.remove(music);
        } else {
            if (index >= 0 && index < playIndex) {
                playIndex--;
            }
            return playlist.remove(music);
        }
    }

    @Override
    public void pause() {
        // userPaused is set even when nothing is playing, so async callbacks still in flight will
        // not start playback. A player that is prepared but not playing returns without an event.
        // A player still preparing is reset.
        userPaused = true;
        try {
            if (mediaPlayer != null && prepared) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    return;
                }
            } else if (mediaPlayer != null && !prepared && dataSet) {
                mediaPlayer.reset();
                prepared = false;
                dataSet = false;
            } else {
                return;
            }
            PlayEventRegistry.notifyPaused();
        } catch (Exception e) {
            PlayEventRegistry.notifyMessage("internal player engine has not been initialized or has been released");
        }
    }

    @Override
    public synchronized void playNext(boolean byUser) {
        if (playlist.size() == 0) {
            return;
        }
        // In play-once mode, an automatic step from the last track ends the list. Stream mode
        // hands the step to a listener with direction 0.
        if (playMode == 3 && playIndex == playlist.size() - 1 && !byUser) {
            PlayEventRegistry.notifyPlaylistEnd();
            return;
        }
        if (playMode == 4) {
            PlayEventRegistry.notifyStreamSwitch(0);
            return;
        }
        if (playlist.size() == 1) {
            // if only one music, no matter what play mode is, we continue this single music
            playIndex = 0;
            play(playlist.get(playIndex), true);
            return;
        }
        switch (playMode) {
            case 1:
                // single repeat only moves on when the user asks for it
                if (byUser) {
                    if (currentMusic == null) {
                        playIndex = 0;

                    } else {
                        int index = playlist.indexOf(currentMusic);
                        if (index == -1) {
                            playIndex = 0;

                        } else {
                            playIndex = (index + 1) % playlist.size();
                        }
                    }
                }
                break;
            case 2:

                // Any index, the current one included, can come up; see playPrevious for how the
                // values are spread.
                playIndex = (int) Math.round(Math.random() * (playlist.size() - 1));
                break;
            case 0:
            case 3:
                if (currentMusic == null) {
                    playIndex = 0;
                } else {
                    int index = playlist.indexOf(currentMusic);
                    if (index == -1) {
                        playIndex = 0;
                    } else {
                        // Wraps around: index 3 in a list of 4 moves to 0.
                        playIndex = (index + 1) % playlist.size();
                    }
                }
                break;
        }

        play(playlist.get(playIndex), true);
    }

    @Override
    public void resume() {
        userStopped = false;
        userPaused = false;
        if (initialState) {
            initialState = false;
        }
        try {
            if (mediaPlayer != null && currentMusic != null && !prepared) {
                play(currentMusic, true);
            } else if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
                if (manageAudioFocus && !focusPending) {
                    focusPending = requestAudioFocus() != AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
                    if (focusPending) {
                        return;
                    }
                }
                mediaPlayer.start();
                PlayEventRegistry.notifyPlaying();
            }
        } catch (Exception e) {
            PlayEventRegistry.notifyMessage("internal player engine has not been initialized or has been released");
        }
    }

    @Override
    public LinkedList<MusicInfo> getPlaylist() {
        // Returns the live list, not a copy; changes made by the caller affect playback.
        return playlist;
    }

    @Override
    public long getDuration() {
        if (mediaPlayer != null && prepared) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public int getPlayMode() {
        return playMode;
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer != null && prepared) {
            try {
                return mediaPlayer.isPlaying();
            } catch (Exception e) {
                PlayEventRegistry.notifyMessage("internal player engine has not been initialized or has been released");
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public int getPlaylistSize() {
        // -1 only when the playlist is null, which setPlaylist and restoreState never store.
        return playlist != null ? playlist.size() : -1;
    }

    @Override
    public int getCurrentIndex() {
        // Looked up by equals each time, so this can differ from playIndex after the list changes.
        return currentMusic == null || playlist == null ? -1 : playlist.indexOf(currentMusic);
    }

    @Override
    public boolean isCurrentLocal() {
        if (currentMusic != null) {
            return currentMusic.isLocal();
        } else {
            return false;
        }
    }

    @Override
    public long getCurrentPosition() {

        // Returns -1 when not prepared, whereas getDuration returns 0.
        if (mediaPlayer != null && prepared) {
            return mediaPlayer.getCurrentPosition();
        }
        return -1;
    }

    @Override
    public void restoreState() {
        String val = prefs.getString("list", "");
        int pos = prefs.getInt("pos", -1);
        LinkedList<MusicInfo> models = (LinkedList<MusicInfo>) JsonUtil.fromJson(val,
                new TypeToken<LinkedList<MusicInfo>>() {
                }.getType());

		/* 当本地列表不为空时，进行状态恢复 */
        if (models != null && models.size() > 0) {

            if (pos >= 0 && pos < models.size()) {
                currentMusic = models.get(pos);
                playIndex = pos;
            } else {
                playIndex = 0;
                currentMusic = models.get(0);
            }
            playlist = models;
        }
    }

    @Override
    public void stopKeepingState() {
        try {
            userStopped = true;
            if (mediaPlayer != null && dataSet && prepared) {
                mediaPlayer.stop();
                prepared = false;
                PlayEventRegistry.notifyStopped();
            } else if (mediaPlayer != null) {
                dataSet = false;
                prepared = false;
                mediaPlayer.reset();
            }

            abandonAudioFocus();
        } catch (IllegalStateException e) {
            PlayEventRegistry.notifyMessage("internal player engine has not been initialized");
        }
    }

    @Override
    public void restart() {
        try {
            userStopped = false;
            if (mediaPlayer != null && !prepared && currentMusic != null
                    && (!TextUtils.isEmpty(currentMusic.getListenUrl()) || !TextUtils.isEmpty(currentMusic.getLocalPath()))) {
                if (dataSet) {
                    if (manageAudioFocus && !focusPending) {
                        focusPending = requestAudioFocus() != AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
                        if (focusPending) {
                            return;
                        }
                    }
                    mediaPlayer.prepareAsync();
                    PlayEventRegistry.notifyRestart();
                } else {
                    play(currentMusic, true);
                }
            }
        } catch (IllegalStateException e) {
            PlayEventRegistry.notifyMessage("internal player engine has not been initialized");
        }
    }

    @Override
    public void release() {
        abandonAudioFocus();
        if (mediaPlayer != null) {
            this.stop();
            mediaPlayer.release();
        }
        audioManager = null;
        focusListener = null;
    }

    public void savePlaylist() {
        // Stored under "list" as JSON for restoreState. If serialization throws, an empty string
        // is written only when the list is empty; otherwise the previous value stays.
        try {
            prefs.edit().putString("list", JsonUtil.toJson(playlist, null)).apply();
        } catch (Exception e) {
            if (playlist == null || playlist.size() == 0) {
                prefs.edit().putString("list", "").apply();
            }
        }
    }

    /**
     * Pauses playback while a call rings or is active and resumes it when the line goes idle, but
     * only if this listener did the pausing.
     */
    public class PhoneCallListener extends PhoneStateListener {

        private boolean resumeAfterCall = false;
        private Context context;

        public PhoneCallListener(Context context) {
            this.context = context;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            try {
                Log.e("onPhoneCall", state + "---" + incomingNumber);
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        // Before the first play() or resume() an idle state does nothing.
                        if (initialState) {
                            return;
                        }
                        if (resumeAfterCall) {
                            resumeAfterCall = false;
                            resume();
                        }
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        // resumeAfterCall is set only when audio was actually playing, so a pause
                        // made by the user before the call is not undone afterwards.
                        if (isPlaying()) {
                            resumeAfterCall = true;
                            pause();
                        }
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        if (isPlaying()) {
                            resumeAfterCall = true;
                            pause();
                        }
                        break;

                    default:
                        break;
                }

            } catch (IllegalStateException e) {
                PlayEventRegistry.notifyMessage("PhoneListener IllegalStateException:" + e.getMessage());
            }
        }
    }

    /**
     * Holds the fields of an error or status report that buildReport turns into JSON.
     */
    class ReportData {

        // field names are the keys of the serialized report
        private String b;

        private String c;

        private Object d;

        /**
         * Stores the extra value in d; buildReport passes strings such as "1", "2", "3" or
         * "urlEmpty".
         */
        public void setExtra(Object extra) {
            this.d = extra;
        }

        /**
         * Stores the track id in b.
         */
        public void setMusicId(String musicid) {
            this.b = musicid;
        }

        /**
         * Stores the message text in c.
         */
        public void setMessage(String message) {
            this.c = message;
        }
    }
}
