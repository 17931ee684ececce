/*
 * Wires the views of a PlayCoverFragment layout into that fragment's fields and routes its button
 * clicks to the fragment's onClick. The constructor looks up each required view by id in source,
 * checks its type and stores it on target. Eight of these views also get a debouncing click
 * listener that forwards to target.onClick, so that method must tell buttons apart by view id.
 * Those eight views are kept in fields here so unbind can detach their listeners, and unbind also
 * nulls every view field on the target. A binding serves one target and can be unbound only once.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.view.DownloadView;
import com.cyratra.music.cloudmusic.view.WaveView;
import com.cyratra.music.view.AlwaysMarqueeTextView;
import com.cyratra.music.view.CircleProgressView;

public class PlayCoverFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private PlayCoverFragment target;

  /**
   * Each of these holds a view that received a click listener, kept only so unbind can remove that
   * listener.
   */
  private View downloadNormalView;
  private View backView;
  private View playModeView;
  private View eqModeView;
  private View nextView;
  private View preView;
  private View favoriteView;
  private View playerView;

  /**
   * Must run on the UI thread; source is the root view in which the ids are searched.
   */
  @UiThread
  public PlayCoverFragment_ViewBinding(final PlayCoverFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent, so a layout without
    // download_normal fails here rather than later through a null field.
    view = Utils.findRequiredView(source, R.id.download_normal, "field 'btn_download_normal' and method 'onClick'");
    // castView checks that the view is an ImageButton and reports a type mismatch using the field
    // description.
    target.btn_download_normal = Utils.castView(view, R.id.download_normal, "field 'btn_download_normal'", ImageButton.class);
    downloadNormalView = view;
    // The debouncing wrapper ignores clicks that arrive before the main thread has run again after
    // an accepted one, across all such listeners, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'btn_back' and method 'onClick'");
    target.btn_back = Utils.castView(view, R.id.back, "field 'btn_back'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that only need a field use findRequiredViewAsType, which combines the lookup and the
    // type check in one call.
    target.tv_music_name = Utils.findRequiredViewAsType(source, R.id.music_name, "field 'tv_music_name'", AlwaysMarqueeTextView.class);
    target.volume_icon = Utils.findRequiredViewAsType(source, R.id.volume_icon, "field 'volume_icon'", ImageView.class);
    target.tv_volume_values = Utils.findRequiredViewAsType(source, R.id.tv_volume_values, "field 'tv_volume_values'", TextView.class);
    target.tv_current_time = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'tv_current_time'", TextView.class);
    target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'tv_total_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_mode, "field 'btn_player_mode' and method 'onClick'");
    target.btn_player_mode = Utils.castView(view, R.id.play_mode, "field 'btn_player_mode'", ImageButton.class);
    playModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.eq_mode, "field 'btn_EQ_mode' and method 'onClick'");
    target.btn_EQ_mode = Utils.castView(view, R.id.eq_mode, "field 'btn_EQ_mode'", ImageButton.class);
    eqModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.next, "field 'btn_next'", ImageButton.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre, "field 'btn_pre' and method 'onClick'");
    target.btn_pre = Utils.castView(view, R.id.pre, "field 'btn_pre'", ImageButton.class);
    preView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite, "field 'btn_favorite' and method 'onClick'");
    target.btn_favorite = Utils.castView(view, R.id.favorite, "field 'btn_favorite'", ImageButton.class);
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.cover_progress, "field 'progressbar'", CircleProgressView.class);
    view = Utils.findRequiredView(source, R.id.btn_player, "field 'btn_player' and method 'onClick'");
    target.btn_player = Utils.castView(view, R.id.btn_player, "field 'btn_player'", ImageButton.class);
    playerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The lyric line, download view and wave view are bound without listeners, so unbind only
    // nulls them.
    target.tv_lrc = Utils.findRequiredViewAsType(source, R.id.tv_lrc, "field 'tv_lrc'", AlwaysMarqueeTextView.class);
    target.btn_download = Utils.findRequiredViewAsType(source, R.id.download, "field 'btn_download'", DownloadView.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'waveView'", WaveView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayCoverFragment target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so any later call hits the check above.
    this.target = null;

    // Nulling the view fields stops the fragment from holding its views once they are unbound.
    target.btn_download_normal = null;
    target.btn_back = null;
    target.tv_music_name = null;
    target.volume_icon = null;
    target.tv_volume_values = null;
    target.tv_current_time = null;
    target.tv_total_time = null;
    target.btn_player_mode = null;
    target.btn_EQ_mode = null;
    target.btn_next = null;
    target.btn_pre = null;
    target.btn_favorite = null;
    target.progressbar = null;
    target.btn_player = null;
    target.tv_lrc = null;
    target.btn_download = null;
    target.waveView = null;

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the released target.
    downloadNormalView.setOnClickListener(null);
    downloadNormalView = null;
    backView.setOnClickListener(null);
    backView = null;
    playModeView.setOnClickListener(null);
    playModeView = null;
    eqModeView.setOnClickListener(null);
    eqModeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    preView.setOnClickListener(null);
    preView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    playerView.setOnClickListener(null);
    playerView = null;
  }
}
