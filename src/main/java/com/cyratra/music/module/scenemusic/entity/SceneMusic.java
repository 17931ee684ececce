/*
 * Holds one song stored in a scene, with the fields of local and network songs together in one
 * flat object. Local songs use path, file name and album id; network songs use links, picture URLs
 * and source type; music_type tells which set applies. The class declares its own copies of the
 * id, name, artist, album, duration and type fields and overrides the matching Music accessors, so
 * code holding it as a Music reads and writes these fields. flag and isSelected carry the marks
 * set by SceneFactory.dealSceneMusic.
 */
package com.cyratra.music.module.scenemusic.entity;

import com.cyratra.music.bean.Music;

/**
 * 场景+音乐列表
 */
public class SceneMusic extends Music {

    /**
     * A Long, so it can stay null when unset, unlike the int ids below, which default to 0.
     */
    private Long _id;

    /**
     * sceneId
     */
    private Long scene_id;

    /**
     * 音乐ID
     */
    public int music_id;

    /**
     * 列表ID
     */
    protected int list_id;

    /**
     * 歌曲名
     */
    protected String music_name;

    /**
     * 歌手名
     */
    protected String artist;

    /**
     * 标记
     */
    protected int flag;

    /**
     * 文件名字
     */
    protected String file_name;

    /**
     * 歌曲时长
     */
    protected int duration;

    /**
     * 歌曲路径
     */
    protected String path;

    /**
     * 专辑ID
     */
    protected int alumId;
    /**
     * The album name as a string, kept apart from the numeric alumId; both are copied to and from
     * LocalMusic.
     */
    protected String album;

    /**
     * 链接
     */
    private int url;


    /**
     * 自定义参数
     */
    private int source;
    /**
     * The string form of the source: "scene" for YZCloudMusic items, and copied into the NetMusic
     * source on conversion.
     */
    private String sourceType;

    /**
     * Set from the MusicBean song id alongside music_id. sceneMusic2Music does not read it and
     * fills the NetMusic song id from music_id instead.
     */
    private int song_id;

    /**
     * 歌名
     */
    private String player_name;

    /**
     * 歌手名字
     */
    private String singer_name;

    /**
     * Only filled from the MusicBean pic_small field, and not copied into NetMusic.
     */
    private String small_pic_url;

    /**
     * A fixed cover URL for YZCloudMusic items, copied to the NetMusic big picture URL.
     */
    private String big_pic_url;

    /**
     * An empty string for YZCloudMusic items; copied in both directions with NetMusic.
     */
    private String lrcUrl;

    /**
     * The network play link: built from the prefix, type, id and format for YZCloudMusic items,
     * and copied directly from MusicBean or NetMusic otherwise.
     */
    private String filelink;

    /**
     * An empty string for YZCloudMusic items, and null when never set.
     */
    private String Lrclink;

    /**
     * SceneFactory treats 0 to 2 as local and 3 as network; any other value loses the
     * type-specific fields on conversion.
     */
    protected int music_type;

    /**
     * 记录当前歌曲是否被选中
     */
    private boolean isSelected;

    /**
     * Takes every field in declaration order and assigns them without checks, so null strings and
     * null Long ids are kept as passed.
     */
    public SceneMusic(Long _id, Long scene_id, int music_id, int list_id, String music_name,
            String artist, int flag, String file_name, int duration, String path, int alumId,
            String album, int url, int source, String sourceType, int song_id, String player_name,
            String singer_name, String small_pic_url, String big_pic_url, String lrcUrl,
            String filelink, String Lrclink, int music_type, boolean isSelected) {
        this._id = _id;
        this.scene_id = scene_id;
        this.music_id = music_id;
        this.list_id = list_id;
        this.music_name = music_name;
        this.artist = artist;
        this.flag = flag;
        this.file_name = file_name;
        this.duration = duration;
        this.path = path;
        this.alumId = alumId;
        this.album = album;
        this.url = url;
        this.source = source;
        this.sourceType = sourceType;
        this.song_id = song_id;
        this.player_name = player_name;
        this.singer_name = singer_name;
        this.small_pic_url = small_pic_url;
        this.big_pic_url = big_pic_url;
        this.lrcUrl = lrcUrl;
        this.filelink = filelink;
        this.Lrclink = Lrclink;
        this.music_type = music_type;
        this.isSelected = isSelected;
    }

    /**
     * Leaves strings and Longs null, ints 0 and isSelected false; SceneFactory builds all of its
     * objects this way.
     */
    public SceneMusic() {
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getScene_id() {
        return this.scene_id;
    }

    public void setScene_id(Long scene_id) {
        this.scene_id = scene_id;
    }

    /**
     * The override returns this class's field, so values set through a Music reference land here
     * too.
     */
    @Override
    public int getMusic_id() {
        return this.music_id;
    }

    @Override
    public void setMusic_id(int music_id) {
        this.music_id = music_id;
    }

    public int getList_id() {
        return this.list_id;
    }

    public void setList_id(int list_id) {
        this.list_id = list_id;
    }

    @Override
    public String getMusic_name() {
        return this.music_name;
    }

    @Override
    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    @Override
    public String getArtist() {
        return this.artist;
    }

    @Override
    public void setArtist(String artist) {
        this.artist = artist;
    }

    public int getFlag() {
        return this.flag;
    }

    /**
     * dealSceneMusic overwrites this for every song in a list, and MusicBean items start at 15.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getFile_name() {
        return this.file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    /**
     * Holds milliseconds when built by toSceneMusic, which multiplies seconds by 1000.
     */
    @Override
    public int getDuration() {
        return this.duration;
    }

    @Override
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getAlumId() {
        return this.alumId;
    }

    public void setAlumId(int alumId) {
        this.alumId = alumId;
    }

    @Override
    public String getAlbum() {
        return this.album;
    }

    @Override
    public void setAlbum(String album) {
        this.album = album;
    }

    public int getUrl() {
        return this.url;
    }

    public void setUrl(int url) {
        this.url = url;
    }

    public int getSource() {
        return this.source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getSong_id() {
        return this.song_id;
    }

    public void setSong_id(int song_id) {
        this.song_id = song_id;
    }

    public String getPlayer_name() {
        return this.player_name;
    }

    public void setPlayer_name(String player_name) {
        this.player_name = player_name;
    }

    public String getSinger_name() {
        return this.singer_name;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    public String getSmall_pic_url() {
        return this.small_pic_url;
    }

    public void setSmall_pic_url(String small_pic_url) {
        this.small_pic_url = small_pic_url;
    }

    public String getBig_pic_url() {
        return this.big_pic_url;
    }

    public void setBig_pic_url(String big_pic_url) {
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

    public String getLrclink() {
        return this.Lrclink;
    }

    public void setLrclink(String Lrclink) {
        this.Lrclink = Lrclink;
    }

    @Override
    public int getMusic_type() {
        return this.music_type;
    }

    @Override
    public void setMusic_type(int music_type) {
        this.music_type = music_type;
    }

    /**
     * Set to true only by SceneFactory.dealSceneMusic; nothing in the factory resets it to false.
     */
    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }


    @Override
    public String toString() {
        // Lists every field declared here, followed by a block that also includes searchsource,
        // which is inherited from Music.
        return "SceneMusic{" +
                "_id=" + _id +
                ", scene_id=" + scene_id +
                ", music_id=" + music_id +
                ", list_id=" + list_id +
                ", music_name='" + music_name + '\'' +
                ", artist='" + artist + '\'' +
                ", flag=" + flag +
                ", file_name='" + file_name + '\'' +
                ", duration=" + duration +
                ", path='" + path + '\'' +
                ", alumId=" + alumId +
                ", album='" + album + '\'' +
                ", url=" + url +
                ", source=" + source +
                ", sourceType='" + sourceType + '\'' +
                ", song_id=" + song_id +
                ", player_name='" + player_name + '\'' +
                ", singer_name='" + singer_name + '\'' +
                ", small_pic_url='" + small_pic_url + '\'' +
                ", big_pic_url='" + big_pic_url + '\'' +
                ", lrcUrl='" + lrcUrl + '\'' +
                ", filelink='" + filelink + '\'' +
                ", Lrclink='" + Lrclink + '\'' +
                ", music_type=" + music_type +
                ", isSelected=" + isSelected +
// 父类
                ", music_id=" + music_id +
                ", list_id=" + list_id +
                ", music_name='" + music_name + '\'' +
                ", artist='" + artist + '\'' +
                ", searchsource=" + searchsource +
                ", music_type=" + music_type +
                '}';
    }
}
