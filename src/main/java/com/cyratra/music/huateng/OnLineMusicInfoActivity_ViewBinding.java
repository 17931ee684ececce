/*
 * Binds the views of OnLineMusicInfoActivity into its fields and sends their clicks to its handlers, as ButterKnife's
 * generated binding does; unbind clears the fields and listeners once.
 */
package com.cyratra.music.huateng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.TextView;
import com.cyratra.music.R;

public class OnLineMusicInfoActivity_ViewBinding implements Unbinder {
  private OnLineMusicInfoActivity target;

  private View view_btn_12_month;
  private View view_btn_24_month;
  private View view_btn_36_month;
  private View view_btn_back;
  private View view_btn_open_music;
  private View view_btn_reset_music;
  private View view_title;

  @UiThread
  public OnLineMusicInfoActivity_ViewBinding(OnLineMusicInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnLineMusicInfoActivity_ViewBinding(final OnLineMusicInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_12_month = Utils.findRequiredViewAsType(source, R.id.tv_12_month, "field 'tv_12_month'", TextView.class);
    target.tv_24_month = Utils.findRequiredViewAsType(source, R.id.tv_24_month, "field 'tv_24_month'", TextView.class);
    target.tv_36_month = Utils.findRequiredViewAsType(source, R.id.tv_36_month, "field 'tv_36_month'", TextView.class);
    target.tv_pay12_size = Utils.findRequiredViewAsType(source, R.id.tv_pay_size, "field 'tv_pay12_size'", TextView.class);
    target.tv_pay_24_size = Utils.findRequiredViewAsType(source, R.id.tv_pay_24_size, "field 'tv_pay_24_size'", TextView.class);
    target.tv_pay_36_size = Utils.findRequiredViewAsType(source, R.id.tv_pay_36_size, "field 'tv_pay_36_size'", TextView.class);
    target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
    target.tv_activation_time = Utils.findRequiredViewAsType(source, R.id.tv_activation_time, "field 'tv_activation_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_12_month, "method 'onClick'");
    view_btn_12_month = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_24_month, "method 'onClick'");
    view_btn_24_month = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_36_month, "method 'onClick'");
    view_btn_36_month = view;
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
    view = Utils.findRequiredView(source, R.id.btn_open_music, "method 'onClick'");
    view_btn_open_music = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_music, "method 'onClick'");
    view_btn_reset_music = view;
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
    OnLineMusicInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_12_month = null;
    target.tv_24_month = null;
    target.tv_36_month = null;
    target.tv_pay12_size = null;
    target.tv_pay_24_size = null;
    target.tv_pay_36_size = null;
    target.tv_sn = null;
    target.tv_activation_time = null;
    target.tv_end_time = null;
    target.tv_data = null;

    view_btn_12_month.setOnClickListener(null);
    view_btn_12_month = null;
    view_btn_24_month.setOnClickListener(null);
    view_btn_24_month = null;
    view_btn_36_month.setOnClickListener(null);
    view_btn_36_month = null;
    view_btn_back.setOnClickListener(null);
    view_btn_back = null;
    view_btn_open_music.setOnClickListener(null);
    view_btn_open_music = null;
    view_btn_reset_music.setOnClickListener(null);
    view_btn_reset_music = null;
    view_title.setOnClickListener(null);
    view_title = null;
  }
}
