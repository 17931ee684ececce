/*
 * Connects SingerDetailListFragment's view fields to the views in the inflated layout and routes
 * clicks on the play-all and refresh buttons to its onClick. Each lookup is required, so a missing
 * id or a view of the wrong type fails immediately with a message naming the field. The two
 * clickable views are kept so unbind can detach their listeners as well as clear the fields.
 */
package com.cyratra.music.search.detail.second;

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
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;

public class SingerDetailListFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; its null state is what lets unbind detect a
     * second call.
     */
    private SingerDetailListFragment target;

    /**
     * This holds the play-all button and the next field holds the refresh button; both are kept
     * only so their click listeners can be removed in unbind.
     */
    private View view2131296538;
    private View view2131297013;

    @UiThread
    public SingerDetailListFragment_ViewBinding(final SingerDetailListFragment target, View source) {
        this.target = target;

        target.albumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'albumImage'", ImageView.class);
        target.tvSingerName = Utils.findRequiredViewAsType(source, R.id.tv_singer_name, "field 'tvSingerName'", TextView.class);
        target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tvCountryName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_play_all, "field 'btnPlayAll' and method 'onClick'");
        target.btnPlayAll = Utils.castView(view, R.id.btn_play_all, "field 'btnPlayAll'", ImageButton.class);
        view2131296538 = view;
        // DebouncingOnClickListener filters out repeated taps in quick succession before
        // forwarding the click to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.btnBatch = Utils.findRequiredViewAsType(source, R.id.btn_batch, "field 'btnBatch'", ImageButton.class);
        target.albumInfo = Utils.findRequiredViewAsType(source, R.id.album_info, "field 'albumInfo'", RelativeLayout.class);
        target.musicName = Utils.findRequiredViewAsType(source, R.id.music_name, "field 'musicName'", TextView.class);
        target.singer = Utils.findRequiredViewAsType(source, R.id.singer, "field 'singer'", TextView.class);
        target.albumName = Utils.findRequiredViewAsType(source, R.id.album_name, "field 'albumName'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.musicItemTitle = Utils.findRequiredViewAsType(source, R.id.music_item_title, "field 'musicItemTitle'", LinearLayout.class);
        target.musicList = Utils.findRequiredViewAsType(source, R.id.musicList, "field 'musicList'", RefreshRecyclerView.class);
        target.networkLoading = Utils.findRequiredViewAsType(source, R.id.network_loading, "field 'networkLoading'", LoadingView.class);
        target.netErrIcon = Utils.findRequiredViewAsType(source, R.id.net_err_icon, "field 'netErrIcon'", ImageView.class);
        target.netErrHint = Utils.findRequiredViewAsType(source, R.id.net_err_hint, "field 'netErrHint'", TextView.class);
        // The refresh button shares the same onClick as play-all, and the fragment tells them
        // apart by view id.
        view = Utils.findRequiredView(source, R.id.net_err_refurbish, "field 'netErrRefurbish' and method 'onClick'");
        target.netErrRefurbish = Utils.castView(view, R.id.net_err_refurbish, "field 'netErrRefurbish'", ImageButton.class);
        view2131297013 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mNetErrorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mNetErrorView'", LinearLayout.class);
    }

    /**
     * Works only once: target is cleared first, so a second call throws IllegalStateException.
     * Every bound field of the fragment is set to null, which the fragment's null checks on its
     * views rely on after the view is destroyed. The listeners are then removed and the stored
     * button references dropped, so the buttons no longer refer to the fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        SingerDetailListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.albumImage = null;
        target.tvSingerName = null;
        target.tvCountryName = null;
        target.btnPlayAll = null;
        target.btnBatch = null;
        target.albumInfo = null;
        target.musicName = null;
        target.singer = null;
        target.albumName = null;
        target.time = null;
        target.musicItemTitle = null;
        target.musicList = null;
        target.networkLoading = null;
        target.netErrIcon = null;
        target.netErrHint = null;
        target.netErrRefurbish = null;
        target.mNetErrorView = null;

        view2131296538.setOnClickListener(null);
        view2131296538 = null;
        view2131297013.setOnClickListener(null);
        view2131297013 = null;
    }
}
