/*
 * Settings menu screen: each button starts one sub-settings activity (Bluetooth, sound, time,
 * network or version) with an open animation. The back button and the title close this screen.
 * ButterKnife binds the click handler in onCreate, and the binding is released in onDestroy.
 */
package com.cyratra.music.stg;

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

    /**
     * One handler covers every button, and the title behaves exactly like the back button.
     */
    @OnClick({R.id.btn_bluetooth_settings, R.id.btn_sound_settings,R.id.btn_back,R.id.btn_time_settings,R.id.btn_network_settings,R.id.btn_version_settings,R.id.title})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_bluetooth_settings:
                Intent intent1 = new Intent(SettingsActivity.this,BluetoothActivity.class);
                startActivity(intent1);
                // Applied right after startActivity, so the new screen enters with activity_open
                // while this one uses activity_stay.
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
            case R.id.btn_sound_settings:
                Intent intent2 = new Intent(SettingsActivity.this,SoundActivity.class);
                startActivity(intent2);
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
            case R.id.btn_back:
            case R.id.title:
                finish();
                break;
            case R.id.btn_time_settings:
                Intent intent03 = new Intent(SettingsActivity.this,TimeSettingActivity.class);
                startActivity(intent03);
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
            case R.id.btn_network_settings:
                Intent intent04 = new Intent(SettingsActivity.this,NetWorkActivity.class);
                startActivity(intent04);
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
            case R.id.btn_version_settings:
                Intent intent05 = new Intent(SettingsActivity.this,VersionActivity.class);
                startActivity(intent05);
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so closing uses no enter animation and activity_stay as the
        // exit animation, matching the other settings screens.
        overridePendingTransition(0, R.anim.activity_stay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreate; it is the counterpart of ButterKnife.bind.
        unbinder.unbind();
    }
}
