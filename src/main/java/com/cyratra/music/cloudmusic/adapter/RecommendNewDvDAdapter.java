/*
 * Shows new albums as a name plus a cover image, reading only the albums of the first NewDvdBean
 * in the list. The row count is stored in the base adapter from that album list, both at
 * construction and in setNewdvdList.
 */
package com.cyratra.music.cloudmusic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.GlideApp;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.bean.NewDvdBean;

import java.util.ArrayList;

/**
 * Function:获取新碟列表的适配器
 */
public class RecommendNewDvDAdapter extends RecyclerViewBaseAdapter {

    private Context mContext;
    private ArrayList<NewDvdBean> NewdvdList;

    public RecommendNewDvDAdapter(Context mContext,ArrayList<NewDvdBean> NewdvdList) {
        this.mContext = mContext;
        this.NewdvdList = NewdvdList;
        // An empty outer list, or a null album list in the first bean, throws here.
        setItemCount(NewdvdList.get(0).getAlbums().size());
    }
    public void setNewdvdList(ArrayList<NewDvdBean> newdvdList) {
        this.NewdvdList = newdvdList;
        // The count is updated before notifyDataSetChanged, so the refresh sees the new size.
        setItemCount(NewdvdList.get(0).getAlbums().size());
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.recommend_item, null);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder {
        private TextView tv_item;
        private ImageView ImageView_item;

        public ViewHolder(View itemView) {
            super(itemView);
            ImageView_item = itemView.findViewById(R.id.item_icon);
            tv_item = itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void setDate(int position) {
                // Only the outer list is checked. The album lookup relies on position staying
                // below the stored count, and Glide shows default_icon while loading and on
                // failure.
                if (NewdvdList != null && NewdvdList.size() > 0) {
                    tv_item.setText(NewdvdList.get(0).getAlbums().get(position).getName());
                    GlideApp.with(MusicApplication.getInstance()).load(NewdvdList.get(0).getAlbums().get(position).getPicUrl())
                            .placeholder(R.mipmap.default_icon)
                            .error(R.mipmap.default_icon).into(ImageView_item);
                }
        }
    }
}
