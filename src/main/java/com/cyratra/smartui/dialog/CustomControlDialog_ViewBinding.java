/*
 * Connects a CustomControlDialog to its views: finds inputAddressCode, controlCodeLayout, targetRadioGroup, inputControlCode; clicks on btn_cancel, btn_next go to onClick. unbind clears the fields and listeners and may run only once.
 */

package com.cyratra.smartui.dialog;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.RadioGroup;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;
import com.cyratra.music.view.FlowRadioGroup;

public class CustomControlDialog_ViewBinding implements Unbinder {
    private CustomControlDialog target;

    private View view_btn_cancel;
    private View view_btn_next;

    public CustomControlDialog_ViewBinding(final CustomControlDialog target, View source) {
        this.target = target;

        View view;
        target.inputAddressCode = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputAddressCode'", AppCompatEditText.class);
        target.controlCodeLayout = Utils.findRequiredViewAsType(source, R.id.control_code_layout, "field 'controlCodeLayout'", FlowRadioGroup.class);
        target.targetRadioGroup = Utils.findRequiredViewAsType(source, R.id.target_group_layout, "field 'targetRadioGroup'", RadioGroup.class);
        target.inputControlCode = Utils.findRequiredViewAsType(source, R.id.input_control_code, "field 'inputControlCode'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        view_btn_cancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        view_btn_next = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CustomControlDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.inputAddressCode = null;
        target.controlCodeLayout = null;
        target.targetRadioGroup = null;
        target.inputControlCode = null;

        view_btn_cancel.setOnClickListener(null);
        view_btn_cancel = null;
        view_btn_next.setOnClickListener(null);
        view_btn_next = null;
    }
}
