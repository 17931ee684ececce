/*
 * Ties DeviceCtrlFragment's view fields to views in source by id and sends clicks on the back view
 * to target.back(). Each lookup throws if the id is missing or the view has another type, so the
 * layout must hold all five views plus back. unbind() undoes this once.
 */
package com.cyratra.smartui.fragment.device;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class DeviceCtrlFragment_ViewBinding implements Unbinder {
  private DeviceCtrlFragment target;

  /**
   * Kept so unbind() can remove the click listener later.
   */
  private View backView;

  public DeviceCtrlFragment_ViewBinding(final DeviceCtrlFragment target, View source) {
    this.target = target;

    target.statusBarPic = Utils.findRequiredViewAsType(source, R.id.status_bar_pic, "field 'statusBarPic'", ImageView.class);
    target.statusBarInfo = Utils.findRequiredViewAsType(source, R.id.status_bar_info, "field 'statusBarInfo'", RecyclerView.class);
    target.mSmartConsoleView = Utils.findRequiredViewAsType(source, R.id.smart_dev_ctrl_console, "field 'mSmartConsoleView'", ViewStub.class);
    target.smartDevCtrlStatusBar = Utils.findRequiredViewAsType(source, R.id.smart_dev_ctrl_status_bar, "field 'smartDevCtrlStatusBar'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.smart_ctrl_page_title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap gives a single back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceCtrlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind() reaches the exception above instead of
    // clearing fields again.
    this.target = null;

    target.statusBarPic = null;
    target.statusBarInfo = null;
    target.mSmartConsoleView = null;
    target.smartDevCtrlStatusBar = null;
    target.title = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
