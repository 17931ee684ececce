/*
 * Screen that switches between five online sources, each a fragment shown in show_online_content,
 * with a small player fragment in show_simple_player and buttons for exit, search and renewal. All
 * source fragments are created once in initData, then kept and toggled by hide/show so that each
 * keeps its state. A source is chosen by checking a radio button. toFlag maps the integer
 * ONLINE_MUSIC_FLAG extra to a button, and the group's listener calls showFragment and sets the
 * renewal button's visibility. The first selection comes from a message posted one second after
 * setup, and later ones come from onNewIntent. Fragments call showMusicList and showChildMusicList
 * to open pop-up lists.
 */
package com.cyratra.music.activity.online;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyratra.launcher.MorePageActivity;
import com.cyratra.music.R;
import com.cyratra.music.activity.BaseActivity;
import com.cyratra.music.activity.XmlyMainFragment;
import com.cyratra.music.activity.fragment.SimplePlayFragment;
import com.cyratra.music.activity.fragment.online.MiguMainFragment;
import com.cyratra.music.activity.popwindown.ChildMusicListPopWindow;
import com.cyratra.music.activity.popwindown.MiguMusicListPopWindow;
import com.cyratra.music.buddhism.BuddhismFragment;
import com.cyratra.music.child.bean.ChildClassIfyBean;
import com.cyratra.music.child.fragment.ChildFragment;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.utils.ActivityHelper;
import com.cyratra.music.ximalaya.fragment.XmlyRadioFragment;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.renew.MiguRenewActivity;

import java.util.List;

public class OnlineMusicActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the source number read by toFlag. When the extra is absent, 19 is used,
     * which checks miguMusicRB.
     */
    public static final String ONLINE_MUSIC_FLAG = "ONLINE_MUSIC_FLAG";
    private static final String TAG = "OnlineMusicActivity";
    private static final int SHOW_FRAGMENT = 1;
    private ImageButton outOnlinePage;
    private ImageButton searchBt;
    private ImageButton miguRenewBt;
    private RadioGroup selectSource;
    /**
     * The one source fragment currently visible. It is returned by getCurrShowFragment and is null
     * until the first selection.
     */
    private Fragment currShowFragment;
    private FrameLayout showOnlineContent;
    private MiguMainFragment miguMainFragment;
    private XmlyMainFragment xmlyMainFragment;
    private FrameLayout showSimplePlayer;
    private SimplePlayFragment simplePlayFragment;
    private ImageView simplePlayerAlbum;
    private TextView simplePlayerMusicName;
    private RadioButton miguMusicRB;
    private RadioButton xmlyMusicRB;
    private RadioButton radioMusicRB;
    private BuddhismFragment buddhismFragment;
    private RadioButton buddhismRB;
    private MusicOptionDefault musicOptionDefault;
    private RadioButton childMusicRB;
    private ChildFragment childFragment;
    private XmlyRadioFragment radioFragment;
    private MiguMusicListPopWindow miguMusicListPopWindow;
    private ChildMusicListPopWindow childMusicListPopWindow;
    /**
     * Bound to the looper of the thread that constructs the activity, the main thread, so
     * handleMessage runs there.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_FRAGMENT:
                    // Reads the launching intent's extra when the delayed message arrives, one
                    // second after initView, and applies it through toFlag.
                    int flag = getIntent().getIntExtra(ONLINE_MUSIC_FLAG, 19);
                    Log.d(TAG, "handleMessage: 调整音源 = " + flag);
                    toFlag(flag);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_online_music;
    }

    @Override
    public void onCreates(Bundle savedInstanceState) {
        // initData must run first, because the listener wired up in initView passes these fragment
        // fields to showFragment.
        initData();
        initView();
    }

    private void initData() {
        musicOptionDefault = MusicOptionDefault.getInstance(this);
        miguMainFragment = new MiguMainFragment();
        xmlyMainFragment = new XmlyMainFragment();
        buddhismFragment = new BuddhismFragment();
        childFragment = new ChildFragment();
        radioFragment = new XmlyRadioFragment();
    }

    private void initView() {
        Log.d(TAG, "OnlineMusicActivity  initView: ");
        outOnlinePage = findViewById(R.id.online_music_out);
        outOnlinePage.setOnClickListener(this);
        searchBt = findViewById(R.id.online_search_bt);
        searchBt.setOnClickListener(this);
        miguRenewBt = findViewById(R.id.migu_renew_bt);
        miguRenewBt.setOnClickListener(this);
        miguMusicListPopWindow = new MiguMusicListPopWindow(this, miguRenewBt);
        // Both pop-ups are anchored to miguRenewBt.
        childMusicListPopWindow = new ChildMusicListPopWindow(this, miguRenewBt);
        selectSource = findViewById(R.id.online_select_source);
        // The first source is chosen after a one-second delay. By then the radio buttons below
        // have been looked up, which toFlag needs.
        handler.sendEmptyMessageDelayed(SHOW_FRAGMENT, 1000);
        selectSource.setOnCheckedChangeListener(sourceSelectListener);
        showOnlineContent = findViewById(R.id.show_online_content);
        showSimplePlayer = findViewById(R.id.show_simple_player);
        simplePlayFragment = new SimplePlayFragment();
        miguMusicRB = findViewById(R.id.source_migu_music);
        xmlyMusicRB = findViewById(R.id.source_xmly_music);
        childMusicRB = findViewById(R.id.source_child_music);
        radioMusicRB = findViewById(R.id.source_radio_music);
        buddhismRB = findViewById(R.id.source_buddha_music);
        FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
        // The player fragment sits in its own frame and is never passed to showFragment, so
        // switching sources does not hide it.
        if (getFragmentManager().findFragmentById(R.id.show_simple_player) == null) {
            beginTransaction.add(R.id.show_simple_player, simplePlayFragment).commit();
        }
        beginTransaction.show(simplePlayFragment);
    }

    public Fragment getCurrShowFragment() {
        return currShowFragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // The activity is registered with ActivityHelper only while in the foreground: it is added
        // on resume and removed on pause.
        ActivityHelper.getInstance().addCacheActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
        ActivityHelper.getInstance().removeCacheActivity(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        handler.removeMessages(SHOW_FRAGMENT);
        // Asks MusicRequest to save its sheet music list when the activity is destroyed.
        MusicRequest.getInstance().saveSheetMusicInfoList();
    }

    private void showFragment(Fragment showFragment) {
        if (showFragment == null && currShowFragment == showFragment) {
            return;
        }

        // Frame 1 of a fresh stack trace is the method that called showFragment. It is used only
        // in the log line below.
        String methodName = new Exception().getStackTrace()[1].getMethodName();
        String className = new Exception().getStackTrace()[1].getClassName();
        Log.d(TAG, "showFragment: 调用地点 = " + className + "." + methodName);
        FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
        // Each fragment is added to show_online_content the first time it is chosen and only
        // hidden or shown afterwards.
        if (currShowFragment == null) {
            if (!showFragment.isAdded()) {
                beginTransaction.add(R.id.show_online_content, showFragment).commit();
            }
        } else {
            if (!showFragment.isAdded()) {
                try {
                    beginTransaction.hide(currShowFragment).add(R.id.show_online_content, showFragment).commit();
                } catch (IllegalStateException e) {
                    // If adding throws IllegalStateException, a new transaction hides the current
                    // fragment and adds the new one, allowing state loss.
                    getFragmentManager().beginTransaction().hide(currShowFragment).add(R.id.show_online_content, showFragment).commitAllowingStateLoss();
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // An already added fragment is shown again rather than added twice, which
                // FragmentTransaction rejects.
                beginTransaction.hide(currShowFragment).show(showFragment).commit();
            }
        }
        currShowFragment = showFragment;
    }


    /**
     * 选择音源
     */
    RadioGroup.OnCheckedChangeListener sourceSelectListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            Log.d(TAG, "onCheckedChanged: 选择音源 id = " + checkedId);
            // Every handled id both swaps the content and toggles miguRenewBt: the button is
            // visible only for source_migu_music and hidden for the other four. A cleared group
            // reports -1 and falls to default.
            switch (checkedId) {
                case R.id.source_migu_music:
                    showFragment(miguMainFragment);
                    miguRenewBt.setVisibility(View.VISIBLE);
                    break;
                case R.id.source_xmly_music:
                    showFragment(xmlyMainFragment);
                    miguRenewBt.setVisibility(View.GONE);
                    break;
                case R.id.source_child_music:
                    showFragment(childFragment);
                    miguRenewBt.setVisibility(View.GONE);
                    break;
                case R.id.source_buddha_music:
                    showFragment(buddhismFragment);
                    miguRenewBt.setVisibility(View.GONE);
                    break;
                case R.id.source_radio_music:
                    showFragment(radioFragment);
                    miguRenewBt.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the new intent directly, with the same default of 19, so an intent without the
        // extra selects miguMusicRB.
        int flag = intent.getIntExtra(ONLINE_MUSIC_FLAG, 19);
        Log.d(TAG, "onNewIntent: 调整音源 = " + flag);
        toFlag(flag);
    }

    /**
     * 选择音源
     */
    public void toFlag(int flag) {
        Log.d(TAG, "toFlag: 进入的音源为 = " + flag);
        // selectSource is assigned in initView, so a call made before that returns without doing
        // anything.
        if (selectSource == null) {
            return;
        }
        // Each known number checks one radio button, and the RadioGroup's listener does the rest.
        // For example, 17 checks childMusicRB, which fires source_child_music and shows
        // childFragment with the renewal button hidden. Unknown numbers change nothing, and
        // checking a button that is already checked fires no change event.
        switch (flag) {
            case 19:
                miguMusicRB.setChecked(true);
                break;
            case 7:
                xmlyMusicRB.setChecked(true);
                break;
            case 17:
                childMusicRB.setChecked(true);
                break;
            case 18:
                radioMusicRB.setChecked(true);
                break;
            case 15:
                buddhismRB.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.online_music_out://退出在线音乐
                // Ends the activity after any shared-element return transition has run.
                finishAfterTransition();
                break;
            case R.id.online_search_bt:
                ActivityHelper.getInstance().toSearch();
                break;
            case R.id.migu_renew_bt://启用资源更新
                Intent toMiguRenew = new Intent(this, MiguRenewActivity.class);
                startActivity(toMiguRenew);
                break;
            case R.id.simple_player_album:
            case R.id.simple_player_music_name:
                // Both the album art and the title open MorePageActivity with OPTION set to
                // PLAY_PAGE.
                Intent toPlayPage = new Intent(this, MorePageActivity.class);
                toPlayPage.putExtra("OPTION", "PLAY_PAGE");
                startActivity(toPlayPage);
                break;
            case R.id.simple_pre:
                // Transport controls delegate to the MusicOptionDefault instance obtained in
                // initData.
                musicOptionDefault.pre();
                break;
            case R.id.simple_pause_start:
                musicOptionDefault.pauseAndPlay();
                break;
            case R.id.simple_next:
                musicOptionDefault.next();
                break;
            default:
                break;
        }
    }

    /**
     * 展示咪咕音乐
     */
    public void showMusicList(String title, List<String> musicID) {
        // Shows the pop-up with its title first and then hands it the id list.
        miguMusicListPopWindow.show(title);
        miguMusicListPopWindow.setMusicID(musicID);
    }

    /**
     * 展示宝贝的歌单
     */
    public void showChildMusicList(ChildClassIfyBean childClassIfyBean) {
        // Passes the whole category bean to the child pop-up.
        childMusicListPopWindow.show(childClassIfyBean);
    }

}
