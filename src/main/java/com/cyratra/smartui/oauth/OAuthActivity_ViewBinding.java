/*
 * Binds the oauth2_web_view view to OAuthActivity.mLoginWeb and clears the field on unbind. When
 * no root is given, it searches the window's decor view, and calling unbind twice throws.
 */
package com.cyratra.smartui.oauth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.cyratra.music.R;

public class OAuthActivity_ViewBinding implements Unbinder {
  private OAuthActivity target;

  public OAuthActivity_ViewBinding(OAuthActivity target) {
    // The decor view holds the content set by setContentView, so this constructor must run after
    // that call.
    this(target, target.getWindow().getDecorView());
  }

  public OAuthActivity_ViewBinding(OAuthActivity target, View source) {
    this.target = target;

    target.mLoginWeb = Utils.findRequiredViewAsType(source, R.id.oauth2_web_view, "field 'mLoginWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    OAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginWeb = null;
  }
}
