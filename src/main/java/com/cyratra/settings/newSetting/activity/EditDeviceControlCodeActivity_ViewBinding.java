/*
 * Connects EditDeviceControlCodeActivity to its layout as ButterKnife's generated binding would: it looks up the
 * view fields by id and sends clicks on the ids its click handler switches on to that handler
 * through debouncing listeners. unbind clears them, and may run only once.
 */
package com.cyratra.settings.newSetting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class EditDeviceControlCodeActivity_ViewBinding implements Unbinder {
  private EditDeviceControlCodeActivity target;
  private View viewBtnAdd;
  private View viewBtnBack;
  private View viewTvTitle;

  @UiThread
  public EditDeviceControlCodeActivity_ViewBinding(EditDeviceControlCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDeviceControlCodeActivity_ViewBinding(final EditDeviceControlCodeActivity target, View source) {
    this.target = target;

    View view;
    target.controlCodeList = Utils.findRequiredViewAsType(source, R.id.controlCodeList, "field 'controlCodeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onClick'");
    viewTvTitle = view;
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
    EditDeviceControlCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.controlCodeList = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
  }
}
