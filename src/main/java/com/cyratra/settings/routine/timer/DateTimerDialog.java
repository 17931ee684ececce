/*
 * Dialog that lets the user pick an hour and minute for an alarm, either editing a given YZAlarm
 * or seeding the on/off alarm that AlarmHelper currently holds. show2 decides which alarm is
 * edited and whether it is saved on confirm. dateClick then copies the picker's hour and minute
 * into that alarm and tells the bottom-button listener to move on with stage 0. alarm and
 * needUpdate are set by show2 and read by dateClick, so show2 must run before a confirm click.
 */
package com.cyratra.settings.routine.timer;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.cyratra.music.R;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.settings.routine.operation.AlarmHelper;
import com.cyratra.settings.routine.view.BaseDialog;
import com.cyratra.settings.routine.view.FromToTimePicker;
import com.cyratra.utils.LogUtil;
import com.cyratra.utils.TimeUtil;

public class DateTimerDialog extends BaseDialog {
    private FromToTimePicker mPicker;
    private YZAlarm alarm;
    private static final String TAG = DateTimerDialog.class.getName();
    /**
     * True only when show2 received an alarm; then confirm saves it through AlarmHelper, otherwise
     * the edited values stay in the alarm object for a later step to save.
     */
    private boolean needUpdate = true;

    public DateTimerDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.date_time_picker_layout;
    }

    @Override
    protected void init() {
        setCanceledOnTouchOutside(false);
        mPicker = (FromToTimePicker) findViewById(R.id.datePicker);
    }

    public int getH() {
        return mPicker.getmHour();
    }

    public int getM() {
        return mPicker.getmMinute();
    }

    /**
     * Both confirm ids take the same path, and any click, including an unlisted id, ends in
     * dismiss.
     */
    public void dateClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
            case R.id.next_bottom:
                if (alarm != null){
                    alarm.setHour(getH());
                    alarm.setMinute(getM());
                    LogUtil.logd(this, TAG,"当前的任务是否打开：" + alarm.getEnabled());
                    if (needUpdate) AlarmHelper.getInstance().addAlarm(alarm, true);
                }
                if (onBottomButtonListener != null) onBottomButtonListener.onNext(0);
                break;
            case R.id.cancel_bottom:
                if (onBottomButtonListener != null) onBottomButtonListener.onCancel();
                break;
        }
        dismiss();
    }

    public void show2(YZAlarm... alarms) {
        if (alarms.length > 0) {
            super.show(1002);
            // The time string is not zero-padded, e.g. hour 7 and minute 5 give "7:5".
            mPicker.setCurrentDate(alarms[0].getHour() + ":" + alarms[0].getMinute());
            alarm = alarms[0];
            needUpdate = true;
        } else {
            needUpdate = false;
            if (AlarmHelper.getInstance().getAlarmType() == 100) {
                super.show(1000);
                alarm = AlarmHelper.getInstance().getOnAlarm();
                mTitle.setText(R.string.timer_play_time);
            } else {
                super.show(1001);
                alarm = AlarmHelper.getInstance().getOffAlarm();
            }
            mPicker.setCurrentDate(TimeUtil.getCurrentHour() + ":" + TimeUtil.getCurrentMin());
        }
        Log.d(TAG, "show2: [alarms]:" + alarm.getIsShutDown());
        setCustomTitle(alarm.getIsShutDown());
    }

    private void setCustomTitle(boolean isShutDown) {
        if (isShutDown) mTitle.setText(R.string.timer_shutdown_time);
        else mTitle.setText(R.string.timer_play_time);
    }
}
