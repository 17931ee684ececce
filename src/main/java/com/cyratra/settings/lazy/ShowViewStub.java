/*
 * Drives the display settings panel: screen sleep time, screen saver style and screen brightness.
 * initShowView wires the two group rows to their dialogs. Both dialogs share one confirm listener,
 * which refreshes the labels from the stored preferences and then pushes the stored sleep time and
 * saver to SystemServer. Brightness runs both ways through a 0..30 seek bar: initScreenSaverState
 * reads the system value into it, and onProgressChanged writes each change back. initShowView must
 * run after the views are bound and before any click, since the dialogs are created only there.
 */
package com.cyratra.settings.lazy;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.cyratra.music.R;
import com.cyratra.service.SystemServer;
import com.cyratra.settings.show.dialog.ConfirmListener;
import com.cyratra.settings.show.dialog.ScreenSaverDialog;
import com.cyratra.settings.show.dialog.ScreenTimerDialog;
import com.cyratra.settings.utils.SystemBrightManager;
import com.cyratra.utils.TextViewUtils;

public class ShowViewStub extends BaseViewStub implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

  private ScreenSaverDialog sleepSaverDialog;
  private ScreenTimerDialog sleepScreenDialog;
  /**
   * Shared by both dialogs; type is the id of the confirm button pressed, and any other id is
   * ignored.
   */
  ConfirmListener confirmListener = (type) -> {
    if (type == R.id.screen_sleep_confirm || type == R.id.sleep_saver_confirm) {
      // Labels are refreshed first from the preferences the dialog just saved, then the same
      // stored values are sent to the system.
      initScreenSaverState();
      long screenSleep = this.spUtil.getScreenSleepTime();
      String screenSaver = this.spUtil.getScreenSaver();
      SystemServer.getInstance().setScreenSleep(screenSleep, screenSaver);
    }
  };

  protected int layout() {
    return R.layout.setting_display_show;
  }

  public ShowViewStub(View view, Context ctx) {
    super(view);
    this.context = ctx;
  }

  @BindView(R.id.show_rl)
  public RelativeLayout show_Rl;
  @BindView(R.id.screen_sleep)
  TextView screenSleep;
  @BindView(R.id.screen_sleep_time)
  TextView screenSleepTime;
  @BindView(R.id.screen_wrapper)
  TextView screenWrapper;
  @BindView(R.id.light_control)
  TextView lightControl;
  @BindView(R.id.show)
  TextView show;
  @BindView(R.id.screen_sleep_group)
  LinearLayout screenSleepGroup;
  @BindView(R.id.screen_wrapper_group)
  LinearLayout screenWrapperGroup;
  @BindView(R.id.screen_wrapper_txt)
  TextView screenWrapperTxt;
  @BindView(R.id.brightness_control)
  SeekBar brightnessControl;
  @BindView(R.id.txt_brightness_control)
  TextView txtBrightnessControl;

  public void initShowView() {
    screenSleepGroup.setOnClickListener(this);
    sleepScreenDialog = new ScreenTimerDialog(this.context);
    sleepScreenDialog.setConfirmListener(confirmListener);
    initScreenSaverState();
    screenWrapperGroup.setOnClickListener(this);
    sleepSaverDialog = new ScreenSaverDialog(this.context);
    sleepSaverDialog.setConfirmListener(confirmListener);
  }

  /**
   * Called again after every dialog confirm, so it must be safe to repeat; it only rewrites labels
   * and the seek bar.
   */
  private void initScreenSaverState() {
    // Stored states 0..5 each pick a label; any other value leaves the old text in place.
    switch (this.spUtil.getScreenSvasrState()) {
      case 0:
        screenSleepTime.setText(TextViewUtils.getSpannableString(this.context.getResources().getString(R.string.screens_saver_10s)));
        break;
      case 1:
        screenSleepTime.setText(TextViewUtils.getSpannableString(this.context.getResources().getString(R.string.screens_saver_20s)));
        break;
      case 2:
        screenSleepTime.setText(TextViewUtils.getSpannableString(this.context.getResources().getString(R.string.screens_saver_30s)));
        break;
      case 3:
        screenSleepTime.setText(TextViewUtils.getSpannableString(this.context.getResources().getString(R.string.screens_saver_1m)));
        break;
      case 4:
        screenSleepTime.setText(TextViewUtils.getSpannableString(this.context.getResources().getString(R.string.screens_saver_3m)));
        break;
      case 5:
        screenSleepTime.setText(TextViewUtils.getSpannableString(this.context.getResources().getString(R.string.off)));
        break;
    }

    // Only normal and weather change the label. A string switch throws NullPointerException on
    // null, so the stored saver must not be null.
    switch (this.spUtil.getScreenSaver()) {
      case "normal":
        screenWrapper.setText(TextViewUtils.getSpannableString(this.context.getResources().getString(R.string.black_screen)));
        break;
      case "weather":
        screenWrapper.setText(TextViewUtils.getSpannableString(this.context.getResources().getString(R.string.weather_screen)));
        break;
    }

    // System brightness 0..255 is shown on a 0..30 scale; full brightness maps to 30
    int tempBright = 0;
    int brightness = SystemBrightManager.getCurrentBright();
    if (brightness > 0) {
      // Example: 128 / 8 gives 16; 255 / 8 would give 31, which the next check replaces with 30.
      tempBright = brightness / 8;
    }
    if (tempBright > 30) {
      tempBright = 30;
    }
    txtBrightnessControl.setText(String.valueOf(tempBright));
    brightnessControl.setMax(30);
    brightnessControl.setProgress(tempBright);
    // Registered after setProgress, so the first call does not write the value it just read back
    // to the system; on later calls the listener is already attached.
    brightnessControl.setOnSeekBarChangeListener(this);
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Every progress change, whether from a drag or from setProgress, lands here and sets the
    // system brightness.
    int id = seekBar.getId();
    switch (id) {
      case R.id.brightness_control:
        txtBrightnessControl.setText(String.valueOf(progress));
        // Inverse of the read mapping: 16 becomes 128 and 29 becomes 232. Only 30 gives full 255,
        // so the top step is not 240.
        if (progress == 30) {
          SystemBrightManager.setSystemBrightness(context, 255);
        } else {
          if (progress > 0) {
            SystemBrightManager.setSystemBrightness(context, progress * 8);
          } else {
            SystemBrightManager.setSystemBrightness(context, 0);
          }
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    switch (id) {
      case R.id.screen_sleep_group:
        // The dialogs exist only after initShowView has run, which is also where these click
        // listeners are attached.
        sleepScreenDialog.show();
        break;
      case R.id.screen_wrapper_group:
        sleepSaverDialog.show();
        break;
    }
  }

  @Override
  public void release() {
    super.release();
    // After this, a later initShowView would hand both dialogs a null listener.
    confirmListener = null;
  }
}
