/*
 * Binds one YZAlarm into a clock list row for an RVBaseCell-based RecyclerView adapter. The row
 * shows on/off text, the audio source name, the time as HH:MM and the repeat days, and it includes
 * a switch. Toggling the switch changes the alarm's enabled flag and passes the same alarm object
 * to YZAlarmManager.addAlarm in both directions.
 */
package com.cyratra.music.ui.settings.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratra.lib.rvadapterlib.base.RVBaseCell;
import com.cyratra.lib.rvadapterlib.base.RVBaseViewHolder;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.module.alarm.YZAlarmManager;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.util.UITools;
import com.cyratra.music.view.SwitchButton;

public class ClockCell extends RVBaseCell<YZAlarm> {
    /**
     * Returned by getItemType so the adapter can tell this cell's view type apart from other
     * cells.
     */
    public static final int TYPE = 1;

    public ClockCell(YZAlarm o) {
        super(o);

    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.clock_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        LogUtil.logd(this, "clock222", "alarm id=" + mData.getId() + "  alarm state=" + mData.getEnabled());
        // A shut-down alarm hides the third line, so the source name is neither set nor shown.
        if (mData.getIsShutDown()) {
            holder.getTextView(R.id.on_off).setText(R.string.clock_title_off);
            holder.getView(R.id.three_line).setVisibility(View.GONE);

        } else {
            holder.getTextView(R.id.on_off).setText(R.string.clock_title_on);
            holder.getView(R.id.three_line).setVisibility(View.VISIBLE);
            // Audio source code of the alarm
            switch (mData.getAudiosrc()) {
                case 15:
                    holder.getTextView(R.id.music_name).setText(R.string.cloud_music);
                    break;
                case 5:
                    holder.getTextView(R.id.music_name).setText(R.string.bt);
                    break;
                case 0:
                case 1:
                    String name = mData.getName();
                    // With a null name the TextView is cleared.
                    if (name != null) {
                        holder.getTextView(R.id.music_name).setText(name);
                    } else {
                        holder.getTextView(R.id.music_name).setText("");
                    }
                    break;
                case 3:
                    holder.getTextView(R.id.music_name).setText(R.string.aux);
                    break;
                case 7:
                    holder.getTextView(R.id.music_name).setText(R.string.ximalaya_name2);
                    break;
                default:
                    holder.getTextView(R.id.music_name).setText(R.string.no_source);
                    break;
            }
        }
        // Zero-padded 24-field format: hour 7 and minute 5 give "07:05".
        String time = String.format("%02d:%02d", mData.getHour(), mData.getMinute());
        holder.getTextView(R.id.time).setText(time);
        // The label starts with the week_name prefix, then adds each set day with a trailing
        // space; bits 0 and 4 give prefix + Monday + " " + Friday + " ".
        StringBuffer sb = new StringBuffer(UITools.getStr(R.string.week_name));
        int daysOfWeek = mData.getDaysOfWeek();
        YZAlarm.DaysOfWeek d = new YZAlarm.DaysOfWeek(daysOfWeek);
        if (d.isSet(0)) {
            sb.append(UITools.getStr(R.string.monday));
            sb.append(" ");
        }
        if (d.isSet(1)) {
            sb.append(UITools.getStr(R.string.tuesday));
            sb.append(" ");
        }
        if (d.isSet(2)) {
            sb.append(UITools.getStr(R.string.wednesday));
            sb.append(" ");
        }
        if (d.isSet(3)) {
            sb.append(UITools.getStr(R.string.thursday));
            sb.append(" ");
        }
        if (d.isSet(4)) {
            sb.append(UITools.getStr(R.string.friday));
            sb.append(" ");
        }
        if (d.isSet(5)) {
            sb.append(UITools.getStr(R.string.saturday));
            sb.append(" ");
        }
        if (d.isSet(6)) {
            sb.append(UITools.getStr(R.string.sunday));
            sb.append(" ");
        }
        holder.getTextView(R.id.period).setText(sb.toString());
        // Bit 7 overrides the day list, replacing the text just set with the one-time label.
        if (d.isSet(7)) {
            holder.getTextView(R.id.period).setText(R.string.clock_once);
        }
        SwitchButton switchButton = (SwitchButton) holder.getView(R.id.alarm_switcher);
        // The saved state is set before the listener is attached, which happens on every bind.
        switchButton.setState(mData.getEnabled());

        switchButton.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOn() {
                // The cell's own mData is changed in place before it is handed to the manager, so
                // the adapter's data reflects the switch.
                mData.setEnabled(true);
                YZAlarmManager.getInstance(MusicApplication.getInstance()).addAlarm(mData);
            }

            @Override
            public void toggleToOff() {
                mData.setEnabled(false);
                YZAlarmManager.getInstance(MusicApplication.getInstance()).addAlarm(mData);
            }
        });

    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}
