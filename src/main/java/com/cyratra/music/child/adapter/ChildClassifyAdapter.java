/*
 * Fills a grid of music categories in which heading rows span the full width and ordinary entries
 * take one cell each. Each bean's type decides both its view type and its span, so getItemViewType
 * and the span lookup installed in onAttachedToRecyclerView must agree. Headings bind to a white
 * text row; entries bind an icon resource and a name. Taps on entries go to a listener held
 * through a weak reference.
 */
package com.cyratra.music.child.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.child.bean.ChildClassIfyBean;
import com.cyratra.util.UITools;
import com.cyratra.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * @Description: 儿童歌曲 分类页面的 主类型页面
 */

public class ChildClassifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ChildClassifyAdapter";
    /**
     * Kept by reference, not copied: changes to the caller's list appear on the next refresh.
     */
    private List<ChildClassIfyBean> childClassIfyBeans;
    private static final int VIEW_TYPE_TITLE = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * A weak reference does not keep the listener alive, so the caller must hold its own strong
     * reference to it.
     */
    private WeakReference<ChildClassifyClickListener> listenerWeakReference;


    public ChildClassifyAdapter(List<ChildClassIfyBean> childClassIfyBeans) {
        this.childClassIfyBeans = childClassIfyBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.logd(this, "TAG_zero", "当前的类型为：" + viewType);
        // VIEW_TYPE_TITLE comes from getItemViewType for heading beans; every other value gets the
        // icon-and-name entry layout.
        if (viewType == VIEW_TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_textview_left_layout, parent, false);
            ChildClassifyAdapter.MyViewHolderHead viewHolder = new ChildClassifyAdapter.MyViewHolderHead(view);
            return viewHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_main_adapter, parent, false);
            ChildClassifyAdapter.MyViewHolderContent viewHolder = new ChildClassifyAdapter.MyViewHolderContent(view);
            return viewHolder;
        }
    }



    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ChildClassifyAdapter.MyViewHolderHead) {
            ChildClassifyAdapter.MyViewHolderHead viewHolder = (ChildClassifyAdapter.MyViewHolderHead) holder;
            // Headings show only the bean's name, always in white.
            viewHolder.tv_name.setText(childClassIfyBeans.get(position).getName());
            viewHolder.tv_name.setTextColor(UITools.getResources().getColor(R.color.white));

        } else if (holder instanceof ChildClassifyAdapter.MyViewHolderContent) {
            ChildClassifyAdapter.MyViewHolderContent viewHolder = (ChildClassifyAdapter.MyViewHolderContent) holder;
            // getIcon is used as a drawable resource id.
            viewHolder.icon.setImageResource(childClassIfyBeans.get(position).getIcon());
            viewHolder.name.setText(childClassIfyBeans.get(position).getName());

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Position and bean are captured when the row is bound.
                    // A tap is ignored if no listener was set or it is no longer held elsewhere.
                    ChildClassifyClickListener listener = listenerWeakReference == null ? null : listenerWeakReference.get();
                    if (listener != null) {
                        listener.onChildClassifyClickListener(view, position, childClassIfyBeans.get(position));
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        LogUtil.logd(this, "TAG_zero", "当前的数据长度为:" + childClassIfyBeans.size());
        return childClassIfyBeans.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Requires a GridLayoutManager to be set on the RecyclerView before this adapter is
        // attached; the cast and the call below depend on it.
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A heading takes every column and an entry takes one: with a span count of 4, a
                // heading fills its own row and the following entries sit four per row.
                return childClassIfyBeans.get(position).getType().equals(ChildClassIfyBean.ChildClassifyType.CLASSIFY_HEAD) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same heading test as the span lookup, so a full-width row always gets the
        // heading layout.
        return childClassIfyBeans.get(position).getType().equals(ChildClassIfyBean.ChildClassifyType.CLASSIFY_HEAD) ? VIEW_TYPE_TITLE : VIEW_TYPE_ITEM;
    }




    class MyViewHolderHead extends RecyclerView.ViewHolder {
        TextView tv_name;

        public MyViewHolderHead(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    class MyViewHolderContent extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public MyViewHolderContent(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.scene_main_icon);
            name = (TextView) itemView.findViewById(R.id.scene_main_name);

        }

    }


    public void setChildClassifyClickListener(ChildClassifyClickListener listener) {
        // Each call replaces the earlier listener.
        listenerWeakReference = new WeakReference<ChildClassifyClickListener>(listener);
    }


    public interface ChildClassifyClickListener {
        void onChildClassifyClickListener(View v, int position, ChildClassIfyBean childClassIfyBean);
    }

}
