/*
 * Base for the settings activities: every instance adds itself to a shared static list on create
 * and removes itself on destroy, so KillAllActivity can finish all open settings screens at once.
 * onCreate also prepares the members subclasses use directly: the fragment manager fm, a begun
 * transaction ft, the SPUtil store util, and the MusicOption instance. It also sets the static
 * instance pointer, which refers to the most recently created subclass.
 */
package com.cyratra.settings.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.util.SPUtil;
import com.cyratra.settings.fragment.FragmentFactory;

import java.util.LinkedList;
import java.util.List;

public class SettingsBaseActivity extends Activity {
    //存放在list来管理activity
    private static final List<SettingsBaseActivity> ActivityList = new LinkedList<SettingsBaseActivity>();
    private List<SettingsBaseActivity> copyActivity;

    public FragmentManager fm;
    public FragmentTransaction ft;

    public static final int frag_container = R.id.music_select_frag_container;//Fragment容器

    public static SettingsBaseActivity instance;

    public SPUtil util;
    public MusicOption musicOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (ActivityList) {
            ActivityList.add(this);
        }
        musicOption=MusicOption.getInstance(this);
        fm = getFragmentManager();
        ft = fm.beginTransaction();
        instance = this;
        util = SPUtil.getIntance(this);
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static SettingsBaseActivity getInstance() {
        return instance;
    }

    public void KillAllActivity() {
        //注意使用copy出来的list不然会抛出fail-fast异常
        synchronized (ActivityList) {
            // Finishing an activity leads to onDestroy removing it from ActivityList, which is why
            // the loop walks this snapshot taken under the list lock.
            copyActivity = new LinkedList<SettingsBaseActivity>(ActivityList);
        }
        // Cached fragments are dropped before the activities are finished.
        FragmentFactory.FragmentMaps.clear();
        for (SettingsBaseActivity activity : copyActivity) {
            activity.finish();
        }
    }

    public void freeFragment() {
        //清除已建的fragment
        FragmentFactory.FragmentMaps.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //当finish的时候从容器删除当前activity
        ActivityList.remove(this);
    }
}
