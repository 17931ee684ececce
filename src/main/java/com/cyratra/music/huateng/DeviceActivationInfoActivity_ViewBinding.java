/*
 * Binds the views of DeviceActivationInfoActivity into its fields and sends their clicks to its handlers, as ButterKnife's
 * generated binding does; unbind clears the fields and listeners once.
 */
package com.cyratra.music.huateng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.TextView;
import com.cyratra.music.R;

public class DeviceActivationInfoActivity_ViewBinding implements Unbinder {
  private DeviceActivationInfoActivity target;

  private View view_btn_reset_activation;
  private View view_btn_update_room_name;
  private View view_btn_back;
  private View view_title;

  @UiThread
  public DeviceActivationInfoActivity_ViewBinding(DeviceActivationInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceActivationInfoActivity_ViewBinding(final DeviceActivationInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_hotel_name = Utils.findRequiredViewAsType(source, R.id.tv_hotel_name, "field 'tv_hotel_name'", TextView.class);
    target.tv_hotel_code = Utils.findRequiredViewAsType(source, R.id.tv_hotel_code, "field 'tv_hotel_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reset_activation, "method 'onClick'");
    view_btn_reset_activation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_room_name, "method 'onClick'");
    view_btn_update_room_name = view;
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
    view = Utils.findRequiredView(source, R.id.title, "method 'onClick'");
    view_title = view;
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
    DeviceActivationInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_hotel_name = null;
    target.tv_hotel_code = null;

    view_btn_reset_activation.setOnClickListener(null);
    view_btn_reset_activation = null;
    view_btn_update_room_name.setOnClickListener(null);
    view_btn_update_room_name = null;
    view_btn_back.setOnClickListener(null);
    view_btn_back = null;
    view_title.setOnClickListener(null);
    view_title = null;
  }
}
