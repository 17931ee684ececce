/*
 * Shows a one-line Chinese-calendar date on the launcher page and opens the calendar page on tap;
 * the text is rebuilt from the current time each time the fragment resumes.
 */
package com.cyratra.launcher.fragment.news;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.launcher.MorePageActivity;
import com.cyratra.launcher.fragment.LauncherBaseFragment;
import com.cyratra.music.R;
import com.cyratra.utils.Birth;

import java.util.Date;

public class CalendarFragment extends LauncherBaseFragment{
    private static final String TAG = "CalendarFragment";
    private TextView cnData;
    @Override
    public void onViewCreateFinish(View rootView) {
        cnData = rootView.findViewById(R.id.show_cn_calendar1);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TO_CALENDAR_PAGE is the OPTION extra MorePageActivity receives for this tile;
                // the news tile sends TO_NEWS_PAGE instead.
                Intent intent = new Intent(getActivity(), MorePageActivity.class);
                intent.putExtra("OPTION","TO_CALENDAR_PAGE");
                startActivity(intent);
            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_calendar, container, false);
    }

    public void update() {
        Log.d(TAG, "update: ");
        // Needs cnData from onViewCreateFinish; Birth.getCnData is called with the mode GET_MD and
        // a fresh Date for now.
        cnData.setText(Birth.getCnData("GET_MD", new Date()));
    }

    @Override
    public void onResume() {
        super.onResume();
        update();
    }
}
