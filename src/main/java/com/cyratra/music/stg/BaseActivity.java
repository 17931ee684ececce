/*
 * Base activity that fetches the shared data-manager and config singletons when created. It reads
 * the configuration before subclasses continue their own setup, and it hides the bottom UI menu
 * each time the activity resumes.
 */
package com.cyratra.music.stg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.cyratra.music.stg.utils.DataManagerFactory;
import com.cyratra.music.stg.utils.StgConfigManager;
import com.cyratra.utils.ButtonUIMenuUtils;

public class BaseActivity extends AppCompatActivity {

    private ButtonUIMenuUtils buttonUIMenuUtils;
    public DataManagerFactory mDataManagerFactory = null;
    private StgConfigManager configManager = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buttonUIMenuUtils = ButtonUIMenuUtils.getInstance();

        mDataManagerFactory = DataManagerFactory.getInstance();
        configManager = StgConfigManager.getInstance();
        // Runs in onCreate, so subclasses that call super.onCreate first see the configuration
        // already read.
        configManager.readConfig();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on every resume rather than once, so the menu is hidden again after returning
        // to this activity.
        buttonUIMenuUtils.hideBottomUIMenu(getWindow().getDecorView());
    }

}
