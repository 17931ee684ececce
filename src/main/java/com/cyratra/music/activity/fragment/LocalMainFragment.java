/*
 * Source picker for local playback: four labels switch MusicOption to sources 0, 1, 3 and 5.
 * localMusicActivity is set in initData only when the host is a LocalMusicActivity. The first two
 * choices also ask that activity to refresh its info.
 */
package com.cyratra.music.activity.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.music.activity.LocalMusicActivity;

public class LocalMainFragment extends BaseFragment
{
	@Override
	public View initViews(LayoutInflater inflater)
	{
		return inflater.inflate(R.layout.frag_local_main, null);
	}
	
	@BindView(R.id.local_card)
	TextView local_card;
	@BindView(R.id.local_tf)
	TextView local_tf;
	@BindView(R.id.local_aux)
	TextView local_aux;
	@BindView(R.id.local_bt)
	TextView local_bt;
	
	@Override
	public void initWidget(View view)
	{
	
	}
	
	/**
	 * Stays null when the host is another activity; the card and TF clicks call through it when set.
	 */
	private LocalMusicActivity localMusicActivity = null;
	@Override
	public void initData()
	{
		super.initData();
		if (mActivity instanceof LocalMusicActivity)
		{
			localMusicActivity = (LocalMusicActivity) mActivity;
		}
		
	}
	
	@OnClick({R.id.local_card, R.id.local_tf, R.id.local_aux, R.id.local_bt})
	public void OnClick(View view)
	{
		switch (view.getId())
		{
			case R.id.local_card:
				musicOption.doSwitchSource(0);
				if (localMusicActivity != null)
				{
					localMusicActivity.updateInfos();
				}
				break;
			case R.id.local_tf:
				musicOption.doSwitchSource(1);
				if (localMusicActivity != null)
				{
					localMusicActivity.updateInfos();
				}
				break;
			case R.id.local_aux:
				// AUX and BT only switch the source, with no updateInfos call.
				musicOption.doSwitchSource(3);
				break;
			case R.id.local_bt:
				musicOption.doSwitchSource(5);
				break;
		}
	}
}
