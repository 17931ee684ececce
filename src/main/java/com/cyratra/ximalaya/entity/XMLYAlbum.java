/*
 * An audio catalogue album as the app passes it between screens (Serializable, put into the
 * intent bundle under TingConstant.MYALBUM): id, title, intro, cover, tags and play count.
 */
package com.cyratra.ximalaya.entity;

import java.io.Serializable;

public class XMLYAlbum implements Serializable {

    private int id;
    private String title;
    private String intro;
    private String imageUrl;
    private String tags;
    private long playCounts;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setPlayCounts(long playCounts) {
        this.playCounts = playCounts;
    }
}
