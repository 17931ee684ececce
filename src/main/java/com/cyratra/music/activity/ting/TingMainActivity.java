/*
 * Hosts the online radio and audio browser: a single fragment container whose content moves
 * through a fixed hierarchy of levels identified by integer flags, plus a bottom bar showing the
 * current track. TingPresenter calls back when data loads. Each callback lazily creates the
 * matching fragment via TingFragmentFactory, then either refreshes it in place or switches the
 * container to it through showFragment. TingPlayControl and TingPhoneControl drive the play bar
 * and remote navigation. All three are shared singletons registered in onCreate and unregistered
 * in onDestroy. The curFlag field records the visible level so that back() can step up the
 * hierarchy.
 */
package com.cyratra.music.activity.ting;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ximalaya.ting.android.opensdk.httputil.XimalayaException;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.live.provinces.Province;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.cyratra.music.ActivityHelper;
import com.cyratra.music.R;
import com.cyratra.music.activity.BaseActivity;
import com.cyratra.music.activity.ting.fragment.TingFragmentAlbumList;
import com.cyratra.music.activity.ting.fragment.TingFragmentCate;
import com.cyratra.music.activity.ting.fragment.TingFragmentFactory;
import com.cyratra.music.activity.ting.fragment.TingFragmentProvList;
import com.cyratra.music.activity.ting.fragment.TingFragmentRadioList;
import com.cyratra.music.activity.ting.fragment.TingFragmentRadioType;
import com.cyratra.music.activity.ting.fragment.TingFragmentTagList;
import com.cyratra.music.activity.ting.fragment.TingFragmentTrackList;
import com.cyratra.music.activity.ting.fragment.TingFragmentType;
import com.cyratra.music.ting.struct.TingPhoneControl;
import com.cyratra.music.ting.struct.TingPlayControl;
import com.cyratra.music.ting.struct.TingPresenter;
import com.cyratra.music.ting.struct.TingView;
import com.cyratra.music.ting.struct.data.TingPlayStatus;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.util.UITools;

/**
 * Acts as the view for three sources: browse results from TingPresenter, playback events from
 * TingPlayControl, and navigation requests from TingPhoneControl.
 */
public class TingMainActivity
        extends BaseActivity implements TingView, TingPlayControl.TingControlView, TingPhoneControl.TingPhoneUIListener {
    /**
     * Shared presenter obtained from TingPresenter.getInstance; data requests and their results
     * flow through it.
     */
    public TingPresenter presenter;
    TingPlayControl tingOption;
    /**
     * Holds the current track's name, artist, cover and playing flag, read by the update* helpers.
     */
    TingPlayStatus tingPlayStatus;
    @BindView(R.id.playStatus)
    ImageButton playStatus;
    @BindView(R.id.cover)
    ImageButton cover;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.artist)
    TextView artist;
    @BindView(R.id.pr_loading)
    ProgressBar loadingBar;
    @BindView(R.id.music_loading)
    ProgressBar music_loading;

    /**
     * One cached fragment per level. All but tingFragmentType stay null until the presenter
     * callback for that level creates them, and showFragment refuses to switch to a level whose
     * field is still null.
     */
    TingFragmentType tingFragmentType;
    TingFragmentCate tingFragmentCate;
    TingFragmentRadioType tingFragmentRadioType;
    TingFragmentRadioList tingFragmentCountryRadioList; //国家台
    TingFragmentRadioList tingFragmentNetRadioList; //网络台
    TingFragmentRadioList tingFragmentProvRadioList;
    TingFragmentProvList tingFragmentProvList;
    TingFragmentTagList tingFragmentTagList;
    TingFragmentAlbumList tingFragmentAlbumList;
    TingFragmentTrackList tingFragmentTrackList;

    /**
     * Level currently requested in showFragment, using the flag numbering listed there. It is -1
     * only before onCreate's first showFragment(0).
     */
    private int curFlag = -1;

    private TingPhoneControl tingPhoneControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.ting_activity_main);
        // Each singleton is fetched before its register call below, and each registration is
        // undone in onDestroy so the shared objects do not keep calling a destroyed activity.
        presenter = TingPresenter.getInstance(this);
        tingOption = TingPlayControl.getTingOption();
        tingPlayStatus = TingPlayStatus.getInstance();
        tingPhoneControl = TingPhoneControl.getInstance(this);
        presenter.addViewLitener(this);
        tingOption.addTingControlView(this);
        tingPhoneControl.setPhoneUIListener(this);

        // Binding must run before onResume, because updatePlayState, updatePlayInfo and
        // updateCover write to the bound views.
        setupView();
        // Level 0 is the only level showFragment can create itself, so it is the entry point.
        showFragment(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the shared TingPlayStatus each time the activity returns to the foreground, so
        // the bar matches whatever the status object holds then.
        updatePlayState();
        updatePlayInfo();
        updateCover();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.removeViewListener(this);
        tingOption.removeTingControlView(this);
        tingPhoneControl.removePhoneUIListener();
        // Called after the listeners are removed. The cached fragment fields of this instance are
        // not cleared here.
        TingFragmentFactory.release();
    }


    private void updatePlayState() {
        // Picks the background resource from the shared playing flag: ting_play while playing,
        // ting_pause otherwise.
        if (tingPlayStatus.getPlaying()) {
            playStatus.setBackgroundResource(R.mipmap.ting_play);
        } else {
            playStatus.setBackgroundResource(R.mipmap.ting_pause);
        }
    }

    private void updatePlayInfo() {
        title.setText(tingPlayStatus.getName());
        artist.setText(tingPlayStatus.getArtist());
    }

    private void updateCover() {
        // A null cover falls back to cover_default_icon, so the button never keeps a previous
        // track's image.
        Drawable bs = tingPlayStatus.getCover();
        if (bs != null) {
            cover.setBackground(bs);
        } else {
            cover.setBackgroundResource(R.mipmap.cover_default_icon);
        }
    }

    // flag: 0 type, 1 category, 2 radio type, 3 country radios, 4 net radios,
    // 5 province radios, 6 provinces, 7 tags, 8 albums, 9 tracks
    public synchronized void showFragment(int flag) {
        // The flag is stored before the null checks, so back() navigates from the requested level
        // even when a case below returns without committing a transaction.
        this.curFlag = flag;
        FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
        switch (flag) {
            case 0:
                // Level 0 is created on demand. If it is already attached it is only shown;
                // otherwise it replaces the container contents.
                if (tingFragmentType == null) {
                    tingFragmentType = (TingFragmentType) TingFragmentFactory.CreateFragment(0);
                }

                if (tingFragmentType.isAdded()) {
                    beginTransaction.show(tingFragmentType);
                } else {
                    beginTransaction.replace(R.id.ting_frag_container, tingFragmentType);
                }
                break;
            case 1:
                // Levels 1 to 9 are never created here. They must already have been built by their
                // presenter callback; otherwise nothing changes on screen.
                if (tingFragmentCate == null) {
                    return;
                }
                beginTransaction.replace(R.id.ting_frag_container, tingFragmentCate);
                break;
            case 2:
                if (tingFragmentRadioType == null) {
                    return;
                }
                beginTransaction.replace(R.id.ting_frag_container, tingFragmentRadioType);
                break;
            case 3:
                if (tingFragmentCountryRadioList == null) {
                    return;
                }
                beginTransaction.replace(R.id.ting_frag_container, tingFragmentCountryRadioList);
                break;
            case 4:
                if (tingFragmentNetRadioList == null) {
                    return;
                }
                beginTransaction.replace(R.id.ting_frag_container, tingFragmentNetRadioList);
                break;
            case 5:
                if (tingFragmentProvRadioList == null) {
                    return;
                }
                beginTransaction.replace(R.id.ting_frag_container, tingFragmentProvRadioList);
                break;
            case 6:
                if (tingFragmentProvList == null) {
                    return;
                }
                beginTransaction.replace(R.id.ting_frag_container, tingFragmentProvList);
                break;
            case 7:
                if (tingFragmentTagList == null) {
                    return;
                }
                beginTransaction.replace(R.id.ting_frag_container, tingFragmentTagList);
                break;
            case 8:
                if (tingFragmentAlbumList == null) {
                    return;
                }
                beginTransaction.replace(R.id.ting_frag_container, tingFragmentAlbumList);
                break;
            case 9:
                if (tingFragmentTrackList == null) {
                    return;
                }
                LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess isVisible");
                beginTransaction.replace(R.id.ting_frag_container, tingFragmentTrackList);
                break;
            default:
                break;
        }
        // Commits even after the activity state has been saved. Presenter callbacks can arrive at
        // any time, and a plain commit would throw then, at the cost of the change possibly not
        // being restored.
        beginTransaction.commitAllowingStateLoss();
    }

    public void resumeFragment(int flag) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and turned into in-app level navigation instead of the default
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // moves to the parent fragment, or leaves the activity from the top level
    public void back() {
        LogUtil.logd(this, "testMusic", "back curFlag=" + curFlag);
        // Maps each level to its parent. For example, tracks 9 go to albums 8, then tags 7, then
        // category 1, then type 0, where the next back finishes. Province radios 5 go to provinces
        // 6, then radio type 2, then 0. An unknown flag leaves curFlag as it is.
        switch (curFlag) {
            case 0:
                finish();
                return;
            case 1:
                curFlag = 0;
                break;
            case 2:
                curFlag = 0;
                break;
            case 3:
                curFlag = 2;
                break;
            case 4:
                curFlag = 2;
                break;
            case 5:
                curFlag = 6;
                break;
            case 6:
                curFlag = 2;
                break;
            case 7:
                curFlag = 1;
                break;
            case 8:
                curFlag = 7;
                break;
            case 9:
                curFlag = 8;
                break;
        }
        // If the parent's fragment was never created, showFragment returns early and the screen
        // stays, but curFlag already points at the parent.
        showFragment(curFlag);
    }

    private void setupView() {
        ButterKnife.bind(this);
    }

    /**
     * Both views are wired to this one handler, which dispatches on the clicked view's id.
     */
    @OnClick({R.id.playStatus, R.id.online_music_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.playStatus:
                // Toggling goes through the shared control. The icon changes later via
                // onPlayStateChanged rather than here.
                tingOption.playOrPause();
                break;
            case R.id.online_music_bottom:
                ActivityHelper.goTingPlay();
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetTypeFinish() {
        // Depends on tingFragmentType already existing, which onCreate's showFragment(0)
        // guarantees before any presenter result can arrive.
        tingFragmentType.updateList();
    }

    @Override
    public void onGetRadioTypeFinish() {
        // Creates the level fragment on first use, then switches to it. Later calls reuse the same
        // instance.
        if (tingFragmentRadioType == null) {
            tingFragmentRadioType = (TingFragmentRadioType) TingFragmentFactory.CreateFragment(2);
        }
        showFragment(2);
    }

    @Override
    public void onGetCategoriesSuccess() {
        LogUtil.logd(this, "testMusic", "onGetCategoriesSuccess");
        if (tingFragmentCate == null) {
            tingFragmentCate = (TingFragmentCate) TingFragmentFactory.CreateFragment(1);
        }
        showFragment(1);
    }

    @Override
    public void onGetCategoriesError(XimalayaException e) {
        LogUtil.logd(this, "testMusic", "onGetCategoriesError");
    }

    @Override
    public void onGetCountryRadioSuccess() {
        LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess");
        if (tingFragmentCountryRadioList == null) {
            tingFragmentCountryRadioList = (TingFragmentRadioList) TingFragmentFactory.CreateFragment(3);
        }
        // If the list is already on screen, it is refreshed in place. Otherwise the container
        // switches to level 3, which displays it.
        if (tingFragmentCountryRadioList.isVisible()) {
            tingFragmentCountryRadioList.updateList();
        } else {
            LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess isVisible");
            showFragment(3);
        }
        LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess  end");
    }

    @Override
    public void onGetCountryRadioFault(XimalayaException exception) {
        LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess");
        // Only error code 0 is handled. It refreshes or shows the country list like a success and
        // then shows the no_more toast. Any other code is ignored.
        if (exception.getErrorCode() == 0) {
            if (tingFragmentCountryRadioList == null) {
                tingFragmentCountryRadioList = (TingFragmentRadioList) TingFragmentFactory.CreateFragment(3);
            }
            if (tingFragmentCountryRadioList.isVisible()) {
                tingFragmentCountryRadioList.updateList();
            } else {
                LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess isVisible");
                showFragment(3);
            }
            LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess  end");
            UITools.showToast(this, R.string.no_more);
        }
    }

    @Override
    public void onGetNetRadioSuccess() {
        LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess");
        if (tingFragmentNetRadioList == null) {
            tingFragmentNetRadioList = (TingFragmentRadioList) TingFragmentFactory.CreateFragment(4);
        }
        if (tingFragmentNetRadioList.isVisible()) {
            tingFragmentNetRadioList.updateList();
        } else {
            LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess isVisible");
            showFragment(4);
        }
    }

    @Override
    public void onGetNetRadioFault(XimalayaException exception) {
        // Same handling as the country-radio fault, applied to the net-radio list at level 4.
        if (exception.getErrorCode() == 0) {
            if (tingFragmentNetRadioList == null) {
                tingFragmentNetRadioList = (TingFragmentRadioList) TingFragmentFactory.CreateFragment(4);
            }
            if (tingFragmentNetRadioList.isVisible()) {
                tingFragmentNetRadioList.updateList();
            } else {
                LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess isVisible");
                showFragment(4);
            }
            LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess  end");
            UITools.showToast(this, R.string.no_more);
        }
    }

    @Override
    public void onGetProvinceSuccess() {
        if (tingFragmentProvList == null) {
            tingFragmentProvList = (TingFragmentProvList) TingFragmentFactory.CreateFragment(6);
        }
        if (tingFragmentProvList.isVisible()) {
            tingFragmentProvList.updateList();
        } else {
            LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess isVisible");
            showFragment(6);
        }
    }

    @Override
    public void onGetProvinceFault(XimalayaException exception) {

    }

    @Override
    public void onGetProvinceRadioSuccess(Province province) {
        // updateInfo runs before updateList or the switch, so the fragment already holds the new
        // province when it draws.
        if (tingFragmentProvRadioList == null) {
            tingFragmentProvRadioList = (TingFragmentRadioList) TingFragmentFactory.CreateFragment(5);
        }
        tingFragmentProvRadioList.updateInfo(province);
        if (tingFragmentProvRadioList.isVisible()) {
            tingFragmentProvRadioList.updateList();
        } else {
            LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess isVisible");
            showFragment(5);
        }
    }

    @Override
    public void onGetProvinceRadioFault(Province province, XimalayaException exception) {
        // Only error code 0 is handled here. The province is still passed to the fragment before
        // the no_more toast.
        if (exception.getErrorCode() == 0) {
            if (tingFragmentProvRadioList == null) {
                tingFragmentProvRadioList = (TingFragmentRadioList) TingFragmentFactory.CreateFragment(5);
            }
            tingFragmentProvRadioList.updateInfo(province);
            if (tingFragmentProvRadioList.isVisible()) {
                tingFragmentProvRadioList.updateList();
            } else {
                LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess isVisible");
                showFragment(5);
            }
            UITools.showToast(this, R.string.no_more);
        }
    }

    @Override
    public void onGetTagSuccess(Category category) {
        if (tingFragmentTagList == null) {
            tingFragmentTagList = (TingFragmentTagList) TingFragmentFactory.CreateFragment(7);
        }
        // The category is handed over first, so the tag list is built for the category just
        // loaded.
        tingFragmentTagList.updateCate(category);
        if (tingFragmentTagList.isVisible()) {
            tingFragmentTagList.updateList();
        } else {
            LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess isVisible");
            showFragment(7);
        }
    }

    @Override
    public void onGetTagFault(Category category, XimalayaException exception) {

    }

    @Override
    public void onGetAlbumSuccess(Category category, Tag tag) {
        LogUtil.logd(this, "testMusic", "onGetAlbumSuccess");
        if (tingFragmentAlbumList == null) {
            tingFragmentAlbumList = (TingFragmentAlbumList) TingFragmentFactory.CreateFragment(8);
            Log.d("TAG", "1111");
        }
        // Category and tag are set before refresh or display, and the same fragment instance is
        // reused for every category/tag pair.
        tingFragmentAlbumList.updateInfo(category, tag);
        if (tingFragmentAlbumList.isVisible()) {
            tingFragmentAlbumList.updateList();
        } else {
            showFragment(8);
        }
    }

    @Override
    public void onGetAlbumFault(Category category, Tag tag, XimalayaException exception) {
        LogUtil.logd(this, "testMusic", "onGetAlbumSuccess  fault");
        // Album faults never change the screen. Only code 0 shows the no_more toast.
        if (exception.getErrorCode() == 0) {
            UITools.showToast(this, R.string.no_more);
        }
    }

    @Override
    public void onGetScheduleSuccess(Radio radio) {

    }

    @Override
    public void onGetScheduleFault(Radio radio, XimalayaException exception) {

    }

    @Override
    public void onGetTrackSuccess(Album album) {
        if (tingFragmentTrackList == null) {
            tingFragmentTrackList = (TingFragmentTrackList) TingFragmentFactory.CreateFragment(9);
        }
        // The album is stored even when the list is not shown, so a later switch to level 9
        // displays it.
        tingFragmentTrackList.updateAlbum(album);
        if (tingFragmentTrackList.isVisible()) {
            tingFragmentTrackList.updateList();
        } else {
            // Switches to tracks only while the album list is on screen. A result arriving after
            // the user has navigated elsewhere updates the fragment without pulling the screen
            // away.
            if (tingFragmentAlbumList != null && tingFragmentAlbumList.isVisible()) {
                LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess isVisible");
                showFragment(9);
            }
        }
    }

    @Override
    public void onGetTrackFault(Album album, XimalayaException exception) {
        if (exception.getErrorCode() == 0) {
            UITools.showToast(this, R.string.no_more);
        }
    }

    @Override
    public void onBufferingStart() {
        // Wrapped in runOnUiThread so the control can call from any thread. When already on the UI
        // thread, the runnable runs immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                music_loading.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBufferingStop() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                music_loading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showProgressBar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hideProgressBar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onPlayInfoChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePlayInfo();
            }
        });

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
    public void onCoverChanged() {
        updateCover();
    }

    @Override
    public void onPlayModeChanged() {

    }

    @Override
    public void onEQModeChanged() {

    }

    @Override
    public void onProgressChanged() {

    }

    @Override
    public void onUIChanged(int flag) {
        // Maps remote navigation flags to levels: 0 to type 0, 1 to net radios 4, 2 to country
        // radios 3, 3 to province radios 5, 5 to tags 7, 6 to tracks 9, 7 to albums 8. Flag 4
        // opens the play screen instead. A target level whose fragment is still null leaves the
        // container unchanged.
        switch (flag) {
            case 0:
                goMainActivity();
                showFragment(0);
                break;
            case 1:
                goMainActivity();
                showFragment(4);
                break;
            case 2:
                goMainActivity();
                showFragment(3);
                break;
            case 3:
                goMainActivity();
                showFragment(5);
                break;
            case 4:
                tingPhoneControl.goPlayActivity();
                break;
            case 5:
                goMainActivity();
                showFragment(7);
                break;
            case 6:
                goMainActivity();
                showFragment(9);
                break;
            case 7:
                goMainActivity();
                showFragment(8);
                break;
            default:
                break;
        }
    }

    public void goMainActivity() {
        // Starts this activity class with only FLAG_ACTIVITY_NEW_TASK. The showFragment call that
        // follows in onUIChanged acts on the current instance.
        Intent intent = new Intent(TingMainActivity.this, TingMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /** BaseActivity sets this layout before onCreate below sets it again and binds its views. */
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.ting_activity_main;
    }

    @Override
    public void onCreates(Bundle savedInstanceState) {
    }
}
