/*
 * Connects a CustomSceneIconWindow to its views: finds iconList, btnCancel, btnNext; clicks on btn_cancel, btn_next go to onClick. unbind clears the fields and listeners and may run only once.
 */

package com.cyratra.smartui.dialog;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class CustomSceneIconWindow_ViewBinding implements Unbinder {
    private CustomSceneIconWindow target;

    private View view_btn_cancel;
    private View view_btn_next;

    public CustomSceneIconWindow_ViewBinding(final CustomSceneIconWindow target, View source) {
        this.target = target;

        View view;
        target.iconList = Utils.findRequiredViewAsType(source, R.id.icon_list, "field 'iconList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", AppCompatButton.class);
        view_btn_cancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", AppCompatButton.class);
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
        CustomSceneIconWindow target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iconList = null;
        target.btnCancel = null;
        target.btnNext = null;

        view_btn_cancel.setOnClickListener(null);
        view_btn_cancel = null;
        view_btn_next.setOnClickListener(null);
        view_btn_next = null;
    }
}
