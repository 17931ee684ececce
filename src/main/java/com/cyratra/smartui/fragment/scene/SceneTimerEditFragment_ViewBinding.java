/*
 * Wires SceneTimerEditFragment's fields and click handlers to whichever of its two layouts was
 * inflated, and clears them again on unbind. The back button and title are required in both
 * layouts, while the time picker, the week checkboxes and the two confirm buttons are looked up as
 * optional, so the same binding works for the time screen and the week screen. Listeners are
 * debounced, so rapid repeat taps are dropped.
 */
package com.cyratra.smartui.fragment.scene;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.smartui.view.DatePickerView;

public class SceneTimerEditFragment_ViewBinding implements Unbinder {
  private SceneTimerEditFragment target;

  private View backView;

  private View confirmTimerView;

  private View confirmWeekView;

  public SceneTimerEditFragment_ViewBinding(final SceneTimerEditFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the view is absent, so every layout this binds must contain the
    // back button and the page title.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.smartCtrlPageTitle = Utils.findRequiredViewAsType(source, R.id.smart_ctrl_page_title, "field 'smartCtrlPageTitle'", TextView.class);
    // The picker's id comes from the wheel-view library's resource class rather than the app's,
    // and an optional lookup yields null on the week layout.
    target.timePicker = Utils.findOptionalViewAsType(source, com.pl.whellview.R.id.timePicker, "field 'timePicker'", DatePickerView.class);
    target.week1 = Utils.findOptionalViewAsType(source, R.id.week_1, "field 'week1'", CheckBox.class);
    target.week2 = Utils.findOptionalViewAsType(source, R.id.week_2, "field 'week2'", CheckBox.class);
    target.week3 = Utils.findOptionalViewAsType(source, R.id.week_3, "field 'week3'", CheckBox.class);
    target.week4 = Utils.findOptionalViewAsType(source, R.id.week_4, "field 'week4'", CheckBox.class);
    target.week5 = Utils.findOptionalViewAsType(source, R.id.week_5, "field 'week5'", CheckBox.class);
    target.week6 = Utils.findOptionalViewAsType(source, R.id.week_6, "field 'week6'", CheckBox.class);
    target.week7 = Utils.findOptionalViewAsType(source, R.id.week_7, "field 'week7'", CheckBox.class);
    // Confirm buttons are optional, so only the one present in the inflated layout gets a
    // listener, and its holder field stays null otherwise.
    view = source.findViewById(R.id.confirm_timer);
    if (view != null) {
      confirmTimerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.confirm_timer();
        }
      });
    }
    view = source.findViewById(R.id.confirm_week);
    if (view != null) {
      confirmWeekView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.confirm_week();
        }
      });
    }
  }

  @Override
  public void unbind() {
    SceneTimerEditFragment target = this.target;
    // A second unbind throws, because target is cleared here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.smartCtrlPageTitle = null;
    target.timePicker = null;
    target.week1 = null;
    target.week2 = null;
    target.week3 = null;
    target.week4 = null;
    target.week5 = null;
    target.week6 = null;
    target.week7 = null;

    // Removing the listeners drops their references to the fragment; the optional buttons are
    // cleared only if they were found.
    backView.setOnClickListener(null);
    backView = null;
    if (confirmTimerView != null) {
      confirmTimerView.setOnClickListener(null);
      confirmTimerView = null;
    }
    if (confirmWeekView != null) {
      confirmWeekView.setOnClickListener(null);
      confirmWeekView = null;
    }
  }
}
