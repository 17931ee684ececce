/*
 * Sets the time of day for a smart scene's alarm and turns that alarm on or off. attachScene must
 * be called before show, because init reads the scene in onCreate. The switch saves the on/off
 * flag at once through ISmartSceneManager. OK with the alarm on copies the picked hour and minute
 * into the scene and opens SmartSceneAlarmWeekDialog, which saves them together with the weekdays;
 * the update listener is passed on to it, so callers are told about that final save.
 */
package com.cyratra.settings.smartHome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.music.view.SwitchButton;
import com.cyratra.settings.routine.view.FromToTimePicker;
import com.cyratra.smart.service.scene.ISmartSceneManager;
import com.cyratra.smart.service.scene.SmartSceneManager;

import java.util.Calendar;

/**
 * 智能场景时间闹钟设置对话框
 */
public class SmartSceneAlarmTimeDialog extends Dialog {
    @BindView(R.id.time_picker)
    FromToTimePicker timePicker;
    @BindView(R.id.switch_alarm)
    com.cyratra.music.view.SwitchButton switchAlarm;

    private SmartScene smartScene;

    private ISmartSceneManager smartSceneManager;

    /**
     * Filled only when the alarm is off, to start the picker at the current time.
     */
    private Calendar calendar;

    private SmartSceneAlarmWeekDialog sceneAlarmWeekDialog;

    private SmartSceneAlarmWeekDialog.OnUpdateAlarmTimeListener updateAlarmTimeListener;

    public SmartSceneAlarmTimeDialog(Context context) {
        this(context, R.style.dialog);
    }

    public SmartSceneAlarmTimeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void attachScene(SmartScene scene) {
        smartScene = scene;
    }

    public void setOnUpdateAlarmTimeListener(SmartSceneAlarmWeekDialog.OnUpdateAlarmTimeListener listener) {
        updateAlarmTimeListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scene_alarm_time);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        smartSceneManager = SmartSceneManager.getInstance();
        timePicker.setWheelViewItemNumber(3);
        if (smartScene != null) {
            boolean openAlarm = smartScene.getIsEnableAlarm();
            switchAlarm.setState(openAlarm);
            // An enabled alarm starts the picker at its saved time, otherwise at the current time.
            // Either way the string is built without zero padding, so hour 8 and minute 5 give
            // "8:5".
            if (openAlarm) {
                int hour = smartScene.getHour();
                int minute = smartScene.getMinute();
                timePicker.setCurrentDate(hour + ":" + minute);
            } else {
                calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                timePicker.setCurrentDate(hour + ":" + minute);
            }
            // Registered only when a scene is attached. Each toggle writes the flag, saves the
            // scene and notifies the listener right away, whether the dialog later ends with OK or
            // Cancel.
            switchAlarm.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
                @Override
                public void toggleToOn(View view) {
                    if (smartScene != null) {
                        smartScene.setIsEnableAlarm(true);
                        smartSceneManager.updateSmartScene(smartScene);
                        if (updateAlarmTimeListener != null) {
                            updateAlarmTimeListener.onUpdateAlarmTime();
                        }
                    }
                }

                @Override
                public void toggleToOff(View view) {
                    if (smartScene != null) {
                        smartScene.setIsEnableAlarm(false);
                        smartSceneManager.updateSmartScene(smartScene);
                        if (updateAlarmTimeListener != null) {
                            updateAlarmTimeListener.onUpdateAlarmTime();
                        }
                    }
                }
            });
        }
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                handleSetAlarmTime();
                break;
        }
    }

    /**
     * 确定设置闹钟时间时，若闹钟已开启则记录时间，并开启闹钟星期设置对话框
     */
    private void handleSetAlarmTime() {
        int hour = timePicker.getmHour();
        int minute = timePicker.getmMinute();
        if (smartScene != null) {
            // With the alarm off, OK only closes the dialog and the picked time is dropped.
            if (smartScene.getIsEnableAlarm()) {

                // 将闹钟时间信息设置到数据
                smartScene.setHour(hour);
                smartScene.setMinute(minute);
                // The hour and minute above are set only on the in-memory scene; this dialog does
                // not save them. Saving happens on the week dialog's OK, so if that dialog is
                // cancelled, neither dialog stores the new time.
                sceneAlarmWeekDialog = new SmartSceneAlarmWeekDialog(getContext());
                sceneAlarmWeekDialog.attachSmartScene(smartScene);
                if (updateAlarmTimeListener != null) {
                    sceneAlarmWeekDialog.setOnUpdateAlarmTimeListener(updateAlarmTimeListener);
                }
                sceneAlarmWeekDialog.show();
            }
        }

        // Runs on every path, so this dialog closes right after the week dialog has been shown.
        dismiss();
    }
}
