/*
 * Shows a small playback panel with previous, play, pause and next buttons plus an icon, and turns
 * each tap into a call on the shared QQMusicControl instance. The layout is inflated and bound
 * with ButterKnife in createView. The controller is fetched later, in onViewCreateFinish. The
 * bindings are released in onDestroyView.
 */
package com.cyratra.qqMusic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.qqMusic.tools.QQMusicControl;

public class QQMusicFragment extends BaseFragment {

	@BindView(R.id.qq_music_next)
	ImageButton next;
	@BindView(R.id.qq_music_pause)
	ImageButton pause;
	@BindView(R.id.qq_music_play)
	ImageButton play;
	@BindView(R.id.qq_music_pre)
	ImageButton pre;
	@BindView(R.id.show_qq_music_icon)
	ImageView icon;
	Unbinder unbinder;

	private QQMusicControl qqMusicControl;

	@Override
	public void onViewCreateFinish(View view) {
		// onClick dereferences this field, so it must be assigned before any button tap is
		// handled.
		qqMusicControl = QQMusicControl.getInstance();
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.qq_music_fragment, container, false);
		// The Unbinder is kept so onDestroyView can clear the bound view fields when the view goes
		// away.
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@OnClick({R.id.qq_music_pre, R.id.qq_music_play, R.id.qq_music_pause, R.id.qq_music_next, R.id.show_qq_music_icon})
	public void onClick(View view) {
		// playControl actions: 0 play, 1 pause, 2 previous, 3 next
		switch (view.getId()){
			case R.id.qq_music_pre:
				// Every control call from this panel passes 0 as the last argument. Only the
				// action code differs between buttons.
				qqMusicControl.playControl(getActivity(), 2, 0);
				break;
			case R.id.qq_music_play:
				qqMusicControl.playControl(getActivity(), 0, 0);
				break;
			case R.id.qq_music_pause:
				qqMusicControl.playControl(getActivity(), 1, 0);
				break;
			case R.id.qq_music_next:
				qqMusicControl.playControl(getActivity(), 3, 0);
				break;
			case R.id.show_qq_music_icon:
				// The icon does not send a playback action. It asks the controller to open the
				// player app itself.
				qqMusicControl.openQQMusic(getActivity());
				break;
		}
	}
}
