/*
 * Fetches categories, tags, albums, tracks, provinces, radios and schedules through CommonRequest
 * and caches every result in the shared XMLYSource singleton. It then passes the outcome on to a
 * UI Handler, to XMLYRemoteUpdateOption, to TingPlayService intents and to the optional voice
 * status listener. Each query method looks in the cache first: on a miss it calls the matching
 * init method, and on a hit it replays the cached data or, for paged lists, asks for the page
 * after the one recorded in xmlySource.mapPage. Paged loads keep one message order:
 * PROGRESSBAR_VISIBLE before the request, INITED_ADAPTER for page 1 or NOTIFY_ADAPTER_CHANGED for
 * later pages, then DISABLEPULL on an empty page or ENABLEPULL otherwise.
 */
package com.cyratra.ximalaya.option;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.ximalaya.ting.android.opensdk.model.live.provinces.ProvinceList;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioList;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.model.live.schedule.ScheduleList;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.cyratra.config.Config;
import com.cyratra.music.MusicApplication;
import com.cyratra.util.LogUtil;
import com.cyratra.voice.utils.cacheUtils;
import com.cyratra.voice.voiceXMLYDateStatusListener;
import com.cyratra.ximalaya.CateTagActivity;
import com.cyratra.ximalaya.ProvinceAndRadioActivity;
import com.cyratra.ximalaya.TingPlayService;
import com.cyratra.ximalaya.entity.XMLYAlbum;
import com.cyratra.ximalaya.entity.XMLYSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
调用喜马拉雅的网络请求接口，把结果存到XMLYSource，
再通知界面、播放服务和远程更新
 */
public class XMLYQueryOption {
    /*
    单例模式
     */
    private static XMLYQueryOption instance;

    /*
    封装的属性和上下文
     */
    private XMLYSource xmlySource = XMLYSource.getInstance();
    /**
     * Both collaborators are read from their own singletons once, when this object is built, so a
     * later call to release() followed by getInstance() picks them up again.
     */
    private XMLYRemoteUpdateOption remoteUtil = XMLYRemoteUpdateOption.getInstance();
    /**
     * The application context is used for every startActivity and startService call, which is why
     * the activity intents below carry FLAG_ACTIVITY_NEW_TASK.
     */
    private Context mContext = MusicApplication.getInstance();

    /*
    构造函数
     */
    private XMLYQueryOption() {

    }

    /*
    懒汉式单例
     */
    public static XMLYQueryOption getInstance() {
        // The check and the assignment are not synchronized, so the one-instance rule relies on
        // callers reaching this from a single thread.
        if (instance == null) {
            instance = new XMLYQueryOption();
        }
        return instance;
    }

    /*
    释放单例
     */
    public void release() {
        // Only the static reference is cleared; callbacks already handed to CommonRequest keep the
        // old object and still write into the same XMLYSource cache.
        instance = null;
    }


    /*
    提供给handler发送消息的值
     */
    public static final int INITED_ADAPTER = 100;//初始化adapter
    /**
     * Sent on any failed request except a failed tag load, which sends PROGRESSBAR_GONE instead.
     */
    public static final int SHOW_DIALOG = 200;//显示dialog
    /**
     * Always sent before a request goes out, through handlerSendMessage or directly in initTag;
     * initCate sends none.
     */
    public static final int PROGRESSBAR_VISIBLE = 300;//显示加载进度条
    /**
     * Only the province and tag loads send this; album, track, radio and schedule loads send
     * INITED_ADAPTER or NOTIFY_ADAPTER_CHANGED instead.
     */
    public static final int PROGRESSBAR_GONE = 400;//隐藏刷新的进度条
    /**
     * Sent for pages after the first and for every schedule result, so the receiver should expect
     * the backing list to have grown in place.
     */
    public static final int NOTIFY_ADAPTER_CHANGED = 500;//添加加载更多的数据
    /**
     * Sent when a page arrives with zero items, which is how the paged loaders mark the end of a
     * list.
     */
    public static final int DISABLEPULL = 600;//禁用上拉加载
    /**
     * Sent when a page arrives with at least one item, so a further pull may ask for the next
     * page.
     */
    public static final int ENABLEPULL = 700;//启用上拉加载


    /**
     * Each call builds a new AsyncImageTask, and with it a new thread pool, bound to the given
     * handler; the adapter message is sent only after both the category list and its images are
     * ready.
     */
    public void queryCate(Handler handler) {
        AsyncImageTask task = new AsyncImageTask(handler);//用于加载图片的加载器
        // A null list means the category request has never succeeded; initCate saves the list and
        // then starts the image task itself.
        if (xmlySource.listCate == null) {
            initCate(handler, task);//没有就去加载类别
        } else {//这部分表明这个已经加载好了
            remoteUtil.updateCate(xmlySource.listCate);//回调远程的更新
            // The image cache is treated as complete only when it holds exactly 23 entries and
            // none of them is null; otherwise the loader reruns, which fetches only the missing or
            // null entries and then sends INITED_ADAPTER.
            if (xmlySource.imageMap.size() != 23 || xmlySource.imageMap.containsValue(null)) {//图片没有加载完
                task.loadImage();
            } else {//表明图片已经加载完了
                if (handler != null) {
                    handler.sendEmptyMessage(INITED_ADAPTER);
                }
            }

        }
    }

    /**
     * Requires xmlySource.listCate to be loaded already, since position is used straight as an
     * index into it and a bad index throws.
     */
    public void queryTag(int position, Handler handler) {

        // 打印调用queryTag()的位置
        LogUtil.logd(this, XMLYQueryOption.class.getName(), "调用queryTag()的位置为:"
                + new Exception().getStackTrace()[1].getClassName() + "."
                + new Exception().getStackTrace()[1].getMethodName());

        // Tags are cached by category name, not by id, so two categories with the same name share
        // one tag list.
        Category category = xmlySource.listCate.get(position);
        int cateId = (int) category.getId();
        String cateName = category.getCategoryName();
        List<Tag> listTag = xmlySource.mapTag.get(cateName);
        if (listTag == null) {
            initTag(cateName, cateId, handler);
        } else {
            remoteUtil.updateTag(listTag, cateName);
            // On a cache hit the category screen is opened right away; on a miss initTag opens it
            // only after the tags arrive.
            selectCate(cateName, cateId);
            voiceXMLYDateStatusListener dateStatusListener = cacheUtils.getXmlyDateStatusListener();
            if (dateStatusListener != null) {
                LogUtil.logd(this, XMLYQueryOption.class.getName(), "listTag不为空回调");
                dateStatusListener.onSuccess("tag", cateName, listTag.size());
            }
        }
    }

    /*
    没有数据时加载第一页，已有数据时加载下一页
     */
    public void queryAlbum(int cateId, String tagName, Handler handler) {
        // Paging is keyed by tagName alone; cateId is only sent with the request and plays no part
        // in the cache lookup.
        List<Album> listAlbum = xmlySource.mapAlbum.get(tagName);
        if (listAlbum == null) {
            initAlbum(cateId, tagName, 1, handler);//没有就加载第一页
            return;
        } else {//这部分表明这个已经加载好了
            // Example: if mapPage holds 2 for this tag, page 3 is requested and its albums are
            // appended to the cached list. The call relies on mapPage already holding an entry for
            // the tag, which the page 1 load writes.
            initAlbum(cateId, tagName, xmlySource.mapPage.get(tagName) + 1, handler);//加载下一页
        }
    }

    /**
     * Unlike queryAlbum, a cache hit here requests nothing: it replays the cached list to the UI,
     * the remote side and the voice listener.
     */
    public void initAlbum(int cateId, String tagName, Handler handler) {
        List<Album> listAlbum = xmlySource.mapAlbum.get(tagName);
        if (listAlbum == null) {
            initAlbum(cateId, tagName, 1, handler);//没有就加载第一页
        } else {//这部分表明这个已经加载好了
            if (handler != null) {
                handler.sendEmptyMessage(INITED_ADAPTER);
            }
            remoteUtil.updateAlbum(xmlySource.mapAlbum.get(tagName), tagName);//回调远程的更新
            voiceXMLYDateStatusListener dateStatusListener = cacheUtils.getXmlyDateStatusListener();
            if (dateStatusListener != null) {
                // The count reported here is the size of the whole cached list, while the network
                // path reports only the size of the page just loaded.
                dateStatusListener.onSuccess("album", null, listAlbum.size());
            }
        }
    }


    /**
     * Tracks and their page numbers are keyed by album title, so two albums with the same title
     * share one cache entry.
     */
    public void queryTrack(XMLYAlbum myAlbum, Handler handler) {

        List<Track> listTrack = xmlySource.mapTrack.get(myAlbum.getTitle());
        if (listTrack == null) {
            initTracks(handler, myAlbum, 1);//没有就加载第一页
        } else {//这部分表明这个已经加载好了
            initTracks(handler, myAlbum, xmlySource.mapPage.get(myAlbum.getTitle()) + 1);//加载下一页
        }
    }

    /**
     * The province list is fetched only once; after that each call replays it to the remote side
     * and opens the province screen without a request.
     */
    public void queryProvinces(Handler handler) {
        if (xmlySource.listProvince == null) {
            initProvinces(handler);
        } else {
            remoteUtil.updateProvinces(XMLYSource.getInstance().listProvince);
            // Both branches build the same intent, so the device setting does not change what
            // starts here.
            if (Config.config.device != 1 && Config.config.device != 2) {
                Intent intent = new Intent(mContext, ProvinceAndRadioActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, ProvinceAndRadioActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Radio lists and page numbers are keyed by title, which is the same mapPage used for album
     * tags and track titles, so those keys must not clash.
     */
    public void queryRadios(Handler handler, int type, String title, String code) {
        if (xmlySource.mapRadio.get(title) == null) {
            initRadios(handler, type, 1, title, code);
        } else {
            initRadios(handler, type, xmlySource.mapPage.get(title) + 1, title, code);
        }
    }

    /**
     * The schedule cache is keyed by the radio id, while albumId is used only to pick the current
     * entry in the list.
     */
    public void querySchedule(Long radioId, Handler handler, Long albumId) {
        List<Schedule> listSchedule = xmlySource.mapSchedule.get(radioId);
        if (listSchedule == null) {
            initSchedule(handler, radioId, albumId);//没有就去加载节目单
        } else {
            // This call also starts the play service with the matched index, before the remote
            // update and the two service refreshes that follow.
            int position = calCurPosition(listSchedule, albumId);
            remoteUtil.updateSchedule(listSchedule, position);
            updateRadioList();
            updateRadio();
            // Here xmlySource.listSchedule is set after the service refreshes are sent; the
            // network path sets it before them.
            xmlySource.listSchedule = listSchedule;
            if (handler != null) {
                handler.sendEmptyMessage(NOTIFY_ADAPTER_CHANGED);
            }
        }
    }

    /**
     * The progress message goes out before the request, and the list is stored both in the
     * per-radio cache and as the current schedule before anyone is notified.
     */
    public void initSchedule(Handler handler, Long radioId, Long albumId) {
        handlerSendMessage(handler);
        Map<String, String> map = new HashMap<>();
        map.put("radio_id", radioId + "");
        CommonRequest.getSchedules(map, new IDataCallBack<ScheduleList>() {
            @Override
            public void onSuccess(@Nullable ScheduleList scheduleList) {
                xmlySource.mapSchedule.put(radioId, scheduleList.getmScheduleList());
                xmlySource.listSchedule = scheduleList.getmScheduleList();
                updateRadioList();
                updateRadio();
                int position = calCurPosition(scheduleList.getmScheduleList(), albumId);
                remoteUtil.updateSchedule(scheduleList.getmScheduleList(), position);
                if (handler != null) {
                    handler.sendEmptyMessage(NOTIFY_ADAPTER_CHANGED);
                }
            }

            @Override
            public void onError(int i, String s) {
                if (handler != null) {
                    handler.sendEmptyMessage(SHOW_DIALOG);
                }
                remoteUtil.queryError();
            }

        });
    }

    /**
     * Returns the index of the first entry whose getDataId() equals albumId and tells the play
     * service about that index; when nothing matches it returns -1 and the service is not told.
     * For example, a match at index 3 sends option 105 with position 3.
     */
    private int calCurPosition(List<Schedule> list, Long albumId) {
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDataId() == albumId) {
                position = i;
                updateCurrentPosition(i);
                break;
            }
        }
        return position;
    }

    /**
     * Each of these helpers starts TingPlayService with a numeric option code in the bundle; this
     * one also passes the index found by calCurPosition.
     */
    private void updateCurrentPosition(int position) {
        Intent intent = new Intent(mContext, TingPlayService.class);
        Bundle bundle = new Bundle();
        bundle.putInt("option", 105);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        mContext.startService(intent);
    }


    /**
     * Sends option 106 with no other data, so the service has to work from what is already in
     * XMLYSource.
     */
    private void updateRadio() {
        Intent intent = new Intent(mContext, TingPlayService.class);
        Bundle bundle = new Bundle();
        bundle.putInt("option", 106);
        intent.putExtras(bundle);
        mContext.startService(intent);
    }

    /**
     * Sends option 104 with no other data; both callers send it before option 106.
     */
    private void updateRadioList() {
        Intent intent = new Intent(mContext, TingPlayService.class);
        Bundle bundle = new Bundle();
        bundle.putInt("option", 104);
        intent.putExtras(bundle);
        mContext.startService(intent);
    }


    /**
     * type picks the request: 1 and 3 send radio_type and page, 2 also sends province_code, and
     * any other value shows the progress bar but sends no request. current is the page number to
     * fetch.
     */
    public void initRadios(Handler handler, int type, int current, String title, String code) {
        Map<String, String> mapProvince = new HashMap<>();
        handlerSendMessage(handler);
        switch (type) {
            case 1:
            case 3:
                mapProvince.clear();
                mapProvince.put("radio_type", type + "");
                mapProvince.put("page", current + "");
                CommonRequest.getRadios(mapProvince, new IDataCallBack<RadioList>() {
                    @Override
                    public void onSuccess(@Nullable RadioList radioList) {

                        // The page number is stored before the list is updated, so a failed
                        // request leaves the last good page in place and the next pull asks for it
                        // again.
                        xmlySource.mapPage.put(title, current);
                        List<Radio> radios = xmlySource.mapRadio.get(title);
                        // The first page is stored as the list object returned by the library, and
                        // later pages are appended to that same object.
                        if (radios != null) {
                            radios.addAll(radioList.getRadios());
                        } else {
                            xmlySource.mapRadio.put(title, radioList.getRadios());
                            radios = xmlySource.mapRadio.get(title);
                        }
                        if (handler != null) {
                            handler.sendEmptyMessage(NOTIFY_ADAPTER_CHANGED);
                        }
                        // Only the size of the page just fetched decides the pull state; an empty
                        // later page turns pull off while the earlier pages stay shown.
                        if (radioList.getRadios().size() == 0) {
                            if (handler != null) {
                                handler.sendEmptyMessage(DISABLEPULL);
                            }
                        } else {
                            if (handler != null) {
                                handler.sendEmptyMessage(ENABLEPULL);
                            }
                        }
                        remoteUtil.updateNetCountryRadio(radios, title);
                    }

                    @Override
                    public void onError(int i, String s) {
                        if (handler != null) {
                            handler.sendEmptyMessage(SHOW_DIALOG);
                        }
                        remoteUtil.queryError();
                    }

                });
                break;
            // Provincial radios need the province code; unlike the branch above, this one also
            // reports the running total of loaded radios to the voice listener.
            case 2:
                // 按省份查询电台
                mapProvince.clear();
                mapProvince.put("radio_type", "2");
                mapProvince.put("province_code", code);
                mapProvince.put("page", current + "");
                CommonRequest.getRadios(mapProvince, new IDataCallBack<RadioList>() {
                    @Override
                    public void onSuccess(@Nullable RadioList radioList) {
                        xmlySource.mapPage.put(title, current);
                        List<Radio> radios = xmlySource.mapRadio.get(title);
                        if (radios != null) {
                            radios.addAll(radioList.getRadios());
                        } else {
                            xmlySource.mapRadio.put(title, radioList.getRadios());
                            radios = xmlySource.mapRadio.get(title);
                        }
                        if (handler != null) {
                            handler.sendEmptyMessage(NOTIFY_ADAPTER_CHANGED);
                        }
                        // radios.size() is the whole list for this title after the append, not the
                        // size of this page.
                        voiceXMLYDateStatusListener dateStatusListener = cacheUtils.getXmlyDateStatusListener();
                        if (dateStatusListener != null) {
                            dateStatusListener.onSuccess("radio", null, radios.size());
                        }
                        if (radioList.getRadios().size() == 0) {
                            if (handler != null) {
                                handler.sendEmptyMessage(DISABLEPULL);
                            }
                        } else {
                            if (handler != null) {
                                handler.sendEmptyMessage(ENABLEPULL);
                            }
                        }
                        remoteUtil.updateNetCountryRadio(radios, title);
                    }

                    @Override
                    public void onError(int i, String s) {

                        if (handler != null) {
                            handler.sendEmptyMessage(SHOW_DIALOG);
                        }
                        remoteUtil.queryError();
                    }

                });
                break;
        }
    }

    /**
     * Sends the progress message only when a handler was given; every loader except initCate and
     * initTag shows its progress bar through here.
     */
    private void handlerSendMessage(Handler handler) {
        if (handler != null) {
            handler.sendEmptyMessage(PROGRESSBAR_VISIBLE);
        }
    }

    /**
     * On success the list is saved, the remote side is updated, the progress bar is hidden and the
     * province screen is opened, in that order.
     */
    private void initProvinces(Handler handler) {
        handlerSendMessage(handler);
        // No extra parameters are passed with the province request.
        CommonRequest.getProvinces(null, new IDataCallBack<ProvinceList>() {
            @Override
            public void onSuccess(@Nullable ProvinceList provinceList) {
                xmlySource.listProvince = provinceList.getProvinceList();
                remoteUtil.updateProvinces(provinceList.getProvinceList());
                if (handler != null) {
                    handler.sendEmptyMessage(PROGRESSBAR_GONE);
                }
                if (Config.config.device != 1 && Config.config.device != 2) {
                    Intent intent = new Intent(mContext, ProvinceAndRadioActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ProvinceAndRadioActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onError(int i, String s) {
                if (handler != null) {
                    handler.sendEmptyMessage(SHOW_DIALOG);
                }
                remoteUtil.queryError();
            }
        });


    }

    /*
    初始化tracklist
     */
    public void initTracks(Handler handler, XMLYAlbum myAlbum, int current) {
        // The track request sorts in descending order and pages by current, using the album id
        // rather than its title.
        handlerSendMessage(handler);//加载
        Map<String, String> mapOfTracks = new HashMap<>();
        mapOfTracks.put("album_id", myAlbum.getId() + "");
        mapOfTracks.put("sort", "desc");
        mapOfTracks.put("page", current + "");
        CommonRequest.getTracks(mapOfTracks, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(@Nullable TrackList trackList) {
                // Page 1 replaces whatever was cached for this title; later pages append to it, so
                // a page above 1 needs page 1 to have been stored first or the append has no list
                // to add to.
                if (current == 1) {
                    xmlySource.mapTrack.put(myAlbum.getTitle(), trackList.getTracks());
                    if (handler != null) {
                        handler.sendEmptyMessage(INITED_ADAPTER);
                    }
                } else {
                    xmlySource.mapTrack.get(myAlbum.getTitle()).addAll(trackList.getTracks());
                    if (handler != null) {
                        handler.sendEmptyMessage(NOTIFY_ADAPTER_CHANGED);
                    }
                }
                // The page is recorded only on success, so queryTrack retries the same page after
                // a failure.
                xmlySource.mapPage.put(myAlbum.getTitle(), current);
                // The play service is told the title after the cache is updated, so it can read
                // the new list from XMLYSource by that title.
                updateTrackList(myAlbum);

                voiceXMLYDateStatusListener dateStatusListener = cacheUtils.getXmlyDateStatusListener();
                // An empty page means there are no more tracks, so pulling is turned off.
                if (trackList.getTracks().size() == 0) {
                    if (handler != null) {
                        handler.sendEmptyMessage(DISABLEPULL);
                    }
                } else {
                    if (handler != null) {
                        handler.sendEmptyMessage(ENABLEPULL);
                    }
                }
                // The remote side always gets the whole cached list for the album, while the voice
                // listener below gets only this page's count.
                remoteUtil.updateTrack(xmlySource.mapTrack.get(myAlbum.getTitle()), myAlbum.getTitle(), myAlbum.getIntro());
                if (dateStatusListener != null) {
                    dateStatusListener.onSuccess("track", null, trackList.getTracks().size());
                }
            }

            @Override
            public void onError(int i, String s) {
                if (handler != null) {
                    handler.sendEmptyMessage(SHOW_DIALOG);
                }
                remoteUtil.queryError();
            }

        });
    }

    /**
     * Sends option 108 with the album title under TRACK_NAME, which is the key the track cache
     * uses.
     */
    private void updateTrackList(XMLYAlbum myAlbum) {
        Intent intent = new Intent(mContext, TingPlayService.class);
        Bundle bundle = new Bundle();
        bundle.putInt("option", 108);
        bundle.putString("TRACK_NAME", myAlbum.getTitle());
        intent.putExtras(bundle);
        mContext.startService(intent);
    }

    /*
    初始化专辑
     */
    public void initAlbum(int cateId, String title, int current, Handler handler) {
        // Shows the progress bar, then asks for one page of albums for the category and tag.
        handlerSendMessage(handler);
        Map<String, String> mapOfAlbums = new HashMap<>();
        mapOfAlbums.put("category_id", cateId + "");
        mapOfAlbums.put("tag_name", title);
        mapOfAlbums.put("page", current + "");//页数
        mapOfAlbums.put("calc_dimension", "1");//排序的条件
        CommonRequest.getAlbumList(mapOfAlbums, new IDataCallBack<AlbumList>() {
            @Override
            public void onSuccess(@Nullable AlbumList albumList) {
                // Page 1 replaces the cached list for this tag; later pages append to it, so this
                // relies on page 1 having been stored.
                if (current == 1) {//加载数据
                    xmlySource.mapAlbum.put(title, albumList.getAlbums());
                    if (handler != null) {
                        handler.sendEmptyMessage(INITED_ADAPTER);
                    }
                } else {
                    xmlySource.mapAlbum.get(title).addAll(albumList.getAlbums());
                    if (handler != null) {
                        handler.sendEmptyMessage(NOTIFY_ADAPTER_CHANGED);
                    }
                }
                xmlySource.mapPage.put(title, current);//更新当前的页码
                // An empty page marks the end of the album list for this tag and turns further
                // pulls off.
                if (albumList.getAlbums().size() == 0) {
                    if (handler != null) {
                        handler.sendEmptyMessage(DISABLEPULL);//表示加载完毕
                    }
                } else {
                    if (handler != null) {
                        handler.sendEmptyMessage(ENABLEPULL);//启动上拉加载
                    }
                }
                remoteUtil.updateAlbum(xmlySource.mapAlbum.get(title), title);//回调远程的更新

                voiceXMLYDateStatusListener dateStatusListener = cacheUtils.getXmlyDateStatusListener();

                if (dateStatusListener != null) {
                    // Reports only the size of this page, so a later page that comes back empty
                    // reports 0 even when albums are already cached.
                    dateStatusListener.onSuccess("album", null, albumList.getAlbums().size());
                }
            }

            @Override
            public void onError(int i, String s) {
                if (handler != null) {
                    handler.sendEmptyMessage(SHOW_DIALOG);
                }
                remoteUtil.queryError();
            }

        });
    }

    /*
    初始化种类
     */
    public void initCate(Handler handler, AsyncImageTask asyncImageTask) {
        // No progress message is sent here; on success the handler hears from the image task only
        // after every image has been tried.
        CommonRequest.getCategories(null, new IDataCallBack<CategoryList>() {
            @Override
            public void onSuccess(@Nullable CategoryList object) {
                /*
                保存类别数据，然后去加载类别图片
                 */
                xmlySource.listCate = object.getCategories();
                // The images are loaded on the task's own thread, so the voice listener and the
                // remote update below run without waiting for them.
                asyncImageTask.loadImage();
                voiceXMLYDateStatusListener dateStatusListener = cacheUtils.getXmlyDateStatusListener();
                if (dateStatusListener != null) {
                    dateStatusListener.onSuccess(
                            "cate", null, object.getCategories().size());
                }
                remoteUtil.updateCate(xmlySource.listCate);//回调远程的更新
            }

            @Override
            public void onError(int code, String message) {
                if (handler != null) {
                    handler.sendEmptyMessage(SHOW_DIALOG);
                }
                remoteUtil.queryError();

            }
        });
    }

    /*
    初始化网络的tag
     */
    public void initTag(String cateName, int cateId, Handler handler) {
        // The tag request asks for type 0 tags of the given category id.
        if (handler != null) {
            handler.sendEmptyMessage(PROGRESSBAR_VISIBLE);//设置加载动画可见
        }
        Map<String, String> mapOfTags = new HashMap<>();
        mapOfTags.put("category_id", cateId + "");
        mapOfTags.put("type", "0");
        CommonRequest.getTags(mapOfTags, new IDataCallBack<TagList>() {
            @Override
            public void onSuccess(@Nullable TagList object) {
                // The cache is written before the category screen opens, so that screen can read
                // the tags from XMLYSource.
                xmlySource.mapTag.put(cateName, object.getTagList());
                remoteUtil.updateTag(object.getTagList(), cateName);//回调远程的更新
                selectCate(cateName, cateId);


                voiceXMLYDateStatusListener dateStatusListener = cacheUtils.getXmlyDateStatusListener();

                if (handler != null) {
                    handler.sendEmptyMessage(PROGRESSBAR_GONE);//隐藏加载动画
                }

                if (dateStatusListener != null) {
                    dateStatusListener.onSuccess("tag", cateName, object.getTagList().size());
                }
            }

            // A failed tag load hides the progress bar rather than showing the error dialog that
            // the other loaders use.
            @Override
            public void onError(int i, String s) {
                if (handler != null) {
                    handler.sendEmptyMessage(PROGRESSBAR_GONE);
                }
                remoteUtil.queryError();
            }
        });
    }

    /*
    选择类别
     */
    public void selectCate(String cateName, int cateId) {
        // Both branches start the category screen with the same category id and name, so the
        // device setting does not change the result.
        if (Config.config.device != 1 && Config.config.device != 2) {
            Intent intent = new Intent(mContext, CateTagActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putInt("category_id", cateId);
            bundle.putString("category_name", cateName);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, CateTagActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putInt("category_id", cateId);
            bundle.putString("category_name", cateName);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }


    /*
    异步加载图片的内部类加载
     */
    class AsyncImageTask {
        /**
         * Each task owns a cached thread pool that is never shut down, and every queryCate call
         * builds a new task.
         */
        ExecutorService executorService = Executors.newCachedThreadPool();
        Handler handler;

        public AsyncImageTask(Handler handler) {
            this.handler = handler;
        }

        /**
         * Walks the whole category list on a pool thread, fetching only images that are missing or
         * stored as null, then sends INITED_ADAPTER once, whether or not every image loaded.
         */
        public void loadImage() {

            executorService.submit(new Runnable() {
                @Override
                public void run() {

                    Drawable drawable;
                    for (int i = 0; i < xmlySource.listCate.size(); i++) {
                        String url = xmlySource.listCate.get(i).getCoverUrlSmall();
                        // A failed download is stored as null, so the next run tries that URL
                        // again while skipping those already loaded.
                        if (!xmlySource.imageMap.containsKey(url) || xmlySource.imageMap.get(url) == null) {
                            drawable = loadImageByUrl(url);
                            xmlySource.imageMap.put(url, drawable);
                        }
                    }

                    if (handler != null) {
                        // 所有图片均加载完成后，通知UI更新数据
                        handler.sendEmptyMessage(INITED_ADAPTER);
                    }
                }
            });
        }

        /**
         * Downloads one image on the calling thread and returns null on any error, including a bad
         * URL or a response that cannot be decoded.
         */
        public Drawable loadImageByUrl(String imageUrl) {
            Drawable drawable = null;
            InputStream inputStream = null;

            try {
                URL url = new URL(imageUrl);
                // The cast assumes the URL content comes back as an InputStream; any other type
                // throws, is caught below and gives null.
                inputStream = (InputStream) url.getContent();
                drawable = Drawable.createFromStream(inputStream, "src");

            } catch (Exception e) {
                e.printStackTrace();
                // The stream is closed in finally whether or not decoding worked.
                drawable = null;

            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return drawable;
        }
    }

}
