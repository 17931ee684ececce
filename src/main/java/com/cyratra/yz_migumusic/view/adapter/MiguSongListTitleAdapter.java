/*
 * Shows a horizontal row of playlist-category names taken from a list of MiguAlbumBean and draws
 * the selected one in a different color. The selected index is held in one field. Item clicks and
 * setPosition both change it, and each is followed by a full redraw so that only the row whose
 * index matches gets the selected color. A click first reports the bean and its index to the
 * listener and then moves the selection; when no listener is set, a click does nothing. The list
 * starts empty and has to be supplied through setAlbumBeanList before any rows appear.
 */
package com.cyratra.yz_migumusic.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguAlbumBean;

import java.util.ArrayList;
import java.util.List;

public class MiguSongListTitleAdapter extends RecyclerView.Adapter<MiguSongListTitleAdapter.MyViewHolder> {
    private static final String TAG = MiguSongListTitleAdapter.class.getSimpleName();
    private Context mContent;
    private List<MiguAlbumBean> albumBeanList ;
    private int position = 0; //当前焦点位置
    private MuguSongListListener listener ;

    public interface MuguSongListListener{
        void onClickSongListListener(MiguAlbumBean albumBean, int position);
    }

    public MiguSongListTitleAdapter(Context context, MuguSongListListener muguSongListListener){
        this.mContent = context;
        this.listener = muguSongListListener;
        albumBeanList = new ArrayList<>();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView itemTv ;
        public MyViewHolder(View itemView) {
            super(itemView);
            itemTv = itemView.findViewById(R.id.migu_item_tv);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContent).inflate(R.layout.migu_item_text_view, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        MiguAlbumBean albumBean = albumBeanList.get(i);
        myViewHolder.itemTv.setText(albumBean.getColumnName());
        // Each row is compared with the stored index. For example, after setPosition(2) only the
        // third title is drawn golden and every other title uses the off-white color.
        if (i == position) {
            //选中状态
            myViewHolder.itemTv.setTextColor(mContent.getResources().getColor(R.color.golden));
        } else {
            //未选中
            myViewHolder.itemTv.setTextColor(mContent.getResources().getColor(R.color.off_white_on_gold));
        }
        myViewHolder.itemTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    // The listener runs before the selection moves, so inside the callback the
                    // stored index still points at the previous title.
                    listener.onClickSongListListener(albumBean,i);
                    position = i ;
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return albumBeanList.size();
    }

    //设置焦点位置
    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    public void setAlbumBeanList(List<MiguAlbumBean> songLists) {
        // The caller's list is stored as given and no redraw happens here. The fragment attaches
        // the adapter and calls setPosition afterward, and that call is what draws the rows.
        this.albumBeanList = songLists;
    }
}
