/*
 * Runs the cloud music home screen: it puts the factory's fragment into the content frame and
 * keeps a bar showing the current track in sync with playback. The bar has a cover, title, artist,
 * play/pause button and loading spinner. The activity registers with MusicOption for option and
 * status callbacks and with the cacheUtils singleton for URL-request events, and it removes all
 * three registrations in onDestroy. Track details arrive in two ways: as a MusicBean through
 * onMusicInfosChange, or as a NetMusic read from MusicPlayStatus on create and on each
 * onPlayerInfoChanged. Taps on the bar either open CloudMusicPlayActivity or toggle playback.
 */
package com.cyratra.music.cloudmusic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.GlideApp;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.Utils.cacheUtils;
import com.cyratra.music.cloudmusic.bean.MusicBean;
import com.cyratra.music.cloudmusic.fragment.FragmentFactory;
import com.cyratra.music.cloudmusic.musicinterface.MusicPlayerInfosCallback;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.ting.struct.TingPlayControl;
import com.cyratra.music.util.ExitUtil;
import com.cyratra.music.utils.PageManager;

public class CloudMusicActivity extends CloudMusicBaseActivity
        implements MusicPlayerInfosCallback,
        MusicOption.MusicOptionCallback,
        MusicOption.MusicStatusCallback{
    private cacheUtils mcacheUtils;
    private ProgressBar music_loading;
    private ImageButton cover,playStatus;
    private RelativeLayout music_title;
    private TextView tv_music_name,tv_singer_name;
    private MusicOption musicOption;
    /**
     * NetMusic last painted into the bar, set in onCreate and inside every UpdateView run; the
     * click handler reads it, and both of its branches start CloudMusicPlayActivity with no
     * extras.
     */
    private NetMusic netMusic;
    private PageManager pageManager;

    /**
     * One handler is shared by the cover, the title area and the play button, and it dispatches on
     * the clicked view's id.
     */
    private View.OnClickListener musicControlListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id){
                // Tapping the title opens the player screen whether or not a NetMusic is known.
                case R.id.music_title: {
                    if(null != netMusic)
                    {
                        Intent intent = new Intent();
                        intent.setClass(CloudMusicActivity.this, CloudMusicPlayActivity.class);
                        startActivity(intent);
                    }
                    else
                    {
                        Intent intent = new Intent(CloudMusicActivity.this,CloudMusicPlayActivity.class);
                        startActivity(intent);
                    }
                    break;
                }
                case R.id.playStatus:{
                    // The icon is not changed here; it follows once MusicOption reports the new
                    // state through onPlayerStateChanged.
                    musicOption.pauseAndPlay();
                    break;
                }
                case R.id.cover:{
                    // The cover opens the player only while MusicPlayStatus reports playback;
                    // otherwise the tap does nothing.
                    if(MusicPlayStatus.getInstance().ispPlaying()){
                        if(null != netMusic)
                        {
                            Intent intent = new Intent();
                            intent.setClass(CloudMusicActivity.this, CloudMusicPlayActivity.class);
                            startActivity(intent);
                        }
                        else
                        {
                            Intent intent = new Intent(CloudMusicActivity.this, CloudMusicPlayActivity.class);
                            startActivity(intent);
                        }
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcacheUtils = cacheUtils.getInstance();
        setContentView(R.layout.cloudmusic_activity);
        // Must follow setContentView so the FRAGMENT_CONTENT frame exists, and relies on fm set by
        // the base onCreate.
        init();
        // This private musicOption hides the base class field of the same name; both come from
        // MusicOption.getInstance.
        musicOption = MusicOption.getInstance(this);
        musicOption.addCallback(this);
        musicOption.addStatusCallback(this);
        // Makes this screen the target of the start, complete and fail events that show and hide
        // music_loading.
        cacheUtils.getInstance().setCallback(this);
        // Must run after musicOption is assigned, because initWidget reads musicOption.getFlg().
        initWidget();
        updatePlayStatusIcon();
        // Seeds netMusic from the current track; iniTitle below then repaints the bar from the
        // same MusicPlayStatus track.
        Music music = MusicPlayStatus.getInstance().getMusic();
        if(null != music)
        {
            if(music instanceof NetMusic) {
                netMusic = (NetMusic) music;
            }
        }
        iniTitle();
        ExitUtil.getInstance().addActivity(this);
    }

    public void init(){
        ft = fm.beginTransaction();
        // Starts a fresh transaction and replaces the content frame with the fragment
        // FragmentFactory returns for -1.
        ft.replace(FRAGMENT_CONTENT, FragmentFactory.CreateFragment(-1));
        ft.commit();
        // As in SelectMusicActivity: the song lists the chart and singer pages show through
        // PageManager (a singleton) go into this screen's frame, not the home's.
        pageManager = PageManager.getInstance();
        pageManager.clearStackAll();
        pageManager.setContentID(FRAGMENT_CONTENT);
        pageManager.init(fm, ft);
    }

    @Override
    public void onBackPressed() {
        // A song list shown through PageManager is not on the fragment back stack: Back puts the
        // page it came from (the factory's current page) back into the frame.
        if (pageManager.getPageSize() > 0) {
            pageManager.clearStackAll();
            fm.beginTransaction().replace(FRAGMENT_CONTENT, FragmentFactory.CreateFragment(mcacheUtils.getCurrentPageIndex())).commit();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Pauses the Ting player every time this screen comes back to the front; any exception
            // is only printed, so resuming still succeeds.
            TingPlayControl.getTingOption().pause();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void initWidget(){
        cover = (ImageButton) findViewById(R.id.cover);
        playStatus = (ImageButton) findViewById(R.id.playStatus);
        tv_music_name = (TextView) findViewById(R.id.title);
        tv_singer_name = (TextView) findViewById(R.id.artist);
        cover.setOnClickListener(musicControlListener);
        music_title = (RelativeLayout) findViewById(R.id.music_title);
        music_title.setOnClickListener(musicControlListener);
        playStatus.setOnClickListener(musicControlListener);
        music_loading = (ProgressBar) findViewById(R.id.music_loading);

        // 15: cloud music source flag
        if(MusicPlayStatus.getInstance().ispPlaying() && musicOption.getFlg() == 15)
        {
            // The bar is filled here only while playing with flag 15; iniTitle later fills it for
            // any NetMusic track regardless of these checks.
            Music music =  MusicPlayStatus.getInstance().getMusic();
            if(music != null)
            {
                if(music instanceof NetMusic) {
                    UpdateView((NetMusic)music);
                }
            }
        }
    }

    /**
     * Paints from a MusicBean using pic_bg, title and singer name, on the calling thread, because
     * unlike UpdateView it does not post to the UI thread.
     */
    private void updateView(MusicBean musicBean){
        GlideApp.with(MusicApplication.getInstance()).load(musicBean.getPic_bg())
                .placeholder(R.mipmap.cover_default_icon)
                .error(R.mipmap.cover_default_icon).into(cover);
        tv_music_name.setText(musicBean.getTitle());
        tv_singer_name.setText(musicBean.getSinger_name());
    }

    private void UpdateView(final NetMusic music)
    {
        // Posts the work to the UI thread, so callers on any thread can use it.
        CloudMusicActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The field is set inside the runnable, so it always matches what the bar last
                // showed.
                netMusic = music;
                GlideApp.with(MusicApplication.getInstance()).load(music.getBigPicUrl())
                        .placeholder(R.mipmap.cover_default_icon)
                        .error(R.mipmap.cover_default_icon).into(cover);
                tv_music_name.setText(music.getPlayer_name());
                tv_singer_name.setText(music.getSinger_name());
            }
        });
    }

    private void updatePlayStatusIcon(){
        CloudMusicActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The play-status flag is read when the runnable runs, not when
                // updatePlayStatusIcon is called.
                if (MusicPlayStatus.getInstance().ispPlaying()) {
                    playStatus.setBackgroundResource(R.mipmap.ting_play);
                } else {
                    playStatus.setBackgroundResource(R.mipmap.ting_pause);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the cacheUtils callback stops further spinner events reaching this destroyed
        // screen.
        cacheUtils.getInstance().setCallback(null);
        musicOption.removeCallback(this);
        musicOption.removeStatusCallback(this);
        // Points PageManager back at the home's base_content, as SelectMusicActivity does.
        pageManager.clearStackAll();
        pageManager.init(null, null);
        pageManager.setContentID(R.id.base_content);
    }


    @Override
    public void onSourceChanged(int source) {

    }

    @Override
    public void onChangeFocus() {

    }

    @Override
    public void onEQModeChanged() {

    }

    @Override
    public void onBassChanged(int bassNum) {

    }

    @Override
    public void onTrebleChanged(int trebleNum) {

    }

    @Override
    public void onPlayerProgressChanged() {

    }

    @Override
    public void onMusicInfosChange(MusicBean music) {
        // MusicBean path: cover comes from pic_bg rather than the NetMusic big picture URL.
        updateView(music);
    }

    @Override
    public void onPlayerStateChanged() {
        updatePlayStatusIcon();
    }

    @Override
    public void onCoverChanged() {

    }

    @Override
    public void onPlayerInfoChanged() {
        // Re-reads the current track from MusicPlayStatus rather than using any data in the
        // callback.
        iniTitle();
    }

    @Override
    public void onSearchLRCResult(int result, Bundle map) {

    }

    private void iniTitle()
    {
        Music music =  MusicPlayStatus.getInstance().getMusic();
        if(music != null)
        {
            if(music instanceof NetMusic) {
                NetMusic netMusic = (NetMusic)music;
                if(netMusic != null)
                {
                    UpdateView(netMusic);
                }
            }
        }
    }

    @Override
    public void OnCloudMusicURLComplete() {
        // Hidden on the calling thread, while OnCloudMusicStartRequest posts its change to the UI
        // thread.
        music_loading.setVisibility(View.GONE);
    }

    @Override
    public void OnCloudMusicURLFail() {
        music_loading.setVisibility(View.GONE);
    }

    @Override
    public void OnCloudMusicStartRequest() {
        // Shows the spinner until OnCloudMusicURLComplete or OnCloudMusicURLFail hides it again.
        CloudMusicActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                music_loading.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onSetFavoteSuccess() {

    }

    @Override
    public void onPlayModeChanged(int mode) {

    }

    @Override
    public void onMusicDeleted() {

    }

    @Override
    public void onStopRtsp() {

    }
}
