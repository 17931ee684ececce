/*
 * Shows a fixed array of update-message strings, one text row each. The array length sets the item
 * count once in the constructor, and setDate puts the string at its position into the row's single
 * text view.
 */
package com.cyratra.settings.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.RecyclerViewBaseAdapter;

public class UpdateMessageAdapter extends RecyclerViewBaseAdapter {

	private Context mContext;
	private String[] updateItem;

	public UpdateMessageAdapter(Context context, String[] updateItem) {
		this.mContext = context;
		this.updateItem = updateItem;
		// No method replaces the array, so the count stays as it was at construction.
		setItemCount(updateItem.length);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(mContext, R.layout.update_message_item, null);
		return new ViewHolder(view);
	}

	public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder {
		private TextView tv_item_name;

		public ViewHolder(View itemView) {
			super(itemView);
			tv_item_name = (TextView) itemView.findViewById(R.id.tv_item_name);
		}

		@Override
		public void setDate(int position) {
			super.setDate(position);
			// The row text comes straight from the array at this position.
			tv_item_name.setText(updateItem[position]);
		}

	}
}
