/*
 * Assigns the fragment's view fields from an inflated layout and routes clicks on the back button
 * to the fragment's onClick. The constructor looks up each view by id through Utils, and a missing
 * view or one of the wrong type makes the lookup fail. unbind reverses every assignment and
 * detaches the click listener.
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
import com.cyratra.music.view.AlwaysMarqueeTextView;
import com.cyratra.view.PlayLrcView;

public class PlayShowLrcFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the bindings as cleared.
   */
  private PlayShowLrcFragment target;

  /**
   * Keeps the back button so unbind can remove its listener.
   */
  private View view2131230757;

  /**
   * Must run on the main thread.
   */
  @UiThread
  public PlayShowLrcFragment_ViewBinding(final PlayShowLrcFragment target, View source) {
    this.target = target;

    View view;
    target.mLrc_View = Utils.findRequiredViewAsType(source, R.id.play_page_lrc, "field 'mLrc_View'", PlayLrcView.class);
    target.tv_loading_lrc = Utils.findRequiredViewAsType(source, R.id.tv_loading_lrc, "field 'tv_loading_lrc'", TextView.class);
    target.tv_not_lrc = Utils.findRequiredViewAsType(source, R.id.tv_not_lrc, "field 'tv_not_lrc'", TextView.class);
    target.tv_format_error = Utils.findRequiredViewAsType(source, R.id.tv_loading_error, "field 'tv_format_error'", TextView.class);
    target.tv_music_name = Utils.findRequiredViewAsType(source, R.id.music_name, "field 'tv_music_name'", AlwaysMarqueeTextView.class);
    // Looked up once, then used both to fill btn_back and to attach the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'btn_back' and method 'onClick'");
    target.btn_back = Utils.castView(view, R.id.back, "field 'btn_back'", ImageButton.class);
    view2131230757 = view;
    // DebouncingOnClickListener ignores clicks that come too soon after another click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_volume = Utils.findRequiredViewAsType(source, R.id.tv_volume_values, "field 'tv_volume'", TextView.class);
    target.volume_icon = Utils.findRequiredViewAsType(source, R.id.volume_icon, "field 'volume_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayShowLrcFragment target = this.target;
    // A second call to unbind throws an IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLrc_View = null;
    target.tv_loading_lrc = null;
    target.tv_not_lrc = null;
    target.tv_format_error = null;
    target.tv_music_name = null;
    target.btn_back = null;
    target.tv_volume = null;
    target.volume_icon = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    view2131230757.setOnClickListener(null);
    view2131230757 = null;
  }
}
