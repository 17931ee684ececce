/*
 * Turns cached catalogue data (categories, tags, provinces, albums, tracks, radios, schedules) and
 * the current playback status into JSON, and broadcasts it for a remote control server to pick up.
 * Each update method reads a list from the TingCacheData singleton and flattens every item into a
 * string-keyed map. It then passes the list to sendTingList with a numeric type code. The
 * play-state methods instead fill the shared PlayerState object ps from TingPlayStatus and call
 * sendTingPlayState. Every broadcast uses ACTION_TO_REMOTE_CONTROL_SERVER, targets REMOTE_ALL_IP
 * and carries its payload as UTF-8 bytes.
 */
package com.cyratra.music.ting.struct;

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
import com.cyratra.music.ting.struct.data.TingCacheData;
import com.cyratra.music.ting.struct.data.TingPlayStatus;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.util.SerializableUtil;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TingPhoneUtil {
    /**
     * The application context, not an activity, sends every broadcast, so sending does not depend
     * on any screen being alive.
     */
    private Context context= MusicApplication.getInstance();
    private TingCacheData mTingCacheData = TingCacheData.getInstance();
    private TingPlayStatus tingPlayStatus = TingPlayStatus.getInstance();
    public static final String ACTION_TO_REMOTE_CONTROL_SERVER = "ACTION_TO_REMOTE_CONTROL_SERVER";
    public static final String ACTION_FROM_REMOTE_CONTROL_SERVER = "ACTION_FROM_REMOTE_CONTROL_SERVER";
    public static final String ACTION_CLICK_ALBUM = "ACTION_CLICK_ALBUM";
    public static final String ACTION_CLICK_BACK = "ACTION_CLICK_BACK";
    public static final String ACTION_LOAD_MORE = "ACTION_LOAD_MORE";
    public static final String ACTION_TING_PLAY_CONTROTL = "ACTION_TING_PLAY_CONTROTL";
    public static final String ACTION_TING_ACCESS_TO_PLAY = "ACTION_TING_ACCESS_TO_PLAY";
    public static final String ACTION_QUERY_TRACK = "ACTION_QUERY_TRACK";

    public static final String ACTION_QUERY_PLAY_INFO = "ACTION_QUERY_PLAY_INFO";
    public static final String ACTION_TING_SCROOL_PAGE = "ACTION_TING_SCROOL_PAGE";

    private static final String TAG = "TingPhoneUtil";
    /**
     * NET and COUNTRY are the markers that updateNetCountryRadio puts in net_country for the two
     * fixed radio categories.
     */
    public static String NET = "net";
    public static String COUNTRY = "country";
    public static final int TING_PLAY_STATE_RADIO = 100;
    public static final int TING_PLAY_STATE_TRACK = 200;

    public static final int TYPE_XMLY_TING_MAIN_UI = 0;
    public static final int TYPE_XMLY_NET_UI = 1;
    public static final int TYPE_XMLY_COUNTRY_UI = 2;
    public static final int TYPE_XMLY_PROVINCE_UI = 3;
    public static final int TYPE_XMLY_RADIO_PLAY_UI = 4;
    public static final int TYPE_XMLY_CATE_TAG_UI = 5;
    public static final int TYPE_XMLY_TRACK_UI = 6;
    public static final int TYPE_XMLY_PROGRAM_UI = 7;
    public static final String ACTION_QUERY_RADIO = "ACTION_QUERY_RADIO";
    /**
     * Reused by every updateUI call, which clears it first, so it always holds exactly one map
     * when sent.
     */
    public List<Map<String, Object>> uiList;
    /**
     * Shared by all play-state senders; each one sets only its own fields, so values written by
     * earlier calls stay in ps and are serialized again with later messages.
     */
    public com.cyratra.music.util.SerializableUtil.PlayerState ps  = new com.cyratra.music.util.SerializableUtil.PlayerState();
    DecimalFormat df = new DecimalFormat("#.00");
    private static TingPhoneUtil instance;
    //喜沐声音等播放类型
    public static final String XMLY_PLAY_TYPE_TRACK = "playTrack";
    public static final String XMLY_PLAY_TYPE_RADIO = "playRadio";
    private TingPhoneUtil(){
    }
    /**
     * Created lazily on first use; the field initializers bind the instance to the application and
     * cache singletons at that moment.
     */
    public static TingPhoneUtil getInstance()
    {
        if (instance == null)
            instance = new TingPhoneUtil();
        return instance;
    }
    /**
     * Every category becomes an id/name map and the list goes out with type 21; an empty cateList
     * still sends an empty list rather than nothing.
     */
    public synchronized void updateCate()
    {
        List<Map<String, Object>> Files = new ArrayList<Map<String, Object>>();
        List<Category> tempList = mTingCacheData.cateList;

        for(Category category :tempList) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("id",category.getId());
            map.put("name",category.getCategoryName());
            Files.add(map);
        }

        sendTingList("TING_CATE",Files,21,"REMOTE_ALL_IP");
    }

    /**
     * The tag list is looked up by category name, so tagCache must already hold an entry for that
     * name, or the loop meets a null list.
     */
    public synchronized void updateTag(Category category)
    {
        List<Map<String, Object>> Files = new ArrayList<Map<String, Object>>();
        List<Tag> tempList = mTingCacheData.tagCache.get(category.getCategoryName());

        for(Tag tag :tempList) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name",tag.getTagName());
            // Only the first map gets cate_name, so the receiver can tell which category the list
            // belongs to without repeating it on every tag; an empty tag list carries no category
            // name at all.
            if (Files.size() == 0){
                map.put("cate_name",category.getCategoryName());
            }
            Files.add(map);
        }
        sendTingList("TING_CATE", Files, 22,"REMOTE_ALL_IP");
    }
    public synchronized void updateProvinces()
    {
        List<Map<String, Object>> Files = new ArrayList<Map<String, Object>>();
        List<Province> tempList = mTingCacheData.provList;

        for(Province province :tempList) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name",province.getProvinceName());
            Files.add(map);
        }
        sendTingList("TING_CATE", Files, 25,"REMOTE_ALL_IP");
    }
    /**
     * Albums are looked up by tag name; counts are sent as decimal strings, and every album must
     * have an announcer because its nickname is read unconditionally.
     */
    public synchronized void updateAlbum(Tag tag)
    {
        List<Map<String, Object>> Files = new ArrayList<Map<String, Object>>();
        List<Album> tempList = mTingCacheData.albumCache.get(tag.getTagName());

        for(Album album :tempList) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name",album.getAlbumTitle());
            map.put("brief",album.getAlbumIntro());
            map.put("play_counts",String.valueOf(album.getPlayCount()));
            map.put("album_image_url",album.getCoverUrlLarge());
            map.put("track_counts",String.valueOf(album.getIncludeTrackCount()));
            map.put("albumTags",album.getAlbumTags());
            map.put("nickName",album.getAnnouncer().getNickname());
            Log.d(TAG,"albumlist大小："+Files.size()+"  tagName:"+tag.getTagName());
            // As in updateTag, the header field tag_name rides only on the first map.
            if (Files.size() == 0){
                map.put("tag_name",tag.getTagName());
            }
            Files.add(map);
        }
        sendTingList("TING_CATE", Files, 23,"REMOTE_ALL_IP");
    }
    public void updateTrack(Album album) {
        LogUtil.logd(this,"ting"," updateTrack  album="+album.getAlbumTitle());
        List<Map<String, Object>> Files = new ArrayList<Map<String, Object>>();
        // The track cache is keyed by album title, so two albums with the same title share one
        // entry.
        List<Track> tempList = mTingCacheData.trackCache.get(album.getAlbumTitle());
        Log.d(TAG, "发送远端的trackList大小为：" + mTingCacheData.trackCache.get(album.getAlbumTitle()).size());
        for (Track track : tempList) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", track.getTrackTitle());
            map.put("play_counts", String.valueOf(track.getPlayCount()));
            map.put("track_duration", String.valueOf(track.getDuration()));
            map.put("update", String.valueOf(track.getUpdatedAt()));
            // Cover, tags and announcer belong to the album but are copied into every track map;
            // only album_name and album_intro are limited to the first map.
            map.put("album_image_url",album.getCoverUrlLarge());
            map.put("albumTags",album.getAlbumTags());
            map.put("nickName",album.getAnnouncer().getNickname());
            if (Files.size() == 0){
                map.put("album_name",album.getAlbumTitle());
                map.put("album_intro",album.getAlbumIntro());
            }
            Files.add(map);
        }
        this.sendTingList("TING_CATE",Files,26,"REMOTE_ALL_IP");
    }
    public synchronized void updateNetCountryRadio(String netCountry)
    {
        List<Map<String, Object>> Files = new ArrayList<Map<String, Object>>();
        Files.clear();
        // The radio list is keyed by the netCountry string passed in, which also decides the
        // net_country marker below.
        List<Radio> tempList = TingCacheData.getInstance().radioCache.get(netCountry);
        for(Radio radio :tempList) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name",radio.getRadioName());
            map.put("brief",radio.getProgramName());
            map.put("play_counts",String.valueOf(radio.getRadioPlayCount()));

            if (Files.size() == 0){
                // The two fixed Chinese category keys become COUNTRY and NET; any other key, for
                // example a province name, is sent unchanged as the marker.
                switch (netCountry){
                    case "国家电台":
                        map.put("net_country",COUNTRY);
                        break;
                    case "网络电台":
                        map.put("net_country",NET);
                        break;
                        default:
                            map.put("net_country",netCountry);
                }
            }

            Files.add(map);
        }
        sendTingList("TING_CATE",Files,24,"REMOTE_ALL_IP");
    }
    /**
     * Each schedule entry becomes a program name plus a start-end time range; the first map also
     * carries the index found by calCurPosition, which is -1 when no entry's id matches RadioId,
     * the radio's current schedule id.
     */
    public synchronized void updateSchedule(Radio radio,long RadioId) {
        List<Map<String, Object>> Files = new ArrayList<Map<String, Object>>();
        Files.clear();
        List<Schedule> tempList = mTingCacheData.scheduleCache.get(radio.getRadioName());
        LogUtil.logd(this,"","当前的电台的名字为:" + radio.getRadioName());
        for(Schedule schedule : tempList) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name",schedule.getRelatedProgram().getProgramName());
            // If getStartTime returns "08:00" and getEndTime returns "09:00", play_time holds
            // "08:00-09:00"; the map stores the StringBuffer object itself.
            StringBuffer sb = new StringBuffer(schedule.getStartTime());
            sb.append("-").append(schedule.getEndTime());
            map.put("play_time",sb);
            if (Files.size() == 0){
                 int position = this.calCurPosition(tempList,RadioId);
                 map.put("position",position);
            }
            Files.add(map);
        }
        sendTingList("TING_CATE",Files,27,"REMOTE_ALL_IP");
    }

    /**
     * 计算当前直播电台正在播放的回看节目的位置
     * @param tempList
     * @return -1 表示出错
     */
    private int calCurPosition(List<Schedule> tempList,Long RadioId){
        int position = -1;
        for (int i=0;i<tempList.size();i++){
            if (tempList.get(i).getDataId() == RadioId){
                position = i;
                break;
            }
        }
        return position;
    }
    /**
     * The current list position goes out as musicid, together with artist and name, under type 31.
     */
    public void updateTingInfo(){
        ps.musicid = tingPlayStatus.getCurPsotion();
        ps.artist = tingPlayStatus.getArtist();
        ps.name = tingPlayStatus.getName();
        sendTingPlayState(SerializableUtil.MakeJson_For_PlayerState(ps),31, "REMOTE_ALL_IP");
    }
    /**
     * Progress and duration are sent with type 34, and the other ps fields keep whatever values
     * they last held.
     */
    public void startSendProgress()
    {
        ps.time = tingPlayStatus.getProgress();
        ps.duration = tingPlayStatus.getDuration();
        sendTingPlayState(SerializableUtil.MakeJson_For_PlayerState(ps),34,"REMOTE_ALL_IP");
    }
    public void updatePlayState()
    {

        // The boolean state becomes 1 or 0 before going out with type 32.
        if(tingPlayStatus.getPlaying())
            ps.playing = 1;
        else
            ps.playing = 0;
        sendTingPlayState(SerializableUtil.MakeJson_For_PlayerState(ps),32, "REMOTE_ALL_IP");
    }
    /**
     * The mode is stored in ps, so later play-state messages keep carrying it; this one is sent
     * with type 33.
     */
    public synchronized void startSendPlayMode(int mode)
    {
        ps.ex_PlayMode = mode;
        sendTingPlayState(SerializableUtil.MakeJson_For_PlayerState(ps),33,"REMOTE_ALL_IP");
    }

    /**
     * A single map with cate_position is sent with type 35, for example position 2 gives
     * [{cate_position=2}].
     */
    public synchronized void updateUI(int position){
        if (uiList == null){
            uiList = new ArrayList<>();
        }
        uiList.clear();
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("cate_position",position);
        uiList.add(map);
        sendTingList("TING_CATE",uiList,35,"REMOTE_ALL_IP");
        LogUtil.logd(this,"remoteupdate ui  "+position);
    }
    /**
     * Wraps the list in a SoundSource named mName and serializes it. It returns true both after
     * broadcasting and when serialization yields an empty string, in which case nothing is sent.
     * It returns false only when UTF-8 encoding throws, which the Java platform's required
     * charsets make unreachable in practice.
     */
    private boolean sendTingList(String mName,List<Map<String, Object>> mFiles,int type,String remoteIp) {
        com.cyratra.music.util.SerializableUtil.SoundSource object = new com.cyratra.music.util.SerializableUtil.SoundSource();
        object.mName = mName;
        object.mFiles = mFiles;
        String data = SerializableUtil.MakeJson_For_SoundSource(object);
        LogUtil.logd(this,"ting"," sendTingList: type= "+type +"  data=="+data);
        if(data.equals(""))
            return true;
        Intent intent = new Intent(ACTION_TO_REMOTE_CONTROL_SERVER);
        intent.putExtra("TYPE", type);
        intent.putExtra("REMOTE_IP",remoteIp);
        try {
            intent.putExtra("SUB_MUSIC_LIST_OBJECT",data.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        }
        context.sendBroadcast(intent);
        return true;
    }
    /**
     * Same broadcast path as sendTingList, but the caller passes JSON that is already serialized.
     */
    private boolean sendTingPlayState(String data,int type,String remoteIp){
        if(data.equals(""))
            return true;
        Intent intent = new Intent(ACTION_TO_REMOTE_CONTROL_SERVER);
        intent.putExtra("TYPE", type);
        intent.putExtra("REMOTE_IP",remoteIp);
        try {
            intent.putExtra("SUB_MUSIC_LIST_OBJECT",data.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        }
        context.sendBroadcast(intent);
        return true;
    }



    /**
     * Sends type 36 with no payload extra at all, unlike the other senders.
     */
    public boolean queryError() {
        Intent intent = new Intent(ACTION_TO_REMOTE_CONTROL_SERVER);
        intent.putExtra("TYPE", 36);
        intent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
        context.sendBroadcast(intent);
        return true;
    }

}
