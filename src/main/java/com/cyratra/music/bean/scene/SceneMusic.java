/*
 * Holds one track's data for a scene: the shared Music fields plus local-file fields (path, file
 * name, album) and network fields (links, pictures), tied to a scene by scene_id. It overrides
 * Music's accessors for ID, name, artist, duration and type, so code holding it as a Music reads
 * this class's fields. SceneFactory fills it from Music objects or catalogue beans and reads it
 * back by music_type. dealSceneMusic sets flag and isSelected on it.
 */
package com.cyratra.music.bean.scene;

import com.cyratra.music.bean.music.Music;

public class SceneMusic extends Music {
    //每条场景所需要的音乐数据
    private Long _id;
    /**
     * Scene this track belongs to; createSceneMusic(Long) sets only this field, and it is null for
     * tracks built without a scene.
     */
    private Long scene_id;
    /**
     * toSceneMusic stores the parsed catalogue ID here and leaves 0 when parsing fails.
     */
    protected int music_id;
    protected int list_id;
    protected String music_name;
    protected String artist;
    /**
     * Set by dealSceneMusic to the flag whose stored list the item was compared against.
     */
    protected int flag;
    protected String file_name;
    /**
     * toSceneMusic stores the catalogue time multiplied by 1000 here, or 0 when parsing fails.
     */
    protected int duration;
    /**
     * Filled by the converters only for type codes 0 to 2.
     */
    protected String path;
    protected int alumId;
    protected String album;
    private int url;
    /**
     * This int is distinct from NetMusic's source, which sceneMusic2Music always sets to the
     * string "net".
     */
    private int source;
    private int song_id;
    private String player_name;
    private String singer_name;
    private String small_pic_url;
    private String big_pic_url;
    private String lrcUrl;
    /**
     * For catalogue tracks, built by toSceneMusic from base path, type, ID and format.
     */
    private String filelink;
    /**
     * The capitalized name differs in case from the parameter lrclink, so the constructor and
     * setter assign it without this.
     */
    private String Lrclink;
    /**
     * Chooses the conversion in SceneFactory: 0 to 2 become LocalMusic, 3 becomes NetMusic. It is
     * 0 after the no-arg constructor.
     */
    protected int music_type;
    /**
     * Defaults to false; dealSceneMusic is the only shown code that sets it, and only to true.
     */
    private boolean isSelected;//音乐是否被选中

    /**
     * Assigns every field in declaration order, with lrclink going into Lrclink.
     */
    public SceneMusic(Long _id, Long scene_id, int music_id, int list_id, String music_name, String artist, int flag, String file_name, int duration, String path, int alumId, String album, int url, int source, int song_id, String player_name, String singer_name, String small_pic_url, String big_pic_url, String lrcUrl, String filelink, String lrclink, int music_type, boolean isSelected) {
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

    /**
     * Leaves ints at 0, the boolean false and object fields null; SceneFactory starts from this
     * and fills fields through setters.
     */
    public SceneMusic() {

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

    /**
     * Overrides Music's accessor, so a SceneMusic held as a Music returns this class's own field.
     */
    @Override
    public int getMusic_id() {
        return music_id;
    }

    @Override
    public void setMusic_id(int music_id) {
        this.music_id = music_id;
    }

    public int getList_id() {
        return list_id;
    }

    public void setList_id(int list_id) {
        this.list_id = list_id;
    }

    @Override
    public String getMusic_name() {
        return music_name;
    }

    @Override
    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    @Override
    public String getArtist() {
        return artist;
    }

    @Override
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

    /**
     * Returns the value toSceneMusic stored, the catalogue time times 1000, or 0 if unset.
     */
    @Override
    public int getDuration() {
        return duration;
    }

    @Override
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

    /**
     * Read by both SceneFactory converters to pick the local or network branch.
     */
    @Override
    public int getMusic_type() {
        return music_type;
    }

    @Override
    public void setMusic_type(int music_type) {
        this.music_type = music_type;
    }

    /**
     * Named getIsSelected rather than isSelected, pairing with setIsSelected.
     */
    public boolean getIsSelected() {
        return this.isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Prints every field in one line; string fields are wrapped in single quotes and null values
     * print as null.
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
                ", music_type=" + music_type +
                '}';
    }
}
