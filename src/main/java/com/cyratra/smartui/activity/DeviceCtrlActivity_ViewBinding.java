/*
 * Connects DeviceCtrlActivity's console stub, title and layout fields to views by id, and routes
 * clicks on the back view to its onClick. unbind clears those fields and the listener, and it may
 * run only once.
 */
package com.cyratra.smartui.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class DeviceCtrlActivity_ViewBinding implements Unbinder {
  private DeviceCtrlActivity target;

  private View view2131296400;

  public DeviceCtrlActivity_ViewBinding(DeviceCtrlActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceCtrlActivity_ViewBinding(final DeviceCtrlActivity target, View source) {
    this.target = target;

    View view;
    target.mSmartConsoleView = Utils.findRequiredViewAsType(source, R.id.smart_dev_ctrl_console, "field 'mSmartConsoleView'", ViewStub.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.smart_ctrl_page_title, "field 'title'", TextView.class);
    target.deviceCtrLayout = Utils.findRequiredViewAsType(source, R.id.device_ctr_layout, "field 'deviceCtrLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    // The back view is kept so that unbind can detach its click listener later.
    view2131296400 = view;
    // The debouncing listener ignores rapid repeat clicks before handing the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceCtrlActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartConsoleView = null;
    target.title = null;
    target.deviceCtrLayout = null;

    view2131296400.setOnClickListener(null);
    view2131296400 = null;
  }
}
