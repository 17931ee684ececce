/*
 * Lists the albums of one tag from TingCacheData.albumCache, keyed by the tag's name.
 * updateInfo(category, tag) must be called before the view is created, because the title and
 * getCells both read tag. Loading more asks the presenter for further albums of the same category
 * and tag. Clicking an album requests its tracks.
 */
package com.cyratra.music.activity.ting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.cyratra.lib.rvadapterlib.base.Cell;
import com.cyratra.music.activity.ting.cell.AlbumCell;
import com.cyratra.music.ting.struct.data.TingCacheData;
import com.cyratra.music.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class TingFragmentAlbumList extends BasePullFragment {
    private Category category;
    private Tag tag;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logd(this, "testMusic", "TingFragmentType onCreateView ");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        title.setText(tag.getTagName());

        updateList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void updateInfo(Category category, Tag tag) {
        this.category = category;
        this.tag = tag;
    }

    @Override
    public void onLoadMore() {
        LogUtil.logd(this, "testMusic", "onLoadMore");
        presenter.getAlbums(category, tag, true);
    }

    @Override
    protected List<Cell> getCells() {
        List<Cell> cellList = new ArrayList<>();
        // The cache must already hold a list for this tag name, because the loop reads it without
        // a null check.
        List<Album> albums = TingCacheData.getInstance().albumCache.get(tag.getTagName());
        for (Album album : albums) {
            cellList.add(new AlbumCell(album));
            LogUtil.logd(this, "testMusic", "album数据 =" + album.getAlbumTitle());
        }
        return cellList;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Position indexes the same cached list that getCells built the cells from. The cells and
        // that list stay aligned because every refresh rebuilds the cells from it in order.
        presenter.getTracks(TingCacheData.getInstance().albumCache.get(tag.getTagName()).get(position), false);
    }
}
