/*
 * Pops up a small bass and treble control beside a parent view and drives PT2314Option from two
 * seek bars ranging 0 to 15. When shown, it posts a delayed message that reads the active area's
 * current levels back into the bars. User drags then write the new level to area 1, area 2 or
 * both, depending on AreaManager's control mode. Every change also updates a number label and
 * shifts it with left padding so it follows the bar's thumb.
 */
package com.cyratra.launcher.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.utils.Pt2314OptionType;
import com.cyratra.music.utils.PT2314Option;

public class EffectControlWindow extends PopupWindow implements SeekBar.OnSeekBarChangeListener{

    private SeekBar trebleProgress;
    private SeekBar bassProgress;

    private TextView showCurrTreble;
    private TextView showCurrBass;

    /**
     * Pixel size applied in the constructor, because the layout is inflated without a root and its
     * own layout params are dropped.
     */
    private static final int width = 489;
    private static final int height = 180;

    private AreaManager areaManager;
    private PT2314Option pt2314Option;

    private View contentView;
    private Context context;

    private View parent;

    public EffectControlWindow(Context mContext,View parent) {
        this.context = mContext;
        this.parent = parent;

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentView = inflater.inflate(R.layout.sound_effect_control_layout, null);

        this.setContentView(contentView);
        this.setWidth(width);
        this.setHeight(height);

        // The popup takes input focus and closes when the user touches outside it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        initView(contentView);

        pt2314Option = PT2314Option.getInstance();
        areaManager = AreaManager.getInstance();
    }

    private void initView(View view) {
        showCurrBass = view.findViewById(R.id.curr_bass_volume);
        showCurrTreble = view.findViewById(R.id.curr_treble_volume);
        trebleProgress = view.findViewById(R.id.treble_seekbar);
        bassProgress = view.findViewById(R.id.bass_seekbar);
        trebleProgress.setOnSeekBarChangeListener(this);
        // Both bars are limited to 0–15, the range that is written to PT2314Option and used for
        // label placement.
        trebleProgress.setMax(15);
        bassProgress.setOnSeekBarChangeListener(this);
        bassProgress.setMax(15);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();

        switch (id) {

            case R.id.bass_seekbar:
                setShowCurrBassLocation(progress);
                // Only user drags are written to the chip, so the handler's programmatic
                // setProgress calls (fromUser false) never write the read values back.
                if (fromUser) {

                    // Area 2 mode writes only area 2, synchronous mode writes area 2 and then area
                    // 1, and any other mode writes area 1.
                    if (areaManager.isArea2Control()) {
                        pt2314Option.setBass(Pt2314OptionType.OPERATION_CHANNEL_AREA_2, progress);
                    } else if (areaManager.isSynControl()) {
                        pt2314Option.setBass(Pt2314OptionType.OPERATION_CHANNEL_AREA_2, progress);
                        pt2314Option.setBass(Pt2314OptionType.OPERATION_CHANNEL_AREA_1, progress);
                    } else {
                        pt2314Option.setBass(Pt2314OptionType.OPERATION_CHANNEL_AREA_1, progress);
                    }

                }
                break;

            case R.id.treble_seekbar:
                setShowCurrTrebleLocation(progress);
                if (fromUser) {
                    if (areaManager.isArea2Control()) {
                        pt2314Option.setTreble(Pt2314OptionType.OPERATION_CHANNEL_AREA_2, progress);
                    } else if (areaManager.isSynControl()) {
                        pt2314Option.setTreble(Pt2314OptionType.OPERATION_CHANNEL_AREA_2, progress);
                        pt2314Option.setTreble(Pt2314OptionType.OPERATION_CHANNEL_AREA_1, progress);
                    } else {
                        pt2314Option.setTreble(Pt2314OptionType.OPERATION_CHANNEL_AREA_1, progress);
                    }
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    private static final int UPDATE_CURR_EFFECT_LOCAL = 1;

    /**
     * The handler is bound to the looper of the constructing thread, which must be the UI thread
     * because it updates views.
     */
    private Handler handler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                case UPDATE_CURR_EFFECT_LOCAL:
                    int treble;
                    int bass;
                    // In synchronous mode the readback shows area 1's values.
                    if(areaManager.isArea2Control()){
                        treble = pt2314Option.getArea2Treble();
                        bass = pt2314Option.getArea2Bass();
                    }else{
                        treble = pt2314Option.getArea1Treble();
                        bass = pt2314Option.getArea1Bass();
                    }
                    setShowCurrTrebleLocation(treble);
                    setShowCurrBassLocation(bass);
                    // The labels are placed explicitly above, because setProgress fires
                    // onProgressChanged only when the value actually changes.
                    trebleProgress.setProgress(treble);
                    bassProgress.setProgress(bass);
                    break;
            }
        }
    };

    public void show(){
        // This check stops a second show call from re-anchoring the popup and queuing another
        // readback.
        if(!this.isShowing()) {
            this.showAsDropDown(parent, (int) (parent.getX() - 244), -30);
            // The readback runs 500 ms after showing, which gives the bars time to be laid out,
            // since getWidth returns 0 before layout.
            handler.sendEmptyMessageDelayed(UPDATE_CURR_EFFECT_LOCAL, 500);
        }
    }

    @Override
    public void dismiss() {
        if (this.isShowing()) {
            super.dismiss();
        }
    }

    /**
     * Left padding places the label over the thumb: progress * width / max, plus the bar's x plus
     * 15, minus 2 px per step above 3, and minus 5 more from 10 up. Example with width 300, max 15
     * and bar x 0: progress 12 gives 240 + 15 - 18 - 5 = 232; progress 5 gives 100 + 15 - 4 = 111.
     */
    private void setShowCurrTrebleLocation(int progress){
        showCurrTreble.setText(progress+"");
        int seekBarWidth = trebleProgress.getWidth();
        int seekBarMaxValue = trebleProgress.getMax();
        int seekBarX = (int) trebleProgress.getX() + 15;
        //高音
        Log.d("TAG", "setShowCurrTrebleLocation: " + "seekBarWidth = " + seekBarWidth + "   seekBarMaxValue = " + seekBarMaxValue + "  seekBarX = " + seekBarX);
        if (progress >= 10) {
            showCurrTreble.setPadding(progress * seekBarWidth / seekBarMaxValue + seekBarX - (progress - 3) * 2 - 5, 0, 0, 0);
        }else {
            showCurrTreble.setPadding(progress * seekBarWidth / seekBarMaxValue + seekBarX - (progress - 3) * 2, 0, 0, 0);
        }
    }

    /**
     * This uses the same placement as treble, but against the bass bar. With width 0 before
     * layout, progress 0 and bar x 0, the padding is 15 + 6 = 21.
     */
    private void setShowCurrBassLocation(int progress){
        showCurrBass.setText(progress+"");
        int seekBarWidth = bassProgress.getWidth();
        int seekBarMaxValue = bassProgress.getMax();
        int seekBarX = (int) bassProgress.getX() + 15;
        //低音
        Log.d("TAG", "setShowCurrBassLocation: " + "seekBarWidth = " + seekBarWidth + "   seekBarMaxValue = " + seekBarMaxValue + "  seekBarX = " + seekBarX);
        if (progress >= 10) {
            showCurrBass.setPadding(progress * seekBarWidth / seekBarMaxValue + seekBarX - (progress - 3) * 2 - 5, 0, 0, 0);
        }else {
            showCurrBass.setPadding(progress * seekBarWidth / seekBarMaxValue + seekBarX - (progress - 3) * 2, 0, 0, 0);
        }
    }
}
