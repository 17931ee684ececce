/*
 * Connects ScreenSaverDialog's view fields to its layout and routes events back into the dialog.
 * The constructor looks up each required view under the dialog's window and casts it to the
 * field's type. It then installs listeners: both text buttons call onClicked, and both radio
 * buttons call checkScreen. Views that get listeners are also kept in fields so unbind can detach
 * them later. unbind clears the dialog's fields and listeners, and it may be called only once.
 */
package com.cyratra.settings.show.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class ScreenSaverDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private ScreenSaverDialog target;

  /**
   * Cancel view, kept so unbind can remove its click listener.
   */
  private View view2131297537;

  /**
   * Confirm view, kept for the same reason.
   */
  private View view2131297538;

  /**
   * Black-screen button, kept so unbind can remove its checked-change listener.
   */
  private View view2131296391;

  /**
   * Weather-screen button, kept for the same reason.
   */
  private View view2131297877;

  @UiThread
  public ScreenSaverDialog_ViewBinding(ScreenSaverDialog target) {
    // Uses the dialog window's decor view as the search root, so the content view must already be
    // set, as ScreenSaverDialog.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreenSaverDialog_ViewBinding(final ScreenSaverDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent from
    // the layout, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.sleep_saver_cancel, "field 'sleepSaverCancel' and method 'onClicked'");
    target.sleepSaverCancel = Utils.castView(view, R.id.sleep_saver_cancel, "field 'sleepSaverCancel'", TextView.class);
    view2131297537 = view;
    // The debouncing listener ignores further clicks until the main thread has moved past the one
    // just handled, so a rapid double tap confirms only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The title is only stored on the dialog and gets no listener.
    target.title = Utils.findRequiredViewAsType(source, com.rich.player.R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sleep_saver_confirm, "field 'sleepSaverConfirm' and method 'onClicked'");
    target.sleepSaverConfirm = Utils.castView(view, R.id.sleep_saver_confirm, "field 'sleepSaverConfirm'", TextView.class);
    view2131297538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.black_screen, "field 'blackScreen' and method 'checkScreen'");
    target.blackScreen = Utils.castView(view, R.id.black_screen, "field 'blackScreen'", RadioButton.class);
    view2131296391 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkScreen(Utils.castParam(p0, "onCheckedChanged", 0, "checkScreen", 0, RadioButton.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.weather_screen, "field 'weatherScreen' and method 'checkScreen'");
    target.weatherScreen = Utils.castView(view, R.id.weather_screen, "field 'weatherScreen'", RadioButton.class);
    view2131297877 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkScreen(Utils.castParam(p0, "onCheckedChanged", 0, "checkScreen", 0, RadioButton.class), p1);
      }
    });
    // screenGroup is only stored; onClicked reads its checked id at confirm time.
    target.screenGroup = Utils.findRequiredViewAsType(source, R.id.screenGroup, "field 'screenGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenSaverDialog target = this.target;
    // A second call throws, because the first call already cleared the binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's fields releases its views; any later use of them by the dialog would
    // fail.
    target.sleepSaverCancel = null;
    target.title = null;
    target.sleepSaverConfirm = null;
    target.blackScreen = null;
    target.weatherScreen = null;
    target.screenGroup = null;

    // The listeners are removed so these views no longer call back into the dialog.
    view2131297537.setOnClickListener(null);
    view2131297537 = null;
    view2131297538.setOnClickListener(null);
    view2131297538 = null;
    ((CompoundButton) view2131296391).setOnCheckedChangeListener(null);
    view2131296391 = null;
    ((CompoundButton) view2131297877).setOnCheckedChangeListener(null);
    view2131297877 = null;
  }
}
