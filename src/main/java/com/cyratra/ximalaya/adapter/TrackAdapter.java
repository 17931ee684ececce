/*
 * Binds a list of Track objects to list rows showing each track's title, update date, play count
 * and duration. getView reuses recycled rows through a TrackHolder kept in the row's tag, so the
 * four findViewById lookups run only when a row is first inflated. The caller owns the list and
 * must call notifyDataSetChanged after changing it.
 */
package com.cyratra.ximalaya.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.util.FormatUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TrackAdapter extends BaseAdapter {
	private List<Track> listTrack;
	private LayoutInflater inflater;	
	private SimpleDateFormat format;
	
	public TrackAdapter(List<Track> listTrack) {
		super();
		this.listTrack = listTrack;
		// The inflater comes from the application-wide instance, so the adapter needs no Context
		// but requires MusicApplication.getInstance() to be set before construction.
		inflater = (LayoutInflater) MusicApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		format = new SimpleDateFormat("yyyy-MM-dd");
	}

	@Override
	public int getCount() {		
		return listTrack.size();
	}

	@Override
	public Object getItem(int position) {
		
		return listTrack.get(position);
	}

	@Override
	public long getItemId(int position) {		
		// Ids are just positions, so they do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TrackHolder hp=null;
		if (convertView==null) {
			hp = new TrackHolder();
			convertView = inflater.inflate(R.layout.ting_track_lilst_item_layout,null);
			hp.title = (TextView)convertView.findViewById(R.id.track_item_title);
			hp.update = (TextView)convertView.findViewById(R.id.track_item_update);
			hp.playCounts = (TextView)convertView.findViewById(R.id.track_item_playcounts);
			hp.time = (TextView)convertView.findViewById(R.id.track_item_time);
			convertView.setTag(hp);
		}else{
			hp = (TrackHolder) convertView.getTag();
		}
		
		Track track = listTrack.get(position);
		hp.title.setText(track.getTrackTitle());
		// getUpdatedAt is taken as epoch milliseconds and shown as a year-month-day date by the
		// shared SimpleDateFormat.
		hp.update.setText(new StringBuffer("更新：").append(format.format(new Date(track.getUpdatedAt()))));
		// Integer division is nonzero only from 10000 up, so 123456 becomes 12.3456, which df
		// formats as 12.35 followed by the ten-thousand unit; 9999 takes the else branch and
		// prints the raw count.
		if (track.getPlayCount()/10000 !=0) {
			hp.playCounts.setText(new StringBuffer("播放：").append(df.format(track.getPlayCount()/10000.0)).append("万"));
		}else{
			hp.playCounts.setText(new StringBuffer("播放:").append(track.getPlayCount()));
		}
		
		hp.time.setText(new StringBuffer("时长：").append(FormatUtil.ShowTime(track.getDuration())));
		return convertView;
	}
	DecimalFormat df = new DecimalFormat("#.00"); 
	class TrackHolder{
		TextView title;
		TextView update;
		TextView playCounts;
		TextView time;
	}
}
