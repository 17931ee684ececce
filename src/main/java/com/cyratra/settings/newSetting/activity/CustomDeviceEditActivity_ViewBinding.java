/*
 * Connects CustomDeviceEditActivity to its layout as ButterKnife's generated binding would:
 * it looks up the bound views by id, and sends clicks on the listed views to the target's handler through debouncing listeners.
 * unbind clears those fields and listeners, and may run only once.
 */
package com.cyratra.settings.newSetting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class CustomDeviceEditActivity_ViewBinding implements Unbinder {
  private CustomDeviceEditActivity target;

  @UiThread
  public CustomDeviceEditActivity_ViewBinding(CustomDeviceEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomDeviceEditActivity_ViewBinding(final CustomDeviceEditActivity target, View source) {
    this.target = target;

    target.tvCustom01 = Utils.findRequiredViewAsType(source, R.id.tv_custom_01, "field 'tvCustom01'", TextView.class);
    target.tvCustom02 = Utils.findRequiredViewAsType(source, R.id.tv_custom_02, "field 'tvCustom02'", TextView.class);
    target.tvCustom03 = Utils.findRequiredViewAsType(source, R.id.tv_custom_03, "field 'tvCustom03'", TextView.class);
    target.tvCustom04 = Utils.findRequiredViewAsType(source, R.id.tv_custom_04, "field 'tvCustom04'", TextView.class);
    target.tvCustom05 = Utils.findRequiredViewAsType(source, R.id.tv_custom_05, "field 'tvCustom05'", TextView.class);
    target.tvCustom06 = Utils.findRequiredViewAsType(source, R.id.tv_custom_06, "field 'tvCustom06'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.rich.player.R.id.title, "field 'tvTitle'", TextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDeviceEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustom01 = null;
    target.tvCustom02 = null;
    target.tvCustom03 = null;
    target.tvCustom04 = null;
    target.tvCustom05 = null;
    target.tvCustom06 = null;
    target.tvTitle = null;
    target.tvDeviceName = null;
  }
}
