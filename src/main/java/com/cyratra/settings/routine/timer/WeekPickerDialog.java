/*
 * Edits which days of the week an alarm repeats on, using seven day check boxes plus a "once" box
 * that excludes them. show2 picks the alarm: either the one passed in, or AlarmHelper's on or off
 * alarm depending on getAlarmType. It copies the alarm's coded days into a DaysOfWeek and ticks
 * the matching boxes. Ticking any day clears once, and ticking once clears every day, so the two
 * kinds never stay checked together. A confirm or next_bottom click rebuilds all eight flags from
 * the boxes, stores the coded value back into the alarm, saves it through YZAlarmManager only when
 * the alarm was passed in, and notifies the bottom-button listener.
 */
package com.cyratra.settings.routine.timer;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cyratra.alarm.YZAlarmManager;
import com.cyratra.music.R;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.settings.routine.operation.AlarmHelper;
import com.cyratra.settings.routine.view.BaseDialog;

public class WeekPickerDialog extends BaseDialog implements CompoundButton.OnCheckedChangeListener {

    CheckBox period1;
    CheckBox period2;
    CheckBox period3;
    CheckBox period4;
    CheckBox period5;
    CheckBox period6;
    CheckBox period7;
    CheckBox periodOnce;
    TextView title;
    YZAlarm alarm;

    /**
     * Working copy of the alarm's days. Throughout this class, indices 0 to 6 map to period1 to
     * period7 and index 7 maps to periodOnce.
     */
    YZAlarm.DaysOfWeek daysOfWeek;

    /**
     * True only when show2 received an alarm, which is the one case where confirm also saves it
     * through YZAlarmManager.
     */
    private boolean needUpdate;

    public WeekPickerDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.week_day_picker_layout;
    }

    @Override
    protected void init() {
        setCanceledOnTouchOutside(false);
        // Registering this dialog on all eight boxes is what enforces the day/once exclusion,
        // including for the checks that setChecked makes.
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
     * Only turns boxes on and never unticks one directly. Because these calls reach
     * onCheckedChanged, a coded value with indices 0 and 7 set ends with period1 cleared and
     * periodOnce checked, since once is ticked last.
     */
    private void setChecked() {

        if (daysOfWeek.isSet(0)){
            period1.setChecked(true);
        }
        if (daysOfWeek.isSet(1)){
            period2.setChecked(true);
        }
        if (daysOfWeek.isSet(2)){
            period3.setChecked(true);
        }
        if (daysOfWeek.isSet(3)){
            period4.setChecked(true);
        }
        if (daysOfWeek.isSet(4)){
            period5.setChecked(true);
        }
        if (daysOfWeek.isSet(5)){
            period6.setChecked(true);
        }
        if (daysOfWeek.isSet(6)){
            period7.setChecked(true);
        }
        if (daysOfWeek.isSet(7)) {
            periodOnce.setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking a box never changes the others; only a new check triggers the exclusion, so
        // clearing every box leaves no flag set.
        switch (buttonView.getId()) {
            case R.id.period_1:
                if (isChecked) {
                    if (periodOnce.isChecked()) {
                        periodOnce.setChecked(false);
                    }
                }
                break;
            case R.id.period_2:
                if (isChecked) {
                    if (periodOnce.isChecked()) {
                        periodOnce.setChecked(false);
                    }
                }
                break;
            case R.id.period_3:
                if (isChecked) {
                    if (periodOnce.isChecked()) {
                        periodOnce.setChecked(false);
                    }
                }
                break;
            case R.id.period_4:
                if (isChecked) {
                    if (periodOnce.isChecked()) {
                        periodOnce.setChecked(false);
                    }
                }
                break;
            case R.id.period_5:
                if (isChecked) {
                    if (periodOnce.isChecked()) {
                        periodOnce.setChecked(false);
                    }
                }
                break;
            case R.id.period_6:
                if (isChecked) {
                    if (periodOnce.isChecked()) {
                        periodOnce.setChecked(false);
                    }
                }
                break;
            case R.id.period_7:
                if (isChecked) {
                    if (periodOnce.isChecked()) {
                        periodOnce.setChecked(false);
                    }
                }
                break;
            case R.id.period_once:
                // Each setChecked(false) below re-enters this method for that day with isChecked
                // false, which does nothing, so the calls do not loop.
                if (isChecked) {
                    if (period1.isChecked()) {
                        period1.setChecked(false);
                    }
                    if (period2.isChecked()) {
                        period2.setChecked(false);
                    }
                    if (period3.isChecked()) {
                        period3.setChecked(false);
                    }
                    if (period4.isChecked()) {
                        period4.setChecked(false);
                    }
                    if (period5.isChecked()) {
                        period5.setChecked(false);
                    }
                    if (period6.isChecked()) {
                        period6.setChecked(false);
                    }
                    if (period7.isChecked()) {
                        period7.setChecked(false);
                    }
                }
                break;
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
            case R.id.next_bottom:
                // Every flag is written, true or false, so a day no longer ticked is cleared
                // rather than kept from the alarm's earlier value. For example, with period2 and
                // period6 checked, indices 1 and 5 end true and the other six end false.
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
                // getCoded packs the eight flags into the alarm's stored form. Without needUpdate,
                // the change lives only on the alarm object that AlarmHelper returned.
                alarm.setDaysOfWeek(daysOfWeek.getCoded());
                if (needUpdate){
                    YZAlarmManager.getInstance(getContext()).addAlarm(alarm, true);
                }
                if (null != onBottomButtonListener) {
                    // Passes 1 to onNext.
                    onBottomButtonListener.onNext(1);
                }
                dismiss();
                break;
            case R.id.cancel_bottom:
                onBottomButtonListener.onCancel();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
        // Closes the dialog on every path, including ids not listed above.
        dismiss();
    }

    /**
     * With an argument, only args[0] is used and needUpdate is set. Without one, AlarmHelper's
     * alarm type chooses the alarm: 100 selects getOnAlarm, and any other value selects
     * getOffAlarm. The number passed to BaseDialog.show differs in each of the three cases.
     */
    public void show2(YZAlarm... args){
        if (args.length > 0){
            super.show(1002);
            // The DaysOfWeek is built from the alarm's coded field, so box changes reach the alarm
            // only when onClick calls setDaysOfWeek.
            daysOfWeek = new YZAlarm.DaysOfWeek(args[0].daysOfWeek);
            alarm = args[0];
            needUpdate = true;
        } else {
            needUpdate = false;
            int type = AlarmHelper.getInstance().getAlarmType();
            if (type == 100) {
                super.show(1000);
                alarm = AlarmHelper.getInstance().getOnAlarm();
                title.setText(R.string.timer_play_week);
            } else {
                super.show(1001);
                alarm = AlarmHelper.getInstance().getOffAlarm();
                title.setText(R.string.timer_shutdown_week);
            }
            daysOfWeek = new YZAlarm.DaysOfWeek(alarm.daysOfWeek);
        }

        setChecked();
        // The final title follows the alarm's shutdown flag, whatever text the branch above set.
        setCustomTitle(alarm.getIsShutDown());
    }

    private void setCustomTitle(boolean isShutdown){
        if (isShutdown){
            title.setText(R.string.timer_shutdown_week);
        } else {
            title.setText(R.string.timer_play_week);
        }

    }
}
