/*
 * Shows a month calendar with a title for the displayed month and a button that returns it to
 * today. The title is written only from the calendar's change callback, so it stays as the layout
 * left it until the calendar first reports a change.
 */
package com.cyratra.launcher.fragment.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.launcher.fragment.LauncherBaseFragment;
import com.cyratra.music.R;
import com.cyratra.yzcalendar.calendar.BaseCalendar;
import com.cyratra.yzcalendar.calendar.MonthCalendar;
import com.cyratra.yzcalendar.enumeration.DateChangeBehavior;
import com.cyratra.yzcalendar.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

public class MonthCalendarFragment extends LauncherBaseFragment  implements View.OnClickListener{

    private MonthCalendar monthCalendar;
    private TextView dataTitle;
    private TextView todayView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.month_calendar_fragment, container, false);
    }

    @Override
    public void onViewCreateFinish(View rootView) {
        monthCalendar = rootView.findViewById(R.id.month_calender);
        dataTitle = rootView.findViewById(R.id.show_calendar_date);
        todayView = rootView.findViewById(R.id.to_today);
        todayView.setOnClickListener(this);

        monthCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate,
                DateChangeBehavior dateChangeBehavior) {

                // Year, 年, month and 月 are joined with no padding, so month 3 appears as 3, not
                // 03.
                dataTitle.setText(year + "年"+month+"月");

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Other ids fall through without action; the today button is the only view registered
            // with this listener.
            case R.id.to_today:
                monthCalendar.toToday();
                break;
        }
    }
}
