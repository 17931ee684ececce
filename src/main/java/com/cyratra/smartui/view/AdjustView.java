/*
 * Builds a compound control with an up and a down button, each with a text label, from one
 * inflated layout. All constructors lead to the three-argument one. It first reads the XML
 * attributes into fields, then inflates the layout and applies them, so init depends on initAttr
 * having run. The up and down views take the ids given in XML, so callers find them by those ids
 * rather than by the layout's own ids.
 */
package com.cyratra.smartui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.R;

public class AdjustView extends RelativeLayout {
    private static final String TAG = AdjustView.class.getName();

    private int upId;
    private int downId;
    private String upText;
    private String downText;
    private int textSize;

    private Context ctx;

    public AdjustView(Context context) {
        this(context, null);
    }

    public AdjustView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdjustView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.ctx = context;
        initAttr(attrs);
        init();
    }

    private void initAttr(AttributeSet attrs) {
        // Styled attributes are read by position, so each index below must match that attribute's
        // place in the generated AdjustView array, or values land in the wrong field.
        TypedArray typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.AdjustView);
        // Indices into R.styleable.AdjustView
        upId = typedArray.getResourceId(3, R.id.up);
        downId = typedArray.getResourceId(0, R.id.down);
        upText = typedArray.getString(4);
        downText = typedArray.getString(1);

        // Falls back to the smart_btn_text_description dimension when no text size attribute is
        // set.
        int defaultSize = typedArray.getResources().getDimensionPixelSize(R.dimen.smart_btn_text_description);
        textSize = typedArray.getDimensionPixelSize(2, defaultSize);

        typedArray.recycle();
    }

    private void init() {
        View mView = LayoutInflater.from(ctx).inflate(R.layout.smart_ctrl_btn_adjust_view,
                this,
                true);

        Log.d(TAG, "init: [upId]:" + upId);
        Log.d(TAG, "init: [downId]:" + downId);

        // Once an id is changed here, a later lookup by R.id.up or R.id.down fails unless the XML
        // id was left at its default.
        mView.findViewById(R.id.up).setId(upId);
        mView.findViewById(R.id.down).setId(downId);

        TextView upTextView = mView.findViewById(R.id.upText);
        upTextView.setText(upText);
        upTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        TextView downTextView = mView.findViewById(R.id.downText);
        downTextView.setText(downText);
        downTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public int getUpId() {
        return upId;
    }

    public void setUpId(int upId) {
        this.upId = upId;
    }

    public int getDownId() {
        return downId;
    }

    public void setDownId(int downId) {
        this.downId = downId;
    }

    public String getUpText() {
        return upText;
    }

    public void setUpText(String upText) {
        this.upText = upText;
    }

    public String getDownText() {
        return downText;
    }

    public void setDownText(String downText) {
        this.downText = downText;
    }
}
