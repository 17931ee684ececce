/*
 * Connects a EditDeviceInfoWindow to its views: finds cancel, devReName, floorSelector, zoneSelector; clicks on cancel, confirm go to cancel, confirm. unbind clears the fields and listeners and may run only once.
 */

package com.cyratra.smartui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;
import com.pl.wheelview.WheelView;

public class EditDeviceInfoWindow_ViewBinding implements Unbinder {
    private EditDeviceInfoWindow target;

    private View view_cancel;
    private View view_confirm;

    public EditDeviceInfoWindow_ViewBinding(final EditDeviceInfoWindow target, View source) {
        this.target = target;

        View view;
        target.devReName = Utils.findRequiredViewAsType(source, R.id.dev_re_name, "field 'devReName'", EditText.class);
        target.floorSelector = Utils.findRequiredViewAsType(source, R.id.floor_selector, "field 'floorSelector'", WheelView.class);
        target.zoneSelector = Utils.findRequiredViewAsType(source, R.id.zone_selector, "field 'zoneSelector'", WheelView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'cancel'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", Button.class);
        view_cancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
        view_confirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind() {
        EditDeviceInfoWindow target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.cancel = null;
        target.devReName = null;
        target.floorSelector = null;
        target.zoneSelector = null;

        view_cancel.setOnClickListener(null);
        view_cancel = null;
        view_confirm.setOnClickListener(null);
        view_confirm = null;
    }
}
