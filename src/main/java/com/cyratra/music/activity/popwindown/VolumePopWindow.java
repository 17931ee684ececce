/*
 * Shows a narrow vertical slider bound to the area-1 volume of the VolumeOperationImp singleton.
 * Dragging the bar writes each new level straight through and mirrors it in a text label. Each
 * show() re-reads the max and the current volume before anchoring the window beside the parent.
 */
package com.cyratra.music.activity.popwindown;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.view.VerticalSeekBar;
import com.cyratra.volume.VolumeOperationImp;

public class VolumePopWindow extends PopupWindow {
    private static final String TAG = "SourcePopWindow";

    private Context context;
    private VerticalSeekBar volumeSeekBar;
    private View parent,contentView;
    private VolumeOperationImp volumeOperationImp;
    private TextView volumeTv;

    public VolumePopWindow(Context context, View parent) {
        this.context = context;
        this.parent = parent;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.volume_pop_window, null);
        setContentView(contentView);
        setWidth(40);
        setHeight(220);
        setFocusable(true);
        setOutsideTouchable(true);

        volumeOperationImp = VolumeOperationImp.getInstance();

        volumeTv = (TextView) contentView.findViewById(R.id.curr_volume);
        volumeSeekBar = (VerticalSeekBar) contentView.findViewById(R.id.volume_sk);
        // Max is set here so the bar is usable before the first show; show() sets it again in case
        // the limit has changed.
        volumeSeekBar.setMax(volumeOperationImp.getArea1MaxVolume());
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                volumeTv.setText(progress + "");
                volumeOperationImp.setArea1Volume(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public void show(){
        if(!isShowing()) {
            if(!(volumeSeekBar == null || volumeTv == null)) {
                // Max is set before progress because SeekBar clamps progress to the current max;
                // if the limit grew since the last show, setting the progress first would cut it
                // down.
                volumeSeekBar.setMax(volumeOperationImp.getArea1MaxVolume());
                volumeSeekBar.setProgress(volumeOperationImp.getArea1Volume());
                volumeTv.setText(volumeOperationImp.getArea1Volume() + "");
                volumeSeekBar.update();
            }
            // Offsets are the parent's layout-params width + 25 and height + 20; for example, a
            // 60×60 anchor places the window 85 right and 80 down from the drop-down position.
            showAsDropDown(parent, parent.getLayoutParams().width + 25, this.parent.getLayoutParams().height + 20);
            volumeSeekBar.update();
        }
    }

    @Override
    public void dismiss(){
        if(isShowing()){
            super.dismiss();
        }
    }
}
