/*
 * Full-screen player activity that hosts MainPlayFragment in the show_fragment container. It uses
 * the support FragmentManager of FragmentActivity, not the framework manager that BaseActivity
 * opens.
 */
package com.cyratra.music.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.cyratra.launcher.fragment.MainPlayFragment;
import com.cyratra.music.R;

public class PlayMainActivity extends BaseActivity {
    private static final String TAG = "PlayMainActivity";

    private MainPlayFragment mainPlayFragment;

    private FrameLayout frameLayout;
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.show_play_fragment;
    }

    @Override
    public void onCreates(Bundle savedInstanceState) {
        frameLayout = findViewById(R.id.show_fragment);

        // The support manager is needed here, because MainPlayFragment can only be added through
        // the support FragmentTransaction imported above.
        FragmentManager fragmentManager = getSupportFragmentManager();
        mainPlayFragment = (MainPlayFragment) fragmentManager.findFragmentById(R.id.show_fragment);
        if (mainPlayFragment == null) {
            mainPlayFragment = new MainPlayFragment();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // The add is committed asynchronously, so the fragment's views exist only after this
            // creation pass completes.
            ft.add(R.id.show_fragment, mainPlayFragment).commit();
        }
    }
}
