/*
 * Attaches RS485ControlCodeEditFragment to its layout. The constructor looks up each required view
 * by id, writes it into the matching fragment field, and wires the next and back buttons to the
 * fragment's next and back methods. unbind reverses this by clearing the fields and removing both
 * click listeners, and it may run only once.
 */
package com.cyratra.smartui.fragment;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class RS485ControlCodeEditFragment_ViewBinding implements Unbinder {
  private RS485ControlCodeEditFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View btn485EditNextView;

  private View backView;

  public RS485ControlCodeEditFragment_ViewBinding(final RS485ControlCodeEditFragment target,
      View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.result_code_radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.btnNotSupport = Utils.findRequiredViewAsType(source, R.id.btn_not_support, "field 'btnNotSupport'", RadioButton.class);
    target.btnSupport = Utils.findRequiredViewAsType(source, R.id.btn_support, "field 'btnSupport'", RadioButton.class);
    View view;
    // Found first as a plain View so it can be both cast into btn485EditNext and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_485_edit_next, "field 'btn485EditNext' and method 'next'");
    target.btn485EditNext = Utils.castView(view, R.id.btn_485_edit_next, "field 'btn485EditNext'", AppCompatButton.class);
    btn485EditNextView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not call next twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.smartCtrlPageTitle = Utils.findRequiredViewAsType(source, R.id.smart_ctrl_page_title, "field 'smartCtrlPageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'btnBack' and method 'back'");
    target.btnBack = Utils.castView(view, R.id.back, "field 'btnBack'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tv_dev_message = Utils.findRequiredViewAsType(source, R.id.tv_dev_message, "field 'tv_dev_message'", TextView.class);
  }

  @Override
  public void unbind() {
    RS485ControlCodeEditFragment target = this.target;
    // A second unbind throws, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.btnNotSupport = null;
    target.btnSupport = null;
    target.btn485EditNext = null;
    target.smartCtrlPageTitle = null;
    target.btnBack = null;
    target.tv_dev_message = null;

    // The listeners reach the fragment through target, so clearing them lets the fragment be
    // released after unbind.
    btn485EditNextView.setOnClickListener(null);
    btn485EditNextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
