/*
 * Fetches four kinds of track list from the gateway: album browse, hot tracks, batch and search.
 * Each method first builds param_extra, a copy of the caller's params plus a track_base_url entry
 * naming the list type. It then adds otp and, except in the batch method, count to the caller's
 * own map before building the signed query. The anonymous callback captures param_extra and passes
 * it with the JSON response to a Track factory. Parsed lists therefore carry the request params as
 * the caller gave them. Errors are logged, their number goes to BaseUtil.refrestOtp, and they are
 * forwarded to onError.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

import com.ximalaya.ting.android.opensdk.datatrasfer.dto.track.BatchTrackList;
import com.ximalaya.ting.android.opensdk.datatrasfer.dto.track.SearchTrackList;
import com.ximalaya.ting.android.opensdk.datatrasfer.dto.track.Track;
import com.ximalaya.ting.android.opensdk.datatrasfer.dto.track.TrackHotList;
import com.ximalaya.ting.android.opensdk.datatrasfer.dto.track.TrackList;
import com.ximalaya.ting.android.opensdk.datatrasfer.request.HttpClient;
import com.ximalaya.ting.android.opensdk.util.BaseUtil;
import com.ximalaya.ting.android.opensdk.util.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tracks {
    /**
     * get tracks
     */
    public static void getTracks(final Map<String, Object> params, String signature, final IDataCallBack<TrackList> callback) throws XimalayaException {
    	// copy of the caller's params, taken before otp and count are added
    	final Map<String, Object> param_extra = new HashMap<String, Object>();
    	// put runs before putAll, so a caller key named track_base_url overrides the TrackType
    	// value. For example, params {track_base_url: X} leaves X in the copy.
    	param_extra.put("track_base_url", XiMaLaYa.TrackType.TRACKLIST);
    	param_extra.putAll(params);
        HttpClient mClient = HttpClient.getSingleton();
        // These puts change the caller's own map. A map reused for a later call already holds otp
        // and count when that call copies it. count is set from XiMaLaYa's default page size,
        // replacing any count the caller gave. If the caller passed count 50 and the default is
        // 20, the request sends 20 while param_extra keeps 50.
        params.put("otp", Otp.getInstanse().getOtpParam());
        params.put("count", XiMaLaYa.getInstanse().getDefaultPagesize());
        // The browse endpoint takes the query with no encoderName step.
        mClient.doGetJsonObject(String.format("%s/albums/browse?%s", "http://api.ximalaya.com/openapi-gateway-app",
                BaseUtil.ConvertMap2HttpParams(XiMaLaYa.getInstanse()
                        .assembleHttpParams(params, signature))), new IDispatcherCallback() {
            @Override
            public void onError(XimalayaException e) {
                Logger.v("XiMaLaYaSDK", "#getTracks# http get error response:" + e.getMessage());
                BaseUtil.refrestOtp(e.getErrorNo());
                callback.onError(e);
            }

            @Override
            public void onfinished(String str) {
            }

            @Override
            public void onfinished(JSONObject response) {
                Logger.v("XiMaLaYaSDK", "#getTracks# http get response:" + response.toString());
                try {
                    // param_extra, not the modified params, goes to the factory together with the
                    // response.
                    callback.onSuccess(Track.constructTrackList(response, param_extra));
                } catch (XimalayaException e) {
                    callback.onError(e);
                    Logger.i("XiMaLaYaSDK", e.toString());
                }
            }

            @Override
            public void onfinished(JSONArray response) {
            }
        });
    }
    
    /**
     * get hot tracks
     */
    public static void getHotTracks(final Map<String, Object> params, String signature, final IDataCallBack<TrackHotList> callback) throws XimalayaException {
    	// The copy is built as in getTracks but is tagged TRACKHOTLIST, so the factory can tell
    	// which kind of list it belongs to.
    	final Map<String, Object> param_extra = new HashMap<String, Object>();
    	param_extra.put("track_base_url", XiMaLaYa.TrackType.TRACKHOTLIST);
    	param_extra.putAll(params);
        HttpClient mClient = HttpClient.getSingleton();
        // As in getTracks, the caller's map gains otp and a count that overrides the caller's own.
        params.put("otp", Otp.getInstanse().getOtpParam());
        params.put("count", XiMaLaYa.getInstanse().getDefaultPagesize());
        mClient.doGetJsonObject(String.format("%s/tracks/hot?%s", "http://api.ximalaya.com/openapi-gateway-app",
                BaseUtil.ConvertMap2HttpParams(XiMaLaYa.getInstanse()
                        .assembleHttpParams(params, signature))), new IDispatcherCallback() {
            @Override
            public void onError(XimalayaException e) {
                Logger.v("XiMaLaYaSDK", "#getHotTracks# http get error response:" + e.getMessage());
                BaseUtil.refrestOtp(e.getErrorNo());
                callback.onError(e);
            }

            @Override
            public void onfinished(String str) {
            }

            @Override
            public void onfinished(JSONObject response) {
                Logger.v("XiMaLaYaSDK", "#getHotTracks# http get response:" + response.toString());
                try {
                    // A XimalayaException from constructTrackHotList goes to onError and is then
                    // logged.
                    callback.onSuccess(Track.constructTrackHotList(response, param_extra));
                } catch (XimalayaException e) {
                    callback.onError(e);
                    Logger.i("XiMaLaYaSDK", e.toString());
                }
            }

            @Override
            public void onfinished(JSONArray response) {
            }
        });
    }
    
    /**
     * get batch tracks
     */
    public static void getBatchTracks(final Map<String, Object> params, String signature, final IDataCallBack<BatchTrackList> callback) throws XimalayaException {
    	// The batch copy is tagged BATCHTRACKLIST and again keeps the caller's keys.
    	final Map<String, Object> param_extra = new HashMap<String, Object>();
    	param_extra.put("track_base_url", XiMaLaYa.TrackType.BATCHTRACKLIST);
    	param_extra.putAll(params);
        HttpClient mClient = HttpClient.getSingleton();
        // Only otp is added here. No count is set, so the request carries whatever count the
        // caller's map holds, or none.
        params.put("otp", Otp.getInstanse().getOtpParam());
        mClient.doGetJsonObject(String.format("%s/tracks/get_batch?%s", "http://api.ximalaya.com/openapi-gateway-app",
                BaseUtil.ConvertMap2HttpParams(XiMaLaYa.getInstanse()
                        .assembleHttpParams(params, signature))), new IDispatcherCallback() {
            @Override
            public void onError(XimalayaException e) {
                Logger.v("XiMaLaYaSDK", "#getBatchTracks# http get error response:" + e.getMessage());
                BaseUtil.refrestOtp(e.getErrorNo());
                callback.onError(e);
            }

            @Override
            public void onfinished(String str) {
            }

            @Override
            public void onfinished(JSONObject response) {
                Logger.v("XiMaLaYaSDK", "#getBatchTracks# http get response:" + response.toString());
                try {
                    callback.onSuccess(Track.constructBatchTrackList(response, param_extra));
                } catch (XimalayaException e) {
                    callback.onError(e);
                    Logger.i("XiMaLaYaSDK", e.toString());
                }
            }

            @Override
            public void onfinished(JSONArray response) {
            }
        });
    }
    
    /**
     * get searched tracks
     */
    public static void getSearchedTracks(final Map<String, Object> params, String signature, final IDataCallBack<SearchTrackList> callback) throws XimalayaException {
    	final Map<String, Object> param_extra = new HashMap<String, Object>();
    	param_extra.put("track_base_url", XiMaLaYa.TrackType.SEARCHTRACKLIST);
    	param_extra.putAll(params);
        HttpClient mClient = HttpClient.getSingleton();
        params.put("otp", Otp.getInstanse().getOtpParam());
        params.put("count", XiMaLaYa.getInstanse().getDefaultPagesize());
        // Search runs the assembled map through encoderName with "q" before conversion, which the
        // other track requests don't do.
        mClient.doGetJsonObject(String.format("%s/search/tracks?%s", "http://api.ximalaya.com/openapi-gateway-app",
                BaseUtil.ConvertMap2HttpParams(BaseUtil.encoderName(
                        XiMaLaYa.getInstanse().assembleHttpParams(params, signature),
                        "q"))), new IDispatcherCallback() {
            @Override
            public void onError(XimalayaException e) {
                Logger.v("XiMaLaYaSDK", "#getSearchedTracks# http get error response:" + e.getMessage());
                BaseUtil.refrestOtp(e.getErrorNo());
                callback.onError(e);
            }

            @Override
            public void onfinished(String str) {
            }

            @Override
            public void onfinished(JSONObject response) {
                Logger.v("XiMaLaYaSDK", "#getSearchedTracks# http get response:" + response.toString());
                try {
                    // The search response object and the untouched param_extra are parsed by
                    // constructSearchTrackList. A XimalayaException goes to onError, then to the
                    // log.
                    callback.onSuccess(Track.constructSearchTrackList(response, param_extra));
                } catch (XimalayaException e) {
                    callback.onError(e);
                    Logger.i("XiMaLaYaSDK", e.toString());
                }
            }

            @Override
            public void onfinished(JSONArray response) {
            }
        });
    }
}
