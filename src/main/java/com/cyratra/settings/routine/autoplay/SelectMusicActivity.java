/*
 * Hosts one music-source settings page inside the setting_container frame, choosing the page from
 * the type extra of the starting intent. init points the shared PageManager singleton at this
 * activity's fragment manager and container. initView then records the intent's id in
 * RoutineHelper and pushes the matching fragment. back pops pages until only one remains, then
 * closes the activity. On destroy it re-adds the current alarm when the routine type is 101, and
 * points PageManager back at base_content.
 */
package com.cyratra.settings.routine.autoplay;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.transition.Slide;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.alarm.YZAlarmManager;
import com.cyratra.music.R;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.utils.PageManager;
import com.cyratra.settings.routine.RoutineHelper;
import com.cyratra.settings.routine.autoplay.fragment.SettingLocalMusicFragment;
import com.cyratra.settings.routine.autoplay.fragment.SettingSceneMainFragment;
import com.cyratra.settings.routine.autoplay.fragment.SettingXmlyMusicFragment;
import com.cyratra.settings.routine.operation.AlarmHelper;

/**
 * 影响播放音源的UI展示
 */

public class SelectMusicActivity extends AppCompatActivity {
    /**
     * Intent extra keys: TITLE_NAME supplies the header text and the fragment title, and TYPE
     * selects which fragment initView shows.
     */
    public final static String TITLE_NAME = "title";
    public final static String TYPE = "type";
    public static final int REQUEST_CODE = 100;
    Unbinder unbinder;
    FragmentTransaction fragmentTransaction;
    /**
     * These views are filled by ButterKnife.bind in onCreate and cleared by unbind in onDestroy; a
     * click on containerOut calls back().
     */
    ImageView containerOut;
    TextView containerTitle;
    FrameLayout settingContainer;
    Intent mData;
    MusicListData listData;
    PageManager pageManager;
    RoutineHelper routineHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        routineHelper=RoutineHelper.getInstance();
        // Runs before setContentView, so the slide enter transition is set on the window before
        // the layout is shown.
        inAnimation();
        setContentView(R.layout.setting_select_music_layout);
        // Binding must come before init and initView, because initView writes to containerTitle.
        unbinder = ButterKnife.bind(this);
        // init must run before initView, because initView uses the mData, listData and pageManager
        // fields that init sets.
        init();
        initView();
    }

    //点击返回按钮
    public void back() {
        // With more than one page stacked, this returns to the previous fragment; on the last page
        // the activity closes and runs its exit transition.
        if (pageManager.getPageSize() > 1) {
            pageManager.popFragmentAndShow();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    private void initView() {
        Log.d(getClass().getName(),"initView: []:"+getIntent().getExtras().getInt("id"));
        // The id extra is stored in RoutineHelper before any fragment is created.
        routineHelper.setSoundClickedId(getIntent().getExtras().getInt("id"));
        if (mData != null) {
            containerTitle.setText(mData.getStringExtra(TITLE_NAME));
            // Types 11, 0, 1 and 7 each show their own fragment. A missing TYPE gives -1, which,
            // like any other unlisted value, leaves the container empty.
            switch (mData.getIntExtra(TYPE, -1)) {
                case 11: {
                    SettingSceneMainFragment scene = new SettingSceneMainFragment();
                    pageManager.showBackFragment(scene);
                }
                break;
                case 0: {
                    SettingLocalMusicFragment localFragment = new SettingLocalMusicFragment();
                    // Types 0 and 1 both use SettingLocalMusicFragment and differ only in the
                    // lists taken from MusicListData and in the 0 or 1 passed to it.
                    localFragment.setTitle(mData.getStringExtra(TITLE_NAME),
                            listData.getLocalMusicList(), 0, listData.getFolderLocalMusicList());
                    pageManager.showBackFragment(localFragment);
                }
                break;
                case 1: {
                    SettingLocalMusicFragment sdFragment = new SettingLocalMusicFragment();
                    sdFragment.setTitle(mData.getStringExtra(TITLE_NAME),
                            listData.getSdMusiclist(), 1, listData.getFolderSdMusicList());
                    pageManager.showBackFragment(sdFragment);
                }
                break;
                case 7: {
                    SettingXmlyMusicFragment xmly = new SettingXmlyMusicFragment();
                    pageManager.showBackFragment(xmly);
                }
                break;
            }
        }
    }


    private void inAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide slide = new Slide();
            slide.setDuration(500);
            getWindow().setEnterTransition(slide);
        }
    }

    private void init() {
        fragmentTransaction = getFragmentManager().beginTransaction();
        mData = getIntent();
        listData = MusicListData.getInstance();
        pageManager = PageManager.getInstance();
        // PageManager is a singleton, so its stack is cleared and it is re-pointed at this
        // activity's container before any fragment is pushed.
        pageManager.clearStackAll();
        pageManager.setContentID(R.id.setting_container);
        pageManager.init(getFragmentManager(), fragmentTransaction);
    }

    @Override
    protected void onDestroy() {
        // When the routine type is 101, the alarm from AlarmHelper is re-added, with true as the
        // second argument, as the page closes.
        if (RoutineHelper.getInstance().getRoutineType()==101) {
            YZAlarm alarm =AlarmHelper.getInstance().getOnAlarm();
            YZAlarmManager.getInstance(this).addAlarm(alarm,true);
        }
            // Undoes init: it empties the stack, drops this activity's fragment manager and
            // restores base_content as the target container.
            pageManager.clearStackAll();
            pageManager.init(null, null);
            pageManager.setContentID(R.id.base_content);
            unbinder.unbind();
            super.onDestroy();

    }

}
