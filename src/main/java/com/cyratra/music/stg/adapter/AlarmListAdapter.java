/*
 * Binds a list of HuatengAlarm entries into rows that show a numbered alarm name, an H:MM time and
 * the music name. Each row's delete icon forwards its alarm to an optional OnDeleteAlarmCallback.
 * The list is kept by reference, so the caller removes items and notifies the adapter itself.
 */
package com.cyratra.music.stg.adapter;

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

    private List<HuatengAlarm> alarmList = null;
    private LayoutInflater inflater = null;
    private OnDeleteAlarmCallback alarmCallback = null;

    public AlarmListAdapter(List<HuatengAlarm> alarmList){
        this.alarmList = alarmList;
    }

    /**
     * Implemented by the owner to delete the alarm; the adapter never removes the item from its
     * list.
     */
    public interface OnDeleteAlarmCallback {
        void onDeleteAlarm(HuatengAlarm alarm);
    }

    public void setOnDeleteAlarmCallback(OnDeleteAlarmCallback alarmCallback) {
        this.alarmCallback = alarmCallback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.huateng_alarm_item, viewGroup, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final HuatengAlarm alarm = alarmList.get(i);
        // A null entry skips the text update, so a recycled row keeps its old text; the delete
        // listener is still set and passes null.
        if (alarm != null) {
            // Numbering is one-based: position 0 shows as "1.".
            String index = String.valueOf(i + 1);
            String alarmName = alarm.getAlarmName();
            String musicName = alarm.getName();
            String hour = String.valueOf(alarm.getHour());
            String minute = String.valueOf(alarm.getMinute());
            // Only the minute is zero-padded, so hour 7 and minute 5 give "7:05", while hour 14
            // and minute 30 give "14:30".
            if (minute.length() == 1) {
                minute = "0" + minute;
            }
            String time = hour + ":" + minute;
            viewHolder.tv_music_name.setText(musicName);
            viewHolder.tv_alarm_time.setText(time);
            viewHolder.tv_alarm_name.setText(index + "." + alarmName);
        }

        // Replaced on every bind; it captures the alarm object rather than its position, so the
        // callback gets the item that was bound.
        viewHolder.btnDelete.setOnClickListener((View v) -> {
            if (alarmCallback != null)
                alarmCallback.onDeleteAlarm(alarm);

        });
    }

    @Override
    public int getItemCount() {
        return alarmList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_alarm_name;
        private TextView tv_alarm_time;
        private TextView tv_music_name;
        private ImageView btnDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_alarm_name = itemView.findViewById(R.id.tv_alarm_name);
            tv_music_name = itemView.findViewById(R.id.tv_music_name);
            tv_alarm_time = itemView.findViewById(R.id.tv_alarm_time);
            btnDelete = itemView.findViewById(R.id.btn_delete);
        }
    }
}
