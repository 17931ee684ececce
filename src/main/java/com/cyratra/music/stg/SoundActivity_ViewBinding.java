/*
 * Binds the views of SoundActivity into its fields and sends their clicks to its handlers, as ButterKnife's
 * generated binding does; unbind clears the fields and listeners once.
 */
package com.cyratra.music.stg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.TextView;
import com.cyratra.music.R;

public class SoundActivity_ViewBinding implements Unbinder {
  private SoundActivity target;

  private View view_tv_auto_play_status;
  private View view_tv_auto_welcome_status;
  private View view_btn_back;
  private View view_title;
  private View view_btn_default_volume_down;
  private View view_btn_default_volume_up;
  private View view_btn_max_volume_down;
  private View view_btn_max_volume_up;
  private View view_btn_sound_save;

  @UiThread
  public SoundActivity_ViewBinding(SoundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoundActivity_ViewBinding(final SoundActivity target, View source) {
    this.target = target;

    View view;
    target.tv_default_volume = Utils.findRequiredViewAsType(source, R.id.tv_default_volume, "field 'tv_default_volume'", TextView.class);
    target.tv_max_volume = Utils.findRequiredViewAsType(source, R.id.tv_max_volume, "field 'tv_max_volume'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_auto_play_status, "field 'tv_auto_play_status' and method 'onClick'");
    target.tv_auto_play_status = Utils.castView(view, R.id.tv_auto_play_status, "field 'tv_auto_play_status'", TextView.class);
    view_tv_auto_play_status = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auto_welcome_status, "field 'tv_auto_welcome_status' and method 'onClick'");
    target.tv_auto_welcome_status = Utils.castView(view, R.id.tv_auto_welcome_status, "field 'tv_auto_welcome_status'", TextView.class);
    view_tv_auto_welcome_status = view;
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
    view = Utils.findRequiredView(source, R.id.btn_default_volume_down, "method 'onClick'");
    view_btn_default_volume_down = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_default_volume_up, "method 'onClick'");
    view_btn_default_volume_up = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_max_volume_down, "method 'onClick'");
    view_btn_max_volume_down = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_max_volume_up, "method 'onClick'");
    view_btn_max_volume_up = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sound_save, "method 'onClick'");
    view_btn_sound_save = view;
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
    SoundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_default_volume = null;
    target.tv_max_volume = null;
    target.tv_auto_play_status = null;
    target.tv_auto_welcome_status = null;

    view_tv_auto_play_status.setOnClickListener(null);
    view_tv_auto_play_status = null;
    view_tv_auto_welcome_status.setOnClickListener(null);
    view_tv_auto_welcome_status = null;
    view_btn_back.setOnClickListener(null);
    view_btn_back = null;
    view_title.setOnClickListener(null);
    view_title = null;
    view_btn_default_volume_down.setOnClickListener(null);
    view_btn_default_volume_down = null;
    view_btn_default_volume_up.setOnClickListener(null);
    view_btn_default_volume_up = null;
    view_btn_max_volume_down.setOnClickListener(null);
    view_btn_max_volume_down = null;
    view_btn_max_volume_up.setOnClickListener(null);
    view_btn_max_volume_up = null;
    view_btn_sound_save.setOnClickListener(null);
    view_btn_sound_save = null;
  }
}
