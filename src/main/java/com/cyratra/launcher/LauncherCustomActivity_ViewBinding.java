/*
 * Binds the views of LauncherCustomActivity into its fields and sends their clicks to its handler, as ButterKnife's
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

public class LauncherCustomActivity_ViewBinding implements Unbinder {
  private LauncherCustomActivity target;

  private View view_btn_curtains;
  private View view_btn_at;
  private View view_btn_humidifier;
  private View view_btn_lighting;
  private View view_btn_scene;
  private View view_btn_settings;
  private View view_btn_music;

  @UiThread
  public LauncherCustomActivity_ViewBinding(LauncherCustomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LauncherCustomActivity_ViewBinding(final LauncherCustomActivity target, View source) {
    this.target = target;

    View view;
    target.tv_temperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tv_temperature'", TextView.class);
    target.tv_weather_desc = Utils.findRequiredViewAsType(source, R.id.tv_weather_desc, "field 'tv_weather_desc'", TextView.class);
    target.weather_icon = Utils.findRequiredViewAsType(source, R.id.weather_icon, "field 'weather_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_curtains, "method 'onClick'");
    view_btn_curtains = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_at, "method 'onClick'");
    view_btn_at = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_humidifier, "method 'onClick'");
    view_btn_humidifier = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lighting, "method 'onClick'");
    view_btn_lighting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scene, "method 'onClick'");
    view_btn_scene = view;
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
    view = Utils.findRequiredView(source, R.id.btn_music, "method 'onClick'");
    view_btn_music = view;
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
    LauncherCustomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_temperature = null;
    target.tv_weather_desc = null;
    target.weather_icon = null;

    view_btn_curtains.setOnClickListener(null);
    view_btn_curtains = null;
    view_btn_at.setOnClickListener(null);
    view_btn_at = null;
    view_btn_humidifier.setOnClickListener(null);
    view_btn_humidifier = null;
    view_btn_lighting.setOnClickListener(null);
    view_btn_lighting = null;
    view_btn_scene.setOnClickListener(null);
    view_btn_scene = null;
    view_btn_settings.setOnClickListener(null);
    view_btn_settings = null;
    view_btn_music.setOnClickListener(null);
    view_btn_music = null;
  }
}
