/*
 * Shows music category entries, pairing each label from the given array with the icon at the same
 * index in itenico. There is no setter, so the data is fixed at construction.
 */
package com.cyratra.music.cloudmusic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;

public class TypeMusicMenuAdapter extends RecyclerViewBaseAdapter {
    private Context mContext;
    private String[] arrayItem;
    /**
     * Holds six icons, so the label array may have at most six entries; a seventh row would throw
     * ArrayIndexOutOfBoundsException in setDate.
     */
    private int[] itenico = new int[]{
            R.mipmap.emotion, R.mipmap.style, R.mipmap.theme,
            R.mipmap.children, R.mipmap.musical_instruments,
            R.mipmap.theatre
    };

    public TypeMusicMenuAdapter(Context context, String[] strings) {
        this.mContext = context;
        arrayItem = strings;
        setItemCount(arrayItem.length);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.type_music_item, null);
        return new ViewHolder(view);
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder {
        private ImageView iv_type_icon;
        private TextView tv_type_name;


        public ViewHolder(View itemView) {
            super(itemView);
            iv_type_icon = (ImageView) itemView.findViewById(R.id.type_icon);
            tv_type_name = (TextView) itemView.findViewById(R.id.tv_type_name);
        }

        @Override
        public void setDate(int position) {
            super.setDate(position);
            // Icon and label share the position, e.g. position 1 shows itenico[1] with
            // arrayItem[1].
            iv_type_icon.setImageResource(itenico[position]);
            tv_type_name.setText(arrayItem[position]);
        }
    }
}
