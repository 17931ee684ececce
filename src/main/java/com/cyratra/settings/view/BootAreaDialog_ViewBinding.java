/*
 * Binds BootAreaDialog's views and clicks the way ButterKnife does. The constructor looks up each
 * required view in the dialog's decor view, stores it in the dialog's package-visible fields, and
 * routes both buttons to onConfirmOrCancel. unbind reverses this once, clearing the fields and the
 * click handlers.
 */
package com.cyratra.settings.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class BootAreaDialog_ViewBinding implements Unbinder {
    private BootAreaDialog target;
  private View cancelView;
  private View confirmView;

    public BootAreaDialog_ViewBinding(BootAreaDialog target) {
        // Lookups need the layout to be set first; BootAreaDialog.onCreate calls setContentView
        // before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public BootAreaDialog_ViewBinding(final BootAreaDialog target, View source) {
        this.target=target;
    View view;
    view=Utils.findRequiredView(source,R.id.cancel,"field 'cancel' and method 'onConfirmOrCancel'");
    target.cancel=Utils.castView(view,R.id.cancel,"field 'cancel'", TextView.class);
    cancelView=view;
        // DebouncingOnClickListener drops clicks that arrive before the first one has been
        // handled, so a quick double tap calls onConfirmOrCancel once.
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.onConfirmOrCancel(view);
        }
    });
    view=Utils.findRequiredView(source,R.id.confirm,"field 'confirm' and method 'onConfirmOrCancel'");
    target.confirm=Utils.castView(view,R.id.confirm,"field 'confirm'", TextView.class);
    confirmView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.onConfirmOrCancel(view);
        }
    });
        target.radioGroupBootArea= Utils.findRequiredViewAsType(source,R.id.radioGroup_boot_area,"field 'radioGroupBootArea'", RadioGroup.class);
        target.layout=Utils.findRequiredViewAsType(source,R.id.bottom_btn,"field 'layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BootAreaDialog target=this.target;
    // A second unbind throws, because the first one already set target to null.
    if(target==null)throw new IllegalStateException("Bindings already cleared.");
    this.target=null;

    target.cancel=null;
    target.confirm=null;
    target.radioGroupBootArea=null;
    target.layout=null;

    // The listeners are removed so the stored views stop holding the anonymous listeners that
    // reference the dialog.
    cancelView.setOnClickListener(null);
    cancelView=null;
    confirmView.setOnClickListener(null);
    confirmView=null;
    }
}
