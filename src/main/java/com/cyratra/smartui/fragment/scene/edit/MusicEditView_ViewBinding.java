/*
 * Binds MusicEditView's grid, loading indicator and error area from the shared picture-edit
 * layout. All three are required lookups, so a missing view throws at bind time.
 */
package com.cyratra.smartui.fragment.scene.edit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.LoadingView;

public class MusicEditView_ViewBinding implements Unbinder {
  private MusicEditView target;

  public MusicEditView_ViewBinding(MusicEditView target, View source) {
    this.target = target;

    target.musicList = Utils.findRequiredViewAsType(source, R.id.scene_pic_list, "field 'musicList'", RecyclerView.class);
    target.networkLoading = Utils.findRequiredViewAsType(source, R.id.network_loading, "field 'networkLoading'", LoadingView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'errorLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MusicEditView target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musicList = null;
    target.networkLoading = null;
    target.errorLayout = null;
  }
}
