/*
 * Fetches audiobook content from the Ximalaya open SDK in steps: categories, then album tags
 * within a category, then albums under a tag, then tracks within an album, plus a batch lookup of
 * albums by id. Each request method builds a string parameter map and passes an anonymous callback
 * to CommonRequest; results come back through XMLYDataAODListener. Successful category, tag and
 * album responses are also kept in fields, written into the shared TingCacheData and followed by
 * TingPhoneUtil refresh calls. Album pages accumulate in one list that is shared across calls, so
 * paging calls for one tag must run in order, with the first call using isLoadMore false.
 */
package com.cyratra.music.ximalaya.dataUtils;

import android.util.Log;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.album.BatchAlbumList;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.cyratra.music.ximalaya.Utils.TingPhoneUtil;
import com.cyratra.music.ximalaya.data.TingCacheData;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/************************************
 * 类说明：与喜马拉雅有声平台数据交互 - 获取内容分类、标签、专辑及声音列表
 *****************************************/
public class RequestXmlyAODData {
    private static final String TAG = RequestXmlyAODData.class.getName();

    /**
     * Sort values matching the asc/desc choice that getXMLYTracks sends as its "sort" parameter.
     */
    public static final String ASC = "asc";//排序方式为正序
    public static final String DESC = "desc";//排序方式为倒序

    public static final String TIME_ASC = "time_asc";//按专辑的创建时间排序为正序
    public static final String TIME_DESC = "time_desc";//按专辑的创建时间排序为倒序

    /**
     * Ranking values matching the 1-hot, 2-new, 3-classic codes that getXMLYAlbumList sends as
     * "calc_dimension".
     */
    public static final int XMLY_HOT = 1;//最热
    public static final int XMLY_NEW = 2;//最新
    public static final int XMLY_CLASSICS = 3;//经典

    /**
     * The one shared instance, created lazily by getInstance; every caller shares the fields
     * below.
     */
    private static volatile RequestXmlyAODData mRequestXmlyAODData = null;


    /**
     * Each of these four fields holds the last successful response of its request and is null
     * until that request first succeeds; the getters at the end return them as-is.
     */
    private CategoryList categoryListData = null;//分类数据
    private TagList tagsData = null;//标签(Tags)列表数据
    private AlbumList albumData = null;//专辑列表数据
    private TrackList trackData = null;//专辑下面的声音列表数据
    /**
     * Albums gathered across pages by getXMLYAlbumList; it is cleared only when a call passes
     * isLoadMore false.
     */
    private List<Album> mAlbumList = new ArrayList<>();//专辑列表，用于添加存储
    private List<Track> playTrackList = new ArrayList<>();//于播放的声音列表
    private TingPhoneUtil tingPhoneUtil = TingPhoneUtil.getInstance();
    private TingCacheData tingCacheData = TingCacheData.getInstance();

    /***
     * 创建私有的构造函数
     (外界就无法用new Singleton()的方式获得实例)
     */
    private RequestXmlyAODData() {
    }

    //获取单例
    public static RequestXmlyAODData getInstance() {
        // The lock is taken only while the instance is still null, and the second check stops two
        // threads that both saw null from each creating an instance.
        if (mRequestXmlyAODData == null) {
            synchronized (RequestXmlyAODData.class) {
                if (mRequestXmlyAODData == null) {
                    mRequestXmlyAODData = new RequestXmlyAODData();
                }
            }
        }
        return mRequestXmlyAODData;
    }


    /**
     * 通过该方法，获取有声书分类
     * 接口说明：         用于获取内容分类
     *
     * @param listener 回调
     */
    public void getClassifyData(final XMLYDataAODListener listener) {
        // Passing null sends the category request with no extra parameters.
        CommonRequest.getCategories(null, new IDataCallBack<CategoryList>() {
            @Override
            public void onSuccess(final CategoryList categoryList) {
                // A null listener, a null response or an empty category list all go to the error
                // branch, so data is cached only when a listener is present.
                if (listener != null && categoryList != null && categoryList.getCategories().size() > 0) {
                    listener.onRequestDataSuccess(categoryList, null, 0);//获取到网络API数据成功通知UI线程
                    // The listener is told first, then the field, the cache and the phone UI are
                    // updated in that order.
                    categoryListData = categoryList;//保存一份
                    tingCacheData.setCateList(categoryList.getCategories());//存入缓存
                    tingPhoneUtil.updateCate();//刷新App内部的数据存储池
                    tingPhoneUtil.updateUI(0);//刷新手机界面
                } else {
                    // Calls this callback's own onError, so the listener receives code 2019 and
                    // the error is logged, just like an SDK failure.
                    onError(2019, "获取一级菜单数据出现错误，请检查");
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onRequestDataError(code, msg);//获取API网络数据出现错误通知UI线程
                }
                Log.e("ximalaya err", "喜马拉雅 获取喜马拉雅内容分类 请求出错，错误码:" + code + "   ,错误原因" + msg);
            }
        });
    }


    /**
     * 通过该方法，XMLY专辑的标签（tags）数据
     * 接口说明：         用于获取标签(Tags)列表
     *
     * @param category_id    分类ID
     * @param listener       数据接收回调
     * @param isUpdatePhone  更新UI
     */
    public void getXMLYTags(final String categoryName, final long category_id, final XMLYDataAODListener listener, final boolean isUpdatePhone) {
        final Map<String, String> map = new HashMap<>();
        map.put("category_id", category_id + "");//分类id
        // Requests album tags (type 0) instead of track tags.
        map.put("type", "0");//0 表示专辑标签，1表示声音标签
        CommonRequest.getTags(map, new IDataCallBack<TagList>() {

            @Override
            public void onSuccess(TagList tagList) {
                if (listener != null && tagList != null && tagList.getTagList().size() > 0) {
                    // The category name and id are passed back so that the listener can tell which
                    // category the tags belong to.
                    listener.onRequestDataSuccess(tagList, categoryName, category_id);//获取到网络API数据成功通知UI线程
                    tagsData = tagList;//保存一份，

                    // Tags are cached under the category name, and updateTag is called with that
                    // same name, so the two must agree.
                    tingCacheData.setTagCache(categoryName, tagList.getTagList());//存入缓存
                    tingPhoneUtil.updateTag(categoryName);//刷新App内部的数据存储池
                    // The phone screen refresh (updateUI(5)) runs only when the caller asks for
                    // it; the cache is updated either way.
                    if (isUpdatePhone) {
                        tingPhoneUtil.updateUI(5);//刷新手机界面
                    }
                } else {
                    onError(2019, "获取二级菜单数据出现错误，请检查");
                }
                LogUtil.loge(this, TAG, "获取专辑标签的数据成功  categort_id:" + category_id + "，size：" + (tagList != null ? tagList.getTagList().size() : 0));
            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onRequestDataError(code, msg);//获取API网络数据出现错误通知UI线程
                }
                Log.e("ximalaya err", "喜马拉雅 获取专辑标签或者声音标签 请求出错，错误码:" + code + "   ,错误原因" + msg);
            }
        });
    }


    /**
     * 更具tag_name（标签名称）获取标签下面的专辑列表
     * 接口说明：         用于获取专辑的列表
     *
     * @param category_id    分类ID
     * @param tag_name       标签名称
     * @param calc_dimension 排序的方式    1-最热、2-最新、3-经典
     * @param page           返回的页数
     * @param count          每页的数量
     * @param isLoadMore     是否加载更多（为否时先清空已有的专辑列表）
     */

    public void getXMLYAlbumList(final long category_id, final String tag_name, int calc_dimension,
                                 int page, final int count, final XMLYDataAODListener listener, final boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        map.put("category_id", category_id + "");//分类ID
        map.put("tag_name", tag_name);//标签名称
        map.put("calc_dimension", calc_dimension + "");//排序的方式  1-最热、2-最新、3-经典
        map.put("page", page + "");//第几页
        map.put("count", count + "");//每页的数量
        CommonRequest.getAlbumList(map, new IDataCallBack<AlbumList>() {
            @Override
            public void onSuccess(final AlbumList albumList) {
                // Unlike tags, an empty album page still counts as success here; only a null
                // listener or a null response counts as an error.
                if (listener != null && albumList != null) {
                    // A first-page load discards both the in-memory list and the cached album data
                    // before the new page is added.
                    if (!isLoadMore) {
                        mAlbumList.clear();
                        tingCacheData.clearAlbumData();
                    }
                    List<Album> list = albumList.getAlbums();
                    if (list != null) {
                        if (list.size() > 0) {
                            // Appends this page to the accumulated list. For example, page 1 with
                            // isLoadMore false adding 20 albums, then page 2 with isLoadMore true
                            // adding 20 more, leaves 40 albums.
                            mAlbumList.addAll(list);
                        }
                    }
                    // The listener gets only the current page's AlbumList with an empty category
                    // name, while the cache below receives the whole accumulated list.
                    listener.onRequestDataSuccess(albumList, "", category_id);//获取到网络API数据成功通知UI线程

                    albumData = albumList;//保存一份
                    // The cache key is tag_name, and the same tag name is then passed to
                    // updateAlbum.
                    tingCacheData.setAlbumCache(tag_name, mAlbumList);//存入缓存
                    tingPhoneUtil.updateAlbum(tag_name);//刷新App内部的数据存储池
                } else {
                    onError(2019, "获取节目列表数据出现错误，请检查");
                }
                LogUtil.loge(this, TAG, "获取" + tag_name + "专辑列表数据成功 " + (albumList != null && albumList.getAlbums() != null ? albumList.getAlbums().size() : 0) + "**********************************" + count + "  page:" + page);
            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onRequestDataError(code, msg);//获取API网络数据出现错误通知UI线程
                }
            }
        });
    }

    /**
     * 根据一组专辑ID，批量获取专辑的信息
     * 接口说明：         根据专辑的id获取专辑的信息
     *
     * @param albumId  专辑的id，请求时以逗号连接
     * @param listener
     */
    public void getXMLYBatch(final XMLYDataAODListener listener, int... albumId) {
        // Joins the ids with commas and no leading separator. For example, ids 12, 34, 56 give
        // "12,34,56"; a call with no ids sends an empty string.
        String map_ids = "";
        for (int i = 0; i < albumId.length; i++) {
            if (i == 0) {
                map_ids += albumId[i];
            } else {
                map_ids += "," + albumId[i];
            }
            LogUtil.logd(this, TAG, "map_ids:" + map_ids);
        }


        Map<String, String> map = new HashMap<>();
        map.put("ids", map_ids);//	专辑的id，多个id之间用逗号分隔
        CommonRequest.getBatch(map, new IDataCallBack<BatchAlbumList>() {
            @Override
            public void onSuccess(final BatchAlbumList batchAlbumList) {
                // A batch response with no albums is turned into error code 1009 through this
                // callback's own onError.
                if (batchAlbumList != null && batchAlbumList.getAlbums().size() > 0) {
                    if (listener != null) {
                        // A null listener does not block the success path here, so the albums are
                        // still logged without anyone being notified.
                        listener.onRequestDataSuccess(batchAlbumList, null, 0);//获取到网络API数据成功通知UI线程
                    }
                    List<Album> list = batchAlbumList.getAlbums();
                    for (Album album : list) {
                        LogUtil.logd(this, TAG, album.getAlbumTitle() + "   CoverUrlLarge:" + album.getCoverUrlLarge());
                    }
                } else {
                    onError(1009, "parse data error");//自定义一个code，表明错误类型，数据解析错误
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onRequestDataError(code, msg);//获取API网络数据出现错误通知UI线程
                }
            }
        });
    }

    /**
     * 专辑浏览，根据专辑ID获取专辑下面的声音列表
     * <p>
     * 接口说明：         根据专辑ID获取专辑下的声音列表
     *
     * @param album_id
     * @param sort
     * @param page
     * @param count
     * @param listener
     * @param isLoadMore
     */
    public void getXMLYTracks(final long album_id, String sort, int page, final int count, final XMLYDataAODListener listener, boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        map.put("album_id", album_id + "");//	专辑ID
        map.put("sort", sort);//结果排序 asc-正序 desc-倒序
        map.put("page", page + "");//	第几页
        map.put("count", count + "");//每页的数量
        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList trackList) {
                // trackData is saved only when a listener is present, and an empty track list
                // still counts as success.
                if (trackList != null && listener != null) {
                    trackData = trackList;//保存一份

                    // album_id is passed in the id slot so that the listener can match the tracks
                    // to the album it asked for.
                    listener.onRequestDataSuccess(trackList, null, album_id);//获取到网络API数据成功通知UI线程
                } else {
                    onError(2019, "获取声音列表数据出现错误，请检查");
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onRequestDataError(code, msg);//获取API网络数据出现错误通知UI线程
                    Log.e("ximalaya err", "喜马拉雅 专辑浏览，根据专辑ID获取专辑下的声音列表 请求出错，错误码:" + code + "   ,错误原因" + msg);
                }
            }
        });
    }


    /**
     * 获取分类数据
     * @return
     */
    public CategoryList getCategoryListData() {
        // Returns the category list from the most recent successful getClassifyData, or null if
        // none has succeeded yet.
        return categoryListData;
    }

    /**
     * 获取专辑标签的数据
     * @return
     */
    public TagList getTagsData() {
        return tagsData;
    }

    /**
     * 获取某个标签下的专辑列表的数据
     * @return
     */
    public AlbumList getAlbumData() {
        return albumData;
    }


    /**
     * 获取某个专辑下的节目换成列表数据
     * @return
     */
    public TrackList getTrackData() {
        return trackData;
    }

    /**
     * 定义一个是数据回调接口，用于返回数据
     */
    public interface XMLYDataAODListener {
        <T> void onRequestDataSuccess(T t, String category_name, long category_id);

        /**
         * Receives SDK error codes and also the codes produced inside this class: 2019 for a null
         * listener or an empty category, tag, album or track response, and 1009 for an empty batch.
         */
        void onRequestDataError(int code, String msg);
    }
}
