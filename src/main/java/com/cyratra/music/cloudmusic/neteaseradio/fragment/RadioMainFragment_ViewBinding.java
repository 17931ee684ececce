/*
 * ButterKnife binding for RadioMainFragment. The constructor assigns each annotated view from the
 * inflated layout to its field, and unbind clears them.
 */
package com.cyratra.music.cloudmusic.neteaseradio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.RefreshRecyclerView;

public class RadioMainFragment_ViewBinding implements Unbinder {
  private RadioMainFragment target;

  /**
   * Each lookup throws if the id is missing or the view has another class, naming the field in the
   * message, so layout mismatches surface as soon as onCreateView binds.
   */
  @UiThread
  public RadioMainFragment_ViewBinding(RadioMainFragment target, View source) {
    this.target = target;

    target.neteaseRadioTitle = Utils.findRequiredViewAsType(source, R.id.netease_radio_title, "field 'neteaseRadioTitle'", RecyclerView.class);
    target.neteaseRadio = Utils.findRequiredViewAsType(source, R.id.netease_radio, "field 'neteaseRadio'", RefreshRecyclerView.class);
    target.netRadioAodLoading = Utils.findRequiredViewAsType(source, R.id.net_radio_aod_loading, "field 'netRadioAodLoading'", RelativeLayout.class);
    target.netErrRefurbish = Utils.findRequiredViewAsType(source, R.id.net_err_refurbish, "field 'netErrRefurbish'", ImageButton.class);
    target.errLayout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'errLayout'", LinearLayout.class);
  }

  /**
   * Single use: the target reference is cleared before the fields, so a second call throws
   * IllegalStateException instead of touching the fragment again.
   */
  @Override
  @CallSuper
  public void unbind() {
    RadioMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.neteaseRadioTitle = null;
    target.neteaseRadio = null;
    target.netRadioAodLoading = null;
    target.netErrRefurbish = null;
    target.errLayout = null;
  }
}
