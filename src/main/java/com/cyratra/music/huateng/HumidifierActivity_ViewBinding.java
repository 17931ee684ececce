/*
 * Binds the views of HumidifierActivity into its fields and sends their clicks to its handler, as ButterKnife's
 * generated binding does; unbind clears the fields and listeners once.
 */
package com.cyratra.music.huateng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.support.v7.widget.AppCompatButton;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import com.cyratra.music.R;

public class HumidifierActivity_ViewBinding implements Unbinder {
  private HumidifierActivity target;

  private View view_btn_back;
  private View view_btn_power;
  private View view_btn_area1;
  private View view_btn_area2;
  private View view_btn_hand;
  private View view_btn_auto;
  private View view_btn_humidity_down;
  private View view_btn_humidity_up;

  @UiThread
  public HumidifierActivity_ViewBinding(HumidifierActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HumidifierActivity_ViewBinding(final HumidifierActivity target, View source) {
    this.target = target;

    View view;
    target.humidifier_bar_progress = Utils.findRequiredViewAsType(source, R.id.humidifier_bar_progress, "field 'humidifier_bar_progress'", SeekBar.class);
    target.tv_temperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tv_temperature'", TextView.class);
    target.tv_ambient_humidity = Utils.findRequiredViewAsType(source, R.id.tv_ambient_humidity, "field 'tv_ambient_humidity'", TextView.class);
    target.tv_set_ambient_humidity = Utils.findRequiredViewAsType(source, R.id.tv_set_ambient_humidity, "field 'tv_set_ambient_humidity'", TextView.class);
    target.btnWarning = Utils.findRequiredViewAsType(source, R.id.btn_warning, "field 'btnWarning'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view_btn_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_power, "field 'btnPower' and method 'onClick'");
    target.btnPower = Utils.castView(view, R.id.btn_power, "field 'btnPower'", ImageButton.class);
    view_btn_power = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_area1, "field 'btnArea1' and method 'onClick'");
    target.btnArea1 = Utils.castView(view, R.id.btn_area1, "field 'btnArea1'", AppCompatButton.class);
    view_btn_area1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_area2, "field 'btnArea2' and method 'onClick'");
    target.btnArea2 = Utils.castView(view, R.id.btn_area2, "field 'btnArea2'", AppCompatButton.class);
    view_btn_area2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hand, "field 'btnManual' and method 'onClick'");
    target.btnManual = Utils.castView(view, R.id.btn_hand, "field 'btnManual'", AppCompatButton.class);
    view_btn_hand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_auto, "field 'btnAuto' and method 'onClick'");
    target.btnAuto = Utils.castView(view, R.id.btn_auto, "field 'btnAuto'", AppCompatButton.class);
    view_btn_auto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_humidity_down, "method 'onClick'");
    view_btn_humidity_down = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_humidity_up, "method 'onClick'");
    view_btn_humidity_up = view;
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
    HumidifierActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.humidifier_bar_progress = null;
    target.btnArea1 = null;
    target.btnArea2 = null;
    target.tv_temperature = null;
    target.tv_ambient_humidity = null;
    target.tv_set_ambient_humidity = null;
    target.btnPower = null;
    target.btnWarning = null;
    target.btnManual = null;
    target.btnAuto = null;

    view_btn_back.setOnClickListener(null);
    view_btn_back = null;
    view_btn_power.setOnClickListener(null);
    view_btn_power = null;
    view_btn_area1.setOnClickListener(null);
    view_btn_area1 = null;
    view_btn_area2.setOnClickListener(null);
    view_btn_area2 = null;
    view_btn_hand.setOnClickListener(null);
    view_btn_hand = null;
    view_btn_auto.setOnClickListener(null);
    view_btn_auto = null;
    view_btn_humidity_down.setOnClickListener(null);
    view_btn_humidity_down = null;
    view_btn_humidity_up.setOnClickListener(null);
    view_btn_humidity_up = null;
  }
}
