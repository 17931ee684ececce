/*
 * A settings-screen list adapter that shows a track list as numbered rows with a name and an
 * artist. The constructor or notifyView stores the list and passes its size to setItemCount, and
 * each ViewHolder's setDate reads the element at its position from that shared list.
 */
package com.cyratra.settings.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.adapter.RecyclerViewBaseAdapter;

import java.util.List;

public class SettingsTypeMusicListAdapter extends RecyclerViewBaseAdapter {

	private Context mContext;
	private List<Music> musicList;

	public SettingsTypeMusicListAdapter(Context context, List<Music> musicList) {
		this.mContext = context;
		this.musicList = musicList;
		// The row count is stored apart from the list, so a later change to the list is not
		// reflected until notifyView passes the new size.
		setItemCount(musicList.size());
	}

	/**
	 * Replaces the backing list, updates the stored count to match it, and then requests a full
	 * redraw.
	 */
	public void notifyView(List<Music> musicList) {
		this.musicList = musicList;
		setItemCount(musicList.size());
		this.notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The layout is inflated with no parent, so the item's own layout parameters are not
		// resolved against the list.
		View view = View.inflate(mContext, R.layout.ssettings_cloud_music_list_item, null);

		return new ViewHolder(view);
	}

	public class ViewHolder extends RecyclerViewBaseAdapter.ViewHolder {
		private TextView tv_index;
		private TextView tv_music_name;
		private TextView tv_music_album_title;

		public ViewHolder(View itemView) {
			super(itemView);
			tv_index = (TextView) itemView.findViewById(R.id.tv_music_index);
			tv_music_name = (TextView) itemView.findViewById(R.id.tv_music_name);
			tv_music_album_title = (TextView) itemView.findViewById(R.id.tv_album_title);
		}

		@Override
		public void setDate(int position) {
			super.setDate(position);
			// Every element must really be a NetMusic; a plain Music at this position fails the
			// cast.
			NetMusic m = (NetMusic) musicList.get(position);
			// The index is shown 1-based, so position 0 displays "1".
			tv_index.setText("" + (position + 1));
			tv_music_name.setText(m.getMusic_name());
			// The view named for the album title receives the artist.
			tv_music_album_title.setText(m.getArtist());
		}

	}
}
