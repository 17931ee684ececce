/*
 * Binds ClockOnFragment to its layout. The constructor looks up six views by id: four are cast to
 * Button and stored in the fragment's fields, and ok and no are kept only here. Every one of them
 * gets a debounced listener that forwards the tapped view to the fragment's single onClick, which
 * tells them apart by id. unbind reverses all of this and may run only once.
 */
package com.cyratra.settings.clock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class ClockOnFragment_ViewBinding implements Unbinder {
  private ClockOnFragment target;

  private View powerTimeSettingsView;

  private View clockPeriodSettingsView;

  private View clockMusicSettingsView;

  private View clockVolumeSettingsView;

  private View okView;

  private View noView;

  /**
   * Must run on the UI thread, with source being the inflated fragment view. A missing id or wrong
   * view type throws at that view, and the fields bound before it stay set.
   */
  @UiThread
  public ClockOnFragment_ViewBinding(final ClockOnFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message, naming the field and method that
    // needed this id.
    view = Utils.findRequiredView(source, R.id.power_time_settings, "field 'power_time_settings' and method 'onClick'");
    target.power_time_settings = Utils.castView(view, R.id.power_time_settings, "field 'power_time_settings'", Button.class);
    powerTimeSettingsView = view;
    // Each listener captures the final target parameter, not the field. It therefore still reaches
    // the fragment after unbind nulls this.target, until the listener itself is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clock_period_settings, "field 'clock_period_settings' and method 'onClick'");
    target.clock_period_settings = Utils.castView(view, R.id.clock_period_settings, "field 'clock_period_settings'", Button.class);
    clockPeriodSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clock_music_settings, "field 'clock_music_settings' and method 'onClick'");
    target.clock_music_settings = Utils.castView(view, R.id.clock_music_settings, "field 'clock_music_settings'", Button.class);
    clockMusicSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clock_volume_settings, "field 'clock_volume_settings' and method 'onClick'");
    target.clock_volume_settings = Utils.castView(view, R.id.clock_volume_settings, "field 'clock_volume_settings'", Button.class);
    clockVolumeSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ok and no have no fragment field, so they are bound only for clicks, and findRequiredView is
    // used without castView.
    view = Utils.findRequiredView(source, R.id.ok, "method 'onClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no, "method 'onClick'");
    noView = view;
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
    ClockOnFragment target = this.target;
    // The check comes before any clearing, so a repeat call throws and leaves nothing
    // half-cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.power_time_settings = null;
    target.clock_period_settings = null;
    target.clock_music_settings = null;
    target.clock_volume_settings = null;

    // Detaching each listener removes the captured fragment reference from the view; the view
    // references held here are released afterwards.
    powerTimeSettingsView.setOnClickListener(null);
    powerTimeSettingsView = null;
    clockPeriodSettingsView.setOnClickListener(null);
    clockPeriodSettingsView = null;
    clockMusicSettingsView.setOnClickListener(null);
    clockMusicSettingsView = null;
    clockVolumeSettingsView.setOnClickListener(null);
    clockVolumeSettingsView = null;
    okView.setOnClickListener(null);
    okView = null;
    noView.setOnClickListener(null);
    noView = null;
  }
}
