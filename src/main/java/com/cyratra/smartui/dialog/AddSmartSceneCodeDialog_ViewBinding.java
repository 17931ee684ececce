/*
 * Connects a AddSmartSceneCodeDialog to its views: finds inputCode, tv_title, check_read; clicks on btn_cancel, btn_ok go to onClick. unbind clears the fields and listeners and may run only once.
 */

package com.cyratra.smartui.dialog;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class AddSmartSceneCodeDialog_ViewBinding implements Unbinder {
    private AddSmartSceneCodeDialog target;

    private View view_btn_cancel;
    private View view_btn_ok;

    public AddSmartSceneCodeDialog_ViewBinding(final AddSmartSceneCodeDialog target, View source) {
        this.target = target;

        View view;
        target.inputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'inputCode'", AppCompatEditText.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.check_read = Utils.findRequiredViewAsType(source, R.id.check_read, "field 'check_read'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        view_btn_cancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
        view_btn_ok = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddSmartSceneCodeDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.inputCode = null;
        target.tv_title = null;
        target.check_read = null;

        view_btn_cancel.setOnClickListener(null);
        view_btn_cancel = null;
        view_btn_ok.setOnClickListener(null);
        view_btn_ok = null;
    }
}
