/*
 * Binds the views of MusicActivity into its fields and sends their clicks to its handlers, as ButterKnife's
 * generated binding does; unbind clears the fields and listeners once.
 */
package com.cyratra.music.huateng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import com.cyratra.music.R;
import com.cyratra.music.view.CircleImageView;
import com.cyratra.smartui.view.SmartRadioGroup;

public class MusicActivity_ViewBinding implements Unbinder {
  private MusicActivity target;

  private View view_btn_music_list;
  private View view_btn_arrow;
  private View view_btn_volume;
  private View view_btn_previous;
  private View view_btn_next;
  private View view_btn_play_and_pause;
  private View view_cover;
  private View view_btn_back;
  private View view_title;

  @UiThread
  public MusicActivity_ViewBinding(MusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicActivity_ViewBinding(final MusicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_music_list, "field 'btnMusicList' and method 'onClick'");
    target.btnMusicList = Utils.castView(view, R.id.btn_music_list, "field 'btnMusicList'", ImageView.class);
    view_btn_music_list = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.musicItemGroup = Utils.findRequiredViewAsType(source, R.id.music_item_group, "field 'musicItemGroup'", SmartRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_arrow, "field 'btnArrow' and method 'onClick'");
    target.btnArrow = Utils.castView(view, R.id.btn_arrow, "field 'btnArrow'", ImageView.class);
    view_btn_arrow = view;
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
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'btnPrevious' and method 'onClick'");
    target.btnPrevious = Utils.castView(view, R.id.btn_previous, "field 'btnPrevious'", ImageView.class);
    view_btn_previous = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ImageView.class);
    view_btn_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play_and_pause, "field 'btnPlayAndPause' and method 'onClick'");
    target.btnPlayAndPause = Utils.castView(view, R.id.btn_play_and_pause, "field 'btnPlayAndPause'", ImageView.class);
    view_btn_play_and_pause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.music_page_container, "field 'frameLayout'", FrameLayout.class);
    target.tv_album_music_name = Utils.findRequiredViewAsType(source, R.id.tv_album_music_name, "field 'tv_album_music_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cover, "field 'mCover' and method 'onClick'");
    target.mCover = Utils.castView(view, R.id.cover, "field 'mCover'", CircleImageView.class);
    view_cover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnMyMusic = Utils.findRequiredViewAsType(source, R.id.btn_my_music, "field 'btnMyMusic'", RadioButton.class);
    target.btnSceneMusic = Utils.findRequiredViewAsType(source, R.id.btn_scene_music, "field 'btnSceneMusic'", RadioButton.class);
    target.btnBtConnect = Utils.findRequiredViewAsType(source, R.id.btn_bt_connect, "field 'btnBtConnect'", RadioButton.class);
    target.btnMusicAlarm = Utils.findRequiredViewAsType(source, R.id.btn_music_alarm, "field 'btnMusicAlarm'", RadioButton.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMusicList = null;
    target.musicItemGroup = null;
    target.btnArrow = null;
    target.btnVolume = null;
    target.btnPrevious = null;
    target.btnNext = null;
    target.btnPlayAndPause = null;
    target.frameLayout = null;
    target.tv_album_music_name = null;
    target.mCover = null;
    target.btnMyMusic = null;
    target.btnSceneMusic = null;
    target.btnBtConnect = null;
    target.btnMusicAlarm = null;

    view_btn_music_list.setOnClickListener(null);
    view_btn_music_list = null;
    view_btn_arrow.setOnClickListener(null);
    view_btn_arrow = null;
    view_btn_volume.setOnClickListener(null);
    view_btn_volume = null;
    view_btn_previous.setOnClickListener(null);
    view_btn_previous = null;
    view_btn_next.setOnClickListener(null);
    view_btn_next = null;
    view_btn_play_and_pause.setOnClickListener(null);
    view_btn_play_and_pause = null;
    view_cover.setOnClickListener(null);
    view_cover = null;
    view_btn_back.setOnClickListener(null);
    view_btn_back = null;
    view_title.setOnClickListener(null);
    view_title = null;
  }
}
