/*
 * Connects EditDeviceControlCodeActivity to its layout as ButterKnife's generated binding would:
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

public class EditDeviceControlCodeActivity_ViewBinding implements Unbinder {
  private EditDeviceControlCodeActivity target;

  @UiThread
  public EditDeviceControlCodeActivity_ViewBinding(EditDeviceControlCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDeviceControlCodeActivity_ViewBinding(final EditDeviceControlCodeActivity target, View source) {
    this.target = target;

    target.controlCodeList = Utils.findRequiredViewAsType(source, R.id.controlCodeList, "field 'controlCodeList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDeviceControlCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.controlCodeList = null;
  }
}
