/*
 * Binds the layout's views to TingMainActivity's annotated fields and routes clicks on playStatus
 * and online_music_bottom to its onClick. The constructor looks up each required view by id, casts
 * it, assigns it and installs listeners. unbind reverses every assignment and listener once. The
 * listener views are kept here so they can be detached later.
 */
package com.cyratra.music.activity.ting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class TingMainActivity_ViewBinding implements Unbinder {
  private TingMainActivity target;

  private View playStatusView;

  private View onlineMusicBottomView;

  @UiThread
  public TingMainActivity_ViewBinding(TingMainActivity target) {
    // Uses the window's decor view as the root, so all ids are searched in the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TingMainActivity_ViewBinding(final TingMainActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, so a missing view produces a message
    // pointing at them.
    view = Utils.findRequiredView(source, R.id.playStatus, "field 'playStatus' and method 'onClick'");
    target.playStatus = Utils.castView(view, R.id.playStatus, "field 'playStatus'", ImageButton.class);
    playStatusView = view;
    // Clicks pass through DebouncingOnClickListener before reaching onClick, which filters rapid
    // repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.artist = Utils.findRequiredViewAsType(source, R.id.artist, "field 'artist'", TextView.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.pr_loading, "field 'loadingBar'", ProgressBar.class);
    target.music_loading = Utils.findRequiredViewAsType(source, R.id.music_loading, "field 'music_loading'", ProgressBar.class);
    // online_music_bottom has no field on the target. Only its listener is installed, and the view
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.online_music_bottom, "method 'onClick'");
    onlineMusicBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TingMainActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of detaching listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playStatus = null;
    target.cover = null;
    target.title = null;
    target.artist = null;
    target.loadingBar = null;
    target.music_loading = null;

    // Listeners are cleared so the views stop holding the activity through the click callbacks.
    playStatusView.setOnClickListener(null);
    playStatusView = null;
    onlineMusicBottomView.setOnClickListener(null);
    onlineMusicBottomView = null;
  }
}
