/*
 * Connects a TransmissionModeActivity to its layout with Butter Knife. The constructor finds the
 * title text, the list and the cancel and confirm buttons under a root view and stores them in the
 * activity's fields. It also sends clicks on both buttons to the activity's single onClick. unbind
 * undoes all of this and may run only once per binding.
 */
package com.cyratra.settings.newSetting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rich.player.R;

public class TransmissionModeActivity_ViewBinding implements Unbinder {
  private TransmissionModeActivity target;

  /**
   * Kept only so unbind can detach the cancel button's listener later. The confirm button's field
   * below does the same job.
   */
  private View view2131296385;

  private View view2131296386;

  public TransmissionModeActivity_ViewBinding(TransmissionModeActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TransmissionModeActivity_ViewBinding(final TransmissionModeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, com.cyratra.music.R.id.show_baud_rate_value, "field 'list'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.cyratra.music.R.id.baud_rate_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, com.cyratra.music.R.id.baud_rate_cancel, "field 'btnCancel'", Button.class);
    view2131296385 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyratra.music.R.id.baud_rate_confirm, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, com.cyratra.music.R.id.baud_rate_confirm, "field 'btnCommit'", Button.class);
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransmissionModeActivity target = this.target;
    // Clearing target first makes a second unbind fail at once with this exception, before any
    // cleared field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.list = null;
    target.btnCancel = null;
    target.btnCommit = null;

    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
  }
}
