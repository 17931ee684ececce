/*
 * Concrete BasePullFragment whose load-more and item-click hooks do nothing and whose getCells
 * returns null.
 */
package com.cyratra.yz_migumusic.View.fragment;

import android.view.View;

import com.cyratra.lib.rvadapterlib.base.Cell;

import java.util.List;

public class ListMusicFragment extends BasePullFragment {
    @Override
    public void onLoadMore() {

    }

    @Override
    protected List<Cell> getCells() {
        return null;
    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
