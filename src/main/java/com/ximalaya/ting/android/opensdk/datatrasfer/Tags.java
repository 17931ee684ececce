/*
 * Requests the tag list from the gateway and delivers a TagList through the caller's
 * IDataCallBack. The caller's params and signature are assembled by XiMaLaYa and sent with
 * doGetJsonArray. Only the JSONArray overload of the dispatcher callback parses, with
 * Tag.constructTags. Errors are logged, their error number goes to BaseUtil.refrestOtp, and they
 * are then forwarded to onError.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

import com.ximalaya.ting.android.opensdk.datatrasfer.dto.tag.Tag;
import com.ximalaya.ting.android.opensdk.datatrasfer.dto.tag.TagList;
import com.ximalaya.ting.android.opensdk.datatrasfer.request.HttpClient;
import com.ximalaya.ting.android.opensdk.util.BaseUtil;
import com.ximalaya.ting.android.opensdk.util.Logger;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tags {
    /**
     * get tags list
     */
    public static void getTags(final Map<String, Object> params, String signature, final IDataCallBack<TagList> callback) throws XimalayaException {
        HttpClient mClient = HttpClient.getSingleton();
        // There is no encoderName step here. A XimalayaException thrown synchronously while
        // building or sending leaves getTags directly rather than through the callback.
        mClient.doGetJsonArray(String.format("%s/tags/list?%s", "http://api.ximalaya.com/openapi-gateway-app",
                BaseUtil.ConvertMap2HttpParams(XiMaLaYa.getInstanse()
                        .assembleHttpParams(params, signature))), new IDispatcherCallback() {
            @Override
            public void onError(XimalayaException e) {
                Logger.v("XiMaLaYaSDK", "#getTags# http get error response:" + e.getMessage());
                BaseUtil.refrestOtp(e.getErrorNo());
                callback.onError(e);
            }

            @Override
            public void onfinished(String str) {
            }

            @Override
            public void onfinished(JSONObject response) {
            }

            @Override
            public void onfinished(JSONArray response) {
                Logger.v("XiMaLaYaSDK", "#getTags# http get response:" + response.toString());
                try {
                    // A XimalayaException from parsing is handed to onError and then logged.
                    callback.onSuccess(Tag.constructTags(response));
                } catch (XimalayaException e) {
                    callback.onError(e);
                    Logger.i("XiMaLaYaSDK", e.toString());
                }
            }
        });
    }
}
