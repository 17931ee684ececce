/*
 * Binds the fragment's ten view fields to views found by id in the inflated layout and clears them
 * all again on unbind. The fragment stores the returned Unbinder and calls unbind from
 * onDestroyView.
 */
package com.cyratra.settings.routine.autoplay.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.RefreshRecyclerView;

public class SettingLocalMusicFragment_ViewBinding implements Unbinder {
  private SettingLocalMusicFragment target;

  /**
   * Each lookup finds the view by id and casts it to the field's type; the quoted field name is
   * used in the error raised when the view is missing or of another type.
   */
  public SettingLocalMusicFragment_ViewBinding(SettingLocalMusicFragment target, View source) {
    this.target = target;

    target.localMusicTitle = Utils.findRequiredViewAsType(source, R.id.local_music_title, "field 'localMusicTitle'", TextView.class);
    target.localMusicSize = Utils.findRequiredViewAsType(source, R.id.local_music_size, "field 'localMusicSize'", TextView.class);
    target.localMusicItem = Utils.findRequiredViewAsType(source, R.id.local_music_item, "field 'localMusicItem'", RadioButton.class);
    target.localMusicFolder = Utils.findRequiredViewAsType(source, R.id.local_music_folder, "field 'localMusicFolder'", RadioButton.class);
    target.showLocalMusicDataRv = Utils.findRequiredViewAsType(source, R.id.show_local_music_data_rv, "field 'showLocalMusicDataRv'", RefreshRecyclerView.class);
    target.showLocalFolderRv = Utils.findRequiredViewAsType(source, R.id.show_local_folder_rv, "field 'showLocalFolderRv'", RecyclerView.class);
    target.showLocalMusicFolderRv = Utils.findRequiredViewAsType(source, R.id.show_local_music_folder_rv, "field 'showLocalMusicFolderRv'", RecyclerView.class);
    target.localMusicRg = Utils.findRequiredViewAsType(source, R.id.local_music_rg, "field 'localMusicRg'", RadioGroup.class);
    target.localMusicItemLl = Utils.findRequiredViewAsType(source, R.id.local_music_item_ll, "field 'localMusicItemLl'", LinearLayout.class);
    target.localFolderRl = Utils.findRequiredViewAsType(source, R.id.local_folder_rl, "field 'localFolderRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingLocalMusicFragment target = this.target;
    // A second unbind throws IllegalStateException; target is cleared first so this binding keeps
    // no reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is set to null so the fragment holds no views after its view is destroyed.
    target.localMusicTitle = null;
    target.localMusicSize = null;
    target.localMusicItem = null;
    target.localMusicFolder = null;
    target.showLocalMusicDataRv = null;
    target.showLocalFolderRv = null;
    target.showLocalMusicFolderRv = null;
    target.localMusicRg = null;
    target.localMusicItemLl = null;
    target.localFolderRl = null;
  }
}
