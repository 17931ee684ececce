/*
 * Request side of the exchange: the type constants choose which fetch a pull request triggers and
 * also tag each pushed result, while playTrackList starts playback from a JSON payload.
 */
package com.cyratra.xmlyPhoneLib;

public interface IXmlyData {

   int Xmly_Data_Type_Cate=0;   //表示返回Cate数据
    int Xmly_Data_Type_Tag=1;   //表示返回Tag数据
    int Xmly_Data_Type_Album=2;   //表示返回Album数据
    int Xmly_Data_Type_Track=3;   //表示返回Track数据

     void getClassifyData();
    void getTagData(String categoryName,String categoryId);
    void getAlbumList(String categoryId, String tag, int calc_dimension, int page, int count);
    void getTracksList(String albumId,String sort,int page,int count);
    void playTrackList(String playData);
}
