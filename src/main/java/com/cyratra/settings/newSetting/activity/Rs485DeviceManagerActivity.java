/*
 * Settings hub for the RS485 features. onClick opens the room manager, the interface config screen
 * or the scene music editor with a scene-transition bundle so that their Slide enter transitions
 * play, and back finishes with the reverse transition. Views are bound in onCreate after the
 * transition is set and released in onDestroy.
 */
package com.cyratra.settings.newSetting.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.transition.Slide;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.view.SwitchButton;

public class Rs485DeviceManagerActivity extends AppCompatActivity {

    ImageButton btn_back;
    TextView title;
    SwitchButton smart485Switch;
    RelativeLayout btnSmartFloor;
    RelativeLayout btnSmartInterface;
    RelativeLayout btnSmartScene;
    RelativeLayout btnSmartSceneEdit;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rs485_device_manager);
        Slide enterTransition = new Slide();
        enterTransition.setDuration(200);
        getWindow().setEnterTransition(enterTransition);
        // init reads smart485Switch, so it has to run after binding.
        bind = ButterKnife.bind(this);
        init();
    }

    private void init(){
        // Attaches stateChangedListener to the switch; both of its callbacks have empty bodies.
        smart485Switch.setOnStateChangedListener(stateChangedListener);
    }

    public void onClick(View view){
        // Only the back button and three of the config rows are handled; clicks on any other view
        // fall through and are ignored.
        switch (view.getId()){
            case R.id.btn_back:
                finishAfterTransition();
                break;
            // The floor config row leads to RoomManagerActivity, where floors and zones are
            // edited.
            case R.id.btn_smart_floor_config:// 智能楼层配置
                Intent intent = new Intent(this, RoomManagerActivity.class);
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                break;
            case R.id.btn_smart_interface_config:
                Intent intent2 = new Intent(this, InterfaceConfigActivity.class);
                startActivity(intent2, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                break;
            case R.id.btn_smart_scene_edit:// 场景编辑
                Intent intent3 = new Intent(this, SceneMusicConfigActivity.class);
                startActivity(intent3, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                break;
        }
    }

    private SwitchButton.OnStateChangedListener stateChangedListener = new SwitchButton.OnStateChangedListener() {
        @Override
        public void toggleToOn(View view) {
        }

        @Override
        public void toggleToOff(View view) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }
}
