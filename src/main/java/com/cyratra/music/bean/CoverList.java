/*
 * Process-wide static state, shared by every caller without creating an instance: a cover Bitmap,
 * several descriptive strings and a String-to-String map.
 */
package com.cyratra.music.bean;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class CoverList {
    /**
     * Null until setCover is called, whereas the strings below start as empty strings and never
     * read as null.
     */
    public static Bitmap cover;
    public static String music_name = "";
    public static String source = "";
    public static String image_radio = "";
    public static String ImageUrl = "";
    public static String singer = "";
    public static String path = "";
    public static Map<String,String> lrcCache=new HashMap<String, String>();

    public static void setCover(Bitmap cover){
        CoverList.cover=cover;
    }
    public static Bitmap getCover(){
        return cover;
    }
}
