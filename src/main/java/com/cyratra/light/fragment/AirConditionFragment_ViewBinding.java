/*
 * Connects AirConditionFragment to its layout as ButterKnife's generated binding would:
 * it looks up the bound views by id, and sends clicks on the listed views to the target's handler through debouncing listeners.
 * unbind clears those fields and listeners, and may run only once.
 */
package com.cyratra.light.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;
import com.cyratra.smartui.view.AirConditionSetTempView;

public class AirConditionFragment_ViewBinding implements Unbinder {
  private AirConditionFragment target;
  private View btnAutoView;
  private View btnChushiView;
  private View btnColdView;
  private View btnFanView;
  private View btnFanDownView;
  private View btnFanUpView;
  private View btnHeatView;
  private View btnPowerView;
  private View btnTempPlusView;
  private View btnTempReduceView;

  @UiThread
  public AirConditionFragment_ViewBinding(final AirConditionFragment target, View source) {
    this.target = target;

    View view;
    target.roomListView = Utils.findRequiredViewAsType(source, R.id.room_list_view, "field 'roomListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_power, "field 'btnPower' and method 'onClick'");
    target.btnPower = Utils.castView(view, R.id.btn_power, "field 'btnPower'", ImageButton.class);
    btnPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFanSpeed = Utils.findRequiredViewAsType(source, R.id.tv_fan_speed, "field 'tvFanSpeed'", TextView.class);
    target.tvRoomTemp = Utils.findRequiredViewAsType(source, R.id.tv_room_temp, "field 'tvRoomTemp'", TextView.class);
    target.airConditionSetTempView = Utils.findRequiredViewAsType(source, R.id.air_condition_view, "field 'airConditionSetTempView'", AirConditionSetTempView.class);
    view = Utils.findRequiredView(source, R.id.btn_cold, "field 'btnCold' and method 'onClick'");
    target.btnCold = Utils.castView(view, R.id.btn_cold, "field 'btnCold'", Button.class);
    btnColdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_heat, "field 'btnHeat' and method 'onClick'");
    target.btnHeat = Utils.castView(view, R.id.btn_heat, "field 'btnHeat'", Button.class);
    btnHeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fan, "field 'btnFan' and method 'onClick'");
    target.btnFan = Utils.castView(view, R.id.btn_fan, "field 'btnFan'", Button.class);
    btnFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chushi, "field 'btnChushi' and method 'onClick'");
    target.btnChushi = Utils.castView(view, R.id.btn_chushi, "field 'btnChushi'", Button.class);
    btnChushiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_auto, "field 'btnAuto' and method 'onClick'");
    target.btnAuto = Utils.castView(view, R.id.btn_auto, "field 'btnAuto'", Button.class);
    btnAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fan_up, "field 'btnFanUp' and method 'onClick'");
    target.btnFanUp = Utils.castView(view, R.id.btn_fan_up, "field 'btnFanUp'", ImageButton.class);
    btnFanUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fan_down, "field 'btnFanDown' and method 'onClick'");
    target.btnFanDown = Utils.castView(view, R.id.btn_fan_down, "field 'btnFanDown'", ImageButton.class);
    btnFanDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fanIcon = Utils.findRequiredViewAsType(source, R.id.fan_icon, "field 'fanIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_temp_plus, "method 'onClick'");
    btnTempPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_temp_reduce, "method 'onClick'");
    btnTempReduceView = view;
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
    AirConditionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomListView = null;
    target.btnPower = null;
    target.tvFanSpeed = null;
    target.tvRoomTemp = null;
    target.airConditionSetTempView = null;
    target.btnCold = null;
    target.btnHeat = null;
    target.btnFan = null;
    target.btnChushi = null;
    target.btnAuto = null;
    target.btnFanUp = null;
    target.btnFanDown = null;
    target.fanIcon = null;

    btnAutoView.setOnClickListener(null);
    btnAutoView = null;
    btnChushiView.setOnClickListener(null);
    btnChushiView = null;
    btnColdView.setOnClickListener(null);
    btnColdView = null;
    btnFanView.setOnClickListener(null);
    btnFanView = null;
    btnFanDownView.setOnClickListener(null);
    btnFanDownView = null;
    btnFanUpView.setOnClickListener(null);
    btnFanUpView = null;
    btnHeatView.setOnClickListener(null);
    btnHeatView = null;
    btnPowerView.setOnClickListener(null);
    btnPowerView = null;
    btnTempPlusView.setOnClickListener(null);
    btnTempPlusView = null;
    btnTempReduceView.setOnClickListener(null);
    btnTempReduceView = null;
  }
}
