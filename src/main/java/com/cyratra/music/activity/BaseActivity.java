/*
 * Template activity for this module. onCreate inflates the subclass layout, sets 200 ms slide
 * enter and exit transitions, binds ButterKnife views, and then hands control to the subclass
 * through onCreates.
 */
package com.cyratra.music.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.transition.Slide;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;

public abstract class BaseActivity extends FragmentActivity {

    public final int BASE_CONTENT = R.id.base_content;
    public Unbinder unbinder = null;
    public FragmentManager mFragmentManger = null;
    public FragmentTransaction mFragmentTransaction = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views in the
        // inflated content.
        // Older screens leave getLayoutId at 0 and set their layout and bind in their own onCreate.
        if (getLayoutId(savedInstanceState) != 0) {
        setContentView(getLayoutId(savedInstanceState));
        getWindow().setEnterTransition(new Slide().setDuration(200));
        getWindow().setExitTransition(new Slide().setDuration(200));
        unbinder = ButterKnife.bind(this);
        // onCreates runs after binding, so subclasses can use bound views. It runs before the
        // fields below are set, so mFragmentManger and mFragmentTransaction are still null inside
        // onCreates.
        onCreates(savedInstanceState);
        }
        mFragmentManger = getFragmentManager();
        // This transaction is opened from the framework FragmentManager, not the support one.
        // Subclasses here call getFragmentManager() or getSupportFragmentManager() directly
        // instead.
        mFragmentTransaction = mFragmentManger.beginTransaction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public int getLayoutId(Bundle savedInstanceState) {
        return 0;
    }

    public void onCreates(Bundle savedInstanceState) {
    }
}
