/*
 * Launcher fragment that only inflates the empty activity layout as its content and does no
 * further setup once its view exists.
 */
package com.cyratra.launcher.fragment.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratra.launcher.fragment.LauncherBaseFragment;
import com.cyratra.music.R;

public class MoreNewsStartFragment extends LauncherBaseFragment {

	private final static String TAG = "MoreNewsFragment";

	@Override
	public View createView(LayoutInflater mInflater, ViewGroup mContainer) {
		// attachToRoot is false, so the view is only returned here and not added to the container
		// by this call.
		View result = mInflater.inflate(R.layout.activity_empty, mContainer, false);
		return result;
	}

	@Override
	public void onViewCreateFinish(View originalView) {
	}

}
