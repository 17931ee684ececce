/*
 * Connects ClockHomeFragment to its inflated layout. The constructor looks up the three buttons by
 * id, stores them in the fragment's fields and gives each one a debounced listener that forwards
 * the tap to the fragment's onClick. It also keeps its own references to those views, so unbind
 * can later detach the listeners and null every field.
 */
package com.cyratra.settings.clock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class ClockHomeFragment_ViewBinding implements Unbinder {
  private ClockHomeFragment target;

  private View powerOnSettingsView;

  private View powerOffSettingsView;

  private View powerSleepSettingsView;

  @UiThread
  public ClockHomeFragment_ViewBinding(final ClockHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so the layout must contain all
    // three buttons; castView then throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.power_on_settings, "field 'power_on_settings' and method 'onClick'");
    target.power_on_settings = Utils.castView(view, R.id.power_on_settings, "field 'power_on_settings'", Button.class);
    powerOnSettingsView = view;
    // The debouncing listener lets only the first of several rapid taps reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.power_off_settings, "field 'power_off_settings' and method 'onClick'");
    target.power_off_settings = Utils.castView(view, R.id.power_off_settings, "field 'power_off_settings'", Button.class);
    powerOffSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.power_sleep_settings, "field 'power_sleep_settings' and method 'onClick'");
    target.power_sleep_settings = Utils.castView(view, R.id.power_sleep_settings, "field 'power_sleep_settings'", Button.class);
    powerSleepSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockHomeFragment target = this.target;
    // Setting target to null first makes unbind one-shot: a second call throws instead of touching
    // views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.power_on_settings = null;
    target.power_off_settings = null;
    target.power_sleep_settings = null;

    // Each anonymous listener holds the fragment, so removing the listeners stops the views from
    // keeping the fragment reachable.
    powerOnSettingsView.setOnClickListener(null);
    powerOnSettingsView = null;
    powerOffSettingsView.setOnClickListener(null);
    powerOffSettingsView = null;
    powerSleepSettingsView.setOnClickListener(null);
    powerSleepSettingsView = null;
  }
}
