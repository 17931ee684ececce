/*
 * Connects SmartSceneMusicActivity to its layout as ButterKnife's generated binding would:
 * it looks up the bound views by id, and sends clicks on the listed views to the target's handler through debouncing listeners.
 * unbind clears those fields and listeners, and may run only once.
 */
package com.cyratra.settings.smartHome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class SmartSceneMusicActivity_ViewBinding implements Unbinder {
  private SmartSceneMusicActivity target;
  private View btnBackView;
  private View tvSceneNameView;

  @UiThread
  public SmartSceneMusicActivity_ViewBinding(SmartSceneMusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartSceneMusicActivity_ViewBinding(final SmartSceneMusicActivity target, View source) {
    this.target = target;

    View view;
    target.musicListView = Utils.findRequiredViewAsType(source, R.id.music_list, "field 'musicListView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scene_name, "method 'onClick'");
    tvSceneNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartSceneMusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musicListView = null;
    target.emptyView = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvSceneNameView.setOnClickListener(null);
    tvSceneNameView = null;
  }
}
