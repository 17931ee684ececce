/*
 * A list adapter for the music category menu, pairing each label in a caller-supplied string array
 * with a fixed icon at the same index. The array length sets the row count once, in the
 * constructor, and setDate reads both arrays by position.
 */
package com.cyratra.settings.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.RecyclerViewBaseAdapter;

public class SettingsTypeMusicMenuAdapter extends RecyclerViewBaseAdapter {
	private String[] arrayItem;
	/**
	 * Six icons are indexed in parallel with arrayItem, so the labels must be in the same order
	 * and number at most six, or setDate goes out of bounds.
	 */
	private int[] itenico = { R.mipmap.emotion, R.mipmap.style, R.mipmap.theme, R.mipmap.children,
			R.mipmap.musical_instruments, R.mipmap.theatre 
	};

	private Context mContext;

	public SettingsTypeMusicMenuAdapter(Context context, String[] arrayItem) {
		this.mContext = context;
		this.arrayItem = arrayItem;
		// The count is taken only here, and no method replaces the array later.
		setItemCount(arrayItem.length);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(mContext, R.layout.type_music_item, null);
		return new ViewHolder(view);
	}

	public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder {
		private ImageView iv_type_icon;
		private TextView tv_type_name;

		public ViewHolder(View itemView) {
			super(itemView);
			iv_type_icon = (ImageView) itemView.findViewById(R.id.type_icon);
			tv_type_name = (TextView) itemView.findViewById(R.id.tv_type_name);
		}

		@Override
		public void setDate(int position) {
			super.setDate(position);
			// The icon and the label share the position index, so icon 0 goes with label 0.
			iv_type_icon.setImageResource(itenico[position]);
			tv_type_name.setText(arrayItem[position]);
		}

	}

}
