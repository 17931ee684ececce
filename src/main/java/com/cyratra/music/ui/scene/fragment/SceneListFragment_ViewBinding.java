/*
 * Connects SceneListFragment's annotated fields and click handler to its inflated layout, and
 * disconnects them on unbind.
 */
package com.cyratra.music.ui.scene.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class SceneListFragment_ViewBinding implements Unbinder {
    private SceneListFragment target;

    /**
     * Kept so unbind can detach the click listeners from these two views.
     */
    private View view2131230844;
    private View view2131231028;

    @UiThread
    public SceneListFragment_ViewBinding(final SceneListFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw an exception naming the field if the layout lacks the id, rather
        // than leaving the field null.
        target.rv = Utils.findRequiredViewAsType(source, R.id.source_music_list, "field 'rv'", RecyclerView.class);
        target.list_source = Utils.findRequiredViewAsType(source, R.id.list_source, "field 'list_source'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        view2131230844 = view;
        // DebouncingOnClickListener drops a click that follows another before the main thread
        // resets it, so a fast double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ok, "method 'onClick'");
        view2131231028 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SceneListFragment target = this.target;
        // A second unbind throws, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.list_source = null;

        // Removing the listeners drops their references to the fragment along with the view
        // fields.
        view2131230844.setOnClickListener(null);
        view2131230844 = null;
        view2131231028.setOnClickListener(null);
        view2131231028 = null;
    }
}
