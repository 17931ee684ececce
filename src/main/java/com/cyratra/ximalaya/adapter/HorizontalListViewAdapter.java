/*
 * Shows tag names in rows inflated from a one-text-view layout. The list comes from
 * TagList.getTagList() when the adapter is built. Recycled rows are reused through a ViewHolder
 * kept in each row's tag.
 */
package com.cyratra.ximalaya.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;
import com.cyratra.music.R;

import java.util.List;

/**
 *<p>作为标签名的adpter</p>
 *
 */

public class HorizontalListViewAdapter extends BaseAdapter {
	/**
	 * One holder field is shared by all rows and overwritten on every getView call, so it only
	 * ever points at the most recently bound row.
	 */
	private ViewHolder vh = new ViewHolder();//自定义Holder

	private LayoutInflater mInflater;
	private List<Tag> taglist;


	@SuppressWarnings("static-access")
	public HorizontalListViewAdapter(Context context, TagList taglist) {
		// LayoutInflater.from is static, so calling it through the still-null field works; the
		// annotation silences the warning about that call style.
		mInflater = mInflater.from(context);
		this.taglist = taglist.getTagList();

	}

	@Override
	public int getCount() {
		return taglist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the Tag, so callers of getItem get an Integer.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {


		if (convertView == null) {
			//使用自定义的布局

			convertView = mInflater.inflate(R.layout.ting_tagname_adpter_layout, null);
			//初始化组件
			vh = new ViewHolder();
			vh.tagName = (TextView) convertView.findViewById(R.id.tag_item_name);
			convertView.setTag(vh);

		} else {
			// A recycled row already carries its holder, so only the text is rebound below.
			vh = (ViewHolder) convertView.getTag();
		}
		vh.tagName.setText(taglist.get(position).getTagName());

		return convertView;
	}

	//自定义Holder方便取用
	private static class ViewHolder {
		private TextView tagName;
	}


}
