/*
 * Connects a DateSelect's text and wheel fields to its layout and sends clicks on the cancel and
 * confirm texts to onClicked; unbind disconnects them. Each required lookup throws if the id is
 * absent or belongs to another view type, so the layout must hold all six views.
 */
package com.cyratra.settings.common.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pl.wheelview.WheelView;
import com.cyratra.music.R;

public class DateSelect_ViewBinding implements Unbinder {
  private DateSelect target;

  private View dateCancelView;
  private View dateConfirmView;

  public DateSelect_ViewBinding(DateSelect target) {
    this(target, target.getWindow().getDecorView());
  }

  public DateSelect_ViewBinding(final DateSelect target, View source) {
    this.target = target;

    View view;
    // The view is looked up once, cast into the field and kept so unbind can remove its click
    // listener. The debouncing wrapper drops a click posted while an earlier one is still pending.
    view = Utils.findRequiredView(source, R.id.date_cancel, "field 'dateCancel' and method 'onClicked'");
    target.dateCancel = Utils.castView(view, R.id.date_cancel, "field 'dateCancel'", TextView.class);
    dateCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The title id comes from the com.rich.player R class rather than this module's R.
    target.title = Utils.findRequiredViewAsType(source, com.rich.player.R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.date_confirm, "field 'dateConfirm' and method 'onClicked'");
    target.dateConfirm = Utils.castView(view, R.id.date_confirm, "field 'dateConfirm'", TextView.class);
    dateConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.yearView = Utils.findRequiredViewAsType(source, R.id.year_view, "field 'yearView'", WheelView.class);
    target.monthView = Utils.findRequiredViewAsType(source, R.id.month_view, "field 'monthView'", WheelView.class);
    target.dayView = Utils.findRequiredViewAsType(source, R.id.day_view, "field 'dayView'", WheelView.class);
  }

  @Override
  public void unbind() {
    DateSelect target = this.target;
    // unbind may run only once; a repeat call throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateCancel = null;
    target.title = null;
    target.dateConfirm = null;
    target.yearView = null;
    target.monthView = null;
    target.dayView = null;

    dateCancelView.setOnClickListener(null);
    dateCancelView = null;
    dateConfirmView.setOnClickListener(null);
    dateConfirmView = null;
  }
}
