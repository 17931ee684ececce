/*
 * Binds PlayActivity's view fields to views found by id under a root view, and connects eight
 * clickable views to the activity's click handlers. The constructor looks up every required view,
 * casts it to the field's type and stores it in the activity. It keeps the clickable views in its
 * own fields. unbind later nulls the activity's fields and detaches those listeners. The binder
 * holds the target only between these two calls, and unbind may succeed only once.
 */
package com.cyratra.music.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.view.DownloadView;
import com.cyratra.music.view.ScrollTextView;
import com.cyratra.music.view.lrcView.LrcView;

public class PlayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind. A null value marks the binding as
   * already released, which is how a repeated unbind is detected.
   */
  private PlayActivity target;

  /**
   * Each of these eight fields holds one view that was given a click listener. They are kept only
   * so unbind can remove those listeners without searching the layout again.
   */
  private View view2131296593;

  private View view2131296487;

  private View view2131296490;

  private View view2131296541;

  private View view2131296489;

  private View view2131296543;

  private View view2131296539;

  private View view2131296529;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. The activity's content must already be set before this runs, or the required lookups
   * fail.
   */
  @UiThread
  public PlayActivity_ViewBinding(PlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so every listed id must exist under source with a compatible type. A
   * missing or mismatched view raises an exception and stops binding partway, after the fields
   * before it have already been assigned.
   */
  @UiThread
  public PlayActivity_ViewBinding(final PlayActivity target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view: it is found, cast into the activity's field,
    // saved in this binder for unbind, and then given a listener.
    View view;
    // The quoted description only labels the field in the error raised when the id is absent or
    // the view has the wrong type. The assignment writes the activity's field directly, so that
    // field must be visible to this class in the same package.
    target.playBackgroundImage = Utils.findRequiredViewAsType(source, R.id.play_background_image, "field 'playBackgroundImage'", ImageView.class);
    target.playCoverImage = Utils.findRequiredViewAsType(source, R.id.play_cover_image, "field 'playCoverImage'", ImageView.class);
    target.programName = Utils.findRequiredViewAsType(source, R.id.program_name, "field 'programName'", TextView.class);
    target.playSingerName = Utils.findRequiredViewAsType(source, R.id.play_singer_name, "field 'playSingerName'", TextView.class);
    target.playAlbumName = Utils.findRequiredViewAsType(source, R.id.play_album_name, "field 'playAlbumName'", TextView.class);
    target.playMusicSource = Utils.findRequiredViewAsType(source, R.id.play_music_source, "field 'playMusicSource'", TextView.class);
    target.playMusicLrc = Utils.findRequiredViewAsType(source, R.id.play_music_lrc, "field 'playMusicLrc'", LrcView.class);
    target.playMusicList = Utils.findRequiredViewAsType(source, R.id.play_music_list, "field 'playMusicList'", RecyclerView.class);
    target.selectShowLrc = Utils.findRequiredViewAsType(source, R.id.select_show_lrc, "field 'selectShowLrc'", RadioButton.class);
    target.selectShowMusicList = Utils.findRequiredViewAsType(source, R.id.select_show_music_list, "field 'selectShowMusicList'", RadioButton.class);
    target.selectShowContent = Utils.findRequiredViewAsType(source, R.id.select_show_content, "field 'selectShowContent'", RadioGroup.class);
    // This description names both the field and its handler because the close button is routed to
    // onViewClicked rather than to the shared onClick.
    view = Utils.findRequiredView(source, R.id.close_activity, "field 'closeActivity' and method 'onViewClicked'");
    target.closeActivity = Utils.castView(view, R.id.close_activity, "field 'closeActivity'", ImageButton.class);
    view2131296593 = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding the clicked view to
    // the activity. The anonymous class captures target, so this view keeps the activity reachable
    // until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMusicList = Utils.findRequiredViewAsType(source, R.id.ll_music_list, "field 'llMusicList'", LinearLayout.class);
    target.lrc_Layout = Utils.findRequiredViewAsType(source, R.id.lrc_layout, "field 'lrc_Layout'", RelativeLayout.class);
    target.musicListCount = Utils.findRequiredViewAsType(source, R.id.music_list_count, "field 'musicListCount'", TextView.class);
    target.musicListName = Utils.findRequiredViewAsType(source, R.id.music_list_name, "field 'musicListName'", TextView.class);
    target.musicListSinger = Utils.findRequiredViewAsType(source, R.id.music_list_singer, "field 'musicListSinger'", TextView.class);
    target.musicListTime = Utils.findRequiredViewAsType(source, R.id.music_list_time, "field 'musicListTime'", TextView.class);
    target.albumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'albumImage'", ImageView.class);
    target.albumImageLayout = Utils.findRequiredViewAsType(source, R.id.album_image_layout, "field 'albumImageLayout'", RelativeLayout.class);
    target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvMusicName'", TextView.class);
    target.tvLrc = Utils.findRequiredViewAsType(source, R.id.tv_lrc, "field 'tvLrc'", ScrollTextView.class);
    target.musicNameLayout = Utils.findRequiredViewAsType(source, R.id.music_name_layout, "field 'musicNameLayout'", RelativeLayout.class);
    // Download, favorite, play mode, EQ, previous, play/pause and next all forward to the same
    // onClick. That method receives the clicked view and must tell these controls apart by that
    // view.
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onClick'");
    target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", ImageButton.class);
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.downloadView = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'downloadView'", DownloadView.class);
    target.downloadLayout = Utils.findRequiredViewAsType(source, R.id.download_layout, "field 'downloadLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite' and method 'onClick'");
    target.btnFavorite = Utils.castView(view, R.id.btn_favorite, "field 'btnFavorite'", ImageButton.class);
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.favoriteLayout = Utils.findRequiredViewAsType(source, R.id.favorite_layout, "field 'favoriteLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_play_mode, "field 'btnPlayMode' and method 'onClick'");
    target.btnPlayMode = Utils.castView(view, R.id.btn_play_mode, "field 'btnPlayMode'", ImageButton.class);
    view2131296541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.playModeLayout = Utils.findRequiredViewAsType(source, R.id.play_mode_layout, "field 'playModeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_eq_mode, "field 'btnEqMode' and method 'onClick'");
    // Unlike its neighbours, this control is cast to Button instead of ImageButton, so the layout
    // must declare a Button or a subclass at this id.
    target.btnEqMode = Utils.castView(view, R.id.btn_eq_mode, "field 'btnEqMode'", Button.class);
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.eqModeLayout = Utils.findRequiredViewAsType(source, R.id.eq_mode_layout, "field 'eqModeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'btnPrevious' and method 'onClick'");
    target.btnPrevious = Utils.castView(view, R.id.btn_previous, "field 'btnPrevious'", ImageButton.class);
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play_and_pause, "field 'btnPlayAndPause' and method 'onClick'");
    target.btnPlayAndPause = Utils.castView(view, R.id.btn_play_and_pause, "field 'btnPlayAndPause'", ImageButton.class);
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ImageButton.class);
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining progress and hint views are bound without listeners; any seek or touch
    // handling for them has to be set up by the activity itself.
    target.playControlLayout = Utils.findRequiredViewAsType(source, R.id.play_control_layout, "field 'playControlLayout'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.seebarProgress = Utils.findRequiredViewAsType(source, R.id.seebar_progress, "field 'seebarProgress'", SeekBar.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.playProgressLayout = Utils.findRequiredViewAsType(source, R.id.play_progress_layout, "field 'playProgressLayout'", RelativeLayout.class);
    target.coverBgHint = Utils.findRequiredViewAsType(source, R.id.cover_bg_hint, "field 'coverBgHint'", ImageView.class);
    target.miguHint = Utils.findRequiredViewAsType(source, R.id.migu_hint, "field 'miguHint'", TextView.class);
  }

  /**
   * May succeed only once per binder: the second call finds target already null and throws.
   * Overriding subclasses must call this implementation, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local before clearing it, so the rest of the method can still reach
    // the activity after this.target no longer refers to it.
    PlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to views of the released layout,
    // so stale views are not touched after unbinding.
    target.playBackgroundImage = null;
    target.playCoverImage = null;
    target.programName = null;
    target.playSingerName = null;
    target.playAlbumName = null;
    target.playMusicSource = null;
    target.playMusicLrc = null;
    target.playMusicList = null;
    target.selectShowLrc = null;
    target.selectShowMusicList = null;
    target.selectShowContent = null;
    target.closeActivity = null;
    target.llMusicList = null;
    target.lrc_Layout = null;
    target.musicListCount = null;
    target.musicListName = null;
    target.musicListSinger = null;
    target.musicListTime = null;
    target.albumImage = null;
    target.albumImageLayout = null;
    target.tvMusicName = null;
    target.tvLrc = null;
    target.musicNameLayout = null;
    target.btnDownload = null;
    target.downloadView = null;
    target.downloadLayout = null;
    target.btnFavorite = null;
    target.favoriteLayout = null;
    target.btnPlayMode = null;
    target.playModeLayout = null;
    target.btnEqMode = null;
    target.eqModeLayout = null;
    target.btnPrevious = null;
    target.btnPlayAndPause = null;
    target.btnNext = null;
    target.playControlLayout = null;
    target.tvTime = null;
    target.seebarProgress = null;
    target.tvDuration = null;
    target.playProgressLayout = null;
    target.coverBgHint = null;
    target.miguHint = null;

    // Each saved click view loses its listener before its reference is dropped. This breaks the
    // link from view to activity that the captured target in each listener would otherwise keep
    // alive.
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
  }
}
