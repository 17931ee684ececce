/*
 * Shows one music list in a RecyclerView and plays the entry that is tapped. The int argument
 * under DATA picks the list from MusicListData: 0 local, 1 SD, 2 USB, 6 favourites. initWidget
 * calls initData before updateList, because the base class's own initData call comes later, in
 * onActivityCreated. Each Music is wrapped in a NormalMusicCell for NormalRecyleAdapter.
 */
package com.cyratra.music.activity.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.cyratra.lib.rvadapterlib.base.Cell;
import com.cyratra.music.R;
import com.cyratra.music.activity.ting.adapter.NormalRecyleAdapter;
import com.cyratra.music.activity.ting.cell.NormalMusicCell;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.recyclerviewUtils.Distance;

import java.util.ArrayList;
import java.util.List;

public class ListFragment extends BaseFragment implements NormalRecyleAdapter.OnItemClickListener
{
	@Override
	public View initViews(LayoutInflater inflater)
	{
		return inflater.inflate(R.layout.setings_local_music_fragment, null);
	}
	
	NormalRecyleAdapter mBaseAdapter;
	
	@BindView(R.id.local_music_list)
	RecyclerView rv;
	
	@Override
	public void initWidget(View view)
	{
		rv.setLayoutManager(new LinearLayoutManager(getActivity()));
		rv.addItemDecoration(new Distance(0));
		rv.setItemAnimator(new DefaultItemAnimator());
		initData();
		updateList();
	}
	
	List<Music> list;
	
	@Override
	public void initData()
	{
		MusicListData mMusicListData = MusicListData.getInstance(mActivity);
		// The arguments must contain DATA. Any other value leaves list unassigned, so callers must
		// pass one of the four listed types.
		int type = getArguments().getInt(DATA);
		switch (type)
		{
			case 0:
				list = mMusicListData.getLocalMusicList();
				break;
			case 1:
				list = mMusicListData.getSdMusiclist();
				break;
			case 2:
				list = mMusicListData.getUsbMusiclist();
				break;
			case 6:
				list = mMusicListData.getFavMusiclist();
				break;
		}
	}
	
	public void updateList()
	{
		// The first call creates the adapter and hooks up clicks. Later calls clear every row and
		// rebuild the cells from the current list.
		if (mBaseAdapter == null)
		{
			mBaseAdapter = new NormalRecyleAdapter();
			//设置RecyclerView的itemClick
			mBaseAdapter.setOnItemClickListener(this);
			//设置RecyclerView的adapter的数据
			mBaseAdapter.setData(getCells());
			rv.setAdapter(mBaseAdapter);
		}
		else
		{
			//删除原先的
			mBaseAdapter.remove(0, mBaseAdapter.getData().size());
			//设置新的
			mBaseAdapter.setData(getCells());
			rv.setAdapter(mBaseAdapter);
		}
	}
	
	/**
	 * One cell per Music, in list order, which onItemClick relies on.
	 */
	protected List<Cell> getCells()
	{
		List<Cell> cellList = new ArrayList<>();
		for (Music music : list)
		{
			cellList.add(new NormalMusicCell(music));
		}
		return cellList;
	}
	
	@Override
	public void onItemClick(View view, int position)
	{
		// position indexes list directly, so the adapter rows must keep the same order as list, as
		// getCells builds them.
		Music music = list.get(position);
		// Types 0 to 2 play by position through musicOption. Type 3 is cast to NetMusic and played
		// as a network track. Any other type does nothing.
		switch (music.getMusic_type())
		{
			case 0:
			case 1:
			case 2:
				musicOption.playPosition(position);
				break;
			case 3:
				musicOption.playNet((NetMusic) music);
				break;
		}
	}
	
	public void notifyDataChanged()
	{
		// Requires updateList to have run, which initWidget ensures.
		mBaseAdapter.notifyDataSetChanged();
	}
	
	public static final String DATA = "data";
}
