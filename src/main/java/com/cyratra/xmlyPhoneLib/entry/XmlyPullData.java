/*
 * A request from the phone app for audio catalogue data: the data type (cate, tag, album, track)
 * and the query fields of that type.
 */
package com.cyratra.xmlyPhoneLib.entry;

public class XmlyPullData {

    private int type;
    private String categoryName;
    private String categoryId;
    private String tagName;
    private int calc_dimension;
    private int page;
    private int count;
    private String albumId;
    private String sort;

    public int getType() {
        return type;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getTagName() {
        return tagName;
    }

    public int getCalc_dimension() {
        return calc_dimension;
    }

    public int getPage() {
        return page;
    }

    public int getCount() {
        return count;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getSort() {
        return sort;
    }
}
