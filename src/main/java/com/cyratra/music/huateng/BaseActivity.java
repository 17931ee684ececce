/*
 * A base activity that, on creation, gets the shared ButtonUIMenuUtils, DataManagerFactory and
 * HuatengConfigManager instances and reads the config. On every resume it hides the bottom UI menu
 * on the window's decor view.
 */
package com.cyratra.music.huateng;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.cyratra.music.huateng.utils.DataManagerFactory;
import com.cyratra.music.huateng.utils.HuatengConfigManager;
import com.cyratra.utils.ButtonUIMenuUtils;

public class BaseActivity extends AppCompatActivity {
    /**
     * Public so subclasses can use it; stays null until onCreate has run.
     */
    public DataManagerFactory mDataManagerFactory = null;
    private ButtonUIMenuUtils buttonUIMenuUtils;
    private HuatengConfigManager configManager = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buttonUIMenuUtils = ButtonUIMenuUtils.getInstance();
        mDataManagerFactory = DataManagerFactory.getInstance();
        configManager = HuatengConfigManager.getInstance();
        // Runs again each time any subclass activity is created.
        configManager.readConfig();
    }

    @Override
    protected void onResume() {
        // buttonUIMenuUtils is set in onCreate, which always runs before onResume.
        super.onResume();
        /** 当获得焦点时隐藏导航栏 */
        buttonUIMenuUtils.hideBottomUIMenu(getWindow().getDecorView());
    }
}
