/*
 * Connects EditDeviceActionActivity to its layout as ButterKnife's generated binding would:
 * it looks up the bound views by id, and sends clicks on the listed views to the target's handler through debouncing listeners.
 * unbind clears those fields and listeners, and may run only once.
 */
package com.cyratra.settings.smartHome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class EditDeviceActionActivity_ViewBinding implements Unbinder {
  private EditDeviceActionActivity target;

  @UiThread
  public EditDeviceActionActivity_ViewBinding(EditDeviceActionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDeviceActionActivity_ViewBinding(final EditDeviceActionActivity target, View source) {
    this.target = target;

    target.deviceActionListView = Utils.findRequiredViewAsType(source, R.id.deviceActionListView, "field 'deviceActionListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDeviceActionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceActionListView = null;
  }
}
