/*
 * Shows radio stations in a grid split into sections. Each row is a map: key 0 holds the string
 * flag true for a section header or false for a station, and key 1 holds the header text or a
 * RadioBean. getItemViewType, the span lookup and binding all read that flag, so headers span the
 * full grid width while stations take one cell each. The station that the shared NetMusicDataUtils
 * reports as playing gets an animated indicator. The adapter keeps that indicator's drawable so
 * setPlayState and release can start or stop it later.
 */
package com.cyratra.music.cloudmusic.adapter;

import android.graphics.drawable.AnimationDrawable;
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
import com.cyratra.music.cloudmusic.data.NetMusicDataUtils;
import com.cyratra.yz_migumusic.miguSDK.remoteControl.bear.ShowRadioDataBean;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class MiguRadioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows are read at bind time from the caller's list. Every map needs a non-null value under
     * key 0, or the equals checks throw.
     */
    private List<Map<Integer, Object>> radioTypeList;

    public static final int IS_TILE_TYPE = 0;
    public static final int MESSAGE = 1;

    /**
     * Values stored under key 0. A row whose flag is neither string gets an item holder but is
     * never bound.
     */
    public final static String isTitle = "true";
    public final static String notTitle = "false";


    /**
     * Scratch field that every station bind overwrites, so it holds only the last bound bean.
     */
    private ShowRadioDataBean.RadioBean radioBean = null;
    private LayoutInflater mLayoutInflater = null;
    private String radioKey = null;
    private NetMusicDataUtils musicDataUtils = null;
    /**
     * Animation of the playing row's indicator, captured during binding. It is null until such a
     * row is bound, and null again after release.
     */
    private AnimationDrawable drawable = null;
    private int playIndex = -1;

    private WeakReference<OnItemClickListener> mWeakReferenceListener = null;


    private boolean play = false;
    private int currentPage = IS_TILE_TYPE;

    private final static int VIEW_TYPE_TITLE = 0;
    private final static int VIEW_TYPE_ITEM = 1;


    public MiguRadioAdapter(List<Map<Integer, Object>> radioTypeList, int currentType) {
        this.radioTypeList = radioTypeList;
        this.currentPage = currentType;
        // Shared playback state; binding reads the playing index and the play state from it.
        musicDataUtils = NetMusicDataUtils.getInstance();
    }

    public void setRadioKey(String radioKey) {
        this.radioKey = radioKey;
    }


    public interface OnItemClickListener {
        void OnItemClick(View v, int position, int m);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        //点击事件
        if (listener != null) {
            mWeakReferenceListener = new WeakReference<>(listener);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_album_Name;
        private ImageView albumImage;
        private ImageView playView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_album_Name = (itemView.findViewById(R.id.tv_album_title));
            albumImage = (itemView.findViewById(R.id.radio_album_image));
            playView = (itemView.findViewById(R.id.radio_play_image));
        }

    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_Title_Name;

        public TitleViewHolder(View itemView) {
            super(itemView);
            tv_Title_Name = itemView.findViewById(R.id.tv_title);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder mHolder = null;
        mLayoutInflater = LayoutInflater.from(viewGroup.getContext());

        switch (viewType) {
            case VIEW_TYPE_TITLE:
                mHolder = new TitleViewHolder(mLayoutInflater.inflate(R.layout.net_radio_text_item, viewGroup, false));
                break;
            case VIEW_TYPE_ITEM:
                mHolder = new ItemViewHolder(mLayoutInflater.inflate(R.layout.net_radio_image_item, viewGroup, false));
                break;
        }
        return mHolder;
    }

    /**
     * notifyDataSetChanged rebinds every row, so each station re-checks the play index held by
     * NetMusicDataUtils.
     */
    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
        this.notifyDataSetChanged();
    }

    /**
     * This only affects the drawable captured by the last playing-row bind. With none captured,
     * the call is ignored and the play flag is left unchanged.
     */
    public void setPlayState(boolean play) {
        if (drawable != null) {
            this.play = play;
            if (play) {
                drawable.start();
            } else {
                drawable.stop();
            }
        }
    }


    /**
     * Stops and clears the captured animation and resets the play fields. After this, setPlayState
     * does nothing until a playing row is bound again.
     */
    public void release() {
        if (drawable != null) {
            drawable.stop();
            drawable = null;
        }
        playIndex = -1;
        play = false;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (radioTypeList.get(position).get(IS_TILE_TYPE).equals(isTitle)) {//是一级目录
            if (holder instanceof TitleViewHolder) {//是标题头
                TitleViewHolder titleHolder = (TitleViewHolder) holder;
                // toString is called on the payload, so a header row with no value under key 1
                // throws.
                String titleName = radioTypeList.get(position).get(MESSAGE).toString();
                titleHolder.tv_Title_Name.setText(titleName);
            }
        } else {//是二级目录
            if (radioTypeList.get(position).get(IS_TILE_TYPE).equals(notTitle)) {//是二级目录
                if (holder instanceof ItemViewHolder) {
                    final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    Object message = radioTypeList.get(position).get(MESSAGE);
                    // A station row whose payload is null or not a RadioBean is left unbound and
                    // keeps whatever its recycled holder showed.
                    if (message != null && (message instanceof ShowRadioDataBean.RadioBean)) {
                        radioBean = (ShowRadioDataBean.RadioBean) radioTypeList.get(position).get(MESSAGE);

                        if (radioBean != null) {
                            // The play index is compared with the adapter position, so the shared
                            // index must count header rows too. With one header at position 0, the
                            // first station is index 1.
                            if (musicDataUtils.getNetMusicRadioPlayIndex() == position) {
                                //是当前播放的电台
                                itemViewHolder.playView.setVisibility(View.VISIBLE);
                                itemViewHolder.playView.setImageResource(R.drawable.net_radio_play_anim);
                                // The cast needs net_radio_play_anim to be an animation drawable.
                                // The drawable is kept so that later setPlayState calls reach this
                                // row.
                                drawable = (AnimationDrawable) itemViewHolder.playView.getDrawable();
                                if (musicDataUtils.getPlayState()) {
                                    drawable.start();
                                } else {
                                    drawable.stop();
                                }

                            } else {
                                //不是当前播放的电台
                                itemViewHolder.playView.setVisibility(View.GONE);
                            }
                            itemViewHolder.tv_album_Name.setText(radioBean.getRadioName());
                            GlideApp.with(itemViewHolder.itemView.getContext())
                                    .load(radioBean.getRadioPic())
                                    .centerCrop()
                                    .placeholder(R.mipmap.normal_icon)
                                    .into(itemViewHolder.albumImage);
                            // The handler reports the layout position at tap time and always
                            // passes 1 as the third argument. Header rows get no click handler.
                            itemViewHolder.itemView.setOnClickListener(v -> {
                                if (mWeakReferenceListener != null && mWeakReferenceListener.get() != null) {
                                    mWeakReferenceListener.get().OnItemClick(v, itemViewHolder.getLayoutPosition(), 1);
                                }
                            });
                        }
                    }
                }
            }
        }


    }


    /**
     * A GridLayoutManager must already be set on the RecyclerView: any other manager fails the
     * cast, and a null manager fails at setSpanSizeLookup.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        //根据标志类型设置占满一行
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a span count of 3, a header at position 0 returns 3 and fills its row,
                // while stations at positions 1 to 3 return 1 each and share the next row.
                if (radioTypeList.get(position).get(IS_TILE_TYPE).equals(isTitle)) {
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        if (radioTypeList.get(position).get(IS_TILE_TYPE).equals(isTitle)) {
            return VIEW_TYPE_TITLE;
        } else {
            return VIEW_TYPE_ITEM;
        }

    }

    @Override
    public int getItemCount() {
        return radioTypeList.size();
    }
}
