/*
 * Shows the results of a network music search as a list and plays a result when it is tapped. A
 * key given to setSearchValues is sent to the shared NetSceneMusicManager under callbackKey. That
 * happens at once if the fragment is attached, otherwise from initData. The manager then reports
 * start, failure or success to the listener registered in initWidget. Each success appends to
 * searchPlayMusicList, which the adapter shares, so the list view is built once and only refreshed
 * afterwards. The host activity's menu is closed in initData and reopened in onDestroy.
 */
package com.cyratra.music.typemusic.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.cyratra.music.R;
import com.cyratra.music.activity.CloudMusicActivity;
import com.cyratra.music.bean.music.Music;
import com.cyratra.music.typemusic.adapter.RecyclerViewBaseAdapter;
import com.cyratra.music.typemusic.adapter.TypeMusicListAdapter;
import com.cyratra.music.typemusic.data.NetSceneMusicManager;
import com.cyratra.music.cloudmusic.refreshrecyclerview.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: SearchMusicFragment
 * @Description: 搜索音乐Fragment
 * 
 */
public class SearchMusicFragment extends TypeMusicBaseFragment implements NetSceneMusicManager.onSearchMusicStateListener {

    /**
     * Key under which this fragment registers with the shared manager and tags its searches; the
     * add, search and remove calls must all use it so that results reach this listener.
     */
    private static final int callbackKey = 2000;
    private RefreshRecyclerView searchMusicList;		//播放列表
    private ProgressBar pr_loading;						//加载圆环
    
    private NetSceneMusicManager netSceneMusicManager = null;
    private TypeMusicListAdapter typeMusicListAdapter = null;			
    private CloudMusicActivity activity = null;
    private List<Music> searchPlayMusicList = new ArrayList<>();		//搜索到的列表

    /**
     * Current search text; while it is empty, initData sends no request.
     */
    private String key = "";			
    private View rootView = null;

    
    @Override
    public View setView(LayoutInflater inflater) {
        // The inflated layout is cached, so a recreated view reuses the same root instead of
        // inflating again.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.search_music_fragment, null);
            
        }
        return rootView;
    }

    @Override
    public void initWidget(View view) {
        searchMusicList = (RefreshRecyclerView) view.findViewById(R.id.search_list);
        pr_loading = (ProgressBar) view.findViewById(R.id.pr_loading);
        netSceneMusicManager = NetSceneMusicManager.getInstace();
        // Registration happens before any search can start, and onDestroy undoes it with the same
        // key.
        netSceneMusicManager.addSearchMusicStateListener(callbackKey, this);
        
    }
    
    /**
     * 传入搜索条件
     * @param key
     */
    public void setSearchValues( String key) {
        this.key = key;
        // Old results are dropped first because onSuccess appends, so a new search starts from an
        // empty list.
        if(searchPlayMusicList != null){
        	searchPlayMusicList.clear();
        }
        //进行搜索
        if(isAdded() && !TextUtils.isEmpty(this.key)){
        	netSceneMusicManager.searchNetMusic(this.key, callbackKey, NetSceneMusicManager.searchType.SEARCH_TYPE_NORMAL);
        	// Refreshes only once an adapter exists, so the cleared list shows empty until new
        	// results arrive.
        	if(typeMusicListAdapter != null){
        		searchMusicList.notifyData();
        	}
        }

       
    }



	@Override
    public void initData() {
        super.initData();
        if(!TextUtils.isEmpty(key)){
            netSceneMusicManager.searchNetMusic(key, callbackKey, NetSceneMusicManager.searchType.SEARCH_TYPE_NORMAL);
        }
        // Kept in a field so that onDestroy can reopen the menu.
        activity = (CloudMusicActivity) mActivity;
        if(activity instanceof CloudMusicActivity){
            activity.CloseMuen();
        }          
    }

   

    /**
     * 显示搜索到的音乐列表项
     */
    private void showMusicList() {
        if(searchPlayMusicList != null){
            // The adapter is created on the first success only; it holds searchPlayMusicList
            // itself, so later appends reach the screen through notifyData.
            if(typeMusicListAdapter == null){
            	typeMusicListAdapter = new TypeMusicListAdapter(mActivity, searchPlayMusicList);
                LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
                searchMusicList.setLayoutManager(manager);
                searchMusicList.setAdapter(typeMusicListAdapter);
                typeMusicListAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {				//点击监听
                    
                    @Override
                    public void OnItemClick(View view, int position) {
                        // A tap makes the whole result list the play queue and restarts playback
                        // at that position: pause, then reset, then play.
                        musicOption.setCloudMusicTypeMusicList(searchPlayMusicList);
                        musicOption.pause();
                        musicOption.reset();
                        musicOption.play(position);

                    }
                });
            }else{
            	searchMusicList.notifyData();
            }     
        }
        
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same key as the registration, so the manager stops calling back into a
        // destroyed fragment.
        netSceneMusicManager.removeSearchMusicStateListener(callbackKey);
        if(activity != null){
            activity.OpenMuen();
        }
        key = "";
    }



	@Override
	public void onStartSearchMusic() {				//开始搜索
		pr_loading.setVisibility(View.VISIBLE);
	}



	@Override
	public void onFailure() {							//搜索失败
		pr_loading.setVisibility(View.GONE);
	}



	@Override
	public void onSuccess(List<Music> musicList) {						//搜索成功，且封装到音乐列表中
		pr_loading.setVisibility(View.GONE);
		// Appends to any results already in the list; clearing happens only in setSearchValues.
		searchPlayMusicList.addAll(musicList);
		showMusicList();

	}




}
