/*
 * Binds the views of SearchResultFragment2 to its fields by id and clears them again on unbind.
 * The constructor performs all the lookups at once, and unbind may run only once per binding.
 */
package com.cyratra.music.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.view.CustomRadioButton;

public class SearchResultFragment2_ViewBinding implements Unbinder {
  private SearchResultFragment2 target;

  @UiThread
  public SearchResultFragment2_ViewBinding(SearchResultFragment2 target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has another type,
    // so a layout change shows up at bind time.
    target.keyword = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'keyword'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    target.searchResultFragment = Utils.findRequiredViewAsType(source, R.id.search_result_fragment, "field 'searchResultFragment'", FrameLayout.class);
    target.searchMiguTitle = Utils.findRequiredViewAsType(source, R.id.search_migu_title, "field 'searchMiguTitle'", CustomRadioButton.class);
    target.searchRadioTitle = Utils.findRequiredViewAsType(source, R.id.search_radio_title, "field 'searchRadioTitle'", CustomRadioButton.class);
    target.miguTitle = Utils.findRequiredViewAsType(source, R.id.migu_title, "field 'miguTitle'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment2 target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views after its view is destroyed.
    target.keyword = null;
    target.result = null;
    target.searchResultFragment = null;
    target.searchMiguTitle = null;
    target.searchRadioTitle = null;
    target.miguTitle = null;
  }
}
