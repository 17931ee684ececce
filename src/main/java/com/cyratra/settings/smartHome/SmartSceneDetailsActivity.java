/*
 * Shows one smart scene, looked up by the id passed in the "extend_data" extra, and lets the user
 * edit its name, voice tips, alarm time, music and codes. Name and tips are edited in dialogs
 * whose listeners write the change back through the scene manager and refresh the labels. Codes
 * and music are edited in separate activities that receive the same scene id. The alarm label is
 * rebuilt from the manager after the time dialog reports an update, and the music label from the
 * result of the music activity.
 */
package com.cyratra.settings.smartHome;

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
import com.cyratra.settings.smartHome.dialog.AddSmartSceneDialog;
import com.cyratra.settings.smartHome.dialog.AddSmartSceneMsgDialog;
import com.cyratra.settings.smartHome.dialog.SmartSceneAlarmTimeDialog;
import com.cyratra.settings.smartHome.dialog.SmartSceneAlarmWeekDialog;
import com.cyratra.smart.service.scene.ISmartSceneManager;
import com.cyratra.smart.service.scene.SmartSceneManager;

public class SmartSceneDetailsActivity extends AppCompatActivity {
    /**
     * Id of the displayed scene, read from the launching intent; the alarm listener uses it to
     * reload the scene from the manager.
     */
    private String sceneId = "";
    private Unbinder bind;
    private AddSmartSceneDialog addSmartSceneDialog;
    private AddSmartSceneMsgDialog sceneMsgDialog;
    private SmartSceneAlarmTimeDialog timeDialog;
    private ISmartSceneManager smartSceneManager;
    TextView tvSceneName;
    TextView tvMusicName;
    TextView tvTips;
    TextView tvAlarmTime;
    TextView tvSmartSceneName;

    private SmartScene smartScene;
    /**
     * Request code sent to the music activity. The result is accepted by matching mResultCode
     * only; this request code is never checked.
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
        sceneId = getIntent().getStringExtra("extend_data");
        // Views are bound in onCreate before this runs, so the labels can be filled directly. When
        // the manager returns null, every label keeps its layout text.
        smartScene = smartSceneManager.getSmartSceneBySceneId(sceneId);
        if (smartScene != null) {
            tvSceneName.setText(smartScene.getName());
            tvSmartSceneName.setText(smartScene.getName());
            tvMusicName.setText(smartScene.getMusicName());
            tvTips.setText(smartScene.getVoiceTips());
            int hour = smartScene.getHour();
            int minute = smartScene.getMinute();
            // -1 in either field marks an unset alarm, so the time label is left alone. Each part
            // is zero-padded to two digits, e.g. hour 7 and minute 5 give "07:05".
            if (hour != -1 && minute != -1) {
                String hourStr = String.valueOf(hour);
                String minuteStr = String.valueOf(minute);
                if (hourStr.length() == 1) {
                    hourStr = "0" + hourStr;
                }
                if (minuteStr.length() == 1) {
                    minuteStr = "0" + minuteStr;
                }
                String timeValue = hourStr + ":" + minuteStr;
                tvAlarmTime.setText(timeValue);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Every edit action requires a loaded scene and is ignored otherwise. The scene-name label
     * behaves like the back button.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_scene_name:
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_edit_name:
                if (smartScene != null) {
                    addSmartSceneDialog = new AddSmartSceneDialog(this);
                    addSmartSceneDialog.setTitle("修改场景名");
                    addSmartSceneDialog.setOnAddSceneListener(addSceneListener);
                    addSmartSceneDialog.show();
                }
                break;
            case R.id.btn_edit_code:
                if (smartScene != null) {
                    Intent intent = new Intent(this, SmartSceneEditCodeActivity.class);
                    intent.putExtra("extend_data", smartScene.getSceneId());
                    startActivity(intent);
                }
                break;
            case R.id.btn_edit_tips:
                if (smartScene != null) {
                    sceneMsgDialog = new AddSmartSceneMsgDialog(this);
                    sceneMsgDialog.setMsg(smartScene.getVoiceTips());
                    sceneMsgDialog.setOnAddSceneMsgListener(msgListener);
                    sceneMsgDialog.show();
                }
                break;
            case R.id.btn_edit_music:
                if (smartScene != null) {
                    Intent musicIntent = new Intent(this, SmartSceneMusicActivity.class);
                    musicIntent.putExtra("extend_data", smartScene.getSceneId());
                    // Started for a result so the chosen music name can be shown on return; see
                    // onActivityResult.
                    startActivityForResult(musicIntent,mRequestCode);
                }
                break;
            case R.id.btn_edit_alarm:
                if (smartScene != null) {
                    timeDialog = new SmartSceneAlarmTimeDialog(this);
                    timeDialog.setOnUpdateAlarmTimeListener(updateAlarmTimeListener);
                    // The dialog receives the current scene object; its listener below reloads the
                    // scene by id afterwards instead of reusing this reference.
                    timeDialog.attachScene(smartScene);
                    timeDialog.show();
                }
                break;
        }
    }


    /**
     * Re-reads the scene from the manager by id and replaces the field. When the alarm is enabled
     * it shows the padded hour:minute (e.g. 9 and 30 give "09:30"); when disabled it clears the
     * label.
     */
    private SmartSceneAlarmWeekDialog.OnUpdateAlarmTimeListener updateAlarmTimeListener = () -> {
        if (tvAlarmTime != null) {
            smartScene = smartSceneManager.getSmartSceneBySceneId(sceneId);
            if (smartScene.getIsEnableAlarm()) {
                int hour = smartScene.getHour();
                int minute = smartScene.getMinute();
                String hourStr = String.valueOf(hour);
                String minuteStr = String.valueOf(minute);
                if (hourStr.length() == 1) {
                    hourStr = "0" + hourStr;
                }
                if (minuteStr.length() == 1) {
                    minuteStr = "0" + minuteStr;
                }
                String timeValue = hourStr + ":" + minuteStr;
                tvAlarmTime.setText(timeValue);
            }
            else{
                tvAlarmTime.setText("");
            }

        }
    };

    /**
     * Shows the new tips text, sets it on the in-memory scene and persists the scene through the
     * manager.
     */
    private AddSmartSceneMsgDialog.OnAddSceneMsgListener msgListener = msg -> {
        if (tvTips != null) {
            tvTips.setText(msg);
        }
        if (smartScene != null) {
            smartScene.setVoiceTips(msg);
        }
        smartSceneManager.updateSmartScene(smartScene);
    };

    /**
     * Renames the scene in memory and persists it, then updates both name labels so the header and
     * the detail line agree.
     */
    private AddSmartSceneDialog.OnAddSceneListener addSceneListener = name -> {
        if (smartScene != null) {
            smartScene.setName(name);
        }
        smartSceneManager.updateSmartScene(smartScene);
        tvSmartSceneName.setText(name);
        tvSceneName.setText(name);
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. A null or empty name leaves the current music label
        // unchanged.
        if(resultCode == mResultCode && data != null) {
            String name = data.getStringExtra("extend_data");
            if(!TextUtils.isEmpty(name)) {
                if(tvMusicName != null) {
                    tvMusicName.setText(name);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings created in onCreate.
        bind.unbind();
    }
}
