/*
 * ButterKnife binding for AddFloorFragment. It fills the notAddFloors RecyclerView and wires the
 * confirm and cancel views to addConfirm and cancel through debouncing click listeners. unbind
 * detaches those listeners and clears the references.
 */
package com.cyratra.smartui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class AddFloorFragment_ViewBinding implements Unbinder {
  private AddFloorFragment target;

  private View view2131296598;

  private View view2131296567;

  @UiThread
  public AddFloorFragment_ViewBinding(final AddFloorFragment target, View source) {
    this.target = target;

    View view;
    target.notAddFloors = Utils.findRequiredViewAsType(source, R.id.notAddFloors, "field 'notAddFloors'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'addConfirm'");
    view2131296598 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so
    // addConfirm does not save and navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFloorFragment target = this.target;
    // A second unbind call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notAddFloors = null;

    // Listeners are removed so the views no longer hold the fragment through their anonymous
    // classes.
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
  }
}
