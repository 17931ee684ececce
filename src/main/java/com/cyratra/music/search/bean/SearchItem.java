/*
 * One row of the search result list: an ItemType marking it as a section head, sub-head or data
 * row, a MusicType naming its section, and an optional payload such as a Music.
 */
package com.cyratra.music.search.bean;

public class SearchItem<T> {
    private int type;
    private int musicType;
    private T data;

    public SearchItem() {
    }

    public SearchItem(int type, int musicType) {
        this.type = type;
        this.musicType = musicType;
    }

    public SearchItem(int type, int musicType, T data) {
        this.type = type;
        this.musicType = musicType;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public int getMusicType() {
        return musicType;
    }

    public void setMusicType(int musicType) {
        this.musicType = musicType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }



    /**
     * Equality uses only type and musicType and ignores data, so all data rows of one section are
     * equal; for example, indexOf with a Data/LOCAL item finds the first local data row. Arguments
     * that are not SearchItem fall back to identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SearchItem){
            SearchItem other = (SearchItem) obj;
            return type==other.type && musicType==other.musicType;
        }
        return super.equals(obj);
    }

    /**
     * Values stored in type.
     */
    public interface ItemType {
        int Head = 0;
        int Child_Head = 1;
        int Data = 2;
    }

    /**
     * Values stored in musicType; each result section is tagged with one of them.
     */
    public interface MusicType{
        int NET = 0;
        int TF = 11;
        int LOCAL = 10;
        int XMLY = 12;
        int RADIO = 13;
        int SINGLE = 14;
        int ALBUM = 15;
        int SINGER = 16;



    }
}
