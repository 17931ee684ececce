/*
 * Shows the music-source choice screen and sends each choice either to a browsing screen or to a
 * confirmation dialog. The local, TF, cloud and xmly buttons open another screen. Under
 * ClockHomeActivity they use that activity's showFragment; otherwise they use a back-stacked
 * fragment transaction. The AUX and BT buttons open a dialog instead, whose text depends on the
 * MusicSourceType given to setMusicSourceType. Confirming it either sets the alarm's audio source
 * and returns to the alarm-on screen, or saves the boot flag and name and closes
 * MusicSelectActivity.
 */
package com.cyratra.settings.fragment;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyratra.music.ActivityHelper;
import com.cyratra.music.R;
import com.cyratra.music.view.CommomDialog;
import com.cyratra.settings.Interface.MusicSourceType;
import com.cyratra.settings.activity.MusicSelectActivity;
import com.cyratra.settings.clock.ClockHomeActivity;
import com.cyratra.settings.settingsUtils.cacheUtils;

/**
 * When obtained through FragmentFactory this instance is cached, so its fields and inflated view
 * persist between showings.
 */
public class MusicMenuSelectFragment extends SettingsBaseFragment {


    private TextView btn_local_music_select , btn_TF_music_select , btn_AUX_music_select
            , btn_bt_music_select , btn_cloud_music_select , btn_xmly_music_select;

    /**
     * Flag and name of the source last offered by showDialog. They are kept in fields because
     * closeListener reads them only when the dialog closes.
     */
    private int mFlag = -1;
    private String mName = "";
    /**
     * The layout is inflated only once per fragment instance; later initView calls return this
     * same view.
     */
    private View musicSelectView = null;
    /**
     * Stays UNKOWN until setMusicSourceType runs. With UNKOWN, showDialog leaves both the message
     * and the title empty.
     */
    private MusicSourceType mType = MusicSourceType.UNKOWN;
    private CommomDialog mCommomDialog = null;


    public MusicMenuSelectFragment() {
        super();
    }


    @Override
    public View initView(LayoutInflater inflater) {
        if (musicSelectView == null) {
            musicSelectView = inflater.inflate(R.layout.settings_music_menu_fragment, null);
        }
        return musicSelectView;
    }

    /**
     * Records the type locally for the dialog text and also in the shared cacheUtils instance,
     * fetching that instance first if it is not yet set.
     */
    public void setMusicSourceType(MusicSourceType type){
        mType = type;
        if (mcCacheUtils == null) {
            mcCacheUtils = cacheUtils.getInstance();
        }
        mcCacheUtils.setType(mType);
    }
    /**
     * All six buttons share SoundSourceListener, which switches on the clicked view's id.
     */
    @Override
    public void initWidget(View v) {

        btn_local_music_select = (TextView) v.findViewById(R.id.btn_settings_local_music);
        btn_TF_music_select = (TextView) v.findViewById(R.id.btn_settings_TF_music);
        btn_AUX_music_select = (TextView) v.findViewById(R.id.btn_settings_aux_music);
        btn_bt_music_select = (TextView) v.findViewById(R.id.btn_settings_bt_music);
        btn_cloud_music_select = (TextView) v.findViewById(R.id.btn_settings_cloud_music);
        btn_xmly_music_select = (TextView) v.findViewById(R.id.btn_settings_xmly_music);

        btn_local_music_select.setOnClickListener(SoundSourceListener);
        btn_TF_music_select.setOnClickListener(SoundSourceListener);
        btn_AUX_music_select.setOnClickListener(SoundSourceListener);
        btn_bt_music_select.setOnClickListener(SoundSourceListener);
        btn_cloud_music_select.setOnClickListener(SoundSourceListener);
        btn_xmly_music_select.setOnClickListener(SoundSourceListener);
    }

    private View.OnClickListener SoundSourceListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_settings_local_music:
                    // Inside ClockHomeActivity, the activity's own showFragment handles
                    // navigation. Elsewhere the factory's fragment replaces the container, and the
                    // transaction is back-stacked so that back returns here.
                    if (ActivityHelper.isClockHomeActivity(mActivity)) {
                        ((ClockHomeActivity) mActivity).showFragment(FragmentFactory.SETTINGS_MUSIC_SELECT_LOCAL_FRAGMENT);
                    } else {
                        ft = fm.beginTransaction();
                        ft.replace(R.id.music_select_frag_container, FragmentFactory.CreateFragment(
                                FragmentFactory.SETTINGS_MUSIC_SELECT_LOCAL_FRAGMENT));
                        ft.addToBackStack(null);
                        ft.commit();
                    }
                    break;
                case R.id.btn_settings_TF_music:
                    if (ActivityHelper.isClockHomeActivity(mActivity)) {
                        ((ClockHomeActivity) mActivity).showFragment(FragmentFactory.SETTINGS_TF);
                    } else {
                        ft = fm.beginTransaction();
                        ft.replace(R.id.music_select_frag_container, FragmentFactory.CreateFragment(
                                FragmentFactory.SETTINGS_TF));
                        ft.addToBackStack(null);
                        ft.commit();
                    }
                    break;
                case R.id.btn_settings_aux_music:
                    // AUX and BT open no screen; they ask for confirmation. They pass 3 or 5 as
                    // the flag that is later stored as the audio source or boot flag.
                    showDialog(getString(R.string.aux), 3, mType);
                    break;
                case R.id.btn_settings_bt_music:
                    showDialog(getString(R.string.bt), 5, mType);
                    break;
                case R.id.btn_settings_cloud_music:
                    if (ActivityHelper.isClockHomeActivity(mActivity)) {
                        ((ClockHomeActivity) mActivity).showFragment(FragmentFactory.SETTINGS_CLOUD_MUSIC_MENU_FRAGMENT);
                    } else {
                        ft = fm.beginTransaction();
                        ft.replace(R.id.music_select_frag_container, FragmentFactory.CreateFragment(
                                FragmentFactory.SETTINGS_CLOUD_MUSIC_MENU_FRAGMENT));
                        ft.addToBackStack(null);
                        ft.commit();
                    }
                    break;
                // xmly goes to the CLOCK_TING_TYPE screen through showFragment on whichever of the
                // two known activities hosts this fragment.
                case R.id.btn_settings_xmly_music:
                    if (ActivityHelper.isClockHomeActivity(mActivity)) {
                        ((ClockHomeActivity) mActivity).showFragment(FragmentFactory.CLOCK_TING_TYPE);
                    } else {
                        if (mActivity instanceof MusicSelectActivity){
                            ((MusicSelectActivity) mActivity).showFragment(FragmentFactory.CLOCK_TING_TYPE);
                        }else {
                            ft = fm.beginTransaction();
                            ft.replace(R.id.music_select_frag_container, FragmentFactory.CreateFragment(
                                    FragmentFactory.CLOCK_TING_TYPE));
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                    }
                    break;
            }
        }
    };


    /**
     * Builds a new CommomDialog on every call. The message fills the source name into a format
     * string chosen by type: for example, AOTUPLAY uses aotu_boot_music together with the settings
     * title.
     */
    private void showDialog(String name, int flag, MusicSourceType type) {
        String msg = "";
        String title = "";
        mFlag = flag;
        mName = name;
        if (type == MusicSourceType.AOTUPLAY) {
            msg = String.format(getResources().getString(R.string.aotu_boot_music), name);
            title = mActivity.getResources().getString(R.string.settings_title);
        } else if (type == MusicSourceType.CLOCKPLAY) {
            msg = String.format(getResources().getString(R.string.clock_boot_music), name);
            title = mActivity.getResources().getString(R.string.clock_title);
        }
        mCommomDialog = new CommomDialog(mActivity,
                R.style.dialog, msg, closeListener);
        mCommomDialog.setTitle(title).show();
    }

    private CommomDialog.OnCloseListener closeListener = new CommomDialog.OnCloseListener() {

        @Override
        public void onClick(Dialog dialog, boolean confirm) {
            // Cancelling does nothing; mFlag and mName keep the last offered values.
            if (confirm) {
                // In the clock flow the choice goes to the alarm object and the screen returns to
                // CLOCK_ON; nothing is persisted.
                if (ActivityHelper.isClockHomeActivity(mActivity)) {
                    ((ClockHomeActivity) mActivity).getOnAlarm().setAudiosrc(mFlag);
                    ((ClockHomeActivity) mActivity).showFragment(FragmentFactory.CLOCK_ON);
                } else {
                    // Outside the clock flow the choice is saved under settings_boot_flag and
                    // settings_boot_name, and then the optional callback is told that the boot
                    // info changed.
                    utils.put("settings_boot_flag", mFlag);
                    utils.put("settings_boot_name", mName);
                    if (mcCacheUtils.getSettingsAutoPlayCallback() != null) {
                        mcCacheUtils.getSettingsAutoPlayCallback().onBootInfoChange();
                    }
                    // finish runs before freeFragment. In any other host activity the dialog
                    // closes and this screen stays.
                    if (mActivity instanceof MusicSelectActivity) {
                        ((MusicSelectActivity) mActivity).finish();
                        ((MusicSelectActivity) mActivity).freeFragment();
                    }
                }
            }
        }
    };


}
