/*
 * Builds a pair of radio buttons inside a RadioGroup, each with a separate text label, configured
 * entirely from XML attributes. All constructors lead to the three-argument one, which reads
 * attributes into fields before init inflates the layout and applies them. The buttons are given
 * the XML ids, and those are the ids a RadioGroup reports when the checked button changes.
 */
package com.cyratra.smartui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.R;

public class DoubleButtons extends RelativeLayout {
    private static final String TAG = DoubleButtons.class.getName();

    private int leftId;
    private int rightId;
    private String leftText;
    private String rightText;
    private TextView leftTextView;
    private TextView rightTextView;
    private RadioButton leftButton;
    private RadioButton rightButton;
    private RadioGroup mRadioGroup;
    private String leftBtnText;
    private String rightBtnText;
    private ColorStateList leftBtnTextColor;
    private ColorStateList rightBtnTextColor;
    private int textSize;
    private int leftDrawableRes;
    private int rightDrawableRes;

    private Context ctx;

    public DoubleButtons(Context context) {
        this(context, null);
    }

    public DoubleButtons(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleButtons(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.ctx = context;
        initAttr(attrs);
        init();
    }

    private void init() {
        View mView = LayoutInflater.from(ctx).inflate(R.layout.smart_ctrl_btn_double_view,
                this,
                true);

        mRadioGroup = mView.findViewById(R.id.radioGroup);
        leftButton = mView.findViewById(R.id.leftBtn);
        rightButton = mView.findViewById(R.id.rightBtn);

        leftTextView = mView.findViewById(R.id.leftText);
        rightTextView = mView.findViewById(R.id.rightText);


        // Both buttons share the RadioGroup, so their ids must differ or the group cannot tell
        // which one is checked.
        leftButton.setId(leftId);
        rightButton.setId(rightId);

        leftButton.setBackgroundResource(leftDrawableRes);
        rightButton.setBackgroundResource(rightDrawableRes);

        leftTextView.setText(leftText);
        rightTextView.setText(rightText);

        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // A missing text attribute yields null, which leaves the button without text.
        leftButton.setText(leftBtnText);
        rightButton.setText(rightBtnText);

        if (leftBtnTextColor != null) {
            leftButton.setTextColor(leftBtnTextColor);
        }

        if (rightBtnTextColor != null) {
            rightButton.setTextColor(rightBtnTextColor);
        }
    }

    private void initAttr(AttributeSet attrs) {
        // Attributes are fetched by position, so each index must match its slot in the generated
        // DoubleButtons array.
        TypedArray typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.DoubleButtons);
        // Indices into R.styleable.DoubleButtons
        leftId = typedArray.getResourceId(3, R.id.leftBtn);
        rightId = typedArray.getResourceId(8, R.id.rightBtn);
        leftText = typedArray.getString(4);
        rightText = typedArray.getString(9);

        // A missing drawable gives 0, and setBackgroundResource(0) in init then clears the
        // button's background.
        leftDrawableRes = typedArray.getResourceId(2, 0);
        rightDrawableRes = typedArray.getResourceId(7, 0);

        // Without the attribute, the size falls back to 18 pixels.
        textSize = typedArray.getDimensionPixelSize(10, 18);

        // These are null when unset, and init checks for null so the layout's own text colors stay
        // in place.
        leftBtnTextColor = typedArray.getColorStateList(1);
        rightBtnTextColor = typedArray.getColorStateList(6);

        leftBtnText = typedArray.getString(0);
        rightBtnText = typedArray.getString(5);

        typedArray.recycle();
    }
}
