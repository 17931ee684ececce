/*
 * Shows the radio categories from TingCacheData.radioTypes, with paging disabled. A click
 * dispatches by position to the presenter's request for country radios, provinces, or network
 * radios.
 */
package com.cyratra.music.activity.ting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratra.lib.rvadapterlib.base.Cell;
import com.cyratra.music.R;
import com.cyratra.music.activity.ting.cell.TingTypeCell;
import com.cyratra.music.ting.entity.TingType;
import com.cyratra.music.ting.struct.data.TingCacheData;
import com.cyratra.music.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class TingFragmentRadioType extends BasePullFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logd(this, "testMusic", "TingFragmentType onCreateView ");
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Paging is turned off after super.onCreateView attached the scroll listener, since the
        // category list is fixed and onLoadMore is empty.
        setCanPullState(false);
        updateList();
        title.setText(R.string.ting_radio);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected List<Cell> getCells() {
        List<Cell> cellList = new ArrayList<>();
        List<TingType> radioTypes = TingCacheData.getInstance().radioTypes;
        for (TingType radio : radioTypes) {
            cellList.add(new TingTypeCell(radio));
        }
        return cellList;
    }

    @Override
    public void onItemClick(View v, int position) {
        // This switch assumes radioTypes is ordered with country at 0, provinces at 1 and network
        // at 2. Positions 3 and above do nothing, and reordering radioTypes changes what each cell
        // triggers.
        switch (position) {
            case 0:
                presenter.getCountryRadios();
                break;
            case 1:
                presenter.getProvinces();
                break;
            case 2:
                presenter.getNetRadios();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {

    }
}
