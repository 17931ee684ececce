/*
 * Binds the views of LightingActivity into its fields and sends their clicks to its handlers, as ButterKnife's
 * generated binding does; unbind clears the fields and listeners once.
 */
package com.cyratra.music.stg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.support.v7.widget.RecyclerView;
import com.cyratra.music.R;

public class LightingActivity_ViewBinding implements Unbinder {
  private LightingActivity target;

  private View view_btn_back;
  private View view_title;

  @UiThread
  public LightingActivity_ViewBinding(LightingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LightingActivity_ViewBinding(final LightingActivity target, View source) {
    this.target = target;

    View view;
    target.lightListView = Utils.findRequiredViewAsType(source, R.id.light_List, "field 'lightListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view_btn_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "method 'onClick'");
    view_title = view;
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
    LightingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lightListView = null;

    view_btn_back.setOnClickListener(null);
    view_btn_back = null;
    view_title.setOnClickListener(null);
    view_title = null;
  }
}
