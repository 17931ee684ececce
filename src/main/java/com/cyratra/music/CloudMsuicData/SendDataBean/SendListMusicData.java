/*
 * Immutable holder for one song entry: the constructor fills all eight string fields once, the
 * getters only read them back, and toString prints every field in declaration order.
 */
package com.cyratra.music.CloudMsuicData.SendDataBean;

public class SendListMusicData {
    /**
     * Every field is a plain String, including the IDs and the publish time; nothing is parsed or
     * checked, so a null passed to the constructor stays null.
     */
    private  String  album_id;   //albumid  歌单ID
    private String   album_title;  //专辑名称
    private  String  author;  //明星名称
    private  String  country;  //区域
    private String   pic_big  ;  //专辑图片
    private  String  publishtime;  //上线时间
    private  String  song_id;  //歌曲ID
    private  String  title;  //歌名

    public String getAlbum_id() {
        return album_id;
    }

    public String getAlbum_title() {
        return album_title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCountry() {
        return country;
    }

    public String getPic_big() {
        return pic_big;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public String getSong_id() {
        return song_id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Argument order matches field order, and because all eight are String, swapping two of them
     * still compiles but stores each value under the wrong field.
     */
    public SendListMusicData(String album_id, String album_title, String author, String country, String pic_big, String publishtime, String song_id, String title) {
        this.album_id = album_id;
        this.album_title = album_title;
        this.author = author;
        this.country = country;
        this.pic_big = pic_big;
        this.publishtime = publishtime;
        this.song_id = song_id;
        this.title = title;
    }

    @Override
    public String toString() {
        // A null field prints inside the quotes as null, e.g. author='null', because string
        // concatenation turns null into that text.
        return "SendListMusicData{" +
                "album_id='" + album_id + '\'' +
                ", album_title='" + album_title + '\'' +
                ", author='" + author + '\'' +
                ", country='" + country + '\'' +
                ", pic_big='" + pic_big + '\'' +
                ", publishtime='" + publishtime + '\'' +
                ", song_id='" + song_id + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
