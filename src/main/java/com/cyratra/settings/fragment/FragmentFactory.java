/*
 * Maps integer screen positions to Fragment instances for the settings, clock and music-source
 * screens, and tracks which positions were shown most recently. CreateFragment is the entry point.
 * It returns a fragment cached in a static map or builds a new one, attaching Bundle arguments
 * where one class serves several positions, and it updates curPostion and lastPostion on every
 * call. getClockBackPos and getClockTitle read only that shared static state, so their results
 * follow whichever position was last passed to CreateFragment. release and removeFragment drop
 * cached instances so that the next request builds a fresh one.
 */
package com.cyratra.settings.fragment;

import android.app.Fragment;
import android.os.Bundle;

import com.cyratra.music.R;
import com.cyratra.music.activity.ting.fragment.TingFragmentAlbumList;
import com.cyratra.music.activity.ting.fragment.TingFragmentCate;
import com.cyratra.music.activity.ting.fragment.TingFragmentProvList;
import com.cyratra.music.activity.ting.fragment.TingFragmentRadioList;
import com.cyratra.music.activity.ting.fragment.TingFragmentRadioType;
import com.cyratra.music.activity.ting.fragment.TingFragmentTagList;
import com.cyratra.music.activity.ting.fragment.TingFragmentTrackList;
import com.cyratra.music.activity.ting.fragment.TingFragmentType;
import com.cyratra.settings.clock.fragment.ClockHomeFragment;
import com.cyratra.settings.clock.fragment.ClockOffFragment;
import com.cyratra.settings.clock.fragment.ClockOnFragment;
import com.cyratra.settings.clock.fragment.ClockPeriodFragment;
import com.cyratra.settings.clock.fragment.ClockSleepFragment;
import com.cyratra.settings.clock.fragment.ClockTimeFragment;
import com.cyratra.settings.clock.fragment.ClockVolumeFragment;
import com.cyratra.settings.fragment.cloud.SettingsChildrenFragment;
import com.cyratra.settings.fragment.cloud.SettingsClassiFicationMenuFragment;
import com.cyratra.settings.fragment.cloud.SettingsCloudMusicListFragment;
import com.cyratra.settings.fragment.cloud.SettingsCloudMusicMenuFragment;
import com.cyratra.settings.fragment.cloud.SettingsFeelingFragment;
import com.cyratra.settings.fragment.cloud.SettingsMusicalInstrumentsFragment;
import com.cyratra.settings.fragment.cloud.SettingsNetRadioFragment;
import com.cyratra.settings.fragment.cloud.SettingsNetRadioMenuFragment;
import com.cyratra.settings.fragment.cloud.SettingsNewDVDFragment;
import com.cyratra.settings.fragment.cloud.SettingsNewMusicFragment;
import com.cyratra.settings.fragment.cloud.SettingsSingerFragment;
import com.cyratra.settings.fragment.cloud.SettingsSingerMusicListFragment;
import com.cyratra.settings.fragment.cloud.SettingsSingerSearchIndexFragment;
import com.cyratra.settings.fragment.cloud.SettingsSingerTypeFragment;
import com.cyratra.settings.fragment.cloud.SettingsStyleFragment;
import com.cyratra.settings.fragment.cloud.SettingsThemeFragment;
import com.cyratra.settings.fragment.cloud.SettingsTraditionaloperaFragment;
import com.cyratra.settings.fragment.cloud.SettingsTypeMusicListFragment;

import java.util.HashMap;

/**
 * All state lives in static fields, so every caller in the process shares one cache and one pair
 * of current and previous positions.
 */
public class FragmentFactory {



    /**
     * Cache keyed by position, holding at most one fragment per key. A position keeps returning
     * the same instance, with the arguments it was first built with, until release or
     * removeFragment drops it.
     */
    public static HashMap<Integer, Fragment> FragmentMaps = new HashMap<Integer, Fragment>();

    /**
     * Position from the latest CreateFragment call; getClockBackPos and getClockTitle switch on
     * it.
     */
    public static int curPostion = 0;

    /**
     * Previous distinct position. It is replaced only when CreateFragment receives a position
     * different from curPostion, so requesting the same screen twice does not lose it.
     */
    public static int lastPostion = 0;

    /**
     * Screen positions, used both as map keys and as switch labels, so their values must stay
     * distinct. The CLOCK_STATE_* and MUSIC_SELECT values below reuse 0 to 4, but this class never
     * uses them as positions.
     */
    public static final int MUSIC_MENU_SELECT_FRAGMENT = 0;
    public static final int SETTINGS_MUSIC_SELECT_LOCAL_FRAGMENT = 1;

    public static final int SETTINGS_CLOUD_MUSIC_MENU_FRAGMENT = 2;
    public static final int SETTINGS_CLOUD_MUSIC_RECOMMEDN_MENU_FRAGMENT = 3;
    public static final int SETTINGS_CLOUD_MUSIC_RECOMMEND_FRAGMENT = 4;
    public static final int SETTINGS_CLOUD_MUSIC_MUSIC_LIST_FRAGMENT = 5;
    public static final int SETTINGS_CLOUD_MUSIC_RECOMMEND_NEW_DVD_FRAGMENT = 6;

    public static final int SETTINGS_CLOUD_MUSIC_SINGER_SEARCHINDEX_FRAGMENT = 7;
    public static final int SETTINGS_CLOUD_MUSIC_SINGER_TYPE_FRAGMENT = 8;
    public static final int SETTINGS_CLOUD_MUSIC_SINGER_FRAGMENT = 9;
    public static final int SETTINGS_CLOUD_MUSIC_SINGER_MUSIC_LIST_FRAGMENT = 10;

    public static final int SETTINGS_CLOUD_MUSIC_LIST_FRAGMENT = 11;
    public static final int SETTINGS_CLOUD_MUSIC_LIST_MUSIC_FRAGMENT = 12;

    public static final int SETTINGS_CLOUD_MUSIC_RADIO_TYPE_FRAGMENT = 13;
    public static final int SETTINGS_CLOUD_MUSIC_RADIO_FRAGMENT = 14;

    public static final int SETTINGS_CLOUD_MUSIC_NEW_MUSIC_FRAGMENT = 15;
    public static final int SETTINGS_CLOUD_MUSIC_NEW_DVD_FRAGMENT = 16;
    /**
     * SETTINGS_TING appears in getClockBackPos but has no case in CreateFragment, so requesting it
     * yields null.
     */
    public static final int SETTINGS_TF = 20;
    public static final int SETTINGS_TING = 21;


    public static final int CLOCK_HOME = 30;
    public static final int CLOCK_MUSIC = 31;
    public static final int CLOCK_OFF = 32;
    public static final int CLOCK_ON = 33;
    public static final int CLOCK_ON_TIME = 34;
    public static final int CLOCK_ON_PERIOD = 35;
    public static final int CLOCK_OFF_PERIOD = 36;
    public static final int CLOCK_SLEEP = 37;
    public static final int CLOCK_VOLUME = 38;
    public static final int CLOCK_OFF_TIME = 39;
    public static final int CLOCK_TING_TYPE = 40;
    public static final int CLOCK_TING_CATE = 41;
    public static final int CLOCK_TING_RADIO_TYPE = 42;

    public static final int CLOCK_TING_CRADIO_LIST = 43;
    public static final int CLOCK_TING_NRADIO_LIST = 44;

    public static final int CLOCK_TING_PRADIO_LIST = 45;
    public static final int CLOCK_TING_PROV_LIST = 46;
    public static final int CLOCK_TING_TAG_LIST = 47;
    public static final int CLOCK_TING_ALBUM_LIST = 48;
    public static final int CLOCK_TING_TRACK_LIST = 49;



    /**
     * Codes outside the position set. Their values 0 and 4 equal the literals that getClockBackPos
     * compares on_alarm against.
     */
    public static final int STATE_NO_FRAGMENT = -1;
    public static final int CLOCK_STATE_NORMAL = 0;
    public static final int CLOCK_STATE_ON = 1;
    public static final int CLOCK_STATE_OFF = 2;
    public static final int CLOCK_STATE_SLEEP = 3;

    public static final int MUSIC_SELECT = 4;

    /**
     * Positions for the classification browse screens. TYPE_MUSIC_LIST_PAGE has a back target but
     * no creation case.
     */
    public static final int TYPE_MUSIC_MENU_FRAGMENT = 50;
    public static final int TYPE_MUSIC_FEELING_FRAGMENT = 51;

    public static final int TYPE_MUSIC_STYLE_FRAGMENT = 52;

    public static final int TYPE_MUSIC_THEME_FRAGMENT = 53;

    public static final int TYPE_MUSIC_CHILDREN_FRAGMENT = 54;

    public static final int TYPE_MUSIC_MusicalInstruments_FARAMGENT = 55;

    public static final int TYPE_MUSIC_OPERA_FRAGMENT = 56;

    public static final int TYPE_MUSIC_LIST_FRAGMENT = 57;

    public static final int TYPE_MUSIC_LIST_PAGE = 58;


    public static int isFragment = -1;

    /**
     * 创建Fragment
     */
    public static Fragment CreateFragment(int postion){

        // The lookup happens before the position bookkeeping, so a cache hit still updates
        // curPostion and lastPostion.
        Fragment fr = FragmentMaps.get(postion);
        // Example: CreateFragment(11) followed by CreateFragment(5) leaves cur=5 and last=11. A
        // second CreateFragment(5) skips this branch, so last stays 11, which getClockBackPos then
        // returns for position 5.
        if (curPostion != postion){
            lastPostion = curPostion;
        }
        curPostion = postion;
        // Builds only when nothing is cached. Positions with no case (3, 4, 6, 21, 58 and any
        // unknown value) leave fr null.
        if (fr == null){
            switch (postion){
                case MUSIC_MENU_SELECT_FRAGMENT:
                    fr = new MusicMenuSelectFragment();
                    break;
                case SETTINGS_MUSIC_SELECT_LOCAL_FRAGMENT:
                    fr = new SettingsLocalMusicFragment();
                    Bundle data = new Bundle();
                    // This evaluates to 0. SETTINGS_TF builds the same class with 1, so the "data"
                    // argument is the only thing that tells the two apart.
                    data.putInt("data", SETTINGS_MUSIC_SELECT_LOCAL_FRAGMENT - 1);
                    fr.setArguments(data);
                    break;
                case SETTINGS_CLOUD_MUSIC_MENU_FRAGMENT:
                    fr = new SettingsCloudMusicMenuFragment();
                    break;
                case SETTINGS_CLOUD_MUSIC_MUSIC_LIST_FRAGMENT:
                    fr = new SettingsCloudMusicListFragment();
                    break;

                case SETTINGS_CLOUD_MUSIC_SINGER_SEARCHINDEX_FRAGMENT:
                    fr = new SettingsSingerSearchIndexFragment();
                    break;
                case SETTINGS_CLOUD_MUSIC_SINGER_TYPE_FRAGMENT:
                    fr = new SettingsSingerTypeFragment();
                    break;
                case SETTINGS_CLOUD_MUSIC_SINGER_FRAGMENT:
                    fr = new SettingsSingerFragment();
                    break;
                case SETTINGS_CLOUD_MUSIC_SINGER_MUSIC_LIST_FRAGMENT:
                    fr = new SettingsSingerMusicListFragment();
                    break;

                case SETTINGS_CLOUD_MUSIC_LIST_FRAGMENT:
                    fr = new SettingsListFragment();
                    break;
                case SETTINGS_CLOUD_MUSIC_LIST_MUSIC_FRAGMENT:
                    fr = new SettingsListMusicFragment();
                    break;
                case SETTINGS_CLOUD_MUSIC_RADIO_TYPE_FRAGMENT:
                    fr = new SettingsNetRadioMenuFragment();
                    break;
                case SETTINGS_CLOUD_MUSIC_RADIO_FRAGMENT:
                    fr = new SettingsNetRadioFragment();
                    break;
                case SETTINGS_CLOUD_MUSIC_NEW_MUSIC_FRAGMENT:
                    fr = new SettingsNewMusicFragment();
                    break;
                case SETTINGS_CLOUD_MUSIC_NEW_DVD_FRAGMENT:
                    fr = new SettingsNewDVDFragment();
                    break;
                case SETTINGS_TF:
                    fr = new SettingsLocalMusicFragment();
                    Bundle bundle = new Bundle();
                    // 20 - 19 gives 1, the counterpart of the 0 passed for local music.
                    bundle.putInt("data", SETTINGS_TF - 19);
                    fr.setArguments(bundle);
                    break;
                case CLOCK_HOME:
                    fr = new ClockHomeFragment();
                    break;
                // Builds a second MusicMenuSelectFragment, cached under CLOCK_MUSIC and separate
                // from the one under MUSIC_MENU_SELECT_FRAGMENT.
                case CLOCK_MUSIC:
                    fr = new MusicMenuSelectFragment();
                    break;
                case CLOCK_OFF:
                    fr = new ClockOffFragment();
                    break;
                case CLOCK_ON:
                    fr = new ClockOnFragment();
                    break;
                // Both time positions share ClockTimeFragment and pass the position itself, 34 or
                // 39, as "data". Each is cached under its own key, so they are two distinct
                // instances.
                case CLOCK_ON_TIME:
                case CLOCK_OFF_TIME:
                    fr = new ClockTimeFragment();
                    // Reuses the data variable declared in the local-music case. A switch body is
                    // one scope in Java, so that declaration is visible here even though its case
                    // did not run.
                    data = new Bundle();
                    data.putInt("data", postion);
                    fr.setArguments(data);
                    break;
                // Same pattern as the time screens: "data" is 35 for the on period and 36 for the
                // off period, each in its own ClockPeriodFragment.
                case CLOCK_ON_PERIOD:
                    fr = new ClockPeriodFragment();
                    data = new Bundle();
                    data.putInt("data", postion);
                    fr.setArguments(data);
                    break;
                case CLOCK_OFF_PERIOD:
                    fr = new ClockPeriodFragment();
                    data = new Bundle();
                    data.putInt("data", postion);
                    fr.setArguments(data);
                    break;
                case CLOCK_SLEEP:
                    fr = new ClockSleepFragment();
                    break;
                case CLOCK_VOLUME:
                    fr = new ClockVolumeFragment();
                    break;
                case CLOCK_TING_TYPE:
                    fr = new TingFragmentType();
                    break;
                case CLOCK_TING_CATE:
                    fr = new TingFragmentCate();
                    break;
                case CLOCK_TING_RADIO_TYPE:
                    fr = new TingFragmentRadioType();
                    break;
                // The two radio-list positions here share TingFragmentRadioList and differ only in
                // the fileName string. CLOCK_TING_PRADIO_LIST below builds the same class with no
                // arguments.
                case CLOCK_TING_CRADIO_LIST:
                    fr = new TingFragmentRadioList();
                    Bundle b = new Bundle();
                    b.putString("fileName", "国家电台");
                    fr.setArguments(b);
                    break;
                case CLOCK_TING_NRADIO_LIST:
                    fr = new TingFragmentRadioList();
                    b = new Bundle();
                    b.putString("fileName", "网络电台");
                    fr.setArguments(b);
                    break;
                case CLOCK_TING_PRADIO_LIST:
                    fr = new TingFragmentRadioList();
                    break;
                case CLOCK_TING_PROV_LIST:
                    fr = new TingFragmentProvList();
                    break;
                case CLOCK_TING_TAG_LIST:
                    fr = new TingFragmentTagList();
                    break;
                case CLOCK_TING_ALBUM_LIST:
                    fr = new TingFragmentAlbumList();
                    break;
                case CLOCK_TING_TRACK_LIST:
                    fr = new TingFragmentTrackList();
                    break;

                case TYPE_MUSIC_MENU_FRAGMENT:
                    fr = new SettingsClassiFicationMenuFragment();
                    break;
                case TYPE_MUSIC_FEELING_FRAGMENT:
                    fr = new SettingsFeelingFragment();
                    break;
                case TYPE_MUSIC_STYLE_FRAGMENT:
                    fr = new SettingsStyleFragment();
                    break;
                case TYPE_MUSIC_THEME_FRAGMENT:
                    fr = new SettingsThemeFragment();
                    break;
                case TYPE_MUSIC_CHILDREN_FRAGMENT:
                    fr = new SettingsChildrenFragment();
                    break;
                case TYPE_MUSIC_MusicalInstruments_FARAMGENT:
                    fr = new SettingsMusicalInstrumentsFragment();
                    break;
                case TYPE_MUSIC_OPERA_FRAGMENT:
                    fr = new SettingsTraditionaloperaFragment();
                    break;
                case TYPE_MUSIC_LIST_FRAGMENT:
                    fr = new SettingsTypeMusicListFragment();
                    break;
            }
        }
        // A null result is returned but never stored, so an unknown position leaves the map
        // unchanged. curPostion has still already been set to it.
        if (fr != null){
            FragmentMaps.put(postion, fr);
        }
        return fr;
    }

    /**
     * Drops every cached fragment; curPostion and lastPostion are left as they are.
     */
    public static void release(){
        FragmentMaps.clear();
    }
    /**
     * Forces the next CreateFragment for this position to build a new instance with fresh
     * arguments. A missing key is ignored.
     */
    public static void removeFragment(int postion){
        if (FragmentMaps.containsKey(postion)){
            FragmentMaps.remove(postion);
        }
    }



    /**
     * Returns the position to go back to from curPostion, or -1 when there is none. Call it before
     * requesting the target from CreateFragment, because afterwards curPostion already points at
     * that target.
     */
    public static int getClockBackPos(int on_alarm) {
        int backPos = -1;
        switch (curPostion) {
            case CLOCK_OFF_PERIOD:
            case CLOCK_OFF_TIME:
                backPos = CLOCK_OFF;
                break;
            case CLOCK_ON_TIME:
            case CLOCK_ON_PERIOD:
            case CLOCK_VOLUME:
            case MUSIC_MENU_SELECT_FRAGMENT:
                // An on_alarm of 4 (MUSIC_SELECT's value) gives -1 for these screens. Any other
                // value, including 0, leads back to CLOCK_ON.
                if (on_alarm != 4) {
                    backPos = CLOCK_ON;
                }
                break;
            case CLOCK_OFF:
            case CLOCK_ON:
            case CLOCK_SLEEP:
                // Only 0 (CLOCK_STATE_NORMAL's value) leads back to CLOCK_HOME; every other value
                // gives -1.
                if (on_alarm == 0) {
                    backPos = CLOCK_HOME;
                }
                break;
            case SETTINGS_MUSIC_SELECT_LOCAL_FRAGMENT:
            case SETTINGS_CLOUD_MUSIC_MENU_FRAGMENT:
                backPos = MUSIC_MENU_SELECT_FRAGMENT;
                break;
            case SETTINGS_CLOUD_MUSIC_RECOMMEDN_MENU_FRAGMENT:
            case SETTINGS_CLOUD_MUSIC_SINGER_TYPE_FRAGMENT:
            case SETTINGS_CLOUD_MUSIC_LIST_FRAGMENT:
            case SETTINGS_CLOUD_MUSIC_RADIO_TYPE_FRAGMENT:
            case SETTINGS_CLOUD_MUSIC_NEW_MUSIC_FRAGMENT:
            case SETTINGS_CLOUD_MUSIC_NEW_DVD_FRAGMENT:
                backPos = SETTINGS_CLOUD_MUSIC_MENU_FRAGMENT;
                break;
            case SETTINGS_CLOUD_MUSIC_SINGER_MUSIC_LIST_FRAGMENT:
                backPos = SETTINGS_CLOUD_MUSIC_SINGER_FRAGMENT;
                break;
            case SETTINGS_CLOUD_MUSIC_SINGER_FRAGMENT:
                backPos = SETTINGS_CLOUD_MUSIC_SINGER_SEARCHINDEX_FRAGMENT;
                break;
            case SETTINGS_CLOUD_MUSIC_RECOMMEND_FRAGMENT:
            case SETTINGS_CLOUD_MUSIC_RECOMMEND_NEW_DVD_FRAGMENT:
                backPos = SETTINGS_CLOUD_MUSIC_RECOMMEDN_MENU_FRAGMENT;
                break;
            case SETTINGS_CLOUD_MUSIC_MUSIC_LIST_FRAGMENT:
                // The music list has no fixed parent, so its back target is whichever distinct
                // position came before it. Showing 15 and then 5 makes this return 15.
                backPos = lastPostion;
                break;
            case SETTINGS_CLOUD_MUSIC_SINGER_SEARCHINDEX_FRAGMENT:
                backPos = SETTINGS_CLOUD_MUSIC_SINGER_TYPE_FRAGMENT;
                break;
            case SETTINGS_CLOUD_MUSIC_LIST_MUSIC_FRAGMENT:
                backPos = SETTINGS_CLOUD_MUSIC_LIST_FRAGMENT;
                break;
            case SETTINGS_CLOUD_MUSIC_RADIO_FRAGMENT:
                backPos = SETTINGS_CLOUD_MUSIC_RADIO_TYPE_FRAGMENT;
                break;

            case CLOCK_MUSIC:
                backPos = CLOCK_ON;
                break;
            case SETTINGS_TF:
            case SETTINGS_TING:
                backPos = MUSIC_MENU_SELECT_FRAGMENT;
                break;
            // The ting screens form a chain: track to album, album to tag, tag to cate, cate to
            // type, and type to the music menu. The province list and both named radio lists lead
            // to the radio-type screen.
            case CLOCK_TING_TYPE:
                backPos = MUSIC_MENU_SELECT_FRAGMENT;
                break;
            case CLOCK_TING_CATE:
                backPos = CLOCK_TING_TYPE;
                break;
            case CLOCK_TING_RADIO_TYPE:
                backPos = CLOCK_TING_TYPE;
                break;
            case CLOCK_TING_CRADIO_LIST:
            case CLOCK_TING_NRADIO_LIST:
                backPos = CLOCK_TING_RADIO_TYPE;
                break;
            case CLOCK_TING_PRADIO_LIST:
                backPos = CLOCK_TING_PROV_LIST;
                break;
            case CLOCK_TING_PROV_LIST:
                backPos = CLOCK_TING_RADIO_TYPE;
                break;
            case CLOCK_TING_TAG_LIST:
                backPos = CLOCK_TING_CATE;
                break;
            case CLOCK_TING_ALBUM_LIST:
                backPos = CLOCK_TING_TAG_LIST;
                break;
            case CLOCK_TING_TRACK_LIST:
                backPos = CLOCK_TING_ALBUM_LIST;
                break;
            // Every classification screen leads back to the classification menu, including
            // TYPE_MUSIC_LIST_PAGE, which CreateFragment cannot build.
            case TYPE_MUSIC_MENU_FRAGMENT:
                backPos = MUSIC_MENU_SELECT_FRAGMENT;
                break;
            case TYPE_MUSIC_FEELING_FRAGMENT:
                    backPos = TYPE_MUSIC_MENU_FRAGMENT;
                    break;
            case TYPE_MUSIC_STYLE_FRAGMENT:
                backPos = TYPE_MUSIC_MENU_FRAGMENT;
                break;
            case TYPE_MUSIC_THEME_FRAGMENT:
                backPos = TYPE_MUSIC_MENU_FRAGMENT;
                break;
            case TYPE_MUSIC_CHILDREN_FRAGMENT:
                backPos = TYPE_MUSIC_MENU_FRAGMENT;
                break;
            case TYPE_MUSIC_MusicalInstruments_FARAMGENT:
                backPos = TYPE_MUSIC_MENU_FRAGMENT;
                break;
            case TYPE_MUSIC_OPERA_FRAGMENT:
                backPos = TYPE_MUSIC_MENU_FRAGMENT;
                break;
            case TYPE_MUSIC_LIST_FRAGMENT:
                backPos = TYPE_MUSIC_MENU_FRAGMENT;
                break;

            case TYPE_MUSIC_LIST_PAGE:
                backPos = TYPE_MUSIC_MENU_FRAGMENT;
                break;

        }
        return backPos;
    }


    /**
     * Picks a string resource id for the header from curPostion alone, so it reflects the most
     * recent CreateFragment call.
     */
    public static int getClockTitle() {
        int title;
        switch (curPostion) {

            case CLOCK_MUSIC:
                title = R.string.clock_title_on_music;
                break;
            case CLOCK_ON_TIME:
                title = R.string.clock_title_on_time;
                break;
            case CLOCK_OFF_PERIOD:
                title = R.string.clock_title_off_period;
                break;
            case CLOCK_SLEEP:
                title = R.string.clock_title_sleep;
                break;
            // All music-source browsing positions, cloud and ting alike, share one title.
            case MUSIC_MENU_SELECT_FRAGMENT:
            case SETTINGS_MUSIC_SELECT_LOCAL_FRAGMENT:
            case SETTINGS_CLOUD_MUSIC_MENU_FRAGMENT:
            case SETTINGS_CLOUD_MUSIC_RECOMMEDN_MENU_FRAGMENT:
            case SETTINGS_CLOUD_MUSIC_RECOMMEND_FRAGMENT:
            case SETTINGS_CLOUD_MUSIC_MUSIC_LIST_FRAGMENT:
            case SETTINGS_CLOUD_MUSIC_RECOMMEND_NEW_DVD_FRAGMENT:
            case SETTINGS_CLOUD_MUSIC_SINGER_SEARCHINDEX_FRAGMENT:
            case SETTINGS_CLOUD_MUSIC_SINGER_TYPE_FRAGMENT:
            case SETTINGS_CLOUD_MUSIC_SINGER_FRAGMENT:
            case SETTINGS_CLOUD_MUSIC_SINGER_MUSIC_LIST_FRAGMENT:
            case SETTINGS_CLOUD_MUSIC_LIST_FRAGMENT:
            case SETTINGS_CLOUD_MUSIC_LIST_MUSIC_FRAGMENT:
            case SETTINGS_CLOUD_MUSIC_RADIO_TYPE_FRAGMENT:
            case SETTINGS_CLOUD_MUSIC_RADIO_FRAGMENT:
            case SETTINGS_CLOUD_MUSIC_NEW_MUSIC_FRAGMENT:
            case SETTINGS_CLOUD_MUSIC_NEW_DVD_FRAGMENT:
            case SETTINGS_TF:
            case CLOCK_TING_CATE:
            case CLOCK_TING_PRADIO_LIST:
            case CLOCK_TING_PROV_LIST:
            case CLOCK_TING_TRACK_LIST:
            case CLOCK_TING_RADIO_TYPE:
            case CLOCK_TING_TAG_LIST:
            case CLOCK_TING_TYPE:
            case CLOCK_TING_CRADIO_LIST:
            case CLOCK_TING_NRADIO_LIST:
            case CLOCK_TING_ALBUM_LIST:
                title = R.string.clock_on_music;
                break;
            case CLOCK_VOLUME:
                title = R.string.clock_title_on_vol;
                break;
            case CLOCK_ON_PERIOD:
                title = R.string.clock_title_on_period;
                break;
            // The off-time screen shares the off title, whereas CLOCK_ON_TIME has its own.
            case CLOCK_OFF_TIME:
            case CLOCK_OFF:
                title = R.string.clock_title_off;
                break;
            case CLOCK_ON:
                title = R.string.clock_title_on;
                break;
            // Catches CLOCK_HOME and every unlisted position, such as SETTINGS_TING or the
            // TYPE_MUSIC_* screens, so a resource id is always returned.
            default:
                title = R.string.clock_title_home;
                break;
        }
        return title;
    }
}
