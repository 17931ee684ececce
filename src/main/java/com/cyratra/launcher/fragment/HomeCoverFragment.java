/*
 * Runs the home screen's now-playing panel: a circular progress ring that shows the cover, the
 * transport buttons, the EQ and play-mode buttons, a favorite button, and a download control with
 * a wave animation. In onResume it reads the current state from musicOption, mPT2314Option and
 * MusicPlayStatus into the views, then registers itself for player callbacks; onPause and
 * onDestroy remove it. Player-info and download callbacks do no view work themselves. They post
 * codes to two Handlers, and those Handlers update the views in handleMessage. init uses the
 * current track's type, its class and the source flag to decide whether the download control is
 * disabled, offered, or shown as already downloaded. A click on that control then depends on
 * downloadstatus and isDownload.
 */
package com.cyratra.launcher.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.music.GlideApp;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.Utils.Data;
import com.cyratra.music.cloudmusic.Utils.Utils;
import com.cyratra.music.cloudmusic.musicinterface.DownloadStatusCallback;
import com.cyratra.music.cloudmusic.view.DownloadView;
import com.cyratra.music.cloudmusic.view.WaveView;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.module.sntron.PT2314Option;
import com.cyratra.music.util.ImageUtil;
import com.cyratra.music.util.UITools;
import com.cyratra.music.view.HomeCircleProgressView;

public class HomeCoverFragment extends BaseFragment implements DownloadStatusCallback, MusicOption.MusicStatusCallback {
    private static final String TAG = HomeCoverFragment.class.getName();

    @BindView(R.id.waveView)
    WaveView waveView;
    @BindView(R.id.download)
    DownloadView btn_download;
    @BindView(R.id.download_normal)
    ImageButton btn_download_normal;
    @BindView(R.id.play_mode)
    ImageButton play_mode;
    @BindView(R.id.eq_mode)
    ImageButton eq_mode;
    @BindView(R.id.pre)
    ImageButton pre;
    @BindView(R.id.next)
    ImageButton next;
    @BindView(R.id.favorite)
    ImageButton favorite;
    @BindView(R.id.btn_player)
    ImageButton btn_player;

    @BindView(R.id.cover_progress)
    HomeCircleProgressView cover_progress;
    /**
     * True once the current track counts as downloaded, set either by openDownload(true) or by a
     * finished download. While it is true, a download click only shows a toast and never starts
     * another request.
     */
    private boolean isDownload = false;
    private int totle_time = 0;
    /**
     * The track last read from MusicPlayStatus, in onResume or onPlayerInfoChanged. init branches
     * on it, and null means the download control is closed.
     */
    private Music music=null;
    PT2314Option mPT2314Option;
    /**
     * The latest value from onDownloadProgress, kept here so the handler can read it when
     * UPDATE_DOWNLOAD_PROGRESS arrives. It is truncated when shown, so 42.7 becomes 42.
     */
    private float  current_progress=0;
    /**
     * Re-runs init when UPDATE_MUSIC_PLAY_INFOS is posted. This way the download control is
     * rebuilt on the Looper of the thread that created the fragment, not on the callback's thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage (msg);
                if(msg.what==UPDATE_MUSIC_PLAY_INFOS){
                    init();
                }
        }
    };
    /**
     * Cover, state and progress changes are ignored here. The panel refreshes those views only in
     * onResume.
     */
    @Override
    public void onCoverChanged() {
    }

    @Override
    public void onPlayerStateChanged() {

    }

    @Override
    public void onPlayerProgressChanged() {

    }

    /**
     * The states of the download control. onClick checks only downloading, and uses it to refuse a
     * second download click.
     */
    public enum downloadStatus {downloading, downloadfinish, downloadfailure,notdownload;}

    /**
     * Starts as notdownload. Every progress update sets downloading, downloadFinish sets
     * downloadfinish, and the failure message sets downloadfailure.
     */
    private downloadStatus downloadstatus=downloadStatus.notdownload;

    /**
     * Name of the NetMusic for which init last registered the download callback. A download click
     * proceeds only when this equals the name of the track now playing.
     */
    private String current_music_name;
    /**
     * Set in onResume before init runs. init and onClick call it only for NetMusic tracks.
     */
    private Data mdata;

    /**
     * Message codes for the two Handlers. The three download codes go to updateViewHandler, and
     * UPDATE_MUSIC_PLAY_INFOS goes to mHandler.
     */
    public static final int UPDATE_DOWNLOAD_PROGRESS = 5;
    public static final int UPDATE_DOWNLOAD_FINISH = 6;
    public static final int UPDATE_DOWNLOAD_FAILURE = 7;
    public static final int UPDATE_MUSIC_PLAY_INFOS = 8;

    /**
     * Applies download callbacks to the views on this Handler's thread. Progress moves the bar;
     * finish stops the wave and shows the finished icon; failure records the state, shows a toast
     * and restores the plain download button.
     */
    private Handler updateViewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage (msg);
            switch (msg.what) {
                case UPDATE_DOWNLOAD_PROGRESS:
                    updateCurrentDownloadProgress();
                    break;
                case UPDATE_DOWNLOAD_FINISH:
                    closeDownloadAnimator();
                    downloadFinish();
                    break;

                case UPDATE_DOWNLOAD_FAILURE:
                    downloadstatus=downloadStatus.downloadfailure;
                    UITools.showToast(mActivity,R.string.download_failure);
                    // Passing false restores the downloadable icon and clears isDownload, so the
                    // user can click again to retry.
                    openDownload(false);
                    break;
            }
        }
    };

    /**
     * Download callbacks only post a message, so every view change for them happens inside
     * updateViewHandler.
     */
    @Override
    public  void onDownloadFailure() {
        updateViewHandler.sendEmptyMessage(UPDATE_DOWNLOAD_FAILURE);
    }
    @Override
    public void OnCloudMusicURLComplete() {

    }

    @Override
    public void OnCloudMusicStartRequest() {

    }

    @Override
    public void OnCloudMusicURLFail() {

    }

    @Override
    public  void onDownloadFinish() {
        updateViewHandler.sendEmptyMessage(UPDATE_DOWNLOAD_FINISH);
        // downloadFinish runs here and runs again when UPDATE_DOWNLOAD_FINISH is handled. Both
        // runs set the same flags and views.
        downloadFinish();
    }

    @Override
    public  void onDownloadProgress(final float progress, final long speed) {
        current_progress=progress;
        updateViewHandler.sendEmptyMessage(UPDATE_DOWNLOAD_PROGRESS);
    }

    /**
     * Every progress message also marks the status as downloading. A click during the download
     * therefore gets the toast instead of sending a second request.
     */
    private void updateCurrentDownloadProgress() {
        downloadstatus=downloadStatus.downloading;
        // btn_download is null after the binding has been cleared, so a message that arrives late
        // leaves the bar alone.
        if(btn_download!=null) {
            int progress = (int) current_progress;

            btn_download.setProgress(progress);
        }
    }

    /**
     * Replaces the animated download view with the plain button showing the finished icon. It also
     * resets the bar to 0, ready for the next download.
     */
    private void downloadFinish() {
        isDownload = true;
        downloadstatus=downloadStatus.downloadfinish;
        if(btn_download!=null) {
            btn_download.setVisibility(View.GONE);
            btn_download.setProgress(0);
        }
        if(waveView!=null) {
            waveView.setVisibility(View.GONE);
        }
        if(btn_download_normal!=null) {
            btn_download_normal.setVisibility(View.VISIBLE);
            btn_download_normal.setBackgroundResource(R.mipmap.home_downalod_finish);
        }
    }

    @Override
    public void onPlayerInfoChanged() {
         // Only the read happens on the callback's thread. The view work is deferred to mHandler.
         music = MusicPlayStatus.getInstance().getMusic();
        mHandler.sendEmptyMessage (UPDATE_MUSIC_PLAY_INFOS);
    }



    @Override
    public View setView(LayoutInflater inflater) {
        return inflater.inflate (R.layout.home_cover_frag, null);
    }

    @Override
    public void initView(View view) {
        // Only the end of a drag is acted on. Intermediate progress changes during the drag are
        // ignored.
        // The view calls back with (max, progress), so the parameter named max here holds the
        // dragged position.
        cover_progress.setChangeListener (new HomeCircleProgressView.OnProgressChangeListener () {
            @Override
            public void onProgressChange(int progress, int max) {
            }

            @Override
            public void onProgressChangeEnd(int progress, int max) {
                musicOption.seek(max);
            }
        });

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained once per fragment from mActivity. updateEQMode reads the current EQ mode from
        // it.
        mPT2314Option = PT2314Option.getPT2314Option(mActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every control is refreshed here because the status callbacks ignore cover, state and
        // progress changes while the fragment is away.
        updateEQMode();
        updatePlayMode();
        updateFav();
        updateProgress();
        updatePlayStatus();
        updateSource();
        // Added here and removed in onPause, so player callbacks reach this fragment only while it
        // is resumed.
        musicOption.addStatusCallback(HomeCoverFragment.this);
        mdata = Data.getInstance();
        music = MusicPlayStatus.getInstance().getMusic();
        // Gives the bar a scale of 100, so the values from onDownloadProgress are drawn as parts
        // of 100.
        btn_download.setMax(100);
        // init needs both music and mdata, and both are set just above.
        init();
    }

    @Override
    public void onPause() {
        super.onPause();
        musicOption.removeStatusCallback(HomeCoverFragment.this);
    }

   /**
    * Sets up the download control for the current track. Types 0 to 2 always close it. For types 3
    * and 4, a LocalMusic closes it. A NetMusic registers the download callback and remembers its
    * name, and unless the flag is 7 it opens the control with a local-file check. For example, a
    * type 4 NetMusic under flag 5 whose file is found gets openDownload(true), which shows the
    * finished icon. Types outside 0 to 4 leave the control unchanged.
    */
   @Override
   public void init() {
       if(music!=null){
           switch (music.getMusic_type()){
               case 0:
               case 1:
               case 2:
                   closeDownload();
                   break;
               case 3:
               case 4:
                   // source flag 7 never offers downloads
                   if(musicOption.getFlg()==7){
                       closeDownload();
                   }
                   if(music instanceof LocalMusic){
                       closeDownload();
                   }else if(music instanceof NetMusic){
                      NetMusic mmusic=(NetMusic)music;
                       if(musicOption.getFlg()!=7){
                           // The local-file lookup key is the player name, then " - ", then the
                           // artist. A true result shows the finished icon and sets isDownload.
                           openDownload(Utils.isDownloadFromLoca(mmusic.getPlayer_name()+" - "+mmusic.getArtist())
                           );
                       }
                       // Registered under key 17, the same key that onClick passes to
                       // downloadCloudMusic, so progress for that download reaches this fragment.
                       // This registration still runs when the flag is 7.
                       mdata.registerDownloadStatusCallback(17, this);
                       // Remembered so that onClick can check whether the playing track is still
                       // the one registered here.
                       current_music_name=mmusic.getMusic_name();
                   }
                   break;
           }
       }else{
           // With no track, the download control is shown disabled.
           closeDownload();
       }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the removal done in onPause; the null check covers a musicOption that was never
        // set.
        if (musicOption != null) {
            musicOption.removeStatusCallback(this);
        }
    }

    /**
     * Click routing for the buttons bound in HomeCoverFragment_ViewBinding. Note that eq_mode
     * passes false to its change call while play_mode passes true.
     */
    @OnClick({R.id.pre, R.id.next, R.id.favorite, R.id.download_normal, R.id.eq_mode, R.id.play_mode, R.id.btn_player})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pre:
                musicOption.pre();
                break;
            case R.id.next:
                musicOption.next();
                break;
            case R.id.favorite:
                musicOption.setMusicFavorite();
                break;
            // A download click is refused with a toast while a download is running. While playing,
            // it starts download 17 only if the playing track is the NetMusic that init registered
            // and it is not yet downloaded. For example, matching names with isDownload false
            // start the download and show the wave. When nothing is playing, the control is
            // closed.
            case R.id.download_normal:
                if(downloadstatus==downloadStatus.downloading){
                    UITools.showToast (mActivity,R.string.this_music_downlaodlong);
                }else if(musicPlayStatus.ispPlaying()){
                    if(current_music_name.equals(musicPlayStatus.getMusic().getMusic_name())){
                       if(!isDownload){
                           mdata.downloadCloudMusic (17);
                           ShowDownloadAnimator();
                       }else UITools.showToast (mActivity,R.string.this_music_download_finish);
                   }
                }else {
                   closeDownload();
               }
                break;
            case R.id.eq_mode:
                musicOption.changeEQMode(false);
                break;
            case R.id.play_mode:
                musicOption.changePlayMode(true);
                break;
            case R.id.btn_player:
                musicOption.pauseAndPlay();
                break;
        }
    }

    /**
     * Swaps the plain button for the progress view and starts the wave. Progress messages then
     * fill the bar until a finish or failure message arrives.
     */
    private void ShowDownloadAnimator() {
        btn_download_normal.setVisibility (View.GONE);
        btn_download.setVisibility (View.VISIBLE);
        waveView.setVisibility (View.VISIBLE);
        waveView.startAnimator ();
    }
    /**
     * Only stops the animation. downloadFinish is what hides the wave and the progress view.
     */
    private void closeDownloadAnimator() {
        if (waveView != null) {
            waveView.stopAnimator ();
        }
    }

    /**
     * Enables the plain download button and shows it with either the finished or the downloadable
     * icon, setting isDownload to match. The progress view and the wave are hidden. Nothing
     * happens if the bindings have been cleared.
     */
    private void openDownload(boolean download) {
        if(btn_download_normal!=null&&btn_download!=null) {
            btn_download_normal.setEnabled (true);
            if (download) {
                btn_download_normal.setBackgroundResource (R.mipmap.home_downalod_finish);
                isDownload = true;
            } else {
                btn_download_normal.setBackgroundResource (R.mipmap.home_download);
                isDownload=false;
            }
            btn_download_normal.setVisibility (View.VISIBLE);
            btn_download.setVisibility (View.GONE);
            waveView.setVisibility (View.GONE);
        }
    }

    /**
     * Shows the plain button disabled, with the not-downloadable icon. isDownload and
     * downloadstatus keep their current values.
     */
    private void closeDownload() {
        if (btn_download_normal != null && btn_download != null) {
            btn_download_normal.setEnabled (false);
            btn_download_normal.setVisibility (View.VISIBLE);
            btn_download_normal.setBackgroundResource (R.mipmap.home_not_download);
            btn_download.setVisibility (View.GONE);
            waveView.setVisibility (View.GONE);
        }
    }

    /**
     * A true getPlayState shows the pause icon; false shows the play icon.
     */
    public void updatePlayStatus() {
        if (musicOption.getPlayState()) {
            if (btn_player!=null){
                btn_player.setImageResource(R.mipmap.home_pause);
            }
        }else {
           if(btn_player!=null)
            btn_player.setImageResource(R.mipmap.home_play);
        }
    }

    /**
     * getCover may return a resource id, a URL string, a Bitmap or a Drawable, and each kind is
     * drawn in its own way. A null cover shows cover_default. If musicOption is null, nothing
     * changes.
     */
    public void updateCover() {
        Object object = null;
        if (musicOption != null) {
            object = musicOption.getCover();

            if (object != null) {

                if (object instanceof Integer) {
                    Integer src_id = (Integer) object;
                    // The cover_default_icon id is swapped for the cover_default image on the
                    // ring.
                    if (src_id == R.mipmap.cover_default_icon) {
                        cover_progress.setImageResource(R.mipmap.cover_default);
                    } else {
                        cover_progress.setImageResource(src_id);
                    }
                } else if (object instanceof String) { //url
                    // Loaded with the application instance as the context, showing cover_default
                    // both while loading and on error.
                    GlideApp.with(MusicApplication.getInstance())
                            .load(object.toString())
                            .placeholder(R.mipmap.cover_default)
                            .error(R.mipmap.cover_default)
                            .into(cover_progress);
                } else if (object instanceof Bitmap) {
                    Bitmap bitmap = (Bitmap) object;
                    cover_progress.setImageBitmap(bitmap);
                } else if (object instanceof Drawable) {
                    Drawable drawable = (Drawable) object;
                    // A Drawable is converted to a Bitmap and scaled to 190 by 190 before it is
                    // shown.
                    Bitmap bitmap = ImageUtil.zoomBitmap(ImageUtil.drawableToBitmap(drawable), 190, 190);
                    cover_progress.setImageBitmap(bitmap);
                }

            } else {
                cover_progress.setImageResource(R.mipmap.cover_default);
            }
        }
    }

    /**
     * A negative progress value is skipped and the ring keeps its old values. Otherwise the max is
     * taken from getDuration.
     */
    public void updateProgress() {
        if (musicOption != null) {
            int progress = musicOption.getProgress();
            if (progress >= 0) {
                if (cover_progress != null) {
                    cover_progress.setProgress (progress);
                    cover_progress.setMax (musicOption.getDuration ());
                }
            }
        }
    }

    /**
     * vertifyFavorite chooses between the filled and the empty favorite selector.
     */
    public void updateFav() {
        if (musicOption.vertifyFavorite()) {
            if (favorite!=null)
            favorite.setBackgroundResource (R.drawable.home_fav_selector);
        }else {
            if (favorite!=null)
            favorite.setBackgroundResource (R.drawable.home_unfav_selector);
        }
    }

    /**
     * EQ modes 0 to 4 map to the normal, classical, jazz, rock and pop backgrounds. Any other
     * value keeps the current background.
     */
    public void updateEQMode() {
        int mode = mPT2314Option.getEQMode();
        switch (mode) {
            case 0:
                eq_mode.setBackgroundResource (R.drawable.home_normal_selector);
                break;
            case 1:
                eq_mode.setBackgroundResource (R.drawable.home_classical_selector);
                break;
            case 2:
                eq_mode.setBackgroundResource (R.drawable.home_jazz_selector);
                break;
            case 3:
                eq_mode.setBackgroundResource (R.drawable.home_rock_selector);
                break;
            case 4:
                eq_mode.setBackgroundResource (R.drawable.home_pop_selector);
                break;
            default:
                break;
        }
    }

    /**
     * Play modes 0 to 3 map to the sequence, random, single and list selectors. Any other value
     * leaves the button unchanged.
     */
    public void updatePlayMode() {
        int mode = musicOption.getPlayMode();
        switch (mode) {
            case 0:
                play_mode.setBackgroundResource (R.drawable.home_seq_selector);
                break;
            case 1:
                play_mode.setBackgroundResource (R.drawable.home_random_selector);
                break;
            case 2:
                play_mode.setBackgroundResource (R.drawable.home_single_selector);
                break;
            case 3:
                play_mode.setBackgroundResource (R.drawable.home_list_selector);
                break;
        }
    }

    /**
     * Enables the controls according to the source flag. Every case except 16 and 4 reloads the
     * cover. Case 4 does not touch btn_download's enabled state or the ring's progress.
     */
    public void updateSource() {
        if (musicOption != null) {
            int source = musicOption.getFlg();
            switch (source) {
                case 7:
                    pre.setEnabled (true);
                    next.setEnabled (true);
                    favorite.setEnabled (false);
                    play_mode.setEnabled (true);
                    btn_download.setEnabled (false);
                    btn_player.setVisibility (View.VISIBLE);
                    updateCover ();
                    break;
                // The default label sits before cases 16, 19 and 4, but the switch still matches
                // those values exactly, so only unlisted flags land here.
                default:
                    pre.setEnabled (true);
                    next.setEnabled (true);
                    favorite.setEnabled (true);
                    play_mode.setEnabled (true);
                    btn_download.setEnabled (true);
                    btn_player.setVisibility (View.VISIBLE);
                    updateCover ();
                    break;
                case 16:
                    // AirPlay source: playback is controlled by the sender
                    pre.setEnabled (false);
                    next.setEnabled (false);
                    favorite.setEnabled (false);
                    play_mode.setEnabled (false);
                    btn_download.setEnabled (false);
                    btn_player.setVisibility (View.GONE);
                    // Setting both progress and max to 0 empties the ring before the static image
                    // is shown.
                    cover_progress.setProgress (0);
                    cover_progress.setMax (0);
                    cover_progress.setImageResource (R.mipmap.home_airplay);
                    break;
                case 19:
                    pre.setEnabled (true);
                    next.setEnabled (true);
                    favorite.setEnabled (false);
                    play_mode.setEnabled (true);
                    btn_download.setEnabled (false);
                    btn_player.setVisibility (View.VISIBLE);
                    updateCover ();
                    break;
                case 4:
                    // DLNA source: playback is controlled by the sender
                    pre.setEnabled (false);
                    next.setEnabled (false);
                    favorite.setEnabled (false);
                    play_mode.setEnabled (false);
                    btn_player.setVisibility (View.GONE);
                    cover_progress.setImageResource (R.mipmap.home_dlna);
                    break;
            }

        }
    }
}
