/*
 * Extends the base settings fragment with a title view and an optional back button, both shared by
 * the settings screens built on it. onCreateView builds the subclass layout, binds annotated
 * views, lets the subclass wire its widgets, and then finds the title and back button. The binding
 * is released in onDestroyView. The back button calls back() when hosted by ClockHomeActivity;
 * otherwise it pops the fragment back stack, or finishes the activity when the stack is empty.
 */
package com.cyratra.settings.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.Utils.Data;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.settings.clock.ClockHomeActivity;

public abstract class SettingsBackBaseFragment extends SettingsBaseFragment {
	public Distance distance = new Distance(10);
	public Data mdata;
	private Unbinder unbinder;
	private TextView tv_title;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mdata = Data.getInstance();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		View view = initView(inflater);
		// Binding must happen before initWidget, because subclasses such as the local-music list
		// use their bound views there.
		unbinder = ButterKnife.bind(this, view);
		initWidget(view);
		initCommonWidget(view);
		// Layouts without R.id.btn_back simply get no back listener.
		View btnBack = view.findViewById(R.id.btn_back);
		if (btnBack != null)
			btnBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mActivity instanceof ClockHomeActivity) {
						((ClockHomeActivity)mActivity).back();
					} else {
						if (fm.getBackStackEntryCount() > 0) {
							fm.popBackStack();
						} else if(fm.getBackStackEntryCount() == 1){
							return;
						}
						else {
							// Reached with an empty back stack, so the host activity closes.
							mActivity.finish();
						}
					}
				}
			});
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void initCommonWidget(View view) {
		tv_title = (TextView) view.findViewById(R.id.tv_music_title);
	}

	/**
	 * Works only after onCreateView has run initCommonWidget and found tv_title.
	 */
	public void setTitle(String title){
		tv_title.setText(title);
	}

	public void setTitle(int title_id){
		tv_title.setText(title_id);
	}
}
