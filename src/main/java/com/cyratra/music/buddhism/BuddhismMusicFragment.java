/*
 * Shows one album's track list. The album bean is handed in through setBuddhismData, and onResume
 * then fills the cover, name and track count from it. The list adapter holds no data of its own;
 * it asks this fragment for its row count and row text through the OneTextClickListener callbacks.
 * Tapping a row turns the whole album into a playlist and starts it at that row, and the out_page
 * button pops the fragment. Until data is set, the header keeps its default icon and the list has
 * no rows.
 */
package com.cyratra.music.buddhism;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyratra.music.GlideApp;
import com.cyratra.music.R;
import com.cyratra.music.buddhism.adapter.OneTextAdapter2;
import com.cyratra.music.buddhism.bean.BuddhismAllAlbumBean;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.utils.PageManager;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.Utils.BeanUtils;

import java.util.List;

public class BuddhismMusicFragment extends BaseFragment implements OneTextAdapter2.OneTextClickListener,
        View.OnClickListener {
    private ImageView outPage, albumImage;
    private TextView title, quantity;
    private RefreshRecyclerView showMusic;
    private OneTextAdapter2 oneTextAdapter;
    private BuddhismAllAlbumBean.TBean data;

    @Override
    public void onViewCreateFinish(View view) {
        outPage = (ImageView) view.findViewById(R.id.out_page); //退出按钮
        outPage.setOnClickListener(this);

        albumImage = (ImageView) view.findViewById(R.id.album_image); //专辑图片

        title = (TextView) view.findViewById(R.id.buddhism_title); //专辑名字

        quantity = (TextView) view.findViewById(R.id.buddhism_quantity); //专辑歌曲数量

        showMusic = (RefreshRecyclerView) view.findViewById(R.id.show_buddhism_music); //歌曲列表

        // Starts with the default icon so the cover is not blank before onResume can load the
        // album image.
        albumImage.setImageResource(R.mipmap.normal_icon);

        initShowMusic();
    }

    private void initShowMusic() {
        showMusic.setItemAnimator(new DefaultItemAnimator());
        showMusic.setLayoutManager(new LinearLayoutManager(getActivity()));
        oneTextAdapter = new OneTextAdapter2(getActivity(), this);
        showMusic.setAdapter(oneTextAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is only refreshed when an album has been set; with null data the views keep
        // what the layout and onViewCreateFinish gave them.
        if (data != null) {
            if (!TextUtils.isEmpty(data.getImg_url())) {
                // Glide shows normal_icon while the remote image loads and crops the result to
                // fill the view.
                GlideApp.with(this)
                        .load(data.getImg_url())
                        .centerCrop()
                        .placeholder(R.mipmap.normal_icon)
                        .into(albumImage);
            } else {
                albumImage.setImageResource(R.mipmap.normal_icon);
            }
            if (!TextUtils.isEmpty(data.getName())) {
                title.setText(data.getName());
            } else {
                title.setText(getString(R.string.unknow));
            }
            // A null or empty music list is shown as a count of 0 rather than left blank.
            if (data.getMusics() != null && data.getMusics().size() > 0) {
                quantity.setText(String.format(getResources().getString(R.string.buddhism_count), data.getMusics().size()));
            } else {
                quantity.setText(String.format(getResources().getString(R.string.buddhism_count), 0));
            }
        }
    }

    public void setBuddhismData(BuddhismAllAlbumBean.TBean data) {
        this.data = data;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.buddhism_music_fragment, container, false);
    }

    @Override
    public String getItemText(int position) {
        // Rows are labelled with the album name plus a 1-based index, not track titles: position 0
        // of album "X" gives "X" followed by buddhism_item_count formatted with 1. An out-of-range
        // position returns null, which the adapter shows as the unknow text.
        if (data != null && data.getMusics() != null && data.getMusics().size() > position) {
            return data.getName() + String.format(getString(R.string.buddhism_item_count), position + 1);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Zero when no album or music list is set, so the adapter draws no rows.
        if (data != null && data.getMusics() != null) {
            return data.getMusics().size() > 0 ? data.getMusics().size() : 0;
        }
        return 0;
    }

    @Override
    public void onOneTextClickListener(int position) {
        // The whole album is converted, and the tapped index is passed along, so playback starts
        // at that row with the rest of the album queued. musicOptionDefault is the field inherited
        // from BaseFragment, and the current track is paused before the new list is handed over.
        List netMusics = BeanUtils.getInstance().toNetMusics(data);
        musicOptionDefault.pause();
        musicOptionDefault.playMusicList(netMusics, 15, position);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.out_page) { //退出本页面
            PageManager.getInstance().popFragmentAndShow();
        }
    }
}
