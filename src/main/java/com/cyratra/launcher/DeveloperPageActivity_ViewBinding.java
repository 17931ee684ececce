/*
 * Connects DeveloperPageActivity's view fields to the layout and sends clicks from the two relay
 * pairs and the package button into the activity's onClick. The constructor fills the target's
 * package-visible fields by resource id. It also keeps each clickable view in a field of its own,
 * because unbind still needs those views to remove their listeners after the target's fields are
 * cleared. A binding can be used once: after unbind, the target is null and a second call throws.
 */
package com.cyratra.launcher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.SwitchButton;

public class DeveloperPageActivity_ViewBinding implements Unbinder {
  private DeveloperPageActivity target;

  private View relay1OpenView;
  private View relay1CloseView;
  private View relay2OpenView;
  private View relay2CloseView;

  private View packageOkView;

  /**
   * The one-argument form searches from the activity's decor view, so the content layout must
   * already be set, as onCreate does before binding.
   */
  public DeveloperPageActivity_ViewBinding(DeveloperPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeveloperPageActivity_ViewBinding(final DeveloperPageActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field name in its message if the id is missing or the view has another
    // type, so a layout mismatch shows up at bind time rather than as a null later.
    target.localLogStatus = Utils.findRequiredViewAsType(source, R.id.local_log_status, "field 'localLogStatus'", TextView.class);
    target.localLogStatusSwitch = Utils.findRequiredViewAsType(source, R.id.local_log_status_switch, "field 'localLogStatusSwitch'", SwitchButton.class);
    target.pt2313VolumeBar = Utils.findRequiredViewAsType(source, R.id.pt2313_volume_bar, "field 'pt2313VolumeBar'", SeekBar.class);
    target.currPt2313Volume = Utils.findRequiredViewAsType(source, R.id.curr_pt2313_volume, "field 'currPt2313Volume'", TextView.class);

    // The description names both the field and onClick because this one lookup serves both;
    // castView then checks the type separately.
    view = Utils.findRequiredView(source, R.id.relay1_open, "field 'relay1Open' and method 'onClick'");
    target.relay1Open = Utils.castView(view, R.id.relay1_open, "field 'relay1Open'", TextView.class);
    relay1OpenView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one press drives a relay once. Every
    // button passes the clicked view on, and onClick picks the action by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relay1_close, "field 'relay1Close' and method 'onClick'");
    target.relay1Close = Utils.castView(view, R.id.relay1_close, "field 'relay1Close'", TextView.class);
    relay1CloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relay2_open, "field 'relay2Open' and method 'onClick'");
    target.relay2Open = Utils.castView(view, R.id.relay2_open, "field 'relay2Open'", TextView.class);
    relay2OpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relay2_close, "field 'relay2Close' and method 'onClick'");
    target.relay2Close = Utils.castView(view, R.id.relay2_close, "field 'relay2Close'", TextView.class);
    relay2CloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The text field gets no listener; it is read only when the package button is pressed.
    target.packageEt = Utils.findRequiredViewAsType(source, R.id.package_et, "field 'packageEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.package_ok, "field 'packageBt' and method 'onClick'");
    target.packageBt = Utils.castView(view, R.id.package_ok, "field 'packageBt'", Button.class);
    packageOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeveloperPageActivity target = this.target;
    // The target is copied into a local first, so the binding already counts as cleared while the
    // lines below still reach the activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localLogStatus = null;
    target.localLogStatusSwitch = null;
    target.pt2313VolumeBar = null;
    target.currPt2313Volume = null;
    target.relay1Open = null;
    target.relay1Close = null;
    target.relay2Open = null;
    target.relay2Close = null;
    target.packageEt = null;
    target.packageBt = null;

    // Removing the listeners releases the anonymous listener objects, each of which holds the
    // activity.
    relay1OpenView.setOnClickListener(null);
    relay1OpenView = null;
    relay1CloseView.setOnClickListener(null);
    relay1CloseView = null;
    relay2OpenView.setOnClickListener(null);
    relay2OpenView = null;
    relay2CloseView.setOnClickListener(null);
    relay2CloseView = null;
    packageOkView.setOnClickListener(null);
    packageOkView = null;
  }
}
