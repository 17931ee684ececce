/*
 * Connects SmartSceneEditCodeActivity to its layout as ButterKnife's generated binding would: it looks up the
 * view fields by id and sends clicks on the ids its click handler switches on to that handler
 * through debouncing listeners. unbind clears them, and may run only once.
 */
package com.cyratra.settings.smartHome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class SmartSceneEditCodeActivity_ViewBinding implements Unbinder {
  private SmartSceneEditCodeActivity target;
  private View viewBtnBack;
  private View viewBtnAddControlCode;
  private View viewBtnAddTriggerCode;
  private View viewBtnDeleteTriggerCode;
  private View viewBtnDeleteControlCode;
  private View viewTvSceneName;

  @UiThread
  public SmartSceneEditCodeActivity_ViewBinding(SmartSceneEditCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartSceneEditCodeActivity_ViewBinding(final SmartSceneEditCodeActivity target, View source) {
    this.target = target;

    View view;
    target.trigger_code_layout = Utils.findRequiredViewAsType(source, R.id.trigger_code_layout, "field 'trigger_code_layout'", RelativeLayout.class);
    target.control_code_layout = Utils.findRequiredViewAsType(source, R.id.control_code_layout, "field 'control_code_layout'", RelativeLayout.class);
    target.tv_triggerCode = Utils.findRequiredViewAsType(source, R.id.tv_trigger_code, "field 'tv_triggerCode'", TextView.class);
    target.tv_control_code = Utils.findRequiredViewAsType(source, R.id.tv_control_code, "field 'tv_control_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_control_code, "method 'onClick'");
    viewBtnAddControlCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_trigger_code, "method 'onClick'");
    viewBtnAddTriggerCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_trigger_code, "method 'onClick'");
    viewBtnDeleteTriggerCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_control_code, "method 'onClick'");
    viewBtnDeleteControlCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scene_name, "method 'onClick'");
    viewTvSceneName = view;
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
    SmartSceneEditCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trigger_code_layout = null;
    target.control_code_layout = null;
    target.tv_triggerCode = null;
    target.tv_control_code = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnAddControlCode.setOnClickListener(null);
    viewBtnAddControlCode = null;
    viewBtnAddTriggerCode.setOnClickListener(null);
    viewBtnAddTriggerCode = null;
    viewBtnDeleteTriggerCode.setOnClickListener(null);
    viewBtnDeleteTriggerCode = null;
    viewBtnDeleteControlCode.setOnClickListener(null);
    viewBtnDeleteControlCode = null;
    viewTvSceneName.setOnClickListener(null);
    viewTvSceneName = null;
  }
}
