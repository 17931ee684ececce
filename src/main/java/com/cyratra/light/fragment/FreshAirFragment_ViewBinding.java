/*
 * Connects FreshAirFragment to its layout as ButterKnife's generated binding would:
 * it looks up the bound views by id, and sends clicks on the listed views to the target's handler through debouncing listeners.
 * unbind clears those fields and listeners, and may run only once.
 */
package com.cyratra.light.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class FreshAirFragment_ViewBinding implements Unbinder {
  private FreshAirFragment target;
  private View btnFanHeightView;
  private View btnFanMiddleView;
  private View btnFanMiniView;
  private View btnPowerView;

  @UiThread
  public FreshAirFragment_ViewBinding(final FreshAirFragment target, View source) {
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
    view = Utils.findRequiredView(source, R.id.btn_fan_mini, "field 'btnFanMini' and method 'onClick'");
    target.btnFanMini = Utils.castView(view, R.id.btn_fan_mini, "field 'btnFanMini'", ImageButton.class);
    btnFanMiniView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fan_middle, "field 'btnFanMiddle' and method 'onClick'");
    target.btnFanMiddle = Utils.castView(view, R.id.btn_fan_middle, "field 'btnFanMiddle'", ImageButton.class);
    btnFanMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fan_height, "field 'btnFanHeight' and method 'onClick'");
    target.btnFanHeight = Utils.castView(view, R.id.btn_fan_height, "field 'btnFanHeight'", ImageButton.class);
    btnFanHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.roomListView = Utils.findRequiredViewAsType(source, R.id.room_list_view, "field 'roomListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshAirFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPower = null;
    target.btnFanMini = null;
    target.btnFanMiddle = null;
    target.btnFanHeight = null;
    target.roomListView = null;

    btnFanHeightView.setOnClickListener(null);
    btnFanHeightView = null;
    btnFanMiddleView.setOnClickListener(null);
    btnFanMiddleView = null;
    btnFanMiniView.setOnClickListener(null);
    btnFanMiniView = null;
    btnPowerView.setOnClickListener(null);
    btnPowerView = null;
  }
}
