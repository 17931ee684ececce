/*
 * Connects EditDeviceActionActivity to its layout as ButterKnife's generated binding would: it looks up the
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

public class EditDeviceActionActivity_ViewBinding implements Unbinder {
  private EditDeviceActionActivity target;
  private View viewBtnBack;
  private View viewTvTitle;
  private View viewBtnSave;

  @UiThread
  public EditDeviceActionActivity_ViewBinding(EditDeviceActionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDeviceActionActivity_ViewBinding(final EditDeviceActionActivity target, View source) {
    this.target = target;

    View view;
    target.deviceActionListView = Utils.findRequiredViewAsType(source, R.id.deviceActionListView, "field 'deviceActionListView'", RecyclerView.class);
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
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    viewBtnSave = view;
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
    EditDeviceActionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceActionListView = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
