/*
 * Fills SearchXmlyAlbumFragment's annotated view fields from the given root view and sends
 * refresh-button clicks to its onClick. The constructor does all the binding. unbind nulls those
 * fields and removes the click listener, and it may run only once: a second call throws
 * IllegalStateException.
 */
package com.cyratra.music.search.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;

public class SearchXmlyAlbumFragment_ViewBinding implements Unbinder {
    private SearchXmlyAlbumFragment target;

    /**
     * Keeps the refresh button so that unbind can remove its click listener.
     */
    private View view2131297013;

    @UiThread
    public SearchXmlyAlbumFragment_ViewBinding(final SearchXmlyAlbumFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is of
        // another type. A layout change therefore fails here, when binding, not later.
        target.mAlbumRecycleView = Utils.findRequiredViewAsType(source, R.id.xmly_album_search_recycleview, "field 'mAlbumRecycleView'", RefreshRecyclerView.class);
        target.networkLoading = Utils.findRequiredViewAsType(source, R.id.network_loading, "field 'networkLoading'", LoadingView.class);
        target.netErrIcon = Utils.findRequiredViewAsType(source, R.id.net_err_icon, "field 'netErrIcon'", ImageView.class);
        target.netErrHint = Utils.findRequiredViewAsType(source, R.id.net_err_hint, "field 'netErrHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.net_err_refurbish, "field 'netErrRefurbish' and method 'onClick'");
        target.netErrRefurbish = Utils.castView(view, R.id.net_err_refurbish, "field 'netErrRefurbish'", ImageButton.class);
        view2131297013 = view;
        // A DebouncingOnClickListener drops clicks that come too soon after one already handled,
        // so one quick double tap on refresh sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mNetErrorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mNetErrorView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchXmlyAlbumFragment target = this.target;
        // A null target means bindings were already cleared, so a second unbind is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAlbumRecycleView = null;
        target.networkLoading = null;
        target.netErrIcon = null;
        target.netErrHint = null;
        target.netErrRefurbish = null;
        target.mNetErrorView = null;

        // Removing the listener stops a later click from reaching a fragment whose fields are now
        // null.
        view2131297013.setOnClickListener(null);
        view2131297013 = null;
    }
}
