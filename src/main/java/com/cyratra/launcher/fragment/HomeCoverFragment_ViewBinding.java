/*
 * Binds the fragment's view fields by id, routes clicks from seven buttons to its onClick, and
 * reverses all of it in unbind. The constructor finds each required view in source, casts it to
 * the field's type and stores it on the target. Each clickable view is also kept here so its
 * listener can be removed later. Clicks pass through DebouncingOnClickListener, so repeated clicks
 * that arrive together reach onClick only once. unbind clears the target's fields and the
 * listeners, and it may run only once.
 */
package com.cyratra.launcher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.view.DownloadView;
import com.cyratra.music.cloudmusic.view.WaveView;
import com.cyratra.music.view.HomeCircleProgressView;

public class HomeCoverFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value means the binding has already been
   * released.
   */
  private HomeCoverFragment target;

  /**
   * These views are kept only so that unbind can detach their click listeners.
   */
  private View downloadNormalView;
  private View playModeView;
  private View eqModeView;
  private View preView;
  private View nextView;
  private View favoriteView;
  private View btnPlayerView;

  /**
   * Must run on the main thread, since it reads views and sets listeners on them.
   */
  @UiThread
  public HomeCoverFragment_ViewBinding(final HomeCoverFragment target, View source) {
    this.target = target;

    View view;
    // waveView and btn_download have no click handler, so they are only bound to fields and not
    // kept here.
    target.waveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'waveView'", WaveView.class);
    target.btn_download = Utils.findRequiredViewAsType(source, R.id.download, "field 'btn_download'", DownloadView.class);
    // The view is found once and then cast, so the same instance fills the field and receives the
    // listener. The description string names both the field and the method for the error raised
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.download_normal, "field 'btn_download_normal' and method 'onClick'");
    target.btn_download_normal = Utils.castView(view, R.id.download_normal, "field 'btn_download_normal'", ImageButton.class);
    downloadNormalView = view;
    // Each listener hands the clicked view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_mode, "field 'play_mode' and method 'onClick'");
    target.play_mode = Utils.castView(view, R.id.play_mode, "field 'play_mode'", ImageButton.class);
    playModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eq_mode, "field 'eq_mode' and method 'onClick'");
    target.eq_mode = Utils.castView(view, R.id.eq_mode, "field 'eq_mode'", ImageButton.class);
    eqModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre, "field 'pre' and method 'onClick'");
    target.pre = Utils.castView(view, R.id.pre, "field 'pre'", ImageButton.class);
    preView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", ImageButton.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite, "field 'favorite' and method 'onClick'");
    target.favorite = Utils.castView(view, R.id.favorite, "field 'favorite'", ImageButton.class);
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_player, "field 'btn_player' and method 'onClick'");
    target.btn_player = Utils.castView(view, R.id.btn_player, "field 'btn_player'", ImageButton.class);
    btnPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound last and given no click listener; the fragment attaches its drag listener in initView.
    target.cover_progress = Utils.findRequiredViewAsType(source, R.id.cover_progress, "field 'cover_progress'", HomeCircleProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCoverFragment target = this.target;
    // A second call to unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's null checks on btn_download and its other views exist because unbind sets
    // these fields to null.
    target.waveView = null;
    target.btn_download = null;
    target.btn_download_normal = null;
    target.play_mode = null;
    target.eq_mode = null;
    target.pre = null;
    target.next = null;
    target.favorite = null;
    target.btn_player = null;
    target.cover_progress = null;

    // Listeners are removed so that the detached views no longer hold a reference to the fragment.
    downloadNormalView.setOnClickListener(null);
    downloadNormalView = null;
    playModeView.setOnClickListener(null);
    playModeView = null;
    eqModeView.setOnClickListener(null);
    eqModeView = null;
    preView.setOnClickListener(null);
    preView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    btnPlayerView.setOnClickListener(null);
    btnPlayerView = null;
  }
}
