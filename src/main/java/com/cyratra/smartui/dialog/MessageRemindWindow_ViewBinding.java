/*
 * Connects a MessageRemindWindow to its views: finds btnOk; clicks on btn_ok go to OnClick. unbind clears the fields and listeners and may run only once.
 */

package com.cyratra.smartui.dialog;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class MessageRemindWindow_ViewBinding implements Unbinder {
    private MessageRemindWindow target;

    private View view_btn_ok;

    public MessageRemindWindow_ViewBinding(final MessageRemindWindow target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'OnClick'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", AppCompatButton.class);
        view_btn_ok = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MessageRemindWindow target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btnOk = null;

        view_btn_ok.setOnClickListener(null);
        view_btn_ok = null;
    }
}
