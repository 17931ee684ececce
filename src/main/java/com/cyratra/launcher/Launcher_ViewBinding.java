/*
 * Binds views from the launcher layout into the fields of the given Launcher and sends clicks on
 * seven views to its one onClick method. The constructor looks up every id under a root view,
 * casts each view to the field's type, and keeps the clickable views in its own fields. unbind
 * reverses all of this and may run only once, after which the binding holds nothing. The layout
 * must already be attached under the root before the constructor runs, or the lookups throw.
 */
package com.cyratra.launcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.view.XCRoundImageView;

public class Launcher_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null here marks a binding that has already
   * been cleared.
   */
  private Launcher target;

  /**
   * These view fields exist only so unbind can detach the click listeners; the six button views
   * have no matching field on Launcher.
   */
  private View rightContainerView;

  private View btnOnLineMusicView;

  private View btnLocalMusicView;

  private View btnMyCollectionView;

  private View btnSearchView;

  private View btnLocalAreaNetworkView;

  private View btnSettingsView;

  @UiThread
  public Launcher_ViewBinding(Launcher target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Launcher_ViewBinding(final Launcher target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.time = Utils.findRequiredViewAsType(source, R.id.music_time, "field 'time'", TextClock.class);
    target.music_data = Utils.findRequiredViewAsType(source, R.id.music_data, "field 'music_data'", TextClock.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.temperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'temperature'", TextView.class);
    target.home_vp = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'home_vp'", ViewPager.class);
    target.artist = Utils.findRequiredViewAsType(source, R.id.artist, "field 'artist'", TextView.class);
    target.music_name = Utils.findRequiredViewAsType(source, R.id.music_name, "field 'music_name'", TextView.class);
    target.home_volume = Utils.findRequiredViewAsType(source, R.id.home_volume, "field 'home_volume'", TextView.class);
    // right_container is both a field and a click source, so it is looked up once, then cast for
    // the field, then given a listener.
    view = Utils.findRequiredView(source, R.id.right_container, "field 'right_container' and method 'onClick'");
    target.right_container = Utils.castView(view, R.id.right_container, "field 'right_container'", LinearLayout.class);
    rightContainerView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.volume_icon = Utils.findRequiredViewAsType(source, R.id.volume_icon, "field 'volume_icon'", ImageView.class);
    target.mWeather_icon = Utils.findRequiredViewAsType(source, R.id.weather_icon, "field 'mWeather_icon'", ImageView.class);
    target.mPlay_animation_icon = Utils.findRequiredViewAsType(source, R.id.play_animation_icon, "field 'mPlay_animation_icon'", XCRoundImageView.class);
    target.play_bg = Utils.findRequiredViewAsType(source, R.id.play_bg, "field 'play_bg'", ImageView.class);
    // The buttons only route to onClick, so Launcher must tell them apart by the id of the view it
    // is passed.
    view = Utils.findRequiredView(source, R.id.btn_on_line_music, "method 'onClick'");
    btnOnLineMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_local_music, "method 'onClick'");
    btnLocalMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_collection, "method 'onClick'");
    btnMyCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_local_area_network, "method 'onClick'");
    btnLocalAreaNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_settings, "method 'onClick'");
    btnSettingsView = view;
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
    Launcher target = this.target;
    // A second call to unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views so the activity stops holding the old layout.
    target.time = null;
    target.music_data = null;
    target.area = null;
    target.temperature = null;
    target.home_vp = null;
    target.artist = null;
    target.music_name = null;
    target.home_volume = null;
    target.right_container = null;
    target.volume_icon = null;
    target.mWeather_icon = null;
    target.mPlay_animation_icon = null;
    target.play_bg = null;

    // Each listener captures target, so it is removed before the stored view reference is dropped.
    rightContainerView.setOnClickListener(null);
    rightContainerView = null;
    btnOnLineMusicView.setOnClickListener(null);
    btnOnLineMusicView = null;
    btnLocalMusicView.setOnClickListener(null);
    btnLocalMusicView = null;
    btnMyCollectionView.setOnClickListener(null);
    btnMyCollectionView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnLocalAreaNetworkView.setOnClickListener(null);
    btnLocalAreaNetworkView = null;
    btnSettingsView.setOnClickListener(null);
    btnSettingsView = null;
  }
}
