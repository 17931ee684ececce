/*
 * Connects SearchSingleFragment's view fields to the views in its layout by id and routes clicks
 * on the refresh button to its onClick. The constructor fills every field and throws if a required
 * view is missing or of the wrong type. unbind nulls the fields again and detaches the click
 * listener. It may run only once, because a second call finds target already cleared and throws.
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

public class SearchSingleFragment_ViewBinding implements Unbinder {
    private SearchSingleFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view after the fragment's field
     * has been nulled.
     */
    private View netErrRefurbishView;

    @UiThread
    public SearchSingleFragment_ViewBinding(final SearchSingleFragment target, View source) {
        this.target = target;

        View view;
        target.musicList = Utils.findRequiredViewAsType(source, R.id.musicList, "field 'musicList'", RefreshRecyclerView.class);
        target.networkLoading = Utils.findRequiredViewAsType(source, R.id.network_loading, "field 'networkLoading'", LoadingView.class);
        target.netErrIcon = Utils.findRequiredViewAsType(source, R.id.net_err_icon, "field 'netErrIcon'", ImageView.class);
        target.netErrHint = Utils.findRequiredViewAsType(source, R.id.net_err_hint, "field 'netErrHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.net_err_refurbish, "field 'netErrRefurbish' and method 'onClick'");
        target.netErrRefurbish = Utils.castView(view, R.id.net_err_refurbish, "field 'netErrRefurbish'", ImageButton.class);
        netErrRefurbishView = view;
        // DebouncingOnClickListener drops a tap that arrives before the previous one has been
        // handled, so a quick double tap on retry sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mNetErrorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mNetErrorView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchSingleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.musicList = null;
        target.networkLoading = null;
        target.netErrIcon = null;
        target.netErrHint = null;
        target.netErrRefurbish = null;
        target.mNetErrorView = null;

        // The listener is removed through the saved view, because target.netErrRefurbish was
        // already set to null above.
        netErrRefurbishView.setOnClickListener(null);
        netErrRefurbishView = null;
    }
}
