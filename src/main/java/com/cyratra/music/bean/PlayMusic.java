/*
 * Parcelable carrier for the track being played, so it can cross process or component boundaries
 * through a Parcel. writeToParcel flattens ten fields. Both the Parcel constructor, used by
 * CREATOR, and readFromParcel read them back in exactly the same order: nine strings, with one int
 * in the ninth slot. Music_Id is kept as a String here, unlike the int id in Music.
 */
package com.cyratra.music.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayMusic implements Parcelable {
    private String Music_Name;
    private String Artist_Name;
    private String Album_Name;
    private String Music_Id;
    private String big_url;
    private String small_pic_url;
    private String FileLink;
    private String lrcLink;
    private int Music_Type;
    private String Music_Source;

    public PlayMusic() {
    }

    /**
     * Values are read by position, so if a field were added to or reordered in writeToParcel
     * without the same change here, every later field would receive another field's value.
     */
    protected PlayMusic(Parcel in) {
        Music_Name = in.readString();
        Artist_Name = in.readString();
        Album_Name = in.readString();
        Music_Id = in.readString();
        big_url = in.readString();
        small_pic_url = in.readString();
        FileLink = in.readString();
        lrcLink = in.readString();
        Music_Type = in.readInt();
        Music_Source = in.readString();
    }

    public String getMusic_Name() {
        return Music_Name;
    }

    public void setMusic_Name(String music_Name) {
        Music_Name = music_Name;
    }

    public String getArtist_Name() {
        return Artist_Name;
    }

    public void setArtist_Name(String artist_Name) {
        Artist_Name = artist_Name;
    }

    public String getAlbum_Name() {
        return Album_Name;
    }

    public void setAlbum_Name(String album_Name) {
        Album_Name = album_Name;
    }

    public String getMusic_Id() {
        return Music_Id;
    }

    public void setMusic_Id(String music_Id) {
        Music_Id = music_Id;
    }

    public String getBig_url() {
        return big_url;
    }

    public void setBig_url(String big_url) {
        this.big_url = big_url;
    }

    public String getSmall_pic_url() {
        return small_pic_url;
    }

    public void setSmall_pic_url(String small_pic_url) {
        this.small_pic_url = small_pic_url;
    }

    public String getFileLink() {
        return FileLink;
    }

    public void setFileLink(String fileLink) {
        FileLink = fileLink;
    }

    public String getLrcLink() {
        return lrcLink;
    }

    public void setLrcLink(String lrcLink) {
        this.lrcLink = lrcLink;
    }

    public int getMusic_Type() {
        return Music_Type;
    }

    public void setMusic_Type(int music_Type) {
        Music_Type = music_Type;
    }

    public String getMusic_Source() {
        return Music_Source;
    }

    public void setMusic_Source(String music_Source) {
        Music_Source = music_Source;
    }

    /**
     * Returning 0 tells Android that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Music_Name);
        dest.writeString(Artist_Name);
        dest.writeString(Album_Name);
        dest.writeString(Music_Id);
        dest.writeString(big_url);
        dest.writeString(small_pic_url);
        dest.writeString(FileLink);
        dest.writeString(lrcLink);
        // Music_Type is the only int and must be read with readInt at this same position, after
        // lrcLink and before Music_Source.
        dest.writeInt(Music_Type);
        dest.writeString(Music_Source);
    }
    /**
     * Fills an existing instance in place instead of allocating a new one. It reads the same
     * sequence as the Parcel constructor, so the two must change together.
     */
    public void readFromParcel(Parcel parcel){
        Music_Name = parcel.readString();
        Artist_Name = parcel.readString();
        Album_Name = parcel.readString();
        Music_Id = parcel.readString();
        big_url = parcel.readString();
        small_pic_url = parcel.readString();
        FileLink = parcel.readString();
        lrcLink = parcel.readString();
        Music_Type = parcel.readInt();
        Music_Source = parcel.readString();

    }

    /**
     * Android looks up this static CREATOR field by name to rebuild objects from a Parcel.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    public static final Creator<PlayMusic> CREATOR = new Creator<PlayMusic>() {
        @Override
        public PlayMusic createFromParcel(Parcel in) {
            return new PlayMusic(in);
        }

        @Override
        public PlayMusic[] newArray(int size) {
            return new PlayMusic[size];
        }
    };
}
