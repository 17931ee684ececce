/*
 * Dialog for the scheduled shutdown (off) alarm, with rows that open its own time and week pickers
 * and buttons that delete or save that alarm. The pickers get AlarmHelper's off alarm as an
 * argument, so the time picker saves each change straight away. The confirm button then saves once
 * more and appends the alarm to the list adapter set by setShowContent.
 */
package com.cyratra.settings.routine.timer;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.util.UITools;
import com.cyratra.settings.routine.operation.AlarmHelper;
import com.cyratra.settings.routine.timer.adapter.AlarmAdapter;
import com.cyratra.settings.routine.view.BaseDialog;

public class TimerShutDownDialog extends BaseDialog {
    private DateTimerDialog shutDownTimerPicker;
    private WeekPickerDialog shutDownWeekPicker;
    TextView timerShutdownTime;
    TextView timerShutdownWeek;
    TextView timerShutdownCancel;
    TextView timerShutdownConfirm;
    AlarmAdapter shutDownRvAdapter;

    public TimerShutDownDialog(Context context) {
        super(context);
        // 创建定时关机的时间选择器和星期选择器
        shutDownTimerPicker = new DateTimerDialog(context);
        shutDownWeekPicker = new WeekPickerDialog(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.timer_shutdown_dialog;
    }

    public void setShowContent(AlarmAdapter adapter) {
        shutDownRvAdapter = adapter;
    }

    @Override
    protected void init() {
        setCanceledOnTouchOutside(false);
    }

    public void shutDownItemClicked(View view) {
        switch (view.getId()) {
            case R.id.timer_shutdown_time:
                // Passing the alarm puts DateTimerDialog in its saving mode, so a confirmed time
                // is written through AlarmHelper immediately.
                shutDownTimerPicker.show2(AlarmHelper.getInstance().getOffAlarm());
                break;
            case R.id.timer_shutdown_week:
                shutDownWeekPicker.show2(AlarmHelper.getInstance().getOffAlarm());
                break;
        }
    }

    public void shutDownButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.timer_shutdown_cancel:
                // Cancel deletes the off alarm through AlarmHelper rather than only closing the
                // dialog.
                YZAlarm dalarm = AlarmHelper.getInstance().getOffAlarm();
                AlarmHelper.getInstance().delete(dalarm);
                dismiss();
                break;
            case R.id.timer_shutdown_confirm:
                YZAlarm alarm = AlarmHelper.getInstance().getOffAlarm();
                // On failure a toast is shown and the dialog stays open; on success,
                // setShowContent must have been called first.
                if (!AlarmHelper.getInstance().addAlarm(alarm, true)) {
                    UITools.showToast(getContext(), "定时关机设置失败");
                } else {
                    shutDownRvAdapter.addData(alarm);
                    dismiss();
                }
        }
    }
}
