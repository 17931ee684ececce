/*
 * Shows a list of YZAlarm entries as rows with a time, repeat days and a source. Each row's view
 * type comes from getIsShutDown and picks between play labels and shutdown labels. The switch
 * flips the enabled flag and saves the alarm again through AlarmHelper. Taps pass a code (0 time,
 * 1 week, 2 music) to one of two listeners, and long presses open the shared DeleteDialog.
 * addData(List) must run before the RecyclerView asks for items, because getItemCount and binding
 * read alarms directly.
 */
package com.cyratra.settings.routine.timer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratra.alarm.YZAlarmManager;
import com.cyratra.music.R;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.util.UITools;
import com.cyratra.music.view.SwitchButton;
import com.cyratra.service.SystemServer;
import com.cyratra.settings.routine.operation.AlarmHelper;
import com.cyratra.settings.routine.view.DeleteDialog;
import com.cyratra.utils.TextViewUtils;

import java.util.List;

public class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.ALARM_VH> {

    /**
     * Backing list, kept by reference from addData(List); the single-alarm addData and the delete
     * confirmation change it in place.
     */
    private List<YZAlarm> alarms;

    private Context mCtx;
    private OnAlarmItemClickedListener onAlarmItemClickedListener;
    /**
     * Index of the row that opened the delete dialog; the confirm handler reads it when the button
     * is pressed, so the latest long press decides which alarm is removed.
     */
    private int currentPos;
    private AlarmHelper manager;
    /**
     * One dialog shared by every row; each long press installs a new click listener on it.
     */
    private DeleteDialog mDeleteDialog;
    /**
     * Gets time and week taps for shutdown alarms; onAlarmItemClickedListener gets those taps for
     * play alarms and all music taps.
     */
    private OnAlarmItemClickedListener offAlarmItemClickedListener;



    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder.
     */
    public static final int CLOCK_ON = 1;
    public static final int CLOCK_OFF = 2;

    public AlarmAdapter(Context ctx) {
        mCtx = ctx;
        mDeleteDialog = new DeleteDialog(ctx);
        manager = AlarmHelper.getInstance();
    }

    public void addData(List<YZAlarm> alarms) {
        this.alarms = alarms;
    }

    /**
     * Puts the alarm at index 0 so it shows first; the list must already have been supplied by
     * addData(List).
     */
    public void addData(YZAlarm alarm){
        alarms.add(0,alarm);
    }

    public void setOnAlarmItemClickedListener(OnAlarmItemClickedListener onAlarmItemClickedListener) {
        this.onAlarmItemClickedListener = onAlarmItemClickedListener;
    }

    public void setOffAlarmItemClickedListener(OnAlarmItemClickedListener offAlarmItemClickedListener) {
        this.offAlarmItemClickedListener = offAlarmItemClickedListener;
    }

    @Override
    public ALARM_VH onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_timer_mission, viewGroup, false);
        ALARM_VH viewHolder = new ALARM_VH(view);
        // Labels are set once per holder by view type; RecyclerView reuses a holder only for the
        // same type, so a shutdown row never shows play labels.
        if (type == CLOCK_ON) {
            viewHolder.timeTxt.setText(R.string.timer_play_time);
            viewHolder.weekTxt.setText(R.string.timer_play_week);
            viewHolder.musicTxt.setVisibility(View.VISIBLE);
            viewHolder.musicValue.setVisibility(View.VISIBLE);
        } else if (type == CLOCK_OFF) {
            viewHolder.timeTxt.setText(R.string.timer_shutdown_time);
            viewHolder.weekTxt.setText(R.string.timer_shutdown_week);
            viewHolder.musicTxt.setVisibility(View.GONE);
            viewHolder.musicValue.setVisibility(View.GONE);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ALARM_VH viewHolder, final int position) {

        // Looks the alarm up by the holder's layout position, not the position argument.
        YZAlarm yzAlarm = alarms.get(viewHolder.getLayoutPosition());

        //绑定开关
        viewHolder.onOff.setState(yzAlarm.getEnabled());
        //开关监听
        viewHolder.onOff.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOn(View v) {
                yzAlarm.setEnabled(true);


                // The same save call with false runs for both switch directions; only the enabled
                // flag differs.
                manager.addAlarm(yzAlarm, false);
            }

            @Override
            public void toggleToOff(View v) {
                yzAlarm.setEnabled(false);
                manager.addAlarm(yzAlarm, false);
                // Turning off also cancels the power-on scheduled at this alarm's time.
                SystemServer.getInstance().cancelPowerOn(yzAlarm.getTime());
            }
        });
        //设置时间
        viewHolder.timeValue.setText(TextViewUtils.getSpannableString(String.format("%02d:%02d", (yzAlarm.getHour()), yzAlarm.getMinute())));
        // Tapping the time sends code 0 to the shutdown or play listener, chosen by getIsShutDown.
        viewHolder.timeGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yzAlarm.getIsShutDown()) {
                    offAlarmItemClickedListener.onAlarmItemClicked(0, yzAlarm);
                } else {
                    onAlarmItemClickedListener.onAlarmItemClicked(0, yzAlarm);
                }
            }
        });
        viewHolder.timeGroup.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long press on the time, music or week group all open the same delete
                // confirmation for this bound position.
                delete(position);
                return true;
            }
        });
        //设置音源
        setMusic(yzAlarm, viewHolder.musicValue);
        viewHolder.musicGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Music taps always go to the play listener with code 2, whatever the alarm type.
                onAlarmItemClickedListener.onAlarmItemClicked(2, yzAlarm);
            }
        });
        viewHolder.musicGroup.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                delete(position);
                return true;
            }
        });
        //设置重复
        setWeek(yzAlarm, viewHolder);
        viewHolder.weekGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yzAlarm.getIsShutDown()) {
                    offAlarmItemClickedListener.onAlarmItemClicked(1, yzAlarm);
                } else {
                    onAlarmItemClickedListener.onAlarmItemClicked(1, yzAlarm);

                }
            }
        });
        viewHolder.weekGroup.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                delete(position);
                return true;
            }
        });
    }

    /**
     * Remembers the row, points the dialog's buttons at cancel or confirm handling, then shows it.
     */
    private void delete(int pos) {
        currentPos = pos;
        // BaseDialog attaches this listener to its buttons only in onCreate, on the first show.
        // The lambda reads currentPos and alarms from fields instead of capturing pos, so the
        // first listener installed still acts on the most recently long-pressed row.
        mDeleteDialog.setOnClickListener(dv -> {
            switch (dv.getId()) {
                case R.id.cancel:
                    mDeleteDialog.dismiss();
                    break;
                case R.id.confirm:
                    // Deletes from storage first, then removes the same index from the list.
                    YZAlarmManager.getInstance(mCtx).deleteAlarm(alarms.get(currentPos));
                    alarms.remove(currentPos);
                    mDeleteDialog.dismiss();
                    break;

                default:
                    break;
            }
        });
        mDeleteDialog.show();
    }

    /**
     * Maps the audio source code to display text: 0, 1, 11 and 15 show the alarm name, 3, 5 and 7
     * show fixed strings, and any other code shows the no-source string. A null name leaves the
     * text from the holder's previous binding.
     */
    private void setMusic(YZAlarm mData, TextView musicValue) {
        int audiosrc = mData.getAudiosrc();
        switch (audiosrc) {
            case 0:
            case 1:
                String name = mData.getName();
                if (name != null) {
                    musicValue.setText(TextViewUtils.getSpannableString(name));
                }
                break;
            case 3:
                musicValue.setText(TextViewUtils.getSpannableString(mCtx.getResources().getString(R.string.aux)));
                break;
            case 5:
                musicValue.setText(TextViewUtils.getSpannableString(mCtx.getResources().getString(R.string.bt)));
                break;
            case 11:
                name = mData.getName();
                if (name != null) {
                    musicValue.setText(TextViewUtils.getSpannableString(name));
                }
                break;
            case 15:
                name = mData.getName();
                if (name != null) {
                    musicValue.setText(TextViewUtils.getSpannableString(name));
                }
                break;
            case 7:
                musicValue.setText(TextViewUtils.getSpannableString(mCtx.getResources().getString(R.string.xmly)));
                break;
            default:
                musicValue.setText(TextViewUtils.getSpannableString(mCtx.getResources().getString(R.string.no_source)));
                break;
        }
    }


    /**
     * Builds the week_name prefix and appends each set day (bit 0 Monday through bit 6 Sunday),
     * each followed by a comma. For example, bits 0 and 4 give prefix + Monday + "," + Friday +
     * ",". Bit 7 replaces the whole text with the once string.
     */
    private void setWeek(YZAlarm yzAlarm, ALARM_VH time_vh) {
        StringBuffer period = new StringBuffer(UITools.getStr(R.string.week_name));
        int dayOfWeek = yzAlarm.getDaysOfWeek();

        YZAlarm.DaysOfWeek test = new YZAlarm.DaysOfWeek(dayOfWeek);
        if (test.isSet(0)) {
            period.append(UITools.getStr(R.string.monday));
            period.append(",");
        }
        if (test.isSet(1)) {
            period.append(UITools.getStr(R.string.tuesday));
            period.append(",");
        }
        if (test.isSet(2)) {
            period.append(UITools.getStr(R.string.wednesday));
            period.append(",");
        }
        if (test.isSet(3)) {
            period.append(UITools.getStr(R.string.thursday));
            period.append(",");
        }
        if (test.isSet(4)) {
            period.append(UITools.getStr(R.string.friday));
            period.append(",");
        }
        if (test.isSet(5)) {
            period.append(UITools.getStr(R.string.saturday));
            period.append(",");
        }
        if (test.isSet(6)) {
            period.append(UITools.getStr(R.string.sunday));
            period.append(",");
        }
        time_vh.weekValue.setText(TextViewUtils.getSpannableString(period.toString()));
        if (test.isSet(7)) {
            time_vh.weekValue.setText(TextViewUtils.getSpannableString((mCtx.getResources().getString(R.string.clock_once))));
        }
    }

    @Override
    public int getItemCount() {
        // Needs alarms set; with no list supplied this call throws.
        return alarms.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Shutdown alarms get CLOCK_OFF, everything else CLOCK_ON.
        if (alarms.get(position).getIsShutDown()) {
            return CLOCK_OFF;
        }
        return CLOCK_ON;
    }

    /**
     * Drops the context; onCreateViewHolder, setMusic and setWeek use mCtx, so call this only when
     * the adapter will create or bind no more rows.
     */
    public void removeContent(){
        mCtx = null;

    }

    /**
     * Holds the row views, looked up once per inflated item_timer_mission layout.
     */
    public class ALARM_VH extends RecyclerView.ViewHolder {

        private TextView timeTxt;
        private TextView weekTxt;
        private TextView timeValue;
        private SwitchButton onOff;
        private TextView weekValue;
        private TextView musicTxt;
        private TextView musicValue;
        private LinearLayout timeGroup, weekGroup, musicGroup;

        public ALARM_VH(View v) {
            super(v);
            timeTxt = v.findViewById(R.id.time_txt);
            weekTxt = v.findViewById(R.id.week_txt);
            timeValue = v.findViewById(R.id.time_value);
            onOff = v.findViewById(R.id.on_off);
            weekValue = v.findViewById(R.id.week_value);
            musicTxt = v.findViewById(R.id.music_txt);
            musicValue = v.findViewById(R.id.music_value);
            timeGroup = v.findViewById(R.id.time_value_group);
            weekGroup = v.findViewById(R.id.week_group);
            musicGroup = v.findViewById(R.id.music_group);
        }
    }

    /**
     * 闹钟修改事件监听
     */
    public interface OnAlarmItemClickedListener {
        /**
         * type is the tapped field: 0 time, 1 week, 2 music, the same values as BaseDialog's TIME,
         * WEEK and MUSIC.
         */
        void onAlarmItemClicked(int type, YZAlarm data);
    }
}
