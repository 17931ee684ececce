/*
 * Bean for one music category: the folder number, which is the key for track lookups, and its
 * display name. Gson maps JSON keys to these field names exactly.
 */
package com.cyratra.music.modelplay.bean;

/**
 * 音乐分类
 */
public class Folder {
    private int Folder_Number;//分类编号
    private String Folder_Name;//分类名称


    //////////设置与获取//////
    public String getFolder_Name() {
        return Folder_Name;
    }
    public void setFolder_Name(String folder_Name) {
        Folder_Name = folder_Name;
    }
    public int getFolder_Number() {
        return Folder_Number;
    }
    public void setFolder_Number(int folder_Number) {
        Folder_Number = folder_Number;
    }

}
