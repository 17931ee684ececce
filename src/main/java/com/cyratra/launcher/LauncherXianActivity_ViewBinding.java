/*
 * Binds the views of LauncherXianActivity into its fields and sends their clicks to its handlers, as ButterKnife's
 * generated binding does; unbind clears the fields and listeners once.
 */
package com.cyratra.launcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.TextView;
import com.cyratra.music.R;

public class LauncherXianActivity_ViewBinding implements Unbinder {
  private LauncherXianActivity target;

  private View view_btn_drapes_item;
  private View view_btn_scene_item;
  private View view_btn_lamp_item;
  private View view_btn_music_item;
  private View view_btn_ac_item;
  private View view_btn_settings_item;

  @UiThread
  public LauncherXianActivity_ViewBinding(LauncherXianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LauncherXianActivity_ViewBinding(final LauncherXianActivity target, View source) {
    this.target = target;

    View view;
    target.tvWeatherStatus = Utils.findRequiredViewAsType(source, R.id.tv_weather_status, "field 'tvWeatherStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_drapes_item, "method 'onClick'");
    view_btn_drapes_item = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scene_item, "method 'onClick'");
    view_btn_scene_item = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lamp_item, "method 'onClick'");
    view_btn_lamp_item = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_music_item, "method 'onClick'");
    view_btn_music_item = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ac_item, "method 'onClick'");
    view_btn_ac_item = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_settings_item, "method 'onClick'");
    view_btn_settings_item = view;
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
    LauncherXianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeatherStatus = null;

    view_btn_drapes_item.setOnClickListener(null);
    view_btn_drapes_item = null;
    view_btn_scene_item.setOnClickListener(null);
    view_btn_scene_item = null;
    view_btn_lamp_item.setOnClickListener(null);
    view_btn_lamp_item = null;
    view_btn_music_item.setOnClickListener(null);
    view_btn_music_item = null;
    view_btn_ac_item.setOnClickListener(null);
    view_btn_ac_item = null;
    view_btn_settings_item.setOnClickListener(null);
    view_btn_settings_item = null;
  }
}
