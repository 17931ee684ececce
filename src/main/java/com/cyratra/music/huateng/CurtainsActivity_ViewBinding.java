/*
 * Binds the views of CurtainsActivity into its fields and sends their clicks to its handlers, as ButterKnife's
 * generated binding does; unbind clears the fields and listeners once.
 */
package com.cyratra.music.huateng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.Button;
import android.widget.ImageView;
import com.cyratra.music.R;

public class CurtainsActivity_ViewBinding implements Unbinder {
  private CurtainsActivity target;

  private View view_btn_curtains_pause;
  private View view_btn_curtains_open;
  private View view_btn_curtains_close;
  private View view_btn_curtains;
  private View view_btn_curtains_screening;
  private View view_btn_back;
  private View view_title;

  @UiThread
  public CurtainsActivity_ViewBinding(CurtainsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurtainsActivity_ViewBinding(final CurtainsActivity target, View source) {
    this.target = target;

    View view;
    target.leftCurtain = Utils.findRequiredViewAsType(source, R.id.iv_curtains_02, "field 'leftCurtain'", ImageView.class);
    target.rightCurtain = Utils.findRequiredViewAsType(source, R.id.iv_curtains_03, "field 'rightCurtain'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_curtains_pause, "field 'btnCurtainPause' and method 'onClick'");
    target.btnCurtainPause = Utils.castView(view, R.id.btn_curtains_pause, "field 'btnCurtainPause'", ImageView.class);
    view_btn_curtains_pause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_curtains_open, "field 'btnCurtainOpen' and method 'onClick'");
    target.btnCurtainOpen = Utils.castView(view, R.id.btn_curtains_open, "field 'btnCurtainOpen'", ImageView.class);
    view_btn_curtains_open = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_curtains_close, "field 'btnCurtainClose' and method 'onClick'");
    target.btnCurtainClose = Utils.castView(view, R.id.btn_curtains_close, "field 'btnCurtainClose'", ImageView.class);
    view_btn_curtains_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_curtains, "field 'btn_curtains' and method 'onClick'");
    target.btn_curtains = Utils.castView(view, R.id.btn_curtains, "field 'btn_curtains'", Button.class);
    view_btn_curtains = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_curtains_screening, "field 'btn_curtains_screening' and method 'onClick'");
    target.btn_curtains_screening = Utils.castView(view, R.id.btn_curtains_screening, "field 'btn_curtains_screening'", Button.class);
    view_btn_curtains_screening = view;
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
    CurtainsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftCurtain = null;
    target.rightCurtain = null;
    target.btnCurtainPause = null;
    target.btnCurtainOpen = null;
    target.btnCurtainClose = null;
    target.btn_curtains = null;
    target.btn_curtains_screening = null;

    view_btn_curtains_pause.setOnClickListener(null);
    view_btn_curtains_pause = null;
    view_btn_curtains_open.setOnClickListener(null);
    view_btn_curtains_open = null;
    view_btn_curtains_close.setOnClickListener(null);
    view_btn_curtains_close = null;
    view_btn_curtains.setOnClickListener(null);
    view_btn_curtains = null;
    view_btn_curtains_screening.setOnClickListener(null);
    view_btn_curtains_screening = null;
    view_btn_back.setOnClickListener(null);
    view_btn_back = null;
    view_title.setOnClickListener(null);
    view_title = null;
  }
}
