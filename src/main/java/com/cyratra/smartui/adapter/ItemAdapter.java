/*
 * Drives a two-level navigation list in which root rows expand and collapse their children and at
 * most one child row, tracked by its adapter position in select, is marked. Root rows toggle
 * expansion through the base adapter's expand and collapse. A child click stores the clicked
 * position and redraws every row, and whichever child is then bound at that position reports
 * itself to the item-child listener. replaceData resets the selection to position 1 and opens the
 * first root, so the list starts with its first child chosen.
 */
package com.cyratra.smartui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyratra.music.R;
import com.cyratra.smartui.bean.ChildEntity;
import com.cyratra.smartui.bean.RootEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 作为二级联动的adapter
 */
public class ItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private static final String TAG = ItemAdapter.class.getName();
    /**
     * 根布局
     */
    public static final int ROOT = 0;
    /**
     * 子布局
     */
    public static final int CHILD = 1;
    /**
     * 选中的子对象
     */
    private int select = 1;

    /**
     * 默认初始化数据
     */
    public ItemAdapter() {
        this(new ArrayList<>());
    }


    /**
     * Registers one layout per view type. Items must report ROOT or CHILD from getItemType, and
     * they must be RootEntity or ChildEntity to match, or the casts in convert fail.
     */
    public ItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(ROOT, R.layout.smart_main_nav_root_item);
        addItemType(CHILD, R.layout.smart_main_nav_child_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // Clears any listener left on a recycled holder before the type-specific one is attached
        // below.
        helper.itemView.setOnClickListener(null);
        switch (item.getItemType()) {
            case ROOT:
                final RootEntity rootEntity = (RootEntity) item;
                helper.setText(R.id.rootItemName, rootEntity.getItemName());
                if (rootEntity.isExpanded()) {
                    helper.setImageResource(R.id.itemImg, R.mipmap.receiving_arrow_on);
                } else {
                    helper.setImageResource(R.id.itemImg, R.mipmap.receiving_arrow_off);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time because expanding or collapsing
                        // shifts rows after this holder was bound.
                        int pos = helper.getAdapterPosition();
                        if (rootEntity.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case CHILD:
                final ChildEntity childEntity = (ChildEntity) item;
                // Hidden first so that a recycled view never keeps an earlier mark.
                helper.setVisible(R.id.itemPitch, false);
                helper.setText(R.id.childItemName, childEntity.getItemName());
                // Selection is held as an adapter position rather than an item. The listener fires
                // on every bind of the selected row, including each full refresh, not only on a
                // click.
                if (select == helper.getAdapterPosition()) {
                    helper.setVisible(R.id.itemPitch, true);
                    //通知
                    if (getOnItemChildClickListener() != null) {
                        getOnItemChildClickListener().onItemChildClick(ItemAdapter.this, helper.itemView, helper.getAdapterPosition());
                    }
                } else {
                    helper.setVisible(R.id.itemPitch, false);
                }
                //设置选中
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Storing the new position and rebinding all rows clears the old mark and
                        // runs the listener call above for the new row.
                        select = helper.getAdapterPosition();
                        notifyDataSetChanged();
                    }
                });
            default:
                break;
        }
    }

    /**
     * 关闭默认的item动画效果
     */
    public void closeDefaultItemAnimator(RecyclerView recyclerView) {
        // Zeroing all four durations keeps the animator, but changes such as the full rebind on
        // each child click show at once.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setAddDuration(0);
            itemAnimator.setChangeDuration(0);
            itemAnimator.setMoveDuration(0);
            itemAnimator.setRemoveDuration(0);

        }
    }

    /**
     * 更新数据，并将列表展开
     */
    @Override
    public void replaceData(Collection<? extends MultiItemEntity> datas) {
        // Skipped when the adapter's own list is passed in, since clearing it first would empty
        // the source before addAll.
        if (datas != mData) {
            mData.clear();
            mData.addAll(datas);
        }
        // Position 1 is the first child once root 0 is expanded.
        select = 1;//默认选中第二项
        // Opens the first root, and the single notifyDataSetChanged below then redraws the whole
        // list.
        expand(0, false, false);
        notifyDataSetChanged();
    }
}
