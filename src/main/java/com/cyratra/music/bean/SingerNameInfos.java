/*
 * Mutable holder for four text values (country, name, a background picture address and ting_id),
 * each with a plain getter and setter and no validation.
 */
package com.cyratra.music.bean;

public class SingerNameInfos {
    private String country;
    private String name;
    private String pic_bg;
    private String ting_id;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPic_bg() {
        return pic_bg;
    }

    public void setPic_bg(String pic_bg) {
        this.pic_bg = pic_bg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTing_id() {
        return ting_id;
    }

    public void setTing_id(String ting_id) {
        this.ting_id = ting_id;
    }

}
