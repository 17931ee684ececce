/*
 * Shows a numbered list of HuatengAlarm entries, one huateng_alarm_item row per alarm with its
 * name, music name and time. The caller supplies the list and an optional delete callback.
 * onBindViewHolder formats each row and wires the row's delete icon to hand the bound alarm to
 * that callback. The adapter never removes entries itself, so the callback's owner must update the
 * list and notify the adapter.
 */
package com.cyratra.music.huateng.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.huateng.bean.HuatengAlarm;

import java.util.List;

public class AlarmListAdapter extends RecyclerView.Adapter<AlarmListAdapter.ViewHolder> {
    /**
     * Stored by reference from the constructor and read live by getItemCount and onBindViewHolder,
     * so the owner's changes show only after a RecyclerView notify call.
     */
    private List<HuatengAlarm> alarmList;
    private OnDeleteAlarmCallback alarmCallback;
    private LayoutInflater inflater;

    public interface OnDeleteAlarmCallback {
        void onDeleteAlarm(HuatengAlarm huatengAlarm);
    }

    public AlarmListAdapter(List<HuatengAlarm> list) {
        this.alarmList = list;
    }

    public void setOnDeleteAlarmCallback(OnDeleteAlarmCallback onDeleteAlarmCallback) {
        this.alarmCallback = onDeleteAlarmCallback;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        this.inflater = LayoutInflater.from(viewGroup.getContext());
        return new ViewHolder(this.inflater.inflate(R.layout.huateng_alarm_item, viewGroup, false));
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        final HuatengAlarm item = this.alarmList.get(i);
        if (item != null) {
            // Row labels are one-based, so position 0 is shown as "1." before the alarm name.
            String index = String.valueOf(i + 1);
            String alarmName = item.getAlarmName();
            String name = item.getName();
            String hour = String.valueOf(item.getHour());
            String minute = String.valueOf(item.getMinute());
            // Only the minute is zero-padded: hour 8 and minute 7 give "8:07", and hour 14 and
            // minute 30 give "14:30".
            if (minute.length() == 1) {
                minute = "0" + minute;
            }
            String time = hour + ":" + minute;
            viewHolder.tv_music_name.setText(name);
            viewHolder.tv_alarm_time.setText(time);
            viewHolder.tv_alarm_name.setText(index + "." + alarmName);
        }
        // The listener is set even when the entry is null; the texts then keep whatever the
        // recycled holder last showed, and a delete tap passes null to the callback.
        viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Delete taps are ignored until setOnDeleteAlarmCallback has been called.
                if (AlarmListAdapter.this.alarmCallback != null) {
                    AlarmListAdapter.this.alarmCallback.onDeleteAlarm(item);
                }
            }
        });
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.alarmList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView btnDelete;
        private TextView tv_alarm_name;
        private TextView tv_alarm_time;
        private TextView tv_music_name;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.tv_alarm_name = (TextView) view.findViewById(R.id.tv_alarm_name);
            this.tv_music_name = (TextView) view.findViewById(R.id.tv_music_name);
            this.tv_alarm_time = (TextView) view.findViewById(R.id.tv_alarm_time);
            this.btnDelete = (ImageView) view.findViewById(R.id.btn_delete);
        }
    }

}
