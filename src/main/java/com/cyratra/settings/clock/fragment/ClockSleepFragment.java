/*
 * Lets the user pick a sleep timer length from a fixed set of radio buttons and saves it through
 * the SleepUtil singleton. initView reads the stored minutes and checks the matching button. The
 * ok handler maps the checked button back to minutes, so the two switches must list the same
 * values: 0 for off, then 15, 30, 45, 60, 120 and 180. Both ok and no return through
 * mActivity.back(), and only ok writes anything.
 */
package com.cyratra.settings.clock.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.music.module.alarm.SleepUtil;
import com.cyratra.music.view.XRadioGroup;

public class ClockSleepFragment extends BaseFragment {

    /**
     * Holds the seven buttons below; onClick asks the group which one is checked rather than
     * reading each button in turn.
     */
    @BindView(R.id.sleep_radio_group)
    XRadioGroup sleep_radio_group;


    @BindView(R.id.sleep_15)
    RadioButton sleep_15;

    @BindView(R.id.sleep_30)
    RadioButton sleep_30;

    @BindView(R.id.sleep_45)
    RadioButton sleep_45;

    @BindView(R.id.sleep_60)
    RadioButton sleep_60;


    @BindView(R.id.sleep_120)
    RadioButton sleep_120;


    @BindView(R.id.sleep_180)
    RadioButton sleep_180;


    @BindView(R.id.sleep_off)
    RadioButton sleep_off;
    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.clock_frag_sleep, null);
    }

    @Override
    public void initView() {
        // A stored value outside the listed cases, say 90, matches no case, so no button is
        // checked from here and the view shows whatever the layout sets.
        int sleepTime=SleepUtil.getInstance(mActivity).getSleepTime();
        switch (sleepTime){
            case 0:
                sleep_off.setChecked(true);
                break;
            case 15:
                sleep_15.setChecked(true);
                break;
            case 30:
                sleep_30.setChecked(true);
                break;
            case 45:
                sleep_45.setChecked(true);
                break;
            case 60:
                sleep_60.setChecked(true);
                break;
            case 120:
                sleep_120.setChecked(true);
                break;
            case 180:
                sleep_180.setChecked(true);
                break;
        }

    }

    @OnClick({R.id.ok, R.id.no})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                // If the checked id is none of the seven, no case runs and the stored time stays
                // as it was, but the fragment still goes back below.
                switch (sleep_radio_group.getCheckedRadioButtonId()) {
                    case R.id.sleep_15:
                        SleepUtil.getInstance(mActivity).setSleepTime(15);
                        break;
                    case R.id.sleep_30:
                        SleepUtil.getInstance(mActivity).setSleepTime(30);
                        break;
                    case R.id.sleep_45:
                        SleepUtil.getInstance(mActivity).setSleepTime(45);
                        break;
                    case R.id.sleep_60:
                        SleepUtil.getInstance(mActivity).setSleepTime(60);
                        break;

                    case R.id.sleep_120:
                        SleepUtil.getInstance(mActivity).setSleepTime(120);
                        break;
                    case R.id.sleep_180:
                        SleepUtil.getInstance(mActivity).setSleepTime(180);
                        break;
                    case R.id.sleep_off:
                        // Off is stored as 0, the same value initView maps back to the off button.
                        SleepUtil.getInstance(mActivity).setSleepTime(0);
                        break;
                }
                mActivity.back();
                break;
            case R.id.no:

                mActivity.back();
                break;
        }
    }
}
