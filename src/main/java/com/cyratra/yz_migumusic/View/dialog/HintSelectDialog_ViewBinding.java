/*
 * Connects HintSelectDialog's four TextView fields to their views by id, and routes taps on cancel
 * and confirm to the dialog's onClicked. ButterKnife.bind(dialog) builds it with the dialog as
 * target. unbind reverses every assignment and listener, and may run only once.
 */
package com.cyratra.yz_migumusic.View.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class HintSelectDialog_ViewBinding implements Unbinder {
  private HintSelectDialog target;

  private View cancelView;
  private View confirmView;

  @UiThread
  public HintSelectDialog_ViewBinding(HintSelectDialog target) {
    // The window's decor view holds the content installed by setContentView, so all ids are
    // searched there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HintSelectDialog_ViewBinding(final HintSelectDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description text only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.reset_cancel, "field 'cancel' and method 'onClicked'");
    target.cancel = Utils.castView(view, R.id.reset_cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap cannot fire
    // onClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // The title id comes from com.rich.player.R, not the app's own R, so the layout must use that
    // library's id.
    target.title = Utils.findRequiredViewAsType(source, com.rich.player.R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reset_confirm, "field 'confirm' and method 'onClicked'");
    target.confirm = Utils.castView(view, R.id.reset_confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.resetContent = Utils.findRequiredViewAsType(source, R.id.reset_content, "field 'resetContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HintSelectDialog target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.title = null;
    target.confirm = null;
    target.resetContent = null;

    // Clearing the listeners drops the anonymous handlers, which hold the dialog, so the views no
    // longer reference it.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
