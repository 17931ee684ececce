/*
 * Binds each scene music entry to a list row. A check mark is shown only when the entry is
 * selected, its name becomes the title, and its cover image is loaded with Glide, center-cropped,
 * with a placeholder shown while it loads.
 */
package com.cyratra.smartui.adapter;

import com.cyratra.music.GlideApp;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.bean.ListBean;

public class SmartSceneMusicAdapter extends BaseQuickAdapter<ListBean.ContentBeanX, BaseViewHolder> {
	
	
	public SmartSceneMusicAdapter() {
		super(R.layout.smart_scene_edit_music);
	}
	
	
	@Override
	protected void convert(@NonNull BaseViewHolder helper, final ListBean.ContentBeanX item) {
		helper.setVisible(R.id.check, item.isSelect());
		
		helper.setText(R.id.tv_album_title, item.getName());
		helper.setText(R.id.tv_album_title, item.getName());
		
		// The image view comes from the recycled row, and Glide replaces any earlier load aimed at
		// the same view, so a scrolled row does not show a stale cover.
		final ImageView imageView = helper.getView(R.id.list_music_image);
		
		GlideApp
				.with(helper.itemView.getContext())
				.load(item.getPic_s444())
				.centerCrop()
				.placeholder(R.mipmap.normal_icon)
				.into(imageView);
	}
}
