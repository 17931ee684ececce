/*
 * A horizontal row of items, each shown with its second line (here the two-hour periods and their
 * clock hours); one item is selected at a time, by a tap or by selectIndex, and the listener hears
 * the selected position.
 */
package com.cyratra.yzcalendar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class WheelView extends LinearLayout {
    private OnWheelItemSelectedListener listener;
    private int selected = -1;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setItems(List<String> items, List<String> subItems) {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setText(items.get(i) + (subItems != null && i < subItems.size() ? "\n" + subItems.get(i) : ""));
            item.setTextColor(Color.WHITE);
            item.setOnClickListener(v -> {
                selectIndex(position);
                if (listener != null) {
                    listener.onWheelItemSelected(position);
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        selected = -1;
    }

    public void selectIndex(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        if (selected >= 0 && selected < getChildCount()) {
            ((TextView) getChildAt(selected)).setTextColor(Color.WHITE);
        }
        selected = position;
        ((TextView) getChildAt(position)).setTextColor(Color.RED);
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnWheelItemSelectedListener {
        void onWheelItemSelected(int position);
    }
}
