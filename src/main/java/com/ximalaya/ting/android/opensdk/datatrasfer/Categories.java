/*
 * Requests the category list from the gateway and delivers it as a CategoryList through the
 * caller's IDataCallBack. The query comes from the caller's params and signature via
 * XiMaLaYa.assembleHttpParams and is sent with doGetJsonArray. Only the JSONArray overload of the
 * anonymous dispatcher callback parses the result, using Category.constructCategories. Errors are
 * logged, their number is passed to BaseUtil.refrestOtp, and they are then forwarded to onError.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

import com.ximalaya.ting.android.opensdk.datatrasfer.dto.category.Category;
import com.ximalaya.ting.android.opensdk.datatrasfer.dto.category.CategoryList;
import com.ximalaya.ting.android.opensdk.datatrasfer.request.HttpClient;
import com.ximalaya.ting.android.opensdk.util.BaseUtil;
import com.ximalaya.ting.android.opensdk.util.Logger;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Categories {
    /**
     * get categories list
     */
    public static void getCategories(final Map<String, Object> params, String signature,
            final IDataCallBack<CategoryList> callback) throws XimalayaException {
        HttpClient mClient = HttpClient.getSingleton();
        // There is no encoderName step here, so the assembled map goes straight to
        // ConvertMap2HttpParams.
        mClient.doGetJsonArray(String.format("%s/categories/list?%s", "http://api.ximalaya.com/openapi-gateway-app",
                BaseUtil.ConvertMap2HttpParams(XiMaLaYa.getInstanse()
                        .assembleHttpParams(params, signature))), new IDispatcherCallback() {
            @Override
            public void onError(XimalayaException e) {
                Logger.v("XiMaLaYaSDK", "#getCategories# http get error response:" + e.getMessage());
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
                Logger.v("XiMaLaYaSDK", "#getCategories# http get response:" + response.toString());
                try {
                    // A XimalayaException raised while parsing is handed to onError first and
                    // logged after.
                    callback.onSuccess(Category.constructCategories(response));
                } catch (XimalayaException e) {
                    callback.onError(e);
                    Logger.i("XiMaLaYaSDK", e.toString());
                }
            }
        });
    }

}
