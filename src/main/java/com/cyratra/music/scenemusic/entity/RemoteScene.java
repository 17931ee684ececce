/*
 * Carries one scene as plain fields with getters and setters, together with its tracks as a list
 * of the nested RemoteSceneMusic type. Its fields mirror the columns of the Scene entity, but it
 * has no persistence annotations, DAO session or lazy loading, so it holds only what a caller
 * assigns. No method checks, converts or copies anything. Numeric fields stay 0 and object fields
 * stay null until set, and getMusics and setMusics pass the same list reference in and out.
 */
package com.cyratra.music.scenemusic.entity;

import java.util.List;

public class RemoteScene {

    /**
     * A boxed Long, so it is null until set; Scene treats a null _id as a record that was never
     * stored.
     */
    private Long _id;
    private int net_scene_pos;//该网络场景在场景列表的位置
    private int scene_id;
    private int scene_key;
    private String scene_name;
    private int scene_volume;
    private int playMode;
    /**
     * The three durations are strings, as in Scene, and nothing here parses them or checks their
     * format.
     */
    private String scene_duration1;
    private String scene_duration2;
    private String scene_duration3;
    private String scene_dir;
    private int scene_source;
    private int scene_state;
    private int scene_type;
    /**
     * Inside this class the simple name RemoteSceneMusic means the nested static class below, not
     * the top-level RemoteSceneMusic in the same package, because a member type shadows a package
     * type with the same name.
     */
    private List<RemoteSceneMusic> musics;

    /**
     * Kept apart from scene_source; both are plain ints, and nothing here derives one from the
     * other.
     */
    private int muiscSource;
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
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * object; it is null if setMusics was never called.
     */
    public List<RemoteSceneMusic> getMusics() {
        return musics;
    }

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
     * A null result means no id was assigned, not an id of zero.
     */
    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    //网络音乐的封装类
    public static class RemoteSceneMusic {

        /**
         * Each nested track has its own boxed _id and scene_id, both null until set, while the
         * enclosing RemoteScene keeps scene_id as a primitive int. Comparing the two therefore
         * needs unboxing and a null check.
         */
        private Long _id;
        private Long scene_id;
        /**
         * music_id is public while the other fields are private or protected, so code can read or
         * write it directly as well as through its getter and setter.
         */
        public int music_id;
        private int song_id;
        /**
         * Protected fields are open to subclasses and to classes in the same package, which can
         * change them without the setters.
         */
        protected int list_id;
        protected String music_name;
        protected String artist;//歌手
        /**
         * flag, source and music_type are separate ints, and no method here sets one from another.
         */
        protected int flag;

        protected String file_name;//记录文件名
        protected int duration;
        protected String path;
        protected int alumId;
        protected String album;

        /**
         * url is an int, while the link values are kept in the String fields below.
         */
        private int url;
        private int source;//  网络数据类型
        private String sourceType;//web  android  发送到网页所需数据类型

        private String player_name;     //网络播放器名称
        private String singer_name;     //网络歌手名称
        private String small_pic_url;   //网络歌手图片链接
        private String big_pic_url;     //网络大图链接
        private String lrcUrl;          //网络歌词链接

        private String filelink;
        /**
         * 网页发送给音乐播放的信息
         */
        private String Lrclink;

        protected int  music_type;//区分本地和互联网的。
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
            // path and file_name are stored separately, and setting one never updates the other.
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
            // The assignment needs no this qualifier, because the parameter lrclink differs from
            // the field Lrclink only in case and so does not hide it.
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
