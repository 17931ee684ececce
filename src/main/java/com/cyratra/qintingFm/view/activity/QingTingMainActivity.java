/*
 * Activity that hosts the Qingting screens: it puts QingTingMainFragment into R.id.fragment_main
 * and keeps a string map that one fragment stores and the next fragment reads after a screen
 * change.
 */
package com.cyratra.qintingFm.view.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.cyratra.music.R;
import com.cyratra.music.activity.BaseActivity;
import com.cyratra.qintingFm.presenter.RequestManager;
import com.cyratra.qintingFm.view.fragment.QingTingMainFragment;

import java.util.Map;

public class QingTingMainActivity extends BaseActivity {

    private FragmentManager manager;
    private FragmentTransaction transaction;
    /**
     * Set through setFragment just before a fragment switch, and read by the new fragment in its
     * onCreate.
     */
    Map<String, String> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qingting_activity_main);
        manager = getFragmentManager();
        if (savedInstanceState == null) {
            transaction = manager.beginTransaction();
            transaction.add(R.id.fragment_main, new QingTingMainFragment());
            transaction.commit();
        }
        // The returned instance is not kept.
        RequestManager.getInstance();
    }

    public void setFragment(Map<String, String> dat){
        this.data = dat;
    }

    public Map<String,String> getData(){
        return data;
    }

    /** BaseActivity sets this layout before onCreate below sets it again and binds its views. */
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.qingting_activity_main;
    }

    @Override
    public void onCreates(Bundle savedInstanceState) {
    }
}
