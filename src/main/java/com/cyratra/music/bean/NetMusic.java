/*
 * Extends Music with details for tracks from network and other remote sources, such as picture and
 * lyric URLs, a file link, a popularity string and a source tag. The SOURCE constants are string
 * tags for the source field. A Parcel constructor restores only the fields declared in this class.
 */
package com.cyratra.music.bean;

import android.os.Parcel;

public class NetMusic extends Music {
/**
 * Source tags are plain strings, so any comparison against them must match these exact spellings
 * and letter cases.
 */
public static final String SOURCE_BAIDU="baidu";
public static final String SOURCE_XMLY="xmly";
public static final String SOURCE_NET="net";
public static final String SOURCE_BAIDU_RADIO="baiduRadio";
public static final String SOURCE_MIGU="migu";
public static final String SOURCE_DUI="dui";
public static final String SOURCE_SCENE="scene";
public static final String SOURCE_DUI_RADIO="dui_radio";
public static final String SOURCE_DLA="dla";
public static final String SOURCE_DLNA="dlna";
private int song_id;
    private String player_name;
    private String singer_name;
    private String small_pic_url;
    private String big_pic_url;
    /**
     * lrcUrl and Lrclink are separate fields with separate accessors, so a value set through one
     * is not seen through the other.
     */
    private String lrcUrl;
    private String filelink;
    private String hot;
    private String source;
    private String Lrclink;
    private String otheraMusicId;

    public String getOtheraMusicId() {
        return otheraMusicId;
    }

    public void setOtheraMusicId(String otheraMusicId) {
        this.otheraMusicId = otheraMusicId;
    }

    /**
     * The implicit super() call runs Music's no-argument constructor, so inherited fields such as
     * music_name stay unset and music_type stays at its local default. The Parcel is read in this
     * order, with Lrclink before hot, and must have been written the same way.
     */
    protected NetMusic(Parcel in) {
        song_id = in.readInt();
        player_name = in.readString();
        singer_name = in.readString();
        small_pic_url = in.readString();
        big_pic_url = in.readString();
        lrcUrl = in.readString();
        filelink = in.readString();
        Lrclink = in.readString();
        hot = in.readString();
        source = in.readString();
    }

    public int getSong_id() {
        return song_id;
    }

    public void setSong_id(int song_id) {
        this.song_id = song_id;
    }

    public String getSmall_pic_url() {
        return small_pic_url;
    }

    public void setSmall_pic_url(String small_pic_url) {
        this.small_pic_url = small_pic_url;
    }

    public String getLrclink() {
        return Lrclink;
    }

    public void setLrclink(String lrclink) {
        Lrclink = lrclink;
    }

    /**
     * Public no-argument constructor for building a track field by field with setters.
     */
    public NetMusic() {
    }
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPlayer_name() {
        return player_name;
    }

    public void setPlayer_name(String player_name) {
        this.player_name = player_name;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    public String getSmallPicUrl() {
        return big_pic_url;
    }

    public void setSmallPicUrl(String player_Bg) {
        this.big_pic_url = player_Bg;
    }

    public String getBigPicUrl() {
        return big_pic_url;
    }

    public void setBigPicUrl(String pic_radio) {
        this.big_pic_url = pic_radio;
    }

    public String getLrcUrl() {
        return lrcUrl;
    }

    public void setLrcUrl(String lrcUrl) {
        this.lrcUrl = lrcUrl;
    }

    public String getFilelink() {
        return filelink;
    }

    public void setFilelink(String filelink) {
        this.filelink = filelink;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }
}
