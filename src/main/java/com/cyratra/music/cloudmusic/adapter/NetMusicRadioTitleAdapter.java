/*
 * Renders an array of title strings as rows, colouring the selected index with the select colour
 * and all others with the default colour from SkinControlOperation.
 */
package com.cyratra.music.cloudmusic.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.skin.SkinControlOperation;

public class NetMusicRadioTitleAdapter extends BaseRecyclerViewAdapter {


    private String[] titleArray = null;

    //点击的当前的位置下表
    private static int mClickIndex = 0;
    private LayoutInflater layoutInflater =null;
    private SkinControlOperation skinControlOperation = null;
    public NetMusicRadioTitleAdapter(String[] titleArray){
        this.titleArray = titleArray;
        skinControlOperation = SkinControlOperation.getInstance();

        // The item count is fixed to the array length at construction, so the array must be
        // non-null.
        setItemCount(titleArray.length);
    }
    public void setClickIndex(int clickIndex){
        // mClickIndex is static, so the selection is shared by every instance and survives
        // recreating the adapter; notifyDataSetChanged rebinds all rows so the old title loses its
        // colour.
        mClickIndex = clickIndex;
        notifyDataSetChanged();
    }
    public int getClickIndex(){
        return mClickIndex;
    }


    @NonNull
    @Override
    public NetMusicRadioTitleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View mRootView = layoutInflater.inflate(R.layout.net_music_radio_title,viewGroup,false);
        return new ViewHolder(mRootView);
    }
    public class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder{
        private TextView tv_title;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void setDate(int position) {
            super.setDate(position);
            if(titleArray!=null&&position<titleArray.length){
                tv_title.setText(titleArray[position]);
            }
            // The colour is applied even when position lies beyond the titles, so every bound row
            // reflects the current selection.
            if(mClickIndex == position){
                tv_title.setTextColor(skinControlOperation.getColor(R.color.radio_text_select_color));
            }else {
                tv_title.setTextColor(skinControlOperation.getColor(R.color.radio_text_default_color));
            }
        }
    }
}
