/*
 * Fills HuaJiMoreDeviceFragment's four form fields from its layout by id and expected type, and
 * clears them again in unbind. No listeners are installed here; the fragment sets its own on
 * loginBtn.
 */
package com.cyratra.launcher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class HuaJiMoreDeviceFragment_ViewBinding implements Unbinder {
  private HuaJiMoreDeviceFragment target;

  @UiThread
  public HuaJiMoreDeviceFragment_ViewBinding(HuaJiMoreDeviceFragment target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuaJiMoreDeviceFragment target = this.target;
    // A second unbind throws because target is nulled just below. The fragment pairs each
    // createView bind with one unbind in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.user = null;
    target.password = null;
    target.loginBtn = null;
  }
}
