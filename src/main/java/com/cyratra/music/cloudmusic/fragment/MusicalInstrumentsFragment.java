/*
 * Shows a fixed vertical list of instrument names and, when a row is tapped, opens a music list
 * for that instrument. initViews inflates the layout once, initWidget binds the list and title
 * views, and initData loads the names from the instrument_item string array and attaches the click
 * handler. The tapped position is matched against the int constants below, so the array order must
 * follow them: entry 0 is Guitar and entry 9 is Bottle_gourd_silk.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.FeelingMenuAdapter;
import com.cyratra.music.util.UITools;

public class MusicalInstrumentsFragment extends CloudMusicBaseFragment{

	private RecyclerView mRecyclerView;
	private FeelingMenuAdapter musicalInstrumentsAdapter;
	private TypeMusicListFragment typeMusicListFragment;
	private TextView tv_music_title;
	/**
	 * Display labels from R.array.instrument_item, null until initData runs; the tapped position
	 * indexes it to title the list that opens.
	 */
	private String[] arrayItem = null;

	/**
	 * Row positions in the instrument list, each selecting one switch case. Adding an instrument
	 * needs both a new constant and an array entry at that same index.
	 */
	public final static int Guitar = 0;
	public final static int Piano = 1;
	public final static int Flute = 2;
	public final static int Erhu_Fiddle = 3;//二胡
	public final static int Pipa = 4;//琵琶
	public final static int Morin_Khuur = 5;//马头琴
	public final static int Guzheng = 6;//古筝
	public final static int Violin = 7;//小提琴
	public final static int Sax = 8;//萨克斯
	public final static int Bottle_gourd_silk = 9;//葫芦丝
	
	private View rootView = null;
	private String title = "";
	
	@Override
	public View initViews(LayoutInflater inflater) {
		// The view is inflated only on the first call and reused afterwards, so later calls return
		// the same hierarchy with whatever state it already holds.
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.style_music_list_fragment, null);
		}

		return rootView;
	}
	
	@Override
	public void setTitle(String str) {
		title = str;
	}

	@Override
	public void initWidget(View view) {
		mRecyclerView = (RecyclerView) view.findViewById(R.id.style_list);
		tv_music_title = (TextView) view.findViewById(R.id.tv_music_title);
		tv_music_title.setText(title);
	}

	@Override
	public void initData() {
		super.initData();
		// The adapter is built on this same array, so row i shows arrayItem[i] and the click
		// handler can read that index back as the title.
		arrayItem = UITools.getStringArray(R.array.instrument_item);
		LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
		musicalInstrumentsAdapter = new FeelingMenuAdapter(mActivity,arrayItem);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setAdapter(musicalInstrumentsAdapter);
		musicalInstrumentsAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void OnItemClick(View view, int pos) {
				// pos is the row index. A row past Bottle_gourd_silk (9) matches no case and the
				// tap is ignored. For example, a tap on row 1 matches Piano, creates a list
				// fragment with the search key 钢琴 and the title arrayItem[1], and shows it.
				switch (pos) {
				case Guitar:
					// A new fragment is created on every tap. The first argument below is the
					// fixed instrument name used as the search key, and the second is the label
					// taken from the array.
					typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
					typeMusicListFragment.setSearchKeyandTitle("吉他", arrayItem[pos]);
					mFragmentUtils.showFragment(typeMusicListFragment);
					break;
				case Piano:
					typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
					typeMusicListFragment.setSearchKeyandTitle("钢琴", arrayItem[pos]);
					mFragmentUtils.showFragment(typeMusicListFragment);
					break;
				case Flute:
					typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
					typeMusicListFragment.setSearchKeyandTitle("笛子", arrayItem[pos]);
					mFragmentUtils.showFragment(typeMusicListFragment);
					break;
				case Erhu_Fiddle:
					typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
					typeMusicListFragment.setSearchKeyandTitle("二胡", arrayItem[pos]);
					mFragmentUtils.showFragment(typeMusicListFragment);
					break;
				case Pipa:
					typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
					typeMusicListFragment.setSearchKeyandTitle("琵琶", arrayItem[pos]);
					mFragmentUtils.showFragment(typeMusicListFragment);
					break;
				case Morin_Khuur:
					typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
					typeMusicListFragment.setSearchKeyandTitle("马头琴", arrayItem[pos]);
					mFragmentUtils.showFragment(typeMusicListFragment);
					break;
				case Guzheng:
					typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
					typeMusicListFragment.setSearchKeyandTitle("古筝", arrayItem[pos]);
					mFragmentUtils.showFragment(typeMusicListFragment);
					break;
				case Violin:
					typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
					typeMusicListFragment.setSearchKeyandTitle("小提琴", arrayItem[pos]);
					mFragmentUtils.showFragment(typeMusicListFragment);
					break;
				case Sax:
					typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
					typeMusicListFragment.setSearchKeyandTitle("萨克斯", arrayItem[pos]);
					mFragmentUtils.showFragment(typeMusicListFragment);
					break;
				case Bottle_gourd_silk:
					typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
					typeMusicListFragment.setSearchKeyandTitle("葫芦丝", arrayItem[pos]);
					mFragmentUtils.showFragment(typeMusicListFragment);
					break;
				}
				
			}});
	}




}
