/*
 * Process-wide cache of tracks fetched page by page, kept in one list that getTracksList resets
 * and extends and playTrackList reads back.
 */
package com.cyratra.xmlyPhoneLib;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.ArrayList;
import java.util.List;

//喜马拉雅音频缓存管理类

public  class XmlyPlayTrackCacheManager {

    private static final String TAG =XmlyPlayTrackCacheManager.class.getName();

    private static final XmlyPlayTrackCacheManager instance=new XmlyPlayTrackCacheManager();


    private List<Track> playTrackList;

    private XmlyPlayTrackCacheManager()
    {
        this.playTrackList=new ArrayList<>();

    }

    public static XmlyPlayTrackCacheManager getInstance()
    {
        return instance;
    }


    public void clearPlayTrack()
    {
        if(null!=playTrackList)
            playTrackList.clear();
    }


    /**
     * A null list or one without tracks is ignored; otherwise the tracks are appended, repeats
     * included, since nothing checks for duplicates.
     */
    public void attachTrackList(TrackList trackList)
    {

        if(null!=trackList)
        {
            List<Track> list=trackList.getTracks();
            if(null!=list && list.size()>0)
            {
                this.playTrackList.addAll(list);
            }
        }
    }

    /**
     * Returns the backing list itself, so later clears and appends show through to any holder.
     */
    public List<Track> getCachePlayTrackList()
    {
        return playTrackList;
    }

}
