/*
 * Connects MessageDialog to its layout as ButterKnife's generated binding would:
 * it looks up the bound views by id, and sends clicks on the listed views to the target's handler through debouncing listeners.
 * unbind clears those fields and listeners, and may run only once.
 */
package com.cyratra.settings.smartHome.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class MessageDialog_ViewBinding implements Unbinder {
  private MessageDialog target;
  private View btnSubmitView;

  @UiThread
  public MessageDialog_ViewBinding(MessageDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDialog_ViewBinding(final MessageDialog target, View source) {
    this.target = target;

    View view;
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msg = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
