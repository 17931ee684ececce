/*
 * Binds the views of the main music screen's layout into the fields of a MainFragment and routes
 * clicks on sixteen of those views to the fragment's onClick or searchClick handlers. The
 * constructor looks up each view by id under the given root, casts it to the field's type and
 * stores it on the target; for clickable views it also keeps the raw View here and attaches a
 * debouncing listener. unbind reverses this exactly once: it nulls every target field, then
 * detaches each listener it attached. The constructor must run after the layout containing all
 * these ids has been inflated, and unbind must not be called twice.
 */
package com.cyratra.launcher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
import com.cyratra.music.search.MSearchView;
import com.cyratra.music.view.ScrollTextView;

/**
 * Holds just enough state to undo the binding: the fragment being bound and every view that
 * received a click listener.
 */
public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks that the bindings have
   * already been cleared, which unbind uses to reject a second call.
   */
  private MainFragment target;

  /**
   * Uncast references to each clicked view, kept apart from the fragment's fields so unbind can
   * detach listeners from exactly the views it wired. Only views with a click handler get such a
   * field; display-only views such as volumeIcon are reached solely through the target.
   */
  private View btnArea1View;
  private View btnArea2View;
  private View btnSynView;
  private View edSearchInputView;
  private View searchIconView;
  private View btnSkinView;
  private View btnSettingsView;
  private View albumImageLayoutView;
  private View musicNameLayoutView;
  private View btnDownloadView;
  private View btnFavoriteView;
  private View btnPlayModeView;
  private View btnEqModeView;
  private View btnPreviousView;
  private View btnPlayAndPauseView;
  private View btnNextView;

  /**
   * Every lookup is required: if any id is absent from source, or the view found there is not of
   * the field's type, ButterKnife throws IllegalStateException, and the quoted description appears
   * in that message. A failure partway leaves the fields bound before it set, with their listeners
   * attached.
   */
  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same four steps: find the view, cast and assign it to the
    // fragment field, remember the raw view for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_area1, "field 'btnArea1' and method 'onClick'");
    target.btnArea1 = Utils.castView(view, R.id.btn_area1, "field 'btnArea1'", Button.class);
    btnArea1View = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // released on the main thread, so a quick double tap reaches the fragment once. The anonymous
    // listener captures the final target parameter, not this.target, so it keeps the fragment
    // reachable from the view until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Fourteen views share onClick with the clicked view passed through, so the fragment must
        // tell them apart, for example by comparing the view's id with R.id.btn_next or
        // R.id.btn_area1.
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
    // The search input and the search icon are routed to searchClick instead of onClick, so taps
    // on either one bypass the onClick dispatch.
    view = Utils.findRequiredView(source, R.id.ed_search_input, "field 'edSearchInput' and method 'searchClick'");
    // Cast to MSearchView, so the view with this id in the layout must be that class or a
    // subclass; otherwise castView throws.
    target.edSearchInput = Utils.castView(view, R.id.ed_search_input, "field 'edSearchInput'", MSearchView.class);
    edSearchInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_icon, "field 'searchIcon' and method 'searchClick'");
    target.searchIcon = Utils.castView(view, R.id.search_icon, "field 'searchIcon'", ImageButton.class);
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick(p0);
      }
    });
    // Containers and labels with no handler are found and cast in a single call and get no
    // listener, so unbind has nothing to detach for them.
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_skin, "field 'btnSkin' and method 'onClick'");
    target.btnSkin = Utils.castView(view, R.id.btn_skin, "field 'btnSkin'", ImageButton.class);
    btnSkinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.skinLayout = Utils.findRequiredViewAsType(source, R.id.skin_layout, "field 'skinLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_settings, "field 'btnSettings' and method 'onClick'");
    target.btnSettings = Utils.castView(view, R.id.btn_settings, "field 'btnSettings'", ImageButton.class);
    btnSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.settingsLayout = Utils.findRequiredViewAsType(source, R.id.settings_layout, "field 'settingsLayout'", RelativeLayout.class);
    // Volume and wifi indicators are bound for display only; any change to their state has to come
    // from the fragment itself.
    target.volumeIcon = Utils.findRequiredViewAsType(source, R.id.volume_icon, "field 'volumeIcon'", ImageView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.volumeLayout = Utils.findRequiredViewAsType(source, R.id.volume_layout, "field 'volumeLayout'", RelativeLayout.class);
    target.wifiIcon = Utils.findRequiredViewAsType(source, R.id.wifi_icon, "field 'wifiIcon'", ImageView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.albumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'albumImage'", ImageView.class);
    // The album image layout, not the album image inside it, carries the click handler, so taps
    // anywhere in the layout, including on the image, reach onClick.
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
    // The lyric line is bound as ScrollTextView rather than plain TextView, so the layout must use
    // that class for tv_lrc.
    target.tvLrc = Utils.findRequiredViewAsType(source, R.id.tv_lrc, "field 'tvLrc'", ScrollTextView.class);
    // As with the album art, the click target is the enclosing layout of the song title and lyric
    // views, not the text views themselves.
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
    // Unlike its neighbours the EQ mode control is bound as a Button, not an ImageButton; changing
    // either the layout or the field type alone makes castView throw.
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
    // Previous, play/pause and next are three separate ids that all funnel into onClick, so
    // playback commands rely on the fragment's id check to take the right action.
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
    // The remaining bindings are display or container views with no listener, so the playback
    // progress widgets receive no clicks through this class.
    target.playControlLayout = Utils.findRequiredViewAsType(source, R.id.play_control_layout, "field 'playControlLayout'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The field name seebarProgress is used as it stands; renaming it in the fragment requires the
    // same rename here and in unbind.
    target.seebarProgress = Utils.findRequiredViewAsType(source, R.id.seebar_progress, "field 'seebarProgress'", SeekBar.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.playProgressLayout = Utils.findRequiredViewAsType(source, R.id.play_progress_layout, "field 'playProgressLayout'", RelativeLayout.class);
    // Only the RecyclerView itself is bound; its adapter and layout manager are not set here.
    target.musicSoundItem = Utils.findRequiredViewAsType(source, R.id.music_sound_item, "field 'musicSoundItem'", RecyclerView.class);
    // Six CustomRadioButton fields map one to one onto radio_button1 to radio_button6; adding a
    // seventh button needs a new field, a lookup here and a null assignment in unbind.
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio_button1, "field 'radioButton1'", CustomRadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio_button2, "field 'radioButton2'", CustomRadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radio_button3, "field 'radioButton3'", CustomRadioButton.class);
    target.radioButton4 = Utils.findRequiredViewAsType(source, R.id.radio_button4, "field 'radioButton4'", CustomRadioButton.class);
    target.radioButton5 = Utils.findRequiredViewAsType(source, R.id.radio_button5, "field 'radioButton5'", CustomRadioButton.class);
    target.radioButton6 = Utils.findRequiredViewAsType(source, R.id.radio_button6, "field 'radioButton6'", CustomRadioButton.class);
    target.radioButtonLayout = Utils.findRequiredViewAsType(source, R.id.radio_button_layout, "field 'radioButtonLayout'", RelativeLayout.class);
    target.baseContent = Utils.findRequiredViewAsType(source, R.id.base_content, "field 'baseContent'", FrameLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    // The field name differs from the id: downloadView is bound from R.id.download_progress, so a
    // search for the id will not find the field name.
    target.downloadView = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'downloadView'", DownloadView.class);
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", RelativeLayout.class);
    // These five CustomRadioButton fields share the miguTitle RadioGroup bound below; any check or
    // selection logic for them belongs to the fragment.
    target.miguSongList = Utils.findRequiredViewAsType(source, R.id.migu_song_list, "field 'miguSongList'", CustomRadioButton.class);
    target.miguList = Utils.findRequiredViewAsType(source, R.id.migu_list, "field 'miguList'", CustomRadioButton.class);
    target.miguNewMusic = Utils.findRequiredViewAsType(source, R.id.migu_new_music, "field 'miguNewMusic'", CustomRadioButton.class);
    target.miguNewAlbum = Utils.findRequiredViewAsType(source, R.id.migu_new_album, "field 'miguNewAlbum'", CustomRadioButton.class);
    target.miguRadio = Utils.findRequiredViewAsType(source, R.id.migu_radio, "field 'miguRadio'", CustomRadioButton.class);
    target.miguTitle = Utils.findRequiredViewAsType(source, R.id.migu_title, "field 'miguTitle'", RadioGroup.class);
  }

  /**
   * Must run at most once per binding, typically when the fragment's view is torn down. Overrides
   * marked by CallSuper must still call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first so the instance field can be cleared immediately after
    // the guard, which makes a repeated call fail fast.
    MainFragment target = this.target;
    // A second call finds the field already null and throws instead of silently working on stale
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the fragment's references to the old view tree, so code in
    // the fragment that runs after unbind sees null fields rather than views that are no longer
    // shown.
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
    target.mainTitle = null;
    target.miguSongList = null;
    target.miguList = null;
    target.miguNewMusic = null;
    target.miguNewAlbum = null;
    target.miguRadio = null;
    target.miguTitle = null;

    // Each listener holds the fragment, so clearing it stops the view from keeping the fragment
    // reachable. The raw view field is used because the fragment's own field was nulled above. Any
    // view added to the constructor with a listener needs a matching pair of lines here, or unbind
    // will leave that listener in place.
    btnArea1View.setOnClickListener(null);
    btnArea1View = null;
    btnArea2View.setOnClickListener(null);
    btnArea2View = null;
    btnSynView.setOnClickListener(null);
    btnSynView = null;
    edSearchInputView.setOnClickListener(null);
    edSearchInputView = null;
    searchIconView.setOnClickListener(null);
    searchIconView = null;
    btnSkinView.setOnClickListener(null);
    btnSkinView = null;
    btnSettingsView.setOnClickListener(null);
    btnSettingsView = null;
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
    // After this line every field of this object is null, and nothing here can restore the
    // bindings; a fresh instance must be built for a new view tree.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
