/*
 * Connects SelectSmartHomeVersionDialog to its layout as ButterKnife's generated binding would:
 * it looks up the bound views by id, and sends clicks on the listed views to the target's handler through debouncing listeners.
 * unbind clears those fields and listeners, and may run only once.
 */
package com.cyratra.settings.newSetting.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class SelectSmartHomeVersionDialog_ViewBinding implements Unbinder {
  private SelectSmartHomeVersionDialog target;
  private View cloudSmartHomeView;
  private View localSmartHomeView;

  @UiThread
  public SelectSmartHomeVersionDialog_ViewBinding(SelectSmartHomeVersionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSmartHomeVersionDialog_ViewBinding(final SelectSmartHomeVersionDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cloud_smart_home, "field 'cloudSmartHome' and method 'onClick'");
    target.cloudSmartHome = Utils.castView(view, R.id.cloud_smart_home, "field 'cloudSmartHome'", TextView.class);
    cloudSmartHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.local_smart_home, "field 'localSmartHome' and method 'onClick'");
    target.localSmartHome = Utils.castView(view, R.id.local_smart_home, "field 'localSmartHome'", TextView.class);
    localSmartHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSmartHomeVersionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cloudSmartHome = null;
    target.localSmartHome = null;
    target.title = null;

    cloudSmartHomeView.setOnClickListener(null);
    cloudSmartHomeView = null;
    localSmartHomeView.setOnClickListener(null);
    localSmartHomeView = null;
  }
}
