/*
 * Finds the four lyric views in the inflated layout by id and assigns them to HomeLrcFragment's
 * fields; Utils.findRequiredViewAsType throws if a view is missing or has another type. unbind
 * nulls those fields and may run only once.
 */
package com.cyratra.launcher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.view.LrcView;

public class HomeLrcFragment_ViewBinding implements Unbinder {
    private HomeLrcFragment target;

    @UiThread
    public HomeLrcFragment_ViewBinding(HomeLrcFragment target, View source) {
        this.target = target;

        target.mLrc_View = Utils.findRequiredViewAsType(source, R.id.home_lrc, "field 'mLrc_View'", LrcView.class);
        target.tv_loading_lrc = Utils.findRequiredViewAsType(source, R.id.tv_loading_lrc, "field 'tv_loading_lrc'", TextView.class);
        target.tv_not_lrc = Utils.findRequiredViewAsType(source, R.id.tv_not_lrc, "field 'tv_not_lrc'", TextView.class);
        target.tv_format_error = Utils.findRequiredViewAsType(source, R.id.tv_loading_error, "field 'tv_format_error'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeLrcFragment target = this.target;
        // target is nulled below, so a second unbind call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLrc_View = null;
        target.tv_loading_lrc = null;
        target.tv_not_lrc = null;
        target.tv_format_error = null;
    }
}
