/*
 * Shows a music fragment in select mode and passes a chosen song back to other components through
 * EventBus. The source flag in the launching intent decides at start-up whether the fragment is
 * shown. showFragment swaps fragments in one container and records which one is visible, hiding
 * the previous fragment rather than removing it. attachMusic posts a BindMusicEvent and closes the
 * screen, and showMusicList opens a pop-up list for a set of song ids.
 */
package com.cyratra.music.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyratra.hotelpad.entry.BindMusicEvent;
import com.cyratra.music.R;
import com.cyratra.music.activity.fragment.online.MiguMainFragment;
import com.cyratra.music.activity.popwindown.MiguMusicListPopWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectorMusicActivity extends BaseActivity {

    /**
     * 选取音乐的来源标识
     */
    public static final String SOURCE_FLAG = "source";
    private static final String TAG = SelectorMusicActivity.class.getName();
    ImageButton btnMore;
    TextView tv_title_name;
    private Fragment currShowFragment;
    private MiguMainFragment miguMainFragment;
    private int mSource = 0;
    private MiguMusicListPopWindow miguMusicListPopWindow;


    @Override
    public int getLayoutId(Bundle savedInstanceStateMsa) {
        return R.layout.selector_music_activity;
    }

    @Override
    public void onCreates(Bundle savedInstanceStateMsa) {
        // A missing extra gives 0, and 0 is the only source that shows a fragment.
        mSource = getIntent().getIntExtra(SOURCE_FLAG, 0);
        init();
    }

    private void init() {
        miguMusicListPopWindow = new MiguMusicListPopWindow(this, btnMore);
        miguMainFragment = new MiguMainFragment();
        if (mSource == 0)
        {
            // The select type is set before showFragment adds the fragment.
            miguMainFragment.setSelectType("select_music");
            showFragment(miguMainFragment);
        }
    }

    /**
     * Only music_out is handled, and it finishes the activity; any other id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.music_out:
                finish();
        }

    }

    public void attachMusic(String name, String data, String playMusicId) {
        // Subscribers receive "200" together with the name, data and id; finishAfterTransition
        // then closes the screen, running any exit transition.
        EventBus.getDefault().post(new BindMusicEvent("200", name, data, playMusicId));
        finishAfterTransition();
    }

    private void showFragment(Fragment fragment) {
        if (fragment == null && currShowFragment == fragment) {
            return;
        }
        // Index 1 of a new exception's stack trace is the method that called showFragment, so the
        // log names the caller.
        Log.d(TAG, "showFragment: 调用地点 = " + new Exception().getStackTrace()[1].getClassName() + "." + new Exception().getStackTrace()[1].getMethodName());
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The first fragment is only added. Later ones hide the current fragment and either add
        // the new one or show it if already added, so hidden fragments keep their state.
        if (currShowFragment == null) {
            /** 第一次创建 add **/
            if (!fragment.isAdded()) {
                fragmentTransaction.add(R.id.show_music_content, fragment).commit();
            }
        } else {
            if (!fragment.isAdded()) {
                try {
                    fragmentTransaction.hide(currShowFragment).add(R.id.show_music_content, fragment).commit();
                } catch (IllegalStateException e) {
                    fragmentManager.beginTransaction().hide(currShowFragment).add(R.id.show_music_content, fragment).commitAllowingStateLoss();
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                fragmentTransaction.hide(currShowFragment).show(fragment).commit();
            }
        }
        // Recorded so the next call knows which fragment to hide.
        currShowFragment = fragment;
    }

    public void showMusicList(String title, List<String> musicIds) {
        // Shows the pop-up with the title, then gives it the ids to list.
        miguMusicListPopWindow.show(title);
        miguMusicListPopWindow.setMusicID(musicIds);
    }
}
