/*
 * Hosts the music-source settings screens in one fragment container, starting with
 * MusicMenuSelectFragment set to MusicSourceType.AOTUPLAY. It registers itself as a view listener
 * on the shared TingPresenter, which calls back here once each kind of list (types, categories,
 * radios, provinces, tags, albums, tracks) has loaded. Each callback gets its fragment from
 * FragmentFactory by a fixed numeric id and caches it in a field. It hands the fragment any
 * context such as the province, category, tag or album, then refreshes it in place if it is
 * already visible or swaps it into the container through showFragment. The back key asks
 * FragmentFactory.getClockBackPos for the id to return to, and an id of -1 closes the activity.
 */
package com.cyratra.settings.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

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
import com.cyratra.music.ting.struct.TingPresenter;
import com.cyratra.music.ting.struct.TingView;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.util.UITools;
import com.cyratra.settings.Interface.FragmentChangeInter;
import com.cyratra.settings.Interface.MusicSourceType;
import com.cyratra.settings.fragment.FragmentFactory;
import com.cyratra.settings.fragment.MusicMenuSelectFragment;

/**
 * 音乐设置选择
 */
public class MusicSelectActivity extends SettingsBaseActivity implements FragmentChangeInter,TingView {
    /**
     * Passed to FragmentFactory.getClockBackPos by back(); nothing in this class changes it.
     */
    public int state=4;

    /**
     * Each list field below starts null and is filled from FragmentFactory the first time its load
     * callback runs, then reused for later loads.
     */
    TingFragmentType tingFragmentType;//模块选择

    TingFragmentCate tingFragmentCate;//类别列表

    TingFragmentRadioList tingFragmentCountryRadioList;//国家台列表
    TingFragmentRadioList tingFragmentNetRadioList;//网络台列表

    TingFragmentProvList tingFragmentProvList;//地省列表
    TingFragmentRadioList tingFragmentProvRadioList;//地区电台列表

    TingFragmentTagList tingFragmentTagList;//版块列表

    TingFragmentAlbumList tingFragmentAlbumList;//专辑列表

    TingFragmentTrackList tingFragmentTrackList;//音频列表


    TingFragmentRadioType tingFragmentRadioType;//电台类型

    /**
     * Set by ButterKnife.bind in onCreate and null before that.
     */
    @BindView(R.id.pr_loading)
    ProgressBar loadingBar;

    /**
     * Callbacks from the presenter arrive only between addViewLitener in onCreate and
     * removeViewListener in onDestroy.
     */
    public TingPresenter presenter;

    private MusicMenuSelectFragment musicMenuSelectFragment=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_music_select);
        // Binding has to happen before the presenter listener is added, because showProgressBar
        // and hideProgressBar touch loadingBar.
        ButterKnife.bind(this);
        // init() puts the menu fragment on screen before any presenter callback can swap in a
        // list.
        init();
        presenter=TingPresenter.getInstance(this);
        presenter.addViewLitener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregister first so the presenter stops calling back into this destroyed activity, then
        // release the factory's fragments.
        presenter.removeViewListener(this);
        FragmentFactory.release();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed here and routed to fragment navigation; the activity only closes when
        // getClockBackPos yields -1.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void showFragment(int name) {
        // -1 is the value back() can pass when there is no earlier screen, so the activity
        // finishes instead of looking up a fragment.
        if(name==-1){
            this.finish();
            return;
        }
        // The fragment is looked up again by id, so a cached list field and the fragment shown
        // here are the same object only if the factory returns one instance per id.
        Fragment f=FragmentFactory.CreateFragment(name);
        // A new transaction is begun because a committed FragmentTransaction cannot be committed
        // again; replace removes whatever fragment the container held.
        if(!f.isAdded()){
            ft=fm.beginTransaction();
            ft.replace(frag_container,f);
            ft.commit();
        }else{
            ft.show(f);
        }
    }

    @Override
    public void back() {
        showFragment(FragmentFactory.getClockBackPos(state));
    }

    @Override
    public void onGetTypeFinish() {
        // The type list is only refreshed here, never switched to.
        if(tingFragmentType==null){
            tingFragmentType=(TingFragmentType)FragmentFactory.CreateFragment(40);
        }
        tingFragmentType.updateList();
    }

    @Override
    public void onGetRadioTypeFinish() {
        // The instance is created here, but showFragment(42) is what puts the radio-type screen on
        // display.
        if(tingFragmentRadioType==null){
            tingFragmentRadioType=(TingFragmentRadioType)FragmentFactory.CreateFragment(42);
        }
        showFragment(42);
    }

    @Override
    public void onGetCategoriesSuccess() {
        LogUtil.logd(this,"testMusic","onGetCategoriesSuccess");
        if(tingFragmentCate==null){
            tingFragmentCate=(TingFragmentCate)FragmentFactory.CreateFragment(41);
        }
        showFragment(41);
    }

    @Override
    public void onGetCategoriesError(XimalayaException e) {
        LogUtil.logd(this,"testMusic","onGetCategoriesError");
        // The toast is posted to the UI thread so this error path works even when called from a
        // background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UITools.showToast(MusicSelectActivity.this, R.string.ting_dialog_message);
            }
        });
    }

    @Override
    public void onGetCountryRadioSuccess() {
        LogUtil.logd(this,"testMusic","onGetCountryRadioSuccess");
        if(tingFragmentCountryRadioList==null){
            tingFragmentCountryRadioList=(TingFragmentRadioList)FragmentFactory.CreateFragment(43);
        }
        // If the country list is already on screen, it is redrawn in place rather than replaced
        // again; otherwise the container switches to id 43.
        if(tingFragmentCountryRadioList.isVisible()){
            tingFragmentCountryRadioList.updateList();
        }else{
            LogUtil.logd(this,"testMusic","onGetCountryRadioSuccess isVisible");
            showFragment(43);
        }
        LogUtil.logd(this,"testMusic","onGetCountryRadioSuccess  end");
    }

    @Override
    public void onGetCountryRadioFault(XimalayaException e) {
        LogUtil.logd(this,"testMusic","onGetCountryRadioSuccess");
        // Only error code 0 is handled: the list is still refreshed or shown with what it holds,
        // then the no_more toast appears. Any other code is ignored without a message. For
        // example, a code-0 fault while the list is hidden switches to id 43 and then toasts.
        if(e.getErrorCode()==0){
            if(tingFragmentCountryRadioList==null){
                tingFragmentCountryRadioList=(TingFragmentRadioList)FragmentFactory.CreateFragment(43);
            }
            if(tingFragmentCountryRadioList.isVisible()){
                tingFragmentCountryRadioList.updateList();
            }else{
                LogUtil.logd(this,"testMusic","onGetCountryRadioSuccess isVisible");
                showFragment(43);
            }
            LogUtil.logd(this,"testMusic","onGetCountryRadioSuccess  end");
            UITools.showToast(this,R.string.no_more);
        }
    }

    @Override
    public void onGetNetRadioSuccess() {
        LogUtil.logd(this,"testMusic","onGetCountryRadioSuccess");
        if(tingFragmentNetRadioList==null){
            tingFragmentNetRadioList=(TingFragmentRadioList)FragmentFactory.CreateFragment(44);
        }
        if(tingFragmentNetRadioList.isVisible()){
            tingFragmentNetRadioList.updateList();
        }else{
            LogUtil.logd(this,"testMusic","onGetCountryRadioSuccess isVisible");
            showFragment(44);
        }
    }

    /**
     * Same code-0 handling as the country list, applied to the network radio list under id 44.
     */
    @Override
    public void onGetNetRadioFault(XimalayaException e) {
        if(e.getErrorCode()==0){
            if(tingFragmentNetRadioList==null){
                tingFragmentNetRadioList=(TingFragmentRadioList)FragmentFactory.CreateFragment(44);
            }
            if(tingFragmentNetRadioList.isVisible()){
                tingFragmentNetRadioList.updateList();
            }else{
                LogUtil.logd(this,"testMusic","onGetCountryRadioSuccess isVisible");
                showFragment(44);
            }
            LogUtil.logd(this,"testMusic","onGetCountryRadioSuccess  end");
            UITools.showToast(this,R.string.no_more);
        }
    }

    @Override
    public void onGetProvinceSuccess() {
        if(tingFragmentProvList==null){
            tingFragmentProvList=(TingFragmentProvList)FragmentFactory.CreateFragment(46);
        }
        if(tingFragmentProvList.isVisible()){
            tingFragmentProvList.updateList();
        }else{
            LogUtil.logd(this,"testMusic","onGetCountryRadioSuccess isVisible");
            showFragment(46);
        }
    }

    /**
     * Province load failures are dropped without feedback, so the screen stays as it was.
     */
    @Override
    public void onGetProvinceFault(XimalayaException e) {

    }

    @Override
    public void onGetProvinceRadioSuccess(Province p) {
        if(tingFragmentProvRadioList==null){
            tingFragmentProvRadioList=(TingFragmentRadioList)FragmentFactory.CreateFragment(45);
        }
        // The province is set before the refresh or display, so the list is drawn for that
        // province. The same fragment instance is reused for every province.
        tingFragmentProvRadioList.updateInfo(p);
        if(tingFragmentProvRadioList.isVisible()){
            tingFragmentProvRadioList.updateList();
        }else{
            LogUtil.logd(this,"testMusic","onGetCountryRadioSuccess isVisible");
            showFragment(45);
        }
    }

    @Override
    public void onGetProvinceRadioFault(Province p, XimalayaException e) {
        // On code 0 the province is still recorded and its list refreshed or shown, followed by
        // the no_more toast.
        if(e.getErrorCode()==0){
            if(tingFragmentProvRadioList==null){
                tingFragmentProvRadioList=(TingFragmentRadioList)FragmentFactory.CreateFragment(45);
            }
            tingFragmentProvRadioList.updateInfo(p);
            if(tingFragmentProvRadioList.isVisible()){
                tingFragmentProvRadioList.updateList();
            }else{
                LogUtil.logd(this,"testMusic","onGetCountryRadioSuccess isVisible");
                showFragment(45);
            }
            UITools.showToast(this,R.string.no_more);
        }
    }

    @Override
    public void onGetTagSuccess(Category cate) {
        if(tingFragmentTagList==null){
            tingFragmentTagList=(TingFragmentTagList)FragmentFactory.CreateFragment(47);
        }
        // The category is passed in first so the tag list refreshes or opens for that category.
        tingFragmentTagList.updateCate(cate);
        if(tingFragmentTagList.isVisible()){
            tingFragmentTagList.updateList();
        }else{
            LogUtil.logd(this,"testMusic","onGetCountryRadioSuccess isVisible");
            showFragment(47);
        }
    }

    @Override
    public void onGetTagFault(Category cate, XimalayaException e) {

    }

    @Override
    public void onGetAlbumSuccess(Category cate, Tag t) {
        LogUtil.logd(this,"testMusic","onGetAlbumSuccess");
        if(tingFragmentAlbumList==null){
            tingFragmentAlbumList=(TingFragmentAlbumList)FragmentFactory.CreateFragment(48);
        }
        // Both the category and the tag reach the album list before it is refreshed or shown.
        tingFragmentAlbumList.updateInfo(cate,t);
        if(tingFragmentAlbumList.isVisible()){
            tingFragmentAlbumList.updateList();
        }else{
            showFragment(48);
        }
    }

    @Override
    public void onGetAlbumFault(Category cate, Tag t, XimalayaException e) {
        LogUtil.logd(this,"testMusic","onGetAlbumSuccess  fault");
        if(e.getErrorCode()==0){
            if(tingFragmentAlbumList==null){
                tingFragmentAlbumList=(TingFragmentAlbumList)FragmentFactory.CreateFragment(48);
            }
            tingFragmentAlbumList.updateInfo(cate,t);
            if(tingFragmentAlbumList.isVisible()){
                tingFragmentAlbumList.updateList();
            }else{
                showFragment(48);
            }
            UITools.showToast(this,R.string.no_more);
        }
    }

    /**
     * Schedule results are not used by this screen.
     */
    @Override
    public void onGetScheduleSuccess(Radio r) {

    }

    @Override
    public void onGetScheduleFault(Radio r, XimalayaException e) {

    }

    @Override
    public void onGetTrackSuccess(Album r) {
        if(tingFragmentTrackList==null){
            tingFragmentTrackList=(TingFragmentTrackList)FragmentFactory.CreateFragment(49);
        }
        tingFragmentTrackList.updateAlbum(r);
        // The track list is switched to only from the album list. If neither is visible, the album
        // is stored in the fragment but the screen does not change.
        if(tingFragmentTrackList.isVisible()){
            tingFragmentTrackList.updateList();
        }else if(tingFragmentAlbumList.isVisible()){
            LogUtil.logd(this,"testMusic","onGetCountryRadioSuccess isVisible");
            showFragment(49);
        }
    }

    @Override
    public void onGetTrackFault(Album r, XimalayaException e) {
        // Code 0 behaves like onGetTrackSuccess followed by the no_more toast; other codes do
        // nothing.
        if(e.getErrorCode()==0){
            if(tingFragmentTrackList==null){
                tingFragmentTrackList=(TingFragmentTrackList)FragmentFactory.CreateFragment(49);
            }
            tingFragmentTrackList.updateAlbum(r);
            if(tingFragmentTrackList.isVisible()){
                tingFragmentTrackList.updateList();
            }else if(tingFragmentAlbumList.isVisible()){
                LogUtil.logd(this,"testMusic","onGetCountryRadioSuccess isVisible");
                showFragment(49);
            }
            UITools.showToast(this,R.string.no_more);
        }
    }

    @Override
    public void showProgressBar() {
        // Posted to the UI thread so the presenter may call this from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hideProgressBar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始化
     */
    private void init() {
        // Replaces the transaction begun in SettingsBaseActivity.onCreate with a fresh one for the
        // menu fragment.
        ft=fm.beginTransaction();

        musicMenuSelectFragment= (MusicMenuSelectFragment) FragmentFactory.CreateFragment(0);
        // The source type is set before the transaction commits, so it is in place when the
        // fragment is attached.
        musicMenuSelectFragment.setMusicSourceType(MusicSourceType.AOTUPLAY);
        ft.replace(R.id.music_select_frag_container,musicMenuSelectFragment);
        ft.commit();
    }
}
