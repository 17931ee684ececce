/*
 * Connects TimerAreaDialog's fields and bottom-button clicks to a view tree and undoes that in
 * unbind. The cancel, confirm, title and radio group views are assigned as fields. cancel_bottom
 * and next_bottom are only wired to onConfirmOrCancel and are kept here for unbind.
 */
package com.cyratra.settings.routine.timer;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class TimerAreaDialog_ViewBinding implements Unbinder {
  private TimerAreaDialog target;

  private View cancelBottomView;

  private View nextBottomView;

  public TimerAreaDialog_ViewBinding(TimerAreaDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimerAreaDialog_ViewBinding(final TimerAreaDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException with the quoted description when the id is missing
    // from the source.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, com.rich.player.R.id.title, "field 'title'", TextView.class);
    target.radioGroupBootArea = Utils.findRequiredViewAsType(source, R.id.radioGroup_boot_area, "field 'radioGroupBootArea'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.cancel_bottom, "method 'onConfirmOrCancel'");
    cancelBottomView = view;
    // Both bottom buttons share one handler, which branches on the clicked view's id, and the
    // debouncing listener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmOrCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_bottom, "method 'onConfirmOrCancel'");
    nextBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmOrCancel(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimerAreaDialog target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.confirm = null;
    target.title = null;
    target.radioGroupBootArea = null;

    // Removing the listeners breaks their link to the dialog.
    cancelBottomView.setOnClickListener(null);
    cancelBottomView = null;
    nextBottomView.setOnClickListener(null);
    nextBottomView = null;
  }
}
