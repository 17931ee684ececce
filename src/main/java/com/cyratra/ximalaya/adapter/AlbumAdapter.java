/*
 * Fills XListView rows with album covers, titles, intros and play and track counts, reusing
 * inflated rows through a holder kept in each row's tag. Covers download through AsyncImageTask.
 * Each cover ImageView is tagged with its URL, and the callback looks that view up in the list by
 * tag, so an image lands only on a row still showing that album. Play counts of 10000 or more are
 * shown in units of 万 with two decimals.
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

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.ximalaya.option.AsyncImageTask;
import com.cyratra.ximalaya.view.XListView;

import java.text.DecimalFormat;
import java.util.List;

/**
 *<p>作为专辑的adpter</p>
 *
 */
public class AlbumAdapter extends BaseAdapter {

	private List<Album> albums;
	private LayoutInflater inflater;
	private AsyncImageTask imageTask;//下载图片对象
	private XListView xListView;
	public AlbumAdapter(List<Album> albums,XListView xListView) {
		this.albums = albums;
		this.xListView=xListView;
		inflater = (LayoutInflater) MusicApplication.getInstance()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageTask = new AsyncImageTask();
	}

	@Override
	public int getCount() {
		return albums.size();
	}

	@Override
	public Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AlbumHolder holder = null;
		View view = null;
		if (convertView == null) {
			holder = new AlbumHolder();
			view = inflater.inflate(R.layout.ting_ablum_xlist_item_layout, null);
			holder.imageView = (ImageView) view.findViewById(R.id.album_item_image);
			holder.title = (TextView) view.findViewById(R.id.album_item_title);
			holder.brief = (TextView) view.findViewById(R.id.album_item_brief);
			holder.info = (TextView) view.findViewById(R.id.album_item_info);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (AlbumHolder) view.getTag();
		}
		Album album = albums.get(position);
		// The download is keyed by cover URL and answers through imageCallback, which finds the
		// target view by the tag set on the next line.
		imageTask.loadImage(album.getCoverUrlSmall(),imageCallback);

		// Re-tagging a recycled row with the new URL means a late image for the row's old album
		// finds no view and is dropped.
		holder.imageView.setTag(album.getCoverUrlSmall());
		holder.title.setText(album.getAlbumTitle());
		holder.brief.setText(new StringBuffer("简介：").append(album.getAlbumIntro()));

		// Integer division picks the unit: 25300 / 10000 = 2 is nonzero, so 25300 / 10000.0 = 2.53
		// is shown as "2.53万"; 9999 / 10000 = 0 shows "9999".
		if((Long.valueOf(album.getPlayCount()).longValue() / 10000)!=0)//播放量大于1w 则显示万为单位
		{
			holder.info.setText(new StringBuffer("播放次数：").append(df.format(album.getPlayCount() / 10000.0)).append("万")
					.append("    集数：").append(album.getIncludeTrackCount()+"集"));
		}else
		{
			holder.info.setText(new StringBuffer("播放次数：").append(album.getPlayCount())
					.append("    集数："+album.getIncludeTrackCount()+"集"));
		}
		return view;
	}
	class AlbumHolder {
		ImageView imageView;
		TextView title;
		TextView brief;
		TextView info;
	}
	/**
	 * "#.00" always prints two decimals, so 10000 plays become "1.00万".
	 */
	DecimalFormat df = new DecimalFormat("#.00");


	AsyncImageTask.ImageCallback imageCallback=new AsyncImageTask.ImageCallback()
	{

		@Override
		public void imageLoaded(Drawable imageDrawable, String imageUrl) {
			if(imageDrawable!=null)
			{
				// findViewWithTag matches with equals on the URL string and returns null when no
				// visible row carries it.
				ImageView imageView=(ImageView) xListView.findViewWithTag(imageUrl);
				if(imageView!=null)
				{
					imageView.setBackgroundDrawable(imageDrawable);//设置背景
				}
			}
		}
	};
}
