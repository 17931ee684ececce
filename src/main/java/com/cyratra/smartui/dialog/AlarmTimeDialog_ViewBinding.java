/*
 * Connects a AlarmTimeDialog to its views: finds timePicker; clicks on btn_cancel, btn_next go to onClick. unbind clears the fields and listeners and may run only once.
 */

package com.cyratra.smartui.dialog;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;
import com.cyratra.settings.routine.view.FromToTimePicker;

public class AlarmTimeDialog_ViewBinding implements Unbinder {
    private AlarmTimeDialog target;

    private View view_btn_cancel;
    private View view_btn_next;

    public AlarmTimeDialog_ViewBinding(final AlarmTimeDialog target, View source) {
        this.target = target;

        View view;
        target.timePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'timePicker'", FromToTimePicker.class);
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
        AlarmTimeDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.timePicker = null;

        view_btn_cancel.setOnClickListener(null);
        view_btn_cancel = null;
        view_btn_next.setOnClickListener(null);
        view_btn_next = null;
    }
}
