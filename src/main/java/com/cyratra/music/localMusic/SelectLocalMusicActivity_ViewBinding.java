/*
 * Wires SelectLocalMusicActivity's annotated fields to views found in the given root and forwards
 * clicks on the exit button to onBack. unbind clears those fields and the click listener so the
 * activity no longer holds the views.
 */
package com.cyratra.music.localMusic;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class SelectLocalMusicActivity_ViewBinding implements Unbinder {
  private SelectLocalMusicActivity target;

  private View view2131296951;

  @UiThread
  public SelectLocalMusicActivity_ViewBinding(SelectLocalMusicActivity target) {
    // Uses the window's decor view as the root that all views are looked up in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLocalMusicActivity_ViewBinding(final SelectLocalMusicActivity target, View source) {
    this.target = target;

    View view;
    target.sourceSelectRg = Utils.findRequiredViewAsType(source, R.id.local_source_select, "field 'sourceSelectRg'", RadioGroup.class);
    // This lookup serves both the btnOut field and the onBack handler, so the view is kept in
    // view2131296951 for unbind to detach.
    view = Utils.findRequiredView(source, R.id.local_music_out, "field 'btnOut' and method 'onBack'");
    target.btnOut = Utils.castView(view, R.id.local_music_out, "field 'btnOut'", ImageButton.class);
    view2131296951 = view;
    // The debouncing listener filters out rapid repeat clicks before they reach onBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.localMusicList = Utils.findRequiredViewAsType(source, R.id.local_music_content, "field 'localMusicList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectLocalMusicActivity target = this.target;
    // Bindings can be cleared only once; a second unbind call fails fast instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sourceSelectRg = null;
    target.btnOut = null;
    target.localMusicList = null;

    // Detaching the listener drops the anonymous class's reference to the activity held by the
    // view.
    view2131296951.setOnClickListener(null);
    view2131296951 = null;
  }
}
