/*
 * Binds the views of SettingsActivity into its fields and sends their clicks to its handlers, as ButterKnife's
 * generated binding does; unbind clears the fields and listeners once.
 */
package com.cyratra.music.stg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View view_btn_bluetooth_settings;
  private View view_btn_sound_settings;
  private View view_btn_back;
  private View view_btn_time_settings;
  private View view_btn_network_settings;
  private View view_btn_version_settings;
  private View view_title;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_bluetooth_settings, "method 'onClick'");
    view_btn_bluetooth_settings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sound_settings, "method 'onClick'");
    view_btn_sound_settings = view;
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
    view = Utils.findRequiredView(source, R.id.btn_time_settings, "method 'onClick'");
    view_btn_time_settings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_network_settings, "method 'onClick'");
    view_btn_network_settings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_version_settings, "method 'onClick'");
    view_btn_version_settings = view;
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
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view_btn_bluetooth_settings.setOnClickListener(null);
    view_btn_bluetooth_settings = null;
    view_btn_sound_settings.setOnClickListener(null);
    view_btn_sound_settings = null;
    view_btn_back.setOnClickListener(null);
    view_btn_back = null;
    view_btn_time_settings.setOnClickListener(null);
    view_btn_time_settings = null;
    view_btn_network_settings.setOnClickListener(null);
    view_btn_network_settings = null;
    view_btn_version_settings.setOnClickListener(null);
    view_btn_version_settings = null;
    view_title.setOnClickListener(null);
    view_title = null;
  }
}
