/*
 * Looks up LocalMusicActivity's views by id from the given root and stores them in its fields.
 * Clicks on playStatus, cover, music_title and btn_back all go to the single onClick, which
 * branches on the view id. Each clickable view is also kept in a field of this object so unbind
 * can remove its listener. unbind nulls the activity's fields and may run only once.
 */
package com.cyratra.music.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class LocalMusicActivity_ViewBinding implements Unbinder {
  private LocalMusicActivity target;

  private View view7f08014a;

  private View view7f0800a5;

  private View view7f080127;

  private View view7f080040;

  @UiThread
  public LocalMusicActivity_ViewBinding(LocalMusicActivity target) {
    // Searches the activity's window decor view, so the layout must already be set when binding
    // runs; LocalMusicActivity binds in init after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalMusicActivity_ViewBinding(final LocalMusicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception that includes this description when the id is not
    // in the layout, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.playStatus, "field 'playStatus' and method 'onClick'");
    target.playStatus = Utils.castView(view, R.id.playStatus, "field 'playStatus'", ImageButton.class);
    view7f08014a = view;
    // Rapid repeat taps are dropped by the debouncing listener, limiting duplicate play/pause
    // toggles.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cover, "field 'cover' and method 'onClick'");
    target.cover = Utils.castView(view, R.id.cover, "field 'cover'", ImageButton.class);
    view7f0800a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.artist = Utils.findRequiredViewAsType(source, R.id.artist, "field 'artist'", TextView.class);
    view = Utils.findRequiredView(source, R.id.music_title, "field 'music_title' and method 'onClick'");
    target.music_title = Utils.castView(view, R.id.music_title, "field 'music_title'", RelativeLayout.class);
    view7f080127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClick'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    view7f080040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_music_title = Utils.findRequiredViewAsType(source, R.id.tv_music_title, "field 'tv_music_title'", TextView.class);
    // Bound as a plain View with no cast because the field's type is View.
    target.local_title_layout = Utils.findRequiredView(source, R.id.local_title_layout, "field 'local_title_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalMusicActivity target = this.target;
    // A second unbind throws, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playStatus = null;
    target.cover = null;
    target.title = null;
    target.artist = null;
    target.music_title = null;
    target.btn_back = null;
    target.tv_music_title = null;
    target.local_title_layout = null;

    // Listeners are detached from the stored views, which stay alive with the layout, so they stop
    // calling into the unbound activity.
    view7f08014a.setOnClickListener(null);
    view7f08014a = null;
    view7f0800a5.setOnClickListener(null);
    view7f0800a5 = null;
    view7f080127.setOnClickListener(null);
    view7f080127 = null;
    view7f080040.setOnClickListener(null);
    view7f080040 = null;
  }
}
