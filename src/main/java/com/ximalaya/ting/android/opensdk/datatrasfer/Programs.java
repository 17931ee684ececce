/*
 * Requests the currently playing live program from the gateway and returns it through the caller's
 * IDataCallBack. The caller's params and signature are assembled by XiMaLaYa and sent with
 * doGetJsonObject. Only the JSONObject overload of the dispatcher callback acts, parsing with
 * Program.constructProgram. On error the message is logged, the error number goes to
 * BaseUtil.refrestOtp, and the exception is then passed to the caller's onError.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

import com.ximalaya.ting.android.opensdk.datatrasfer.dto.live.program.Program;
import com.ximalaya.ting.android.opensdk.datatrasfer.dto.live.program.ProgramList;
import com.ximalaya.ting.android.opensdk.datatrasfer.request.HttpClient;
import com.ximalaya.ting.android.opensdk.util.BaseUtil;
import com.ximalaya.ting.android.opensdk.util.Logger;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Programs {
    /**
     * get programs
     */
    public static void getPrograms(final Map<String, Object> params, String signature, final IDataCallBack<ProgramList> callback) throws XimalayaException {
        HttpClient mClient = HttpClient.getSingleton();
        // The query string is built without an encoderName step. Any XimalayaException thrown
        // synchronously while building or sending propagates out of getPrograms rather than
        // reaching the callback.
        mClient.doGetJsonObject(String.format("%s/live/get_playing_program?%s", "http://api.ximalaya.com/openapi-gateway-app",
                BaseUtil.ConvertMap2HttpParams(XiMaLaYa.getInstanse().assembleHttpParams(params, signature))), new IDispatcherCallback() {
            @Override
            public void onError(XimalayaException e) {
                Logger.v("XiMaLaYaSDK", "#getPrograms# http get error response:" + e.getMessage());
                BaseUtil.refrestOtp(e.getErrorNo());
                callback.onError(e);
            }

            @Override
            public void onfinished(String str) {
            }

            @Override
            public void onfinished(JSONObject response) {
                Logger.v("XiMaLaYaSDK", "#getPrograms# http get response:" + response.toString());
                try {
                    // A XimalayaException from parsing goes to onError, and the log line comes
                    // after it.
                    callback.onSuccess(Program.constructProgram(response));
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
