/*
 * Plain data holder for one track in a scene. It carries the scene_id that ties it to a scene,
 * local-file fields (file name, path, album), network fields (song id, picture and lyric
 * addresses, file link) and a selection flag. There is no logic: each field is set by the full
 * constructor or its own setter and read by its own getter. Callers decide which group of fields
 * is meaningful for a given row.
 */
package com.cyratra.music.bean;

public class SimpleSceneMusic {

    /**
     * Boxed Long rather than long, so an entry that was never stored can hold null instead of 0;
     * the no-argument constructor leaves it null.
     */
    private Long _id;

    /* 场景ID */
    private Long scene_id;

    /* 音频ID */
    protected int music_id;

    /* 序号 */
    protected int list_id;

    /* 歌名 */
    protected String music_name;

    /* 演唱者 */
    protected String artist;

    protected int flag;

    /* 文件名 */
    protected String file_name;

    /* 时长 */
    protected int duration;

    /* 文件路径 */
    protected String path;

    /* 专辑ID */
    protected int alumId;

    /* 专辑名 */
    protected String album;

    /**
     * Holds an int, not text, so an address string cannot be stored here; the picture and lyric
     * addresses below are Strings.
     */
    private int url;

    /* 音乐源 */
    private int source;

    /**
     * Text origin kept beside the int source field; nothing in this class keeps the two values
     * consistent.
     */
    private String sourceType;

    /* 音频ID */
    private int song_id;

    /* 歌手、演奏者   */
    private String player_name;

    /* 歌手、演奏者   */
    private String singer_name;

    /**
     * The small and big picture addresses are separate fields, and setting one never changes the
     * other.
     */
    private String small_pic_url;

    private String big_pic_url;

    /**
     * lrcUrl and Lrclink are independent lyric-link fields with separate accessors; the
     * constructor fills them from its lrcUrl and lrclink arguments respectively.
     */
    private String lrcUrl;

    private String filelink;

    private String Lrclink;

    /* 音乐类型 */
    protected int music_type;

    /* 是否选中 */
    private boolean isSelected;

    /**
     * Copies each of the 25 arguments into the field of the same name with no checks, so nulls and
     * zeros are stored as given. Argument order must match exactly: many neighbours share a type,
     * for example music_id, list_id and flag are all ints, and a swap would still compile.
     */
    public SimpleSceneMusic(Long _id, Long scene_id, int music_id, int list_id, String music_name, String artist, int flag, String file_name, int duration, String path, int alumId, String album, int url, int source, String sourceType, int song_id, String player_name, String singer_name, String small_pic_url, String big_pic_url, String lrcUrl, String filelink, String lrclink, int music_type, boolean isSelected) {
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
        // The field name starts with a capital L, so the parameter lrclink does not shadow it and
        // no this. prefix is needed.
        Lrclink = lrclink;
        this.music_type = music_type;
        this.isSelected = isSelected;
    }

    /**
     * Leaves every field at its Java default: the two Long ids and all Strings null, the ints 0
     * and isSelected false. Callers then fill the fields through setters.
     */
    public SimpleSceneMusic(){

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
     * The accessor pair is named getIsSelected/setIsSelected, not isSelected/setSelected, so
     * callers must use these exact names.
     */
    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
