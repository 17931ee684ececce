/*
 * Binds the three view fields of UpdateDownloadDialog by id and clears them again. The constructor
 * looks each view up under a root view, which by default is the decor view of the dialog window.
 * unbind sets the fields to null and drops the target.
 */
package com.cyratra.update.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class UpdateDownloadDialog_ViewBinding implements Unbinder {
  private UpdateDownloadDialog target;

  public UpdateDownloadDialog_ViewBinding(UpdateDownloadDialog target) {
    // Uses the decor view, so the content view of the dialog must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateDownloadDialog_ViewBinding(UpdateDownloadDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not of the given class,
    // and its error names the quoted field.
    target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.update_download_progress, "field 'downloadProgress'", ProgressBar.class);
    target.tv_download_progress = Utils.findRequiredViewAsType(source, R.id.tv_download_progress, "field 'tv_download_progress'", TextView.class);
    target.tv_update_status = Utils.findRequiredViewAsType(source, R.id.tv_update_status, "field 'tv_update_status'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateDownloadDialog target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadProgress = null;
    target.tv_download_progress = null;
    target.tv_update_status = null;
  }
}
