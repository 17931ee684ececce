/*
 * Links SmartHuiDanFragment to its layout: finds R.id.web_view in the given root view as the X5
 * WebView the page loads into. unbind clears that field and its own target.
 */
package com.cyratra.launcher.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.tencent.smtt.sdk.WebView;

public class SmartHuiDanFragment_ViewBinding implements Unbinder {
  private SmartHuiDanFragment target;

  public SmartHuiDanFragment_ViewBinding(SmartHuiDanFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    SmartHuiDanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
