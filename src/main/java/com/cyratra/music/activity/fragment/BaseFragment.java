/*
 * Base for the local-music fragments, with a fixed call order. onCreateView inflates through
 * initViews, binds the ButterKnife fields and calls initWidget. onActivityCreated then sets
 * musicOption and calls initData. Subclasses must not use musicOption in initViews or initWidget,
 * while initData may rely on bound views.
 */
package com.cyratra.music.activity.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;

public abstract class BaseFragment extends Fragment
{
	private Unbinder unbinder;
	public Activity mActivity;
	public MusicOption musicOption;
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
	
	}
	
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
	{
		View view = initViews(inflater);
		unbinder = ButterKnife.bind(this, view);
		initWidget(view);
		return view;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Uses the application object as the context, not the activity.
		musicOption= MusicOption.getInstance(MusicApplication.getInstance());
		initData();
	}
	
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Guarded so that destroying a view whose bind never completed does not throw.
		if (unbinder != null)
			unbinder.unbind();
	}
	
	public void initData()
	{
	}
	
	/**
	 * 创建Fragment的根视图
	 */
	public abstract View initViews(LayoutInflater inflater);
	
	public abstract void initWidget(View view);
}
