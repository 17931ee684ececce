/*
 * Connects a SmartMainFragment to its layout: finds the floor pager into mViewPager. unbind clears the field and
 * may run only once.
 */
package com.cyratra.smartui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class SmartMainFragment_ViewBinding implements Unbinder {
    private SmartMainFragment target;

    public SmartMainFragment_ViewBinding(SmartMainFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SmartMainFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewPager = null;
    }
}
