/*
 * Binds the area 1 name row of RoomNameFragment; the row and its text both go to onClick.
 */
package com.cyratra.settings.newSetting.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class RoomNameFragment_ViewBinding implements Unbinder {
  private RoomNameFragment target;

  private View viewArea1NameLl;
  private View viewRoom1Name;

  public RoomNameFragment_ViewBinding(final RoomNameFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.area1_name_ll, "field 'area1NameLl' and method 'onClick'");
    target.area1NameLl = Utils.castView(view, R.id.area1_name_ll, "field 'area1NameLl'", LinearLayout.class);
    viewArea1NameLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.room1_name, "field 'room1Name' and method 'onClick'");
    target.room1Name = Utils.castView(view, R.id.room1_name, "field 'room1Name'", TextView.class);
    viewRoom1Name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomNameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.room1Name = null;
    target.area1NameLl = null;

    viewArea1NameLl.setOnClickListener(null);
    viewArea1NameLl = null;

    viewRoom1Name.setOnClickListener(null);
    viewRoom1Name = null;
  }
}
