/*
 * Binds the notes list of UpdateSoftHomeWindow and sends its three button clicks to onClick.
 */
package com.cyratra.update;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class UpdateSoftHomeWindow_ViewBinding implements Unbinder {
  private UpdateSoftHomeWindow target;

  private View viewUpdateConfirm;
  private View viewUpdateCancel;
  private View viewUpdateNotRemind;

  public UpdateSoftHomeWindow_ViewBinding(final UpdateSoftHomeWindow target, View source) {
    this.target = target;

    View view;
    target.messageListView = Utils.findRequiredViewAsType(source, R.id.update_message_list, "field 'messageListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.update_confirm, "method 'onClick'");
    viewUpdateConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_cancel, "method 'onClick'");
    viewUpdateCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_not_remind, "method 'onClick'");
    viewUpdateNotRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateSoftHomeWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageListView = null;

    viewUpdateConfirm.setOnClickListener(null);
    viewUpdateConfirm = null;

    viewUpdateCancel.setOnClickListener(null);
    viewUpdateCancel = null;

    viewUpdateNotRemind.setOnClickListener(null);
    viewUpdateNotRemind = null;
  }
}
