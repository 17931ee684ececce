/*
 * Binds AddZoneDialog's views for ButterKnife. It finds the zone wheel and the name field by id,
 * assigns them to the dialog's fields, and routes the cancel and submit buttons to the dialog's
 * onClick. unbind reverses all of this.
 */
package com.cyratra.settings.newSetting.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pl.wheelview.WheelView;
import com.cyratra.music.R;

public class AddZoneDialog_ViewBinding implements Unbinder {
  private AddZoneDialog target;

  private View cancelView;

  private View submitView;

  public AddZoneDialog_ViewBinding(AddZoneDialog target) {
    // Searches the window's decor view, so it works only after the dialog's content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AddZoneDialog_ViewBinding(AddZoneDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong type, so
    // a layout change fails at bind time rather than later.
    target.zoneSelect = Utils.findRequiredViewAsType(source, R.id.constantZoneList, "field 'zoneSelect'", WheelView.class);
    target.inputZoneName = Utils.findRequiredViewAsType(source, R.id.input_zone_name, "field 'inputZoneName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    cancelView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so one tap on submit cannot report
    // the zone name twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Can run only once: clearing target first makes a second call throw IllegalStateException. It
   * also removes the click listeners so the buttons stop calling back into the dialog.
   */
  @Override
  public void unbind() {
    AddZoneDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zoneSelect = null;
    target.inputZoneName = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
