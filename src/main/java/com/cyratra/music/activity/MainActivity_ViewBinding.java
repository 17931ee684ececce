/*
 * Wires MainActivity's layout views into its fields and routes clicks back to the activity. The
 * constructor looks up every view by resource id, checks its type and stores it on the target. For
 * twelve clickable views it also attaches a debouncing listener that forwards to
 * MainActivity.onClick, and keeps a private reference to each so the listener can be detached
 * later. unbind reverses this by clearing the target's fields and removing those listeners. The
 * constructor must run once, after the activity's content view is in place, and unbind at most
 * once afterwards, since a second call throws.
 */
package com.cyratra.music.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.view.CustomRadioButton;
import com.cyratra.music.cloudmusic.view.DownloadView;
import com.cyratra.music.view.ScrollTextView;

/**
 * Implements Unbinder so the activity can release every view it was given through one unbind call.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private MainActivity target;

  /**
   * Each of these keeps the view that received a click listener, separate from the activity's
   * typed field, so unbind can still detach the listener after it has nulled the activity's
   * fields. Views bound without a click handler have no entry here.
   */
  private View btnArea1View;
  private View btnArea2View;
  private View btnSynView;
  private View albumImageLayoutView;
  private View musicNameLayoutView;
  private View btnDownloadView;
  private View btnFavoriteView;
  private View btnPlayModeView;
  private View btnEqModeView;
  private View btnPreviousView;
  private View btnPlayAndPauseView;
  private View btnNextView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent. castView then checks that the view is a
    // Button, so a layout that makes btn_area1 an ImageView, for example, throws here rather than
    // at first use.
    view = Utils.findRequiredView(source, R.id.btn_area1, "field 'btnArea1' and method 'onClick'");
    target.btnArea1 = Utils.castView(view, R.id.btn_area1, "field 'btnArea1'", Button.class);
    btnArea1View = view;
    // The anonymous listener captures the final constructor parameter, not this.target, so it
    // keeps the activity reachable until unbind clears the listener. Debouncing suppresses a
    // repeat click that arrives before the previous one has been handled. All twelve listeners
    // call the same onClick, which must tell them apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_area2, "field 'btnArea2' and method 'onClick'");
    target.btnArea2 = Utils.castView(view, R.id.btn_area2, "field 'btnArea2'", Button.class);
    btnArea2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_syn, "field 'btnSyn' and method 'onClick'");
    target.btnSyn = Utils.castView(view, R.id.btn_syn, "field 'btnSyn'", Button.class);
    btnSynView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views from here on that have no handler are looked up and cast in one step. They keep no
    // private reference, because unbind only needs to null the activity's field for them.
    target.edSearchInput = Utils.findRequiredViewAsType(source, R.id.ed_search_input, "field 'edSearchInput'", EditText.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'searchIcon'", ImageButton.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    target.btnSkin = Utils.findRequiredViewAsType(source, R.id.btn_skin, "field 'btnSkin'", ImageButton.class);
    target.skinLayout = Utils.findRequiredViewAsType(source, R.id.skin_layout, "field 'skinLayout'", RelativeLayout.class);
    target.btnSettings = Utils.findRequiredViewAsType(source, R.id.btn_settings, "field 'btnSettings'", ImageButton.class);
    target.settingsLayout = Utils.findRequiredViewAsType(source, R.id.settings_layout, "field 'settingsLayout'", RelativeLayout.class);
    target.volumeIcon = Utils.findRequiredViewAsType(source, R.id.volume_icon, "field 'volumeIcon'", ImageView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.volumeLayout = Utils.findRequiredViewAsType(source, R.id.volume_layout, "field 'volumeLayout'", RelativeLayout.class);
    target.wifiIcon = Utils.findRequiredViewAsType(source, R.id.wifi_icon, "field 'wifiIcon'", ImageView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.albumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'albumImage'", ImageView.class);
    // The whole album image layout is the click target rather than albumImage inside it, so a tap
    // anywhere in that area reaches onClick with the layout's id.
    view = Utils.findRequiredView(source, R.id.album_image_layout, "field 'albumImageLayout' and method 'onClick'");
    target.albumImageLayout = Utils.castView(view, R.id.album_image_layout, "field 'albumImageLayout'", RelativeLayout.class);
    albumImageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvMusicName'", TextView.class);
    target.tvLrc = Utils.findRequiredViewAsType(source, R.id.tv_lrc, "field 'tvLrc'", ScrollTextView.class);
    view = Utils.findRequiredView(source, R.id.music_name_layout, "field 'musicNameLayout' and method 'onClick'");
    target.musicNameLayout = Utils.castView(view, R.id.music_name_layout, "field 'musicNameLayout'", RelativeLayout.class);
    musicNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onClick'");
    target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", ImageButton.class);
    btnDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.downloadLayout = Utils.findRequiredViewAsType(source, R.id.download_layout, "field 'downloadLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite' and method 'onClick'");
    target.btnFavorite = Utils.castView(view, R.id.btn_favorite, "field 'btnFavorite'", ImageButton.class);
    btnFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.favoriteLayout = Utils.findRequiredViewAsType(source, R.id.favorite_layout, "field 'favoriteLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_play_mode, "field 'btnPlayMode' and method 'onClick'");
    target.btnPlayMode = Utils.castView(view, R.id.btn_play_mode, "field 'btnPlayMode'", ImageButton.class);
    btnPlayModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.playModeLayout = Utils.findRequiredViewAsType(source, R.id.play_mode_layout, "field 'playModeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_eq_mode, "field 'btnEqMode' and method 'onClick'");
    // Unlike the neighbouring control buttons, the equalizer mode control is typed as Button, so
    // the layout must declare it as a Button or a subclass for the cast to pass.
    target.btnEqMode = Utils.castView(view, R.id.btn_eq_mode, "field 'btnEqMode'", Button.class);
    btnEqModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.eqModeLayout = Utils.findRequiredViewAsType(source, R.id.eq_mode_layout, "field 'eqModeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'btnPrevious' and method 'onClick'");
    target.btnPrevious = Utils.castView(view, R.id.btn_previous, "field 'btnPrevious'", ImageButton.class);
    btnPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play_and_pause, "field 'btnPlayAndPause' and method 'onClick'");
    target.btnPlayAndPause = Utils.castView(view, R.id.btn_play_and_pause, "field 'btnPlayAndPause'", ImageButton.class);
    btnPlayAndPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ImageButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.playControlLayout = Utils.findRequiredViewAsType(source, R.id.play_control_layout, "field 'playControlLayout'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.seebarProgress = Utils.findRequiredViewAsType(source, R.id.seebar_progress, "field 'seebarProgress'", SeekBar.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.playProgressLayout = Utils.findRequiredViewAsType(source, R.id.play_progress_layout, "field 'playProgressLayout'", RelativeLayout.class);
    target.musicSoundItem = Utils.findRequiredViewAsType(source, R.id.music_sound_item, "field 'musicSoundItem'", RecyclerView.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio_button1, "field 'radioButton1'", CustomRadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio_button2, "field 'radioButton2'", CustomRadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radio_button3, "field 'radioButton3'", CustomRadioButton.class);
    target.radioButton4 = Utils.findRequiredViewAsType(source, R.id.radio_button4, "field 'radioButton4'", CustomRadioButton.class);
    target.radioButton5 = Utils.findRequiredViewAsType(source, R.id.radio_button5, "field 'radioButton5'", CustomRadioButton.class);
    target.radioButton6 = Utils.findRequiredViewAsType(source, R.id.radio_button6, "field 'radioButton6'", CustomRadioButton.class);
    target.radioButtonLayout = Utils.findRequiredViewAsType(source, R.id.radio_button_layout, "field 'radioButtonLayout'", RelativeLayout.class);
    target.baseContent = Utils.findRequiredViewAsType(source, R.id.base_content, "field 'baseContent'", FrameLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    // The field name differs from the id: downloadView is bound to download_progress, so renaming
    // either side means updating this line.
    target.downloadView = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'downloadView'", DownloadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Copying the field into a local and nulling it before the rest makes a second unbind throw at
    // once instead of clearing again. It also means that a failure further down still leaves the
    // bindings marked as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops them from holding the views. Any later access to them
    // from the activity then fails with NullPointerException, so code that runs after unbind must
    // check them.
    target.btnArea1 = null;
    target.btnArea2 = null;
    target.btnSyn = null;
    target.edSearchInput = null;
    target.searchIcon = null;
    target.searchLayout = null;
    target.btnSkin = null;
    target.skinLayout = null;
    target.btnSettings = null;
    target.settingsLayout = null;
    target.volumeIcon = null;
    target.tvVolume = null;
    target.volumeLayout = null;
    target.wifiIcon = null;
    target.topLayout = null;
    target.albumImage = null;
    target.albumImageLayout = null;
    target.tvMusicName = null;
    target.tvLrc = null;
    target.musicNameLayout = null;
    target.btnDownload = null;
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
    target.musicSoundItem = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioButton4 = null;
    target.radioButton5 = null;
    target.radioButton6 = null;
    target.radioButtonLayout = null;
    target.baseContent = null;
    target.radioGroup = null;
    target.downloadView = null;

    // Listeners are removed through the saved references because the activity's fields were just
    // nulled. Detaching them drops the activity reference that each view's listener captured.
    btnArea1View.setOnClickListener(null);
    btnArea1View = null;
    btnArea2View.setOnClickListener(null);
    btnArea2View = null;
    btnSynView.setOnClickListener(null);
    btnSynView = null;
    albumImageLayoutView.setOnClickListener(null);
    albumImageLayoutView = null;
    musicNameLayoutView.setOnClickListener(null);
    musicNameLayoutView = null;
    btnDownloadView.setOnClickListener(null);
    btnDownloadView = null;
    btnFavoriteView.setOnClickListener(null);
    btnFavoriteView = null;
    btnPlayModeView.setOnClickListener(null);
    btnPlayModeView = null;
    btnEqModeView.setOnClickListener(null);
    btnEqModeView = null;
    btnPreviousView.setOnClickListener(null);
    btnPreviousView = null;
    btnPlayAndPauseView.setOnClickListener(null);
    btnPlayAndPauseView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
