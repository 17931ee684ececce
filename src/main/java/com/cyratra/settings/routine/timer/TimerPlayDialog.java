/*
 * Drives the multi-step flow that creates a scheduled play (on) alarm by chaining dialogs through
 * one bottom-button listener. show asks AlarmHelper to create the on alarm and opens the time
 * dialog with no argument, so that dialog edits the helper's alarm without saving it. Each step
 * then calls onNext with its stage to open the next dialog. Stage 3 finally saves the alarm and
 * adds it to the list adapter. init must be called before any other method, since it creates the
 * dialogs.
 */
package com.cyratra.settings.routine.timer;

import android.content.Context;

import com.cyratra.config.ConfigSubfield;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.settings.routine.adapter.PowerAutoPlayAdapter;
import com.cyratra.settings.routine.operation.AlarmHelper;
import com.cyratra.settings.routine.timer.adapter.AlarmAdapter;
import com.cyratra.settings.routine.view.BaseDialog;

public class TimerPlayDialog implements BaseDialog.OnBottomButtonListener {
    private AlarmHelper alarmHelper;
    private DateTimerDialog dateTimerDialog;
    private WeekPickerDialog weekPickerDialog;
    private TimerMusicDialog timerMusicDialog;
    private TimerAreaDialog timerAreaDialog;
    private VolumeDialog volumeDialog;
    private YZAlarm onAlarm;
    private AlarmAdapter onAlarmAdapter;

    public void init(Context context) {
        alarmHelper = AlarmHelper.getInstance();
        dateTimerDialog = new DateTimerDialog(context);
        weekPickerDialog = new WeekPickerDialog(context);
        timerMusicDialog = new TimerMusicDialog(context);
        timerAreaDialog = new TimerAreaDialog(context);
        volumeDialog = new VolumeDialog(context);

        dateTimerDialog.setOnBottomButtonListener(this);
        weekPickerDialog.setOnBottomButtonListener(this);
        timerMusicDialog.setOnBottomButtonListener(this);
        timerAreaDialog.setOnBottomButtonListener(this);
        // Every step reports back here, so one listener routes the whole flow and onCancel can
        // close all steps at once.
        volumeDialog.setOnBottomButtonListener(this);
    }

    public void setMusicAdapter(PowerAutoPlayAdapter adapter) {
        timerMusicDialog.setAdapter(adapter);
    }

    public void setOnAlarmAdapter(AlarmAdapter adapter) {
        onAlarmAdapter = adapter;
    }

    public void show() {
        onAlarm = alarmHelper.createAlarmOn();
        dateTimerDialog.show2();
    }

    @Override
    public void onCancel() {
        dateTimerDialog.dismiss();
        weekPickerDialog.dismiss();
        timerMusicDialog.dismiss();
        volumeDialog.dismiss();
        timerAreaDialog.dismiss();
    }

    /**
     * @param stage the step that has just been finished; decides which dialog comes next
     */
    @Override
    public void onNext(int stage) {
        switch (stage) {
            case 0:
                weekPickerDialog.show2();
                break;
            case 1:
                timerMusicDialog.show();
                break;
            case 2:
                // Stage 2 goes to the area step only when ConfigSubfield.isSFQ() is true; the area
                // step then reports stage 4, which opens the volume step.
                if (ConfigSubfield.isSFQ()) {
                    timerAreaDialog.show();
                } else {
                    volumeDialog.show();
                }
                break;
            case 3:
                // setOnAlarmAdapter must have been called before this stage is reached.
                alarmHelper.addAlarm(alarmHelper.getOnAlarm(), true);
                onAlarmAdapter.addData(alarmHelper.getOnAlarm());
                break;
            case 4:
                volumeDialog.show();
                break;
        }
    }
}
