/*
 * Shows a grid of radio stations grouped under section headings. Each row is a Map whose
 * IS_TILE_TYPE key holds the string "true" or "false" and whose MESSAGE key holds either the
 * heading text or a ShowRadioDataBean.RadioBean. getItemViewType, the span lookup and
 * onBindViewHolder all read that key to choose a full-width title row or a one-cell station tile.
 * The playing station comes from NetMusicDataUtils's radio play index and play state at bind time.
 * Its tile shows an animated indicator whose AnimationDrawable is kept so that setPlayState and
 * release can start or stop it later.
 */
package com.cyratra.yz_migumusic.view.adapter;

import com.cyratra.music.GlideApp;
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
import com.bumptech.glide.RequestBuilder;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.data.NetMusicDataUtils;
import com.cyratra.util.UITools;
import com.cyratra.yz_migumusic.miguSDK.remoteControl.bear.ShowRadioDataBean;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * 咪咕电台adapter
 */

public class MiguRadioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The map value is compared with equals, so a row is a heading only when it holds exactly
     * "true".
     */
    public static final String isTitle = "true";
    public static final String notTitle = "false";
    /**
     * These are map keys, not view types; MESSAGE is also passed as the type argument of
     * OnItemClick.
     */
    public static final int IS_TILE_TYPE = 0;
    public static final int MESSAGE = 1;
    private static final int VIEW_TYPE_TITLE = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    private ShowRadioDataBean.RadioBean radioBean = null;
    private LayoutInflater mLayoutInflater = null;
    private List<Map<Integer, Object>> radioTypeList = null;
    private String radioKey = null;

    private NetMusicDataUtils musicDataUtils = null;
    private AnimationDrawable drawable = null;

    private OnItemClickListener onItemClickListener = null;
    private int currentPage = 0;
    private int playIndex = -1;
    /**
     * The adapter does not keep the listener alive; once it is collected, clicks are silently
     * dropped.
     */
    private WeakReference<OnItemClickListener> mWeakReferenceListener = null;
    private boolean play = false;

    public MiguRadioAdapter(List<Map<Integer, Object>> list, int currentPage) {
        radioTypeList = list;
        this.currentPage = currentPage;
        musicDataUtils = NetMusicDataUtils.getInstance();
    }

    public void setRadioKey(String key) {
        this.radioKey = key;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // A null argument is ignored, so it does not clear a listener set earlier.
        if (onItemClickListener != null) {
            this.mWeakReferenceListener = new WeakReference<>(onItemClickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
        // getItemViewType only returns these two types.
        switch (viewType) {
            case VIEW_TYPE_TITLE:
                viewHolder = new TitleViewHolder(mLayoutInflater.inflate(R.layout.net_radio_text_item, viewGroup,
                        false));
                break;
            case VIEW_TYPE_ITEM:
                viewHolder = new ItemViewHolder(mLayoutInflater.inflate(R.layout.net_radio_image_item, viewGroup,
                        false));
                break;
        }
        return viewHolder;
    }

    public void setPlayIndex(int index) {
        this.playIndex = index;
        // A full rebind re-reads the play index and play state from NetMusicDataUtils for every
        // visible row.
        notifyDataSetChanged();
    }

    public void setPlayState(boolean isPlay) {
        // This only affects the drawable captured by the last bind of a playing row; before any
        // such bind the call is ignored and play is left unchanged.
        if (drawable != null) {
            play = isPlay;
            if (play) {
                drawable.start();
            } else {
                drawable.stop();
            }
        }
    }

    /**
     * With the drawable dropped, setPlayState does nothing until the playing row is bound again.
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The instanceof checks below skip binding when the holder's class does not match the
        // row's kind.
        if (radioTypeList.get(i).get(IS_TILE_TYPE).equals(isTitle)) {
            if (viewHolder instanceof TitleViewHolder) {
                TitleViewHolder titleViewHolder = (TitleViewHolder) viewHolder;
                String tile = radioTypeList.get(i).get(MESSAGE).toString();
                titleViewHolder.tv_Title_Name.setText(tile);
            }
        } else if (radioTypeList.get(i).get(IS_TILE_TYPE).equals(notTitle)) {
            if (viewHolder instanceof ItemViewHolder) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
                if (radioTypeList.get(i).get(MESSAGE) != null && radioTypeList.get(i).get(MESSAGE) instanceof ShowRadioDataBean.RadioBean) {
                    radioBean = (ShowRadioDataBean.RadioBean) radioTypeList.get(i).get(MESSAGE);
                    if (radioBean != null) {
                        // The adapter position is compared with the stored play index; for
                        // example, with index 3, row 3 shows the animation and the highlight
                        // colour, while the other rows hide the indicator and use the selectable
                        // colour list.
                        if (musicDataUtils.getNetMusicRadioPlayIndex() == i) {
                            itemViewHolder.playView.setVisibility(View.VISIBLE);
                            // The resource is set on every bind so that getDrawable returns the
                            // animation; the cast relies on net_radio_play_anim being an
                            // animation-list.
                            itemViewHolder.playView.setImageResource(R.drawable.net_radio_play_anim);
                            itemViewHolder.tv_album_Name.setTextColor(UITools.getResources().getColor(R.color.sound_name_text_click_color));
                            drawable = (AnimationDrawable) itemViewHolder.playView.getDrawable();
                            if (musicDataUtils.getPlayState()) {
                                drawable.start();
                            } else {
                                drawable.stop();
                            }
                        } else {
                            itemViewHolder.playView.setVisibility(View.GONE);
                            itemViewHolder.tv_album_Name.setTextColor(UITools.getResources().getColorStateList(R.color.radio_text_color_select));
                        }
                        itemViewHolder.tv_album_Name.setText(radioBean.getRadioName());
                        // The placeholder icon shows until the station picture loads into the
                        // tile, which is cropped to fill it.
                        GlideApp.with(itemViewHolder.itemView.getContext()).load(radioBean.getRadioPic()).centerCrop().placeholder(R.mipmap.normal_icon).into(itemViewHolder.albumImage);
                        // The position is read when the tap happens, not captured at bind, so it
                        // stays correct after rows shift; MESSAGE (1) is always passed as the
                        // type.
                        itemViewHolder.itemView.setOnClickListener(view -> {
                            if (mWeakReferenceListener != null && mWeakReferenceListener.get() != null) {
                                mWeakReferenceListener.get().OnItemClick(view, itemViewHolder.getLayoutPosition(), MESSAGE);
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The cast requires a GridLayoutManager. Headings span the whole row: with a span count of
        // 3, a heading takes 3 cells and a station takes 1.
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (radioTypeList.get(position).get(IS_TILE_TYPE).equals(isTitle)) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Any value other than "true" counts as a station tile.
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

    public interface OnItemClickListener {
        void OnItemClick(View view, int position, int type);
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_Title_Name;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_Title_Name = itemView.findViewById(R.id.tv_title);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView albumImage;
        private ImageView playView;
        private TextView tv_album_Name;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_album_Name = itemView.findViewById(R.id.tv_album_title);
            albumImage = itemView.findViewById(R.id.radio_album_image);
            playView = itemView.findViewById(R.id.radio_play_image);
        }
    }
}
