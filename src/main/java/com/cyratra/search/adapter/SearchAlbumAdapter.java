/*
 * Binds album search results into rows grouped by source, each row showing an optional source
 * heading, the album name and a cover. RecyclerViewBaseAdapter is given the item count once in the
 * constructor and calls each holder's setDate with its position. The holder shows the heading by
 * comparing the row's MusicType with the one before it. Row taps are reported to the listener set
 * through setOnItemClickListener.
 */
package com.cyratra.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.GlideApp;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.RecyclerViewBaseAdapter;
import com.cyratra.search.bean.MusicType;
import com.cyratra.search.bean.SearchAlbumBean;

import java.util.List;

public class SearchAlbumAdapter extends RecyclerViewBaseAdapter {
    private Context mContext;
    private List<SearchAlbumBean> mAlbumList;
    private onItemClickListener mListener = null;
    /**
     * Scratch values shared by all holders and overwritten on every bind; they carry meaning only
     * within a single setDate call.
     */
    private MusicType lastMusicType = MusicType.Unknown;
    private MusicType currtentMusicType = MusicType.Unknown;

    /**
     * The list must be non-null, since its size is read at once; the count is fixed here and no
     * method updates it later.
     */
    public SearchAlbumAdapter(Context context,List<SearchAlbumBean> list){
        mContext = context;
        mAlbumList = list;
        setItemCount(mAlbumList.size());
    }

    public void setOnItemClickListener(onItemClickListener listener){
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the row root's XML layout parameters are not applied.
        View view = View.inflate(mContext, R.layout.search_album_item,null);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder{
        private RelativeLayout item_title;
        private TextView tv_album_source;
        private ImageView iv_cover;
        private TextView tv_album_name;
        private RelativeLayout music_item;

        public ViewHolder(View itemView) {
            super(itemView);
            item_title = itemView.findViewById(R.id.item_title);
            tv_album_source = itemView.findViewById(R.id.tv_album_source);
            tv_album_name = itemView.findViewById(R.id.tv_album_name);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            music_item = itemView.findViewById(R.id.music_item);
        }

        /**
         * A heading marks the first row of each run of the same MusicType. For types [NET, NET,
         * LOCAL], the heading shows at positions 0 and 2 and is hidden at 1. Positions at or
         * beyond the list size bind nothing.
         */
        @Override
        public void setDate(final int position) {
            super.setDate(position);

            if(mAlbumList != null && mAlbumList.size()>0){
                if(position < mAlbumList.size()) {
                    currtentMusicType = mAlbumList.get(position).getMusicType();
                    if(position == 0){
                        item_title.setVisibility(View.VISIBLE);
                    }else{
                        lastMusicType = mAlbumList.get(position -1).getMusicType();
                        if(currtentMusicType != lastMusicType){
                            item_title.setVisibility(View.VISIBLE);
                        }else{
                            item_title.setVisibility(View.GONE);
                        }
                    }

                    // Only the net, local and TF types set the source label; any other type leaves
                    // whatever text the view already had.
                    if(mAlbumList.get(position).getMusicType() == MusicType.MUSIC_TYPE_IS_NET){
                        tv_album_source.setText(mContext.getResources().getString(R.string.search_music_net_source));
                    }else if(mAlbumList.get(position).getMusicType() == MusicType.MUSIC_TYPE_IS_LOCAL){
                        tv_album_source.setText(mContext.getResources().getString(R.string.search_music_local_source));
                    }else if(mAlbumList.get(position).getMusicType() == MusicType.MUSIC_TYPE_IS_TF){
                        tv_album_source.setText(mContext.getResources().getString(R.string.search_music_tf_source));
                    }

                    // position is captured as final here, so a tap reports the position this row
                    // was last bound to.
                    music_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mListener != null){
                                mListener.onItemClick(v,position);
                            }
                        }
                    });

                    tv_album_name.setText(mAlbumList.get(position).getAlbumName());

                    // The cover loads through Glide with default_icon as both placeholder and
                    // error image.
                    GlideApp.with(MusicApplication.getInstance())
                            .load(mAlbumList.get(position).getAlbumUrl())
                            .placeholder(R.mipmap.default_icon)
                            .error(R.mipmap.default_icon)
                            .into(iv_cover);
                }
            }
        }
    };

    public interface onItemClickListener{
        void onItemClick(View view,int position);
    }
}
