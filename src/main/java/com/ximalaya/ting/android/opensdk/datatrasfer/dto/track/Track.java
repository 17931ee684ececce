/*
 * Represents one audio track and builds it either from API JSON or from a Parcel. init hands the
 * object to PlayableModel, then copies the titles, cover URLs, announcer, counters, 32K and 64K
 * play URLs with their sizes, the download URL, album id, source and timestamps, each only when
 * its key is present. Four static builders wrap this parsing for different response shapes: album
 * track list, hot list, batch list and search list. The three paged builders read total_count
 * first and refuse a count of zero or less. writeToParcel and readFromParcel share one fixed field
 * order, and any new field must be added at the same position in both.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.dto.track;

import android.os.Parcel;
import android.os.Parcelable;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaException;
import com.ximalaya.ting.android.opensdk.datatrasfer.dto.PlayableModel;
import com.ximalaya.ting.android.opensdk.datatrasfer.dto.album.Announcer;
import com.ximalaya.ting.android.opensdk.util.BaseUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 声音实体类
 * 注意当前类中成员变量的使用方法,
 * 对每项数据的开发者应该时刻注意做判空处理以及数据状态的变更
 */
public class Track extends PlayableModel implements Parcelable {

    private String trackTitle; // 声音名

    private String trackTags; // 声音标签

    private String trackIntro; // 声音简介

    private String coverUrlSmall; // 小封面图

    private String coverUrlMiddle; // 中封面图

    private String coverUrlLarge; // 大封面图

    /**
     * Filled from the nested announcer object through Announcer.constructAlbumAnnouncer and
     * parcelled as a Parcelable.
     */
    private Announcer announcer; // 用户信息

    private int duration; // 时长

    private int playCount; // 收听量

    private int favoriteCount; // 收藏量

    private int commentCount; // 评论量

    private int downloadcount; // 下载量

    private String playUrl32; // 播放地址(32K)

    private int playSize32; // 播放地址(32K)文件大小

    private String playUrl64; // 播放地址(64K)

    private int playSize64; // 播放地址(64K)文件大小

    private String downloadurl; // 下载地址

    /**
     * Never filled from JSON; it is set only through setExtra and is carried across parcelling
     * with writeValue.
     */
    private Object extra; // 回传参数

    /**
     * Read as a long from subordinated_album_id.
     */
    private long subordinatedAlbumID; // 专辑Id

    private int source; // 声音源

    private long updatedAt; // 更新时间

    private long createdAt; // 创建时间

    /**
     * Because extra goes through Parcel.writeValue, the value stored here must be a type Parcel
     * can marshal, or writeToParcel throws.
     */
    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public Object getExtra() {
        return extra;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public String getTrackTags() {
        return trackTags;
    }

    public void setTrackTags(String trackTags) {
        this.trackTags = trackTags;
    }

    public String getTrackIntro() {
        return trackIntro;
    }

    public void setTrackIntro(String trackIntro) {
        this.trackIntro = trackIntro;
    }

    public String getCoverUrlSmall() {
        return coverUrlSmall;
    }

    public void setCoverUrlSmall(String coverUrlSmall) {
        this.coverUrlSmall = coverUrlSmall;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }

    public void setCoverUrlMiddle(String coverUrlMiddle) {
        this.coverUrlMiddle = coverUrlMiddle;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public void setCoverUrlLarge(String coverUrlLarge) {
        this.coverUrlLarge = coverUrlLarge;
    }

    public Announcer getAnnouncer() {
        return announcer;
    }

    public void setAnnouncer(Announcer announcer) {
        this.announcer = announcer;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * The counters are stored as int and widened to long on return, while the setters still take
     * int.
     */
    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public long getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public long getDownloadcount() {
        return downloadcount;
    }

    public void setDownloadcount(int downloadcount) {
        this.downloadcount = downloadcount;
    }

    public String getPlayUrl32() {
        return playUrl32;
    }

    public void setPlayUrl32(String playUrl32) {
        this.playUrl32 = playUrl32;
    }

    public int getPlaySize32() {
        return playSize32;
    }

    public void setPlaySize32(int playSize32) {
        this.playSize32 = playSize32;
    }

    public String getPlayUrl64() {
        return playUrl64;
    }

    public void setPlayUrl64(String playUrl64) {
        this.playUrl64 = playUrl64;
    }

    public int getPlaySize64() {
        return playSize64;
    }

    public void setPlaySize64(int playSize64) {
        this.playSize64 = playSize64;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public long getSubordinatedAlbumID() {
        return subordinatedAlbumID;
    }

    public void setSubordinatedAlbumID(long subordinatedAlbumID) {
        this.subordinatedAlbumID = subordinatedAlbumID;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * 构建一个实例
     */
    public Track(JSONObject data) throws XimalayaException {
        // Parsing happens in init, so a null object leaves every field at its default.
        init(data);
    }

    /**
     * CREATOR uses this constructor before calling readFromParcel; it sets nothing itself.
     */
    public Track() {
    }

    /**
     * 解析json数据
     */
    @Override
    protected void init(JSONObject data) throws XimalayaException {
        // Null input is ignored rather than rejected.
        if (data != null) {
            try {
                // PlayableModel parses the shared keys first; its JSONException is wrapped like
                // the ones below.
                super.init(data);
                // Each string field is written only when its key exists; an absent key leaves the
                // field as it was, null on a fresh instance.
                if (data.has("track_title")) {
                    String str = data.getString("track_title");
                    if (!BaseUtil.isEmpty(str)) {
                        this.trackTitle = str;
                    } else {
                        this.trackTitle = "";
                    }
                }

                if (data.has("track_tags")) {
                    String str = data.getString("track_tags");
                    if (!BaseUtil.isEmpty(str)) {
                        this.trackTags = str;
                    } else {
                        this.trackTags = "";
                    }
                }

                if (data.has("track_intro")) {
                    String str = data.getString("track_intro");
                    if (!BaseUtil.isEmpty(str)) {
                        this.trackIntro = str;
                    } else {
                        this.trackIntro = "";
                    }
                }

                if (data.has("cover_url_small")) {
                    String str = data.getString("cover_url_small");
                    if (!BaseUtil.isEmpty(str)) {
                        this.coverUrlSmall = str;
                    } else {
                        this.coverUrlSmall = "";
                    }
                }

                if (data.has("cover_url_middle")) {
                    String str = data.getString("cover_url_middle");
                    if (!BaseUtil.isEmpty(str)) {
                        this.coverUrlMiddle = str;
                    } else {
                        this.coverUrlMiddle = "";
                    }
                }

                if (data.has("cover_url_large")) {
                    String str = data.getString("cover_url_large");
                    if (!BaseUtil.isEmpty(str)) {
                        this.coverUrlLarge = str;
                    } else {
                        this.coverUrlLarge = "";
                    }
                }

                // A value under announcer that is not an object makes getJSONObject throw, which
                // fails the whole track.
                if (data.has("announcer"))
                    this.announcer = Announcer.constructAlbumAnnouncer(data
                            .getJSONObject("announcer"));

                // The numeric keys use getInt, which under org.json also accepts a numeric string
                // such as "120" and gives 120, but throws JSONException for a value that is not a
                // number.
                if (data.has("duration"))
                    this.duration = data.getInt("duration");

                if (data.has("play_count"))
                    this.playCount = data.getInt("play_count");

                if (data.has("favorite_count"))
                    this.favoriteCount = data.getInt("favorite_count");

                if (data.has("comment_count"))
                    this.commentCount = data.getInt("comment_count");

                if (data.has("download_count"))
                    this.downloadcount = data.getInt("download_count");

                if (data.has("play_url_32")) {
                    String str = data.getString("play_url_32");
                    if (!BaseUtil.isEmpty(str)) {
                        this.playUrl32 = str;
                    } else {
                        this.playUrl32 = "";
                    }
                }

                if (data.has("play_size_32"))
                    this.playSize32 = data.getInt("play_size_32");

                if (data.has("play_url_64")) {
                    String str = data.getString("play_url_64");
                    if (!BaseUtil.isEmpty(str)) {
                        this.playUrl64 = str;
                    } else {
                        this.playUrl64 = "";
                    }
                }

                if (data.has("play_size_64"))
                    this.playSize64 = data.getInt("play_size_64");

                if (data.has("download_url")) {
                    String str = data.getString("download_url");
                    if (!BaseUtil.isEmpty(str)) {
                        this.downloadurl = str;
                    } else {
                        this.downloadurl = "";
                    }
                }

                // The album id and the two timestamps are read with getLong, unlike the counters
                // and sizes, which are read with getInt.
                if (data.has("subordinated_album_id"))
                    this.subordinatedAlbumID = data
                            .getLong("subordinated_album_id");

                if (data.has("source"))
                    this.source = data.getInt("source");

                if (data.has("updated_at"))
                    this.updatedAt = data.getLong("updated_at");

                if (data.has("created_at"))
                    this.createdAt = data.getLong("created_at");

            } catch (JSONException e) {
                // The message appends the whole JSON object, so the failing track can be
                // identified from the log.
                throw new XimalayaException(e.getMessage() + ":" + data.toString(),
                        e);
            }
        }
    }

    /**
     * 构建专辑下的声音列表
     */
    public static TrackList constructTrackList(JSONObject response,
                                               Map<String, Object> params) throws XimalayaException {
        // The caller must pass a non-null response; the result is returned only when paging data
        // and every track parse.
        TrackList trackList = new TrackList();
        try {
            // 构建分页信息
            // 声音总数
            if (response.has("total_count")) {
                // The count is stored before the check below, although a thrown exception means
                // this object is never returned.
                trackList.setmTotalCount(response.getInt("total_count"));
            }
            // 无数据时，抛出异常
            if (response.getInt("total_count") <= 0) {
                // If total_count is absent, getInt throws JSONException, which is wrapped at the
                // catch; a present value of 0 or less throws this XimalayaException, which the
                // JSONException catch does not intercept. For example, total_count 0 throws even
                // if tracks holds elements.
                throw new XimalayaException("data is null");
            }
            // 分页 总页数
            if (response.has("total_page")) {
                trackList.setmTotalPage(response.getInt("total_page"));
            }
            // 专辑id
            if (response.has("album_id")) {
                // album_id and category_id are read as int via getInt.
                trackList.setmAlbumId(response.getInt("album_id"));
            }
            // 专辑标题
            if (response.has("album_title")) {
                trackList.setmAlbumTitle(response.getString("album_title"));
            }
            // 小图
            if (response.has("cover_url_small")) {
                trackList.setCoverUrlSmall(response.getString("cover_url_small"));
            }
            // 中图
            if (response.has("cover_url_middle")) {
                trackList
                        .setCoverUrlMiddle(response.getString("cover_url_middle"));
            }
            // 大图
            if (response.has("cover_url_large")) {
                trackList.setCoverUrlLarge(response.getString("cover_url_large"));
            }
            // 分类id
            if (response.has("category_id")) {
                trackList.setmCategoryId(response.getInt("category_id"));
            }
            // 回传参数
            trackList.setParams(params);
            List<Track> trackData = new ArrayList<Track>();
            // tracks is required: getJSONArray throws when the key is missing, so a positive count
            // with no tracks key still fails.
            JSONArray data = response.getJSONArray("tracks");
            int size = data.length();
            for (int i = 0; i < size; i++) {
                // Tracks keep array order, and one element that fails to parse aborts the whole
                // list.
                trackData.add(new Track(data.getJSONObject(i)));
            }
            trackList.setmTracks(trackData);
        } catch (JSONException e) {
            throw new XimalayaException(e.getMessage() + ":" + e.toString(), e);
        }
        return trackList;
    }

    /**
     * 构建热点推荐下的声音列表
     */
    public static TrackHotList constructTrackHotList(JSONObject response,
                                                     Map<String, Object> params) throws XimalayaException {
        // Same parsing rules as constructTrackList, but the paging extras here are the category id
        // and name and the tag name.
        TrackHotList trackHotList = new TrackHotList();
        try {
            // 构建分页信息
            // 声音总数
            if (response.has("total_count")) {
                trackHotList.setmTotalCount(response.getInt("total_count"));
            }
            // 无数据时，抛出异常
            if (response.getInt("total_count") <= 0) {
                // As above, a missing total_count surfaces as a wrapped JSONException, and a value
                // of 0 or less as this exception directly.
                throw new XimalayaException("data is null");
            }
            // 分页 总页数
            if (response.has("total_page")) {
                trackHotList.setmTotalPage(response.getInt("total_page"));
            }
            // 分类id
            if (response.has("category_id")) {
                trackHotList.setmCategoryId(response.getInt("category_id"));
            }
            // 分类名称
            if (response.has("category_name")) {
                trackHotList.setmCategoryName(response.getString("category_name"));
            }
            // 标签名称
            if (response.has("tag_name")) {
                trackHotList.setmTagName(response.getString("tag_name"));
            }
            // The caller's params are attached before tracks are parsed; a later failure discards
            // the list.
            trackHotList.setParams(params);
            List<Track> trackData = new ArrayList<Track>();
            JSONArray data = response.getJSONArray("tracks");
            int size = data.length();
            for (int i = 0; i < size; i++) {
                trackData.add(new Track(data.getJSONObject(i)));
            }
            trackHotList.setmTracks(trackData);
        } catch (JSONException e) {
            throw new XimalayaException(e.getMessage() + ":" + e.toString(), e);
        }
        return trackHotList;
    }

    /**
     * 构建批量获取数据接口下的声音列表
     */
    public static BatchTrackList constructBatchTrackList(JSONObject response,
                                                         Map<String, Object> params) throws XimalayaException {
        // Unlike the paged builders, this one reads no count and has no empty check, so an empty
        // tracks array returns an empty list rather than throwing.
        BatchTrackList batchTrackList = new BatchTrackList();
        List<Track> trackData = new ArrayList<Track>();
        try {
            // A missing tracks key throws JSONException, which is rethrown as XimalayaException.
            JSONArray data = response.getJSONArray("tracks");
            int size = data.length();
            for (int i = 0; i < size; i++) {
                trackData.add(new Track(data.getJSONObject(i)));
            }
            batchTrackList.setParams(params);
            batchTrackList.setmTracks(trackData);
        } catch (JSONException e) {
            throw new XimalayaException(e.getMessage() + ":" + e.toString(), e);
        }
        return batchTrackList;
    }

    /**
     * 构建搜索接口下的声音列表
     */
    public static SearchTrackList constructSearchTrackList(JSONObject response,
                                                           Map<String, Object> params) throws XimalayaException {
        // Fills only the two paging totals and the tracks; it applies the same total_count rule as
        // the other paged builders.
        SearchTrackList searchTrackList = new SearchTrackList();
        try {
            // 构建分页信息
            // 声音总数
            if (response.has("total_count")) {
                searchTrackList.setmTotalCount(response.getInt("total_count"));
            }
            // 无数据时，抛出异常
            if (response.getInt("total_count") <= 0) {
                // A non-positive total_count stops here before params or tracks are touched.
                throw new XimalayaException("data is null");
            }
            // 分页 总页数
            if (response.has("total_page")) {
                searchTrackList.setmTotalPage(response.getInt("total_page"));
            }
            searchTrackList.setParams(params);
            List<Track> trackData = new ArrayList<Track>();
            JSONArray data = response.getJSONArray("tracks");
            int size = data.length();
            // Each search result is parsed by the same JSON constructor as album tracks, in array
            // order.
            for (int i = 0; i < size; i++) {
                trackData.add(new Track(data.getJSONObject(i)));
            }
            searchTrackList.setmTracks(trackData);
        } catch (JSONException e) {
            throw new XimalayaException(e.getMessage() + ":" + e.toString(), e);
        }
        return searchTrackList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, so PlayableModel's fields always lead the parcel;
        // readFromParcel must consume them in the same position.
        super.writeToParcel(dest, flags);
        dest.writeString(this.trackTitle);
        dest.writeString(this.trackTags);
        dest.writeString(this.trackIntro);
        dest.writeString(this.coverUrlSmall);
        dest.writeString(this.coverUrlMiddle);
        dest.writeString(this.coverUrlLarge);
        // The announcer goes in with flags 0 as a nested Parcelable, which lets a null announcer
        // pass as well.
        dest.writeParcelable(this.announcer, 0);
        dest.writeInt(this.duration);
        dest.writeInt(this.playCount);
        dest.writeInt(this.favoriteCount);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.downloadcount);
        dest.writeString(this.playUrl32);
        dest.writeInt(this.playSize32);
        dest.writeString(this.playUrl64);
        dest.writeInt(this.playSize64);
        dest.writeString(this.downloadurl);
        dest.writeLong(this.subordinatedAlbumID);
        dest.writeInt(this.source);
        dest.writeLong(this.updatedAt);
        dest.writeLong(this.createdAt);
        // extra is written last because writeValue tags its type; a type Parcel cannot marshal
        // makes this call throw a RuntimeException.
        dest.writeValue(this.extra);
    }

    @Override
    public void readFromParcel(Parcel source) {
        // Every read below must match the write sequence type for type; reading an int where a
        // long was written shifts every later field.
        super.readFromParcel(source);
        this.trackTitle = source.readString();
        this.trackTags = source.readString();
        this.trackIntro = source.readString();
        this.coverUrlSmall = source.readString();
        this.coverUrlMiddle = source.readString();
        this.coverUrlLarge = source.readString();
        // Announcer's class loader is used to resolve the parcelled Announcer class.
        this.announcer = (Announcer) source.readParcelable(Announcer.class.getClassLoader());
        this.duration = source.readInt();
        this.playCount = source.readInt();
        this.favoriteCount = source.readInt();
        this.commentCount = source.readInt();
        this.downloadcount = source.readInt();
        this.playUrl32 = source.readString();
        this.playSize32 = source.readInt();
        this.playUrl64 = source.readString();
        this.playSize64 = source.readInt();
        this.downloadurl = source.readString();
        this.subordinatedAlbumID = source.readLong();
        this.source = source.readInt();
        this.updatedAt = source.readLong();
        this.createdAt = source.readLong();
        // Read last to mirror writeValue; the class loader passed here is the one used to resolve
        // any parcelled class inside extra.
        this.extra = source.readValue(Track.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Track> CREATOR = new Parcelable.Creator<Track>() {
        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }

        @Override
        public Track createFromParcel(Parcel source) {
            // Rebuilding starts from the no-arg constructor, so no JSON parsing runs;
            // readFromParcel fills every field.
            Track track = new Track();
            track.readFromParcel(source);
            return track;
        }
    };
}
