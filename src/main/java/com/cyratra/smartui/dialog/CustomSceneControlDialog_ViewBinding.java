/*
 * Connects a CustomSceneControlDialog to its views: finds controlSpinner, inputCommandCode, addressSpinner, inputControlTargetCode; clicks on btn_cancel, btn_submit go to onClick. unbind clears the fields and listeners and may run only once.
 */

package com.cyratra.smartui.dialog;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;
import com.cyratra.smartui.view.CustomSpinner;

public class CustomSceneControlDialog_ViewBinding implements Unbinder {
    private CustomSceneControlDialog target;

    private View view_btn_cancel;
    private View view_btn_submit;

    public CustomSceneControlDialog_ViewBinding(final CustomSceneControlDialog target, View source) {
        this.target = target;

        View view;
        target.controlSpinner = Utils.findRequiredViewAsType(source, R.id.control_spinner, "field 'controlSpinner'", CustomSpinner.class);
        target.inputCommandCode = Utils.findRequiredViewAsType(source, R.id.input_command_code, "field 'inputCommandCode'", AppCompatEditText.class);
        target.addressSpinner = Utils.findRequiredViewAsType(source, R.id.address_spinner, "field 'addressSpinner'", CustomSpinner.class);
        target.inputControlTargetCode = Utils.findRequiredViewAsType(source, R.id.input_control_target_code, "field 'inputControlTargetCode'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        view_btn_cancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        view_btn_submit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CustomSceneControlDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.controlSpinner = null;
        target.inputCommandCode = null;
        target.addressSpinner = null;
        target.inputControlTargetCode = null;

        view_btn_cancel.setOnClickListener(null);
        view_btn_cancel = null;
        view_btn_submit.setOnClickListener(null);
        view_btn_submit = null;
    }
}
