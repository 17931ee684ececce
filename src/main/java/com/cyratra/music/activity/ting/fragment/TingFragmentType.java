/*
 * Root fragment of the listening section: it asks the presenter for the top-level types and lists
 * the types held in TingCacheData. Tapping a type opens either the category list or the radio
 * list. Pull-to-load is disabled and onLoadMore does nothing, since the type list is requested
 * once in onCreateView.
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
import com.cyratra.music.util.NetUtil;
import com.cyratra.music.util.UITools;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责显示分类：如分类:演播 电台
 */
public class TingFragmentType extends BasePullFragment {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil.logd(this, "testMusic", "TingFragmentType onCreateView ");

        View cv = super.onCreateView(inflater, container, savedInstanceState);
        /** 显示分类，如：演播，电台 */
        presenter.getType();
        setCanPullState(false);
        title.setText(R.string.xmly);
        return cv;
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
        List<Cell> cells = new ArrayList<>();
        // The cached types are iterated directly, and their order sets the positions that
        // onItemClick switches on.
        List<TingType> items = TingCacheData.getInstance().types;

        for (TingType item : items) {
            cells.add(new TingTypeCell(item));
        }
        return cells;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Both choices need the network, so a tap while offline only shows a toast and sends no
        // request.
        if (!NetUtil.isNetworkAvailable(getActivity())) {
            UITools.showToast(getActivity(), R.string.ting_net_closed_message);
            return;
        }
        // Positions follow the order of the cached types: index 0 loads categories, index 1 loads
        // radio types, and any other index is ignored.
        switch (position) {
            case 0:
                presenter.getCategories();
                break;
            case 1:
                presenter.getRadioType();
                break;
        }
    }

}
