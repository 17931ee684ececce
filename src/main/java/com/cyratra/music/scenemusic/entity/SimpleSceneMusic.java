/*
 * Mirrors SceneMusic field for field, with the same constructor argument order and the same
 * accessor names, but stands alone. It does not extend Music, has no toString, and its music_id is
 * protected rather than public. Neither class defines a conversion to the other, so moving a track
 * between them means copying each field through the accessors.
 */
package com.cyratra.music.scenemusic.entity;

public class SimpleSceneMusic {
    /**
     * The boxed Long IDs stay null until set, unlike the int fields, which start at 0.
     */
    private Long _id;
    private Long scene_id;
    /**
     * Protected here, so code outside the package and subclasses reads it only through
     * getMusic_id.
     */
    protected int music_id;
    protected   int    list_id;
    protected  String  music_name;
    protected  String  artist;
    /**
     * Same flag slot as in SceneMusic; nothing in this class sets it except the constructor and
     * setFlag.
     */
    protected  int     flag;
    protected  String  file_name;
    /**
     * Stored as given; no unit conversion happens in this class.
     */
    protected  int   duration;
    protected  String  path;
    protected  int     alumId;
    protected  String  album;
    /**
     * An int, separate from the string link held in filelink.
     */
    private int    url;
    private int    source;
    private String sourceType;
    private int    song_id; //在线音乐才有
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
     * No range check here; any int is accepted, including codes that SceneFactory's converters do
     * not handle.
     */
    protected int music_type;
    /**
     * Defaults to false and is read through getIsSelected, the same bean-style name SceneMusic
     * uses.
     */
    private boolean isSelected;

    /**
     * The argument order matches SceneMusic's full constructor, so the same values in the same
     * order build either type.
     */
    public SimpleSceneMusic(Long _id, Long scene_id, int music_id, int list_id, String music_name, String artist,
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

    public SimpleSceneMusic() {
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

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }
}
