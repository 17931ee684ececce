/*
 * Looks up the child views of a LauncherMainFragment layout by resource id and stores them in the
 * fragment's fields, then routes clicks on twenty of those views to the fragment's single onClick
 * method. The constructor does all the lookups and listener setup in one pass. Each clickable view
 * is also kept in a private field here, so that unbind can later remove its listener. unbind must
 * be called at most once: it clears every fragment field and every saved view, and a second call
 * throws. Any view missing from the layout, or of the wrong type, fails the constructor at once
 * rather than leaving a field null.
 */
package com.cyratra.launcher.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.lrcView.LrcView;

/**
 * Butter Knife-style binder for LauncherMainFragment: the constructor fills the fragment's view
 * fields, and unbind undoes exactly what the constructor set up.
 */
public class LauncherMainFragment_ViewBinding implements Unbinder {
    /**
     * The source view must already hold the inflated layout with every listed id. Each
     * findRequired lookup throws if its id is absent, using the quoted description to name the
     * field in the error. Fields assigned before a failing lookup stay set on the fragment.
     */
    public LauncherMainFragment_ViewBinding(LauncherMainFragment target, View source) {
        // Reused for each clickable view, so the same found instance is cast, saved and given a
        // listener without a second lookup.
        View view;
        // Kept so that unbind can reach the fragment later. The anonymous listeners below do not
        // read this field; they capture the constructor parameter.
        this.target = target;

        // Display-only views are found and cast in one call. They get no listener, so no raw view
        // is saved for them.
        target.weatherInfo = Utils.findRequiredViewAsType(source, R.id.weather_info, "field 'weatherInfo'", LinearLayout.class);
        target.weatherIcon = Utils.findRequiredViewAsType(source, R.id.weather_icon, "field 'weatherIcon'", ImageView.class);
        target.temperature = Utils.findRequiredViewAsType(source, R.id.weather_temperature, "field 'temperature'", TextView.class);
        target.weatherType = Utils.findRequiredViewAsType(source, R.id.weather_type, "field 'weatherType'", TextView.class);
        target.weatherAddress = Utils.findRequiredViewAsType(source, R.id.weather_address, "field 'weatherAddress'", TextView.class);
        target.weatherAqi = Utils.findRequiredViewAsType(source, R.id.weather_aqi, "field 'weatherAqi'", TextView.class);
        target.oldCalendar = Utils.findRequiredViewAsType(source, R.id.old_calendar, "field 'oldCalendar'", TextView.class);
        target.yiContent = Utils.findRequiredViewAsType(source, R.id.yi_content, "field 'yiContent'", TextView.class);
        // Clickable views follow a fixed four-step pattern: find the view, cast it into the
        // fragment field, save the uncast view for unbind, and attach a listener. The description
        // names both the field and onClick, so a lookup failure points at either binding.
        view = Utils.findRequiredView(source, R.id.btn_out_home, "field 'outHome' and method 'onClick'");
        target.outHome = Utils.castView(view, R.id.btn_out_home, "field 'outHome'", ImageButton.class);
        // This reference is the only handle unbind has for detaching the listener after the
        // fragment's own field has been set to null.
        outHomeView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not reach
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view forwards to the same onClick, so that method must branch on
                // the clicked view, for example by its id, to tell these controls apart.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_go_home, "field 'goHome' and method 'onClick'");
        target.goHome = Utils.castView(view, R.id.btn_go_home, "field 'goHome'", ImageButton.class);
        goHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_more_app, "field 'moreApp' and method 'onClick'");
        target.moreApp = Utils.castView(view, R.id.btn_more_app, "field 'moreApp'", ImageButton.class);
        moreAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_voice_state, "field 'voiceState' and method 'onClick'");
        target.voiceState = Utils.castView(view, R.id.btn_voice_state, "field 'voiceState'", ImageButton.class);
        voiceStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The description here says 'btnSetting', matching the field name rather than the id name.
        view = Utils.findRequiredView(source, R.id.btn_setting, "field 'btnSetting' and method 'onClick'");
        target.btnSetting = Utils.castView(view, R.id.btn_setting, "field 'btnSetting'", ImageButton.class);
        btnSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A LinearLayout is made clickable as a whole, so taps anywhere inside the container reach
        // onClick. The field name 'pldCalendarAll' is used as written.
        view = Utils.findRequiredView(source, R.id.old_calendar_all, "field 'pldCalendarAll' and method 'onClick'");
        target.pldCalendarAll = Utils.castView(view, R.id.old_calendar_all, "field 'pldCalendarAll'", LinearLayout.class);
        pldCalendarAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain TextViews are also bound as clickable, and taps on them arrive at the same onClick
        // as the buttons.
        view = Utils.findRequiredView(source, R.id.simple_music_name, "field 'musicNameTV' and method 'onClick'");
        target.musicNameTV = Utils.castView(view, R.id.simple_music_name, "field 'musicNameTV'", TextView.class);
        musicNameTVView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.simple_music_singer, "field 'musicSingerTV' and method 'onClick'");
        target.musicSingerTV = Utils.castView(view, R.id.simple_music_singer, "field 'musicSingerTV'", TextView.class);
        musicSingerTVView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The view is cast to LrcView, so the layout element with this id must be that custom view
        // or a subclass of it.
        view = Utils.findRequiredView(source, R.id.show_music_lrc, "field 'musicLrc' and method 'onClick'");
        target.musicLrc = Utils.castView(view, R.id.show_music_lrc, "field 'musicLrc'", LrcView.class);
        musicLrcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.music_pro, "field 'musicPro' and method 'onClick'");
        target.musicPro = Utils.castView(view, R.id.music_pro, "field 'musicPro'", ImageButton.class);
        musicProView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.music_play_pause, "field 'musicPlayPause' and method 'onClick'");
        target.musicPlayPause = Utils.castView(view, R.id.music_play_pause, "field 'musicPlayPause'", ImageButton.class);
        musicPlayPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.music_next, "field 'musicNext' and method 'onClick'");
        target.musicNext = Utils.castView(view, R.id.music_next, "field 'musicNext'", ImageButton.class);
        musicNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two text views and the seek bar get no listener here. Any progress-change handling
        // has to be attached by the fragment itself.
        target.musicTime = Utils.findRequiredViewAsType(source, R.id.music_time, "field 'musicTime'", TextView.class);
        target.musicDuration = Utils.findRequiredViewAsType(source, R.id.music_duration, "field 'musicDuration'", TextView.class);
        target.musicPlayProgress = Utils.findRequiredViewAsType(source, R.id.music_play_progress, "field 'musicPlayProgress'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.music_tf, "field 'musicTf' and method 'onClick'");
        target.musicTf = Utils.castView(view, R.id.music_tf, "field 'musicTf'", ImageButton.class);
        musicTfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.music_aux, "field 'musicAux' and method 'onClick'");
        target.musicAux = Utils.castView(view, R.id.music_aux, "field 'musicAux'", ImageButton.class);
        musicAuxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.music_bt, "field 'musicBt' and method 'onClick'");
        target.musicBt = Utils.castView(view, R.id.music_bt, "field 'musicBt'", ImageButton.class);
        musicBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.music_intercom, "field 'musicIntercom' and method 'onClick'");
        target.musicIntercom = Utils.castView(view, R.id.music_intercom, "field 'musicIntercom'", ImageButton.class);
        musicIntercomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.area_select, "field 'areaSelect' and method 'onClick'");
        target.areaSelect = Utils.castView(view, R.id.area_select, "field 'areaSelect'", ImageButton.class);
        areaSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.area_sys, "field 'areaSys' and method 'onClick'");
        target.areaSys = Utils.castView(view, R.id.area_sys, "field 'areaSys'", ImageButton.class);
        areaSysView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The volume seek bar is bound the same way, with no listener, so changes to it are not
        // routed to onClick.
        target.volumeSeekbar = Utils.findRequiredViewAsType(source, R.id.volume_seekbar, "field 'volumeSeekbar'", SeekBar.class);
        target.volumeCurr = Utils.findRequiredViewAsType(source, R.id.curr_volume, "field 'volumeCurr'", TextView.class);
        // The icon image and its surrounding container are bound separately. Only the container
        // receives clicks.
        target.sourceIcon = Utils.findRequiredViewAsType(source, R.id.show_source_icon, "field 'sourceIcon'", ImageView.class);
        target.volumeIcon = Utils.findRequiredViewAsType(source, R.id.volume_icon, "field 'volumeIcon'", ImageView.class);
        // This is the last clickable binding. Together with the earlier ones it gives twenty
        // listeners, and each one matches a saved view field and a detach step in unbind.
        view = Utils.findRequiredView(source, R.id.show_source_icon_ll, "field 'sourceIconLL' and method 'onClick'");
        target.sourceIconLL = Utils.castView(view, R.id.show_source_icon_ll, "field 'sourceIconLL'", LinearLayout.class);
        sourceIconLLView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Reverses the constructor and can succeed only once, because the cleared target field is what
     * marks the binding as released.
     */
    @Override
    public void unbind() {
        LauncherMainFragment target = this.target;
        if (target == null) {
            // A second call reaches this point because the first call set the field to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared before any other work, so even a partial failure further down
        // leaves this binder marked as released.
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view tree. Fragment code
        // that touches these fields after unbind will see null.
        target.weatherInfo = null;
        target.weatherIcon = null;
        target.temperature = null;
        target.weatherType = null;
        target.weatherAddress = null;
        target.weatherAqi = null;
        target.oldCalendar = null;
        target.yiContent = null;
        target.outHome = null;
        target.goHome = null;
        target.moreApp = null;
        target.voiceState = null;
        target.btnSetting = null;
        target.pldCalendarAll = null;
        target.musicNameTV = null;
        target.musicSingerTV = null;
        target.musicLrc = null;
        target.musicPro = null;
        target.musicPlayPause = null;
        target.musicNext = null;
        target.musicTime = null;
        target.musicDuration = null;
        target.musicPlayProgress = null;
        target.musicTf = null;
        target.musicAux = null;
        target.musicBt = null;
        target.musicIntercom = null;
        target.areaSelect = null;
        target.areaSys = null;
        target.volumeSeekbar = null;
        target.volumeCurr = null;
        target.sourceIcon = null;
        target.volumeIcon = null;
        target.sourceIconLL = null;

        // Removing each listener breaks the link from a view back to the fragment, since each
        // anonymous listener captured the fragment. The saved reference is then dropped as well.
        outHomeView.setOnClickListener(null);
        outHomeView = null;
        goHomeView.setOnClickListener(null);
        goHomeView = null;
        moreAppView.setOnClickListener(null);
        moreAppView = null;
        voiceStateView.setOnClickListener(null);
        voiceStateView = null;
        btnSettingView.setOnClickListener(null);
        btnSettingView = null;
        pldCalendarAllView.setOnClickListener(null);
        pldCalendarAllView = null;
        musicNameTVView.setOnClickListener(null);
        musicNameTVView = null;
        musicSingerTVView.setOnClickListener(null);
        musicSingerTVView = null;
        musicLrcView.setOnClickListener(null);
        musicLrcView = null;
        musicProView.setOnClickListener(null);
        musicProView = null;
        musicPlayPauseView.setOnClickListener(null);
        musicPlayPauseView = null;
        musicNextView.setOnClickListener(null);
        musicNextView = null;
        musicTfView.setOnClickListener(null);
        musicTfView = null;
        musicAuxView.setOnClickListener(null);
        musicAuxView = null;
        musicBtView.setOnClickListener(null);
        musicBtView = null;
        musicIntercomView.setOnClickListener(null);
        musicIntercomView = null;
        areaSelectView.setOnClickListener(null);
        areaSelectView = null;
        areaSysView.setOnClickListener(null);
        areaSysView = null;
        // This detach pairs with the last listener set in the constructor. A new clickable binding
        // needs both a saved field and a matching detach here.
        sourceIconLLView.setOnClickListener(null);
        sourceIconLLView = null;

    }

  /**
   * Non-null from construction until unbind, and null for good afterwards.
   */
  private LauncherMainFragment target;

  /**
   * Each saved view below holds the uncast view that received a listener. These fields exist only
   * so unbind can detach the listeners, and each is null after unbind.
   */
  private View outHomeView;

  private View goHomeView;

  private View moreAppView;

  private View voiceStateView;

  private View btnSettingView;

  private View pldCalendarAllView;

  private View musicNameTVView;

  private View musicSingerTVView;

  private View musicLrcView;

  private View musicProView;

  private View musicPlayPauseView;

  private View musicNextView;

  private View musicTfView;

  private View musicAuxView;

  private View musicBtView;

  private View musicIntercomView;

  private View areaSelectView;

  private View areaSysView;

  /**
   * Saved view for the source-icon container, cleared after its listener is removed in unbind.
   */
  private View sourceIconLLView;
}
