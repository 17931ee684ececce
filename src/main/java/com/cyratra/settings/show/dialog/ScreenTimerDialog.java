/*
 * Dialog for picking a screen sleep timeout from six options. changeListener turns the checked
 * radio id into a state code and a number of seconds, and keeps both in fields. onCreate binds the
 * views, registers that listener, and checks the button matching the stored state. Confirm writes
 * the state code and the seconds to spUtil under two keys, notifies any ConfirmListener and
 * closes. Cancel closes without writing.
 */
package com.cyratra.settings.show.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.music.view.XRadioGroup;

public class ScreenTimerDialog extends Dialog {

    /**
     * Confirm stores codes 0 to 5 under "settings_screen_state". initScreenSaverState maps them
     * back to radio ids.
     */
    public static final int SCREENS_SAVER_10S = 0;
    public static final int SCREENS_SAVER_20S = 1;
    public static final int SCREENS_SAVER_30S = 2;
    public static final int SCREENS_SAVER_1M = 3;
    public static final int SCREENS_SAVER_3M = 4;
    public static final int SCREENS_SAVER_CLOSE = 5;
    TextView screenSleepCancel;
    TextView screenSleepConfirm;
    private ConfirmListener confirmListener;
    private SPUtil spUtil;
    TextView title;
    XRadioGroup radioGroup;
    /**
     * Defaults to the close option with 0 seconds. These values are kept until a button event or
     * initScreenSaverState changes them.
     */
    private int currentScreenState = SCREENS_SAVER_CLOSE;
    private long currenttime = 0;
    /**
     * Maps a checked radio id to a state code and a timeout in seconds; for example, the 1m button
     * gives state 3 and 60 seconds. An unknown id falls to default and keeps the previous pair.
     */
    private XRadioGroup.OnCheckedChangeListener changeListener = (group, checkedId) -> {
        switch (checkedId) {
            case R.id.screens_saver_close:
                currentScreenState = SCREENS_SAVER_CLOSE;
                currenttime = 0;
                break;
            case R.id.screens_saver_10s:
                currentScreenState = SCREENS_SAVER_10S;
                currenttime = 10;
                break;
            case R.id.screens_saver_20s:
                currentScreenState = SCREENS_SAVER_20S;
                currenttime = 20;
                break;
            case R.id.screens_saver_30s:
                currentScreenState = SCREENS_SAVER_30S;
                currenttime = 30;
                break;
            case R.id.screens_saver_1m:
                currentScreenState = SCREENS_SAVER_1M;
                currenttime = minuteToSecond(1);
                break;
            case R.id.screens_saver_3m:
                currentScreenState = SCREENS_SAVER_3M;
                currenttime = minuteToSecond(3);
                break;
            default:
                break;
        }
    };

    public ScreenTimerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ScreenTimerDialog(@NonNull Context context) {
        this(context, R.style.MyDialog1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_screen_sleep_dialog);
        ButterKnife.bind(this);

        // The listener is attached and spUtil assigned before initScreenSaverState, which reads
        // spUtil and checks a button.
        radioGroup.setOnCheckedChangeListener(changeListener);
        spUtil = SPUtil.getIntance(getContext());
        initScreenSaverState();
    }

    /**
     * Non-positive minutes give 0; otherwise the result is minutes times 60, so 3 gives 180. The
     * int product is widened to long.
     */
    private long minuteToSecond(int minute) {
        if (minute <= 0)
            return 0;
        return minute * 60;
    }

    @OnClick({R.id.screen_sleep_cancel, R.id.screen_sleep_confirm})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.screen_sleep_cancel:
                dismiss();
                break;
            case R.id.screen_sleep_confirm:
                // The code and the seconds are written together so both describe the same option.
                // Cancel writes nothing, which discards any change made in the dialog.
                spUtil.put("settings_screen_state", currentScreenState);
                spUtil.put("settings_screen_sleep_time", currenttime);
                // Notified only after both values are stored, and before the dialog closes.
                if (confirmListener != null) {
                    confirmListener.onConfirm(R.id.screen_sleep_confirm);
                }
                dismiss();

                break;


        }
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    private void initScreenSaverState() {
        // A stored code outside 0 to 5 matches no case, so no button is checked here and
        // currenttime keeps its value.
        int screoenState = spUtil.getScreenSvasrState();
        switch (screoenState) {
            case SCREENS_SAVER_3M:
                radioGroup.check(R.id.screens_saver_3m);
                // currenttime is set beside each check so the seconds match the restored option;
                // for example, code 4 gives 180.
                currenttime = minuteToSecond(3);
                break;
            case SCREENS_SAVER_1M:
                radioGroup.check(R.id.screens_saver_1m);
                currenttime = minuteToSecond(1);
                break;
            case SCREENS_SAVER_30S:
                radioGroup.check(R.id.screens_saver_30s);
                currenttime = 30;
                break;
            case SCREENS_SAVER_20S:
                radioGroup.check(R.id.screens_saver_20s);
                currenttime = 20;
                break;
            case SCREENS_SAVER_10S:
                radioGroup.check(R.id.screens_saver_10s);
                currenttime = 10;
                break;
            case SCREENS_SAVER_CLOSE:
                radioGroup.check(R.id.screens_saver_close);
                currenttime = 0;
                break;
        }
    }
}
