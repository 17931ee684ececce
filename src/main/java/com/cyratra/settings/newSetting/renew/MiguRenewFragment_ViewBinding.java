/*
 * Binds a fragment's layout views to the fragment's fields and sends clicks on six of those views
 * to the fragment's single onClick method. The constructor looks up each view by resource id
 * inside the given source view and stores it on the target. It also keeps its own reference to
 * each clickable view so that unbind can detach the listeners later. unbind is meant to run once
 * after construction: it nulls the target's fields, then removes the listeners, and a second call
 * throws. Because one onClick receives every click, the fragment must tell the views apart by the
 * View argument it is given.
 */
package com.cyratra.settings.newSetting.renew;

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
   * The fragment whose fields are filled. unbind sets this to null, which is how a repeated unbind
   * call is detected.
   */
  private MiguRenewFragment target;

  /**
   * Clickable views are held here as well as on the target, because unbind nulls the target's
   * fields first and still needs these references to remove the listeners.
   */
  private View renew1BtView;

  private View renew2BtView;

  private View renew3BtView;

  private View renewTime1View;

  private View renewTime2View;

  private View renewTime3View;

  /**
   * Every required lookup throws, with the quoted description naming the field, if the source has
   * no view with that id or the view has another type. The layout ids and the fragment's field
   * types must therefore stay in step, or the fragment fails as soon as it is bound.
   */
  @UiThread
  public MiguRenewFragment_ViewBinding(final MiguRenewFragment target, View source) {
    this.target = target;

    target.currDeviceSn = Utils.findRequiredViewAsType(source, R.id.curr_device_sn, "field 'currDeviceSn'", TextView.class);
    target.showMiguSn = Utils.findRequiredViewAsType(source, R.id.show_migu_sn, "field 'showMiguSn'", LinearLayout.class);
    target.currDeviceStartTime = Utils.findRequiredViewAsType(source, R.id.curr_device_start_time, "field 'currDeviceStartTime'", TextView.class);
    target.showMiguStartTime = Utils.findRequiredViewAsType(source, R.id.show_migu_start_time, "field 'showMiguStartTime'", LinearLayout.class);
    target.currDeviceEndTime = Utils.findRequiredViewAsType(source, R.id.curr_device_end_time, "field 'currDeviceEndTime'", TextView.class);
    target.showMiguEndTime = Utils.findRequiredViewAsType(source, R.id.show_migu_end_time, "field 'showMiguEndTime'", LinearLayout.class);
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time_1, "field 'time1'", TextView.class);
    target.currentPrice1 = Utils.findRequiredViewAsType(source, R.id.current_price_1, "field 'currentPrice1'", TextView.class);
    target.originalPrice1 = Utils.findRequiredViewAsType(source, R.id.original_price_1, "field 'originalPrice1'", TextView.class);
    // Reused for each clickable view: it is found once as a plain View so the listener can be
    // attached, then cast for the target's typed field.
    View view;
    view = Utils.findRequiredView(source, R.id.renew_1_bt, "field 'renew1Bt' and method 'onClick'");
    target.renew1Bt = Utils.castView(view, R.id.renew_1_bt, "field 'renew1Bt'", Button.class);
    renew1BtView = view;
    // Butter Knife's debouncing listener ignores further clicks until a reset it posts after the
    // first click has run. A quick double tap on a renew button therefore reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.miguRenewTime1 = Utils.findRequiredViewAsType(source, R.id.migu_renew_time_1, "field 'miguRenewTime1'", LinearLayout.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time_2, "field 'time2'", TextView.class);
    target.currentPrice2 = Utils.findRequiredViewAsType(source, R.id.current_price_2, "field 'currentPrice2'", TextView.class);
    target.originalPrice2 = Utils.findRequiredViewAsType(source, R.id.original_price_2, "field 'originalPrice2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.renew_2_bt, "field 'renew2Bt' and method 'onClick'");
    target.renew2Bt = Utils.castView(view, R.id.renew_2_bt, "field 'renew2Bt'", Button.class);
    renew2BtView = view;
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
    renew3BtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.miguRenewTime3 = Utils.findRequiredViewAsType(source, R.id.migu_renew_time_3, "field 'miguRenewTime3'", LinearLayout.class);
    // The three renew-time rows are clickable too and share the same onClick as the three buttons,
    // so that handler receives six different source views.
    view = Utils.findRequiredView(source, R.id.renew_time_1, "field 'renewTime1' and method 'onClick'");
    target.renewTime1 = Utils.castView(view, R.id.renew_time_1, "field 'renewTime1'", LinearLayout.class);
    renewTime1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renew_time_2, "field 'renewTime2' and method 'onClick'");
    target.renewTime2 = Utils.castView(view, R.id.renew_time_2, "field 'renewTime2'", LinearLayout.class);
    renewTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renew_time_3, "field 'renewTime3' and method 'onClick'");
    target.renewTime3 = Utils.castView(view, R.id.renew_time_3, "field 'renewTime3'", LinearLayout.class);
    renewTime3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The target is copied into a local and this.target is cleared before any field is touched. If a
   * later step throws, a repeat call still reports that the bindings are already cleared instead
   * of working on a half-cleared fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    MiguRenewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Each listener is an anonymous class that captures the target. Setting it to null breaks the
    // link from the view back to the fragment; only after that are the view references dropped.
    renew1BtView.setOnClickListener(null);
    renew1BtView = null;
    renew2BtView.setOnClickListener(null);
    renew2BtView = null;
    renew3BtView.setOnClickListener(null);
    renew3BtView = null;
    renewTime1View.setOnClickListener(null);
    renewTime1View = null;
    renewTime2View.setOnClickListener(null);
    renewTime2View = null;
    renewTime3View.setOnClickListener(null);
    renewTime3View = null;
  }
}
