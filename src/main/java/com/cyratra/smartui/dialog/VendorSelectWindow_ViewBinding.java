/*
 * Fills VendorSelectWindow.vendorList with the RecyclerView whose id is R.id.content, looked up
 * under the window's decor view, and clears the field again on unbind.
 */
package com.cyratra.smartui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class VendorSelectWindow_ViewBinding implements Unbinder {
    private VendorSelectWindow target;

    public VendorSelectWindow_ViewBinding(VendorSelectWindow target) {
        this(target, target.getWindow().getDecorView());
    }

    public VendorSelectWindow_ViewBinding(VendorSelectWindow target, View source){
        this.target = target;

        target.vendorList = Utils.findRequiredViewAsType(source, R.id.content, "field 'vendorList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VendorSelectWindow target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vendorList = null;
    }
}
