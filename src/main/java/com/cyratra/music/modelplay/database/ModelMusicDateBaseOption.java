/*
 * Contract for the folder and music storage layer. It is generic over a folder type F and a track
 * type T that must extend Music; ModelMusicOperation uses it with Folder and ModelMusic. Tracks
 * are looked up by folder number, and the same track can sit in several folders, which is why
 * deleting a track removes it from only one folder.
 */
package com.cyratra.music.modelplay.database;

import com.cyratra.music.bean.music.Music;

import java.util.List;

public interface ModelMusicDateBaseOption<F,T extends Music> {
    /**
     * 检查文件夹是否存在
     * @param folderName 文件夹名字
     * @return true：存在
     */
    public boolean checkoutFolderIsExist(String folderName);

    /**
     *查询分类数量
     * @return folder Count
     */
    public int getFolderCount();

    //删除某一个音乐（仅仅在某一个文件夹中删除，再其他文件夹不删除）
    public void deleteFolderMusic(int mId);

    /**
     * Object form of the one-folder delete; ModelMusicOperation calls it with a track decoded from
     * JSON.
     */
    public void deleteFolderMusic(T m);

    //获取某一个音乐的所有分类的名字
    public String getMusicForFolderName(T m);

    //删除文件夹
    public void deleteFolder(F folder);

    //创建文件夹
    public void createFolder(String folderName);

    //更新文件夹名字
    public void updateFolderName(F folder);

    /**
     * 获取分类列表
     *
     * @return folder
     */
    public List<F> getFolder();

    //获取音乐列表

    public List<T> getModelMusic(int mId);

    //查询歌曲是否存在
    public boolean checkoutMusicIsExist(int mId,String mName);

    //查询歌曲所在的分类名
    public String getFolderNameForMusic(String musicName);

    //添加歌曲
    public void addModelMusic(T t);

    //根据id查询分类名字
    public String getFolderName(int folderId);

    /**
     * The reverse of getFolderName: it maps a folder name back to its folder number.
     */
    public int getFolderId(String folderName);

    /**
     * 获取音乐表表名
     */

    public String getModelMusicTableName();

    //获取分类表表名

    public String getFolderTableName();

    /**
     *删除表
     */
    public void deleteTable(String tableName);
}
