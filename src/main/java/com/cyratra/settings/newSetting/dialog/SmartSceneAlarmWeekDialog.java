/*
 * Lets the user pick which of seven days a smart-scene alarm repeats on, or a single "once"
 * option, and saves that choice. init reads the attached scene's day code into a DaysOfWeek and
 * checks the matching boxes. onCheckedChanged keeps "once" and the seven day boxes mutually
 * exclusive. handleSave rebuilds the code from the boxes, recomputes the next alarm time, stores
 * the scene, restarts the alarms and notifies the listener. attachSmartScene must be called before
 * the dialog is shown so the boxes reflect the scene, and before OK so there is a scene to save.
 */
package com.cyratra.settings.newSetting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.cyratra.music.R;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.music.bean.SmartScene.DaysOfWeek;
import com.cyratra.smart.service.scene.ISmartSceneManager;
import com.cyratra.smart.service.scene.SmartSceneAlarmManager;
import com.cyratra.smart.service.scene.SmartSceneManager;

import java.util.Calendar;

public class SmartSceneAlarmWeekDialog extends Dialog implements CompoundButton.OnCheckedChangeListener {

    /**
     * SmartSceneAlarmWeekDialog_ViewBinding assigns these eight checkbox fields directly by view
     * id, so they stay package-visible and are null until ButterKnife.bind runs in onCreate.
     */
    CheckBox period1;
    CheckBox period2;
    CheckBox period3;
    CheckBox period4;
    CheckBox period5;
    CheckBox period6;
    CheckBox period7;
    CheckBox periodOnce;

    private SmartScene smartScene;
    /**
     * Only handleSave writes this, and it builds a fresh value from zero on each save.
     */
    private DaysOfWeek daysOfWeek;
    private OnUpdateAlarmTimeListener alarmTimeListener;

    private ISmartSceneManager smartSceneManager;

    /**
     * Uses the R.style.dialog theme by default.
     */
    public SmartSceneAlarmWeekDialog(@NonNull Context context) {
        this(context, R.style.dialog);
    }

    public SmartSceneAlarmWeekDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds the caller's scene object itself; handleSave changes its days and time in place and
     * then saves it.
     */
    public void attachSmartScene(SmartScene smartScene){
        this.smartScene = smartScene;
    }

    public void setOnUpdateAlarmTimeListener(OnUpdateAlarmTimeListener listener){
        this.alarmTimeListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_scene_alarm_week);
        // Binding must come before init, because init dereferences the checkbox fields.
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        smartSceneManager = SmartSceneManager.getInstance();

        // A touch outside the window does not close the dialog.
        setCanceledOnTouchOutside(false);
        // With no scene attached, every box stays unchecked.
        if(smartScene != null){
            int daysOfWeek = smartScene.getDaysOfWeek();
            DaysOfWeek dayOfWeek = new DaysOfWeek(daysOfWeek);
            // Bits 0 to 6 map in order to period1 through period7.
            if(dayOfWeek.isSet(0)){
                period1.setChecked(true);
            }
            if(dayOfWeek.isSet(1)){
                period2.setChecked(true);
            }
            if(dayOfWeek.isSet(2)){
                period3.setChecked(true);
            }
            if(dayOfWeek.isSet(3)){
                period4.setChecked(true);
            }
            if(dayOfWeek.isSet(4)){
                period5.setChecked(true);
            }
            if(dayOfWeek.isSet(5)){
                period6.setChecked(true);
            }
            if(dayOfWeek.isSet(6)){
                period7.setChecked(true);
            }

            // Bit 7 means "once" and overrides any day bits, clearing them so both states never
            // show together; for example, a code with bits 0, 2 and 7 set shows only periodOnce
            // checked.
            if(dayOfWeek.isSet(7)){
                periodOnce.setChecked(true);
                period1.setChecked(false);
                period2.setChecked(false);
                period3.setChecked(false);
                period4.setChecked(false);
                period5.setChecked(false);
                period6.setChecked(false);
                period7.setChecked(false);
            }
        }

        // Listeners are attached after the initial state is set, so the setChecked calls above
        // never run onCheckedChanged.
        period1.setOnCheckedChangeListener(this);
        period2.setOnCheckedChangeListener(this);
        period3.setOnCheckedChangeListener(this);
        period4.setOnCheckedChangeListener(this);
        period5.setOnCheckedChangeListener(this);
        period6.setOnCheckedChangeListener(this);
        period7.setOnCheckedChangeListener(this);
        periodOnce.setOnCheckedChangeListener(this);
    }


    /**
     * The view binding's click listeners for btn_cancel and btn_ok call this; any other id is
     * ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                this.dismiss();
                break;
            case R.id.btn_ok:
                handleSave();
                break;
        }
    }

    private void handleSave() {
        // Starts from an empty code so each bit is set explicitly from the current box states.
        daysOfWeek = new DaysOfWeek(0);
        // 根据点击的值，映射成日期对应的int值
        if (periodOnce.isChecked()) {
            daysOfWeek.set(7, true);
        } else {
            daysOfWeek.set(7, false);
        }
        if (period1.isChecked()) {
            daysOfWeek.set(0, true);
        } else {
            daysOfWeek.set(0, false);
        }
        if (period2.isChecked()) {
            daysOfWeek.set(1, true);
        } else {
            daysOfWeek.set(1, false);
        }
        if (period3.isChecked()) {
            daysOfWeek.set(2, true);
        } else {
            daysOfWeek.set(2, false);
        }
        if (period4.isChecked()) {
            daysOfWeek.set(3, true);
        } else {
            daysOfWeek.set(3, false);
        }
        if (period5.isChecked()) {
            daysOfWeek.set(4, true);
        } else {
            daysOfWeek.set(4, false);
        }
        if (period6.isChecked()) {
            daysOfWeek.set(5, true);
        } else {
            daysOfWeek.set(5, false);
        }
        if (period7.isChecked()) {
            daysOfWeek.set(6, true);
        } else {
            daysOfWeek.set(6, false);
        }

        // For example, with periodOnce off and period1 and period3 checked, bits 0 and 2 are set,
        // and getCoded's int is what gets stored on the scene.
        int week = daysOfWeek.getCoded();
        smartScene.setDaysOfWeek(week);
        // The next trigger depends on the new day code, so setDaysOfWeek must run before
        // calculateAlarm, and the computed time is set before the scene is saved.
        Calendar calendar = SmartSceneAlarmManager.getInstance().calculateAlarm(smartScene);
        smartScene.setTime(calendar.getTimeInMillis());
        smartSceneManager.updateSmartScene(smartScene);
        // Runs only after the scene is saved with its new time.
        SmartSceneAlarmManager.getInstance().runAlarm();

        // The listener is optional and fires only after the save, just before the dialog closes.
        if(this.alarmTimeListener != null){
            this.alarmTimeListener.onUpdateAlarmTime();
        }
        this.dismiss();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.period_1:
            case R.id.period_2:
            case R.id.period_3:
            case R.id.period_4:
            case R.id.period_5:
            case R.id.period_6:
            case R.id.period_7:
                // Checking any day clears "once", and that setChecked(false) re-enters here with
                // isChecked false and does nothing. Unchecking a day leaves "once" alone, so every
                // box can end up unchecked, which saves a code with no bits set.
                if(isChecked && periodOnce.isChecked()){
                    periodOnce.setChecked(false);
                }
                break;
            case R.id.period_once:
                // Checking "once" clears all seven days, and each re-entry with isChecked false
                // has no effect, so the calls cannot loop.
                if(isChecked){
                    period1.setChecked(false);
                    period2.setChecked(false);
                    period3.setChecked(false);
                    period4.setChecked(false);
                    period5.setChecked(false);
                    period6.setChecked(false);
                    period7.setChecked(false);
                }
                break;
        }
    }

    /**
     * Called after the scene is saved with its recalculated time.
     */
    public interface OnUpdateAlarmTimeListener{
        void onUpdateAlarmTime();
    }

}
