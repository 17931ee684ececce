/*
 * Connects HintSelectDialog's annotated fields and click handler to the views of its layout. The
 * constructor looks up each id, assigns the typed view to the dialog's field and routes both
 * buttons to onClicked, and unbind reverses all of it. A lookup of a missing id fails with an
 * exception naming the field, so the layout and the field declarations must stay in step.
 */
package com.cyratra.settings.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class HintSelectDialog_ViewBinding implements Unbinder {
  private HintSelectDialog target;

  private View cancelView;
  private View confirmView;

  @UiThread
  public HintSelectDialog_ViewBinding(HintSelectDialog target) {
    // Searches the whole window's decor view, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HintSelectDialog_ViewBinding(final HintSelectDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.reset_cancel, "field 'cancel' and method 'onClicked'");
    target.cancel = Utils.castView(view, R.id.reset_cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // fires onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // title and resetContent have no click handler, so only their typed view is assigned.
    target.title = Utils.findRequiredViewAsType(source, com.rich.player.R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reset_confirm, "field 'confirm' and method 'onClicked'");
    target.confirm = Utils.castView(view, R.id.reset_confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.resetContent = Utils.findRequiredViewAsType(source, R.id.reset_content, "field 'resetContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HintSelectDialog target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.title = null;
    target.confirm = null;
    target.resetContent = null;

    // Removing the listeners stops the views from reaching the dialog through its click handler.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
