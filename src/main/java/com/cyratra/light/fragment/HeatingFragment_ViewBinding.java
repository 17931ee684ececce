/*
 * Connects HeatingFragment to its layout as ButterKnife's generated binding would:
 * it looks up the bound views by id, and sends clicks on the listed views to the target's handler through debouncing listeners.
 * unbind clears those fields and listeners, and may run only once.
 */
package com.cyratra.light.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;
import com.cyratra.smartui.view.AirConditionSetTempView;

public class HeatingFragment_ViewBinding implements Unbinder {
  private HeatingFragment target;
  private View btnCloseView;
  private View btnOpenView;
  private View btnPowerView;
  private View btnTempPlusView;
  private View btnTempReduceView;

  @UiThread
  public HeatingFragment_ViewBinding(final HeatingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_power, "field 'btnPower' and method 'onClick'");
    target.btnPower = Utils.castView(view, R.id.btn_power, "field 'btnPower'", ImageButton.class);
    btnPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.heating_view = Utils.findRequiredViewAsType(source, R.id.heating_view, "field 'heating_view'", AirConditionSetTempView.class);
    view = Utils.findRequiredView(source, R.id.btn_open, "field 'btnOpen' and method 'onClick'");
    target.btnOpen = Utils.castView(view, R.id.btn_open, "field 'btnOpen'", AppCompatButton.class);
    btnOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", AppCompatButton.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_temp_plus, "field 'btnTempPlus' and method 'onClick'");
    target.btnTempPlus = Utils.castView(view, R.id.btn_temp_plus, "field 'btnTempPlus'", ImageButton.class);
    btnTempPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_temp_reduce, "field 'btnTempReduce' and method 'onClick'");
    target.btnTempReduce = Utils.castView(view, R.id.btn_temp_reduce, "field 'btnTempReduce'", ImageButton.class);
    btnTempReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRoomTemp = Utils.findRequiredViewAsType(source, R.id.tv_room_temp, "field 'tvRoomTemp'", TextView.class);
    target.roomListView = Utils.findRequiredViewAsType(source, R.id.room_list_view, "field 'roomListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeatingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPower = null;
    target.heating_view = null;
    target.btnOpen = null;
    target.btnClose = null;
    target.btnTempPlus = null;
    target.btnTempReduce = null;
    target.tvRoomTemp = null;
    target.roomListView = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
    btnPowerView.setOnClickListener(null);
    btnPowerView = null;
    btnTempPlusView.setOnClickListener(null);
    btnTempPlusView = null;
    btnTempReduceView.setOnClickListener(null);
    btnTempReduceView = null;
  }
}
