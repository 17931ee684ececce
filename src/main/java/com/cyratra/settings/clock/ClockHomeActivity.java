/*
 * Hosts alarm set-up screens and a browsing flow for Ximalaya open SDK content, swapping fragments
 * made by FragmentFactory into one container by integer type. onCreate binds views, lets init pick
 * the first screen from the "ID" extra, then registers with the shared TingPresenter. The
 * presenter's TingView callbacks create or reuse cached fragments and either refresh them in place
 * or bring them forward with showFragment. The state field records the entry path, and back asks
 * FragmentFactory for a target type from it, where -1 closes the activity. The on and off alarms
 * are held until addOnAlarm or addOffAlarm stores them through YZAlarmManager, and onDestroy
 * unregisters and releases the factory.
 */
package com.cyratra.settings.clock;

import android.app.Fragment;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ximalaya.ting.android.opensdk.httputil.XimalayaException;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.live.provinces.Province;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.cyratra.music.R;
import com.cyratra.music.activity.ting.fragment.TingFragmentAlbumList;
import com.cyratra.music.activity.ting.fragment.TingFragmentCate;
import com.cyratra.music.activity.ting.fragment.TingFragmentProvList;
import com.cyratra.music.activity.ting.fragment.TingFragmentRadioList;
import com.cyratra.music.activity.ting.fragment.TingFragmentRadioType;
import com.cyratra.music.activity.ting.fragment.TingFragmentTagList;
import com.cyratra.music.activity.ting.fragment.TingFragmentTrackList;
import com.cyratra.music.activity.ting.fragment.TingFragmentType;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.module.alarm.YZAlarmManager;
import com.cyratra.music.ting.struct.TingPresenter;
import com.cyratra.music.ting.struct.TingView;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.util.UITools;
import com.cyratra.settings.Interface.MusicSourceType;
import com.cyratra.settings.activity.SettingsBaseActivity;
import com.cyratra.settings.fragment.FragmentFactory;
import com.cyratra.settings.fragment.MusicMenuSelectFragment;

public class ClockHomeActivity extends SettingsBaseActivity implements TingView {
    @BindView(R.id.pr_loading)
    ProgressBar loadingBar;

    @BindView(R.id.clock_home_title)
    TextView clock_home_title;
    /**
     * Assigned in onCreate only after init has already shown the first fragment, so nothing
     * reached from init may use it yet.
     */
    public TingPresenter presenter;

    /**
     * Cached fragments filled lazily by the presenter callbacks with fixed factory types: 40 type,
     * 42 radio type, 41 category, 43 country radio, 44 net radio, 46 province, 45 province radio,
     * 47 tag, 48 album and 49 track. Three fields share TingFragmentRadioList but hold separate
     * fragments.
     */
    TingFragmentType tingFragmentType;
    TingFragmentRadioType tingFragmentRadioType;
    TingFragmentCate tingFragmentCate;
    TingFragmentRadioList tingFragmentCountryRadioList;
    TingFragmentRadioList tingFragmentNetRadioList;
    TingFragmentProvList tingFragmentProvList;
    TingFragmentRadioList tingFragmentProvRadioList;
    TingFragmentTagList tingFragmentTagList;
    TingFragmentAlbumList tingFragmentAlbumList;
    TingFragmentTrackList tingFragmentTrackList;


    /**
     * Alarms being edited: createAlarm(0) fills onAlarm and createAlarm(1) fills offAlarm. A slot
     * is set back to null once addOnAlarm or addOffAlarm stores it.
     */
    private YZAlarm onAlarm;
    private YZAlarm offAlarm;
    /**
     * Entry path chosen in init: 0 when there is no ID extra, 1 for a stored alarm whose
     * getIsShutDown is true, 2 for any other stored alarm, 3 for ID -1. back passes it to
     * FragmentFactory.getClockBackPos.
     */
    public int state;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_home);

        // Binding must come before init, because showFragment writes the title into
        // clock_home_title, which is null until bound.
        ButterKnife.bind(this);
        init();
        presenter = TingPresenter.getInstance(this);
        // Registers for presenter callbacks; onDestroy removes this listener again.
        presenter.addViewLitener(this);

    }

    private void init() {
        // A missing extra reads as 0 and takes the home path in the else branch below.
        long alarm_id = getIntent().getLongExtra("ID",0);
        if (alarm_id!=0) {
            if(alarm_id==-1) {
                // create a NewAlarm;
                state=3;
                showFragment(37);
            }else {
                // For a stored alarm, getIsShutDown decides which slot it fills and which screen
                // opens (32 for off, 33 for on). Later edits then reach this same object through
                // getOffAlarm or getOnAlarm instead of a fresh one.
                YZAlarm alarm = YZAlarmManager.getInstance(this).getAlarm(alarm_id);
                if(alarm.getIsShutDown()){
                    state=1;
                    offAlarm=alarm;
                    showFragment(32);
                }else{
                    state=2;
                    onAlarm=alarm;
                    showFragment(33);
                }

            }
        }else{
            state=0;
            showFragment(30);
            // Called only to create both pending alarms, so the home screen starts with both slots
            // filled.
            getOnAlarm();
            getOffAlarm();
        }
    }


    /**
     * Creates the alarm on first use and then returns the same object on every call until
     * addOnAlarm succeeds and clears the slot.
     */
    public YZAlarm getOnAlarm(){
        if(onAlarm==null){
            onAlarm = YZAlarmManager.createAlarm(0);
        }
        return onAlarm;
    }
    public YZAlarm getOffAlarm() {
        if(offAlarm==null){
            offAlarm = YZAlarmManager.createAlarm(1);
        }

        return offAlarm;
    }


    /**
     * Returns false without calling YZAlarmManager when nothing is pending. On success the slot is
     * cleared, so the next getOnAlarm starts a new alarm; on failure it is kept, so the same alarm
     * can be retried.
     */
    public boolean addOnAlarm(){
        if(onAlarm==null)
            return false;
        if(YZAlarmManager.getInstance(this).addAlarm(onAlarm)){
            onAlarm=null;
            return true;
        }else
            return false;
    }
    /**
     * Same contract as addOnAlarm, for the off slot.
     */
    public boolean addOffAlarm(){
        if(offAlarm==null)
            return false;
        if(YZAlarmManager.getInstance(this).addAlarm(offAlarm)){
            offAlarm=null;
            return true;
        }else
            return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key release and consumed, so navigation goes through back rather than
        // straight to the default finish.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            back();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Example: if getClockBackPos(state) returns -1, showFragment finishes the activity; any other
     * value replaces the current screen.
     */
    public void back(){
        showFragment(FragmentFactory.getClockBackPos(state));
    }
    /**
     * The -1 check must stay first, because every other type is passed to
     * FragmentFactory.CreateFragment. fm and ft come from SettingsBaseActivity.
     */
    public void showFragment(int type) {
        if(type==-1){
            finish();
            return;
        }
        Fragment current_frag = FragmentFactory.CreateFragment(type);
        // A music menu opened here is told it selects sound for clock playback.
        if (current_frag instanceof MusicMenuSelectFragment) {
            ((MusicMenuSelectFragment) current_frag).setMusicSourceType(MusicSourceType.CLOCKPLAY);
        }

        if (!current_frag.isAdded()) {
            ft = fm.beginTransaction();
            ft.replace(R.id.music_select_frag_container, current_frag);
            ft.commit();
            // getClockTitle is read after CreateFragment, so the title follows the type created
            // last. When the fragment is already added, the else branch only shows it and leaves
            // the title unchanged.
            clock_home_title.setText(FragmentFactory.getClockTitle());
        } else {
            ft.show(current_frag);
        }
    }


    @Override
    protected void onDestroy() {
        // The listener is removed so the shared presenter stops calling back into this destroyed
        // activity. The factory is released after that.
        super.onDestroy();
        presenter.removeViewListener(this);
        FragmentFactory.release();
    }

    /**
     * Only refreshes the type list; unlike the other success callbacks it never calls
     * showFragment.
     */
    @Override
    public void onGetTypeFinish() {
        if (tingFragmentType == null) {
            tingFragmentType = (TingFragmentType) FragmentFactory.CreateFragment(40);
        }
        tingFragmentType.updateList();
    }

    /**
     * Only error code 0 is handled, and it is treated like a success followed by a no_more toast.
     * Any other code changes nothing on screen.
     */
    @Override
    public void onGetCountryRadioFault(XimalayaException exception) {

        LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess");
        if (exception.getErrorCode() == 0) {
            if (tingFragmentCountryRadioList == null) {
                tingFragmentCountryRadioList = (TingFragmentRadioList) FragmentFactory.CreateFragment(43);
            }
            if (tingFragmentCountryRadioList.isVisible()) {
                tingFragmentCountryRadioList.updateList();
            } else {
                LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess isVisible");
                showFragment(43);
            }
            LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess  end");
            UITools.showToast(this, R.string.no_more);
        }
    }

    /**
     * Always brings type 42 forward, whether or not it is already showing.
     */
    @Override
    public void onGetRadioTypeFinish() {
        if (tingFragmentRadioType == null) {
            tingFragmentRadioType = (TingFragmentRadioType) FragmentFactory.CreateFragment(42);
        }
        showFragment(42);
    }

    @Override
    public void onGetCategoriesSuccess() {
        LogUtil.logd(this, "testMusic", "onGetCategoriesSuccess");
        if (tingFragmentCate == null) {
            tingFragmentCate = (TingFragmentCate) FragmentFactory.CreateFragment(41);
        }
        showFragment(41);
    }

    /**
     * Error code 0 opens the category screen just as success does, but without a toast.
     */
    @Override
    public void onGetCategoriesError(XimalayaException exception) {

        LogUtil.logd(this, "testMusic", "onGetCategoriesError");
        if (exception.getErrorCode() == 0) {
            if (tingFragmentCate == null) {
                tingFragmentCate = (TingFragmentCate) FragmentFactory.CreateFragment(41);
            }
            showFragment(41);
        }

    }


    /**
     * Shared pattern: a visible list is refreshed in place, otherwise showFragment(43) brings the
     * country radio screen forward.
     */
    @Override
    public void onGetCountryRadioSuccess() {
        LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess");
        if (tingFragmentCountryRadioList == null) {
            tingFragmentCountryRadioList = (TingFragmentRadioList) FragmentFactory.CreateFragment(43);
        }
        if (tingFragmentCountryRadioList.isVisible()) {
            tingFragmentCountryRadioList.updateList();
        } else {
            LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess isVisible");
            showFragment(43);
        }
        LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess  end");
    }


    /**
     * Same pattern as country radio, using type 44.
     */
    @Override
    public void onGetNetRadioSuccess() {
        LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess");
        if (tingFragmentNetRadioList == null) {
            tingFragmentNetRadioList = (TingFragmentRadioList) FragmentFactory.CreateFragment(44);
        }
        if (tingFragmentNetRadioList.isVisible()) {
            tingFragmentNetRadioList.updateList();
        } else {
            LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess isVisible");
            showFragment(44);
        }
    }

    /**
     * Same as onGetNetRadioSuccess for error code 0, plus a no_more toast.
     */
    @Override
    public void onGetNetRadioFault(XimalayaException exception) {
        if (exception.getErrorCode() == 0) {
            if (tingFragmentNetRadioList == null) {
                tingFragmentNetRadioList = (TingFragmentRadioList) FragmentFactory.CreateFragment(44);
            }
            if (tingFragmentNetRadioList.isVisible()) {
                tingFragmentNetRadioList.updateList();
            } else {
                LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess isVisible");
                showFragment(44);
            }
            LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess  end");
            UITools.showToast(this, R.string.no_more);
        }

    }

    /**
     * Same refresh-or-show pattern, using type 46.
     */
    @Override
    public void onGetProvinceSuccess() {
        if (tingFragmentProvList == null) {
            tingFragmentProvList = (TingFragmentProvList) FragmentFactory.CreateFragment(46);
        }
        if (tingFragmentProvList.isVisible()) {
            tingFragmentProvList.updateList();
        } else {
            LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess isVisible");
            showFragment(46);
        }
    }

    /**
     * Failures here are ignored, and the screen stays as it is.
     */
    @Override
    public void onGetProvinceFault(XimalayaException exception) {

    }

    @Override
    public void onGetProvinceRadioSuccess(Province info) {
        // updateInfo runs before the visibility check, so both the refresh and the newly shown
        // screen use the given province.
        if (tingFragmentProvRadioList == null) {
            tingFragmentProvRadioList = (TingFragmentRadioList) FragmentFactory.CreateFragment(45);
        }
        tingFragmentProvRadioList.updateInfo(info);
        if (tingFragmentProvRadioList.isVisible()) {
            tingFragmentProvRadioList.updateList();
        } else {
            LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess isVisible");
            showFragment(45);
        }
    }

    @Override
    public void onGetProvinceRadioFault(Province info, XimalayaException exception) {
        // With error code 0 the list still gets the province and is refreshed or shown, then a
        // no_more toast follows.
        if (exception.getErrorCode() == 0) {
            if (tingFragmentProvRadioList == null) {
                tingFragmentProvRadioList = (TingFragmentRadioList) FragmentFactory.CreateFragment(45);
            }
            tingFragmentProvRadioList.updateInfo(info);
            if (tingFragmentProvRadioList.isVisible()) {
                tingFragmentProvRadioList.updateList();
            } else {
                LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess isVisible");
                showFragment(45);
            }
            UITools.showToast(this, R.string.no_more);
        }

    }

    /**
     * Schedule results are not used on this screen.
     */
    @Override
    public void onGetScheduleFault(Radio radio, XimalayaException exception) {

    }

    @Override
    public void onGetScheduleSuccess(Radio radio) {

    }

    @Override
    public void onGetTagSuccess(Category mCurrentCate) {
        if (tingFragmentTagList == null) {
            tingFragmentTagList = (TingFragmentTagList) FragmentFactory.CreateFragment(47);
        }
        // The category is handed over before refresh or display, the same ordering as the province
        // list.
        tingFragmentTagList.updateCate(mCurrentCate);
        if (tingFragmentTagList.isVisible()) {
            tingFragmentTagList.updateList();
        } else {
            LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess isVisible");
            showFragment(47);
        }
    }

    @Override
    public void onGetTagFault(Category mCurrentCate, XimalayaException exception) {

    }



    @Override
    public void onGetAlbumSuccess(Category category, Tag tag) {
        LogUtil.logd(this, "testMusic", "onGetAlbumSuccess");
        if (tingFragmentAlbumList == null) {
            tingFragmentAlbumList = (TingFragmentAlbumList) FragmentFactory.CreateFragment(48);
        }
        // category and tag are stored first, so updateList or the newly shown album screen uses
        // them.
        tingFragmentAlbumList.updateInfo(category, tag);
        if (tingFragmentAlbumList.isVisible()) {
            tingFragmentAlbumList.updateList();
        } else {
            showFragment(48);
        }
    }

    /**
     * Error code 0 is treated as success plus a no_more toast; other codes change nothing.
     */
    @Override
    public void onGetAlbumFault(Category category, Tag tag, XimalayaException exception) {
        LogUtil.logd(this, "testMusic", "onGetAlbumSuccess  fault");

        if (exception.getErrorCode() == 0) {
            if (tingFragmentAlbumList == null) {
                tingFragmentAlbumList = (TingFragmentAlbumList) FragmentFactory.CreateFragment(48);
            }
            tingFragmentAlbumList.updateInfo(category, tag);
            if (tingFragmentAlbumList.isVisible()) {
                tingFragmentAlbumList.updateList();
            } else {
                showFragment(48);
            }

            UITools.showToast(this, R.string.no_more);
        }

    }

    @Override
    public void onGetTrackSuccess(Album album) {

        if (tingFragmentTrackList == null) {
            tingFragmentTrackList = (TingFragmentTrackList) FragmentFactory.CreateFragment(49);
        }
        // The album is stored even when the track screen is not brought forward.
        tingFragmentTrackList.updateAlbum(album);

        if (tingFragmentTrackList.isVisible()) {
            tingFragmentTrackList.updateList();
        } else {
            // Switches to the track list only when the album list is on screen, so a result
            // arriving while any other screen is visible changes nothing shown.
            if (tingFragmentAlbumList.isVisible()) {
                LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess isVisible");
                showFragment(49);
            }

        }
    }

    @Override
    public void onGetTrackFault(Album album, XimalayaException exception) {

        // Same as onGetTrackSuccess for error code 0, plus a no_more toast.
        if(exception.getErrorCode()==0){
            if (tingFragmentTrackList == null) {
                tingFragmentTrackList = (TingFragmentTrackList) FragmentFactory.CreateFragment(49);
            }
            tingFragmentTrackList.updateAlbum(album);

            if (tingFragmentTrackList.isVisible()) {
                tingFragmentTrackList.updateList();
            } else {
                if (tingFragmentAlbumList.isVisible()) {
                    LogUtil.logd(this, "testMusic", "onGetCountryRadioSuccess isVisible");
                    showFragment(49);
                }

            }
            UITools.showToast(this, R.string.no_more);
        }
    }

    @Override
    public void showProgressBar() {
        // Posted through runOnUiThread, so it may be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hideProgressBar() {
        // Same as showProgressBar; GONE also frees the bar's layout space.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingBar.setVisibility(View.GONE);
            }
        });

    }


}
