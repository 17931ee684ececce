/*
 * Links SimplePlayFragment to its layout: the previous, play/pause and next buttons and the round
 * cover, each of which sends its clicks to the fragment's onClick, and the name and singer texts.
 * unbind clears the fields and listeners.
 */
package com.cyratra.launcher.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.CircleImageView;

public class SimplePlayFragment_ViewBinding implements Unbinder {
  private SimplePlayFragment target;

  private View view2131231000;
  private View view2131231001;
  private View view2131231002;
  private View view2131231003;

  public SimplePlayFragment_ViewBinding(final SimplePlayFragment target, View source) {
    this.target = target;

    View view;
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    view = Utils.findRequiredView(source, R.id.main_pre_bt, "field 'mainPreBt' and method 'onClick'");
    target.mainPreBt = Utils.castView(view, R.id.main_pre_bt, "field 'mainPreBt'", ImageButton.class);
    view2131231000 = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.main_play_bt, "field 'mainPlayBt' and method 'onClick'");
    target.mainPlayBt = Utils.castView(view, R.id.main_play_bt, "field 'mainPlayBt'", ImageButton.class);
    view2131231001 = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.main_next_bt, "field 'mainNextBt' and method 'onClick'");
    target.mainNextBt = Utils.castView(view, R.id.main_next_bt, "field 'mainNextBt'", ImageButton.class);
    view2131231002 = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.main_circle_iv, "field 'mainCircleIv' and method 'onClick'");
    target.mainCircleIv = Utils.castView(view, R.id.main_circle_iv, "field 'mainCircleIv'", CircleImageView.class);
    view2131231003 = view;
    view.setOnClickListener(click);
    target.mainMusicName = Utils.findRequiredViewAsType(source, R.id.main_music_name, "field 'mainMusicName'", TextView.class);
    target.mainMusicSinger = Utils.findRequiredViewAsType(source, R.id.main_music_singer, "field 'mainMusicSinger'", TextView.class);
  }

  @Override
  public void unbind() {
    SimplePlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainPreBt = null;
    target.mainPlayBt = null;
    target.mainNextBt = null;
    target.mainCircleIv = null;
    target.mainMusicName = null;
    target.mainMusicSinger = null;

    view2131231000.setOnClickListener(null);
    view2131231000 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    view2131231002.setOnClickListener(null);
    view2131231002 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
  }
}
