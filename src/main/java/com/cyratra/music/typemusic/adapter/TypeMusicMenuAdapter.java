/*
 * Shows each string of an array as one text row inflated from type_music_menu_item; array and row
 * count are set once in the constructor, as no method here replaces them.
 */
package com.cyratra.music.typemusic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;

/**
 * @ClassName: TypeMusicMenuAdapter
 * @Description:第二个列表的适配器
 */

public class TypeMusicMenuAdapter extends RecyclerViewBaseAdapter {

	/**
	 * 上下文
	 */
	private Context mContext;

	/**
	 * 存放第二列项目的数组
	 */
	private String[] arrayItem;

	public TypeMusicMenuAdapter(Context context,String[] arrayItem)
	{
		this.mContext=context;
		this.arrayItem=arrayItem;
		// A null array fails here on length; an empty one gives zero rows.
		setItemCount(arrayItem.length);
	}


	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(mContext, R.layout.type_music_menu_item, null);
		return new ViewHolder(view);
	}

	public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder
	{
		private TextView tv_type_item_name;
		public ViewHolder(View itemView) {
			super(itemView);
			tv_type_item_name = (TextView)itemView.findViewById(R.id.tv_type_music_name_item);
		}

		@Override
		public void setDate(int position) {
			super.setDate(position);
			// Position always stays below the array length, since that length is the item count.
			tv_type_item_name.setText(arrayItem[position]);//存放数据
		}
		
	}

	

}
