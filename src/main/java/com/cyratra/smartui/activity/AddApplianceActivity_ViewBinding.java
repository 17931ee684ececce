/*
 * Connects AddApplianceActivity to its layout. It fills the wave view and grid fields and routes
 * taps on the confirm view to onAddConfirm. unbind undoes all of this once.
 */
package com.cyratra.smartui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.smartui.view.CircleWaveView;

public class AddApplianceActivity_ViewBinding implements Unbinder {
  private AddApplianceActivity target;

  /**
   * Holds the confirm view so unbind can later detach its click listener.
   */
  private View view2131297633;

  @UiThread
  public AddApplianceActivity_ViewBinding(AddApplianceActivity target) {
    // Uses the activity's decor view as the root that all lookups below search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddApplianceActivity_ViewBinding(final AddApplianceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the view or it is not a CircleWaveView, so a layout mismatch
    // fails at bind time rather than later.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.mTCPSearchView, "field 'mSearchView'", CircleWaveView.class);
    target.mSearchDevice = Utils.findRequiredViewAsType(source, R.id.mSearchDevice, "field 'mSearchDevice'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tcpAddConfirm, "method 'onAddConfirm'");
    view2131297633 = view;
    // The debouncing listener filters rapid repeat taps, so onAddConfirm is not run twice in a row
    // from one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddApplianceActivity target = this.target;
    // target is nulled on the first call, so a second call fails here instead of touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mSearchDevice = null;

    view2131297633.setOnClickListener(null);
    view2131297633 = null;
  }
}
