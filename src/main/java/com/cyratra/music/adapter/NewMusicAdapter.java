/*
 * Lists new songs with a 1-based index, title, singer and album, taken from the song list of the
 * first NewMusicInfos. The constructor keeps the caller's list as it is, and nothing replaces it
 * later.
 */
package com.cyratra.music.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.NewMusicInfos;

import java.util.ArrayList;

/**
 *
 * 新歌
 *
 */
public class NewMusicAdapter extends BaseAdapter{

	private Context mContext;
	private ArrayList<NewMusicInfos> NewMusicList;
	
	public NewMusicAdapter(Context context, ArrayList<NewMusicInfos> newMusicList) {
		mContext = context;
		NewMusicList = newMusicList;
	}
	 
	@Override
	public int getCount() {
		// Returns 0 for a null list or a null song list, so the view shows no rows. An empty outer
		// list also returns 0.
		if(NewMusicList==null||NewMusicList.isEmpty()||NewMusicList.get(0).getSong_list()==null)return 0;
		return NewMusicList.get(0).getSong_list().size();
	}

	@Override
	public Object getItem(int position) {
		// Has no guard like getCount's. The list view asks for items and rows only at positions
		// below the count, so this method and getView assume the song list exists.
		return NewMusicList.get(0).getSong_list().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
			convertView = View.inflate(mContext, R.layout.newmusic_item, null);
			holder = new ViewHolder();
			holder.tv_index = (TextView)convertView.findViewById(R.id.tv_index);
			holder.tv_music_name = (TextView) convertView.findViewById(R.id.tv_music_name);
			holder.tv_singer_name = (TextView)convertView.findViewById(R.id.tv_singer_name);
			holder.tv_album_name = (TextView)convertView.findViewById(R.id.tv_album_name);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		//赋值
		holder.tv_index.setText(""+(position+1));
		// The index set above is position + 1. The texts come from the song's title, author and
		// album title fields.
		holder.tv_music_name.setText(NewMusicList.get(0).getSong_list().get(position).getTitle());
		holder.tv_singer_name.setText(NewMusicList.get(0).getSong_list().get(position).getAuthor());
		holder.tv_album_name.setText(NewMusicList.get(0).getSong_list().get(position).getAlbum_title());
		
		
		
		return convertView;
	}
	static class ViewHolder {
		private TextView tv_index;
		private TextView tv_music_name;
		private TextView tv_singer_name;
		private TextView tv_album_name;
	}
}
