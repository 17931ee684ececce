/*
 * Binds the fragment's layout views into its package-private fields and clears them again;
 * ButterKnife.bind uses this class for SelectNetMusicRadioFragment.
 */
package com.cyratra.settings.routine.autoplay.fragment.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;

public class SelectNetMusicRadioFragment_ViewBinding implements Unbinder{
    private SelectNetMusicRadioFragment target;

    /**
     * Runs on the UI thread, once per bind, with the inflated root view as source.
     */
    @UiThread
    public SelectNetMusicRadioFragment_ViewBinding(SelectNetMusicRadioFragment target, View source) {
        this.target = target;

        // Each lookup finds the view by id in source and casts it; ButterKnife's
        // findRequiredViewAsType throws if the view is missing or of another type, naming the
        // field in the message.
        target.titleRecyclerView = Utils.findRequiredViewAsType(source,R.id.title_recycler_view,"field 'titleRecyclerView'", RecyclerView.class);
        target.radioList = Utils.findRequiredViewAsType(source,R.id.musicList,"field 'radioList'", RefreshRecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source,R.id.network_loading,"field 'loadingView'", LoadingView.class);

        target.netErrIcon = Utils.findRequiredViewAsType(source,R.id.net_err_icon,"field 'netErrIcon'", ImageView.class);
        target.netErrHint = Utils.findRequiredViewAsType(source,R.id.net_err_hint,"field 'netErrHint'", TextView.class);
        target.netErrRefurbish = Utils.findRequiredViewAsType(source,R.id.net_err_refurbish,"field 'netErrRefurbish'", ImageButton.class);
        target.mNetErrorLayout = Utils.findRequiredViewAsType(source,R.id.err_layout,"field 'mNetErrorLayout'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        SelectNetMusicRadioFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so the binding holds no reference
        // to the fragment afterward.
        this.target = null;

        // These fields become null, which is why showNetErrorView checks them before use.
        target.titleRecyclerView = null;
        target.radioList = null;
        target.loadingView = null;

        target.netErrIcon = null;
        target.netErrHint = null;
        target.netErrRefurbish = null;
        target.mNetErrorLayout = null;

    }
}
