/*
 * Settings menu screen: each button opens its own settings activity with an open animation, while
 * back and the title close the screen. Views are bound with ButterKnife in onCreate and released
 * in onDestroy. finish is overridden so every exit uses the same closing transition.
 */
package com.cyratra.music.huateng;

import com.cyratra.music.stg.BluetoothActivity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;

public class SettingsActivity extends BaseActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huateng_settings_activity);
        unbinder = ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_back,R.id.title,R.id.btn_bluetooth_settings,R.id.btn_sound_settings,
            R.id.btn_network_settings,R.id.btn_time_settings,R.id.btn_version_settings})
    public void onClick(View view){
        switch (view.getId()){
            // The back button and the title share one action; both just finish.
            case R.id.btn_back:
            case R.id.title:
                finish();
                break;
            case R.id.btn_bluetooth_settings:
                // overridePendingTransition must follow startActivity to apply to that launch. It
                // gives the incoming screen the open animation and this screen the stay animation.
                startActivity(new Intent(this,BluetoothActivity.class));
                overridePendingTransition(R.anim.activity_open,R.anim.activity_stay);
                break;

            case R.id.btn_time_settings:
                startActivity(new Intent(this,TimeSettingActivity.class));
                overridePendingTransition(R.anim.activity_open,R.anim.activity_stay);
                break;

            case R.id.btn_sound_settings:
                startActivity(new Intent(this,SoundActivity.class));
                overridePendingTransition(R.anim.activity_open,R.anim.activity_stay);
                break;

            case R.id.btn_network_settings:
                startActivity(new Intent(this,NetWorkActivity.class));
                overridePendingTransition(R.anim.activity_open,R.anim.activity_stay);
                break;

            case R.id.btn_version_settings:
                startActivity(new Intent(this,VersionActivity.class));
                overridePendingTransition(R.anim.activity_open,R.anim.activity_stay);
                break;

        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that this transition replaces the default. The 0 means no
        // enter animation for the screen underneath.
        overridePendingTransition(0,R.anim.activity_stay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings. unbinder is set in onCreate, so it is non-null here.
        unbinder.unbind();
    }


}
