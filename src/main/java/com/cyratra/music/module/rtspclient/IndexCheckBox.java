/*
 * CheckBox carrying an int row position, set by the adapter in getView and read by its
 * checked-change listener to find that row's device.
 */
package com.cyratra.music.module.rtspclient;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class IndexCheckBox extends CheckBox {

    private int position;

    public IndexCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
