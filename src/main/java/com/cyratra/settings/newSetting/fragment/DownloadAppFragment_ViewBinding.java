/*
 * Binds the single QR image view of DownloadAppFragment from the given view tree and nulls it
 * again on unbind. A second unbind throws IllegalStateException.
 */
package com.cyratra.settings.newSetting.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class DownloadAppFragment_ViewBinding implements Unbinder {
  private DownloadAppFragment target;

  public DownloadAppFragment_ViewBinding(DownloadAppFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no download_app_qr ImageView.
    target.downloadAppQr = Utils.findRequiredViewAsType(source, R.id.download_app_qr, "field 'downloadAppQr'", ImageView.class);
  }

  @Override
  public void unbind() {
    DownloadAppFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadAppQr = null;
  }
}
