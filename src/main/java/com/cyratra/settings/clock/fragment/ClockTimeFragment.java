/*
 * Edits the hour and minute of one alarm, the switch-on or the switch-off alarm from the host
 * activity, picked by the int argument under the key data. ok copies the picker's hour and minute
 * onto that alarm and goes back; no goes back and leaves it unchanged.
 */
package com.cyratra.settings.clock.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.view.FromToTimePicker;
import com.cyratra.view.TimeUtil;

public class ClockTimeFragment extends BaseFragment {
    @BindView(R.id.ok)
    TextView ok;

    @BindView(R.id.no)
    TextView no;

    @BindView(R.id.time_picker)
    FromToTimePicker fromToTimePicker;

    /**
     * Set once in onCreate, and only for the two handled argument values.
     */
    private YZAlarm alarm;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type=getArguments().getInt("data");
        // 34 edits the switch-on alarm, 39 the switch-off alarm
        switch (type){
            case 34:
                alarm=mActivity.getOnAlarm();
                break;
            case 39:
                alarm=mActivity.getOffAlarm();
                break;
        }
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.clock_frag_time, null);
    }

    @Override
    public void initView() {
        // The picker starts from TimeUtil.getTimeString(), not from the alarm's current hour and
        // minute.
        fromToTimePicker.setCurrentDate(TimeUtil.getTimeString());
    }

    @OnClick({R.id.ok, R.id.no})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                // Nothing is saved in this fragment beyond these two setters before leaving.
                alarm.setHour(fromToTimePicker.getmHour());
                alarm.setMinute(fromToTimePicker.getmMinute());
                mActivity.back();
                break;
            case R.id.no:
                mActivity.back();
                break;
        }
    }
}
