/*
 * Connects HintSelectDialog's annotated fields and click handler to views found in the dialog's
 * layout, and clears them again on unbind. The constructor looks up each required view by id and
 * casts it to TextView. For the cancel and confirm buttons it also installs a debouncing listener
 * that forwards the click to onClicked. The two button views are kept so that unbind can detach
 * their listeners. unbind nulls the target first, so a second call fails.
 */
package com.cyratra.yz_migumusic.view.renew.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class HintSelectDialog_ViewBinding implements Unbinder {
    private HintSelectDialog target;

    private View view2131493226;
    private View view2131493227;

    @UiThread
    public HintSelectDialog_ViewBinding(HintSelectDialog target) {
        // Uses the window's decor view as the search root, so this must run after setContentView
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HintSelectDialog_ViewBinding(final HintSelectDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.reset_cancel, "field 'cancel' and method 'onClicked'");
        target.cancel = Utils.castView(view, R.id.reset_cancel, "field 'cancel'", TextView.class);
        view2131493226 = view;
        // Rapid repeated taps are filtered by the debouncing listener before they reach onClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, com.rich.player.R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.reset_confirm, "field 'confirm' and method 'onClicked'");
        target.confirm = Utils.castView(view, R.id.reset_confirm, "field 'confirm'", TextView.class);
        view2131493227 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.resetContent = Utils.findRequiredViewAsType(source, R.id.reset_content, "field 'resetContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HintSelectDialog target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancel = null;
        target.title = null;
        target.confirm = null;
        target.resetContent = null;

        view2131493226.setOnClickListener(null);
        view2131493226 = null;
        view2131493227.setOnClickListener(null);
        view2131493227 = null;
    }
}
