/*
 * Sleep-timer dialog offering Close, 10, 15, 30, 45, 60 or 120 minutes through an XRadioGroup. The
 * change listener keeps the chosen minutes in sleep. On confirm, clicked stores that value in
 * SPUtil, notifies the optional ConfirmListener and passes the duration to SystemServer.
 * ButterKnife fills the view fields in onCreate, so the radio fields are null until the dialog is
 * first created.
 */
package com.cyratra.settings.routine.timer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.music.view.XRadioGroup;
import com.cyratra.service.SystemServer;
import com.cyratra.settings.show.dialog.ConfirmListener;

public class SleepSelect extends Dialog {
    TextView sleepCancel;
    TextView title;
    TextView sleepConfirm;
    RadioButton sleep10m;
    RadioButton sleep15m;
    RadioButton sleep1h;
    RadioButton sleep2h;
    RadioButton sleep30m;
    RadioButton sleep45m;
    XRadioGroup radioGroup;
    RadioButton sleepClose;
    private SPUtil util;
    private long sleepTime = 0;

    public static final int TIME_0 = 0;
    public static final int TIME_10 = 10;
    public static final int TIME_15 = 15;
    public static final int TIME_30 = 30;
    public static final int TIME_45 = 45;
    public static final int TIME_60 = 60;
    public static final int TIME_120 = 120;
    private ConfirmListener confirmListener;

    private int sleep = TIME_0;

    /**
     * Maps each radio id to minutes, and both close ids give 0; an unlisted id leaves sleep
     * unchanged.
     */
    private XRadioGroup.OnCheckedChangeListener changeListener = (group, checkedId) -> {
        switch (checkedId) {
            case R.id.screens_saver_close:
            case R.id.sleep_close:
                sleep = 0;
                break;
            case R.id.sleep_10m:
                sleep = 10;
                break;
            case R.id.sleep_15m:
                sleep = 15;
                break;
            case R.id.sleep_30m:
                sleep = 30;
                break;
            case R.id.sleep_45m:
                sleep = 45;
                break;
            case R.id.sleep_1h:
                sleep = 60;
                break;
            case R.id.sleep_2h:
                sleep = 120;
                break;
        }
    };

    public SleepSelect(Context context, int themeResId) {
        super(context, themeResId);
        util = SPUtil.getIntance(context);
    }

    public SleepSelect(Context context) {
        this(context, R.style.MyDialog1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timer_sleep_select_dialog);
        // Binding must follow setContentView, since the binding looks the views up in the window's
        // decor view.
        ButterKnife.bind(this);
        radioGroup.setOnCheckedChangeListener(changeListener);
        // The listener is attached first, so this check runs through it and sleep starts at 0 with
        // Close selected.
        radioGroup.check(R.id.sleep_close);
    }

    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.sleep_cancel:
                dismiss();
                break;
            case R.id.sleep_confirm:
                dismiss();
                // The minutes are stored as chosen, and sleep_state is written true even when
                // Close (0) was picked.
                util.put("sleep_time", sleep);
                util.put("sleep_state", true);
                if (confirmListener != null) confirmListener.onConfirm(R.id.sleep_confirm);
                // SystemServer receives the minutes times 60, e.g. 45 minutes becomes 2700.
                SystemServer.getInstance().setSleep(sleep * 60);
                //倒计时
                break;
        }
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
