/*
 * Looks up the renewal screen's views inside a given root view, stores each in the matching field
 * of a MiguRenewFragment, and sends clicks on the three renew buttons and the three renew-time
 * rows to the fragment's single onClick. The constructor does every lookup in one pass and throws
 * at the first id missing from the layout, so either all fields are set or binding fails. unbind
 * undoes the work: it clears every field the constructor set and removes the six click listeners,
 * and it may run only once per binding.
 */
package com.cyratra.yz_migumusic.view.renew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class MiguRenewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private MiguRenewFragment target;

  /**
   * This field and the five below keep each clickable view, so unbind can remove its listener even
   * after the fragment's own fields have been cleared.
   */
  private View view7f0800d0;

  private View view7f0800d2;

  private View view7f0800d4;

  private View view7f0800da;

  private View view7f0800db;

  private View view7f0800dc;

  /**
   * Must run on the UI thread. source is the root searched for every id. Each lookup throws if the
   * id is absent or the view is not of the expected class, and the message names the field.
   */
  @UiThread
  public MiguRenewFragment_ViewBinding(final MiguRenewFragment target, View source) {
    this.target = target;

    View view;
    target.currDeviceSn = Utils.findRequiredViewAsType(source, R.id.curr_device_sn, "field 'currDeviceSn'", TextView.class);
    target.showMiguSn = Utils.findRequiredViewAsType(source, R.id.show_migu_sn, "field 'showMiguSn'", LinearLayout.class);
    target.currDeviceStartTime = Utils.findRequiredViewAsType(source, R.id.curr_device_start_time, "field 'currDeviceStartTime'", TextView.class);
    target.showMiguStartTime = Utils.findRequiredViewAsType(source, R.id.show_migu_start_time, "field 'showMiguStartTime'", LinearLayout.class);
    target.currDeviceEndTime = Utils.findRequiredViewAsType(source, R.id.curr_device_end_time, "field 'currDeviceEndTime'", TextView.class);
    target.showMiguEndTime = Utils.findRequiredViewAsType(source, R.id.show_migu_end_time, "field 'showMiguEndTime'", LinearLayout.class);
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time_1, "field 'time1'", TextView.class);
    target.currentPrice1 = Utils.findRequiredViewAsType(source, R.id.current_price_1, "field 'currentPrice1'", TextView.class);
    target.originalPrice1 = Utils.findRequiredViewAsType(source, R.id.original_price_1, "field 'originalPrice1'", TextView.class);
    // Clickable views use findRequiredView and then castView rather than one call, so the plain
    // View can also be kept for the listener. The description names both the field and the method,
    // so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.renew_1_bt, "field 'renew1Bt' and method 'onClick'");
    target.renew1Bt = Utils.castView(view, R.id.renew_1_bt, "field 'renew1Bt'", Button.class);
    view7f0800d0 = view;
    // The debouncing listener drops any click on a debounced view that arrives before its posted
    // reset has run on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onClick with itself as the argument, so the fragment
        // has to tell them apart by view id.
        target.onClick(p0);
      }
    });
    target.miguRenewTime1 = Utils.findRequiredViewAsType(source, R.id.migu_renew_time_1, "field 'miguRenewTime1'", LinearLayout.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time_2, "field 'time2'", TextView.class);
    target.currentPrice2 = Utils.findRequiredViewAsType(source, R.id.current_price_2, "field 'currentPrice2'", TextView.class);
    target.originalPrice2 = Utils.findRequiredViewAsType(source, R.id.original_price_2, "field 'originalPrice2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.renew_2_bt, "field 'renew2Bt' and method 'onClick'");
    target.renew2Bt = Utils.castView(view, R.id.renew_2_bt, "field 'renew2Bt'", Button.class);
    view7f0800d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.miguRenewTime2 = Utils.findRequiredViewAsType(source, R.id.migu_renew_time_2, "field 'miguRenewTime2'", LinearLayout.class);
    target.time3 = Utils.findRequiredViewAsType(source, R.id.time_3, "field 'time3'", TextView.class);
    target.currentPrice3 = Utils.findRequiredViewAsType(source, R.id.current_price_3, "field 'currentPrice3'", TextView.class);
    target.originalPrice3 = Utils.findRequiredViewAsType(source, R.id.original_price_3, "field 'originalPrice3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.renew_3_bt, "field 'renew3Bt' and method 'onClick'");
    target.renew3Bt = Utils.castView(view, R.id.renew_3_bt, "field 'renew3Bt'", Button.class);
    view7f0800d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.miguRenewTime3 = Utils.findRequiredViewAsType(source, R.id.migu_renew_time_3, "field 'miguRenewTime3'", LinearLayout.class);
    // The renew-time rows are LinearLayouts, but they are bound for clicks the same way as the
    // buttons and go to the same onClick.
    view = Utils.findRequiredView(source, R.id.renew_time_1, "field 'renewTime1' and method 'onClick'");
    target.renewTime1 = Utils.castView(view, R.id.renew_time_1, "field 'renewTime1'", LinearLayout.class);
    view7f0800da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renew_time_2, "field 'renewTime2' and method 'onClick'");
    target.renewTime2 = Utils.castView(view, R.id.renew_time_2, "field 'renewTime2'", LinearLayout.class);
    view7f0800db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renew_time_3, "field 'renewTime3' and method 'onClick'");
    target.renewTime3 = Utils.castView(view, R.id.renew_time_3, "field 'renewTime3'", LinearLayout.class);
    view7f0800dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    MiguRenewFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer holds the views, and any later access through
    // these fields sees null.
    target.currDeviceSn = null;
    target.showMiguSn = null;
    target.currDeviceStartTime = null;
    target.showMiguStartTime = null;
    target.currDeviceEndTime = null;
    target.showMiguEndTime = null;
    target.time1 = null;
    target.currentPrice1 = null;
    target.originalPrice1 = null;
    target.renew1Bt = null;
    target.miguRenewTime1 = null;
    target.time2 = null;
    target.currentPrice2 = null;
    target.originalPrice2 = null;
    target.renew2Bt = null;
    target.miguRenewTime2 = null;
    target.time3 = null;
    target.currentPrice3 = null;
    target.originalPrice3 = null;
    target.renew3Bt = null;
    target.miguRenewTime3 = null;
    target.renewTime1 = null;
    target.renewTime2 = null;
    target.renewTime3 = null;

    // The anonymous listeners captured target, so removing them breaks the link from each view
    // back to the fragment.
    view7f0800d0.setOnClickListener(null);
    view7f0800d0 = null;
    view7f0800d2.setOnClickListener(null);
    view7f0800d2 = null;
    view7f0800d4.setOnClickListener(null);
    view7f0800d4 = null;
    view7f0800da.setOnClickListener(null);
    view7f0800da = null;
    view7f0800db.setOnClickListener(null);
    view7f0800db = null;
    view7f0800dc.setOnClickListener(null);
    view7f0800dc = null;
  }
}
