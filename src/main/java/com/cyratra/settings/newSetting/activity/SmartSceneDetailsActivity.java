/*
 * Shows a single smart scene, looked up through SmartSceneManager by the id passed in the
 * "extend_data" extra. The scene's name, voice tip and alarm time are edited in dialogs, whose
 * listener fields change the cached smartScene, save it through the manager and update the text
 * views. The scene code is edited in another activity without a result, while music is picked in
 * an activity started for a result, and its name comes back through onActivityResult. Every edit
 * action is skipped when no scene was found for the id.
 */
package com.cyratra.settings.newSetting.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.settings.newSetting.dialog.AddSmartSceneDialog;
import com.cyratra.settings.newSetting.dialog.AddSmartSceneMsgDialog;
import com.cyratra.settings.newSetting.dialog.SmartSceneAlarmTimeDialog;
import com.cyratra.settings.newSetting.dialog.SmartSceneAlarmWeekDialog;
import com.cyratra.smart.service.scene.ISmartSceneManager;
import com.cyratra.smart.service.scene.SmartSceneManager;

public class SmartSceneDetailsActivity extends AppCompatActivity {

    TextView tvSmartSceneName;
    TextView tvSceneName;
    TextView tvMusicName;
    TextView tvTips;
    TextView tvAlarmTime;

    private ISmartSceneManager smartSceneManager;
    private Unbinder bind;
    private String sceneId = "";
    private SmartSceneAlarmTimeDialog timeDialog;
    private AddSmartSceneDialog addSmartSceneDialog;
    private AddSmartSceneMsgDialog sceneMsgDialog;
    private SmartScene smartScene;

    /**
     * The request code is sent with the music picker; onActivityResult accepts a reply only when
     * the picker finishes with mResultCode.
     */
    public final static int mRequestCode = 10;
    public final static int mResultCode = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_scene_dateils);
        bind = ButterKnife.bind(this);
        init();
    }

    private void init() {
        smartSceneManager = SmartSceneManager.getInstance();
        // If the extra is missing the id is null; when the lookup then finds no scene, the views
        // keep their layout text and every edit button does nothing.
        sceneId = getIntent().getStringExtra("extend_data");
        smartScene = smartSceneManager.getSmartSceneBySceneId(sceneId);
        if (smartScene != null) {
            tvSceneName.setText(smartScene.getName());
            tvSmartSceneName.setText(smartScene.getName());
            tvMusicName.setText(smartScene.getMusicName());
            tvTips.setText(smartScene.getVoiceTips());
            // A value of -1 in hour or minute means no alarm time; otherwise both are zero-padded
            // to two digits, so hour 7 and minute 5 show as "07:05".
            if (smartScene.getHour() != -1 && smartScene.getMinute() != -1) {
                String hour = String.valueOf(smartScene.getHour());
                String minute = String.valueOf(smartScene.getMinute());
                if (hour.length() == 1) {
                    hour = "0" + hour;
                }
                if (minute.length() == 1) {
                    minute = "0" + minute;
                }
                String time = hour + ":" + minute;
                tvAlarmTime.setText(time);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            // Tapping the scene name in the title bar closes the screen, the same as the back
            // button.
            case R.id.tv_scene_name:
                finishAfterTransition();
                break;
            case R.id.btn_edit_name:
                if (smartScene != null){
                    addSmartSceneDialog = new AddSmartSceneDialog(this);
                    addSmartSceneDialog.setTitle("修改场景名");
                    addSmartSceneDialog.setOnAddSceneListener(addSceneListener);
                    addSmartSceneDialog.show();
                }
                break;
            case R.id.btn_edit_code:
                if (smartScene != null){
                    Intent intent = new Intent(this, SmartSceneEditCodeActivity.class);
                    intent.putExtra("extend_data",smartScene.getSceneId());
                    // Started without a result, so a code changed in that activity is not
                    // reflected on this screen.
                    startActivity(intent,ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                }
                break;
            case R.id.btn_edit_music:
                if (smartScene != null){
                    Intent intent = new Intent(this, SmartSceneMusicActivity.class);
                    intent.putExtra("extend_data",smartScene.getSceneId());
                    startActivityForResult(intent,mRequestCode,ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                }
                break;
            case R.id.btn_edit_tips:
                if (smartScene != null){
                    sceneMsgDialog = new AddSmartSceneMsgDialog(this);
                    sceneMsgDialog.setMsg(smartScene.getVoiceTips());
                    sceneMsgDialog.setOnAddSceneMsgListener(msgListener);
                    sceneMsgDialog.show();
                }
                break;
            case R.id.btn_edit_alarm:
                if (smartScene != null) {
                    timeDialog = new SmartSceneAlarmTimeDialog(this);
                    timeDialog.setOnUpdateAlarmTimeListener(updateAlarmTimeListener);
                    timeDialog.attachScene(smartScene);
                    timeDialog.show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; any result that comes back with mResultCode and data is
        // taken as a music name.
        if (resultCode == mResultCode && data != null){
            String musicName = data.getStringExtra("extend_data");
            // An empty or missing name keeps the music text that is already shown.
            if (!TextUtils.isEmpty(musicName)){
                if (tvMusicName != null)
                    tvMusicName.setText(musicName);
            }
        }
    }

    /**
     * Re-reads the scene from the manager after the time dialog saves, replacing the cached copy;
     * the alarm-enabled flag, not the -1 check used in init, decides whether a time is shown, so
     * 14:30 shows "14:30" and a disabled alarm clears the text.
     */
    private SmartSceneAlarmWeekDialog.OnUpdateAlarmTimeListener updateAlarmTimeListener = () -> {
        if (tvAlarmTime != null) {
            smartScene = smartSceneManager.getSmartSceneBySceneId(sceneId);
            if (smartScene.getIsEnableAlarm()) {
                String hour = String.valueOf(smartScene.getHour());
                String minute = String.valueOf(smartScene.getMinute());
                if (hour.length() == 1) {
                    hour = "0" + hour;
                }
                if (minute.length() == 1) {
                    minute = "0" + minute;
                }
                String time = hour + ":" + minute;
                tvAlarmTime.setText(time);
            }else {
                tvAlarmTime.setText("");
            }
        }
    };
    /**
     * Updates the view first, then the cached scene, then saves it through the manager, so the
     * list of scenes held by the manager gets the new voice tip.
     */
    private AddSmartSceneMsgDialog.OnAddSceneMsgListener msgListener = msg -> {
        if (tvTips != null){
            tvTips.setText(msg);
        }
        if (smartScene != null)
            smartScene.setVoiceTips(msg);
        smartSceneManager.updateSmartScene(smartScene);
    };

    /**
     * The new name is written to both the title bar and the detail row so they stay the same after
     * a rename.
     */
    private AddSmartSceneDialog.OnAddSceneListener addSceneListener = name -> {
        if (smartScene != null)
            smartScene.setName(name);
        smartSceneManager.updateSmartScene(smartScene);
        tvSmartSceneName.setText(name);
        tvSceneName.setText(name);
    };



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding here clears the bound views, which is why the result and dialog callbacks
        // above check their text views for null.
        bind.unbind();
    }
}
