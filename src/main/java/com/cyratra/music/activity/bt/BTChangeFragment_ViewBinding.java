/*
 * Butter Knife binding for BTChangeFragment. The constructor finds each view in source, casts it
 * and stores it in the target's fields. It gives the three buttons debouncing listeners that
 * forward to target.onClick. The clickable views are kept so unbind can detach their listeners,
 * null the target's fields and drop all references.
 */
package com.cyratra.music.activity.bt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class BTChangeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then uses that null to detect a second call.
     */
    private BTChangeFragment target;

    private View cancelClickView;
    private View okClickView;
    private View clearBtnClickView;

    @UiThread
    public BTChangeFragment_ViewBinding(final BTChangeFragment target, View source) {
        this.target = target;

        // Required lookups throw when the id is missing or the view has the wrong type; the text
        // names the field in that error.
        target.bt_title = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'bt_title'", TextView.class);
        target.bt_hint = Utils.findRequiredViewAsType(source, R.id.bt_hint, "field 'bt_hint'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'bt_cancel' and method 'onClick'");
        target.bt_cancel = Utils.castView(view, R.id.bt_cancel, "field 'bt_cancel'", Button.class);
        cancelClickView = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap does not
        // send a change twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_ok, "field 'bt_ok' and method 'onClick'");
        target.bt_ok = Utils.castView(view, R.id.bt_ok, "field 'bt_ok'", Button.class);
        okClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_clear_btn, "field 'bt_clear_btn' and method 'onClick'");
        target.bt_clear_btn = Utils.castView(view, R.id.bt_clear_btn, "field 'bt_clear_btn'", ImageButton.class);
        clearBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.bt_editor = Utils.findRequiredViewAsType(source, R.id.bt_editor, "field 'bt_editor'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BTChangeFragment target = this.target;
        // A second unbind fails at once instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bt_title = null;
        target.bt_hint = null;
        target.bt_cancel = null;
        target.bt_ok = null;
        target.bt_clear_btn = null;
        target.bt_editor = null;

        // Removing the listeners stops the views from holding the fragment through their
        // callbacks.
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
        okClickView.setOnClickListener(null);
        okClickView = null;
        clearBtnClickView.setOnClickListener(null);
        clearBtnClickView = null;
    }
}
