/*
 * Wires four text views of a TimerShutDownDialog to its fields and click handlers, and undoes that
 * wiring on unbind. The constructor looks up each view under a root view, stores it in the
 * dialog's field, keeps its own reference to it, and installs a debouncing click listener that
 * forwards to the dialog. The cancel and confirm views share shutDownButtonClicked, and the time
 * and week views share shutDownItemClicked, so each handler must tell its views apart by the View
 * it receives. unbind may run only once, after construction.
 */
package com.cyratra.settings.routine.timer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class TimerShutDownDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private TimerShutDownDialog target;

  /**
   * Each view field holds a looked-up view only so that unbind can remove the click listener it
   * was given.
   */
  private View view7f090588;

  private View view7f090589;

  private View view7f09058c;

  private View view7f09058d;

  public TimerShutDownDialog_ViewBinding(TimerShutDownDialog target) {
    // Searches from the dialog window's decor view, so the dialog's layout must already be in that
    // window or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public TimerShutDownDialog_ViewBinding(final TimerShutDownDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // absent under source, and castView does the same when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.timer_shutdown_cancel, "field 'timerShutdownCancel' and method 'shutDownButtonClicked'");
    target.timerShutdownCancel = Utils.castView(view, R.id.timer_shutdown_cancel, "field 'timerShutdownCancel'", TextView.class);
    view7f090588 = view;
    // The debouncing listener collapses rapid repeat taps, so the handler runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shutDownButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timer_shutdown_confirm, "field 'timerShutdownConfirm' and method 'shutDownButtonClicked'");
    target.timerShutdownConfirm = Utils.castView(view, R.id.timer_shutdown_confirm, "field 'timerShutdownConfirm'", TextView.class);
    view7f090589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shutDownButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timer_shutdown_time, "field 'timerShutdownTime' and method 'shutDownItemClicked'");
    target.timerShutdownTime = Utils.castView(view, R.id.timer_shutdown_time, "field 'timerShutdownTime'", TextView.class);
    view7f09058c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shutDownItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timer_shutdown_week, "field 'timerShutdownWeek' and method 'shutDownItemClicked'");
    target.timerShutdownWeek = Utils.castView(view, R.id.timer_shutdown_week, "field 'timerShutdownWeek'", TextView.class);
    view7f09058d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shutDownItemClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimerShutDownDialog target = this.target;
    // A second unbind call fails here instead of dereferencing view fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timerShutdownCancel = null;
    target.timerShutdownConfirm = null;
    target.timerShutdownTime = null;
    target.timerShutdownWeek = null;

    // Removing the listeners drops the references through which these views held the dialog.
    view7f090588.setOnClickListener(null);
    view7f090588 = null;
    view7f090589.setOnClickListener(null);
    view7f090589 = null;
    view7f09058c.setOnClickListener(null);
    view7f09058c = null;
    view7f09058d.setOnClickListener(null);
    view7f09058d = null;
  }
}
