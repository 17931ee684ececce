/*
 * Binds SleepSelect's view fields and click handlers from a view tree and clears them again. The
 * constructor looks up every required view by id in the source, which is the dialog's decor view
 * by default. It casts each view and assigns it to the target's package-private field. The cancel
 * and confirm views also get click listeners that forward to target.clicked, and they are kept
 * here so unbind can detach them.
 */
package com.cyratra.settings.routine.timer;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.XRadioGroup;

public class SleepSelect_ViewBinding implements Unbinder {
  private SleepSelect target;

  private View sleepCancelView;

  private View sleepConfirmView;

  public SleepSelect_ViewBinding(SleepSelect target) {
    // The decor view holds the layout only after setContentView, and Utils.findRequiredView throws
    // IllegalStateException naming the field when an id is absent.
    this(target, target.getWindow().getDecorView());
  }

  public SleepSelect_ViewBinding(final SleepSelect target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sleep_cancel, "field 'sleepCancel' and method 'clicked'");
    target.sleepCancel = Utils.castView(view, R.id.sleep_cancel, "field 'sleepCancel'", TextView.class);
    sleepCancelView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one tap
    // calls clicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    // This id is taken from com.rich.player.R rather than the app's own R class.
    target.title = Utils.findRequiredViewAsType(source, com.rich.player.R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sleep_confirm, "field 'sleepConfirm' and method 'clicked'");
    target.sleepConfirm = Utils.castView(view, R.id.sleep_confirm, "field 'sleepConfirm'", TextView.class);
    sleepConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.sleep10m = Utils.findRequiredViewAsType(source, R.id.sleep_10m, "field 'sleep10m'", RadioButton.class);
    target.sleep15m = Utils.findRequiredViewAsType(source, R.id.sleep_15m, "field 'sleep15m'", RadioButton.class);
    target.sleep30m = Utils.findRequiredViewAsType(source, R.id.sleep_30m, "field 'sleep30m'", RadioButton.class);
    target.sleep45m = Utils.findRequiredViewAsType(source, R.id.sleep_45m, "field 'sleep45m'", RadioButton.class);
    target.sleep1h = Utils.findRequiredViewAsType(source, R.id.sleep_1h, "field 'sleep1h'", RadioButton.class);
    target.sleep2h = Utils.findRequiredViewAsType(source, R.id.sleep_2h, "field 'sleep2h'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", XRadioGroup.class);
    target.sleepClose = Utils.findRequiredViewAsType(source, R.id.sleep_close, "field 'sleepClose'", RadioButton.class);
  }

  @Override
  public void unbind() {
    SleepSelect target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sleepCancel = null;
    target.title = null;
    target.sleepConfirm = null;
    target.sleep10m = null;
    target.sleep15m = null;
    target.sleep30m = null;
    target.sleep45m = null;
    target.sleep1h = null;
    target.sleep2h = null;
    target.radioGroup = null;
    target.sleepClose = null;

    // Detaching the listeners drops their references to the target so the dialog can be released.
    sleepCancelView.setOnClickListener(null);
    sleepCancelView = null;
    sleepConfirmView.setOnClickListener(null);
    sleepConfirmView = null;
  }
}
