/*
 * Binds a WeekPickerDialog's eight check boxes and its title to the dialog's fields, and sends
 * clicks on confirm, cancel, cancel_bottom and next_bottom to its onClick, which branches on the
 * id. The four click views are held here only for unbind; none of them becomes a dialog field.
 * unbind nulls the nine fields and removes the four listeners, and it may run only once.
 */
package com.cyratra.settings.routine.timer;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class WeekPickerDialog_ViewBinding implements Unbinder {
  private WeekPickerDialog target;

  private View view7f090156;

  private View view7f090137;

  private View view7f090138;

  private View view7f09035c;

  public WeekPickerDialog_ViewBinding(WeekPickerDialog target) {
    // Searches from the dialog window's decor view, so the layout must already be in place or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public WeekPickerDialog_ViewBinding(final WeekPickerDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when its id is absent or the view
    // is not a CheckBox, so the layout must contain all eight boxes.
    target.period1 = Utils.findRequiredViewAsType(source, R.id.period_1, "field 'period1'", CheckBox.class);
    target.period2 = Utils.findRequiredViewAsType(source, R.id.period_2, "field 'period2'", CheckBox.class);
    target.period3 = Utils.findRequiredViewAsType(source, R.id.period_3, "field 'period3'", CheckBox.class);
    target.period4 = Utils.findRequiredViewAsType(source, R.id.period_4, "field 'period4'", CheckBox.class);
    target.period5 = Utils.findRequiredViewAsType(source, R.id.period_5, "field 'period5'", CheckBox.class);
    target.period6 = Utils.findRequiredViewAsType(source, R.id.period_6, "field 'period6'", CheckBox.class);
    target.period7 = Utils.findRequiredViewAsType(source, R.id.period_7, "field 'period7'", CheckBox.class);
    target.periodOnce = Utils.findRequiredViewAsType(source, R.id.period_once, "field 'periodOnce'", CheckBox.class);
    // The title id comes from com.rich.player.R rather than com.cyratra.music.R, so the inflated
    // layout must hold a TextView under that constant's id.
    target.title = Utils.findRequiredViewAsType(source, com.rich.player.R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    view7f090156 = view;
    // Debounced, so a rapid double tap on confirm runs onClick once instead of saving and
    // notifying twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view7f090137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_bottom, "method 'onClick'");
    view7f090138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_bottom, "method 'onClick'");
    view7f09035c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeekPickerDialog target = this.target;
    // Stops a second unbind before it dereferences the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.period1 = null;
    target.period2 = null;
    target.period3 = null;
    target.period4 = null;
    target.period5 = null;
    target.period6 = null;
    target.period7 = null;
    target.periodOnce = null;
    target.title = null;

    // Detaching the listeners drops the references through which these views held the dialog.
    view7f090156.setOnClickListener(null);
    view7f090156 = null;
    view7f090137.setOnClickListener(null);
    view7f090137 = null;
    view7f090138.setOnClickListener(null);
    view7f090138 = null;
    view7f09035c.setOnClickListener(null);
    view7f09035c = null;
  }
}
