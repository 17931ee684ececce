/*
 * Connects a SmartSceneTipsDialog to its views: finds tvTips; clicks on btn_cancel, btn_ok go to onClick. unbind clears the fields and listeners and may run only once.
 */

package com.cyratra.smartui.dialog;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class SmartSceneTipsDialog_ViewBinding implements Unbinder {
    private SmartSceneTipsDialog target;

    private View view_btn_cancel;
    private View view_btn_ok;

    public SmartSceneTipsDialog_ViewBinding(final SmartSceneTipsDialog target, View source) {
        this.target = target;

        View view;
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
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
        SmartSceneTipsDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTips = null;

        view_btn_cancel.setOnClickListener(null);
        view_btn_cancel = null;
        view_btn_ok.setOnClickListener(null);
        view_btn_ok = null;
    }
}
