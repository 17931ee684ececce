/*
 * Connects EditZoneFragment to its inflated layout. The constructor looks up the RecyclerView with
 * id mRecyclerView and stores it in mZoneInfo, and unbind clears that field.
 */
package com.cyratra.smartui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class EditZoneFragment_ViewBinding implements Unbinder {
  private EditZoneFragment target;

  public EditZoneFragment_ViewBinding(EditZoneFragment target, View source) {
    this.target = target;

    target.mZoneInfo = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mZoneInfo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditZoneFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZoneInfo = null;
  }
}
