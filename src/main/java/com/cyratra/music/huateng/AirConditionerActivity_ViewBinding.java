/*
 * Wires the air-conditioner screen's layout views into fields of an AirConditionerActivity and
 * sends their clicks to its onClick, using Butterknife's helpers. The constructor looks up every
 * view by id, casts and stores the ones the activity keeps as fields, and attaches a
 * DebouncingOnClickListener to seven clickable views. It keeps those seven views in its own fields
 * so that unbind can later detach their listeners. unbind reverses the whole binding once; a
 * second call fails.
 */
package com.cyratra.music.huateng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.smartui.view.SmartRadioGroup;

public class AirConditionerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private AirConditionerActivity target;

  /**
   * Only views that got a click listener are kept here, because unbind needs them to remove those
   * listeners.
   */
  private View btnArea1View;
  private View btnArea2View;
  private View btnPowerView;
  private View btnBackView;
  private View titleView;
  private View btnAtDownView;
  private View btnAtUpView;

  @UiThread
  public AirConditionerActivity_ViewBinding(AirConditionerActivity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirConditionerActivity_ViewBinding(final AirConditionerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the quoted text names the field and
    // method so the error says what was missing.
    view = Utils.findRequiredView(source, R.id.btn_area1, "field 'btnArea1' and method 'onClick'");
    // castView throws if the view is not a Button, so a layout type change fails here at bind time
    // rather than later.
    target.btnArea1 = Utils.castView(view, R.id.btn_area1, "field 'btnArea1'", Button.class);
    btnArea1View = view;
    // Every listener calls the same target.onClick with the clicked view, so onClick must tell the
    // buttons apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_area2, "field 'btnArea2' and method 'onClick'");
    target.btnArea2 = Utils.castView(view, R.id.btn_area2, "field 'btnArea2'", Button.class);
    btnArea2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only fill fields and get no listener, so nothing about them is kept for unbind.
    target.modeGroup = Utils.findRequiredViewAsType(source, R.id.at_mode, "field 'modeGroup'", SmartRadioGroup.class);
    target.windControlGroup = Utils.findRequiredViewAsType(source, R.id.at_wind_control_layout, "field 'windControlGroup'", SmartRadioGroup.class);
    target.tv_temperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tv_temperature'", TextView.class);
    target.tv_room_temperature = Utils.findRequiredViewAsType(source, R.id.tv_room_temperature, "field 'tv_room_temperature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_power, "field 'btnPower' and method 'onClick'");
    target.btnPower = Utils.castView(view, R.id.btn_power, "field 'btnPower'", ImageButton.class);
    btnPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHighWind = Utils.findRequiredViewAsType(source, R.id.tv_high_wind, "field 'tvHighWind'", TextView.class);
    target.tvMiddleWind = Utils.findRequiredViewAsType(source, R.id.tv_middle_wind, "field 'tvMiddleWind'", TextView.class);
    target.tvLowWind = Utils.findRequiredViewAsType(source, R.id.tv_low_wind, "field 'tvLowWind'", TextView.class);
    target.tvAutoWind = Utils.findRequiredViewAsType(source, R.id.tv_auto_wind, "field 'tvAutoWind'", TextView.class);
    target.btnCool = Utils.findRequiredViewAsType(source, R.id.btn_cool, "field 'btnCool'", RadioButton.class);
    target.btnHeating = Utils.findRequiredViewAsType(source, R.id.btn_heating, "field 'btnHeating'", RadioButton.class);
    target.btnHigh = Utils.findRequiredViewAsType(source, R.id.btn_high, "field 'btnHigh'", RadioButton.class);
    target.btnMiddle = Utils.findRequiredViewAsType(source, R.id.btn_middle, "field 'btnMiddle'", RadioButton.class);
    target.btnLow = Utils.findRequiredViewAsType(source, R.id.btn_low, "field 'btnLow'", RadioButton.class);
    target.btnAuto = Utils.findRequiredViewAsType(source, R.id.btn_auto, "field 'btnAuto'", RadioButton.class);
    // Back, title, down and up are clickable only; the activity has no field for them, so only the
    // listener reference is stored.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "method 'onClick'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_at_down, "method 'onClick'");
    btnAtDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_at_up, "method 'onClick'");
    btnAtUpView = view;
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
    // Read into a local first because the field is set to null before the views are cleared.
    AirConditionerActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it no longer refers to the views once unbound.
    target.btnArea1 = null;
    target.btnArea2 = null;
    target.modeGroup = null;
    target.windControlGroup = null;
    target.tv_temperature = null;
    target.tv_room_temperature = null;
    target.btnPower = null;
    target.tvHighWind = null;
    target.tvMiddleWind = null;
    target.tvLowWind = null;
    target.tvAutoWind = null;
    target.btnCool = null;
    target.btnHeating = null;
    target.btnHigh = null;
    target.btnMiddle = null;
    target.btnLow = null;
    target.btnAuto = null;

    // The listeners capture the activity, so removing them drops each view's reference back to it.
    btnArea1View.setOnClickListener(null);
    btnArea1View = null;
    btnArea2View.setOnClickListener(null);
    btnArea2View = null;
    btnPowerView.setOnClickListener(null);
    btnPowerView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    btnAtDownView.setOnClickListener(null);
    btnAtDownView = null;
    btnAtUpView.setOnClickListener(null);
    btnAtUpView = null;
  }
}
