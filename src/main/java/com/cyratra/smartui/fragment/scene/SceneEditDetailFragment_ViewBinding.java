/*
 * Binds SceneEditDetailFragment's title field to smart_ctrl_page_title and throws if that view is
 * absent or not a TextView; unbind() clears the field once and throws if called again.
 */
package com.cyratra.smartui.fragment.scene;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class SceneEditDetailFragment_ViewBinding implements Unbinder {
  private SceneEditDetailFragment target;

  public SceneEditDetailFragment_ViewBinding(SceneEditDetailFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.smart_ctrl_page_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    SceneEditDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
