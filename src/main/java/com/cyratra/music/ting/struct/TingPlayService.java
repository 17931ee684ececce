/*
 * Runs an Android service that drives XmPlayerManager for album tracks and radio, reached through
 * TingServiceBinder or through start intents. Each play request first records its choice in the
 * shared TingPlayStatus singleton, then posts a message to a background handler. That handler
 * reads the state back, requests the cover through Glide and starts the track list, schedule or
 * live radio on the player. XMLYPlayerFeedbackListener copies player events back into
 * TingPlayStatus and MusicPlayStatus and notifies the one OnTingControlListener. The play mode
 * index is saved through SPUtil, so changePlayMode can step on from the last saved value.
 */
package com.cyratra.music.ting.struct;

import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.module.sntron.A33.Utils;
import com.cyratra.music.module.sntron.MuteOption;
import com.cyratra.music.ting.struct.data.TingCacheData;
import com.cyratra.music.ting.struct.data.TingPlayStatus;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.util.SPUtil;

import java.util.List;

public class TingPlayService extends Service
{

    public static final String NAME = "name";
    /**
     * Value of the OPTION extra that makes onStartCommand apply the play mode index carried in the
     * POSTION extra.
     */
    public static  final  int SET_PLAY_MODE = 102;
    public XmPlayerManager xmPlayerManager;
    /**
     * STOP is passed to Utils.sendMsg after a pause, and PLAY after playback is started.
     */
    private static final String STOP = "YZ_PLAY_STATE_1";
    private static final String PLAY = "YZ_PLAY_STATE_0";
    public static final String TRACK_NAME = "TRACK_NAME";
    /**
     * 更新列表
     */
    public static final int UPDATE_TRACK_LIST = 108;
    /**
     * Keys of the start-intent extras read by onStartCommand: OPTION selects the action, and
     * POSTION carries the play mode index for SET_PLAY_MODE.
     */
    public static final String OPTION = "option";
    public static final String POSTION = "position";
    private MuteOption muteOption = null;

    /**
     * Order matters here: tingPlayStatus and the player exist before the feedback listener is
     * registered, because its callbacks write into tingPlayStatus. The handler thread is started
     * before the handler is built on its looper.
     */
    @Override
    public void onCreate()
    {
        tingPlayStatus = TingPlayStatus.getInstance();
        xmPlayerManager = XmPlayerManager.getInstance(this);
        xmPlayerManager.init();
        feedback = new XMLYPlayerFeedbackListener();
        musicOption = MusicOption.getInstance(getApplicationContext());
         muteOption = MuteOption.getInstance();
        xmPlayerManager.addPlayerStatusListener(feedback);
        musicPlayStatus = MusicPlayStatus.getInstance();
        saveUtil = SPUtil.getIntance(this);
        // All MSG_ work runs on this one thread, in order, so cover requests and player switching
        // stay off the main thread and never overlap each other.
        HandlerThread handlerThread = new HandlerThread("geticon");
        handlerThread.start();

        handler = new Handler(handlerThread.getLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                switch (msg.what)
                {
                    // Reads the track list and curPsotion only when the message runs, so the
                    // latest stored position wins. The index must be inside the list, or get
                    // throws on this thread.
                    case MSG_TRACK:
                        LogUtil.logd(this, "获取ting专辑图片");
                        final Track track = tingPlayStatus.getTracks().get(tingPlayStatus.getCurPsotion());
                        LogUtil.logd(this, "专辑封面url=" + track.getCoverUrlMiddle());
                        LogUtil.logd(this, "当前位置Server：" + tingPlayStatus.getCurPsotion());
                        // The cover loads asynchronously and playList below does not wait for it.
                        // Both callbacks return false, which lets Glide go on with its normal
                        // handling of the result.
                        Glide.with(MusicApplication.getInstance()).load(track.getCoverUrlMiddle()).listener(new RequestListener<Drawable>()
                        {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                            {
                                // On failure the bundled cloud_music_icon becomes the cover, so
                                // listeners get onCoverChanged on both outcomes.
                                Drawable drawable = getResources().getDrawable(com.cyratra.music.R.mipmap.cloud_music_icon);
                                tingPlayStatus.setCover(drawable);
                                if (listener != null)
                                {
                                    listener.onCoverChanged();
                                }

                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                            {
                                tingPlayStatus.setCover(resource);
                                if (listener != null)
                                {
                                    listener.onCoverChanged();
                                }

                                return false;
                            }
                        }).submit();
                        LogUtil.logd(this, "获取ting专辑图片  track" + track.getTrackTitle());
                        tingPlayStatus.setLive(false);
                        xmPlayerManager.playList(tingPlayStatus.getTracks(), tingPlayStatus.getCurPsotion());
                        // near the end of the list: ask for more tracks
                        if (tingPlayStatus.getCurPsotion() >= (tingPlayStatus.getTracks().size()-2))
                        {
                            // Example with 20 tracks: the test is curPsotion >= 18, so only
                            // positions 18 and 19 send ACTION_QUERY_TRACK.
                            TingPlayService.this.sendBroadcast(new Intent("ACTION_QUERY_TRACK"));
                        }
                        break;
                    // Positions at or past getLivePostion play the live stream of the stored
                    // radio. Lower positions are played from the schedule list at that index.
                    case MSG_RADIO:
                        if (tingPlayStatus.getCurPsotion() >= tingPlayStatus.getLivePostion())
                        {
                            tingPlayStatus.setLive(true);
                            xmPlayerManager.playRadio(tingPlayStatus.getRadio());
                            tingPlayStatus.setProgress(-10);
                        }
                        else
                        {
                            if (tingPlayStatus.getSchedules() == null)
                            {
                                LogUtil.logd(this, "play radio list==null ");
                                // Leaves playback unchanged when no schedule list is stored yet.
                                // This happens, for example, after playRadio missed the cache and
                                // only asked TingPresenter for schedules.
                                return;
                            }

                            tingPlayStatus.setLive(false);
                            LogUtil.logd(this,"playSchedule psoi= "+tingPlayStatus.getCurPsotion());
                            xmPlayerManager.playSchedule(tingPlayStatus.getSchedules(), tingPlayStatus.getCurPsotion());
                        }

                        break;
                    // Posted by playRadio. It loads the radio's large cover and always starts the
                    // live stream, whatever curPsotion holds.
                    case MSG_UPDATE_RADIO:
                        LogUtil.logd(this, "获取ting专辑图片");
                        final Radio radio = tingPlayStatus.getRadio();
                        Glide.with(MusicApplication.getInstance()).load(radio.getCoverUrlLarge()).listener(new RequestListener<Drawable>()
                        {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                            {
                                Drawable drawable = getResources().getDrawable(com.cyratra.music.R.mipmap.cloud_music_icon);
                                tingPlayStatus.setCover(drawable);
                                if (listener != null)
                                {
                                    listener.onCoverChanged();
                                }

                                return false;
                            }


                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                            {
                                tingPlayStatus.setCover(resource);
                                if (listener != null)
                                {
                                    listener.onCoverChanged();
                                }

                                // Unlike the other callbacks this returns true. In Glide that
                                // marks the resource as handled, so the target's own
                                // onResourceReady is not called.
                                return true;
                            }

                        }).submit();

                        LogUtil.logd(this, "开始播放radio");
                        tingPlayStatus.setLive(true);
                        xmPlayerManager.playRadio(radio);
                        tingPlayStatus.setProgress(-10);
                        // Notified at once, so the -10 set just above reaches the listener before
                        // any onPlayProgress callback arrives.
                        if (listener != null)
                        {
                            listener.onProgressChanged();
                        }

                        break;
                }
            }
        };
        super.onCreate();
    }


    MusicOption musicOption;

    private static final int MSG_TRACK = 100;
    private static final int MSG_RADIO = 200;
    private static final int MSG_UPDATE_RADIO = 300;
    Handler handler;
    private MusicPlayStatus musicPlayStatus;
    private SPUtil saveUtil;

    /**
     * Intents with no extras, or with an OPTION value other than the two handled, only reach the
     * default Service return.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {

        if (intent != null)
        {

            Bundle extras = intent.getExtras();
            if (extras != null)
            {
                int option = extras.getInt(OPTION);

                if(option==SET_PLAY_MODE)
                {
                    // The play mode index arrives under the POSTION key, not a list position.
                    setPlayModeSrc(extras.getInt(POSTION));
                }
                else  if (option == UPDATE_TRACK_LIST)
                {
                    String trackname = extras.getString(TRACK_NAME);
                    updateTrackList(trackname);

                }
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Switches the state to album (1) and replays the stored track list from the stored position
     * through MSG_TRACK. trackname is not read.
     */
    private void updateTrackList(String trackname)
    {
         tingPlayStatus.setPlayState(1);
        handler.sendEmptyMessage(MSG_TRACK);

        LogUtil.logd(this,"TAG_zero","进入到播放白雪公主的方法");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        // Each bind builds a new binder whose getService returns this instance, so clients call
        // the public methods directly.
        return new TingServiceBinder();
    }

    @Override
    public void onDestroy()
    {
        Log.i("remoteDeviceManager","销毁喜马拉雅播放服务 ");
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        handler.getLooper().quit();
        // The status listener is removed before release so no player callback reaches the service
        // once it is torn down. onSoundSwitch checks this field for null.
        if (xmPlayerManager != null)
        {
            xmPlayerManager.removePlayerStatusListener(feedback);
            XmPlayerManager.release();
            xmPlayerManager = null;
        }
    }

    /**
     * Saves the index first, then maps it: 0 list, 1 random, 2 single loop, 3 list loop. Any other
     * value is still saved and put into tingPlayStatus, but it leaves the player's mode unchanged.
     */
    public void setPlayModeSrc(int currenttime)
    {
        saveUtil.put("paly_mode_value", currenttime);

                switch (currenttime)
                {
                    case 0:
                        xmPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_LIST);
                        break;
                    case 1:
                        xmPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM);
                        break;
                    case 2:
                        xmPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP);
                        break;
                    case 3:
                        xmPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP);
                        break;


                }
                tingPlayStatus.setPlayMode(currenttime);
                if (listener != null) listener.onPlayModeChanged();


    }

    /**
     * Cycles the saved mode through 0 to 3. Example: a saved 1 becomes 2 (single loop), and a
     * saved 3 wraps to 0 (list). The new index is saved, so the next call steps on from it.
     */
    public void changePlayMode()
    {
        int currenttime = saveUtil.getInt("paly_mode_value");
        int i = currenttime + 1;
        if (i > 3)
        {
            i = 0;
        }
        switch (i)
        {
            case 0:
                xmPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_LIST);
                break;
            case 1:

                xmPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM);
                break;
            case 2:
                xmPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP);
                break;
            case 3:

                xmPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP);
                break;


        }
        saveUtil.put("paly_mode_value", i);

        tingPlayStatus.setPlayMode(i);
        if (listener != null) listener.onPlayModeChanged();

    }

    /**
     * STOP is sent even when the player was not playing.
     */
    public void pause()
    {
        if (xmPlayerManager.isPlaying())
        {
            xmPlayerManager.pause();
        }
        Utils.sendMsg(STOP);
    }

    /**
     * PLAY is sent only when playback actually starts. Unlike playOrPause,
     * musicOption.restoreAndroid is not called first.
     */
    public void resume()
    {
        if(!xmPlayerManager.isPlaying())
        {
            xmPlayerManager.play();
            Utils.sendMsg(PLAY);
        }
    }

    public void playOrPause()
    {
        LogUtil.logd(this,"ting play or  pause");
        if(xmPlayerManager.isPlaying())
        {
            xmPlayerManager.pause();
            Utils.sendMsg(STOP);
        }
        else
        {
            // musicOption.restoreAndroid runs before every start of playback in this class, except
            // in resume and pauseNetRadio.
            musicOption.restoreAndroid();
            xmPlayerManager.play();
            Utils.sendMsg(PLAY);
        }
    }

    /**
     * Only starts playback when the player is idle and never pauses it, so calling it while
     * playing does nothing.
     */
    public void pauseNetRadio()
    {
        LogUtil.logd(this,"ting play or  pause");
        if(!xmPlayerManager.isPlaying())
        {
            xmPlayerManager.play();
            Utils.sendMsg(PLAY);
        }
    }

    /**
     * Play state 0 is radio and 1 is album; any other state ignores the call. The album path looks
     * the tracks up again in the cache under the stored album's title.
     */
    public void play(int position)
    {
        switch (tingPlayStatus.getPlayState())
        {

            case 0: // radio
                playSchedule(position);
                break;
            case 1: // album
                playTrackList(tingPlayStatus.getAlbum(), position);
                break;

        }

    }

    /**
     * The progress value goes straight to seekTo, in whatever unit the player uses.
     */
    public void seek(int progress)
    {
        musicOption.restoreAndroid();
        xmPlayerManager.seekTo(progress);
    }

    /**
     * Schedules are cached by radio name. On a miss, TingPresenter is asked for them and the
     * schedules already stored in tingPlayStatus stay in place. Removing the pending
     * MSG_UPDATE_RADIO first folds repeated calls into one start.
     */
    public void playRadio(Radio radio)
    {
        musicOption.restoreAndroid();
        tingPlayStatus.setPlayState(0);
        tingPlayStatus.setRadio(radio);
        List<Schedule> listRadio = TingCacheData.getInstance().scheduleCache.get(radio.getRadioName());

        if (listRadio == null)
        {
            TingPresenter.getInstance(MusicApplication.getInstance()).getShedules(radio);

        }
        else
        {
            tingPlayStatus.setSchedules(listRadio);
        }

        handler.removeMessages(MSG_UPDATE_RADIO);
        handler.sendEmptyMessage(MSG_UPDATE_RADIO);
    }

    /**
     * Clamps the request before posting MSG_RADIO. Example with live position 5: next from 5 asks
     * for 6 and stays at 5, which is live. prev from 0 asks for -1 and becomes 0.
     */
    public void playSchedule(int postion)
    {
        LogUtil.logd(this, "play radio position " + postion);
        musicOption.restoreAndroid();
        if (postion >= tingPlayStatus.getLivePostion())
        {

            tingPlayStatus.setCurPsotion(tingPlayStatus.getLivePostion());
        }
        else if (postion >= 0 && postion < tingPlayStatus.getLivePostion())
        {
            tingPlayStatus.setCurPsotion(postion);
        }
        else
        {
            tingPlayStatus.setCurPsotion(0);
        }

        handler.removeMessages(MSG_RADIO);
        handler.sendEmptyMessage(MSG_RADIO);
    }


    /**
     * In radio state the index is clamped by playSchedule. In album state it wraps around the
     * list.
     */
    public void next()
    {
        switch (tingPlayStatus.getPlayState())
        {

            case 0: // radio
                playSchedule(tingPlayStatus.getCurPsotion() + 1);
                break;
            case 1: // album
                playNextTrack();
                break;
        }
    }

    public void prev()
    {
        switch (tingPlayStatus.getPlayState())
        {

            case 0: // radio
                playSchedule(tingPlayStatus.getCurPsotion() - 1);
                break;
            case 1: // album
                playPreTrack();
                break;
        }
    }

    /**
     * Wraps from the last track to the first. Example: with 10 tracks, position 9 becomes 0 and
     * position 4 becomes 5.
     */
    public void playNextTrack()
    {
        musicOption.restoreAndroid();
        if (tingPlayStatus.getCurPsotion() >= tingPlayStatus.getTracks().size() - 1)
        {
            tingPlayStatus.setCurPsotion(0);
        }
        else
        {
            int curpos = tingPlayStatus.getCurPsotion() + 1;
            tingPlayStatus.setCurPsotion(curpos);
        }

        getCoverAndPlay();

    }

    /**
     * Wraps from the first track to the last. Example: with 10 tracks, position 0 becomes 9.
     */
    public void playPreTrack()
    {
        musicOption.restoreAndroid();
        if (tingPlayStatus.getCurPsotion() > 0)
        {
            int curpos = tingPlayStatus.getCurPsotion() - 1;
            tingPlayStatus.setCurPsotion(curpos);
        }
        else
        {
            tingPlayStatus.setCurPsotion(tingPlayStatus.getTracks().size() - 1);
        }

        getCoverAndPlay();

    }


    /**
     * The artist comes from the track's announcer nickname. An out-of-range position throws from
     * listTrack.get after the list and position were already stored and MSG_TRACK was posted.
     */
    public void playTrackList(List<Track> listTrack, int position)
    {


        musicOption.restoreAndroid();
        tingPlayStatus.setPlayState(1);

        tingPlayStatus.setTracks(listTrack);
        tingPlayStatus.setCurPsotion(position);
        // mTrack holds the same element as listTrack.get(position) used below.
        Track  mTrack= listTrack.get(position);

        getCoverAndPlay();

        netMusic = new NetMusic();
        netMusic.setMusic_type(10);
        netMusic.setSource("ting");
        netMusic.setMusic_name(listTrack.get(position).getTrackTitle());
        netMusic.setArtist(mTrack.getAnnouncer().getNickname());
        netMusic.setBigPicUrl(mTrack.getCoverUrlMiddle());
        MusicPlayStatus.getInstance().setMusic(netMusic);
        if (listener != null)
        {
            listener.onPlayStateChanged();
            listener.onPlayInfoChanged();
        }
    }

    private NetMusic netMusic;
    /**
     * Tracks come from the cache under the album title, and the artist is set to that title.
     * A missing cache entry returns before the tracks are stored. Exceptions, such as a bad
     * position, are caught and printed. Any state written before the failure stays in
     * tingPlayStatus.
     */
    public void playTrackList(Album album, int position)
    {
        try
        {
            musicOption.restoreAndroid();
            tingPlayStatus.setPlayState(1);

            tingPlayStatus.setAlbum(album);
            List<Track> listTrack = TingCacheData.getInstance().trackCache.get(album.getAlbumTitle());
            if (listTrack == null)
            {
                return;
            }
            tingPlayStatus.setTracks(listTrack);

            tingPlayStatus.setCurPsotion(position);

            getCoverAndPlay();

            netMusic = new NetMusic();
            netMusic.setMusic_type(10);
            netMusic.setSource("ting");
            netMusic.setMusic_name(listTrack.get(position).getTrackTitle());
            netMusic.setArtist(album.getAlbumTitle()); //艺术家暂定为专辑名字
            netMusic.setBigPicUrl(album.getCoverUrlMiddle());
            MusicPlayStatus.getInstance().setMusic(netMusic);
            if (listener != null)
            {
                listener.onPlayStateChanged();
                listener.onPlayInfoChanged();
            }
        }
        catch (Exception e)
        {

            e.printStackTrace();
        }
    }

    /**
     * Dropping a pending MSG_TRACK folds quick next or prev presses into one playList call. The
     * handler reads curPsotion only when it runs, so it uses the last one set.
     */
    private void getCoverAndPlay()
    {
        handler.removeMessages(MSG_TRACK);
        handler.sendEmptyMessage(MSG_TRACK);
    }

    /**
     * Sends the same pair of notifications as the play paths. The feedback callbacks call it right
     * after their own onPlayStateChanged, so the listener sees that callback twice.
     */
    private void updateWidgetInfo()
    {
        if (listener != null)
        {
            listener.onPlayStateChanged();
            listener.onPlayInfoChanged();
        }

    }
    /**
     * Callbacks come from the geticon handler thread (cover and radio progress), from whichever
     * thread calls the control methods, and from the player's status callbacks.
     */
    public interface OnTingControlListener
    {

        void onPlayStateChanged();

        void onPlayInfoChanged();

        void onPlayModeChanged();

        void onEQModeChanged();

        void onCoverChanged();

        void onProgressChanged();

        void onBufferingStart();

        void onBufferingStop();
    }

    /**
     * This is the singleton that every play path writes to and the handler reads later. The values
     * present when a message runs decide what plays.
     */
    public TingPlayStatus tingPlayStatus;

    /**
     * Only one listener is held, so setOnTingControlListener replaces any earlier one and
     * removeTingControlListener clears it.
     */
    private OnTingControlListener listener;
    private XMLYPlayerFeedbackListener feedback;
    private List<Track> listTrack;

    public void setOnTingControlListener(OnTingControlListener listener)
    {
        this.listener = listener;

    }

    public void removeTingControlListener()
    {
        this.listener = null;
    }


    /**
     * Lets a bound client reach the running service instance.
     */
    class TingServiceBinder extends Binder
    {
        public TingPlayService getService()
        {
            return TingPlayService.this;
        }
    }

    /**
     * Mirrors player events into tingPlayStatus and forwards them to the listener. Play, pause and
     * stop all end in a state notification.
     */
    class XMLYPlayerFeedbackListener implements IXmPlayerStatusListener
    {

        @Override
        public void onPlayStart()
        {
            tingPlayStatus.setPlaying(true);
            if (listener != null)
            {
                listener.onPlayStateChanged();
            }

            updateWidgetInfo();
        }

        @Override
        public void onPlayPause()
        {
            tingPlayStatus.setPlaying(false);
            if (listener != null)
            {
                listener.onPlayStateChanged();
            }

            updateWidgetInfo();
        }

        @Override
        public void onPlayStop()
        {
            tingPlayStatus.setPlaying(false);

            if (listener != null)
            {
                listener.onPlayStateChanged();
            }
            updateWidgetInfo();

        }

        @Override
        public void onSoundPlayComplete()
        {

        }

        @Override
        public void onSoundPrepared()
        {

        }

        /**
         * Takes the index from the player rather than from the arguments, so curPsotion follows
         * the player when it advances by itself under the current play mode. MusicPlayStatus is
         * updated only when the player returns a Track for that index.
         */
        @Override
        public void onSoundSwitch(PlayableModel playableModel, PlayableModel playableModel1)
        {
            if (xmPlayerManager != null)
            {
                int i = xmPlayerManager.getCurrentIndex();
                Track currSound = xmPlayerManager.getTrack(i);
                if (currSound != null)
                {
                    tingPlayStatus.setCurPsotion(i);

                    netMusic = new NetMusic();
                    netMusic.setMusic_type(10);
                    netMusic.setSource("ting");
                    netMusic.setMusic_name(currSound.getTrackTitle());
                    // The album title serves as the artist, as in playTrackList(Album).
                    netMusic.setArtist(currSound.getAlbum().getAlbumTitle()); //艺术家暂定为专辑名字
                    netMusic.setBigPicUrl(currSound.getCoverUrlMiddle());
                    MusicPlayStatus.getInstance().setMusic(netMusic);
                }
            }
        }

        @Override
        public void onBufferingStart()
        {
            if (listener != null)
            {
                listener.onBufferingStart();
            }
        }

        @Override
        public void onBufferingStop()
        {
            if (listener != null)
            {
                listener.onBufferingStop();
            }
        }

        @Override
        public void onBufferProgress(int i)
        {

        }

        /**
         * Each tick stores both values together in tingPlayStatus, then notifies the listener.
         */
        @Override
        public void onPlayProgress(int current, int total)
        {
            LogUtil.logd( this,"ting", "onPlayProgress  cur= " + current + "  dur= " + total);
            tingPlayStatus.setProgressAndDuration(current, total);

            if (listener != null)
                listener.onProgressChanged();
        }

        /**
         * On an error the only action is to mark the state not playing and notify the listener.
         */
        @Override
        public boolean onError(XmPlayerException e)
        {
            tingPlayStatus.setPlaying(false);

            if (listener != null)
            {
                listener.onPlayStateChanged();
            }
            return false;
        }
    }

    /**
     * Tracks whether a pause came from a transient loss of focus, so regaining focus resumes only
     * what focus handling itself paused.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener()
    {
        boolean mPausedByTransientLossOfFocus = false;

        @Override
        public void onAudioFocusChange(int i)
        {
            switch (i)
            {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // CMD_CLOSE_KGMUSIC is sent on every focus gain, before the resume check.
                    Utils.sendMsg(Utils.CMD_CLOSE_KGMUSIC);
                    if (!xmPlayerManager.isPlaying() && mPausedByTransientLossOfFocus)
                    {
                        // Resumes only when the player is idle, the last pause came from a
                        // transient loss, and musicOption.flag equals 7.
                        if (musicOption.flag == 7)
                        {
                            resume();
                        }

                    }

                    mPausedByTransientLossOfFocus = false;
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    // A permanent loss clears the flag, so a later gain never resumes playback.
                    mPausedByTransientLossOfFocus = false;
                    pause();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:

                    // The flag is set only when something was playing. A transient loss while idle
                    // leaves it false, so the next gain does not start playback.
                    if (xmPlayerManager.isPlaying())
                    {
                        mPausedByTransientLossOfFocus = true;
                        pause();
                    }
                    break;
            }
        }
    };
}
