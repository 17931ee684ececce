/*
 * Holds the current track's metadata for the second player as static fields, so any class can read
 * it without an instance. setCover stores the bitmap and also forwards it to
 * CloudBackgroundCoverListen with index 2.
 */
package com.cyratra.music.bean;

import android.graphics.Bitmap;

import com.cyratra.music.cloud.CloudBackgroundCoverListen;

import java.util.HashMap;
import java.util.Map;

public class CoverList2 {

    public static Bitmap cover;
    public static String singer = "";
    public static String music_name = "";
    public static String ImageUrl = "";
    public static String source = "";
    public static String image_radio = "";
    public static String path = "";
    /**
     * A plain HashMap shared by all callers, with no synchronization.
     */
    public static Map<String, String> lrcCache = new HashMap<String, String>();
    
    public static void setCover(Bitmap cover){
        CoverList2.cover = cover;
        CloudBackgroundCoverListen.getInstance().setCover(cover, 2);
    }
    
    public static Bitmap getCover(){
        return cover;
    }
    
}
