/*
 * Common base for the Bluetooth fragments. onCreate fetches the BTModule and BTStatus instances
 * into package-visible fields. onCreateView inflates through initViews, binds with ButterKnife and
 * then calls initWidget. onDestroyView unbinds.
 */
package com.cyratra.music.activity.bt;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.data.BTStatus;
import com.cyratra.music.module.BTModule;

public abstract class BaseFragment extends Fragment
{
	private Unbinder	unbinder;
	public Activity mActivity;
	BTModule btModule;
	BTStatus mBTStatus;
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The activity is captured in onCreate so that BTModule.getInstance receives it before any
		// view exists.
		mActivity = getActivity();
		btModule= BTModule.getInstance(mActivity);
		mBTStatus=BTStatus.getInstance();
	}
	
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
	{
		View view = initViews(inflater);
		// Binding must happen before initWidget so subclasses find their @BindView fields already
		// set.
		unbinder = ButterKnife.bind(this, view);
		initWidget(view);
		return view;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// There is no null check, so this relies on onCreateView having run and bound this
		// fragment.
		unbinder.unbind();
	}
	
	public abstract View initViews(LayoutInflater inflater);
	
	public abstract void initWidget(View view);
}
