/*
 * Screen shown while the AUX source is active. The AUX flag in MusicOption is true only while the
 * fragment is resumed. On destroy, the fragment calls closeAux2, refreshes the host
 * LocalMusicActivity, re-enables it and calls MuteOption.setMute.
 */
package com.cyratra.music.activity.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.activity.LocalMusicActivity;
import com.cyratra.music.module.sntron.MuteOption;

public class AuxFragment extends BaseFragment
{
	
	@Override
	public View initViews(LayoutInflater inflater)
	{
		((LocalMusicActivity) getActivity()).clearPlayInfo();
		// The host's play info is cleared during inflation, and the cast requires the host to be a
		// LocalMusicActivity.
		return inflater.inflate(R.layout.frag_local_aux, null);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		MusicOption.getInstance(getActivity()).setAUXStatus(true);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		MusicOption.getInstance(getActivity()).setAUXStatus(false);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// musicOption was set by the base class in onActivityCreated.
		musicOption.closeAux2();
		((LocalMusicActivity) getActivity()).updateInfos();
		((LocalMusicActivity) getActivity()).onPlayerStateChanged();
		((LocalMusicActivity) getActivity()).enabledTrue();

		MuteOption.getInstance().setMute();

	}
	
	@Override
	public void initWidget(View view)
	{
	
	}
}
