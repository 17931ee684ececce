/*
 * Connects DLNAActivity's annotated fields to views in its layout and routes ting_back clicks to
 * onClick; unbind undoes both, and a second unbind throws.
 */
package com.cyratra.music.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class DLNAActivity_ViewBinding implements Unbinder {
  private DLNAActivity target;

  private View view7f0801ef;

  @UiThread
  public DLNAActivity_ViewBinding(DLNAActivity target) {
    // Uses the window's decor view as the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DLNAActivity_ViewBinding(final DLNAActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.artistTv = Utils.findRequiredViewAsType(source, R.id.artist, "field 'artistTv'", TextView.class);
    // Fails with an exception naming the field if the layout lacks ting_back.
    view = Utils.findRequiredView(source, R.id.ting_back, "field 'ting_back' and method 'onClick'");
    target.ting_back = Utils.castView(view, R.id.ting_back, "field 'ting_back'", ImageButton.class);
    // Kept so unbind can detach the click listener from the same view.
    view7f0801ef = view;
    // The debouncing listener drops rapid repeat clicks before calling onClick.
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
    DLNAActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind hits the check above.
    this.target = null;

    target.titleTv = null;
    target.artistTv = null;
    target.ting_back = null;

    view7f0801ef.setOnClickListener(null);
    view7f0801ef = null;
  }
}
