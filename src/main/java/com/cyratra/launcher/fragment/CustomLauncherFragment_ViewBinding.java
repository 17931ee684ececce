/*
 * Connects a CustomLauncherFragment to the views in its layout. The constructor looks up each
 * required view by id in source and casts it into the matching fragment field. For the nine
 * buttons it also installs a click listener that forwards to the fragment's single onClick. Those
 * button views are also kept in this object's own fields so that unbind can later detach their
 * listeners. unbind must be called once; afterwards every bound fragment field is null, and a
 * second call throws.
 */
package com.cyratra.launcher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class CustomLauncherFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private CustomLauncherFragment target;

  /**
   * This and the eight View fields below each hold one clickable button, assigned only in the
   * constructor, so unbind can remove its listener without looking the view up again.
   */
  private View view2131296461;

  private View view2131296449;

  private View view2131296497;

  private View view2131296460;

  private View view2131296465;

  private View view2131296419;

  private View view2131296463;

  private View view2131296485;

  private View view2131296487;

  /**
   * Must run on the UI thread. The Utils lookups throw if an id is missing from source or the view
   * has the wrong type, so a layout without one of these views fails here instead of leaving a
   * null field.
   */
  @UiThread
  public CustomLauncherFragment_ViewBinding(final CustomLauncherFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message when the view is absent; the found
    // view is then cast into the field, remembered, and given a listener, in that order.
    view = Utils.findRequiredView(source, R.id.btn_lock_room, "field 'btnLockRoom' and method 'onClick'");
    target.btnLockRoom = Utils.castView(view, R.id.btn_lock_room, "field 'btnLockRoom'", ImageButton.class);
    view2131296461 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap reaches onClick once. All nine buttons share target.onClick,
    // which must tell them apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_home, "field 'btnGoHome' and method 'onClick'");
    target.btnGoHome = Utils.castView(view, R.id.btn_go_home, "field 'btnGoHome'", ImageButton.class);
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unlock, "field 'btnUnlock' and method 'onClick'");
    target.btnUnlock = Utils.castView(view, R.id.btn_unlock, "field 'btnUnlock'", ImageButton.class);
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_leave_home, "field 'btnLeaveHome' and method 'onClick'");
    target.btnLeaveHome = Utils.castView(view, R.id.btn_leave_home, "field 'btnLeaveHome'", ImageButton.class);
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_music_control, "field 'btnMusicControl' and method 'onClick'");
    target.btnMusicControl = Utils.castView(view, R.id.btn_music_control, "field 'btnMusicControl'", ImageButton.class);
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_access_control, "field 'btnAccessControl' and method 'onClick'");
    target.btnAccessControl = Utils.castView(view, R.id.btn_access_control, "field 'btnAccessControl'", ImageButton.class);
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mind_control, "field 'btnMindControl' and method 'onClick'");
    target.btnMindControl = Utils.castView(view, R.id.btn_mind_control, "field 'btnMindControl'", ImageButton.class);
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_security_control, "field 'btnSecurityControl' and method 'onClick'");
    target.btnSecurityControl = Utils.castView(view, R.id.btn_security_control, "field 'btnSecurityControl'", ImageButton.class);
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_settings_control, "field 'btnSettingsControl' and method 'onClick'");
    target.btnSettingsControl = Utils.castView(view, R.id.btn_settings_control, "field 'btnSettingsControl'", ImageButton.class);
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views get no listener, so no reference is kept for them; tvData and tvTime are
    // bound as TextClock rather than TextView.
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.tvPm = Utils.findRequiredViewAsType(source, R.id.tv_pm, "field 'tvPm'", TextView.class);
    target.tvPmValue = Utils.findRequiredViewAsType(source, R.id.tv_pm_value, "field 'tvPmValue'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextClock.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextClock.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", RelativeLayout.class);
  }

  /**
   * Clears state in a fixed order. target is dropped first, so a second call throws. The
   * fragment's view fields are nulled next. Each button's listener is removed last.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomLauncherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLockRoom = null;
    target.btnGoHome = null;
    target.btnUnlock = null;
    target.btnLeaveHome = null;
    target.btnMusicControl = null;
    target.btnAccessControl = null;
    target.btnMindControl = null;
    target.btnSecurityControl = null;
    target.btnSettingsControl = null;
    target.tvRoom = null;
    target.tvTemperature = null;
    target.tvPm = null;
    target.tvPmValue = null;
    target.tvData = null;
    target.tvTime = null;
    target.bottom_layout = null;

    // Removing the listener releases the anonymous class, which captures target, so the view no
    // longer keeps the fragment reachable after unbind.
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
  }
}
