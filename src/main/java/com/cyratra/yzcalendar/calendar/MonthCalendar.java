/*
 * A month page: a row per week (Sunday first) of the selected date's month, the selected day
 * marked; a tap on a day selects it.
 */
package com.cyratra.yzcalendar.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratra.yzcalendar.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

public class MonthCalendar extends BaseCalendar {

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        showPage();
    }

    @Override
    protected void showPage() {
        removeAllViews();
        LocalDate first = selectedDate.withDayOfMonth(1);
        // joda counts Monday 1 .. Sunday 7; the page starts on the Sunday on or before the 1st
        LocalDate day = first.minusDays(first.getDayOfWeek() % 7);
        while (day.isBefore(first.plusMonths(1))) {
            LinearLayout week = new LinearLayout(getContext());
            week.setOrientation(HORIZONTAL);
            for (int i = 0; i < 7; i++) {
                final LocalDate date = day;
                TextView cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setText(String.valueOf(date.getDayOfMonth()));
                boolean inMonth = date.getMonthOfYear() == first.getMonthOfYear();
                cell.setTextColor(date.equals(selectedDate) ? Color.RED : inMonth ? Color.WHITE : Color.GRAY);
                cell.setOnClickListener(v -> jumpDate(date, DateChangeBehavior.CLICK));
                week.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                day = day.plusDays(1);
            }
            addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
