/*
 * Wires SelectMusicActivity's views by id. It looks up container_out, container_title and
 * setting_container under the given root view and stores them in the activity's fields. Debounced
 * clicks on container_out are routed to back(). unbind reverses all of this and may run only once.
 */
package com.cyratra.settings.routine.autoplay;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class SelectMusicActivity_ViewBinding implements Unbinder {
  private SelectMusicActivity target;

  private View containerOutView;

  public SelectMusicActivity_ViewBinding(SelectMusicActivity target) {
    // When no root is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SelectMusicActivity_ViewBinding(final SelectMusicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, so the layout must contain all three views.
    view = Utils.findRequiredView(source, R.id.container_out, "field 'containerOut' and method 'back'");
    target.containerOut = Utils.castView(view, R.id.container_out, "field 'containerOut'", ImageView.class);
    containerOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.containerTitle = Utils.findRequiredViewAsType(source, R.id.container_title, "field 'containerTitle'", TextView.class);
    target.settingContainer = Utils.findRequiredViewAsType(source, R.id.setting_container, "field 'settingContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SelectMusicActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerOut = null;
    target.containerTitle = null;
    target.settingContainer = null;

    // Removes the click listener so the view no longer refers to the activity.
    containerOutView.setOnClickListener(null);
    containerOutView = null;
  }
}
