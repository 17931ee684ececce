/*
 * Shows billboard chart entries as an icon plus a name, reading the billboard of one
 * CrunchiesInfos per row. Two numeric billboard types get their label and icon from app resources.
 * Every other type takes its name from the data and has its picture loaded by the application's
 * shared BitmapUtils. setDeta swaps in a whole new list and refreshes the view.
 */
package com.cyratra.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.CrunchiesInfos;

import java.util.ArrayList;

/*
 * 云音乐标签
 */
public class CrunchiesAdapter extends BaseAdapter {
	private LayoutInflater inflater ;
	private ArrayList<CrunchiesInfos> CrunchiesList;
	public CrunchiesAdapter(ArrayList<CrunchiesInfos> CrunchiesList,Context mContext) {

		this.CrunchiesList = CrunchiesList;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return CrunchiesList.size();
	}

	@Override
	public Object getItem(int position) {
		return CrunchiesList.get(position);

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.crunchies_item, parent,false);
			holder = new ViewHolder();

			holder.CrunchiesImageView = (ImageView)convertView.findViewById(R.id.crunchies_image);
			holder.tv_CrunchiesName = (TextView)convertView.findViewById(R.id.tv_crunchies_name);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		//设置数据
		if(Integer.parseInt(CrunchiesList.get(position).billboard.getBillboard_type())==16){
			// Type 16 uses the bundled fashion string and icon instead of server data. The
			// billboard type must be a numeric string, because Integer.parseInt throws
			// NumberFormatException otherwise.
			holder.tv_CrunchiesName.setText(R.string.crundhies_fasion);
			holder.CrunchiesImageView.setImageResource(R.drawable.fashion_icon);

		}else if(Integer.parseInt(CrunchiesList.get(position).billboard.getBillboard_type())==12){
			// Type 12 likewise uses the bundled jazz string and icon.
			holder.tv_CrunchiesName.setText(R.string.crundhies_jazz);
			holder.CrunchiesImageView.setImageResource(R.drawable.jazz_icon);
		}else{
			// 获取图片工具类
			BitmapUtils instence = MusicApplication.getInstance().getBitmapUtils();
			// Any other type takes its picture from the billboard's pic_s640 address and its label
			// from the billboard name.
			instence.display(holder.CrunchiesImageView, CrunchiesList.get(position).billboard.getPic_s640());

			holder.tv_CrunchiesName.setText(CrunchiesList.get(position).billboard.getName());
		}

		return convertView;
	}
	/**
	 * Keeps the given list by reference rather than copying it, then asks the attached view to
	 * redraw with the new entries.
	 */
	public void setDeta(ArrayList<CrunchiesInfos> datas) {
		this.CrunchiesList = datas;
		notifyDataSetChanged();
	}
	class ViewHolder {
		private TextView tv_CrunchiesName;
		private ImageView CrunchiesImageView;
	}

}
