/*
 * An on/off switch drawn as a rounded track with a round thumb. A tap flips it and tells the
 * OnStateChangedListener (toggleToOn / toggleToOff); setState sets it quietly, without the listener.
 */
package com.cyratra.music.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SwitchButton extends View {
    private boolean state;
    private OnStateChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    // Older screens implement the forms without the view; the view forms hand on to them.
    public interface OnStateChangedListener {
        default void toggleToOn(View view) {
            toggleToOn();
        }

        default void toggleToOff(View view) {
            toggleToOff();
        }

        default void toggleToOn() {
        }

        default void toggleToOff() {
        }
    }

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                state = !state;
                invalidate();
                if (listener != null) {
                    if (state) {
                        listener.toggleToOn(SwitchButton.this);
                    } else {
                        listener.toggleToOff(SwitchButton.this);
                    }
                }
            }
        });
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public void setState(boolean open) {
        state = open;
        invalidate();
    }

    public boolean getState() {
        return state;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec), resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        track.set(0, 0, getWidth(), h);
        paint.setColor(state ? Color.rgb(76, 175, 80) : Color.LTGRAY);
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        float r = h / 2 - 2;
        canvas.drawCircle(state ? getWidth() - h / 2 : h / 2, h / 2, r, paint);
    }
}
