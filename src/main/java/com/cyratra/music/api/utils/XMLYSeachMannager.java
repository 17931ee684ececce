/*
 * Starts Ximalaya audio playback either from a text search or from a random walk through the
 * catalogue. A text search queries tracks through the Ximalaya open SDK, stores them in the shared
 * TingPlayStatus with a random start position, and then starts TingPlayService to reload its track
 * list. The random walk runs through TingPresenter callbacks, because this object registers itself
 * as a TingView. It picks a category, then a random tag, then a random album, then a random track,
 * each step reading the list TingCacheData holds for the previous choice. playRandomXML begins
 * that chain, and each step stops silently when its cache entry is missing or empty.
 */
package com.cyratra.music.api.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.httputil.XimalayaException;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.live.provinces.Province;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.track.SearchTrackList;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.activity.ting.TingPlayActivity;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.ting.entity.XMLYSource;
import com.cyratra.music.ting.struct.TingModel;
import com.cyratra.music.ting.struct.TingPlayControl;
import com.cyratra.music.ting.struct.TingPlayService;
import com.cyratra.music.ting.struct.TingPresenter;
import com.cyratra.music.ting.struct.TingView;
import com.cyratra.music.ting.struct.data.TingCacheData;
import com.cyratra.music.ting.struct.data.TingPlayStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XMLYSeachMannager implements TingView {
    private static final String TAG = XMLYSeachMannager.class.getName();
    private static XMLYSeachMannager instance = null;
    private Map<String, String> map = null;
    public XMLYSource xmlySource = null;
    private Context mContext;
    private TingPlayStatus tingPlayStatus = null;
    private TingModel tingModel = null;
    private TingPresenter tingPresenter = null;
    private TingCacheData tingCacheData = null;
    private TingPlayControl tingPlayControl = null;
    public List<Category> cateList;

    /**
     * Registering with the presenter here routes the onGet callbacks below to this singleton; it
     * happens once, on the first getInstance.
     */
    private XMLYSeachMannager() {
        xmlySource = XMLYSource.getInstance();
        mContext = MusicApplication.getInstance();
        tingPlayStatus = TingPlayStatus.getInstance();
        tingPresenter = TingPresenter.getInstance(mContext);
        tingModel = TingModel.getInstance(tingPresenter, mContext);
        tingCacheData = TingCacheData.getInstance();
        tingPresenter.addViewLitener(this);
        tingPlayControl = TingPlayControl.getTingOption();

    }

    public static XMLYSeachMannager getInstance() {
        if (instance == null) {
            synchronized (XMLYSeachMannager.class) {
                if (instance == null) {
                    instance = new XMLYSeachMannager();
                }
            }
        }
        return instance;
    }

    /**
     * With every field empty, no request is sent; keyword is never used. For example, an empty
     * name with album "X" searches tracks for "X".
     */
    public void search(String name, String album, String artist, String category, String tag, String keyword) {
        // 所有非空字段都按曲目名搜索，tag 优先于 category
        if (!TextUtils.isEmpty(name)) {
            searchName(name);
        } else if (!TextUtils.isEmpty(album)) {
            searchName(album);
        } else if (!TextUtils.isEmpty(artist)) {
            searchName(artist);
        } else if (!TextUtils.isEmpty(tag)) {
            searchName(tag);
        } else if (!TextUtils.isEmpty(category)) {
            searchName(category);
        }
    }

    private void searchKeyWord(String keyword) {
    }

    private void searchCategory(String category) {
    }

    private void searchArtist(String artist) {
    }

    private void searchAlbum(String album) {
    }

    private void searchName(final String name) {
        // track
        map = new HashMap<String, String>();
        // The SDK search takes its parameters as a string map, with q carrying the query text; the
        // map field is replaced on every call.
        map.put("q", name);
        CommonRequest.getSearchedTracks(map, new IDataCallBack<SearchTrackList>() {
            @Override
            public void onSuccess(SearchTrackList searchTrackList) {
                // No track found: nothing is started or parked, the player goes on as it was.
                if (searchTrackList.getTracks().isEmpty()) {
                    return;
                }
                MusicOptionDefault.getInstance(mContext).doSwitchIntentSourceNotUI(7);
                // Tracks, title and start position are stored in the shared singletons first, so
                // they are already set when the service intent is sent.
                tingPlayStatus.setTracks(searchTrackList.getTracks());
                // albumTitle becomes the query text, not any title taken from the results.
                xmlySource.albumTitle = name;
                int index = RandomUtils.getRandomValues(searchTrackList.getTracks().size());
                tingPlayStatus.setCurPsotion(index);
                updateTrackList(name);

            }

            @Override
            public void onError(int i, String s) {
                Toast.makeText(mContext, "播放出错，请重试！！！", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void updateTrackList(String name) {
        Intent intent = new Intent(mContext, TingPlayService.class);
        Bundle bundle = new Bundle();
        // The service gets UPDATE_TRACK_LIST under option and the query under TRACK_NAME;
        // startService delivers the intent whether or not the service is already running.
        bundle.putInt("option", Constants.UPDATE_TRACK_LIST);
        bundle.putString("TRACK_NAME", name);
        intent.putExtras(bundle);
        mContext.startService(intent);
    }

    private void startTingActivity() {
        Intent intent = new Intent(MusicApplication.getInstance(), TingPlayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MusicApplication.getInstance().startActivity(intent);
    }


    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void onGetTypeFinish() {

    }

    @Override
    public void onGetRadioTypeFinish() {

    }

    @Override
    public void onGetCategoriesSuccess() {
        Log.d(TAG, "onGetCategoriesSuccess");
        onCate();
    }

    @Override
    public void onGetCategoriesError(XimalayaException e) {

    }

    @Override
    public void onGetTagSuccess(Category category) {
        onTag(category);
    }

    @Override
    public void onGetTagFault(Category category, XimalayaException e) {

    }

    @Override
    public void onGetAlbumSuccess(Category category, Tag tag) {
        onAlbum(category, tag);
    }

    @Override
    public void onGetAlbumFault(Category category, Tag tag, XimalayaException e) {

    }

    @Override
    public void onGetTrackSuccess(Album album) {
        onTrackSuccess(album);
    }

    @Override
    public void onGetTrackFault(Album album, XimalayaException e) {

    }

    @Override
    public void onGetProvinceSuccess() {

    }

    @Override
    public void onGetProvinceFault(XimalayaException e) {

    }

    @Override
    public void onGetProvinceRadioSuccess(Province province) {

    }

    @Override
    public void onGetProvinceRadioFault(Province province, XimalayaException e) {

    }

    @Override
    public void onGetCountryRadioSuccess() {

    }

    @Override
    public void onGetCountryRadioFault(XimalayaException e) {

    }

    @Override
    public void onGetNetRadioSuccess() {

    }

    @Override
    public void onGetNetRadioFault(XimalayaException e) {

    }

    @Override
    public void onGetScheduleSuccess(Radio radio) {

    }

    @Override
    public void onGetScheduleFault(Radio radio, XimalayaException e) {

    }

    private void onTrackSuccess(Album album) {
        if (album == null)
            return;
        // trackCache is keyed by album title; playback begins only if tracks for that album are
        // cached, at a random index within them.
        if (tingCacheData.trackCache.get(album.getAlbumTitle()) != null && tingCacheData.trackCache.get(album.getAlbumTitle()).size() > 0) {
            int randomIndex = RandomUtils.getRandomValues(tingCacheData.trackCache.get(album.getAlbumTitle()).size());
            MusicOptionDefault.getInstance(mContext).doSwitchIntentSourceNotUI(7);
            tingPlayControl.playTrackList(album, randomIndex);
        }
    }

    private void onAlbum(Category category, Tag tag) {
        // albumCache is keyed by tag name; a random album from it is requested for tracks,
        // answered through onGetTrackSuccess.
        if (tingCacheData.albumCache.get(tag.getTagName()) != null && tingCacheData.albumCache.get(tag.getTagName()).size() > 0) {
            int randomIndex = RandomUtils.getRandomValues(tingCacheData.albumCache.get(tag.getTagName()).size());
            tingPresenter.getTracks(tingCacheData.albumCache.get(tag.getTagName()).get(randomIndex), false);
        }
    }

    private void onTag(Category category) {
        // tagCache is keyed by category name; a random tag is requested for albums, answered
        // through onGetAlbumSuccess.
        if (tingCacheData.tagCache.get(category.getCategoryName()) != null && tingCacheData.tagCache.get(category.getCategoryName()).size() > 0) {
            int randomIndex = RandomUtils.getRandomValues(tingCacheData.tagCache.get(category.getCategoryName()).size());
            tingPresenter.getAlbums(category, tingCacheData.tagCache.get(category.getCategoryName()).get(randomIndex), false);
        }
    }

    private void onCate() {
        // cateList refers to the cache's own list object, not to a copy.
        cateList = tingCacheData.cateList;
        if (cateList == null || cateList.size() <= 0)
            return;
        int randomIndex = RandomUtils.getRandomValues(cateList.size());
        // The chosen category's tags come back through onGetTagSuccess.
        tingPresenter.getTags(cateList.get(randomIndex));
    }

    public void playRandomXML() {
        // Clearing cateList also empties the list inside tingCacheData, since onCate stored that
        // same reference. tingCacheData.release() then runs, and the cached list is dropped so
        // getCategories asks for a fresh one before the chain restarts at onGetCategoriesSuccess.
        if (cateList != null){
            cateList.clear();
        }
        if (tingCacheData != null){
            tingCacheData.release();
            tingCacheData.cateList = null;
        }
        tingPresenter.getCategories();
    }


}
