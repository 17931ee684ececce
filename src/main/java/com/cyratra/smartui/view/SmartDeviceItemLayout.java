/*
 * A LinearLayout that appends child views in call order through addChildView.
 */
package com.cyratra.smartui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SmartDeviceItemLayout extends LinearLayout {
    private Context mContext;

    public SmartDeviceItemLayout(Context context) {
        this(context, null);
        // Only this constructor sets mContext and vertical orientation, after chaining, so
        // instances inflated from XML keep the LinearLayout defaults.
        this.mContext = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public SmartDeviceItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartDeviceItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Appends childView after the existing children, using default layout params.
     */
    public void addChildView(View childView, int top) {
        addView(childView);
    }
}
