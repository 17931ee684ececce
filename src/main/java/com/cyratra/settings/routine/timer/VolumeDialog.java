/*
 * Lets the user pick a volume for the alarm that AlarmHelper returns from getOnAlarm. show loads
 * that alarm's volume into the seek bar and the label, and dragging updates the label. A confirm
 * or next_bottom click writes the label's number back into the alarm before the dialog closes.
 */
package com.cyratra.settings.routine.timer;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.settings.routine.operation.AlarmHelper;
import com.cyratra.settings.routine.view.BaseDialog;

public class VolumeDialog extends BaseDialog implements SeekBar.OnSeekBarChangeListener {

    SeekBar timerVolume;
    TextView timerVolumeTxt;
    TextView next_bottom;
    YZAlarm yzAlarm;

    public VolumeDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.volume_timer_dialog_layout;
    }

    @Override
    protected void init() {
        setCanceledOnTouchOutside(false);
        timerVolume.setOnSeekBarChangeListener(this);
        next_bottom.setText(R.string.confirm);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label is the only copy of the chosen value, and volumeClick later parses it, so it
        // must stay a plain integer string.
        timerVolumeTxt.setText("" + progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void volumeClick(View view) {
        // Re-reads the on alarm, so the value goes to whichever alarm AlarmHelper holds at click
        // time.
        yzAlarm = AlarmHelper.getInstance().getOnAlarm();
        switch (view.getId()) {
            case R.id.confirm:
            case R.id.next_bottom:
                // Stores the label's number: a drag to 40 sets the text "40", and this line sets
                // the volume to 40. It then passes 3 to the bottom-button listener if one is set.
                yzAlarm.setVolume(Integer.parseInt(timerVolumeTxt.getText().toString()));
                if (null != onBottomButtonListener) {
                    onBottomButtonListener.onNext(3);
                }
                break;
        }
        // Runs for every bound id, so cancel and cancel_bottom only close the dialog and leave the
        // alarm unchanged.
        dismiss();
    }

    @Override
    public void show() {
        super.show(1000);
        yzAlarm = AlarmHelper.getInstance().getOnAlarm();
        Log.d("TAG", "show: volume = " + yzAlarm.volume);
        timerVolume.setProgress(yzAlarm.volume);
        timerVolume.setMax(100);
        timerVolumeTxt.setText(String.valueOf(yzAlarm.volume));
    }

}
