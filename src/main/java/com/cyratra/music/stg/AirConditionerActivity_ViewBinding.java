/*
 * Binds the views of AirConditionerActivity into its fields and sends their clicks to its handlers, as ButterKnife's
 * generated binding does; unbind clears the fields and listeners once.
 */
package com.cyratra.music.stg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.support.v7.widget.AppCompatButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cyratra.music.R;

public class AirConditionerActivity_ViewBinding implements Unbinder {
  private AirConditionerActivity target;

  private View view_btn_close;
  private View view_btn_open;
  private View view_btn_temp_down;
  private View view_btn_temp_up;
  private View view_btn_cold;
  private View view_btn_heat;
  private View view_btn_air_supply;
  private View view_btn_auto;
  private View view_btn_low_wind;
  private View view_btn_middle_wind;
  private View view_btn_height_wind;
  private View view_btn_area1;
  private View view_btn_area2;
  private View view_title;
  private View view_btn_back;

  @UiThread
  public AirConditionerActivity_ViewBinding(AirConditionerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirConditionerActivity_ViewBinding(final AirConditionerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", AppCompatButton.class);
    view_btn_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open, "field 'btnOpen' and method 'onClick'");
    target.btnOpen = Utils.castView(view, R.id.btn_open, "field 'btnOpen'", AppCompatButton.class);
    view_btn_open = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_temp_down, "field 'btnTempDown' and method 'onClick'");
    target.btnTempDown = Utils.castView(view, R.id.btn_temp_down, "field 'btnTempDown'", ImageButton.class);
    view_btn_temp_down = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_temp_up, "field 'btnTempUp' and method 'onClick'");
    target.btnTempUp = Utils.castView(view, R.id.btn_temp_up, "field 'btnTempUp'", ImageButton.class);
    view_btn_temp_up = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cold, "field 'btnCold' and method 'onClick'");
    target.btnCold = Utils.castView(view, R.id.btn_cold, "field 'btnCold'", RelativeLayout.class);
    view_btn_cold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_heat, "field 'btnHeat' and method 'onClick'");
    target.btnHeat = Utils.castView(view, R.id.btn_heat, "field 'btnHeat'", RelativeLayout.class);
    view_btn_heat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_air_supply, "field 'btnAirSupply' and method 'onClick'");
    target.btnAirSupply = Utils.castView(view, R.id.btn_air_supply, "field 'btnAirSupply'", RelativeLayout.class);
    view_btn_air_supply = view;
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
    view = Utils.findRequiredView(source, R.id.btn_low_wind, "field 'btnLowWind' and method 'onClick'");
    target.btnLowWind = Utils.castView(view, R.id.btn_low_wind, "field 'btnLowWind'", AppCompatButton.class);
    view_btn_low_wind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_middle_wind, "field 'btnMiddleWind' and method 'onClick'");
    target.btnMiddleWind = Utils.castView(view, R.id.btn_middle_wind, "field 'btnMiddleWind'", AppCompatButton.class);
    view_btn_middle_wind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_height_wind, "field 'btnHeightWind' and method 'onClick'");
    target.btnHeightWind = Utils.castView(view, R.id.btn_height_wind, "field 'btnHeightWind'", AppCompatButton.class);
    view_btn_height_wind = view;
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
    view = Utils.findRequiredView(source, R.id.title, "method 'onClick'");
    view_title = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view_btn_back = view;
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
    AirConditionerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.btnOpen = null;
    target.btnTempDown = null;
    target.tvTemp = null;
    target.btnTempUp = null;
    target.btnCold = null;
    target.btnHeat = null;
    target.btnAirSupply = null;
    target.btnAuto = null;
    target.btnLowWind = null;
    target.btnMiddleWind = null;
    target.btnHeightWind = null;
    target.btnArea1 = null;
    target.btnArea2 = null;

    view_btn_close.setOnClickListener(null);
    view_btn_close = null;
    view_btn_open.setOnClickListener(null);
    view_btn_open = null;
    view_btn_temp_down.setOnClickListener(null);
    view_btn_temp_down = null;
    view_btn_temp_up.setOnClickListener(null);
    view_btn_temp_up = null;
    view_btn_cold.setOnClickListener(null);
    view_btn_cold = null;
    view_btn_heat.setOnClickListener(null);
    view_btn_heat = null;
    view_btn_air_supply.setOnClickListener(null);
    view_btn_air_supply = null;
    view_btn_auto.setOnClickListener(null);
    view_btn_auto = null;
    view_btn_low_wind.setOnClickListener(null);
    view_btn_low_wind = null;
    view_btn_middle_wind.setOnClickListener(null);
    view_btn_middle_wind = null;
    view_btn_height_wind.setOnClickListener(null);
    view_btn_height_wind = null;
    view_btn_area1.setOnClickListener(null);
    view_btn_area1 = null;
    view_btn_area2.setOnClickListener(null);
    view_btn_area2 = null;
    view_title.setOnClickListener(null);
    view_title = null;
    view_btn_back.setOnClickListener(null);
    view_btn_back = null;
  }
}
