/*
 * Binds the choice group, text, title and buttons of HintSelectLargeDialog.
 */
package com.cyratra.settings.newSetting.dialog;

import android.view.View;
import android.widget.TextView;
import com.cyratra.music.view.XRadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class HintSelectLargeDialog_ViewBinding implements Unbinder {
  private HintSelectLargeDialog target;


  public HintSelectLargeDialog_ViewBinding(final HintSelectLargeDialog target, View source) {
    this.target = target;

    target.hintSelect = Utils.findRequiredViewAsType(source, R.id.hint_select, "field 'hintSelect'", XRadioGroup.class);
    target.resetContent = Utils.findRequiredViewAsType(source, R.id.reset_content, "field 'resetContent'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.reset_cancel, "field 'cancel'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.reset_confirm, "field 'confirm'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.titles, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    HintSelectLargeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hintSelect = null;
    target.resetContent = null;
    target.cancel = null;
    target.confirm = null;
    target.title = null;
  }
}
