/*
 * Turns JSON pull requests from a remote side into CommonRequest calls and relays every result or
 * failure through the IPush singleton. handleRemoteData parses the request, and handleType picks
 * the fetch by its type code. Each fetch builds its query in one shared parameter map, then its
 * asynchronous callback pushes the outcome. Fetched track pages are also appended to a
 * process-wide cache, which playTrackList falls back on when a play request carries no track list
 * of its own.
 */
package com.cyratra.xmlyPhoneLib;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.rich.gson.reflect.TypeToken;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.music.ximalaya.Utils.XimalayaOption;
import com.cyratra.xmlyPhoneLib.entry.XmlyPlayTrackList;
import com.cyratra.xmlyPhoneLib.entry.XmlyPullData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XmlyPhoneDataManager implements IXmlyData {

    private static final String TAG ="XmlyPhoneDataManager";
    /**
     * Reused query parameter map; every fetch clears it first so keys from the previous request
     * type do not leak into the next one.
     */
    private Map<String,String> map;
    private IPush xmlyDataPushManager;
    private XimalayaOption ximalayaOption;
    /**
     * Same singleton cache that playTrackList reads back, so the pages stored by getTracksList
     * decide what plays when no list is sent.
     */
    private XmlyPlayTrackCacheManager cacheManager;


    private static final XmlyPhoneDataManager instance=new XmlyPhoneDataManager();

    private XmlyPhoneDataManager()
    {
        this.map =new HashMap<>();
        xmlyDataPushManager=XmlyPushManager.getInstance();
        this.ximalayaOption=XimalayaOption.getInstance((MusicApplication.getInstance()));
        this.cacheManager=XmlyPlayTrackCacheManager.getInstance();
    }


    public static XmlyPhoneDataManager getInstance()
    {
        return instance;
    }


    //解析Ting的获取数据请求
    public void handleRemoteData(String data)
    {
        Log.d(TAG, "接收到的数据："+data);
        // Null or empty input is ignored; a body that fails to parse, or any exception thrown
        // while dispatching, is caught and only printed, so the caller never sees a failure.
        if(!TextUtils.isEmpty(data))
        {
            try {
                XmlyPullData xmlyPullData=GsonUtil.fromJson(data,XmlyPullData.class);
                if(null!=xmlyPullData)
                {
                    handleType(xmlyPullData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void handleType(XmlyPullData xmlyPullData)
    {
        int type=xmlyPullData.getType();
        // Dispatch on the IXmlyData type code; any other value falls to default and the request is
        // dropped without producing any push.
        switch (type)
        {
            case IXmlyData.Xmly_Data_Type_Cate: //表示请求的是cate的数据
                getClassifyData();
                break;
            case IXmlyData.Xmly_Data_Type_Tag: //表示请求的是Tag的数据
                String categoryName=xmlyPullData.getCategoryName();
                String categoryId=xmlyPullData.getCategoryId();
                getTagData(categoryName,categoryId);
                break;
            case IXmlyData.Xmly_Data_Type_Album: //表示请求的是Album的数据

                String categoryId_0=xmlyPullData.getCategoryId();
                String tag=xmlyPullData.getTagName();   //此处传递的是tagName，Ting端存储为tagName
                int calc_dimension=xmlyPullData.getCalc_dimension();
                int page=xmlyPullData.getPage();
                int count=xmlyPullData.getCount();

                // The numbers stay ints until getAlbumList turns them into strings for the query
                // map, e.g. calc_dimension 2, page 1, count 20 become "2", "1", "20".
                getAlbumList(categoryId_0,tag,calc_dimension,page,count);

                break;
            case IXmlyData.Xmly_Data_Type_Track: //表示请求的是Track的数据
                String album=xmlyPullData.getAlbumId();
                String sort =xmlyPullData.getSort();
                int page_0=xmlyPullData.getPage();
                int count_0=xmlyPullData.getCount();

                getTracksList(album,sort,page_0,count_0);

                break;

             default:

                 break;
        }
    }


    //获取分类数据
    public void getClassifyData()
    {
        // No parameters are passed, so the full category list is requested; pushCate itself turns
        // a null or empty result into DATA_EMPTY.
        CommonRequest.getCategories(null, new IDataCallBack<CategoryList>() {
            @Override
            public void onSuccess(CategoryList categoryList) {

                xmlyDataPushManager.pushCate(categoryList);

            }

            @Override
            public void onError(int i, String s) {
                Log.d(TAG, "获取Cate数据异常："+s);

                // The SDK's error code and message go out unchanged, tagged as a Cate failure so
                // the receiver can tell which request failed.
                xmlyDataPushManager.pushError(s,i,IXmlyData.Xmly_Data_Type_Cate);


            }
        });
    }


    //获取tag数据
    public void getTagData(String categoryName,String categoryId)
    {
        map.clear();
        map.put("category_id", categoryId);
        map.put("type", "0");

        CommonRequest.getTags(map, new IDataCallBack<TagList>() {
            @Override
            public void onSuccess(TagList tagList) {
                xmlyDataPushManager.pushTag(tagList);


            }

            @Override
            public void onError(int i, String s) {

                xmlyDataPushManager.pushError(s,i,IXmlyData.Xmly_Data_Type_Tag);

            }
        });

    }




    /**
     * 获取专辑列表。
     *
     * @param categoryId 分类ID
     * @param tag 分类下的标签名
     * @param calc_dimension 专辑排序方式
     * @param page 分页页码
     * @param count 每页数量
     */
    @Override
    public void getAlbumList(String categoryId, String tag, int calc_dimension, int page, int count) {

        map.clear();
        map.put("category_id", categoryId);
        map.put("tag_name", tag);
        map.put("calc_dimension", String.valueOf(calc_dimension));
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(count));

        // Success and failure each end in exactly one push: the album list, or an error tagged
        // Xmly_Data_Type_Album.
        CommonRequest.getAlbumList(map, new IDataCallBack<AlbumList>() {
            @Override
            public void onSuccess(AlbumList albumList) {
                xmlyDataPushManager.pushAlbumList(albumList);

            }

            @Override
            public void onError(int i, String s) {

                xmlyDataPushManager.pushError(s,i,IXmlyData.Xmly_Data_Type_Album);
            }
        });
    }

    //获取track数据
    @Override
    public void getTracksList(String albumId,String sort, int page, int count) {

        map.clear();
        map.put("album_id", albumId);
        map.put("sort", sort);
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(count));

        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList trackList) {
                xmlyDataPushManager.pushTrackList(trackList);
                // Page 0 or 1 restarts the cache and later pages extend it: fetching page 1 then
                // page 2 of 20 tracks each leaves 40 cached, in the order the pages arrive, and a
                // fresh page 1 cuts it back to 20.
                if(page<=1)  //每次获取第一页就把缓存清空，防止无休止地增加
                {
                    cacheManager.clearPlayTrack();
                }
                //将此次列表加入缓存
                cacheManager.attachTrackList(trackList);

            }

            @Override
            public void onError(int i, String s) {


                xmlyDataPushManager.pushError(s,i,IXmlyData.Xmly_Data_Type_Track);

            }
        });
    }






    /**
     * 播放
     */
    @Override
    public void playTrackList(String playData)
    {
        Log.d(TAG, "播放Ting的数据："+playData);
        // Expects a payload holding a start index and a track list that is itself a JSON string,
        // so the list needs a second decode below.
        if(!TextUtils.isEmpty(playData))
        {
            try {
                XmlyPlayTrackList xmlyPlayTrackList=GsonUtil.fromJson(playData,XmlyPlayTrackList.class);
                if(xmlyPlayTrackList!=null)
                {
                    int playIndex=xmlyPlayTrackList.getPlayMusicIndex();
                    String xmlyTrackList=xmlyPlayTrackList.getXmlyTrackList();
                    List<Track> trackList=null;
                    if(!TextUtils.isEmpty(xmlyTrackList))
                    {
                        // The TypeToken carries the List<Track> element type, which a plain
                        // class-based fromJson would lose.
                        trackList=new Gson().fromJson(xmlyTrackList,new TypeToken<List<Track>>(){}.getType());
                    }
                    else
                    {
                        //表示没有收到数据，则从缓存中获取
                        trackList=cacheManager.getCachePlayTrackList();
                    }
                    // The list must be non-empty and longer than playIndex: with 40 tracks, index
                    // 39 plays and index 40 is skipped silently.
                    if(null!=trackList && trackList.size()>0 && trackList.size()>playIndex)
                    {
                        ximalayaOption.playList(trackList,playIndex);
                        // The play mode is reapplied after the list is set, so the new queue uses
                        // the mode held by MusicOptionDefault.
                        ximalayaOption.setPlayMode(MusicOptionDefault.getInstance(MusicApplication.getInstance()).getPlayMode());
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
