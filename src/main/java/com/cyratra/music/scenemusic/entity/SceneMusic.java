/*
 * Holds one track of a scene as a flat record. It carries identity (_id, scene_id), the shared
 * track fields, and the local-file and online fields side by side; music_type decides which group
 * SceneFactory fills and reads. It extends Music but declares its own fields and accessors, so
 * SceneFactory's calls on a SceneMusic reach the values stored here. flag and isSelected are
 * written by SceneFactory.dealSceneMusic to show which listed tracks a scene already holds for a
 * flag.
 */
package com.cyratra.music.scenemusic.entity;

import com.cyratra.music.bean.Music;

public class SceneMusic extends Music {
    /**
     * _id and scene_id are boxed Longs, so they stay null until set; scene_id is filled by
     * SceneFactory.createSceneMusic(Long).
     */
    private Long _id;
    private Long scene_id;
    /**
     * The only public field; converting back to NetMusic copies it into both the music ID and the
     * song ID.
     */
    public int music_id;
    protected   int    list_id;
    protected  String  music_name;
    protected  String  artist;
    /**
     * Written by dealSceneMusic with the flag whose selection was checked.
     */
    protected  int     flag;
    protected  String  file_name;
    /**
     * For tracks that came through toSceneMusic, this is the bean's time multiplied by 1000.
     */
    protected  int   duration;
    protected  String  path;
    /**
     * alumId and album take LocalMusic's alum fields, and NetMusic's album also goes into album.
     */
    protected  int     alumId;
    protected  String  album;
    /**
     * url and source are ints, separate from filelink and sourceType, which carry the online link
     * and source string.
     */
    private int    url;
    private int    source;
    /**
     * Receives NetMusic's source string, e.g. "scene" for tracks built from cloud beans.
     */
    private String sourceType;
    private int    song_id; //在线音乐才有
    /**
     * When converted back to NetMusic, player_name there is filled from music_name, not from this
     * field.
     */
    private String player_name;
    private String singer_name;
    private String small_pic_url;
    private String big_pic_url;
    private String lrcUrl;
    private String filelink;
    /**
     * The capitalized name is assigned directly by the constructor and setLrclink, whose lowercase
     * parameter is a different name.
     */
    private String Lrclink;//网络的歌词链接//
    /**
     * SceneFactory's converters treat 0 to 2 as local and 3 as online; a record built with the
     * empty constructor holds 0.
     */
    protected int music_type;
    /**
     * Starts false and is set to true only by dealSceneMusic, when a selected track for the flag
     * has the same name.
     */
    private boolean isSelected;

    /**
     * Takes every field in declaration order; the lrclink argument fills Lrclink.
     */
    public SceneMusic(Long _id, Long scene_id, int music_id, int list_id, String music_name, String artist,
                      int flag, String file_name, int duration, String path, int alumId, String album, int url,
                      int source, String sourceType, int song_id, String player_name, String singer_name,
                      String small_pic_url, String big_pic_url, String lrcUrl, String filelink, String lrclink,
                      int music_type, boolean isSelected) {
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
        Lrclink = lrclink;
        this.music_type = music_type;
        this.isSelected = isSelected;
    }

    public SceneMusic() {
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getScene_id() {
        return scene_id;
    }

    public void setScene_id(Long scene_id) {
        this.scene_id = scene_id;
    }

    public int getMusic_id() {
        return music_id;
    }

    public void setMusic_id(int music_id) {
        this.music_id = music_id;
    }

    public int getList_id() {
        return list_id;
    }

    public void setList_id(int list_id) {
        this.list_id = list_id;
    }

    public String getMusic_name() {
        return music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getAlumId() {
        return alumId;
    }

    public void setAlumId(int alumId) {
        this.alumId = alumId;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public int getUrl() {
        return url;
    }

    public void setUrl(int url) {
        this.url = url;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getSong_id() {
        return song_id;
    }

    public void setSong_id(int song_id) {
        this.song_id = song_id;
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

    public String getSmall_pic_url() {
        return small_pic_url;
    }

    public void setSmall_pic_url(String small_pic_url) {
        this.small_pic_url = small_pic_url;
    }

    public String getBig_pic_url() {
        return big_pic_url;
    }

    public void setBig_pic_url(String big_pic_url) {
        this.big_pic_url = big_pic_url;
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

    public String getLrclink() {
        return Lrclink;
    }

    public void setLrclink(String lrclink) {
        Lrclink = lrclink;
    }

    public int getMusic_type() {
        return music_type;
    }

    public void setMusic_type(int music_type) {
        this.music_type = music_type;
    }

    /**
     * Bean-style name getIsSelected rather than isSelected; dealSceneMusic writes the value
     * through setIsSelected.
     */
    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * The trailing entries include searchsource, which is not declared here and so resolves to a
     * member inherited from Music.
     */
    @Override
    public String toString() {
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
                ", music_id=" + music_id +
                ", list_id=" + list_id +
                ", music_name='" + music_name + '\'' +
                ", artist='" + artist + '\'' +
                ", searchsource=" + searchsource +
                ", music_type=" + music_type +
                '}';
    }
}
