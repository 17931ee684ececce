/*
 * Settings page for screen sleep time, display brightness and screensaver style. initData attaches
 * the radio group and seek bar listeners and loads their state from SPUtil and the current system
 * brightness. Each radio choice writes a state code under settings_screen_state and a sleep time
 * in seconds to ScreenSaverControl. Seek bar moves write a system brightness value. Views are
 * bound in onCreateView and unbound in onDestroyView, so every view access must happen between
 * those two calls.
 */
package com.cyratra.settings.newSetting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.view.XRadioGroup;
import com.cyratra.service.SystemServer;
import com.cyratra.settings.show.dialog.ConfirmListener;
import com.cyratra.settings.show.dialog.ScreenSaverDialog;
import com.cyratra.settings.show.dialog.ScreenTimerDialog;
import com.cyratra.settings.utils.SystemBrightManager;
import com.cyratra.utils.ScreenSaverControl;
import com.cyratra.utils.TextViewUtils;

public class ShowSettingFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener,View.OnClickListener {


    /**
     * Codes saved under settings_screen_state. Both selectListener and initScreenSaverState pair
     * each code with a button. For example, code 3 (SCREENS_SAVER_1M) goes with screen_sleep_10m
     * and 600 seconds, and code 5 goes with screen_sleep_off and 0 seconds.
     */
    public static final int SCREENS_SAVER_10S = 0;
    public static final int SCREENS_SAVER_20S = 1;
    public static final int SCREENS_SAVER_30S = 2;
    public static final int SCREENS_SAVER_1M = 3;
    public static final int SCREENS_SAVER_3M = 4;
    public static final int SCREENS_SAVER_CLOSE = 5;

    Unbinder unbinder;
    @BindView(R.id.show)
    TextView show;
    @BindView(R.id.screen_sleep)
    TextView screenSleep;
    @BindView(R.id.screen_sleep_group)
    LinearLayout screenSleepGroup;
    @BindView(R.id.screen_wrapper_group)
    LinearLayout screenWrapperGroup;
    @BindView(R.id.light_control)
    TextView lightControl;
    @BindView(R.id.brightness_control)
    SeekBar brightnessControl;
    @BindView(R.id.txt_brightness_control)
    TextView txtBrightnessControl;
    @BindView(R.id.screen_sleep_select_group)
    XRadioGroup screenSleepSelectGroup;
    @BindView(R.id.to_screensaver_style)
    TextView toScreenSaverStyle;

    private static final String TAG = "ShowSettingFragment";


    private ScreenTimerDialog sleepScreenDialog;

    private ScreenSaverDialog sleepSaverDialog;


    /**
     * Confirm handler for the sleep and saver dialogs. It reloads the saved state into the views,
     * then passes the stored sleep time and screensaver type to SystemServer.
     */
    ConfirmListener confirmListener = type -> {
        if (type == R.id.screen_sleep_confirm || type == R.id.sleep_saver_confirm) {
            initScreenSaverState();
            long screenSleep = spUtil.getScreenSleepTime();
            String screenType = spUtil.getScreenSaver();
            SystemServer.getInstance().setScreenSleep(screenSleep, screenType);
        }
    };

    /**
     * Each button saves its state code and then sets the sleep time in seconds, for example
     * screen_sleep_5m gives code 2 and 300. An id not listed here changes nothing.
     */
    private XRadioGroup.OnCheckedChangeListener selectListener = new XRadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(XRadioGroup group, int chechedId) {
            Log.d(TAG, "onCheckedChanged: chechedId = " + chechedId);
            switch (chechedId) {
                case R.id.screen_sleep_10m:
                    Log.d(TAG, "onCheckedChanged: screen_sleep_10m");
                    spUtil.put("settings_screen_state", SCREENS_SAVER_1M);
                    ScreenSaverControl.getInstance().setSleepTime(10*60);
                    break;
                case R.id.screen_sleep_30m:
                    Log.d(TAG, "onCheckedChanged: screen_sleep_30m");
                    spUtil.put("settings_screen_state", SCREENS_SAVER_3M);
                    ScreenSaverControl.getInstance().setSleepTime(30*60);
                    break;
                case R.id.screen_sleep_5m:
                    Log.d(TAG, "onCheckedChanged: screen_sleep_5m");
                    spUtil.put("settings_screen_state", SCREENS_SAVER_30S);
                    ScreenSaverControl.getInstance().setSleepTime(5 * 60);
                    break;
                case R.id.screen_sleep_off:
                    Log.d(TAG, "onCheckedChanged: screen_sleep_off");
                    spUtil.put("settings_screen_state", SCREENS_SAVER_CLOSE);
                    ScreenSaverControl.getInstance().setSleepTime(0);
                    break;
                case R.id.screen_sleep_1m:
                    Log.d(TAG, "onCheckedChanged: screen_sleep_1m");
                    spUtil.put("settings_screen_state", SCREENS_SAVER_20S);
                    ScreenSaverControl.getInstance().setSleepTime(1 * 60);
                    break;
                case R.id.screen_sleep_30s:
                    Log.d(TAG, "onCheckedChanged: screen_sleep_30s");
                    spUtil.put("settings_screen_state", SCREENS_SAVER_10S);
                    ScreenSaverControl.getInstance().setSleepTime(30);
                    break;
            }
        }
    };

    @Override
    public void onViewCreateFinish(View view) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.show_setting_fragment_layout, container, false);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        initShowView();
        toScreenSaverStyle.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // The label is refreshed on every resume. The stored SCREENSAVER_STYLE index (default 6,
        // as ScreensaverStyleActivity and ScreenSaverControl read it) picks an entry from
        // R.array.screensaver_style, and an index outside that array throws.
        super.onResume();
        //屏幕保护style
        toScreenSaverStyle.setText(TextViewUtils.getSpannableString(getResources().getStringArray(R.array.screensaver_style)[spUtil.getInt("SCREENSAVER_STYLE", 6)]));
    }

    /**
     * Called from initData after the views are bound; it attaches the radio listener and then
     * applies the saved state.
     */
    public void initShowView() {
        screenSleepSelectGroup.setOnCheckedChangeListener(selectListener);
        initScreenSaverState();
    }

    private void initScreenSaverState() {
        // A code outside 0–5 leaves the radio group's checked button as it was.
        int screenSvasrState = spUtil.getScreenSvasrState();
        switch (screenSvasrState) {
            case SCREENS_SAVER_10S:
                screenSleepSelectGroup.check(R.id.screen_sleep_30s);
                break;
            case SCREENS_SAVER_20S:
                screenSleepSelectGroup.check(R.id.screen_sleep_1m);
                break;
            case SCREENS_SAVER_30S:
                screenSleepSelectGroup.check(R.id.screen_sleep_5m);
                break;
            case SCREENS_SAVER_1M:
                screenSleepSelectGroup.check(R.id.screen_sleep_10m);
                break;
            case SCREENS_SAVER_3M:
                screenSleepSelectGroup.check(R.id.screen_sleep_30m);
                break;
            case SCREENS_SAVER_CLOSE:
                screenSleepSelectGroup.check(R.id.screen_sleep_off);
                break;
        }
        // The system brightness is converted to the 0–30 seek bar scale by dividing by 8, and
        // anything above 30 is capped at 30. For example, 128 gives 16, 247 gives 30, 248 to 255
        // give 30 instead of 31, and 0 or less gives 0.
        int bright = SystemBrightManager.getCurrentBright();
        int tempBright = 0;
        if(bright > 0){
            tempBright = bright / 8;
        }
        if(tempBright > 30){
            tempBright = 30;
        }
        txtBrightnessControl.setText(String.valueOf(tempBright));
        // The max is set before the progress so the value is checked against 30 rather than the
        // SeekBar default of 100.
        brightnessControl.setMax(30);
        brightnessControl.setProgress(tempBright);
        // On the first call the listener is attached only after setProgress, so loading does not
        // write the brightness back. Later calls, from confirmListener, already have the listener
        // attached.
        brightnessControl.setOnSeekBarChangeListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept for onDestroyView; the bound view fields are null before this call
        // and again after unbind.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Of these ids, only to_screensaver_style is given this listener, in initData.
        switch (v.getId()) {
            case R.id.screen_sleep_group:
                sleepScreenDialog.show();
                break;
            case R.id.screen_wrapper_group:
                sleepSaverDialog.show();
                break;
            case R.id.to_screensaver_style:
                getActivity().startActivity(new Intent(getActivity(), ScreensaverStyleActivity.class));
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(seekBar.getId() == R.id.brightness_control) {
            txtBrightnessControl.setText(String.valueOf(progress));
            if (progress == 30){
                SystemBrightManager.setSystemBrightness(getActivity(), 255);
            } else if (progress > 0){
                SystemBrightManager.setSystemBrightness(getActivity(), progress * 8);
            } else {
                SystemBrightManager.setSystemBrightness(getActivity(), 0);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
