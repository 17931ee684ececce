/*
 * Callback contract for handing on fetched category, tag, album or track lists, or a request
 * failure.
 */
package com.cyratra.xmlyPhoneLib;

import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

public interface IPush {

    int DATA_NORMAL=200;  //表示数据正常
    int DATA_EMPTY=201;    //表示数据源为空

       void pushCate(CategoryList categoryList);
       void pushTag(TagList tagList);
       void pushAlbumList(AlbumList albumList);
       void pushTrackList(TrackList trackList);
       /**
        * dataType takes an IXmlyData type constant naming which request failed.
        */
       void pushError(String data,int errorCode,int dataType);
}
