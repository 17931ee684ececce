/*
 * Feeds a list of category names to a list view, one text row per string. Rows are inflated
 * against the parent without being attached to it. A ViewHolder on the tag keeps the title and
 * icon views for reuse.
 */
package com.cyratra.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;

import java.util.List;

/**
 *
 * 侧滑栏侧滑分类的list
 *
 */
public class FolderStyleAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<String> sortList;

	public FolderStyleAdapter(List<String> sortList,Context mContext) {
		this.sortList = sortList;

		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return sortList.size();
	}

	@Override
	public Object getItem(int position) {
		return sortList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		ViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = inflater.inflate(R.layout.foler_style_item, parent, false);
			viewHolder.icon = (ImageView)view.findViewById(R.id.folder_back);
			viewHolder.title = (TextView)view.findViewById(R.id.folder_name);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// Only the title is bound from the data. The icon keeps whatever the item layout sets, so
		// every category shows the same icon.
		String title =  sortList.get(position);
		viewHolder.title.setText(title);

		return view;
	}

	class ViewHolder {
		TextView title;

		ImageView icon;
	}
}
