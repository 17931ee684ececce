/*
 * Binds NickEditView's text box to the scene_edit_box view as a required lookup, and clears it on
 * unbind.
 */
package com.cyratra.smartui.fragment.scene.edit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.smartui.view.ClearEditText;

public class NickEditView_ViewBinding implements Unbinder {
  private NickEditView target;

  public NickEditView_ViewBinding(NickEditView target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.scene_edit_box, "field 'editText'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    NickEditView target = this.target;
    // A second unbind throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
  }
}
