package com.cyratra.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;

import java.util.ArrayList;

/**
 * 播放历史弹窗（PopupWindowList）的列表：每行歌名、歌手和删除按钮；点击行和删除按钮交给调用者。
 */
public class playerHistoryAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<Music> mList;
    private MusicOption musicOption;
    private OnItemDeleteListener mDeleteListener;
    private onItemListener mItemListener;

    public interface OnItemDeleteListener {
        void OnItemDelete(View view, int position);
    }

    public interface onItemListener {
        void onItemClicks(View view, int position);
    }

    public playerHistoryAdapter(Context context, ArrayList<Music> list, MusicOption musicOption) {
        this.mContext = context;
        this.mList = list;
        this.musicOption = musicOption;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.mDeleteListener = listener;
    }

    public void setOnItemLisener(onItemListener listener) {
        this.mItemListener = listener;
    }

    public void setDate(ArrayList<Music> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.player_history_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.history_music_name);
        TextView singer = (TextView) convertView.findViewById(R.id.history_music_singer);
        ImageButton delete = (ImageButton) convertView.findViewById(R.id.history_music_delete);
        Music music = mList.get(position);
        name.setText(music.getMusic_name());
        singer.setText(music.getArtist());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemListener != null) {
                    mItemListener.onItemClicks(v, position);
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteListener != null) {
                    mDeleteListener.OnItemDelete(v, position);
                }
            }
        });
        return convertView;
    }
}
