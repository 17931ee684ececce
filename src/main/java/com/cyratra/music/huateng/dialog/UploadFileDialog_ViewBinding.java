/*
 * Binds the three views of UploadFileDialog by id from its window, and clears them again in
 * unbind.
 */
package com.cyratra.music.huateng.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class UploadFileDialog_ViewBinding implements Unbinder {
  private UploadFileDialog target;

  @UiThread
  public UploadFileDialog_ViewBinding(UploadFileDialog target) {
    // The dialog's window decor view is used as the root for the lookups, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadFileDialog_ViewBinding(UploadFileDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the
    // description string names the field in that error.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.upload_progress, "field 'progressBar'", ProgressBar.class);
    target.tv_upload_progress = Utils.findRequiredViewAsType(source, R.id.tv_download_progress, "field 'tv_upload_progress'", TextView.class);
    target.tv_update_status = Utils.findRequiredViewAsType(source, R.id.tv_update_status, "field 'tv_update_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadFileDialog target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached first, and its fields are then nulled through the local copy.
    this.target = null;

    target.progressBar = null;
    target.tv_upload_progress = null;
    target.tv_update_status = null;
  }
}
