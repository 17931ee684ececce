/*
 * Shows each string of an array as one text row inflated from type_music_item, with the row count
 * kept equal to the array length both in the constructor and in notityView.
 */
package com.cyratra.music.typemusic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;

/**
 * @ClassName: TypeMusicItemAdapter
 * @Description:最顶部的分类信息适配器
 */

public class TypeMusicItemAdapter extends RecyclerViewBaseAdapter {

	/**
	 * 上下文
	 */
	private Context mContext;

	/**
	 * 存放的数据
	 */
	private String[] itemArray;


	public TypeMusicItemAdapter(Context context,String[] itemArray)
	{
		this.mContext=context;
		this.itemArray=itemArray;
		// A null array fails here on length; an empty one gives zero rows.
		setItemCount(itemArray.length);
	}


	public void notityView(String[] itemArray)
	{
		this.itemArray=itemArray;
		setItemCount(itemArray.length);
		// Array and count are replaced before the refresh so that rebinding reads the new data.
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(mContext, R.layout.type_music_item, null);
		return new ViewHolder(view);
	}

	public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder 
	{
		private TextView tv_type_item;
		
		public ViewHolder(View itemView) {
			super(itemView);
			tv_type_item = (TextView)itemView.findViewById(R.id.tv_type_item);
		}

		@Override
		public void setDate(int position) {
			super.setDate(position);
			tv_type_item.setText(itemArray[position]); //存放数据
		}
		
		
	}

	

}
