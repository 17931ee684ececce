/*
 * Connects a ClearCacheSelect's progress bar, title and tip text to its layout; unbind clears
 * them.
 */
package com.cyratra.settings.common.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class ClearCacheSelect_ViewBinding implements Unbinder {
  private ClearCacheSelect target;

  public ClearCacheSelect_ViewBinding(ClearCacheSelect target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClearCacheSelect_ViewBinding(ClearCacheSelect target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.title = Utils.findRequiredViewAsType(source, com.rich.player.R.id.title, "field 'title'", TextView.class);
    target.tipsMsg = Utils.findRequiredViewAsType(source, R.id.tips_msg, "field 'tipsMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    ClearCacheSelect target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.title = null;
    target.tipsMsg = null;
  }
}
