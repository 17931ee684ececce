/*
 * Edits the on alarm. Four buttons open sub-screens through mActivity.showFragment with a fixed
 * number each, No goes back, and OK saves through mActivity.addOnAlarm. The four buttons are bound
 * as fields, but onClick tells taps apart only by view id.
 */
package com.cyratra.settings.clock.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.music.util.UITools;

public class ClockOnFragment extends BaseFragment {


    @BindView(R.id.power_time_settings)
    Button power_time_settings;

    @BindView(R.id.clock_period_settings)
    Button clock_period_settings;

    @BindView(R.id.clock_music_settings)
    Button clock_music_settings;

    @BindView(R.id.clock_volume_settings)
    Button clock_volume_settings;

    @Override
    public void initView() {


    }

    @Override
    public View setContentView(LayoutInflater inflater) {

        return inflater.inflate(R.layout.clock_frag_on, null);
    }


    @OnClick({R.id.power_time_settings,R.id.clock_period_settings,
            R.id.clock_music_settings,R.id.clock_volume_settings,R.id.ok,R.id.no})
    public void onClick(View v){
        // Cases are matched by view id, so their order does not matter.
        switch (v.getId()){
            case R.id.clock_music_settings:
                mActivity.showFragment(31);
                break;
            case R.id.power_time_settings:
                mActivity.showFragment(34);
                break;
            case R.id.clock_period_settings:
                // 35 is also one of the two 'data' values that ClockPeriodFragment handles, and
                // there it selects getOnAlarm.
                mActivity.showFragment(35);
                break;
            case R.id.clock_volume_settings:
                mActivity.showFragment(38);
                break;
            case R.id.no:
                mActivity.back();
                break;
            case R.id.ok:
                // back is called only on success; a false result keeps the user on this screen
                // with an error toast.
                if(mActivity.addOnAlarm()){
                    mActivity.back();
                }else {
                    UITools.showToast(mActivity,"参数设置错误,请检查参数");
                }

                break;
        }
    }
}
