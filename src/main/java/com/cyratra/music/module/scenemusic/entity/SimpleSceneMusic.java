/*
 * Carries one song of a scene as plain fields whose names, types and order match the 25
 * SCENE_MUSIC columns described in SceneMusicDao, from _id through isSelected. The full
 * constructor takes its arguments in that same column order, while the empty constructor leaves
 * every field at zero, false or null. Getters and setters only read and write fields and validate
 * nothing, so nulls and any int values pass through unchanged.
 */
package com.cyratra.music.module.scenemusic.entity;

public class SimpleSceneMusic {
    /**
     * Long rather than long so it can be null, the state a row id has before the row is inserted.
     */
    private Long _id;

    // 情景列表Id
    private Long scene_id;
    // 歌曲id
    protected int music_id;
    // 歌单id
    protected int list_id;
    // 歌名
    protected String music_name;
    // 歌手
    protected String artist;
    /**
     * Several fields are protected rather than private, so subclasses and classes in this package
     * can read and write them directly without going through the setters.
     */
    protected int flag;
    // 文件名称
    protected String file_name;
    // 歌曲持续时长
    protected int duration;
    // 歌曲存储路径
    protected String path;
    // 专辑图片id
    protected int alumId;
    // 专辑
    protected String album;
    /**
     * Held as an int, matching the INTEGER URL column that SceneMusicDao defines, while the link
     * fields below are Strings.
     */
    private int url;
    private int source;
    // 歌曲类型
    private String sourceType;
    // 网络歌曲id
    private int song_id;
    // 播放器名称
    private String player_name;
    // 演唱者
    private String singer_name;
    // 小专辑图地址
    private String small_pic_url;
    // 大专辑图地址
    private String big_pic_url;
    // 歌词地址
    private String lrcUrl;
    // 音频资源地址
    private String filelink;
    // 歌词地址
    private String Lrclink;
    /**
     * Protected like the fields near the top, while most fields between them are private.
     */
    protected int music_type;
    // 是否选中
    private boolean isSelected;

    /**
     * The parameters follow the SCENE_MUSIC column order, so values read from a cursor column by
     * column can be passed straight through. Swapping two parameters of the same type, such as
     * music_id and list_id, would still compile but store each value in the wrong field.
     */
    public SimpleSceneMusic(Long _id, Long scene_id, int music_id, int list_id, String music_name, String artist,
                            int flag, String file_name, int duration, String path, int alumId, String album, int url,
                            int source, String sourceType, int song_id, String player_name, String singer_name,
                            String small_pic_url, String big_pic_url, String lrcUrl, String filelink, String Lrclink,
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
        this.Lrclink = Lrclink;
        this.music_type = music_type;
        this.isSelected = isSelected;
    }

    /**
     * Leaves every reference field null, every int 0 and isSelected false; callers then fill the
     * fields through the setters.
     */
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

    /**
     * The field is spelled Lrclink and the parameter lrclink, so the assignment needs no this;
     * giving the parameter the field's exact name would turn this line into a self-assignment that
     * leaves the field unchanged.
     */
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
     * Named getIsSelected rather than isSelected, the same accessor name that SceneMusicDao calls
     * on SceneMusic for this field.
     */
    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
