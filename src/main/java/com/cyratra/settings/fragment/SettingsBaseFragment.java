/*
 * Holds the plumbing shared by the settings screens: a fragment manager, a fragment helper aimed
 * at the shared container, cache and preference helpers, and the hosting activity. Subclasses
 * supply the layout through initView and wire it in initWidget. initDate runs only after the
 * activity exists, so loading code there can use mActivity and utils. mActivity is cleared again
 * when the view is destroyed.
 */
package com.cyratra.settings.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.Utils.FragmentUtils;
import com.cyratra.music.util.SPUtil;
import com.cyratra.settings.settingsUtils.cacheUtils;

public abstract class SettingsBaseFragment extends Fragment {
	public FragmentManager fm;
	public FragmentTransaction ft;
	public Activity mActivity;
	public cacheUtils mcCacheUtils;
	public SPUtil utils;
	public FragmentUtils mFragmentUtils;

	public final int FRAGMENT_CONTENT = R.id.music_select_frag_container;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fm = getFragmentManager();
		// This transaction is opened once here; subclasses that commit later begin their own, as
		// SettingsListFragment does.
		ft = fm.beginTransaction();
		mcCacheUtils = cacheUtils.getInstance();
		// The guard keeps an existing helper if onCreate runs again on the same instance.
		if (mFragmentUtils == null) {
			mFragmentUtils = new FragmentUtils(fm);
		}
		mFragmentUtils.setContainerViewId(FRAGMENT_CONTENT);

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		View view = initView(inflater);
		initWidget(view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mActivity = null;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mActivity = this.getActivity();
		// utils exists only from this point, so code that writes preferences must run after
		// onActivityCreated.
		utils = SPUtil.getIntance(mActivity);
		initDate();
	}

	/**
	 * An empty hook that subclasses override to start loading once the activity is attached.
	 */
	public void initDate(){

	}

	public abstract View initView(LayoutInflater inflater);

	public abstract void initWidget(View view);
}
