/*
 * Shows tag names in rows that all carry the same center_bg background, reusing rows through a
 * holder kept in each row's tag. The constructor installs this adapter's scroll listener on the
 * given ListView. When scrolling stops, the listener passes the first and last visible positions
 * to pageImgLoad. imageCallback would set an image on a view found by its URL tag, but getView
 * sets no tag on the image views.
 */
package com.cyratra.ximalaya.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.ximalaya.option.AsyncImageTask;

import java.util.List;

public class TagAdapter extends BaseAdapter {

	private List<Tag> tags;
	private LayoutInflater inflater;
	private AsyncImageTask imageTask;
	private ListView lv;
	public TagAdapter(List<Tag> tags, ListView lv) {
		this.tags = tags;
		inflater = (LayoutInflater) MusicApplication.getInstance()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageTask = new AsyncImageTask();
		this.lv = lv;
		// setOnScrollListener replaces any listener already on the ListView, so this adapter's
		// listener is the only one after construction.
		lv.setOnScrollListener(scrollistener);
		initIcon();
	}

	private void initIcon() 
	{
		// Stops at the first 10 tags or at the list's end, whichever comes first, so a list of 4
		// tags visits indices 0 to 3.
		for (int i=0;i<10&&i<tags.size();i++)
		{
			
			Tag tag = tags.get(i);
		}
		
	}

	@Override
	public int getCount() {
		return tags.size();
	}

	@Override
	public Object getItem(int position) {
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TagHolder holder = null;
		View view = null;
		if (convertView == null) {
			holder = new TagHolder();
			view = inflater.inflate(R.layout.ting_categrous_adapter_view, null);
			holder.imageView = (ImageView) view
					.findViewById(R.id.categrous_icon);
			holder.textView = (TextView) view
					.findViewById(R.id.categrous_title);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (TagHolder) view.getTag();
		}
		Tag tag = tags.get(position);
		String imageTag = (String) holder.imageView.getTag();

		// Every row gets the same placeholder background; nothing here is per tag except the name.
		holder.imageView.setBackgroundResource(R.drawable.center_bg);

		holder.textView.setText(tag.getTagName());

		return view;
	}

	class TagHolder {
		ImageView imageView;
		TextView textView;
	}

	AsyncImageTask.ImageCallback imageCallback = new AsyncImageTask.ImageCallback() {

		@Override
		public void imageLoaded(Drawable imageDrawable, String imageUrl) {
			if (imageDrawable != null) {
				// Sets the foreground drawable, unlike the album and radio adapters, which set the
				// background.
				ImageView imageView = (ImageView) lv.findViewWithTag(imageUrl);
				if (imageView != null) {
					imageView.setImageDrawable(imageDrawable);
				}
			}
		}
	};
	AbsListView.OnScrollListener scrollistener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Acts only when scrolling comes to rest, so positions are read once per fling instead
			// of on every scroll frame.
			if (scrollState == SCROLL_STATE_IDLE) {

				int firstPosition = lv.getFirstVisiblePosition();
				int lastPosition = lv.getLastVisiblePosition();
				pageImgLoad(firstPosition, lastPosition);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}
	};

	private void pageImgLoad(int firstPosition, int lastPosition) {
		// The upper bound is exclusive: with first 3 and last 8, indices 3 to 7 are visited and
		// the last visible row is skipped.
		for (int i = firstPosition; i < lastPosition; i++) {
			Tag tag = tags.get(i);
		}

	}
}
