/*
 * Binds EditFloorAndZoneFragment's tab and pager fields and wires three buttons to addFloor,
 * addZone and back, using butterknife's debouncing click listeners. unbind reverses this and may
 * only be called once.
 */
package com.cyratra.smartui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class EditFloorAndZoneFragment_ViewBinding implements Unbinder {
  private EditFloorAndZoneFragment target;

  /**
   * These keep the three clicked views so that unbind can detach their listeners.
   */
  private View view2131296321;

  private View view2131296323;

  private View view2131296456;

  public EditFloorAndZoneFragment_ViewBinding(final EditFloorAndZoneFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing from source, so the
    // layout must contain every one of these views.
    target.mFloor = Utils.findRequiredViewAsType(source, R.id.mFloor, "field 'mFloor'", TabLayout.class);
    target.mZone = Utils.findRequiredViewAsType(source, R.id.mZone, "field 'mZone'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.addFloor, "method 'addFloor'");
    view2131296321 = view;
    // DebouncingOnClickListener ignores a second tap that comes right after the first, so one
    // press opens only one screen or window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFloor();
      }
    });
    view = Utils.findRequiredView(source, R.id.addZone, "method 'addZone'");
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addZone();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    EditFloorAndZoneFragment target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFloor = null;
    target.mZone = null;

    // Each listener is removed before the view is dropped, so no button still points to the
    // fragment.
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
  }
}
