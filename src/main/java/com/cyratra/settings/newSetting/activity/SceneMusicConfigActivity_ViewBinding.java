/*
 * Binds SceneMusicConfigActivity's title, back button and scene list, and sends back clicks
 * through a debouncing listener to the activity's onClick. unbind clears those fields and the
 * listener, and throws if it is called a second time.
 */
package com.cyratra.settings.newSetting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rich.player.R;

public class SceneMusicConfigActivity_ViewBinding implements Unbinder {
  private SceneMusicConfigActivity target;

  /**
   * Kept only so that unbind can remove the back button's listener.
   */
  private View btnBackView;

  public SceneMusicConfigActivity_ViewBinding(SceneMusicConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneMusicConfigActivity_ViewBinding(final SceneMusicConfigActivity target, View source) {
    this.target = target;

    View view;
    // The title only needs its field, so it uses a typed required lookup and gets no listener; its
    // id comes from com.rich.player.R while the rest use com.cyratra.music.R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.cyratra.music.R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, com.cyratra.music.R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sceneList = Utils.findRequiredViewAsType(source, com.cyratra.music.R.id.sceneList, "field 'sceneList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SceneMusicConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnBack = null;
    target.sceneList = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
