/*
 * Binds the views of LauncherZFActivity into its fields and sends their clicks to its handlers, as ButterKnife's
 * generated binding does; unbind clears the fields and listeners once.
 */
package com.cyratra.launcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.ImageView;
import android.widget.TextView;
import com.cyratra.music.R;

public class LauncherZFActivity_ViewBinding implements Unbinder {
  private LauncherZFActivity target;

  private View view_btn_music;
  private View view_btn_settings;
  private View view_btn_lamp;
  private View view_btn_curtains;

  @UiThread
  public LauncherZFActivity_ViewBinding(LauncherZFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LauncherZFActivity_ViewBinding(final LauncherZFActivity target, View source) {
    this.target = target;

    View view;
    target.weather_icon = Utils.findRequiredViewAsType(source, R.id.weather_icon, "field 'weather_icon'", ImageView.class);
    target.tv_temperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tv_temperature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_music, "method 'onClick'");
    view_btn_music = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_settings, "method 'onClick'");
    view_btn_settings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lamp, "method 'onClick'");
    view_btn_lamp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_curtains, "method 'onClick'");
    view_btn_curtains = view;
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
    LauncherZFActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weather_icon = null;
    target.tv_temperature = null;

    view_btn_music.setOnClickListener(null);
    view_btn_music = null;
    view_btn_settings.setOnClickListener(null);
    view_btn_settings = null;
    view_btn_lamp.setOnClickListener(null);
    view_btn_lamp = null;
    view_btn_curtains.setOnClickListener(null);
    view_btn_curtains = null;
  }
}
