package com.cyratra.music.cloudmusic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/** 菜单用的单选按钮 */
public class CustomRadioButton extends RadioButton {
    public CustomRadioButton(Context context) {
        super(context);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
