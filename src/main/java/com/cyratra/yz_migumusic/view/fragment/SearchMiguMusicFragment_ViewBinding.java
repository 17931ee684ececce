/*
 * Connects SearchMiguMusicFragment to its layout: the constructor looks up each view by id, stores
 * it in the fragment's field and makes the retry button call the fragment's onClick. unbind undoes
 * this: it nulls every field and removes the click listener, and it may run only once.
 */
package com.cyratra.yz_migumusic.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.refreshrecyclerview.RefreshRecyclerView;
import com.cyratra.music.view.LoadingView;

public class SearchMiguMusicFragment_ViewBinding implements Unbinder {
	/**
	 * Holds the fragment until unbind, where null means the bindings are already cleared.
	 */
	private SearchMiguMusicFragment target;

	/**
	 * Keeps the retry button so unbind can remove its click listener.
	 */
	private View view2131493161;

	@UiThread
	public SearchMiguMusicFragment_ViewBinding(final SearchMiguMusicFragment target, View source) {
		this.target = target;

		View view;
		// Utils.findRequiredViewAsType fails with an exception if the id is not in the layout or
		// the view is of another type.
		target.listIcon = Utils.findRequiredViewAsType(source, R.id.list_icon, "field 'listIcon'", ImageView.class);
		target.tvListName = Utils.findRequiredViewAsType(source, R.id.tv_list_name, "field 'tvListName'", TextView.class);
		target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
		target.musicName = Utils.findRequiredViewAsType(source, R.id.music_name, "field 'musicName'", TextView.class);
		target.singer = Utils.findRequiredViewAsType(source, R.id.singer, "field 'singer'", TextView.class);
		target.albumName = Utils.findRequiredViewAsType(source, R.id.album_name, "field 'albumName'", TextView.class);
		// This id comes from com.rich.player.R, not from the app's own R class.
		target.time = Utils.findRequiredViewAsType(source, com.rich.player.R.id.time, "field 'time'", TextView.class);
		target.musicItemTitle = Utils.findRequiredViewAsType(source, R.id.music_item_title, "field 'musicItemTitle'", LinearLayout.class);
		target.networkLoading = Utils.findRequiredViewAsType(source, R.id.network_loading, "field 'networkLoading'", LoadingView.class);
		target.musicRecycler = Utils.findRequiredViewAsType(source, R.id.music_recycler, "field 'musicRecycler'", RefreshRecyclerView.class);
		target.netErrIcon = Utils.findRequiredViewAsType(source, R.id.net_err_icon, "field 'netErrIcon'", ImageView.class);
		target.netErrHint = Utils.findRequiredViewAsType(source, R.id.net_err_hint, "field 'netErrHint'", TextView.class);
		// The button is first found as a plain View so the same object can be cast into its field
		// and also given the click listener.
		view = Utils.findRequiredView(source, R.id.net_err_refurbish, "field 'netErrRefurbish' and method 'onClick'");
		target.netErrRefurbish = Utils.castView(view, R.id.net_err_refurbish, "field 'netErrRefurbish'", ImageButton.class);
		view2131493161 = view;
		// DebouncingOnClickListener ignores clicks that come too soon after the last one, so a
		// quick double tap sends a single retry.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick();
			}
		});
		target.errLayout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'errLayout'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SearchMiguMusicFragment target = this.target;
		// A second unbind throws instead of clearing the fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulled so the fragment no longer holds views after its view is destroyed.
		target.listIcon = null;
		target.tvListName = null;
		target.titleLayout = null;
		target.musicName = null;
		target.singer = null;
		target.albumName = null;
		target.time = null;
		target.musicItemTitle = null;
		target.networkLoading = null;
		target.musicRecycler = null;
		target.netErrIcon = null;
		target.netErrHint = null;
		target.netErrRefurbish = null;
		target.errLayout = null;

		// Removing the listener stops the button from keeping a reference to the fragment.
		view2131493161.setOnClickListener(null);
		view2131493161 = null;
	}
}
