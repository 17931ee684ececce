/*
 * Connects SceneAddSelectImageActivity to its layout. It fills the finish, title, complete and
 * grid fields and routes taps on the finish and complete views to the activity's onClick. unbind
 * clears the fields and both listeners and fails if called twice.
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

public class SceneAddSelectImageActivity_ViewBinding implements Unbinder {
  private SceneAddSelectImageActivity target;

  /**
   * Keeps the finish view so unbind can detach its click listener.
   */
  private View view2131297420;

  /**
   * Keeps the complete view for the same reason.
   */
  private View view2131297422;

  @UiThread
  public SceneAddSelectImageActivity_ViewBinding(SceneAddSelectImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneAddSelectImageActivity_ViewBinding(final SceneAddSelectImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the view. castView then checks that it is an
    // ImageView, so a layout mismatch fails at bind time.
    view = Utils.findRequiredView(source, R.id.select_image_finish, "field 'selectImageFinish' and method 'onClick'");
    target.selectImageFinish = Utils.castView(view, R.id.select_image_finish, "field 'selectImageFinish'", ImageView.class);
    view2131297420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and onClick acts only when its id is the finish view.
        target.onClick(p0);
      }
    });
    target.selectImageTitleText = Utils.findRequiredViewAsType(source, R.id.select_image_title_text, "field 'selectImageTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_image_title_complete, "field 'selectImageTitleComplete' and method 'onClick'");
    target.selectImageTitleComplete = Utils.castView(view, R.id.select_image_title_complete, "field 'selectImageTitleComplete'", TextView.class);
    view2131297422 = view;
    // This tap also reaches onClick, which has no case for the complete view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // initRecycler sets the grid's layout manager and adapter on this field, so it must already be
    // bound by then.
    target.selectImageList = Utils.findRequiredViewAsType(source, R.id.select_image_list, "field 'selectImageList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneAddSelectImageActivity target = this.target;
    // target is nulled on the first call, so a second call fails here instead of touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectImageFinish = null;
    target.selectImageTitleText = null;
    target.selectImageTitleComplete = null;
    target.selectImageList = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable after unbinding.
    view2131297420.setOnClickListener(null);
    view2131297420 = null;
    view2131297422.setOnClickListener(null);
    view2131297422 = null;
  }
}
