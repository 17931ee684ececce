/*
 * Dialog that chooses between a black-screen saver and a weather-clock saver. On create it binds
 * its views, reads the stored saver code and checks the matching radio button. Confirm stores the
 * checked option's ScreenType code. It then passes the stored sleep time and saver code to
 * SystemServer.setScreenSleep, notifies any ConfirmListener and closes. Cancel only closes. Clicks
 * and checked changes reach this class through ScreenSaverDialog_ViewBinding.
 */
package com.cyratra.settings.show.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.service.SystemServer;
import com.cyratra.settings.show.ScreenType;

public class ScreenSaverDialog extends Dialog {
    private static final String TAG ="ScreenSaverDialog" ;
    TextView sleepSaverCancel;
    TextView title;
    TextView sleepSaverConfirm;
    RadioButton blackScreen;
    RadioButton weatherScreen;
    RadioGroup  screenGroup;
    private ConfirmListener confirmListener;
    SPUtil spUtil;
    public ScreenSaverDialog(@NonNull Context context) {
        this(context, R.style.MyDialog1);
    }

    public ScreenSaverDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_screen_saver_dialog);
        // ButterKnife.bind fills the view fields and attaches the listeners. It must follow
        // setContentView and come before init, which touches the radio buttons.
        ButterKnife.bind(this);
        // spUtil is assigned here, before init reads the stored saver code.
        spUtil=SPUtil.getIntance(getContext());

        init();
    }

    private void init(){
        // A stored code that matches neither case, such as LOCK_MAGAZINE, leaves both buttons as
        // the layout set them.
        String screenType = spUtil.getScreenSaver();
        switch (screenType) {
            case ScreenType.BLACK_SCREEN:
                blackScreen.setChecked(true);
                break;
            case ScreenType.WEATHER_CLOCK:
                weatherScreen.setChecked(true);
                break;
        }
    }
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.sleep_saver_cancel:
                dismiss();
                break;
            case R.id.sleep_saver_confirm:
                // If no button is checked, the id matches neither case, nothing is written, and
                // the previously stored code is used below.
                switch (screenGroup.getCheckedRadioButtonId()){
                    case R.id.black_screen:
                        spUtil.put("settings_screen_saver",ScreenType.BLACK_SCREEN);
                        break;
                    case R.id.weather_screen:
                        spUtil.put("settings_screen_saver",ScreenType.WEATHER_CLOCK);
                        break;
                }
                // The values sent on are read back from spUtil after the write, not taken from the
                // buttons. The sleep time is not chosen in this dialog.
                long screenSleep = spUtil.getScreenSleepTime();
                String screenSaverState = spUtil.getScreenSaver();
                SystemServer.getInstance().setScreenSleep(screenSleep,screenSaverState);

                // The listener runs only after the new settings are stored and applied, and before
                // the dialog closes.
                if (confirmListener!=null){
                    confirmListener.onConfirm(R.id.sleep_saver_confirm);
                }
                dismiss();

                break;


        }
    }
    /**
     * Both radio buttons call this method, but it only logs. The choice itself is read from
     * screenGroup on confirm.
     */
    public void checkScreen(RadioButton btn,boolean isCk ) {
        Log.d(TAG, "checkScreen: [btn, isChecked]"+isCk);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

}
