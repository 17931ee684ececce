/*
 * Edits an alarm's repeat bits with eight check boxes: period_1 to period_7 map to indexes 0 to 6,
 * and period_once maps to index 7. onCreate takes the on or off alarm from the activity according
 * to the 'data' argument and wraps its days in a DaysOfWeek. initView loads those bits into the
 * boxes and only then attaches the change listener. onCheckedChanged keeps period_once exclusive
 * with the other seven boxes, and OK writes every box back into the bits and stores the encoded
 * value on the alarm.
 */
package com.cyratra.settings.clock.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.music.bean.YZAlarm;

public class ClockPeriodFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.period_1)
    CheckBox period_1;

    @BindView(R.id.period_2)
    CheckBox period_2;

    @BindView(R.id.period_3)
    CheckBox period_3;

    @BindView(R.id.period_4)
    CheckBox period_4;

    @BindView(R.id.period_5)
    CheckBox period_5;

    @BindView(R.id.period_6)
    CheckBox period_6;

    @BindView(R.id.period_7)
    CheckBox period_7;

    @BindView(R.id.period_once)
    CheckBox period_once;

    /**
     * Bits that the boxes are loaded from in initView and written into on OK.
     */
    YZAlarm.DaysOfWeek daysOfWeek;

    /**
     * The alarm being edited, taken from the activity in onCreate. It receives the result only
     * through setDaysOfWeek on OK.
     */
    YZAlarm alarm;
    @Override
    public void initView() {


        // Boxes are only ever set to true here, so a cleared bit relies on the layout leaving that
        // box unchecked.
        if(daysOfWeek.isSet(0)){
            period_1.setChecked(true);
        }

        if(daysOfWeek.isSet(1)){
            period_2.setChecked(true);
        }

        if(daysOfWeek.isSet(2)){
            period_3.setChecked(true);
        }

        if(daysOfWeek.isSet(3)){
            period_4.setChecked(true);
        }

        if(daysOfWeek.isSet(4)){
            period_5.setChecked(true);
        }

        if(daysOfWeek.isSet(5)){
            period_6.setChecked(true);
        }

        if(daysOfWeek.isSet(6)){
            period_7.setChecked(true);
        }

        if(daysOfWeek.isSet(7)){
            period_once.setChecked(true);
        }

        // Listeners are attached after the initial state is loaded. If they were attached first,
        // loading a state with bit 0 and bit 7 both set would check period_1 and then period_once,
        // and the second call would uncheck period_1 before the user touched anything.
        period_1.setOnCheckedChangeListener(this);
        period_2.setOnCheckedChangeListener(this);
        period_3.setOnCheckedChangeListener(this);
        period_4.setOnCheckedChangeListener(this);
        period_5.setOnCheckedChangeListener(this);
        period_6.setOnCheckedChangeListener(this);
        period_7.setOnCheckedChangeListener(this);
        period_once.setOnCheckedChangeListener(this);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The 'data' int must be 35 or 36. Any other value, including the 0 that Bundle.getInt
        // returns for a missing key, leaves alarm and daysOfWeek null, and initView and onClick
        // depend on both.
        Bundle bundle = getArguments();
        switch (bundle.getInt("data")){
            // 35 edits the alarm from getOnAlarm and 36 the one from getOffAlarm; both build a
            // DaysOfWeek from that alarm's daysOfWeek.
            case 35:
                alarm = mActivity.getOnAlarm();
                daysOfWeek = new YZAlarm.DaysOfWeek(alarm.daysOfWeek);
                break;
            case 36:
                alarm = mActivity.getOffAlarm();
                daysOfWeek = new YZAlarm.DaysOfWeek(alarm.daysOfWeek);
                break;
        }
    }

    @Override
    public View setContentView(LayoutInflater inflater) {

        return inflater.inflate(R.layout.clock_frag_period, null);
    }

    @OnClick({R.id.no,R.id.ok})
    public void onClick(View v){
        switch (v.getId()){
            // No leaves before any set or setDaysOfWeek call, so box changes made on this screen
            // are not saved.
            case R.id.no:
                mActivity.back();
                break;
            case R.id.ok:
                // All eight bits are written, true or false, so the saved set matches the boxes
                // exactly. For example, with only period_1 and period_3 checked, indexes 0 and 2
                // become true, and 1 and 3 through 7 become false.
                if(period_once.isChecked()){
                    daysOfWeek.set(7,true);
                }else {
                    daysOfWeek.set(7,false);
                }

                if(period_1.isChecked()){
                    daysOfWeek.set(0,true);
                }else {
                    daysOfWeek.set(0,false);
                }

                if(period_2.isChecked()){
                    daysOfWeek.set(1,true);
                }else {
                    daysOfWeek.set(1,false);
                }

                if(period_3.isChecked()){
                    daysOfWeek.set(2,true);
                }else {
                    daysOfWeek.set(2,false);
                }

                if(period_4.isChecked()){
                    daysOfWeek.set(3,true);
                }else {
                    daysOfWeek.set(3,false);
                }

                if(period_5.isChecked()){
                    daysOfWeek.set(4,true);
                }else {
                    daysOfWeek.set(4,false);
                }

                if(period_6.isChecked()){
                    daysOfWeek.set(5,true);
                }else {
                    daysOfWeek.set(5,false);
                }

                if(period_7.isChecked()){
                    daysOfWeek.set(6,true);
                }else {
                    daysOfWeek.set(6,false);
                }

                // This is the only place the alarm is updated, with the encoded bits, before
                // returning.
                alarm.setDaysOfWeek(daysOfWeek.getCoded());
                mActivity.back();
                break;
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Keeps once and the day boxes mutually exclusive: checking once clears all seven days,
        // and checking any day clears once. Unchecking a box changes nothing else.
        switch (buttonView.getId()){
            case R.id.period_once:
                if(isChecked){
                    // Each setChecked(false) re-enters this method with isChecked false, which
                    // triggers no action, so the cascade stops after one level.
                    period_1.setChecked(false);
                    period_2.setChecked(false);
                    period_3.setChecked(false);
                    period_4.setChecked(false);
                    period_5.setChecked(false);
                    period_6.setChecked(false);
                    period_7.setChecked(false);
                }

                break;

            case R.id.period_1:
                if(isChecked){
                    // Unchecking period_once re-enters this method with isChecked false and does
                    // nothing further.
                    if(period_once.isChecked()){
                        period_once.setChecked(false);
                    }
                }

                break;

            case R.id.period_2:
                if(isChecked){
                    if(period_once.isChecked()){
                        period_once.setChecked(false);
                    }
                }

                break;

            case R.id.period_3:
                if(isChecked){
                    if(period_once.isChecked()){
                        period_once.setChecked(false);
                    }
                }

                break;

            case R.id.period_4:
                if(isChecked){
                    if(period_once.isChecked()){
                        period_once.setChecked(false);
                    }
                }

                break;

            case R.id.period_5:
                if(isChecked){
                    if(period_once.isChecked()){
                        period_once.setChecked(false);
                    }
                }

                break;

            case R.id.period_6:
                if(isChecked){
                    if(period_once.isChecked()){
                        period_once.setChecked(false);
                    }
                }

                break;

            case R.id.period_7:
                if(isChecked){
                    if(period_once.isChecked()){
                        period_once.setChecked(false);
                    }
                }

                break;


        }
    }
}
