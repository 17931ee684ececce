/*
 * Connects a AddZoneWindow to its views: finds constantZoneList, title, customZoneEdit, cancel, confirm; clicks on confirm, cancel go to onCancel, onConfirm. unbind clears the fields and listeners and may run only once.
 */

package com.cyratra.smartui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;
import com.pl.wheelview.WheelView;

public class AddZoneWindow_ViewBinding implements Unbinder {
    private AddZoneWindow target;

    private View view_confirm;
    private View view_cancel;

    public AddZoneWindow_ViewBinding(final AddZoneWindow target, View source) {
        this.target = target;

        View view;
        target.constantZoneList = Utils.findRequiredViewAsType(source, R.id.constant_zone_list, "field 'constantZoneList'", WheelView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.customZoneEdit = Utils.findRequiredViewAsType(source, R.id.custom_zone_edit, "field 'customZoneEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onConfirm'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
        view_confirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onCancel'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", Button.class);
        view_cancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }
        });
    }

    @Override
    public void unbind() {
        AddZoneWindow target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.constantZoneList = null;
        target.title = null;
        target.customZoneEdit = null;
        target.cancel = null;
        target.confirm = null;

        view_confirm.setOnClickListener(null);
        view_confirm = null;
        view_cancel.setOnClickListener(null);
        view_cancel = null;
    }
}
