/*
 * Binds the views of PlayActivity into its fields and sends their clicks to its handlers, as ButterKnife's
 * generated binding does; unbind clears the fields and listeners once.
 */
package com.cyratra.music.huateng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.cyratra.music.R;
import com.cyratra.music.view.CircleImageView;

public class PlayActivity_ViewBinding implements Unbinder {
  private PlayActivity target;

  private View view_btn_pause_play;
  private View view_btn_volume;
  private View view_btn_back;
  private View view_title;
  private View view_btn_previous;
  private View view_btn_next;
  private View view_btn_list;

  @UiThread
  public PlayActivity_ViewBinding(PlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayActivity_ViewBinding(final PlayActivity target, View source) {
    this.target = target;

    View view;
    target.albumIcon = Utils.findRequiredViewAsType(source, R.id.album_icon, "field 'albumIcon'", CircleImageView.class);
    target.tv_artist_name = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tv_artist_name'", TextView.class);
    target.tv_play_time = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'tv_play_time'", TextView.class);
    target.playSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_progress, "field 'playSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.btn_pause_play, "field 'btnPauseAndPlay' and method 'onClick'");
    target.btnPauseAndPlay = Utils.castView(view, R.id.btn_pause_play, "field 'btnPauseAndPlay'", ImageView.class);
    view_btn_pause_play = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_volume, "field 'btnVolume' and method 'onClick'");
    target.btnVolume = Utils.castView(view, R.id.btn_volume, "field 'btnVolume'", ImageView.class);
    view_btn_volume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view_btn_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "method 'onClick'");
    view_title = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "method 'onClick'");
    view_btn_previous = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view_btn_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_list, "method 'onClick'");
    view_btn_list = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumIcon = null;
    target.tv_artist_name = null;
    target.tv_play_time = null;
    target.playSeekBar = null;
    target.btnPauseAndPlay = null;
    target.btnVolume = null;
    target.tv_duration = null;

    view_btn_pause_play.setOnClickListener(null);
    view_btn_pause_play = null;
    view_btn_volume.setOnClickListener(null);
    view_btn_volume = null;
    view_btn_back.setOnClickListener(null);
    view_btn_back = null;
    view_title.setOnClickListener(null);
    view_title = null;
    view_btn_previous.setOnClickListener(null);
    view_btn_previous = null;
    view_btn_next.setOnClickListener(null);
    view_btn_next = null;
    view_btn_list.setOnClickListener(null);
    view_btn_list = null;
  }
}
