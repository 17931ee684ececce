/*
 * Edits the volume of the switch-on alarm from the host activity with a seek bar and a text label.
 * initView sets both from the alarm's volume and keeps the label in step with the bar while it
 * moves. The alarm changes only when ok is pressed; no leaves it as it was.
 */
package com.cyratra.settings.clock.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.music.bean.YZAlarm;

public class ClockVolumeFragment extends BaseFragment {
    @BindView(R.id.clock_volume_seekbar)
    SeekBar clock_volume_seekbar;

    @BindView(R.id.clock_volume)
    TextView tv_clock_volume;
    private YZAlarm alarm;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike ClockTimeFragment, no argument is read: this always edits the alarm from
        // getOnAlarm().
        alarm=mActivity.getOnAlarm();
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.clock_frag_volume, null);
    }

    @Override
    public void initView() {
        clock_volume_seekbar.setProgress(alarm.getVolume());
        tv_clock_volume.setText(alarm.getVolume()+"");
        clock_volume_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on every progress change after the listener is set, including drags, so the
                // label shows the bar's current value; the two empty callbacks only satisfy the
                // interface.
                tv_clock_volume.setText(progress+"");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @OnClick({R.id.ok, R.id.no})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                // The value goes to setVolume unchanged, within whatever range the layout gives
                // the bar.
                alarm.setVolume(clock_volume_seekbar.getProgress());
                mActivity.back();
                break;
            case R.id.no:
                mActivity.back();
                break;
        }
    }
}
