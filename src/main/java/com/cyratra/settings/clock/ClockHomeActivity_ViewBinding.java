/*
 * Binds ClockHomeActivity's loading bar and title view by id, as ButterKnife.bind does, and unbind
 * clears them again. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails when an id is missing or has the wrong type. unbind works once; a
 * second call throws IllegalStateException.
 */
package com.cyratra.settings.clock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class ClockHomeActivity_ViewBinding implements Unbinder {
  private ClockHomeActivity target;

  @UiThread
  public ClockHomeActivity_ViewBinding(ClockHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockHomeActivity_ViewBinding(ClockHomeActivity target, View source) {
    this.target = target;

    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.pr_loading, "field 'loadingBar'", ProgressBar.class);
    target.clock_home_title = Utils.findRequiredViewAsType(source, R.id.clock_home_title, "field 'clock_home_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeat call hits the check above.
    this.target = null;

    target.loadingBar = null;
    target.clock_home_title = null;
  }
}
