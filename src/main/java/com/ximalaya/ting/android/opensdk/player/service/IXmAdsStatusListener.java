package com.ximalaya.ting.android.opensdk.player.service;

import com.ximalaya.ting.android.opensdk.datatrasfer.dto.Advertis;
import com.ximalaya.ting.android.opensdk.datatrasfer.dto.AdvertisList;

/**
 * Callbacks for ad playback events: fetching ad info started, the ad list arriving, buffering
 * starting and stopping, an ad starting at a given position, ad playback completing, and errors
 * given as what/extra codes.
 */
public interface IXmAdsStatusListener {

    void onStartGetAdsInfo();

    void onGetAdsInfo(AdvertisList advertisList);

    void onAdsStartBuffering();

    void onAdsStopBuffering();

    void onStartPlayAds(Advertis advertis, int position);

    void onCompletePlayAds();

    void onError(int what, int extra);
}
