/*
 * Builds JSON messages for a remote-control server from cached Ximalaya catalog data (categories,
 * tags, provinces, albums, tracks, radios, schedules) and from the current playback status, and
 * sends them as broadcasts. Each catalog update method reads one list from TingCacheData by key
 * and turns each item into a map with string keys. It adds context keys such as the category, tag,
 * album or radio group to the first map only. It then hands the list and a numeric type code to
 * sendTingList, which serializes, UTF-8 encodes and broadcasts it to "REMOTE_ALL_IP". Playback
 * methods update the shared PlayerState and send it through sendTingPlayState with codes 31 to 34.
 */
package com.cyratra.music.ximalaya.Utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.live.provinces.Province;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.utils.SerializableUtil;
import com.cyratra.music.ximalaya.data.TingCacheData;
import com.cyratra.music.ximalaya.data.TingPlayStatus;
import com.cyratra.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TingPhoneUtil {
    private static final String TAG = "TingPhoneUtil";

    public static final int TYPE_XMLY_TING_MAIN_UI = 0; /* 主界面 */
    public static final int TYPE_XMLY_NET_UI = 1; /* 网络电台 */
    public static final int TYPE_XMLY_COUNTRY_UI = 2; /* 国家电台 */
    public static final int TYPE_XMLY_PROVINCE_UI = 3; /* 省市电台 */
    public static final int TYPE_XMLY_RADIO_PLAY_UI = 4; /* 获取电台播放列表ui */
    public static final int TYPE_XMLY_CATE_TAG_UI = 5; /* 分类/标签 ui */
    public static final int TYPE_XMLY_TRACK_UI = 6; /* get节目信息 */
    public static final int TYPE_XMLY_PROGRAM_UI = 7; /* 电台播放列表ui */

    /**
     * Created on the first call to getInstance and returned on every later call, so all callers
     * share the same ps, uiList and cache references.
     */
    private static TingPhoneUtil instance;

    public static final String ACTION_TO_REMOTE_CONTROL_SERVER = "ACTION_TO_REMOTE_CONTROL_SERVER";
    public static final String ACTION_FROM_REMOTE_CONTROL_SERVER = "ACTION_FROM_REMOTE_CONTROL_SERVER";
    public static final String ACTION_CLICK_ALBUM = "ACTION_CLICK_ALBUM";
    public static final String ACTION_CLICK_BACK = "ACTION_CLICK_BACK";
    public static final String ACTION_QUERY_RADIO = "ACTION_QUERY_RADIO";
    public static final String ACTION_QUERY_TRACK = "ACTION_QUERY_TRACK";
    public static final String ACTION_LOAD_MORE = "ACTION_LOAD_MORE";

    public static final String ACTION_TING_PLAY_CONTROTL = "ACTION_TING_PLAY_CONTROTL";
    public static final String ACTION_QUERY_PLAY_INFO = "ACTION_QUERY_PLAY_INFO";
    public static final String ACTION_TING_ACCESS_TO_PLAY = "ACTION_TING_ACCESS_TO_PLAY";
    public static final String ACTION_TING_SCROOL_PAGE = "ACTION_TING_SCROOL_PAGE";

    /**
     * Static and shared: updateAlbum overwrites it with the name of the last album list it sent,
     * so it always holds the most recent call's key.
     */
    public static String mTagName = "";

    /**
     * Each playback sender sets only its own fields before serializing, so every JSON it sends
     * also carries the values the other senders stored earlier.
     */
    public SerializableUtil.PlayerState ps = new SerializableUtil.PlayerState();
    DecimalFormat df = new DecimalFormat("#.00");


    private Context context;
    private TingCacheData mTingCacheData;
    private TingPlayStatus tingPlayStatus;



    public static final int TING_PLAY_STATE_RADIO = 100; //电台
    public static final int TING_PLAY_STATE_TRACK = 200;
    /**
     * Private, so only getInstance builds it; it takes the application context for broadcasting
     * and keeps the cache and status singletons for the life of the instance.
     */
    private TingPhoneUtil() {
        this.context = MusicApplication.getInstance();
        mTingCacheData = TingCacheData.getInstance();
        tingPlayStatus = TingPlayStatus.getInstance();
    }

    public static TingPhoneUtil getInstance() {
        if(instance == null) {
            instance = new TingPhoneUtil();
        }

        return instance;
    }





    /*********************************************************分类************************************************/

    public synchronized void updateCate() {
        // One map with id and name per cached category, sent with type 21; an empty cache sends an
        // empty list.
        List<Map<String, Object>> catelist = new ArrayList<Map<String, Object>>();
        List<Category> cLst = mTingCacheData.getCateList();
        for (Category mCategory : cLst) {
            Map<String, Object> cMap = new HashMap<String, Object>();
            cMap.put("id", mCategory.getId());
            cMap.put("name", mCategory.getCategoryName());
            catelist.add(cMap);
        }

        sendTingList("TING_CATE", catelist, 21,
                "REMOTE_ALL_IP");
    }

    // 分类标签
    public synchronized void updateTag(String name) {
        List<Map<String, Object>> taglist = new ArrayList<Map<String, Object>>();
        // The double cast through raw List only silences the generic check; an element that is not
        // a Tag throws ClassCastException inside the loop, and a null list for an unknown name
        // throws NullPointerException.
        List<Tag> tagLst = (List<Tag>) (List) mTingCacheData.getTagCache().get(name);
        for (Tag tTag : tagLst) {
            Map<String, Object> tMap = new HashMap<String, Object>();
            tMap.put("name", tTag.getTagName());
            // Only element 0 gets cate_name, so the receiver reads the category from the first
            // entry; when the tag list is empty, no name is sent at all.
            if (taglist.size() == 0)
                tMap.put("cate_name", name);
            taglist.add(tMap);
        }

        sendTingList("TING_CATE", taglist, 22,
                "REMOTE_ALL_IP");
    }

    // 全部省份 TYPE_XMLY_PROVINCE_UI
    public synchronized void updateProvinces() {
        List<Map<String, Object>> provinceList = new ArrayList<Map<String, Object>>();
        List<Province> pList = mTingCacheData.getProvList();
        for (Province radioProvince : pList) {
            Map<String, Object> provinceMap = new HashMap<String, Object>();
            provinceMap.put("name", radioProvince.getProvinceName());

            provinceList.add(provinceMap);
        }

        sendTingList("TING_CATE", provinceList,
                25, "REMOTE_ALL_IP");
    }

    // 分类下的推荐专辑
    public synchronized void updateAlbum(String name) {
        List<Map<String, Object>> albumlist = new ArrayList<Map<String, Object>>();
        mTagName = name;
        Log.d(TAG, "updateAlbum：name:"  + name);
        // Index 1 of a fresh stack trace is the frame that called updateAlbum, so this logs the
        // caller's class and method.
        LogUtil.logd(this,TAG,"updateAlbum:   " + "调用updateAlbum的位置为:" +new Exception().getStackTrace()[1].getClassName() + "." +  new Exception().getStackTrace()[1].getMethodName());
        // The size is read before the loop and logged again as the sent size; it matches albumlist
        // because the loop adds exactly one map per album.
        int size = ((List) mTingCacheData.getAlbumCache().get(name)).size();
        Log.d(TAG, "更新的Album大小：" + size);
        List<Album> aLst = (List<Album>) (List) mTingCacheData.getAlbumCache().get(name);
        for (Album mAlbum : aLst) {

            Map<String, Object> aMap = new HashMap<String, Object>();
            aMap.put("name", mAlbum.getAlbumTitle());
            aMap.put("brief", mAlbum.getAlbumIntro());
            aMap.put("play_counts", mAlbum.getPlayCount()+"");
            aMap.put("album_image_url", mAlbum.getCoverUrlLarge());
            aMap.put("track_counts", mAlbum.getIncludeTrackCount()+"");
            aMap.put("albumTags",mAlbum.getAlbumTags());
            // getAnnouncer() is dereferenced directly, so an album without an announcer stops the
            // whole update with a NullPointerException.
            aMap.put("nickName",mAlbum.getAnnouncer().getNickname());

            if (albumlist.size() == 0)
                aMap.put("tag_name", name);
            albumlist.add(aMap);
        }

        Log.d(TAG, "发送的Albumlist大小：" + size);
        sendTingList("TING_CATE", albumlist, 23,
                "REMOTE_ALL_IP");
    }


    // 专辑下的节目列表 传递节目的结构体
    public void updateTrack(Album mAlbum) {
        LogUtil.logd(this, "ting", " updateTrack  album="+mAlbum.getAlbumTitle());
        List<Map<String, Object>> trackList = new ArrayList<Map<String, Object>>();
        // The track cache is keyed by album title, not by album id, so two albums with the same
        // title resolve to the same cached track list.
        List<Track> taLst = (List<Track>) (List) mTingCacheData.getTrackCache().get(mAlbum.getAlbumTitle());
        for (Track track : taLst) {
            Map<String, Object> mMap = new HashMap<String, Object>();

            mMap.put("name", track.getTrackTitle());
            mMap.put("play_counts", track.getPlayCount()+"");
            mMap.put("track_duration", track.getDuration()+"");
            mMap.put("update",track.getUpdatedAt()+"");
            mMap.put("album_image_url", mAlbum.getCoverUrlLarge());
            mMap.put("albumTags",mAlbum.getAlbumTags());
            mMap.put("nickName",mAlbum.getAnnouncer().getNickname());
            // Album name and intro go only on the first track map, while the cover, tags and
            // announcer are repeated on every track.
            if (trackList.size() == 0) {
                mMap.put("album_name", mAlbum.getAlbumTitle());
                mMap.put("album_intro", mAlbum.getAlbumIntro());
            }
            trackList.add(mMap);
        }

        sendTingList("TING_CATE", trackList,
                26, "REMOTE_ALL_IP");
    }

    /*********************************************************电台************************************************/
    public static String NET = "net";
    public static String COUNTRY = "country";

    public synchronized void updateNetCountryRadio(String netCountry) {
        List<Map<String, Object>> NetCountryRadioList = new ArrayList<Map<String, Object>>();
        NetCountryRadioList.clear(); // 先清干净残留数据 刷新得
        LogUtil.logd(this,"TAG_____","当前得名字为："+netCountry);
        // The radio cache is looked up by the given group name, and the same string later decides
        // the net_country value.
        for (Radio radio : (List<Radio>) (List) mTingCacheData.getRadioCache().get(netCountry)) {
            Map<String, Object> NetCountryRadioMap = new HashMap<String, Object>();
            NetCountryRadioMap.put("name", radio.getRadioName());
            NetCountryRadioMap.put("brief", radio.getProgramName());
            NetCountryRadioMap.put("play_counts", radio.getRadioPlayCount()+"");

            if (NetCountryRadioList.size() == 0) {
                // Maps the two Chinese group names to "country" and "net"; any other key, for
                // example a province name, is sent unchanged as net_country.
                switch (netCountry) {
                    case "国家电台":
                        NetCountryRadioMap.put("net_country", COUNTRY);
                        break;
                    case "网络电台":
                        NetCountryRadioMap.put("net_country", NET);
                        break;
                    default:
                        NetCountryRadioMap.put("net_country",netCountry);
                }
            }
            NetCountryRadioList.add(NetCountryRadioMap);
        }

        sendTingList("TING_CATE", NetCountryRadioList, 24,
                "REMOTE_ALL_IP");
    }

    public synchronized void updateSchedule(Radio currentRadio,long currentSchedule) {
        List<Map<String, Object>> scheduleList = new ArrayList<Map<String, Object>>();
        scheduleList.clear();
        // Schedules are looked up by radio name, so the current radio must already have its
        // schedule cached under that exact name.
        List<Schedule> scheduleLst = (List) mTingCacheData.getScheduleCache().get(currentRadio.getRadioName());
        LogUtil.logd(this,TAG,"当前的电台的名字为:"+currentRadio.getRadioName());
        for (Schedule schedule : scheduleLst) {
            Map<String, Object> mMap = new HashMap<String, Object>();
            mMap.put("name", schedule.getRelatedProgram().getProgramName());
            // play_time is the start time string, a dash, then the end time string.
            StringBuffer timeBuffer=new StringBuffer(schedule.getStartTime());
            timeBuffer.append("-").append(schedule.getEndTime());
            mMap.put("play_time", timeBuffer);

            if (scheduleList.size() == 0) {
                // The position is computed once and attached only to the first entry, giving the
                // receiver one index to highlight.
                mMap.put("position",calCurPosition(scheduleLst,currentSchedule));
            }
            scheduleList.add(mMap);
        }

        sendTingList("TING_CATE", scheduleList,
                27, "REMOTE_ALL_IP");
    }


    /**
     * Linear scan that returns the first index whose getDataId equals current, or -1 if none
     * does; for example, ids [5, 7, 9] with current 7 give 1, and current 8 gives -1.
     */
    private int calCurPosition(List<Schedule> list,Long current) {
        for (int i = 0; i < list.size(); i++) {
            // The boxed Long is unboxed for the comparison, so passing null here would throw
            // NullPointerException.
            if (list.get(i).getDataId()==current) return i;
        }
        return -1;
    }



    // 更新音乐信息
    public void updateTingInfo() {
        // The status position is sent in the musicid field, together with artist and name, as type
        // 31.
        ps.musicid = tingPlayStatus.getCurPsotion();
        ps.artist = tingPlayStatus.getArtist();
        ps.name = tingPlayStatus.getName();
        String jsonData = SerializableUtil.MakeJson_For_PlayerState(ps);
        sendTingPlayState(jsonData, 31, "REMOTE_ALL_IP");
    }

    // 更新音乐播放进度
    public void startSendProgress() {
        // Progress and duration are sent as type 34; call this repeatedly to stream progress,
        // since it only sends one snapshot.
        ps.time = tingPlayStatus.getProgress();
        ps.duration = tingPlayStatus.getDuration();
        String jsonData = SerializableUtil.MakeJson_For_PlayerState(ps);
        sendTingPlayState(jsonData, 34, "REMOTE_ALL_IP");
    }

    // 发送播放状态
    public void updatePlayState() {
        // The boolean playing flag is sent as 1 or 0 with type 32.
        if(tingPlayStatus.getPlaying()) {
            ps.playing = 1;
        }
        else {
            ps.playing = 0;
        }
        String jsonData = SerializableUtil.MakeJson_For_PlayerState(ps);
        sendTingPlayState(jsonData, 32, "REMOTE_ALL_IP");
    }


    // 发送播放模式
    public synchronized void startSendPlayMode(int play_mode_id) {

        // The play-mode id is stored as given, without a range check, and sent as type 33.
        ps.ex_PlayMode = play_mode_id;
        String jsonData = SerializableUtil.MakeJson_For_PlayerState(ps);
        sendTingPlayState(jsonData, 33, "REMOTE_ALL_IP");

    }
        public List<Map<String, Object>> uiList;
    /**
     * uiList is a public field that is reused and cleared on every call, so anyone holding a
     * reference to it sees its contents replaced; it always carries one map with cate_position and
     * is sent as type 35.
     */
    public synchronized void updateUI(int uiIndex) {
        if (uiList == null) {
            uiList = new ArrayList<>();
        }
        uiList.clear();
        Map<String, Object> playUIMap= new HashMap<>();
        playUIMap.put("cate_position",uiIndex);
        uiList.add(playUIMap);
        sendTingList("TING_CATE", uiList,
                35, "REMOTE_ALL_IP");

        LogUtil.logd(this,"remoteupdate ui " + " "+uiIndex);
    }




    /**
     * Wraps the list in a SoundSource named by the first argument, serializes it, and broadcasts
     * the UTF-8 bytes under SUB_MUSIC_LIST_OBJECT along with TYPE and REMOTE_IP extras.
     */
    private boolean sendTingList(String name, List<Map<String, Object>> mlist, int type, String remoteip) {
        boolean bRet = true;
        String jsonData;

        SerializableUtil.SoundSource music = new SerializableUtil.SoundSource();

        music.mName = name;
        music.mFiles = mlist;

        jsonData = SerializableUtil.MakeJson_For_SoundSource(music);
        LogUtil.logd(this, "ting", " sendTingList: type= "+type +"  data=="+jsonData);

        // An empty JSON result sends nothing and still returns true, so the return value only
        // reports an encoding failure.
        if (!jsonData.equals("")) {
            Intent newIntent = new Intent(ACTION_TO_REMOTE_CONTROL_SERVER);
            newIntent.putExtra("TYPE", type);
            newIntent.putExtra("REMOTE_IP", remoteip);

            byte[] dataObj;
            try {
                // Java guarantees UTF-8 support, so in practice the catch branch that returns
                // false is not reached.
                dataObj = jsonData.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                bRet = false;
                return bRet;
            }
            newIntent.putExtra("SUB_MUSIC_LIST_OBJECT", dataObj);
            context.sendBroadcast(newIntent);
        }
        return bRet;
    }


    /**
     * Same broadcast path as sendTingList, but takes JSON the caller has already built from
     * PlayerState instead of a list.
     */
    private boolean sendTingPlayState(String jsonData, int type, String remoteip) {
        boolean bRet = true;

        if (!jsonData.equals("")) {
            Intent newIntent = new Intent(ACTION_TO_REMOTE_CONTROL_SERVER);
            newIntent.putExtra("TYPE", type);
            newIntent.putExtra("REMOTE_IP", remoteip);

            byte[] dataObj;
            try {
                dataObj = jsonData.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                bRet = false;
                return bRet;
            }
            newIntent.putExtra("SUB_MUSIC_LIST_OBJECT", dataObj);
            context.sendBroadcast(newIntent);
        }
        return bRet;
    }

    /* 查询界面错误消息数据 */
    public boolean queryError() {
        // Sends type 36 to all remotes with no payload extra and always returns true.
        Intent newIntent = new Intent(ACTION_TO_REMOTE_CONTROL_SERVER);
        newIntent.putExtra("TYPE", 36);
        newIntent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");

        context.sendBroadcast(newIntent);
        return true;
    }

}
