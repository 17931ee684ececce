/*
 * Fills XListView rows, reusing the album row layout, with radio covers, station names, program
 * names and play counts. Rows are reused through a holder kept in each row's tag. Covers download
 * through AsyncImageTask and are matched back by tagging each cover ImageView with its URL. The
 * callback finds that view in the list by tag. getPositionIcon reads a cover from the task's image
 * map using a click position.
 */
package com.cyratra.ximalaya.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.ximalaya.option.AsyncImageTask;
import com.cyratra.ximalaya.view.XListView;

import java.util.List;

/**
 *<p>作为电台的adpter</p>
 *
 */
public class RadioAdapter extends BaseAdapter {

	private List<Radio> radios;
	private LayoutInflater inflater;
	private AsyncImageTask imageTask;//下载图片对象
	private XListView xListView;
	public RadioAdapter(List<Radio> radios, XListView xListView) {
		this.radios = radios;
		this.xListView=xListView;
		inflater = (LayoutInflater) MusicApplication.getInstance()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageTask = new AsyncImageTask();
	}

	@Override
	public int getCount() {
		return radios.size();
	}

	@Override
	public Object getItem(int position) {
		return radios.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Shifts the position down by one, so position 1 reads radios.get(0). A missing map entry, an
	 * emptied reference or an out-of-range index throws, and each is caught here, leaving a null
	 * result.
	 */
	@SuppressWarnings("null")
	public Drawable getPositionIcon(int position)
	{
		Drawable drawable=null;
		try {
			drawable=imageTask.imageMap.get(radios.get(position-1).getCoverUrlSmall()).get();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return drawable;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RadioHolder holder = null;
		View view = null;
		if (convertView == null) {
			holder = new RadioHolder();
			view = inflater.inflate(
					R.layout.ting_ablum_xlist_item_layout, null);

			holder.imageView =  (ImageView) view
					.findViewById(R.id.album_item_image);
			holder.title = (TextView) view
					.findViewById(R.id.album_item_title);
			holder.brief =  (TextView) view
					.findViewById(R.id.album_item_brief);
			holder.info =  (TextView) view
					.findViewById(R.id.album_item_info);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (RadioHolder) view.getTag();
		}

		Radio radio=radios.get(position);
		// The image request and the tag below share the same URL, which is how the callback finds
		// this row.
		imageTask.loadImage(radio.getCoverUrlSmall(), imageCallback);
		// A recycled row takes the new URL, so a late image for its previous station finds no
		// view.
		holder.imageView.setTag(radio.getCoverUrlSmall());
		holder.title.setText(radio.getRadioName());
		holder.brief.setText(radio.getProgramName());
		// Play count is shown raw, without the 万 scaling that AlbumAdapter applies.
		holder.info.setText(new StringBuffer("播放次数：").append(radio.getRadioPlayCount()));

		return view;
	}
	class RadioHolder {
		ImageView imageView;
		TextView title;
		TextView brief;
		TextView info;
	}


	AsyncImageTask.ImageCallback imageCallback=new AsyncImageTask.ImageCallback()
	{

		@Override
		public void imageLoaded(Drawable imageDrawable, String imageUrl) {
			if(imageDrawable!=null)
			{
				// Looks among the list's current child views, so rows scrolled away are not
				// updated.
				ImageView imageView=(ImageView) xListView.findViewWithTag(imageUrl);
				if(imageView!=null)
				{
					imageView.setBackgroundDrawable(imageDrawable);//设置背景
				}
			}
		}
	};
}
