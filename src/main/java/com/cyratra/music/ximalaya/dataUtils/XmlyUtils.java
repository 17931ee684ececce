/*
 * Drives the Ximalaya browsing screens by chaining SDK requests: categories lead to tags, tags to
 * album lists, albums to track lists, plus separate network, national and provincial radio lists.
 * The public methods start requests. The listener fields receive the results, fill the shared list
 * buffers and the now* selections, write them into TingCacheData, and signal TingPhoneUtil with a
 * numeric UI code. The singleton keeps page counters and load-more flags between calls, so order
 * matters. notifyPhoneTagData must run before onPhoneTagClicked or album loadMore.
 * getXmlyAlbumDetail must run before track loadMore or phonePlayXmly.
 */
package com.cyratra.music.ximalaya.dataUtils;

import android.util.Log;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.live.provinces.Province;
import com.ximalaya.ting.android.opensdk.model.live.provinces.ProvinceList;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioList;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.ximalaya.Utils.TingPhoneUtil;
import com.cyratra.music.ximalaya.Utils.XimalayaOption;
import com.cyratra.music.ximalaya.data.TingCacheData;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class XmlyUtils {
    private static XmlyUtils instance;
    private static final String TAG = XmlyUtils.class.getName();

    /**
     * These type codes choose which list loadMore pages through. nowType is set by
     * getXmlyAlbumDetail, onPhoneTagClicked, backMain and getXMLYRadioData.
     */
    private static final int ALBUM_LIST = 1;//当前请求的是专辑列表数据
    private static final int TRACK_LIST = 2;//当前请求的是专辑详情数据
    private static final int RADIO_LIST = 3;//当前请求的是电台列表数据

    private int nowType = ALBUM_LIST;//当前请求的数据类型

    //当前正在播放的集合
    private List<Track> playTrackList = new ArrayList<>();
    /**
     * Holds the album pages for the current tag. A fresh album response or a tag click resets it,
     * and getXmlyAlbumDetail looks up albums in it by position.
     */
    private List<Album> albumList = new ArrayList<>();
    /**
     * Tags of the current category; notifyPhoneTagData clears it, and its first entry becomes the
     * default tag once the tag response arrives.
     */
    private List<Tag> xmlyTagList = new ArrayList<>();
    //二级菜单
    private TagList xmlTagList;
    /**
     * Last track response; phonePlayXmly plays only when this is non-null.
     */
    private TrackList nowTrackList;
    private Category nowCategory;
    private Tag nowTag;
    private Album nowAlbum;
    private AlbumList xmlyAlbumList;
    /**
     * Each flag is set just before a load-more request so the matching success callback appends
     * instead of clearing. The callback resets the flag, so one response uses it up.
     */
    private boolean isLoadMore = false;
    private boolean isLoadMoreAlbum = false;
    /**
     * Page counters start at 1, are raised before each load-more request and are reset by
     * backMain. The counts are page sizes.
     */
    private int albumPage = 1;
    private int albumCount = 40;

    private int albumDetailPage = 1;
    private int albumDetailCount = 20;

    private int radioPage = 1;
    private int radioCount = 50;

    private RequestXmlyAODData requestXmlyAODData;
    private TingCacheData tingCacheData;
    private TingPhoneUtil tingPhoneUtil;


    /**
     * Handles both tag and album-list responses, choosing a branch by the runtime type of data. A
     * TagList response goes straight on to an album-list request for the first tag at page 1 and
     * passes this listener again, so the AlbumList comes back to the second branch.
     */
    private RequestXmlyAODData.XMLYDataAODListener tagsDataListener = new RequestXmlyAODData.XMLYDataAODListener() {
        @Override
        public <T> void onRequestDataSuccess(T data, String message, long id) {
            LogUtil.logd(this,TAG,"tagsDataListener "+"onRequestDataSuccess");
            if (data instanceof TagList) {
                xmlTagList = (TagList)data;
                if (null != xmlTagList) {
                    List<Tag> newData = xmlTagList.getTagList();
                    if((null != newData) && (newData.size() > 0)){
                        xmlyTagList.addAll(newData);
                    }
                    if (xmlyTagList.isEmpty()) {
                        return;
                    }
                    //请求album list
                    Tag data1 = xmlyTagList.get(0);
                    nowTag = data1;
                    int p = 1;
                    // id is the value echoed back from the tag request, which notifyPhoneTagData
                    // supplies as the category id.
                    requestXmlyAODData.getXMLYAlbumList(id, data1.getTagName(), p, 1, albumCount, this, false);
                }
            }else if (data instanceof AlbumList) {
                Log.d(TAG,"onRequestDataSuccess: [xmlyAlbumList]");
                // A fresh request replaces the list and the cached album data, while a load-more
                // keeps them and appends. Example: 40 albums shown plus a 40-album load-more page
                // gives 80.
                if(isLoadMoreAlbum){
                    isLoadMoreAlbum = false;
                }else {
                    albumList.clear();
                    tingCacheData.clearAlbumData();
                }
                xmlyAlbumList = (AlbumList)data;
                if (null != xmlyAlbumList) {
                    List<Album> newData = xmlyAlbumList.getAlbums();
                    if((null != newData) && (newData.size() > 0)){
                        albumList.addAll(newData);
                    }
                }
            } else {
                // Any other result type goes to this listener's own error path, which only logs.
                onRequestDataError(2019, "获取喜马拉雅二级菜单返回的类型不匹配");
            }
        }

        @Override
        public void onRequestDataError(int errorCode, String errorMessage) {
            LogUtil.logd(this,TAG,"tagsDataListener onRequestDataError: code[]"+errorCode+",info:"+errorMessage);
        }
    };
    /**
     * Category responses are only logged here; nothing is stored.
     */
    private RequestXmlyAODData.XMLYDataAODListener classifyDataListener = new RequestXmlyAODData.XMLYDataAODListener() {
        @Override
        public <T> void onRequestDataSuccess(T data, String message, long id) {
            LogUtil.logd(this,TAG,"classifyDataListener "+"onRequestDataSuccess ");

        }

        @Override
        public void onRequestDataError(int errorCode, String errorMessage) {
            LogUtil.logd(this, TAG, "classifyDataListener " + "onRequestDataError " + "code:" + errorCode + "info : " + errorMessage);

        }
    };

    /**
     * Receives track pages for nowAlbum. After merging, the whole accumulated list is cached under
     * the album title, and the UI is told to show the track view with code 6.
     */
    private RequestXmlyAODData.XMLYDataAODListener albumDetailDataListener = new RequestXmlyAODData.XMLYDataAODListener() {
        @Override
        public <T> void onRequestDataSuccess(T data, String message, long id) {
            LogUtil.logd(this,TAG,"albumDetailDataListener "+"onRequestDataSuccess ");
            if (data instanceof TrackList) {
                nowTrackList = (TrackList) data;
                if (null != nowTrackList) {
                    if(isLoadMore){
                        isLoadMore = false;
                    }else {
                        // Only a non-load-more response clears the tracks. With a page size of 20,
                        // a second page leaves 40 tracks.
                        playTrackList.clear();
                        tingCacheData.clearTrackData();
                    }

                    List<Track> newData = nowTrackList.getTracks();
                    if((null != newData) && newData.size() >0){
                        playTrackList.addAll(newData);
                    }
                    //更新缓存数据
                    tingCacheData.setTrackCache(nowAlbum.getAlbumTitle(),playTrackList);
                    //更新UI数据
                    tingPhoneUtil.updateTrack(nowAlbum);
                    tingPhoneUtil.updateUI(6);
                }
            }
        }

        @Override
        public void onRequestDataError(int errorCode, String errorMessage) {
            LogUtil.logd(this,TAG,"albumDetailDataListener "+"onRequestDataError code:"+errorCode+"info : "+errorMessage);
        }
    };


    private MusicOptionDefault musicOptionDefault;
    private RequestXmlyLiveTelecastData liveTelecastData;


    /**
     * Province list saved from the province response; the radio callback uses it to turn a
     * province code back into a name.
     */
    List<Province> provinceData;
    /**
     * ======================电台数据================================
     */
    RequestXmlyLiveTelecastData.XMLYDataLiveTelecastListener ProvincesDataListener = new RequestXmlyLiveTelecastData.XMLYDataLiveTelecastListener() {

        @Override
        public <T> void onRequestDataSuccess(int radioMode, long provincesCode, T data) {
            // Stores the provinces, then at once requests provincial radios (mode 2) for the first
            // province at the current radioPage.
            ProvinceList provinceList = (ProvinceList)data;
            if (null != provinceList) {
                //保存省份列表信息
                provinceData = provinceList.getProvinceList();
                liveTelecastData.getXMLYRadios(2,
                        provinceList.getProvinceList().get(0).getProvinceCode(),radioPage,radioCount,dataLiveTelecastListener);
            } else {
                LogUtil.loge(this, TAG, "获取省市电台列表失败");
            }

        }

        @Override
        public void onRequestDataError(int errorCode, String errorMessage) {

        }
    };


    /**
     * radioMode echoes the mode given to getXMLYRadios. Each branch makes the received radios the
     * playable list, caches them under a display name and picks a UI code: 1 for network, 2 for
     * national, 3 for provincial.
     */
    RequestXmlyLiveTelecastData.XMLYDataLiveTelecastListener dataLiveTelecastListener = new RequestXmlyLiveTelecastData.XMLYDataLiveTelecastListener() {

        @Override
        public <T> void onRequestDataSuccess(int radioMode, long provincesCode, T data) {
            radioList = (RadioList)data;
            // radioMode: 1 国家电台, 2 省市电台, 3 网络电台
            switch (radioMode) {
                case 3:
                    playRadios = radioList.getRadios();
                    tingCacheData.setRadioCache("网络电台",radioList.getRadios());
                    tingPhoneUtil.updateNetCountryRadio("网络电台");
                    tingPhoneUtil.updateUI(1);
                    break;
                case 1:
                    playRadios = radioList.getRadios();
                    tingCacheData.setRadioCache("国家电台",radioList.getRadios());
                    tingPhoneUtil.updateNetCountryRadio("国家电台");
                    tingPhoneUtil.updateUI(2);
                    break;
                case 2:
                    // The provincial cache key is the province name, found by matching
                    // provincesCode against the saved codes. If provinceData is null or no code
                    // matches, nothing is stored or shown.
                    if(provinceData != null){
                        for (Province province:provinceData) {
                            LogUtil.logd(this,TAG,"dangaadfdfasdfsda province:"+province.getProvinceCode());

                            if(province.getProvinceCode() == provincesCode){
                                LogUtil.logd(this,TAG,"当前的省市的名字为:"+province.getProvinceName());

                                playRadios = radioList.getRadios();
                                provincialRadios = playRadios;
                                tingCacheData.setRadioCache(province.getProvinceName(),radioList.getRadios());
                                tingPhoneUtil.updateNetCountryRadio(province.getProvinceName());
                                tingPhoneUtil.updateUI(3);
                            }
                        }
                    }


                    break;
            }
            LogUtil.logd(this,TAG,"  TotalPage:"+radioList.getTotalPage()+"   CurrentPage:"+radioList.getCurrentPage()+"   TotalCount:"+radioList.getTotalCount());

        }

        @Override
        public void onRequestDataError(int errorCode, String errorMessage) {

        }
    };
    /**
     * ======================电台数据================================
     */



    private List<Radio> playRadios;
    private List<Radio> provincialRadios;
    /**
     * playRadios is the list playXmlyRadio indexes into; it is filled from the radio cache or from
     * radio responses.
     */
    private RadioList radioList;


    /**
     * Private, so only getInstance creates it; it gathers the other singletons once.
     */
    private XmlyUtils(){
        //请求前两类数据
        requestXmlyAODData = RequestXmlyAODData.getInstance();
        tingCacheData = TingCacheData.getInstance();
        tingPhoneUtil  = TingPhoneUtil.getInstance();
        /**=====================电台相关===================*/
        liveTelecastData = RequestXmlyLiveTelecastData.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
        /**=====================电台相关===================*/

    }



    public static XmlyUtils getInstance(){
        // Creates the instance lazily, locking on the class only while it is still null.
        if (instance == null) {
            synchronized (XmlyUtils.class){
                if (instance == null) {
                    instance = new XmlyUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 获取喜马拉雅 一级分类
     */
    public void notifyPhoneClassifyData() {
        // The result goes to classifyDataListener, which only logs it.
        requestXmlyAODData.getClassifyData(classifyDataListener);
    }

    /**
     * 获取喜马拉雅 二级tag
     * @param currentPosition 当前一级分类的index
     */
    public void notifyPhoneTagData(int currentPosition) {
        // Categories come from the cache, so that cache must already be filled. Clearing the tags
        // and the album load-more flag makes the next TagList response start fresh and drive a
        // replacing album request.
        Category data = tingCacheData.getCateList().get(currentPosition);
        nowCategory = data;
        xmlyTagList.clear();
        isLoadMoreAlbum = false;
        requestXmlyAODData.getXMLYTags(data.getCategoryName(), data.getId(), tagsDataListener, true);
    }



    public void getXmlyAlbumDetail(int position){
        // Switches loadMore to track paging even if position is out of range. In that case no
        // request is sent and nowAlbum keeps its earlier album. albumDetailPage is not reset here;
        // backMain resets it.
        nowType = TRACK_LIST;
        //保存当前点击的专辑
        if (albumList.size() > 0 && albumList.size() > position) {
            nowAlbum = albumList.get(position);
            isLoadMore = false;
            //请求album Detail
            requestXmlyAODData.getXMLYTracks(nowAlbum.getId(),"time_desc",albumDetailPage,albumDetailCount,albumDetailDataListener,isLoadMore);
        }
    }


    public void onPhoneTagClicked(int pos) {
        //分为是否为电台，如果电台则获取电台，否则
        if(musicOptionDefault.getXmlyRadioMode() && (liveTelecastData.provincialData != null)){
            //请求电台，tagID为省市ID
            LogUtil.logd(this,TAG,"当前点击的position:"+pos+"   ProvinceId:"+liveTelecastData.provincialData.getProvinceList().get(pos).getProvinceId());
            liveTelecastData.getXMLYRadios(2,liveTelecastData.provincialData.getProvinceList().get(pos).getProvinceCode(),1,radioCount,dataLiveTelecastListener);
        }else {
            nowType = ALBUM_LIST;//专辑列表

            Log.d(TAG,"onPhoneTagClicked: [tag]:"+xmlTagList.getTagList().get(pos).getTagName());
            nowTag = xmlTagList.getTagList().get(pos);
            //每次重新选择Tag，都清除album list 缓存列表
            albumList.clear();
            // Cleared so the response takes the replacing branch and also wipes the cached album
            // data.
            isLoadMoreAlbum = false;
            albumPage = 1;
            requestXmlyAODData.getXMLYAlbumList(nowCategory.getId(), nowTag.getTagName(), 1, albumPage, albumCount, tagsDataListener, false);
        }


    }


    /**
     * Pages the list that nowType names, and does nothing in RADIO_LIST mode. Because of the
     * pre-increment, the first call after a reset asks for page 2. It needs nowCategory and
     * nowTag, or nowAlbum, from earlier calls.
     */
    public void loadMore() {
        //请求album list
        if(nowType == ALBUM_LIST){
            if(requestXmlyAODData != null){
                isLoadMoreAlbum = true;
                requestXmlyAODData.getXMLYAlbumList(nowCategory.getId(), nowTag.getTagName(), 1, ++albumPage, albumCount, tagsDataListener, true);
            }
        }else if(nowType == TRACK_LIST){
            if(requestXmlyAODData != null){
                isLoadMore = true;
                //请求album Detail
                requestXmlyAODData.getXMLYTracks(nowAlbum.getId(),"time_desc",++albumDetailPage,albumDetailCount,albumDetailDataListener,isLoadMore);
            }
        }
    }


    /**
     *  播放喜马拉雅节目数据
     * @param currentPositionIndex 要播放的节目在列表中的位置
     */
    public void phonePlayXmly(int currentPositionIndex) {
        LogUtil.logd(this,TAG,"播放Xmly节目数据");
        if(nowTrackList != null){
            // Plays the whole accumulated playTrackList from currentPositionIndex, not only the
            // last page received.
            XimalayaOption.getInstance(MusicApplication.getInstance()).playList(playTrackList,currentPositionIndex);
        }
    }


    public void backMain() {
        // 1 is ALBUM_LIST. Both page counters go back to 1 so the next browse starts from the
        // first page, and UI code 0 is shown.
        nowType = 1;
        albumPage = 1;
        albumDetailPage = 1;
        tingPhoneUtil.updateUI(0);
    }

    /**
     * 获取默认播放数据
     * @param index 0:网络电台 1:省市电台 2:国家电台
     */
    public void getXMLYRadioData(int index,boolean forceRequest) {
        //请求RadioList的数据
        nowType = RADIO_LIST;
        // Index 0 maps to request mode 3 (network), 1 to a province request and then mode 2, and 2
        // to mode 1 (national). When liveTelecastData already holds that data and forceRequest is
        // false, only the UI is refreshed. Otherwise page 1 is requested.
        switch (index){
            case 0:
                radioPage = 1;
                //首先获取缓存的数据
                playRadios = tingCacheData.getRadioCache().get("网络电台");
                if(liveTelecastData.networkRadioData != null && (!forceRequest)){
                    tingPhoneUtil.updateUI(1);
                    LogUtil.logd(this,TAG,"networkRadioData不为空");
                }else {
                    liveTelecastData.getXMLYRadios(3, 0, 1, radioCount, dataLiveTelecastListener);
                }

                break;
            case 1:
                radioPage = 1;
                // The last provincial stations received are restored here until a provincial
                // response replaces them.
                playRadios = provincialRadios;
                if(liveTelecastData.provincialData != null && (!forceRequest)){
                    tingPhoneUtil.updateUI(3);
                    LogUtil.logd(this,TAG,"liveTelecastData不为空");
                }else {
                    liveTelecastData.getXMLYRadioProvinces(ProvincesDataListener);
                }

                break;
            case 2:
                radioPage = 1;
                // 首先获取缓存的数据
                playRadios = tingCacheData.getRadioCache().get("国家电台");
                if(liveTelecastData.nationalRadioData != null && (!forceRequest)){
                    tingPhoneUtil.updateUI(2);
                    LogUtil.logd(this,TAG,"nationalRadioData不为空");
                }else {
                    liveTelecastData.getXMLYRadios(1, 0, 1, radioCount, dataLiveTelecastListener);
                }

                break;
        }

    }

    public boolean isRadioMode() {
        // The radio-mode setting also decides how onPhoneTagClicked reads its position.
        return musicOptionDefault.getXmlyRadioMode();
    }

    public void playXmlyRadio(int position){
        LogUtil.logd(this,TAG,"播放Xmly电台");
        // Stations are looked up by position in playRadios; a position past the end only logs.
        if(playRadios != null && playRadios.size() > position){
            XimalayaOption.getInstance(MusicApplication.getInstance()).playRadio(playRadios.get(position));
        }else {
            LogUtil.logd(this,TAG,"Xmly 数据为空");
        }


    }


}
