/*
 * Connects SceneAddActivity to its layout. It fills the four view fields and routes taps on the
 * finish and complete views to the activity's onClick, passing the clicked view. unbind clears the
 * fields and listeners and may be called only once.
 */
package com.cyratra.smartui.activity.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class SceneAddActivity_ViewBinding implements Unbinder {
  private SceneAddActivity target;

  /**
   * Keeps the finish view so unbind can detach its click listener.
   */
  private View view2131297420;

  /**
   * Keeps the complete view for the same reason.
   */
  private View view2131297422;

  @UiThread
  public SceneAddActivity_ViewBinding(SceneAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneAddActivity_ViewBinding(final SceneAddActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View and then cast, so the same reference serves both as the typed
    // field and as the holder of the click listener.
    view = Utils.findRequiredView(source, R.id.select_image_finish, "field 'selectImageFinish' and method 'onClick'");
    target.selectImageFinish = Utils.castView(view, R.id.select_image_finish, "field 'selectImageFinish'", ImageView.class);
    view2131297420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onClick tell finish from complete by id.
        target.onClick(p0);
      }
    });
    // The title text is only bound as a field and gets no listener.
    target.selectImageTitleText = Utils.findRequiredViewAsType(source, R.id.select_image_title_text, "field 'selectImageTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_image_title_complete, "field 'selectImageTitleComplete' and method 'onClick'");
    target.selectImageTitleComplete = Utils.castView(view, R.id.select_image_title_complete, "field 'selectImageTitleComplete'", TextView.class);
    view2131297422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Must be bound before initRecycler runs, because that method sets the layout manager and
    // adapter on this field.
    target.showAddSceneItem = Utils.findRequiredViewAsType(source, R.id.show_add_scene_item, "field 'showAddSceneItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneAddActivity target = this.target;
    // target is nulled on the first call, so a second call fails here instead of touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectImageFinish = null;
    target.selectImageTitleText = null;
    target.selectImageTitleComplete = null;
    target.showAddSceneItem = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    view2131297420.setOnClickListener(null);
    view2131297420 = null;
    view2131297422.setOnClickListener(null);
    view2131297422 = null;
  }
}
