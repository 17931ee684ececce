/*
 * Hosts the local-music screen: a fragment container that swaps between a main menu, two list
 * fragments built with data argument 0 or 1, and an AUX fragment. A bottom bar shows the current
 * track, cover and play/pause state. The starting fragment comes from the intent's OPTION extra in
 * init and is shown in onStart, and the back button and key return to the main fragment before
 * finishing. Callbacks from MusicOption and TingPlayControl are registered in onCreate and drive
 * the bar and list refreshes, moving to the UI thread first; all of them are removed in onDestroy.
 */
package com.cyratra.music.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratra.music.ActivityHelper;
import com.cyratra.music.GlideApp;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.activity.fragment.AuxFragment;
import com.cyratra.music.activity.fragment.ListFragment;
import com.cyratra.music.activity.fragment.LocalMainFragment;
import com.cyratra.music.cloudmusic.activity.CloudMusicPlayActivity;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.ting.struct.TingPlayControl;
import com.cyratra.music.util.ImageUtil;
import com.cyratra.music.util.LogUtil;

public class LocalMusicActivity extends BaseActivity implements MusicOption.MusicOptionCallback, MusicOption.MusicStatusCallback, MusicOption.MusicListChangeListener, TingPlayControl.TingControlView {
    private static final String TAG = LocalMusicActivity.class.getName();
    @BindView(R.id.playStatus)
    ImageButton playStatus;
    @BindView(R.id.cover)
    ImageButton cover;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.artist)
    TextView artist;
    @BindView(R.id.music_title)
    RelativeLayout music_title;
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.tv_music_title)
    TextView tv_music_title;
    @BindView(R.id.local_title_layout)
    View local_title_layout;

    /**
     * Fragments are created lazily in showFragment and kept for the activity's life, so returning
     * to a list reuses the same instance and its arguments.
     */
    ListFragment localListFragment;
    ListFragment tfListFragment;
    AuxFragment auxFragment;

    LocalMainFragment localMainFragment;
    MusicPlayStatus musicPlayStatus;
    MusicOption musicOption;
    TingPlayControl tingOption;

    /**
     * Screen codes held in curFlag; callers pass them to showFragment or in the OPTION extra.
     * FLAG_USB has no case in showFragment, so passing it only records curFlag.
     */
    public static final int FLAG_MAIN = 0;
    public static final int FLAG_LOCAL = 1;
    public static final int FLAG_TF = 2;
    public static final int FLAG_AUX = 3;
    public static final int FLAG_USB = 4;

    /**
     * Stays -1 until init reads the intent; onStart relies on init having run in onCreate, which
     * the lifecycle ensures.
     */
    public int curFlag = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_local);
        // init must run first: it binds the views that the next line styles and sets curFlag
        // before onStart shows a fragment.
        init();
        local_title_layout.setBackgroundResource(R.mipmap.local_top);
        tingOption = TingPlayControl.getTingOption();
        tingOption.addTingControlView(this);

        LogUtil.logd(this, "localActivity", "onCreate");

    }

    @Override
    protected void onPause() {
        super.onPause();

        LogUtil.logd(this, "localActivity", "onPause");

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-shows the last screen each time the activity becomes visible; the isVisible checks in
        // showFragment make this a no-op when that fragment is already showing.
        showFragment(curFlag);
    }

    @Override
    protected void onResume() {
        LogUtil.logd(this, "localActivity", "onResume");
        super.onResume();
        // Pulls the current state from MusicOption here rather than waiting for the next callback.
        updatePlayState();
        updateInfos();

    }

    @Override
    protected void onDestroy() {
        // Unregisters every callback added in init and onCreate so MusicOption and TingPlayControl
        // stop calling into this destroyed activity.
        musicOption.removeCallback(this);
        musicOption.removeStatusCallback(this);
        musicOption.removeListCallback(this);

        tingOption.removeTingControlView(this);
        super.onDestroy();
    }

    private void init() {
        ButterKnife.bind(this);
        musicOption = MusicOption.getInstance(this);
        musicPlayStatus = MusicPlayStatus.getInstance();
        musicOption.addCallback(this);
        musicOption.addStatusCallback(this);
        musicOption.addListCallback(this);

        // Example: an intent with OPTION = 2 opens the TF list; no extras, or extras without
        // OPTION, open the main fragment.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            curFlag = bundle.getInt("OPTION", FLAG_MAIN);
        } else {
            curFlag = FLAG_MAIN;
        }
    }

    /**
     * curFlag is updated before the switch, so even an unmatched option such as FLAG_USB changes
     * what back() does.
     */
    public synchronized void showFragment(int option) {
        curFlag = option;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Each branch creates its fragment on first use and replaces the container only if that
        // fragment is not already visible, so repeated calls do not re-add the fragment that is
        // showing.
        switch (option) {
            case FLAG_MAIN:
                if (localMainFragment == null)
                    localMainFragment = new LocalMainFragment();

                if (!localMainFragment.isVisible()) {

                    transaction.replace(R.id.ting_frag_container, localMainFragment);
                    // commitAllowingStateLoss lets the switch run even after the activity's state
                    // was saved, for example from a player callback, accepting that the change may
                    // not survive a restore.
                    transaction.commitAllowingStateLoss();
                    btn_back.setVisibility(View.VISIBLE);
                    tv_music_title.setText(R.string.local);
                }
                break;
            case FLAG_LOCAL:
                if (localListFragment == null) {
                    localListFragment = new ListFragment();
                    // The data argument is set only when the fragment is created: 0 here and 1 for
                    // the TF instance below, the only difference between the two lists.
                    Bundle bundle = new Bundle();
                    bundle.putInt("data", 0);
                    localListFragment.setArguments(bundle);
                }
                if (!localListFragment.isVisible()) {

                    transaction.replace(R.id.ting_frag_container, localListFragment);
                    transaction.commitAllowingStateLoss();
                    btn_back.setVisibility(View.VISIBLE);
                    tv_music_title.setText(R.string.local_card);
                }
                break;
            case FLAG_TF:
                if (tfListFragment == null) {
                    tfListFragment = new ListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("data", 1);
                    tfListFragment.setArguments(bundle);
                }
                if (!tfListFragment.isVisible()) {

                    transaction.replace(R.id.ting_frag_container, tfListFragment);
                    transaction.commitAllowingStateLoss();
                    btn_back.setVisibility(View.VISIBLE);
                    tv_music_title.setText(R.string.tf);
                }
                break;
            case FLAG_AUX:
                if (auxFragment == null) {
                    auxFragment = new AuxFragment();
                }
                if (!auxFragment.isVisible()) {
                    LogUtil.logd(this, "localActivity", "切换fragment到aux");
                    transaction.replace(R.id.ting_frag_container, auxFragment);
                    transaction.commitAllowingStateLoss();
                    btn_back.setVisibility(View.VISIBLE);
                    tv_music_title.setText(R.string.aux);
                }
                break;
            default:
                break;
        }
    }

    public void updateInfos() {
        updatePlayInfo();
        updateCover();
    }

    private void updataFragment() {
        // map the player's source flag to the fragment to show
        int flag = musicOption.getFlg();
        // Example: getFlg() returning 1 shows the TF list, while 2, 4 or any other value falls
        // through to the main fragment.
        switch (flag) {
            case 0:
                showFragment(FLAG_LOCAL);
                break;
            case 1:
                showFragment(FLAG_TF);
                break;
            case 3:
                showFragment(FLAG_AUX);
                break;
            default:
                showFragment(FLAG_MAIN);
                break;
        }
    }

    /**
     * From the main fragment, back closes the activity; from any other code, including unmatched
     * ones, it returns to the main fragment first.
     */
    public void back() {
        LogUtil.logd(this, "testMusic", "back curFlag=" + curFlag);
        switch (curFlag) {
            case FLAG_MAIN:
                finish();
                break;
            default:
                showFragment(FLAG_MAIN);
                break;
        }
    }

    @OnClick(value = {R.id.btn_back, R.id.music_title, R.id.cover, R.id.playStatus})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_back:
                back();
                break;
            case R.id.music_title:
                startPlayPage();
                break;
            case R.id.cover:
                startPlayPage();
                break;
            case R.id.playStatus:
                // When MusicOption.flag is 16 or 7, the source is first switched to the one
                // readFlag() returns, before playback is toggled.
                if (musicOption.flag == 16 || musicOption.flag == 7) {
                    musicOption.doSwitchSource(musicOption.readFlag(), false, true);
                }
                // AUX input uses its own pause/resume call; every other source goes through
                // pauseAndPlay.
                if (musicPlayStatus.ispAuxState()) {
                    musicOption.pauseAndResumeAUX();
                } else {
                    musicOption.pauseAndPlay();
                }
                break;
        }
    }

    private void startPlayPage() {
        // Flag 7 opens the page via ActivityHelper.goTingPlay and the listed flags open
        // CloudMusicPlayActivity; any other flag, for example 8, leaves the tap without effect.
        switch (musicOption.flag) {
            case 7:
                ActivityHelper.goTingPlay();
                break;
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 11:
            case 14:
            case 15:
            case 16:
                startPlayerActivity();
                break;
            default:
                break;
        }
    }

    private void startPlayerActivity()
    {
        Intent intent = new Intent(this, CloudMusicPlayActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Consumes BACK by returning true, so the default handling, which would finish the
            // activity, does not run and back() decides instead.
            case KeyEvent.KEYCODE_BACK:
                back();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }

    }

    private void updatePlayState() {
        // A true play state shows the pause image and false shows the play image.
        if (musicOption.getPlayState()) {
            playStatus.setBackgroundResource(R.mipmap.local_pause);
        } else {
            playStatus.setBackgroundResource(R.mipmap.local_play);
        }
    }

    private void updatePlayInfo() {
        title.setText(musicOption.getName());
        artist.setText(musicOption.getArtist());
    }

    /**
     * Empties the bar and disables the cover and title area so taps cannot open a play page until
     * enabledTrue re-enables them.
     */
    public void clearPlayInfo() {
        title.setText("");
        artist.setText("");
        cover.setImageResource(R.mipmap.cover_default_icon);
        cover.setEnabled(false);
        music_title.setEnabled(false);
    }

    public void enabledTrue() {
        cover.setEnabled(true);
        music_title.setEnabled(true);
    }

    private void updateCover() {
        // getCover returns an untyped value, so the branches are tried in order: null or empty,
        // String, Bitmap, Drawable, then anything else via toString.
        Object url = musicOption.getCover();
        if (url == null || "".equals(url)) {
            GlideApp.with(MusicApplication.getInstance()).clear(cover);
            cover.setImageDrawable(null);
            cover.setBackgroundResource(R.mipmap.cover_default_icon);
        } else if (url instanceof String) {
            // The application context ties the Glide request to the app's lifecycle instead of
            // this activity's; cover_default shows while loading and on failure.
            GlideApp.with(MusicApplication.getInstance())
                    .load(url.toString())
                    .placeholder(R.mipmap.cover_default)
                    .error(R.mipmap.cover_default)
                    .into(cover);
        } else if (url instanceof Bitmap) {
            // Bitmap and Drawable covers are set as the button background, whereas Glide loads
            // into the button's image.
            cover.setBackground(ImageUtil.bitmapToDrawable((Bitmap) url));
        } else if (url instanceof Drawable) {
            cover.setBackground((Drawable) url);
        } else {
            GlideApp.with(MusicApplication.getInstance())
                    .load(url.toString())
                    .placeholder(R.mipmap.cover_default)
                    .error(R.mipmap.cover_default)
                    .into(cover);
            // For flag 0 or 1 the default icon is also set as background, beneath whatever Glide
            // loads.
            if (musicOption.flag == 0 || musicOption.flag == 1) {
                cover.setBackgroundResource(R.mipmap.cover_default_icon);
            }
        }
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    /**
     * Only one list is refreshed: the local list is checked first, and nothing happens when
     * neither list is showing.
     */
    private void updateFragmentList() {
        if (localListFragment != null && localListFragment.isVisible()) {
            localListFragment.notifyDataChanged();
        } else if (tfListFragment != null && tfListFragment.isVisible()) {
            tfListFragment.notifyDataChanged();
        }
    }

    @Override
    public void onChangeFocus() {
        updataFragment();
    }

    @Override
    public void onEQModeChanged() {
    }

    @Override
    public void onBassChanged(int value) {

    }

    @Override
    public void onTrebleChanged(int value) {

    }

    @Override
    public void onPlayModeChanged() {

    }

    @Override
    public void onPlayModeChanged(int value) {

    }

    @Override
    public void onStopRtsp() {

    }

    @Override
    public void onPlayInfoChanged() {
        // Views may only be touched on the UI thread, so the update is posted there whatever
        // thread MusicOption calls from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateInfos();
            }
        });
    }

    @Override
    public void onProgressChanged() {

    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingStop() {

    }

    @Override
    public void onSetFavoteSuccess() {

    }

    @Override
    public void onPlayStateChanged() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePlayState();
            }
        });
    }

    @Override
    public void onSearchLRCResult(int code, Bundle bundle) {

    }

    @Override
    public void onSourceChanged(int flag) {

    }

    @Override
    public void OnCloudMusicStartRequest() {

    }

    @Override
    public void OnCloudMusicURLComplete() {

    }

    @Override
    public void OnCloudMusicURLFail() {

    }

    @Override
    public void onPlayerStateChanged() {
        // Also refreshes the visible list so it reflects the new player state.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePlayState();
                updateFragmentList();
            }
        });
    }

    @Override
    public void onPlayerInfoChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePlayInfo();
                updateCover();
                updateFragmentList();
            }
        });
    }

    @Override
    public void onPlayerProgressChanged() {

    }

    @Override
    public void onCoverChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "专辑图片更新回调");
                updateCover();
            }
        });
    }

    @Override
    public void onLocalListChange() {
        // Only a visible list is rebuilt; a hidden instance is left alone.
        if (localListFragment != null && localListFragment.isVisible()) {
            localListFragment.updateList();
        }
    }

    @Override
    public void onTFListChange() {
        if (tfListFragment != null && tfListFragment.isVisible()) {
            tfListFragment.updateList();
        }
    }

    @Override
    public void onUSBListChange() {

    }

    @Override
    public void onFavListChange() {

    }

    @Override
    public void onHisListChange() {

    }

    @Override
    public void onNetListChange() {

    }

    @Override
    public void onSceneListChange() {

    }

    @Override
    public void onMusicDeleted() {

    }

    @Override
    public void onMusicScanStart() {

    }

    @Override
    public void onMusicScanFinsh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checks both lists independently, unlike updateFragmentList, so either visible
                // list picks up the scan result.
                if (localListFragment != null && localListFragment.isVisible()) {
                    localListFragment.updateList();
                }
                if (tfListFragment != null && tfListFragment.isVisible()) {
                    tfListFragment.updateList();
                }
            }
        });
    }
}
