/*
 * Shows the province list from TingCacheData.provList, with paging disabled. Clicking a province
 * asks the presenter for that province's radio stations.
 */
package com.cyratra.music.activity.ting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ximalaya.ting.android.opensdk.model.live.provinces.Province;
import com.cyratra.lib.rvadapterlib.base.Cell;
import com.cyratra.music.R;
import com.cyratra.music.activity.ting.cell.ProvCell;
import com.cyratra.music.ting.struct.data.TingCacheData;
import com.cyratra.music.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class TingFragmentProvList extends BasePullFragment {


    /**
     * Hides BasePullFragment.DATA with the same key string the factory uses for radio list
     * arguments.
     */
    public static final String DATA = "fileName";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logd(this, "testMusic", "TingFragmentType onCreateView ");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        title.setText(R.string.ting_province_list);
        // Paging is disabled because the province list is shown in full and onLoadMore is empty.
        setCanPullState(false);
        updateList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected List<Cell> getCells() {
        List<Cell> cellList = new ArrayList<>();
        List<Province> radioTypes = TingCacheData.getInstance().provList;
        for (Province radio : radioTypes) {
            cellList.add(new ProvCell(radio));
        }
        return cellList;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Position indexes provList directly, matching the order getCells used to build the cells.
        presenter.getProvinceRadios(TingCacheData.getInstance().provList.get(position));
    }

}
