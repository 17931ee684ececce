/*
 * Shows a fixed array of room names, one per row. The count is the array length taken in the
 * constructor, so the array must be non-null and is never replaced.
 */
package com.cyratra.settings.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.RecyclerViewBaseAdapter;

public class SettingsRoomNameAdapter extends RecyclerViewBaseAdapter{

    private Context mContext;
    private String[] mRoomNameArray;

    public SettingsRoomNameAdapter(Context mContext , String[] RoomName){
        this.mContext = mContext;
        mRoomNameArray = RoomName;
        setItemCount(mRoomNameArray.length);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext,R.layout.room_name_item,null);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder{

        private TextView tv_Room_Name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_Room_Name = (TextView)itemView.findViewById(R.id.tv_room_name);
        }

        /**
         * Each row's text is the array element at its position.
         */
        @Override
        public void setDate(int position) {
            super.setDate(position);
            tv_Room_Name.setText(mRoomNameArray[position]);
        }
    }
}
