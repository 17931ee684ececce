/*
 * Grid adapter that mixes section titles and items. Each row is a Map whose key 0 holds the string
 * "true" for a title or "false" for an item, and key 1 holds the title text or a
 * ClassiFicationBean. getItemViewType, onBindViewHolder and the span lookup all read that same
 * flag, so titles fill a whole grid row while items take one cell. Item clicks go to a weakly held
 * listener with the layout position and VIEW_TYPE_ITEM.
 */
package com.cyratra.music.cloudmusic.adapter;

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
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.bean.ClassiFicationBean;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class ClassiFicationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //子项分类
    private List<Map<Integer, Object>> classificationList = null;
    //初始化Inflater
    private LayoutInflater mLayoutInflater = null;
    //回调监听接口
    private WeakReference<OnItemClickListener> mWeakReferenceListener = null;
    //视图分类标识
    private static final int VIEW_TYPE_TITLE = 0;
    /**
     * getItemViewType returns these values and onCreateViewHolder matches them; VIEW_TYPE_ITEM (1)
     * is also the code passed on item clicks.
     */
    private static final int VIEW_TYPE_ITEM = 1;

    //构造函数，传入分类数据
    public ClassiFicationAdapter(List<Map<Integer, Object>> tempList) {
        // The list is kept as given, and every count and lookup reads it directly.
        classificationList = tempList;
    }

    //定义点击回调接口及其方法
    public interface OnItemClickListener {
        /**
         * In this adapter code is always VIEW_TYPE_ITEM, because only item rows get a click
         * listener.
         */
        void OnItemClick(View view, int position, int code);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // A null listener is ignored, so any earlier one stays; because the reference is weak, the
        // caller must keep the listener alive elsewhere or clicks are dropped.
        if (listener != null) {
            mWeakReferenceListener = new WeakReference<OnItemClickListener>(listener);
        }
    }

    //创建两个不同的ViewHolder，不同viewType 返回 不同viewType
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_Title_Name = null;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_Title_Name = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_album_Name = null;
        private ImageView albumImage = null;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_album_Name = (TextView) itemView.findViewById(R.id.tv_album_title);
            albumImage = (ImageView) itemView.findViewById(R.id.radio_album_image);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int ViewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Refreshed on every call from the parent's context.
        mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
        // Only 0 and 1 come from getItemViewType, so both cases are covered.
        switch (ViewType) {
            case VIEW_TYPE_TITLE:
                View titleView = mLayoutInflater.inflate(R.layout.net_radio_text_item, viewGroup, false);
                viewHolder = new TitleViewHolder(titleView);
                break;
            case VIEW_TYPE_ITEM:
                View itemView = mLayoutInflater.inflate(R.layout.net_radio_image_item, viewGroup, false);
                viewHolder = new ItemViewHolder(itemView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // equals compares against the String "true", so the flag must be stored as a string; a row
        // whose flag is neither "true" nor "false" binds nothing.
        if (classificationList.get(position).get(0).equals("true")) {
            if (viewHolder instanceof TitleViewHolder) {
                TitleViewHolder titleViewHolder = (TitleViewHolder) viewHolder;
                String title = classificationList.get(position).get(1).toString();
                titleViewHolder.tv_Title_Name.setText(title);
            }
        } else if (classificationList.get(position).get(0).equals("false")) {
            // Each instanceof check skips binding when the holder type does not match the row's
            // flag.
            if (viewHolder instanceof ItemViewHolder) {
                final ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
                ClassiFicationBean ficationBean = (ClassiFicationBean) classificationList.get(position).get(1);
                itemViewHolder.tv_album_Name.setText(ficationBean.getItem_name());

                // item_icon is cast to an int and loaded as a drawable resource id.
                int resource = (int) ficationBean.getItem_icon();
                GlideApp.with(MusicApplication.getInstance())
                        .load(resource)
                        .centerCrop()
                        .placeholder(R.mipmap.normal_icon)
                        .into(itemViewHolder.albumImage);

                // getLayoutPosition is read when the click happens, so the reported index stays
                // correct after rows shift without a rebind.
                itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mWeakReferenceListener != null && mWeakReferenceListener.get() != null) {
                            mWeakReferenceListener.get().OnItemClick(view, itemViewHolder.getLayoutPosition(), VIEW_TYPE_ITEM);
                        }
                    }
                });

            }
        }

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The RecyclerView must already use a GridLayoutManager when this adapter is attached, or
        // this cast fails.
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a span count of 3, a title row returns 3 and takes a full line, while each
                // item returns 1, so three items fit per line.
                if (classificationList.get(position).get(0).equals("true")) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Any flag other than "true" is treated as an item here, although onBindViewHolder fills
        // only "false" rows.
        if (classificationList.get(position).get(0).equals("true")) {
            return VIEW_TYPE_TITLE;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }


    @Override
    public int getItemCount() {
        return classificationList.size();
    }


}
