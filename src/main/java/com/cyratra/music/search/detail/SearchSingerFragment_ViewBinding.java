/*
 * Connects SearchSingerFragment to its layout. The constructor looks up each required view in
 * source, assigns it to the fragment's fields, and wires the retry button to OnClick through a
 * debouncing listener. unbind reverses this by nulling the fields and removing the click listener,
 * and it may only be called once.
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

public class SearchSingerFragment_ViewBinding implements Unbinder {
    private SearchSingerFragment target;

    /**
     * Keeps the retry button so that unbind can still remove its click listener after the
     * fragment's fields are cleared.
     */
    private View view2131297013;

    @UiThread
    public SearchSingerFragment_ViewBinding(final SearchSingerFragment target, View source) {
        this.target = target;

        View view;
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.network_loading, "field 'loadingView'", LoadingView.class);
        target.netErrIcon = Utils.findRequiredViewAsType(source, R.id.net_err_icon, "field 'netErrIcon'", ImageView.class);
        target.netErrHint = Utils.findRequiredViewAsType(source, R.id.net_err_hint, "field 'netErrHint'", TextView.class);
        // Fetched as a plain View first because the same view is both cast to the field type and
        // given the click listener.
        view = Utils.findRequiredView(source, R.id.net_err_refurbish, "field 'netErrRefurbish' and method 'OnClick'");
        target.netErrRefurbish = Utils.castView(view, R.id.net_err_refurbish, "field 'netErrRefurbish'", ImageButton.class);
        view2131297013 = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, which keeps
        // quick repeat taps on retry from each calling OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mNetErrorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mNetErrorView'", LinearLayout.class);
        target.singerList = Utils.findRequiredViewAsType(source, R.id.search_singer_refresh_view, "field 'singerList'", RefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchSingerFragment target = this.target;
        // A second unbind throws because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is what makes the fragment's showLoadingView and showNetErrorView
        // return early after unbinding.
        target.loadingView = null;
        target.netErrIcon = null;
        target.netErrHint = null;
        target.netErrRefurbish = null;
        target.mNetErrorView = null;
        target.singerList = null;

        view2131297013.setOnClickListener(null);
        view2131297013 = null;
    }
}
