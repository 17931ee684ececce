/*
 * A dialog with a from-to time picker that sets the system clock's hour and minute. Showing it
 * preloads the picker with the current time. Confirm turns off automatic time update, applies the
 * picked time through SystemServer, notifies the optional ConfirmListener and closes.
 */
package com.cyratra.settings.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratra.music.R;
import com.cyratra.service.SystemServer;
import com.cyratra.settings.routine.view.FromToTimePicker;
import com.cyratra.settings.show.dialog.ConfirmListener;
import com.cyratra.utils.TimeUtil;

public class TimeSelect extends Dialog {

    private ConfirmListener confirmListener;
    FromToTimePicker datePicker;
    TextView dateConfirm;
    TextView dateCancel;
    TextView title;

    public TimeSelect(Context context) {
        this(context, R.style.MyDialog1);
    }

    public TimeSelect(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.currency_date_time_picker_layout);
        ButterKnife.bind(this);
        title.setText(R.string.times);
    }

    @Override
    public void show() {
        // On the first call, super.show runs onCreate, which binds datePicker, so the picker can
        // only be set after this line.
        super.show();
        datePicker.setCurrentDate(TimeUtil.getTimeString());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.time_cancel:
                dismiss();
                break;
            case R.id.time_confirm:
                // Automatic time update is switched off before the hour and minute are written;
                // the listener then receives the confirm button's id.
                SystemServer.getInstance().setAutoUpdateTime(false);
                setSysTime(datePicker.getmHour(), datePicker.getmMinute());
                if (confirmListener != null) {
                    confirmListener.onConfirm(R.id.time_confirm);
                }
                dismiss();
                break;
        }

    }


    private void setSysTime(int mHour, int mMinute) {
        SystemServer.getInstance().setTime(mHour, mMinute);
    }

    /**
     * Optional: if it is never set, confirm still sets the time and closes.
     */
    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
