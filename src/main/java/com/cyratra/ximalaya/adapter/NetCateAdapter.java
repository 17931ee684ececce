/*
 * Shows category names with icons taken from a URL-to-Drawable map that the caller supplies. No
 * downloading happens here, so a category whose small cover URL is not yet in the map gets no
 * icon. Rows are reused through a holder stored in each row's tag.
 */
package com.cyratra.ximalaya.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;

import java.util.HashMap;
import java.util.List;

public class NetCateAdapter extends BaseAdapter {

	private List<Category> cats;
	private LayoutInflater inflater;
	/**
	 * Keyed by each category's small cover URL; the caller's map is read on every getView, so
	 * icons added to it show up after the list redraws.
	 */
	HashMap<String,Drawable> cateIcon;
	public NetCateAdapter(List<Category> cats,HashMap<String,Drawable> cateIcon) {
		this.cats = cats;
		this.cateIcon=cateIcon;
		inflater = (LayoutInflater) MusicApplication.getInstance()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return cats.size();
	}

	@Override
	public Object getItem(int position) {
		return cats.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TagHolder holder = null;
		View view = null;
		if (convertView == null) {
			holder = new TagHolder();
			view = inflater.inflate(
					R.layout.ting_categrous_adapter_view, null);

			holder.imageView = (ImageView) view
					.findViewById(R.id.categrous_icon);
			holder.textView = (TextView) view
					.findViewById(R.id.categrous_title);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (TagHolder) view.getTag();
		}
		Category category = cats.get(position);
		// A missing key yields null, which clears the ImageView, so a recycled row never keeps the
		// previous category's icon.
		holder.imageView.setImageDrawable(cateIcon.get(category.getCoverUrlSmall()));
		String imageTag=(String) holder.imageView.getTag();
		holder.textView.setText(category.getCategoryName());
		return view;
	}

	class TagHolder {
		ImageView imageView;
		TextView textView;
	}

}
