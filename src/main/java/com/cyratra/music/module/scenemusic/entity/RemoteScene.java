/*
 * Data holder for a scene and its songs in the form used when exchanging them with a server. It
 * has no logic, only fields with getters and setters. The scene fields mirror those of Scene, but
 * it keeps scene_id as an int beside a separate Long _id. The nested RemoteSceneMusic carries
 * per-song fields, and the musics list refers to it. Inside this class the member type shadows the
 * same-named top-level class in the package.
 */
package com.cyratra.music.module.scenemusic.entity;

import java.util.List;

public class RemoteScene {
    /**
     * A primitive, so it reads 0 when never set, unlike the nullable _id.
     */
    private int scene_id;
    private int scene_key;
    private String scene_name; // 情景名称: “清晨” “午休”
    /**
     * Scene also defines type 3 for network scenes. This field holds whatever int it is given,
     * with no check.
     */
    private int  scene_type;        //0一般情景   1文件夹   2本地音频文件
    /**
     * Codes are stored as given. No range check is done here.
     */
    private int  scene_source;      //0在线音源   2本地音源 4SocketServer音源 8全部音源
    private String scene_dir;       //文件夹地址 针对scene_type 1
    private int scene_state; // 情景状态: 1:工作状态, 0:非工作状态
    private int scene_volume;       //情景音量大小
    /**
     * The three durations are free strings, and no format is enforced in this class.
     */
    private String scene_duration1;
    private String scene_duration2;
    private String scene_duration3;
    /**
     * Defaults to 0, which is none of the three listed modes, until it is set.
     */
    private int playMode; // 模式1顺序播放，2随机播放，3单曲播放
    /**
     * Matches Scene.net_scene_pos, the index assigned to a network scene.
     */
    private int net_scene_pos;
    /**
     * Resolves to the nested RemoteSceneMusic below, not the top-level class that extends Music.
     */
    private List<RemoteSceneMusic> musics;
    /**
     * This field, kept under its spelling as it stands, has no counterpart in Scene.
     */
    private int muiscSource;
    /**
     * Nullable database id, kept apart from the int scene_id.
     */
    private Long _id;

    public int getNet_scene_pos() {
        return net_scene_pos;
    }

    public void setNet_scene_pos(int net_scene_pos) {
        this.net_scene_pos = net_scene_pos;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public String getScene_dir() {
        return scene_dir;
    }

    public void setScene_dir(String scene_dir) {
        this.scene_dir = scene_dir;
    }

    public String getScene_duration1() {
        return scene_duration1;
    }

    public void setScene_duration1(String scene_duration1) {
        this.scene_duration1 = scene_duration1;
    }

    public String getScene_duration2() {
        return scene_duration2;
    }

    public void setScene_duration2(String scene_duration2) {
        this.scene_duration2 = scene_duration2;
    }

    public String getScene_duration3() {
        return scene_duration3;
    }

    public void setScene_duration3(String scene_duration3) {
        this.scene_duration3 = scene_duration3;
    }

    /**
     * Returns 0 when unset, because the field is primitive.
     */
    public int getScene_id() {
        return scene_id;
    }

    public void setScene_id(int scene_id) {
        this.scene_id = scene_id;
    }

    public int getScene_key() {
        return scene_key;
    }

    public void setScene_key(int scene_key) {
        this.scene_key = scene_key;
    }

    public String getScene_name() {
        return scene_name;
    }

    public void setScene_name(String scene_name) {
        this.scene_name = scene_name;
    }

    /**
     * See the source codes at the field: 0, 2, 4 and 8.
     */
    public int getScene_source() {
        return scene_source;
    }

    public void setScene_source(int scene_source) {
        this.scene_source = scene_source;
    }

    public int getScene_state() {
        return scene_state;
    }

    public void setScene_state(int scene_state) {
        this.scene_state = scene_state;
    }

    /**
     * See the type codes at the field.
     */
    public int getScene_type() {
        return scene_type;
    }

    public void setScene_type(int scene_type) {
        this.scene_type = scene_type;
    }

    public int getScene_volume() {
        return scene_volume;
    }

    public void setScene_volume(int scene_volume) {
        this.scene_volume = scene_volume;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<RemoteSceneMusic> getMusics() {
        return musics;
    }

    /**
     * Keeps the given list object without copying it, and null is accepted.
     */
    public void setMusics(List<RemoteSceneMusic> musics) {
        this.musics = musics;
    }

    public int getMuiscSource() {
        return muiscSource;
    }

    public void setMuiscSource(int muiscSource) {
        this.muiscSource = muiscSource;
    }

    /**
     * Null until a database id has been set.
     */
    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Static, so songs can be built without an outer RemoteScene.
     */
    public static class RemoteSceneMusic{
        //数据库的id值
        private Long _id;
        //列表里的id值
        public int music_id;
        //歌曲的ID，网站号或在线无损号
        private int song_id;
        //设备端节目名
        protected String music_name;
        //文件播放时间
        protected int duration;
        //列表id,默认为0，设备上传按8同步时为具体id值
        protected int list_id;
        //歌手或主播名称
        private String singer_name;
        //播放者名称
        private String player_name;
        //来源标记 0本地 1TF卡 2USB 15云端
        protected int flag;
        //如果是设备，则为pth值
        protected String path;
        //音乐类型
        protected int music_type;
        //歌曲所属的专辑ID
        protected int alumId;
        //歌手
        protected String artist;
        //专辑
        protected String album;
        //对应手机端节目id值
        protected int url;
        //对应在线好友为10，风和日丽为4
        protected int source;
        //情景ID ，与情景表关联
        private Long scene_id;
        //文件名字（网上下载的文件，用此字段标识）
        protected String file_name;
        // 音源类型
        private String sourceType;
        //如果是网上歌曲，则为小图大小
        private String small_pic_url;
        //如果是网上歌曲，则为大图大小
        private String big_pic_url;
        //歌词信息
        private String lrcUrl;
        //音频文件链接
        private String filelink;
        //歌词链接
        private String Lrclink;

        /**
         * Nullable, unlike the int ids in this class.
         */
        public Long get_id() {
            return _id;
        }

        public void set_id(Long _id) {
            this._id = _id;
        }

        /**
         * A Long here, while the outer class stores scene_id as an int.
         */
        public Long getScene_id() {
            return scene_id;
        }

        public void setScene_id(Long scene_id) {
            this.scene_id = scene_id;
        }

        /**
         * Reads the public field, which callers can also set directly.
         */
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


        /**
         * Values follow the field comment: 0 local, 1 TF, 2 USB, 15 cloud. These match the keys
         * used by SceneDBEditor.
         */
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
         * Stored as an int, with no unit enforced here.
         */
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

        /**
         * Returns an int id, not a link string.
         */
        public int getUrl() {
            return url;
        }

        public void setUrl(int url) {
            this.url = url;
        }

        /**
         * Per the field comment, 10 and 4 identify two online sources. Any other int is stored as
         * given.
         */
        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public String getSourceType() {
            return sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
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

        /**
         * lrcUrl and Lrclink are separate fields, each with its own accessors.
         */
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

        /**
         * The field name starts with a capital letter, as it stands.
         */
        public String getLrclink() {
            return Lrclink;
        }

        /**
         * The parameter differs from the field only in case, so the assignment needs no "this".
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
    }
}
