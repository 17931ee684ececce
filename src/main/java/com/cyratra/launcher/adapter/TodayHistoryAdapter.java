/*
 * Lists the entries of a TodayHistoryAll result, one row per entry, each showing that entry's date
 * and title. A tap reports the row position and its ResultDTO to the TodayHistoryClickListener.
 * Data arrives only through setTodayHistoryAll, which replaces the whole set and refreshes the
 * list. Until then the field is null and getItemCount returns zero, so no row is bound.
 */
package com.cyratra.launcher.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.launcher.apputils.bean.TodayHistoryAll;
import com.cyratra.music.R;

public class TodayHistoryAdapter extends  RecyclerView.Adapter<TodayHistoryAdapter.MyViewHolder> {

    private Context mContext;
    private TodayHistoryAll todayHistoryAll;

    private TodayHistoryClickListener listener;

    public interface TodayHistoryClickListener {
        void onTodayHistoryClickListener(int position, TodayHistoryAll.ResultDTO resultDTO);
    }

    public TodayHistoryAdapter(Context mContext, TodayHistoryClickListener listener) {
        this.mContext = mContext;
        this.todayHistoryAll = todayHistoryAll;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TodayHistoryAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).
                inflate(R.layout.today_history_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TodayHistoryAdapter.MyViewHolder myViewHolder, int position) {
        // Joins date and title with a dash run and a line break; for example, date "A" and title
        // "B" give "A———\nB".
        String showText = todayHistoryAll.getResult().get(position).getDate() + "———\n" +
                todayHistoryAll.getResult().get(position).getTitle();
        myViewHolder.title.setText(showText);

        // The lambda keeps the position from bind time and fetches the entry from the current data
        // only when the row is clicked.
        myViewHolder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // A null listener just ignores taps.
                listener.onTodayHistoryClickListener(position, todayHistoryAll.getResult().get(position));
            }
        });
    }

    public void setTodayHistoryAll(TodayHistoryAll todayHistoryAll) {
        this.todayHistoryAll = todayHistoryAll;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Covers both a missing result object and a missing result list, giving zero rows.
        if (todayHistoryAll == null || todayHistoryAll.getResult() == null) {
            return 0;
        }
        return todayHistoryAll.getResult().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView title;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.today_history_title);
        }
    }
}
