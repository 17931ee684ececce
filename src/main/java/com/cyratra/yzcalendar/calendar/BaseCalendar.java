/*
 * A calendar view showing one page of days around a selected date; the listener hears every change
 * of the selected date.
 */
package com.cyratra.yzcalendar.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cyratra.yzcalendar.enumeration.DateChangeBehavior;
import com.cyratra.yzcalendar.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

public abstract class BaseCalendar extends LinearLayout {
    protected LocalDate selectedDate = new LocalDate();
    private OnCalendarChangedListener onCalendarChangedListener;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.onCalendarChangedListener = listener;
        notifyChanged(DateChangeBehavior.INITIALIZE);
    }

    public void toToday() {
        jumpDate(new LocalDate(), DateChangeBehavior.API);
    }

    protected void jumpDate(LocalDate date, DateChangeBehavior behavior) {
        selectedDate = date;
        showPage();
        notifyChanged(behavior);
    }

    private void notifyChanged(DateChangeBehavior behavior) {
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(this, selectedDate.getYear(), selectedDate.getMonthOfYear(), selectedDate, behavior);
        }
    }

    /** Lays out the page that holds selectedDate. */
    protected abstract void showPage();
}
