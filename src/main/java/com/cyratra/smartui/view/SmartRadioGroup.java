/*
 * A RadioGroup whose check(id, notify) can select a button without calling the
 * OnCheckedChangeListener, so state read back from a device does not send a command again.
 */
package com.cyratra.smartui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class SmartRadioGroup extends RadioGroup {
    private OnCheckedChangeListener listener;

    public SmartRadioGroup(Context context) {
        super(context);
    }

    public SmartRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    public void check(int id, boolean notify) {
        if (notify) {
            check(id);
            return;
        }
        super.setOnCheckedChangeListener(null);
        check(id);
        super.setOnCheckedChangeListener(listener);
    }
}
