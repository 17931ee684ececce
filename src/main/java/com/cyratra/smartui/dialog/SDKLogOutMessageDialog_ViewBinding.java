/*
 * Connects a SDKLogOutMessageDialog to its views: finds resetCancel, resetConfirm; clicks on reset_cancel, reset_confirm go to onClick. unbind clears the fields and listeners and may run only once.
 */

package com.cyratra.smartui.dialog;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class SDKLogOutMessageDialog_ViewBinding implements Unbinder {
    private SDKLogOutMessageDialog target;

    private View view_reset_cancel;
    private View view_reset_confirm;

    public SDKLogOutMessageDialog_ViewBinding(final SDKLogOutMessageDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.reset_cancel, "field 'resetCancel' and method 'onClick'");
        target.resetCancel = Utils.castView(view, R.id.reset_cancel, "field 'resetCancel'", TextView.class);
        view_reset_cancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reset_confirm, "field 'resetConfirm' and method 'onClick'");
        target.resetConfirm = Utils.castView(view, R.id.reset_confirm, "field 'resetConfirm'", TextView.class);
        view_reset_confirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SDKLogOutMessageDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.resetCancel = null;
        target.resetConfirm = null;

        view_reset_cancel.setOnClickListener(null);
        view_reset_cancel = null;
        view_reset_confirm.setOnClickListener(null);
        view_reset_confirm = null;
    }
}
