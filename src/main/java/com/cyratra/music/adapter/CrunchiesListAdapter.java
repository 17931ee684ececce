/*
 * Binds one chart's songs to rows that show a 1-based rank, the song name, the singer and the
 * album. The list passed to the constructor is kept by reference and never replaced, so edits to
 * that list show up once the owning view refreshes.
 */
package com.cyratra.music.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.CloudMusicListInfos;

import java.util.ArrayList;

/**
 *
 * 榜单列表的adapter
 *
 */
public class CrunchiesListAdapter extends BaseAdapter{

	private Context mContext;
	private ArrayList<CloudMusicListInfos> crunchiesList;
	public CrunchiesListAdapter(Context context, ArrayList<CloudMusicListInfos> crunchiesList) {
		this.crunchiesList = crunchiesList;
		this.mContext = context;
	}
	@Override
	public int getCount() {

		return crunchiesList.size();
	}

	@Override
	public Object getItem(int position) {
		return crunchiesList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row inflates its layout and caches its four text views in a ViewHolder stored on
		// the tag. A recycled row reuses those views, so every bind must overwrite all four texts.
		ViewHolder holder=null;
		if(convertView==null){
			convertView = View.inflate(mContext, R.layout.crunchies_list_item, null);
			holder = new ViewHolder();
			holder.tv_number_Index = (TextView)convertView.findViewById(R.id.tv_music_nub);
			holder.tv_music_name = (TextView)convertView.findViewById(R.id.tv_music_name);
			holder.tv_singer_name = (TextView)convertView.findViewById(R.id.tv_singer_name);
			holder.tv_album_name = (TextView)convertView.findViewById(R.id.tv_album_name);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		//设置数据
		holder.tv_number_Index.setText(""+(position+1));
		// The rank set above is position + 1, so the first row reads 1. The other three texts come
		// straight from the bean's getters.
		holder.tv_music_name.setText(crunchiesList.get(position).getMusicName());
		holder.tv_singer_name.setText(crunchiesList.get(position).getSingerName());
		holder.tv_album_name.setText(crunchiesList.get(position).getAlbum());

		return convertView;
	}

	class ViewHolder {
		private TextView tv_number_Index;
		private TextView tv_music_name ;
		private TextView tv_singer_name ;
		private TextView tv_album_name ;
	}

}
