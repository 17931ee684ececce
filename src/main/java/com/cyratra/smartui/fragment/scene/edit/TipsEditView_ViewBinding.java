/*
 * Binds the scene_edit_box view found under the given root to TipsEditView.editText. Binding fails
 * if the view is absent or is not a ClearEditText, and unbind clears the field again.
 */
package com.cyratra.smartui.fragment.scene.edit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.smartui.view.ClearEditText;

public class TipsEditView_ViewBinding implements Unbinder {
  private TipsEditView target;

  public TipsEditView_ViewBinding(TipsEditView target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.scene_edit_box, "field 'editText'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    TipsEditView target = this.target;
    // A second unbind throws, because target is nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
  }
}
