/*
 * Shows radio categories as a grid in which title rows span the whole width and channel rows show
 * a cover image, a name and a play animation. Each row comes from a map whose key 0 holds the
 * string "true" or "false" and whose key 1 holds the title text or a RadioTypeBean. Whether a row
 * is the playing one is decided by the shared NetMusicDataUtils, using the play index, currentPage
 * and radioKey. The animation of the last playing row bound is kept in a field so setPlayState and
 * release can start, stop or drop it later. Clicks reach the listener through a weak reference.
 */
package com.cyratra.music.cloudmusic.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyratra.music.GlideApp;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.bean.RadioChannelBean;
import com.cyratra.music.cloudmusic.bean.RadioTypeBean;
import com.cyratra.music.cloudmusic.data.NetMusicDataUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * 电台分类数区Adapter
 */

public class RadioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int IS_TILE_TYPE=0;
    public static final int MESSAGE = 1;
    public static final String isTitle="true";
    public static final String notTitle="false";
    /**
     * Receives the clicked view, its layout position at click time and a tag; channel rows always
     * send MESSAGE as the tag.
     */
    public interface OnItemClickListener{
        void OnItemClick(View view , int position,int Tag);
    }
    private OnItemClickListener onItemClickListener;
    private RadioTypeBean radioTypeBean=null;
    private RadioChannelBean radioChannelBean=null;
    private LayoutInflater mLayoutInflater=null;
    private static final int VIEW_TYPE_TITLE=0;//title
    private static final int VIEW_TYPE_ITEM=1;//电台类别
    private String radioKey=null;
    /**
     * Each entry must contain key 0, because equals is called on that value for every row; key 1
     * is shown as text for title rows and cast to RadioTypeBean for the other rows.
     */
    private List<Map<Integer,Object>> radioTypeList;
    private NetMusicDataUtils musicDataUtils=null;
    private int currentPage;
    /**
     * Animation of the row most recently bound as playing; it is replaced whenever another row
     * binds as playing and cleared by release.
     */
    private AnimationDrawable drawable=null;
    private int playIndex=-1;
    /**
     * Held weakly, so the adapter does not keep the listener alive; once it has been collected,
     * clicks are ignored.
     */
    private WeakReference<OnItemClickListener> mWeakReferenceListener=null;
    private boolean play=false;
    /**
     * currentPage is later passed, together with radioKey, to checkoutRadioIsCurrentPlay to decide
     * whether the playing radio belongs to this list.
     */
    public RadioAdapter(List<Map<Integer,Object>> radioTypeList,int currentPage) {
        this.radioTypeList = radioTypeList;
        this.currentPage=currentPage;
        musicDataUtils=NetMusicDataUtils.getInstance();
    }

    public void setRadioKey(String radioKey){
        this.radioKey=radioKey;
    }

    /**
     * A null listener is ignored and leaves any earlier listener in place.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        if(listener!=null){
            mWeakReferenceListener=new WeakReference<OnItemClickListener>(listener);
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int ViewType) {
        RecyclerView.ViewHolder viewHolder=null;
        mLayoutInflater=LayoutInflater.from(viewGroup.getContext());
        switch (ViewType){
            case VIEW_TYPE_TITLE:
                // Title rows use the text layout and channel rows use the image layout;
                // getItemViewType only ever returns these two types.
                viewHolder= new TitleViewHolder(mLayoutInflater.inflate(R.layout.net_radio_text_item,viewGroup,false));
                break;
            case VIEW_TYPE_ITEM:
                viewHolder= new ItemViewHolder(mLayoutInflater.inflate(R.layout.net_radio_image_item,viewGroup,false));
                break;
        }
        return viewHolder;
    }
    /**
     * Stores the index and rebinds every row, so each row checks again whether it should show the
     * play animation.
     */
    public void setPlayIndex(int index){
        playIndex=index;
        notifyDataSetChanged();
    }
    /**
     * Does nothing, not even recording the state, until some row has been bound as playing and has
     * set drawable.
     */
    public void setPlayState(boolean play){
        if(drawable!=null) {
            this.play = play;
            if (play) {
                drawable.start();
            } else {
                drawable.stop();
            }
        }
    }
    /**
     * Stops and drops the kept animation and resets the index to -1 and the play flag to false, so
     * no row is treated as playing.
     */
    public void release(){
        if(drawable!=null) {
            drawable.stop();
            drawable = null;
        }
        this.playIndex=-1;
        this.play=false;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int p) {
        // Only the strings "true" and "false" are handled; a row with any other key-0 value is
        // given an item holder but is never bound.
        if(radioTypeList.get(p).get(0).equals(isTitle)){
            if(viewHolder instanceof TitleViewHolder){
                TitleViewHolder titleViewHolder=(TitleViewHolder)viewHolder;
                titleViewHolder.tv_Title_Name.setText(radioTypeList.get(p).get(1).toString());
            }
        }else if(radioTypeList.get(p).get(0).equals(notTitle)){
            if(viewHolder instanceof ItemViewHolder){
                ItemViewHolder itemViewHolder=(ItemViewHolder)viewHolder;
                // A null key-1 value, or a RadioTypeBean without a channel, leaves the row's views
                // as they were.
                if(radioTypeList.get(p).get(1)!=null) {
                    radioTypeBean=(RadioTypeBean)radioTypeList.get(p).get(1);
                    radioChannelBean=radioTypeBean.getRadioBean();
                    if(radioChannelBean!=null){
                        // The indicator shows only when the shared radio play index equals this
                        // position and the playing radio belongs to this page and key; for
                        // example, index 3 on another page still hides it.
                        if(musicDataUtils.getNetMusicRadioPlayIndex()==p&&(musicDataUtils.checkoutRadioIsCurrentPlay(currentPage,radioKey))){
                            itemViewHolder.playView.setVisibility(View.VISIBLE);
                            itemViewHolder.playView.setImageResource(R.drawable.net_radio_play_anim);
                            // Whether the animation runs follows the shared play state at bind
                            // time; later changes arrive through setPlayState.
                            drawable=(AnimationDrawable) itemViewHolder.playView.getDrawable();
                            if(musicDataUtils.getPlayState()){
                                drawable.start();
                            }else{
                                drawable.stop();
                            }
                        }else {
                            itemViewHolder.playView.setVisibility(View.GONE);
                        }
                        itemViewHolder.tv_album_Name.setText(radioChannelBean.getName());
                        GlideApp.with(itemViewHolder.itemView.getContext())
                                .load(radioChannelBean.getThumb())
                                .centerCrop()
                                .placeholder(R.mipmap.normal_icon)
                                .into(itemViewHolder.albumImage);

                        // The position is read when the click happens rather than captured at bind
                        // time, so it stays correct after rows move.
                        itemViewHolder.itemView.setOnClickListener(v->{
                            if(mWeakReferenceListener!=null&&mWeakReferenceListener.get()!=null){
                                mWeakReferenceListener.get().OnItemClick(v,itemViewHolder.getLayoutPosition(),MESSAGE);
                            }
                        });
                    }
                }

            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The RecyclerView must use a GridLayoutManager, or this cast fails. With a span count of
        // 3, a title row takes all 3 spans and each channel row takes 1, so channels sit three to
        // a line under their title.
        final  GridLayoutManager gridLayoutManager=(GridLayoutManager)recyclerView.getLayoutManager();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int p) {
                //标题占满整行，否则占1个空间
                return radioTypeList.get(p).get(0).equals(isTitle)?gridLayoutManager.getSpanCount():1;
            }
        });
    }

    /**
     * Any key-0 value other than "true", including "false", gives the item view type.
     */
    @Override
    public int getItemViewType(int position) {
        //如果集合中的数据与类型数据一致，则返回类型
        return radioTypeList.get(position).get(0).equals(isTitle)?VIEW_TYPE_TITLE:VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return radioTypeList.size();
    }
    //电台类型
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_album_Name;
        private ImageView albumImage;
        /**
         * Hidden with GONE for every row except the playing one, so a recycled holder never keeps
         * a stale animation visible.
         */
        private ImageView playView;
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_album_Name=(TextView)itemView.findViewById(R.id.tv_album_title);
            albumImage=(ImageView)itemView.findViewById(R.id.radio_album_image);
            playView=(ImageView)itemView.findViewById(R.id.radio_play_image);
        }
    }
    //类型Title
    public class TitleViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_Title_Name;
        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_Title_Name=(TextView)itemView.findViewById(R.id.tv_title);
        }
    }
}
