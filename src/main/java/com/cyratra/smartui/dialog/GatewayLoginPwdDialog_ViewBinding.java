/*
 * Connects a GatewayLoginPwdDialog to its views: finds pwdEditText; clicks on gateway_pass_cancel, gateway_pass_confirm go to onClick. unbind clears the fields and listeners and may run only once.
 */

package com.cyratra.smartui.dialog;

import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class GatewayLoginPwdDialog_ViewBinding implements Unbinder {
    private GatewayLoginPwdDialog target;

    private View view_gateway_pass_cancel;
    private View view_gateway_pass_confirm;

    public GatewayLoginPwdDialog_ViewBinding(final GatewayLoginPwdDialog target, View source) {
        this.target = target;

        View view;
        target.pwdEditText = Utils.findRequiredViewAsType(source, R.id.gateway_pwd_edit, "field 'pwdEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.gateway_pass_cancel, "method 'onClick'");
        view_gateway_pass_cancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gateway_pass_confirm, "method 'onClick'");
        view_gateway_pass_confirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GatewayLoginPwdDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pwdEditText = null;

        view_gateway_pass_cancel.setOnClickListener(null);
        view_gateway_pass_cancel = null;
        view_gateway_pass_confirm.setOnClickListener(null);
        view_gateway_pass_confirm = null;
    }
}
