/*
 * Binds SceneListFragment to its layout: the constructor fills rv and list_source and routes
 * clicks on cancel and ok to the fragment's onClick, which switches on the view id. unbind clears
 * those fields and detaches both listeners, and it may run only once.
 */
package com.cyratra.music.scene.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class SceneListFragment_ViewBinding implements Unbinder {
  private SceneListFragment target;

  /**
   * ok and cancel have no fragment fields, so these references are the only way unbind can reach
   * their listeners.
   */
  private View cancelView;
  private View okView;

  @UiThread
  public SceneListFragment_ViewBinding(final SceneListFragment target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.source_music_list, "field 'rv'", RecyclerView.class);
    target.list_source = Utils.findRequiredViewAsType(source, R.id.list_source, "field 'list_source'", TextView.class);
    // A missing id fails here with an exception quoting the description, rather than later when a
    // click is expected.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'onClick'");
    okView = view;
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
    SceneListFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.list_source = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
