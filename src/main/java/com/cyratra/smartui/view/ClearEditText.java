/*
 * Edit box of the scene name/tips editors.
 */
package com.cyratra.smartui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class ClearEditText extends AppCompatEditText {
    public ClearEditText(Context context) { super(context); }

    public ClearEditText(Context context, AttributeSet attrs) { super(context, attrs); }
}
