/*
 * Connects an ImportMusicDialog to the views in its window. The constructor looks up each required
 * view by id, casts it to TextView, stores it in the dialog's package-visible fields, and routes
 * clicks on the two buttons to onClicked through debouncing listeners. The button views are kept
 * so that unbind can detach their listeners later. unbind clears the dialog's fields and
 * listeners, and it may succeed only once.
 */
package com.cyratra.settings.newSetting.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class ImportMusicDialog_ViewBinding implements Unbinder {
  private ImportMusicDialog target;

  private View cancelView;
  private View confirmView;

  public ImportMusicDialog_ViewBinding(ImportMusicDialog target) {
    // Searches from the window's decor view, so the content view must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ImportMusicDialog_ViewBinding(final ImportMusicDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent, so a layout without these
    // ids breaks at bind time rather than later through a null field.
    view = Utils.findRequiredView(source, R.id.reset_cancel, "field 'cancel' and method 'onClicked'");
    target.cancel = Utils.castView(view, R.id.reset_cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, com.rich.player.R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reset_confirm, "field 'confirm' and method 'onClicked'");
    target.confirm = Utils.castView(view, R.id.reset_confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.resetContent = Utils.findRequiredViewAsType(source, R.id.reset_content, "field 'resetContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ImportMusicDialog target = this.target;
    // target is cleared first, so a second call throws and the button references below are
    // released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.title = null;
    target.confirm = null;
    target.resetContent = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
