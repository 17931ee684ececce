/*
 * Lists music entries held as maps. Each row shows a one-based number and the entry's "name"
 * value, plus a marker on the row whose name equals the title given to setPlayMusicTitle. While
 * binding, getView records that matching row in currentPosition.
 */
package com.cyratra.music.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TmpMusicListAdapter extends BaseAdapter {

	/**
	 * The adapter keeps its own list and copies the caller's entries into it, so later changes to
	 * the caller's list are not seen.
	 */
	private List<Map<String,Object>> dataList = new ArrayList<Map<String,Object>>();
	private LayoutInflater inflater;
	private String name;
	public TmpMusicListAdapter(Context context, List<Map<String,Object>> dataList) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(dataList != null)
			this.dataList.addAll(dataList);
	}
	
	/**
	 * Only stores the title; markers change when rows are next bound.
	 */
	public void setPlayMusicTitle(String name){
		this.name = name;
	}

	class Holder {
		private TextView title;
		private ImageView selected;
	}
	
	/**
	 * Stays -1 until a row whose name matches is bound; after that it holds the last matching
	 * position bound, and a title change does not reset it.
	 */
	public Integer currentPosition = -1;
	
	/**
	 * Clears and then copies, so null input empties the adapter; it does not call
	 * notifyDataSetChanged itself.
	 */
	public void setDataList(List<Map<String,Object>> dataList){
		this.dataList.clear();
		if(dataList != null)
			this.dataList.addAll(dataList);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		Map<String,Object> map = dataList.get(position);
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.music_list_item, parent, false);
			holder.title = (TextView) convertView
					.findViewById(R.id.music_title);
			holder.selected = (ImageView) convertView
					.findViewById(R.id.music_is_selected);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		Log.i("test", "title="+name+"  name="+map.get("name"));
		// The marker is set on both branches because recycled rows would otherwise keep an earlier
		// row's visibility; INVISIBLE keeps its space, so titles stay aligned.
		if(name != null && name.equals(map.get("name"))){
			currentPosition = position;
			holder.selected.setVisibility(View.VISIBLE);
		}else{
			holder.selected.setVisibility(View.INVISIBLE);
		}
		// Example: position 2 with name "abc" shows "3: abc".
		holder.title.setText((position + 1) + ": "
				+ map.get("name").toString());
		return convertView;
	}

}
