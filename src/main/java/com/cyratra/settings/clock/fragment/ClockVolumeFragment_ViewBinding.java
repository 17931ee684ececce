/*
 * Binds ClockVolumeFragment's seek bar and volume label from the inflated layout and sends ok and
 * no clicks to its onClick. unbind, allowed once, clears both fields and removes the listeners
 * from the ok and no views kept in the two view fields.
 */
package com.cyratra.settings.clock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class ClockVolumeFragment_ViewBinding implements Unbinder {
  private ClockVolumeFragment target;

  private View view2131231028;

  private View view2131231022;

  @UiThread
  public ClockVolumeFragment_ViewBinding(final ClockVolumeFragment target, View source) {
    this.target = target;

    View view;
    target.clock_volume_seekbar = Utils.findRequiredViewAsType(source, R.id.clock_volume_seekbar, "field 'clock_volume_seekbar'", SeekBar.class);
    target.tv_clock_volume = Utils.findRequiredViewAsType(source, R.id.clock_volume, "field 'tv_clock_volume'", TextView.class);
    // ok and no are not fields of the fragment, so their views are looked up only to attach
    // listeners and are remembered here for unbind.
    view = Utils.findRequiredView(source, R.id.ok, "method 'onClick'");
    view2131231028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no, "method 'onClick'");
    view2131231022 = view;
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
    ClockVolumeFragment target = this.target;
    // Throwing on a repeat call keeps the view fields below from being dereferenced after they
    // were nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clock_volume_seekbar = null;
    target.tv_clock_volume = null;

    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
  }
}
