/*
 * Connects SceneNameFragment to its inflated layout. The constructor looks up the title, hint and
 * editor views and the three buttons. It sends clicks on bt_cancel, bt_ok and bt_clear_btn to the
 * fragment's single onClick, which switches on the view id. unbind nulls the fragment's fields and
 * detaches the listeners. It must be called at most once.
 */
package com.cyratra.music.ui.scene.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class SceneNameFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks this binding as spent.
   */
  private SceneNameFragment target;

  /**
   * Each of these three fields holds one clickable view: view2131230765 holds bt_cancel,
   * view2131230775 holds bt_ok and view2131230766 holds bt_clear_btn. unbind uses them to remove
   * the listeners.
   */
  private View view2131230765;

  private View view2131230775;

  private View view2131230766;

  @UiThread
  public SceneNameFragment_ViewBinding(final SceneNameFragment target, View source) {
    this.target = target;

    View view;
    target.bt_title = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'bt_title'", TextView.class);
    target.title = Utils.findRequiredView(source, R.id.title, "field 'title'");
    target.bt_hint = Utils.findRequiredViewAsType(source, R.id.bt_hint, "field 'bt_hint'", TextView.class);
    // The view is found once, then cast and kept twice: once as the Button field, and once as a
    // plain View for later listener removal.
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'bt_cancel' and method 'onClick'");
    target.bt_cancel = Utils.castView(view, R.id.bt_cancel, "field 'bt_cancel'", Button.class);
    view2131230765 = view;
    // The debounced listener drops rapid repeat clicks, so a double tap does not run onClick twice
    // for the same action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'bt_ok' and method 'onClick'");
    target.bt_ok = Utils.castView(view, R.id.bt_ok, "field 'bt_ok'", Button.class);
    view2131230775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_clear_btn, "field 'bt_clear_btn' and method 'onClick'");
    target.bt_clear_btn = Utils.castView(view, R.id.bt_clear_btn, "field 'bt_clear_btn'", ImageButton.class);
    view2131230766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The editor has no listener, so it needs no entry in the fields cleared below.
    target.bt_editor = Utils.findRequiredViewAsType(source, R.id.bt_editor, "field 'bt_editor'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneNameFragment target = this.target;
    // A second unbind call throws instead of failing on the listener fields, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_title = null;
    target.title = null;
    target.bt_hint = null;
    target.bt_cancel = null;
    target.bt_ok = null;
    target.bt_clear_btn = null;
    target.bt_editor = null;

    // Listeners are detached so the views no longer reference the fragment once the fields are
    // cleared.
    view2131230765.setOnClickListener(null);
    view2131230765 = null;
    view2131230775.setOnClickListener(null);
    view2131230775 = null;
    view2131230766.setOnClickListener(null);
    view2131230766 = null;
  }
}
