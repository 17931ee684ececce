/*
 * Binds the dialog's four annotated view fields by looking each one up by id and casting it to the
 * field's type, and nulls them again on unbind. ButterKnife.bind in the dialog's onCreate creates
 * it, and the dialog's dismiss listener calls unbind.
 */
package com.cyratra.music.huateng.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.huateng.view.LoadingView;

public class LoadNetWorkConfigDialog_ViewBinding implements Unbinder {
  private LoadNetWorkConfigDialog target;

  @UiThread
  public LoadNetWorkConfigDialog_ViewBinding(LoadNetWorkConfigDialog target) {
    // Searches the window's decor view, so setContentView must already have run or the required
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadNetWorkConfigDialog_ViewBinding(LoadNetWorkConfigDialog target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type makes the lookup throw, and the quoted field
    // name is used in that error.
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout, "field 'loadLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", RelativeLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadNetWorkConfigDialog target = this.target;
    // Because target is cleared before the fields, a second unbind call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadLayout = null;
    target.errorLayout = null;
    target.successLayout = null;
    target.loadingView = null;
  }
}
