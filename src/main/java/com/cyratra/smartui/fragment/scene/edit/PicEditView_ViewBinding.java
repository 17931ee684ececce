/*
 * Binds PicEditView's picture grid and loading indicator as required lookups, so the layout must
 * contain both.
 */
package com.cyratra.smartui.fragment.scene.edit;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.LoadingView;

public class PicEditView_ViewBinding implements Unbinder {
  private PicEditView target;

  public PicEditView_ViewBinding(PicEditView target, View source) {
    this.target = target;

    target.picList = Utils.findRequiredViewAsType(source, R.id.scene_pic_list, "field 'picList'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.network_loading, "field 'loadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    PicEditView target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picList = null;
    target.loadingView = null;
  }
}
