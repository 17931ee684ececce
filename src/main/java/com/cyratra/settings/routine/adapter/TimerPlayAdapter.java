/*
 * Lists the entries of the timer_play string array as one-text rows, reusing
 * PowerAutoPlayAdapter's row holder and layout. It reports the clicked entry's text and position
 * to a single optional listener.
 */
package com.cyratra.settings.routine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratra.music.R;

public class TimerPlayAdapter extends RecyclerView.Adapter<PowerAutoPlayAdapter.PowerAutoPlayVH> {
    public static final int TIME = 0;
    public static final int WEEK = 1;
    public static final int MUSIC = 2;
    public static final int VOLUME =3;
    public static final int AREA=4;
    private OnItemClickListener listener;
    private String[] timerArrays;
    private Context ctx;


    public TimerPlayAdapter(Context ctx) {
        this.ctx = ctx;
        // The array is read only once, here, so the row count and the row text are fixed for the
        // adapter's life.
        timerArrays=ctx.getResources().getStringArray(R.array.timer_play);
    }


    @Override
    public PowerAutoPlayAdapter.PowerAutoPlayVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.one_textview_layout, viewGroup, false);
        return new PowerAutoPlayAdapter.PowerAutoPlayVH(view);

    }

    @Override
    public void onBindViewHolder(PowerAutoPlayAdapter.PowerAutoPlayVH powerAutoPlayVH,  final int pos) {

        powerAutoPlayVH.mItem.setText(timerArrays[pos]);
        // pos is the bind-time position captured by the lambda; when no listener is set, clicks
        // are ignored.
        powerAutoPlayVH.itemView. setOnClickListener((v)->{
            if (listener!=null)
                listener.onItemClicked(timerArrays[pos],pos);

        });

    }

    @Override
    public int getItemCount() {
        return timerArrays.length;
    }

    /**
     * Replaces any earlier listener, and passing null turns click reporting off.
     */
    public void setListener(OnItemClickListener listener){
        this.listener=listener;
    }

    public interface OnItemClickListener{
        void onItemClicked(String clickName, int pos);
    }
}
