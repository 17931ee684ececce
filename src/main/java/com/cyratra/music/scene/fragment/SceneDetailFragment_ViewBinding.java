/*
 * Connects a SceneDetailFragment to the views of its inflated layout. The constructor looks up
 * each required view by id, stores it in the fragment's fields, and sends every clickable view to
 * the fragment's single onClick handler; unbind reverses all of this. The binder keeps its own
 * reference to each view that got a listener, so unbind can detach those listeners even though the
 * fragment's fields are cleared first. The constructor must run on the UI thread once the layout
 * exists, and unbind may be called only once.
 */
package com.cyratra.music.scene.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class SceneDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Once it is null the binder is spent, and that is how a second unbind is
   * detected.
   */
  private SceneDetailFragment target;

  /**
   * Each view that received a click listener is kept here apart from the fragment's fields,
   * because btn_back has no fragment field at all and unbind still has to remove every listener.
   */
  private View singerIvView;
  private View btnPlayerView;
  private View btnPalyerModeView;
  private View btnPreviousView;
  private View btnNextView;
  private View btnDownloadView;
  private View btnEqModeView;
  private View sceneNetworkErrorView;
  private View btnBackView;

  @UiThread
  public SceneDetailFragment_ViewBinding(final SceneDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, quoting the description string, if the id is absent from source
    // or the view is not of the requested class, so a layout change fails at bind time rather than
    // as a later null.
    target.scene_music_list = Utils.findRequiredViewAsType(source, R.id.scene_music_list, "field 'scene_music_list'", RecyclerView.class);
    target.tv_music_title = Utils.findRequiredViewAsType(source, R.id.tv_music_title, "field 'tv_music_title'", TextView.class);
    target.top_layout = Utils.findRequiredView(source, R.id.top_layout, "field 'top_layout'");
    // singer_iv is both a field (cover) and a click target: the view is found once, cast for the
    // field, then kept and given a listener, and the description names both uses so a lookup error
    // points at either.
    view = Utils.findRequiredView(source, R.id.singer_iv, "field 'cover' and method 'onClick'");
    target.cover = Utils.castView(view, R.id.singer_iv, "field 'cover'", ImageView.class);
    singerIvView = view;
    // All nine click views share target.onClick, so the fragment must tell them apart by view id.
    // The debouncing wrapper drops a click that arrives before the main thread re-enables clicks,
    // so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_player_name, "field 'title'", TextView.class);
    target.artistTv = Utils.findRequiredViewAsType(source, R.id.tv_singer_name, "field 'artistTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_player, "field 'playStatus' and method 'onClick'");
    target.playStatus = Utils.castView(view, R.id.btn_player, "field 'playStatus'", ImageButton.class);
    btnPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_palyer_mode, "field 'btn_player_mode' and method 'onClick'");
    target.btn_player_mode = Utils.castView(view, R.id.btn_palyer_mode, "field 'btn_player_mode'", ImageButton.class);
    btnPalyerModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.play_progress = Utils.findRequiredViewAsType(source, R.id.play_progress, "field 'play_progress'", SeekBar.class);
    // Here and for tv_total_time, the field name differs from the layout id, so a rename must
    // change the id, the quoted field name and the fragment field together.
    target.current_voice = Utils.findRequiredViewAsType(source, R.id.voice_seekbar, "field 'current_voice'", SeekBar.class);
    target.btn_enshrine = Utils.findRequiredViewAsType(source, R.id.btn_enshrine, "field 'btn_enshrine'", ImageButton.class);
    target.tv_current_time = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tv_current_time'", TextView.class);
    target.tv_totle_time = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tv_totle_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'btn_previous' and method 'onClick'");
    target.btn_previous = Utils.castView(view, R.id.btn_previous, "field 'btn_previous'", ImageButton.class);
    btnPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", ImageButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'btn_download' and method 'onClick'");
    target.btn_download = Utils.castView(view, R.id.btn_download, "field 'btn_download'", ImageButton.class);
    btnDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_eq_mode, "field 'btn_eq_mode' and method 'onClick'");
    // Unlike the other buttons, btn_eq_mode is cast as a TextView, so the layout element must be a
    // TextView or a subclass of it.
    target.btn_eq_mode = Utils.castView(view, R.id.btn_eq_mode, "field 'btn_eq_mode'", TextView.class);
    btnEqModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scene_loading = Utils.findRequiredViewAsType(source, R.id.scene_loading, "field 'scene_loading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.scene_network_error, "field 'scene_network_error' and method 'onClick'");
    // scene_network_error is stored as a plain View with no cast, so any view type works in the
    // layout; a tap on it also reaches onClick.
    target.scene_network_error = view;
    sceneNetworkErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_back is only a click target and no fragment field receives it, so btnBackView is the
    // sole reference used later to detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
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
    // target is read and cleared before anything else, so a repeated call throws
    // IllegalStateException instead of touching the views again.
    SceneDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // SceneFragFactory keeps fragments in a static map, so they outlive their views; nulling these
    // fields stops a cached fragment from holding a destroyed view hierarchy.
    target.scene_music_list = null;
    target.tv_music_title = null;
    target.top_layout = null;
    target.cover = null;
    target.title = null;
    target.artistTv = null;
    target.playStatus = null;
    target.btn_player_mode = null;
    target.play_progress = null;
    target.current_voice = null;
    target.btn_enshrine = null;
    target.tv_current_time = null;
    target.tv_totle_time = null;
    target.btn_previous = null;
    target.btn_next = null;
    target.btn_download = null;
    target.btn_eq_mode = null;
    target.scene_loading = null;
    target.scene_network_error = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the fragment and would keep it reachable from any view that outlives this binding.
    singerIvView.setOnClickListener(null);
    singerIvView = null;
    btnPlayerView.setOnClickListener(null);
    btnPlayerView = null;
    btnPalyerModeView.setOnClickListener(null);
    btnPalyerModeView = null;
    btnPreviousView.setOnClickListener(null);
    btnPreviousView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnDownloadView.setOnClickListener(null);
    btnDownloadView = null;
    btnEqModeView.setOnClickListener(null);
    btnEqModeView = null;
    sceneNetworkErrorView.setOnClickListener(null);
    sceneNetworkErrorView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
