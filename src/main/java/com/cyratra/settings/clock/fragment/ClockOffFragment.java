/*
 * Edits the off alarm. Two buttons open sub-screens through showFragment, No returns without
 * saving, and OK asks the activity to add the alarm through addOffAlarm. The screen is left only
 * when that call succeeds.
 */
package com.cyratra.settings.clock.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.music.util.UITools;

public class ClockOffFragment extends BaseFragment {


    @BindView(R.id.power_off_time)
    Button power_off_time;

    @BindView(R.id.power_off_period)
    Button power_off_period;

    @Override
    public void initView() {


    }

    @Override
    public View setContentView(LayoutInflater inflater) {

        return inflater.inflate(R.layout.clock_frag_off, null);
    }


    @OnClick({R.id.power_off_time,R.id.power_off_period,R.id.ok,R.id.no})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.power_off_time:
                mActivity.showFragment(39);
                break;
            case R.id.power_off_period:
                // 36 is also one of the two 'data' values that ClockPeriodFragment handles, and
                // there it selects getOffAlarm.
                mActivity.showFragment(36);
                break;
            case R.id.no:
                mActivity.back();
                break;
            case R.id.ok:
                // OK closes the screen only when addOffAlarm returns true. On false the user stays
                // here with a toast asking them to check the parameters.
                if(mActivity.addOffAlarm()){
                    mActivity.back();
                }else {
                    UITools.showToast(mActivity,"参数设置错误,请检查参数");
                }

                break;
        }
    }
}
