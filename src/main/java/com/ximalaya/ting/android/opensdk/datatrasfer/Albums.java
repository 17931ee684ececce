/*
 * Fetches album data from the open API gateway with HTTP GET and hands the parsed result to the
 * caller's IDataCallBack. Each method merges the caller's params and signature through
 * XiMaLaYa.assembleHttpParams, runs the map through BaseUtil.encoderName, turns it into a query
 * string and sends it through the shared HttpClient. An anonymous IDispatcherCallback receives the
 * outcome. On error it logs, passes the error number to BaseUtil.refrestOtp, and then forwards the
 * exception. On success one onfinished overload parses the response with an Album factory and
 * calls onSuccess.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

import com.ximalaya.ting.android.opensdk.datatrasfer.dto.album.Album;
import com.ximalaya.ting.android.opensdk.datatrasfer.dto.album.AlbumList;
import com.ximalaya.ting.android.opensdk.datatrasfer.dto.album.BatchAlbumList;
import com.ximalaya.ting.android.opensdk.datatrasfer.dto.album.SearchAlbumList;
import com.ximalaya.ting.android.opensdk.datatrasfer.request.HttpClient;
import com.ximalaya.ting.android.opensdk.util.BaseUtil;
import com.ximalaya.ting.android.opensdk.util.Logger;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Albums {
    /**
     * get hot albums
     */
    public static void getAlbums(final Map<String, Object> params, String signature, final IDataCallBack<AlbumList> callback) throws XimalayaException {
        // HttpClient is reached through a singleton, so all three methods send through the same
        // client instance.
        HttpClient mClient = HttpClient.getSingleton();
        // The first %s takes the gateway base and the second takes the query string. Before
        // ConvertMap2HttpParams builds that string, the assembled map goes through
        // BaseUtil.encoderName with the key "tag_name".
        mClient.doGetJsonObject(String.format("%s/albums/hot?%s", "http://api.ximalaya.com/openapi-gateway-app",
                BaseUtil.ConvertMap2HttpParams(BaseUtil.encoderName(
                        XiMaLaYa.getInstanse().assembleHttpParams(params, signature),
                        "tag_name"))), new IDispatcherCallback() {
            @Override
            public void onError(XimalayaException e) {
                // The error path keeps a fixed order: log, call refrestOtp with the exception's
                // error number, and only then notify the caller. The caller's onError therefore
                // runs after refrestOtp has returned.
                Logger.v("XiMaLaYaSDK", "#getAlbums# http get error response:" + e.getMessage());
                BaseUtil.refrestOtp(e.getErrorNo());
                callback.onError(e);
            }

            // The String and JSONArray overloads are empty here, so a response delivered to either
            // of them reaches no callback at all.
            @Override
            public void onfinished(String str) {
            }

            @Override
            public void onfinished(JSONObject response) {
                Logger.v("XiMaLaYaSDK", "#getAlbums# http get response:" + response.toString());
                try {
                    // Any XimalayaException thrown inside this try, including one from the parser,
                    // goes to onError instead of onSuccess and is then logged at info level.
                    callback.onSuccess(Album.constructAlbumList(response));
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
     * get batch albums
     */
    public static void getBatchAlbums(final Map<String, Object> params, String signature, final IDataCallBack<BatchAlbumList> callback) throws XimalayaException {
        // The request is built like the hot-album one: the map passes through encoderName with
        // "tag_name", and the call also uses doGetJsonObject.
        HttpClient mClient = HttpClient.getSingleton();
        mClient.doGetJsonObject(String.format("%s/albums/get_batch?%s", "http://api.ximalaya.com/openapi-gateway-app",
                BaseUtil.ConvertMap2HttpParams(BaseUtil.encoderName(
                        XiMaLaYa.getInstanse().assembleHttpParams(params, signature),
                        "tag_name"))), new IDispatcherCallback() {
            @Override
            public void onError(XimalayaException e) {
                Logger.v("XiMaLaYaSDK", "#getBatchAlbums# http get error response:" + e.getMessage());
                BaseUtil.refrestOtp(e.getErrorNo());
                callback.onError(e);
            }

            @Override
            public void onfinished(String str) {
            }

            // Unlike getAlbums, this object overload does nothing. The batch list is parsed in the
            // JSONArray overload below.
            @Override
            public void onfinished(JSONObject response) {
                
            }

            @Override
            public void onfinished(JSONArray response) {
                Logger.v("XiMaLaYaSDK", "#getBatchAlbums# http get response:" + response.toString());
                try {
                    // constructBatchAlbumList takes the whole response array. A XimalayaException
                    // from it is sent to onError and then logged.
                    callback.onSuccess(Album.constructBatchAlbumList(response));
                } catch (XimalayaException e) {
                    callback.onError(e);
                    Logger.i("XiMaLaYaSDK", e.toString());
                }
            }
        });
    }
    
    /**
     * get searched albums
     */
    public static void getSearchedAlbums(final Map<String, Object> params, String signature, final IDataCallBack<SearchAlbumList> callback) throws XimalayaException {
        HttpClient mClient = HttpClient.getSingleton();
        // Search sends its map through encoderName with "q" rather than "tag_name".
        mClient.doGetJsonObject(String.format("%s/search/albums?%s", "http://api.ximalaya.com/openapi-gateway-app",
                BaseUtil.ConvertMap2HttpParams(BaseUtil.encoderName(
                        XiMaLaYa.getInstanse().assembleHttpParams(params, signature),
                        "q"))), new IDispatcherCallback() {
            @Override
            public void onError(XimalayaException e) {
                Logger.v("XiMaLaYaSDK", "#getSearchedAlbums# http get error response:" + e.getMessage());
                BaseUtil.refrestOtp(e.getErrorNo());
                callback.onError(e);
            }

            @Override
            public void onfinished(String str) {
            }

            @Override
            public void onfinished(JSONObject response) {
                Logger.v("XiMaLaYaSDK", "#getSearchedAlbums# http get response:" + response.toString());
                try {
                    // The search response arrives as a JSONObject and is parsed with
                    // constructSearchAlbumList. A XimalayaException is routed to onError, then
                    // logged.
                    callback.onSuccess(Album.constructSearchAlbumList(response));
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
