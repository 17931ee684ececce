/*
 * Shows the program categories held in TingCacheData.cateList, with paging disabled. Clicking a
 * category asks the presenter for that category's tags.
 */
package com.cyratra.music.activity.ting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.cyratra.lib.rvadapterlib.base.Cell;
import com.cyratra.music.R;
import com.cyratra.music.activity.ting.cell.ProCateCell;
import com.cyratra.music.ting.struct.data.TingCacheData;

import java.util.ArrayList;
import java.util.List;

public class TingFragmentCate extends BasePullFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        title.setText(R.string.ting_program);
        // Paging is switched off after super.onCreateView attached the scroll listener, because
        // the whole category list is shown at once and onLoadMore does nothing.
        setCanPullState(false);
        updateList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected List<Cell> getCells() {
        List<Cell> cellList = new ArrayList<>();
        List<Category> categories = TingCacheData.getInstance().cateList;
        for (Category category : categories) {
            cellList.add(new ProCateCell(category));
        }
        return cellList;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Position maps straight into cateList, the same list and order that getCells used to
        // build the cells.
        presenter.getTags(TingCacheData.getInstance().cateList.get(position));
    }

    @Override
    public void onLoadMore() {

    }
}
