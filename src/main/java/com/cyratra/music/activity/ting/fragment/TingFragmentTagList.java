/*
 * Fragment that lists the tags cached for one category and asks the shared presenter for that
 * tag's albums when one is tapped. updateCate must be called before the view is created.
 * onCreateView reads the category name for the title, and getCells looks up the tag list in
 * TingCacheData's tagCache under that same name. Pull-to-load is turned off, so the rows are
 * whatever the cache held when the view was built.
 */
package com.cyratra.music.activity.ting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.cyratra.lib.rvadapterlib.base.Cell;
import com.cyratra.music.activity.ting.cell.TagCell;
import com.cyratra.music.ting.struct.data.TingCacheData;
import com.cyratra.music.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示某个分类下的标签列表
 * <p>
 * 注：数据是 TingCacheData 中按分类名缓存的 List<Tag>
 */
public class TingFragmentTagList extends BasePullFragment {


    private Category cate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.logd(this, "testMusic", "TingFragmentTagList onCreate ");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil.logd(this, "testMusic", "TingFragmentType onCreateView ");

        View cV = super.onCreateView(inflater, container, savedInstanceState);

        title.setText(cate.getCategoryName());
        // Loading more is disabled, which fits the empty onLoadMore below: the tag list is shown
        // once and never paged.
        setCanPullState(false);
        updateList();

        return cV;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    public void updateCate(Category cate) {
        this.cate = cate;
    }



    @Override
    public void onLoadMore() {
    }

    @Override
    protected List<Cell> getCells() {
        List<Cell> cells = new ArrayList<>();
        // The category name is the cache key, and the loop below iterates the looked-up list
        // directly, so an entry for this name has to be in the cache by now.
        List<Tag> tags = TingCacheData.getInstance().tagCache.get(cate.getCategoryName());

        for (Tag item : tags) {
            cells.add(new TagCell(item));
        }
        return cells;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The position indexes the same cached tag list that built the cells, so rows and tags
        // line up only while that cache entry is unchanged. The false argument is handed to
        // getAlbums as is.
        presenter.getAlbums(cate, TingCacheData.getInstance().tagCache.get(cate.getCategoryName()).get(position), false);
    }
}
