/*
 * Connects LightControlFragment to its layout through ButterKnife. It looks up each required view
 * by id, casts it to the field's type and assigns it to the fragment. The two light rows, the lock
 * button and the edit button get a DebouncingOnClickListener that forwards to the fragment's
 * onClick. Those four views are also kept in view2131296859 and the other view fields so unbind
 * can remove their listeners. unbind may run only once; it sets every fragment field to null and
 * removes the listeners.
 */
package com.cyratra.smartui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class LightControlFragment_ViewBinding implements Unbinder {
  private LightControlFragment target;

  /**
   * Keeps the light_control_1 view so unbind can clear its click listener. view2131296862,
   * view2131296905 and view2131297157 do the same for light_control_2, lock_switch_page and
   * relay_edit.
   */
  private View view2131296859;

  private View view2131296862;

  private View view2131296905;

  private View view2131297157;

  public LightControlFragment_ViewBinding(final LightControlFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.light_control_1, "field 'light1' and method 'onClick'");
    target.light1 = Utils.castView(view, R.id.light_control_1, "field 'light1'", LinearLayout.class);
    view2131296859 = view;
    // The debouncing listener drops a click that arrives before the previous one has finished
    // being handled, so a fast double tap on a light toggles it only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_control_2, "field 'light2' and method 'onClick'");
    target.light2 = Utils.castView(view, R.id.light_control_2, "field 'light2'", LinearLayout.class);
    view2131296862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The icon, name and pencil views have no listener, so each is found and cast in one call.
    target.light1Icon = Utils.findRequiredViewAsType(source, R.id.light_control_1_icon, "field 'light1Icon'", ImageView.class);
    target.light2Icon = Utils.findRequiredViewAsType(source, R.id.light_control_2_icon, "field 'light2Icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lock_switch_page, "field 'lock' and method 'onClick'");
    target.lock = Utils.castView(view, R.id.lock_switch_page, "field 'lock'", ImageButton.class);
    view2131296905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relay_edit, "field 'edit' and method 'onClick'");
    target.edit = Utils.castView(view, R.id.relay_edit, "field 'edit'", ImageButton.class);
    view2131297157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.device1_edit, "field 'edit1'", ImageView.class);
    target.edit2 = Utils.findRequiredViewAsType(source, R.id.device2_edit, "field 'edit2'", ImageView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.light_control_1_name, "field 'name1'", TextView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.light_control_2_name, "field 'name2'", TextView.class);
  }

  @Override
  public void unbind() {
    LightControlFragment target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on view fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.light1 = null;
    target.light2 = null;
    target.light1Icon = null;
    target.light2Icon = null;
    target.lock = null;
    target.edit = null;
    target.edit1 = null;
    target.edit2 = null;
    target.name1 = null;
    target.name2 = null;

    // Removing the listeners stops the views from holding on to the fragment through the click
    // lambdas.
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
    view2131296862.setOnClickListener(null);
    view2131296862 = null;
    view2131296905.setOnClickListener(null);
    view2131296905 = null;
    view2131297157.setOnClickListener(null);
    view2131297157 = null;
  }
}
