/*
 * Butter Knife binding for PopupWindowList. The constructor looks up the recycler view into its
 * field and sends clicks on the back view to onClick; unbind clears both. Butter Knife's bind call
 * in MenuInit creates it against the inflated root view.
 */
package com.cyratra.music.activity.ting.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class PopupWindowList_ViewBinding implements Unbinder {
    private PopupWindowList target;

    @UiThread
    public PopupWindowList_ViewBinding(final PopupWindowList target, View source) {
        this.target = target;

        target.ting_recyleview = Utils.findRequiredViewAsType(source, R.id.ting_recyleview, "field 'ting_recyleview'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ting_back, "method 'onClick'");
        // The back view is kept so that unbind can remove its click listener.
        view2131231215 = view;
        // DebouncingOnClickListener drops a click that arrives while a previous one is still being
        // handled, so rapid taps close the popup only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PopupWindowList target = this.target;
        // A second unbind throws instead of doing nothing, because the first call sets target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ting_recyleview = null;

        view2131231215.setOnClickListener(null);
        view2131231215 = null;
    }

    private View view2131231215;
}
