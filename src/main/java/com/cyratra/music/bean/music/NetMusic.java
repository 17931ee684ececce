/*
 * Music entry for a track that is not on local storage. It adds a separate song_id, a source
 * string, performer and singer names, an album, picture addresses, and lyric and audio links. The
 * constructor switches the inherited type from local to MUSIC_TYPE_NET and the source to
 * SOURCE_NET. Everything else is plain get and set.
 */
package com.cyratra.music.bean.music;

public class NetMusic extends Music {

    /** 来源为百度搜索  */
    public static final String SOURCE_BAIDU = "baidu";
    /** 来源为百度电台  */
    public static final String SOURCE_BAIDU_RADIO = "baiduRadio";
    /** 来源为网络链接  */
    public static final String SOURCE_NET = "net";
    /** 来源为DLNA  */
    public static final String SOURCE_DLNA = "dlna";
    /** 来源为喜马拉雅FM  */
    public static final String SOURCE_XMLY = "xmly";

    /* 音乐ID */
    private int song_id;

    /**
     * Starts as SOURCE_NET. setSource stores any String unchecked, so values outside the SOURCE_
     * constants are possible.
     */
    private String source;

    /* 演奏者   */
    private String player_name;
    /* 歌手   */
    private String singer_name;

    /** 专辑 */
    private String album;

    /** 图片小地址 */
    private String small_pic_url;

    /** 图片大地址 */
    private String big_pic_url;

    /** 歌词地址 */
    private String lrcUrl;

    /** 音频地址 */
    private String filelink;

    /**
     * Kept apart from lrcUrl: the two lyric fields have their own accessors, and setting one
     * leaves the other unchanged.
     */
    private String Lrclink;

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
     * Music's field initialiser first sets music_type to MUSIC_TYPE_LOCAL, and this constructor
     * then overwrites it with MUSIC_TYPE_NET. Callers can still change both values through the
     * setters.
     */
    public NetMusic() {
        super();
        music_type = MUSIC_TYPE_NET;
        source = SOURCE_NET;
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
        return this.small_pic_url;
    }

    public void setSmallPicUrl(String small_pic_url) {
        this.small_pic_url = small_pic_url;
    }

    public String getBigPicUrl() {
        return this.big_pic_url;
    }

    public void setBigPicUrl(String big_pic_url) {
        this.big_pic_url = big_pic_url;
    }

    public String getLrcUrl() {
        return this.lrcUrl;
    }

    public void setLrcUrl(String lrcUrl) {
        this.lrcUrl = lrcUrl;
    }

    public String getFilelink() {
        return this.filelink;
    }

    public void setFilelink(String filelink) {
        this.filelink = filelink;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }
}
