/*
 * Stand-in for the wheelview library (com.pl.wheelview.WheelView): a vertical wheel of text items. It shows
 * itemNumber rows with the selected item in the middle, drawn in the selected colour; dragging turns the wheel
 * (the listener hears selecting) and on release it settles on the nearest item (endSelect).
 */
package com.pl.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class WheelView extends View {
    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<String> data = new ArrayList<>();
    private int selected;
    private int itemNumber = 5;
    private int selectedColor = Color.BLACK;
    private int normalColor = Color.GRAY;
    private float dragOffset;
    private float lastY;
    private OnSelectListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(ArrayList<String> data) {
        this.data = data == null ? new ArrayList<String>() : data;
        if (selected >= this.data.size()) {
            selected = Math.max(0, this.data.size() - 1);
        }
        invalidate();
    }

    /** New items; the selection stays where it was when the new list is long enough. */
    public void refreshData(ArrayList<String> data) {
        setData(data);
    }

    public void setDefault(int index) {
        if (index >= 0 && index < data.size()) {
            selected = index;
            dragOffset = 0;
            invalidate();
        }
    }

    public void setItemNumber(int itemNumber) {
        this.itemNumber = Math.max(1, itemNumber);
        requestLayout();
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public int getSelected() {
        return selected;
    }

    public String getSelectedText() {
        return selected >= 0 && selected < data.size() ? data.get(selected) : "";
    }

    private float itemHeight() {
        return getHeight() > 0 ? (float) getHeight() / itemNumber : paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (paint.getTextSize() * 2 * itemNumber), heightMeasureSpec);
        int width = resolveSize((int) (paint.getTextSize() * 4), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float baseline = -(paint.descent() + paint.ascent()) / 2f;
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + (i - selected) * h + dragOffset;
            if (y < -h || y > getHeight() + h) {
                continue;
            }
            paint.setColor(i == selected ? selectedColor : normalColor);
            canvas.drawText(data.get(i), getWidth() / 2f, y + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        float h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // Whole rows dragged past move the selection.
                while (dragOffset > h / 2 && selected > 0) {
                    selected--;
                    dragOffset -= h;
                    notifySelecting();
                }
                while (dragOffset < -h / 2 && selected < data.size() - 1) {
                    selected++;
                    dragOffset += h;
                    notifySelecting();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                if (listener != null) {
                    listener.endSelect(selected, getSelectedText());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void notifySelecting() {
        if (listener != null) {
            listener.selecting(selected, getSelectedText());
        }
    }
}
