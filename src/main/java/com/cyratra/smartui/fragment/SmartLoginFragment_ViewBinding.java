/*
 * Connects a SmartLoginFragment to its layout by storing the title, vendor name and the two input
 * fields. It also sends clicks on the login and back buttons to the fragment's handleClick. The
 * two button views have no fields in the fragment, so this object keeps them itself and detaches
 * their listeners in unbind. A missing id or wrong view type fails in the constructor. unbind
 * throws if it is called a second time.
 */
package com.cyratra.smartui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class SmartLoginFragment_ViewBinding implements Unbinder {

    private SmartLoginFragment target;

    private View loginBtnView;
    private View backBtnView;

    public SmartLoginFragment_ViewBinding(final SmartLoginFragment target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.smart_ctrl_page_title, "field 'title'", TextView.class);
        target.vendorName = Utils.findRequiredViewAsType(source, R.id.vendorName, "field 'vendorName'", TextView.class);

        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);

        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);

        // Only the click is bound for loginBtn; handleClick tells the two buttons apart by view
        // id.
        view = Utils.findRequiredView(source, R.id.loginBtn, "method 'handleClick'");
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'handleClick'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling target first marks the binding as cleared, so a repeated unbind throws instead
        // of touching the fragment again.
        SmartLoginFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.vendorName = null;
        target.username = null;
        target.password = null;

        // Detaching the listeners releases the anonymous classes that hold the fragment.
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
