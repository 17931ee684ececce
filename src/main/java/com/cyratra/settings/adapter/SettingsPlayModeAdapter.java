/*
 * Shows the play-mode names and highlights the currently selected one. It implements
 * SettingsPlayModeCallback: when onPlayModeChanged receives a new position, the adapter stores it
 * and rebinds every row. The constructor takes the initial selected index, and the row count is
 * the length of the mode array.
 */
package com.cyratra.settings.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.RecyclerViewBaseAdapter;
import com.cyratra.settings.Interface.SettingsPlayModeCallback;

public class SettingsPlayModeAdapter extends RecyclerViewBaseAdapter implements SettingsPlayModeCallback {

    private Context mContext;
    private String[] modeArray;
    /**
     * Index of the highlighted mode. -1 matches no row, so nothing is highlighted.
     */
    private int changePosition = -1;

    public SettingsPlayModeAdapter(Context mContext,String[] modeArray,int changeMode){
        super();
        this.mContext = mContext;
        this.modeArray = modeArray;
        changePosition = changeMode;
        setItemCount(modeArray.length);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext , R.layout.settings_play_mode_item,null);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder{

        private TextView tv_mode_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_mode_name = (TextView)itemView.findViewById(R.id.tv_mode_name);
        }

        /**
         * Both branches set the background and the text color because holders are reused. Setting
         * only the highlight would leave a stale highlight on rows that later show another mode.
         */
        @Override
        public void setDate(int position) {
            super.setDate(position);
            if (position == changePosition){
                tv_mode_name.setBackgroundResource(R.mipmap.music_player_bg);
                tv_mode_name.setTextColor(mContext.getResources().getColor(R.color.settings_text_click_color));
            }else {
                tv_mode_name.setBackgroundResource(R.mipmap.music_list_item_bg_default);
                tv_mode_name.setTextColor(mContext.getResources().getColor(R.color.white));
            }
            tv_mode_name.setText(modeArray[position]);
        }
    }

    /**
     * Stores the new selection and calls notifyDataSetChanged, so the old row loses its highlight
     * and the new row gains it in the same pass.
     */
    @Override
    public void onPlayModeChanged(int position) {
        changePosition = position;
        notifyDataSetChanged();
    }
}
