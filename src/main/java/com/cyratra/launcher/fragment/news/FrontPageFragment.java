/*
 * Builds the front page from five child fragments, one per content slot, and refreshes two of them
 * whenever the shared cycle timer fires while the page is resumed. Registration with TimerUtils is
 * tied to onResume and onPause, so no timer-driven update reaches the children while this page is
 * paused. The timer does not touch the calendar, playback and weather tiles; they refresh
 * themselves on resume and through player callbacks.
 */
package com.cyratra.launcher.fragment.news;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratra.launcher.fragment.LauncherBaseFragment;
import com.cyratra.music.R;
import com.cyratra.utils.TimerUtils;

public class FrontPageFragment extends LauncherBaseFragment implements TimerUtils.OnCycleTimerListener{
    private static final String TAG = "FrontPageFragment";
    private CalendarFragment calendarFragment;
    private TodayInHistoryFragment todayInHistoryFragment;
    private SimpleNewsFragment simpleNewsFragment;
    private SimplePlayFragment simplePlayFragment;
    private WeatherFragment weatherFragment;

    @Override
    public void onViewCreateFinish(View rootView) {
        todayInHistoryFragment = new TodayInHistoryFragment();
        calendarFragment = new CalendarFragment();
        simplePlayFragment = new SimplePlayFragment();
        simpleNewsFragment = new SimpleNewsFragment();
        weatherFragment = new WeatherFragment();
        // Each child goes through its own transaction on the activity's fragment manager, so the
        // children belong to the activity rather than to this fragment.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.show_content1,calendarFragment).commit();
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.show_content2,todayInHistoryFragment).commit();
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.show_content3,simpleNewsFragment).commit();
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.show_content4,simplePlayFragment).commit();
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.show_content5,weatherFragment).commit();
        Log.d(TAG, "onViewCreateFinish: ");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_front_page, container, false);
    }

    @Override
    public void onCycleTimerListener() {
        update();
    }

    /**
     * The null checks only matter before onViewCreateFinish has run, while the child fields are
     * still unset.
     */
    public void update() {
        Log.d(TAG, "update: 更新主界面的数据");
        if(todayInHistoryFragment != null){
            todayInHistoryFragment.start();
        }
        if(simpleNewsFragment != null){
            simpleNewsFragment.update();
        }

    }

    @Override
    public void onResume() {
        TimerUtils.getInstance().addOnCycleTimerListener(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        TimerUtils.getInstance().removeOnCycleTimerListener(this);
    }
}
