/*
 * Shows new albums as a cover plus a title, read from the album list nested in the first
 * NewDVDPutawayInfo1 under plaze_album_list.RM.album_list.list. Covers are loaded through
 * BitmapUtils into a cache folder on external storage. setData swaps in the whole list and
 * refreshes.
 */
package com.cyratra.music.adapter;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyratra.music.R;
import com.cyratra.music.bean.NewDVDPutawayInfo1;

import java.util.ArrayList;

public class NewDVDAdapter extends BaseAdapter{

	private Context mContext;
	private ArrayList<NewDVDPutawayInfo1> list;
	/*
	 * 文件缓存路径
	 */
	private static String CachePath;
	/*
	 * 文件夹名字
	 */
	private static final String fileName = "NewDVDImage";
	 public NewDVDAdapter(Context context, ArrayList<NewDVDPutawayInfo1> list) {
		mContext = context;
		this.list = list;
		// The static path is set on every construction and is shared by all instances.
		CachePath = Environment.getExternalStorageDirectory() + "//Music//cacheFileDir";
	}
	 
	/**
	 * Keeps the given list by reference and redraws.
	 */
	public void setData(ArrayList<NewDVDPutawayInfo1> datas) {
		list = datas;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The count, the item lookup and the binding all walk the same nested chain from index 0,
		// so every level must be present and the outer list must be non-empty.
		return list.get(0).plaze_album_list.RM.album_list.list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(0).plaze_album_list.RM.album_list.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.newdvd_item, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView)convertView.findViewById(R.id.newdvd_image);
			holder.tv_name = (TextView)convertView.findViewById(R.id.tv_newdvd_name);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		//加载专辑图片
		BitmapUtils bitmapUtils = new BitmapUtils(mContext,CachePath);
		// The cover comes from the album's pic_big address and is cached under CachePath.
		bitmapUtils.display(holder.imageView, list.get(0).plaze_album_list.RM.album_list.list.get(position).pic_big);
		//设置专辑名
		holder.tv_name.setText(list.get(0).plaze_album_list.RM.album_list.list.get(position).getTitle());

  		return convertView;
	}
	class ViewHolder {
		private ImageView imageView;
		private TextView tv_name;
	}
}
