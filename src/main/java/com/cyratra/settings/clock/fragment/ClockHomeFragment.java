/*
 * Shows a screen with three buttons and sends each tap to another screen through
 * mActivity.showFragment, with a fixed number for each button. The layout comes from
 * setContentView. ClockHomeFragment_ViewBinding looks up the buttons and wires the click handler,
 * so initView has nothing to set up.
 */
package com.cyratra.settings.clock.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.music.R;

public class ClockHomeFragment extends BaseFragment {

    public final static String TAG = "fragment";

    @BindView(R.id.power_on_settings)
    Button power_on_settings;

    @BindView(R.id.power_off_settings)
    Button power_off_settings;

    @BindView(R.id.power_sleep_settings)
    Button power_sleep_settings;


    /**
     * The binding sends all three ids to this one method, so every id listed here needs a case in
     * the switch; an id without a case does nothing.
     */
    @OnClick({R.id.power_off_settings,R.id.power_on_settings,R.id.power_sleep_settings})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.power_off_settings:
                mActivity.showFragment(32);
                break;
            case R.id.power_on_settings:
                mActivity.showFragment(33);
                break;
            case R.id.power_sleep_settings:
                mActivity.showFragment(37);
                break;
        }
    }

    @Override
    public void initView() {


    }

    @Override
    public View setContentView(LayoutInflater inflater) {

        // Inflates with no parent, so the root element's layout_* attributes are not applied here;
        // attaching the view is left to the caller.
        return inflater.inflate(R.layout.clock_frag_home, null);
    }
}
