/*
 * Fills MusicSelectActivity.loadingBar by finding the pr_loading view under a root view, failing
 * at once if it is missing or not a ProgressBar, and clears the field again on unbind. The
 * one-argument constructor uses the activity window's decor view as that root.
 */
package com.cyratra.settings.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class MusicSelectActivity_ViewBinding implements Unbinder {
    private MusicSelectActivity target;

    @UiThread
    public MusicSelectActivity_ViewBinding(MusicSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MusicSelectActivity_ViewBinding(MusicSelectActivity target, View source) {
        this.target = target;

        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.pr_loading, "field 'loadingBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicSelectActivity target = this.target;
        // unbind works once; a second call throws because target has already been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingBar = null;
    }
}
