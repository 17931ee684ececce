/*
 * Attaches Rs485AddDeviceFragment to its layout. The constructor fills the title, tab strip,
 * device-name label and pager fields from required views, and routes clicks on the back view to
 * the fragment's back method. unbind nulls those fields and removes the listener, and a second
 * call throws.
 */
package com.cyratra.smartui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class Rs485AddDeviceFragment_ViewBinding implements Unbinder {
  private Rs485AddDeviceFragment target;

  private View backView;

  public Rs485AddDeviceFragment_ViewBinding(final Rs485AddDeviceFragment target, View source) {
    this.target = target;

    target.smartCtrlPageTitle = Utils.findRequiredViewAsType(source, R.id.smart_ctrl_page_title, "field 'smartCtrlPageTitle'", TextView.class);
    target.deviceTypeList = Utils.findRequiredViewAsType(source, R.id.device_type_list, "field 'deviceTypeList'", TabLayout.class);
    target.tvdeviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'tvdeviceName'", TextView.class);
    target.deviceListPage = Utils.findRequiredViewAsType(source, R.id.device_list_page, "field 'deviceListPage'", ViewPager.class);
    View view;
    // The back view is bound only for its click, so no fragment field holds it; backView keeps the
    // reference that unbind needs.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    // Debounced, so a quick double tap does not navigate up twice or post two events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    Rs485AddDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartCtrlPageTitle = null;
    target.deviceTypeList = null;
    target.tvdeviceName = null;
    target.deviceListPage = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
