/*
 * Connects MorePageActivity's morePageConstants field to the pager view in the activity's decor
 * view, and clears that field on unbind.
 */
package com.cyratra.launcher;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.HorizontalViewPager;

public class MorePageActivity_ViewBinding implements Unbinder {
  private MorePageActivity target;

  public MorePageActivity_ViewBinding(MorePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MorePageActivity_ViewBinding(MorePageActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view is not a HorizontalViewPager.
    target.morePageConstants = Utils.findRequiredViewAsType(source, R.id.more_page_constants, "field 'morePageConstants'", HorizontalViewPager.class);
  }

  @Override
  public void unbind() {
    MorePageActivity target = this.target;
    // A second unbind is rejected because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.morePageConstants = null;
  }
}
