/*
 * Connects the fragment's two annotated view fields to views in the inflated layout, and clears
 * them again on unbind.
 */
package com.cyratra.music.search.xmly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.RefreshRecyclerView;

public class XmlyAlbumSearchFragment_ViewBinding implements Unbinder {
  private XmlyAlbumSearchFragment target;

  @UiThread
  public XmlyAlbumSearchFragment_ViewBinding(XmlyAlbumSearchFragment target, View source) {
    this.target = target;

    // Binding fails at once if the layout lacks either id or the found view has another type.
    target.album_title = Utils.findRequiredViewAsType(source, R.id.search_album_title, "field 'album_title'", TextView.class);
    target.mAlbumRecycleView = Utils.findRequiredViewAsType(source, R.id.xmly_album_search_recycleview, "field 'mAlbumRecycleView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XmlyAlbumSearchFragment target = this.target;
    // A second unbind throws because the first one nulls target; the fragment calls unbind only
    // once, in onDetach.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.album_title = null;
    target.mAlbumRecycleView = null;
  }
}
