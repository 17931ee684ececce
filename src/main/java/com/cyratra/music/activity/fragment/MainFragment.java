/*
 * Top-level menu: a vertical RecyclerView filled from the main_item string array through
 * MainAdapter. Row 0 switches MusicOption to source 19 and row 1 to source 7. The list is set up
 * in initWidget and filled in initData, which relies on the base class calling initData after
 * onCreateView has set mainList.
 */
package com.cyratra.music.activity.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.adapter.MainAdapter;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.music.util.UITools;

public class MainFragment extends BaseFragment
{
	private View        MainView;
	private RecyclerView mainList;
	private String[]    main_item = null;
	private MainAdapter adapter   = null;
	@Override
	public View initViews(LayoutInflater inflater)
	{
		MainView=inflater.inflate(R.layout.main_fragment,null);
		return MainView;
	}
	
	@Override
	public void initWidget(View view)
	{
		// Found by hand instead of with @BindView, so this fragment has no generated binder
		// fields.
		mainList=(RecyclerView)view.findViewById(R.id.main_list);
		LinearLayoutManager layoutManager=new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false);
		mainList.setLayoutManager(layoutManager);
		mainList.addItemDecoration(new Distance(0));
	}
	
	@Override
	public void initData()
	{
		main_item= UITools.getStringArray(R.array.main_item);
		
		adapter=new MainAdapter(main_item,mActivity);
		mainList.setAdapter(adapter);
		// Clicks on rows after the first two are ignored.
		adapter.setOnItemClickLisener(new OnItemClickListener()
		{
			@Override
			public void OnItemClick(View view, int position)
			{
				switch (position)
				{
					case 0:
						musicOption.doSwitchSource(19);
						break;
					case 1:
						musicOption.doSwitchSource(7);
						break;
				}
			}
		});
	}
}
