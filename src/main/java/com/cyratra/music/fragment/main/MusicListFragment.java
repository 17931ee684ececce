/*
 * Shows one cloud album's tracks in a RecyclerView and, on a tap, records the index in MusicOption
 * and passes the track and singer names to the cover and lyric interfaces from Utils. The caller
 * sets the tracks through setMusicListDate. Each track's sing_id is copied into MusicList maps and
 * handed to musicOption.setCloudMusic, either at once if init already ran or later in init. The
 * inflated view is kept across view recreation and detached from its parent in onDestroyView so it
 * can be attached again.
 */
package com.cyratra.music.fragment.main;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.module.airplay.AirplayModule;
import com.cyratra.music.Interface.CloudMusicInterface;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.activity.CloudMusicActivity;
import com.cyratra.music.adapter.CloudMusicListAdapter;
import com.cyratra.music.bean.CloudMusicListInfos;
import com.cyratra.music.bean.MusicPlayerInfos;
import com.cyratra.music.typemusic.view.DividerItemDecoration;
import com.cyratra.music.cloudmusicutlis.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicListFragment extends Fragment {
	
	//存放Fragment的Activity
	private Activity mActivity;
	//存放当前Fragment的Tag
	private String mCurrtentFragmentNmaem;

	private TextView tv_album_name;
	private MusicOption musicOption;
	
	private MusicPlayerInfos infos;
	
	private RecyclerView mMuscicListRecyclerView;
	private CloudMusicListAdapter adapter;
	private CloudMusicInterface musicInterface;
	
	/**
	 * Album tracks set by setMusicListDate; adapter positions index this list, and it is set to
	 * null when the view is destroyed.
	 */
	private ArrayList<CloudMusicListInfos> list;
	
	private ArrayList<MusicPlayerInfos> Musiclist;
	
	private HashMap<String, Object> map;
	
	private FragmentManager fm = getFragmentManager();

	private FragmentTransaction ft;
	
	private View view;
	/**
	 * One map per track holding only its "sing_id", rebuilt from list on every set and in init.
	 */
	private List<Map<String,Object>> MusicList=new ArrayList<Map<String,Object>>(); 
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated once and reused; onDestroyView removes it from its old parent,
		// which the reused view needs before it is added to a new container.
		if(view == null){
			view = inflater.inflate(R.layout.fragment_cloud_music_list,container,false);
		}
		init(view);
		setListener();
		return view;
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		((CloudMusicActivity)mActivity).CloseMuen();
	}
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	private void init(View view){
		musicOption = MusicOption.getInstance(mActivity);
		
		tv_album_name = (TextView) view.findViewById(R.id.tv_album_name);
		
		mMuscicListRecyclerView = (RecyclerView) view.findViewById(R.id.music_list_recyclerview);
		mMuscicListRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
		mMuscicListRecyclerView.setItemAnimator(new DefaultItemAnimator());
		
		mMuscicListRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, 1));
		
		// The adapter gets list as it stands now; a later setMusicListDate sets a new adapter for
		// the new list.
		adapter = new CloudMusicListAdapter(mActivity, list);
		
		mMuscicListRecyclerView.setAdapter(adapter);
		mMuscicListRecyclerView.setFocusableInTouchMode(true);
		mMuscicListRecyclerView.setFocusable(true);
		
		// The album name comes from the first track; a null or empty list leaves the label as
		// inflated.
		if(list != null && list.size()>0)
		{
			tv_album_name.setText(list.get(0).getAlbum());
		}
		
		MusicList.clear();
		if(list != null && list.size()>0)
		{
			for(int i=0;i<list.size();i++)
			{
				map=new HashMap<String, Object>();
				map.put("sing_id", list.get(i).getSing_id());
				MusicList.add(map);
			}
			musicOption.setCloudMusic(MusicList);
		}
	}
	
	public void setListener(){
		adapter.setOnItemClickListener(new CloudMusicListAdapter.OnRecyclerViewItemClickListener() {
			
			@Override
			public void onItemCilck(View view, int position) {
				//关闭airplay的播放
				try{
					// A failure to stop AirPlay is printed and ignored, so the cloud track can
					// still be chosen.
					AirplayModule.getInstance(getActivity()).stopAirPlay();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				//云音乐当前索引
				musicOption.setCloudMusicPlayerIndex(position);
				
				//获取专辑封面和歌词的接口
				musicInterface = Utils.getCloudMusicInterface();
				if(musicInterface != null){
					musicInterface.OnMusicListClickListener(list.get(position).getMusicName(), list.get(position).getSingerName());
				}
				// The same field is reused for both interfaces, and each one is called only if
				// Utils returns it non-null.
				musicInterface = null;
				musicInterface = Utils.getCloudMusicLrcInterface();
				if(musicInterface != null){
					musicInterface.OnMusicListClickListener(list.get(position).getMusicName(), list.get(position).getSingerName());
				}
			}
		});
	}
	
	/**
	 * May run before or after init. Before init, musicOption is null, so setCloudMusic is skipped
	 * here and done by init instead. A null or empty list clears MusicList without calling
	 * setCloudMusic.
	 */
	public void setMusicListDate(ArrayList<CloudMusicListInfos> list){
		this.list = list;
		if(adapter != null)
		{
			adapter = new CloudMusicListAdapter(mActivity, list);
			mMuscicListRecyclerView.setAdapter(adapter);
			setListener();
		}
		MusicList.clear();
		if(list != null && list.size()>0)
		{
			for(int i=0;i<list.size();i++)
			{
				
				map=new HashMap<String, Object>();
				map.put("sing_id", list.get(i).getSing_id());
				MusicList.add(map);
			}
			if(musicOption!=null)
			{
				musicOption.setCloudMusic(MusicList);
			}
		}
	}
	
	public void setTag(String mCurrtentFragmentNmaem) {
		this.mCurrtentFragmentNmaem = mCurrtentFragmentNmaem;
	}
	
	private View.OnKeyListener backlistener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// A back key press is consumed even when the fragment is not added, but the back stack
			// is popped only while it is added; key up and other keys pass on.
			if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK ) { 
				if(isAdded())
				{
					fm.popBackStack();
				}
				return true;
            }
            return false;
		}
    };
	
    @Override
    public void onDestroy() {
    	super.onDestroy();
    }
    
    @Override
    public void onDestroyView() {
    	super.onDestroyView();
    	((ViewGroup)view.getParent()).removeView(view);
    	// Clearing list means setMusicListDate must be called again before the view is rebuilt, or
    	// init finds no tracks.
    	infos = null;
    	list = null;
    }
	
}
