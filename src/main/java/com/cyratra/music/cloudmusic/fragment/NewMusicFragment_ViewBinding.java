/*
 * Connects NewMusicFragment's three view fields and its refresh button to the inflated layout, and
 * undoes both in unbind. The refresh button's clicks are forwarded to the fragment's OnClick.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.LoadingView;

public class NewMusicFragment_ViewBinding implements Unbinder {
    private NewMusicFragment target;

    /**
     * Keeps the refresh button so unbind can detach its click listener.
     */
    private View view2131297013;

    @UiThread
    public NewMusicFragment_ViewBinding(final NewMusicFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in the message.
        target.recyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.recycler_view_layout, "field 'recyclerViewLayout'", RecyclerView.class);
        target.networkLoading = Utils.findRequiredViewAsType(source, R.id.network_loading, "field 'networkLoading'", LoadingView.class);
        target.mNetErrorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mNetErrorView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.net_err_refurbish, "method 'OnClick'");
        view2131297013 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so rapid taps on refresh call OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewMusicFragment target = this.target;
        // A second unbind call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is what the fragment's null checks in showNetErrorView,
        // showLoadingView and OnControlPowerChange rely on after the view is destroyed.
        target.recyclerViewLayout = null;
        target.networkLoading = null;
        target.mNetErrorView = null;

        view2131297013.setOnClickListener(null);
        view2131297013 = null;


    }
}
