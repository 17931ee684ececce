/*
 * Compound control that inflates a three-button radio group with a text label under each button,
 * and configures it from XML attributes. initAttr must run before init, because init applies the
 * ids, backgrounds, texts and text size that initAttr reads.
 */
package com.cyratra.smartui.view;

import android.content.Context;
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

/**
 * 三按钮特殊控制开关
 */
public class ThreeButtons extends RelativeLayout {

    private static final String TAG = ThreeButtons.class.getName();
    private int leftId;
    private int rightId;
    private int middleId;
    private RadioGroup mRadioGroup;
    private String leftText, rightText, middleText;
    private int leftDrawableRes, rightDrawableRes, middleDrawableRes;
    private TextView leftTextView, rightTextView, middleTextView;
    private int textSize;
    private RadioButton leftButton, rightButton, middleButton;
    /**
     * Kept for the inflation and attribute lookups that run inside the constructor.
     */
    private Context ctx;

    public ThreeButtons(Context context) {
        this(context, null);
    }

    public ThreeButtons(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeButtons(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.ctx = context;
        initAttr(attrs);
        init();

    }

    private void init() {
        // Inflation attaches the layout directly to this RelativeLayout, so the children become
        // this view's own children.
        View mView = LayoutInflater.from(ctx).inflate(R.layout.smart_ctrl_btn_three_view, this, true);

        mRadioGroup = mView.findViewById(R.id.radioGroup);
        leftButton = mView.findViewById(R.id.leftBtn);
        rightButton = mView.findViewById(R.id.rightBtn);
        middleButton = mView.findViewById(R.id.middleBtn);

        leftTextView = mView.findViewById(R.id.leftText);
        rightTextView = mView.findViewById(R.id.rightText);
        middleTextView = mView.findViewById(R.id.middleText);

        // Each button's layout id is replaced with the id read from the attributes. Callers must
        // then look up buttons and RadioGroup checks by those ids, and the layout ids default only
        // when the attribute is absent.
        leftButton.setId(leftId);
        middleButton.setId(middleId);
        rightButton.setId(rightId);
        // A resource of 0, the default when no drawable attribute is given, clears the button's
        // background.
        leftButton.setBackgroundResource(leftDrawableRes);
        rightButton.setBackgroundResource(rightDrawableRes);
        middleButton.setBackgroundResource(middleDrawableRes);
        leftTextView.setText(leftText);
        middleTextView.setText(middleText);
        rightTextView.setText(rightText);

        // The same size is applied to all three labels. It comes from getDimensionPixelSize and
        // defaults to 18.
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        middleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);


    }

    private void initAttr(AttributeSet attrs) {
        // The styleable values are read by fixed index. The three ids default to the layout's own
        // button ids, and the drawables default to 0.
        TypedArray typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.ThreeButtons);
        leftId = typedArray.getResourceId(4, R.id.leftBtn);
        middleId = typedArray.getResourceId(9, R.id.middleBtn);
        rightId = typedArray.getResourceId(14, R.id.rightBtn);
        leftText = typedArray.getString(5);
        middleText = typedArray.getString(10);
        rightText = typedArray.getString(15);
        leftDrawableRes = typedArray.getResourceId(3, 0);
        middleDrawableRes = typedArray.getResourceId(8, 0);
        rightDrawableRes = typedArray.getResourceId(13, 0);
        textSize = typedArray.getDimensionPixelSize(0, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 18, ctx.getResources().getDisplayMetrics()));
        // The TypedArray is recycled only after every value has been read, since it must not be
        // used afterward.
        typedArray.recycle();
    }


}
