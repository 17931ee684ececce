/*
 * Builds and sends the SDK's POST requests through OkGo. Every request gets headers from
 * buildHeaders: an Authorization value made from configured identifiers and device data and
 * encrypted with chCode, plus Sign and Version. The body is the params as JSON, encrypted with an
 * EncryptUtils keyed by chCode and sent as the JSON upload string. The URL is also the request
 * tag, so cancelRequest(url) cancels every pending request to that URL. Requests run
 * asynchronously, and results reach callers through the wrapping callback classes.
 */
package com.rich.czlylibary.manager;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.rich.czlylibary.utils.LogUtils;
import com.rich.czlylibary.utils.ContextUtils;
import com.rich.czlylibary.bean.Result;
import com.rich.czlylibary.http.OkGo;
import com.rich.czlylibary.http.model.HttpHeaders;
import com.rich.czlylibary.http.request.PostRequest;
import com.rich.czlylibary.sdk.MiguResultCallback;
import com.rich.czlylibary.sdk.ResultCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class CzlyHttpHelper {

    /**
     * Copies every entry, then puts userId from the configured uid, replacing any userId key in
     * params. If uid is null, org.json's put removes the key. A JSONException stops the copy and
     * returns what was put so far.
     */
    private static JSONObject buildParamsJson(HashMap<String, String> params) {
        JSONObject paramsJson = new JSONObject();
        Set<Map.Entry<String, String>> entries = params.entrySet();
        try {
            for (Map.Entry<String, String> entry : entries) {
                paramsJson.put(entry.getKey(), entry.getValue());
            }
            paramsJson.put("userId", CzlyInit.getInstance().getUid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramsJson;
    }

    public static void cancelRequest(String url) {
        OkGo.getInstance().cancelTag((Object) url);
    }

    /**
     * params must not be null because it is logged first. clazz goes to JsonResultCallback, which
     * uses it when handling the response.
     */
    public static <T extends Result> void postRequest(String url, Class clazz, HashMap<String, String> params, ResultCallback<T> listener) {
        LogUtils.log("url=" + url + "--- params=" + params.toString());
        PostRequest<T> request = buildEncryptedRequest(url, params);
        request.tag(url)//
                .execute(new JsonResultCallback(listener, clazz));
    }

    /**
     * The result goes nowhere except the log, and it is logged only when the log mode is "2".
     */
    public static void postUpload(String url, HashMap<String, String> params) {
        PostRequest<String> request = buildPlainRequest(url, params);

        request.tag(url)//
                .execute(new CzlyUploadCallback(new MiguResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        logSuccess(response);
                    }

                    @Override
                    public void onFailed(String errorCode, String msg) {
                        if ("2".equals(CzlyInit.getInstance().getLogMode())) {
                            Log.e("czlyuplod", errorCode + msg);
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    public void logSuccess(String msg) {

                        if ("2".equals(CzlyInit.getInstance().getLogMode())) {
                            Log.e("czlyuplod", msg);
                        }
                    }
                }));

    }

    public static void postString(String url, HashMap<String, String> params, MiguResultCallback<String> callback) {
        PostRequest<String> request = buildEncryptedRequest(url, params);
        request.tag(url)//
                .execute(new StringResultCallback(callback));
    }

    /**
     * The body comes from JsonUtils.toJson, so no userId is added here. If encryption throws,
     * enStr stays empty and the request is still sent.
     */
    private static <T> PostRequest<T> buildEncryptedRequest(String url, HashMap<String, String> params) {
        HttpHeaders headers = buildHeaders(url);
        JSONObject paramsJson = com.rich.czlylibary.utils.JsonUtils.toJson(params);
        String enStr = "";
        try {
            com.rich.czlylibary.utils.EncryptUtils rsaSignUtils = new com.rich.czlylibary.utils.EncryptUtils(CzlyInit.getInstance().getChCode());
            enStr = rsaSignUtils.encrypt(paramsJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        PostRequest<T> request = OkGo.<T>post(url).headers(headers);
        request.upJson(enStr);
        return request;
    }

    /**
     * Same as buildEncryptedRequest except that the params pass through buildParamsJson, which
     * adds userId.
     */
    private static <T> PostRequest<T> buildPlainRequest(String url, HashMap<String, String> params) {
        HttpHeaders headers = buildHeaders(url);
        JSONObject paramsJson = buildParamsJson(params);
        String enStr = "";
        try {
            com.rich.czlylibary.utils.EncryptUtils rsaSignUtils = new com.rich.czlylibary.utils.EncryptUtils(CzlyInit.getInstance().getChCode());
            enStr = rsaSignUtils.encrypt(paramsJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        PostRequest<T> request = OkGo.<T>post(url).headers(headers);
        request.upJson(enStr);
        return request;
    }

    /**
     * Each field is added as key="value", only when it is not empty, except version, which is
     * always added. Example with only chCode c1 set: OEPAUTH
     * chCode="c1",netMode=...,version="...", and the trailing comma is cut below.
     */
    private static HttpHeaders buildHeaders(String url) {

        HttpHeaders headers = new HttpHeaders();

        StringBuilder sb = new StringBuilder();

        sb.append("OEPAUTH ");

        if (!TextUtils.isEmpty(CzlyInit.getInstance().getChCode())) {
            sb.append("chCode=\"" + CzlyInit.getInstance().getChCode() + "\",");
        }

        if (!TextUtils.isEmpty(CzlyInit.getInstance().getSmartDeviceId())) {
            sb.append("smartDeviceId=\"" + CzlyInit.getInstance().getSmartDeviceId() + "\",");
        }

        if (!TextUtils.isEmpty(CzlyInit.getInstance().getUid())) {
            sb.append("uid=\"" + CzlyInit.getInstance().getUid() + "\",");
        }

        if (!TextUtils.isEmpty(CzlyInit.getInstance().getAppId())) {
            sb.append("appID=\"" + CzlyInit.getInstance().getAppId() + "\",");
        }

        // msisdn is also left out when url is empty.
        if (!TextUtils.isEmpty(CzlyInit.getInstance().getMsisdn()) && !TextUtils.isEmpty(url)) {
            sb.append("msisdn=\"" + CzlyInit.getInstance().getMsisdn() + "\",");
        }

        if (!TextUtils.isEmpty(CzlyInit.getInstance().getPubKey())) {
            sb.append("pubKey=\"" + CzlyInit.getInstance().getPubKey() + "\",");
        }

        if (!TextUtils.isEmpty(com.rich.czlylibary.utils.DeviceUtils.getNetMode())) {
            sb.append("netMode=\"" + com.rich.czlylibary.utils.DeviceUtils.getNetMode() + "\",");
        }

        // ContextUtils must have been set up by CzlyInit.init before the first request, or this
        // call has no context.
        if (!TextUtils.isEmpty(ContextUtils.getContext().getPackageName())) {
            sb.append("packageName=\"" + ContextUtils.getContext().getPackageName() + "\",");
        }

        sb.append("version=\"" + com.rich.czlylibary.utils.SystemUtils.getVersion() + "\",");

        if (!TextUtils.isEmpty(com.rich.czlylibary.utils.DeviceUtils.getImei())) {
            sb.append("imei=\"" + com.rich.czlylibary.utils.DeviceUtils.getImei() + "\",");
        }

        if (!TextUtils.isEmpty(com.rich.czlylibary.utils.DeviceUtils.getSim())) {
            sb.append("sim=\"" + com.rich.czlylibary.utils.DeviceUtils.getSim() + "\",");
        }

        if (!TextUtils.isEmpty(Build.VERSION.RELEASE)) {
            sb.append("os=\"" + Build.VERSION.RELEASE + "\",");
        }

        if (!TextUtils.isEmpty(Build.BRAND)) {
            sb.append("brand=\"" + Build.BRAND + "\",");
        }

        if (!TextUtils.isEmpty(Build.MODEL)) {
            sb.append("model=\"" + Build.MODEL + "\",");
        }

        if (!TextUtils.isEmpty(com.rich.czlylibary.utils.SystemUtils.getMac())) {
            sb.append("mac=\"" + com.rich.czlylibary.utils.SystemUtils.getMac() + "\",");
        }

        // version is always appended with a trailing comma, so there is always a final comma to
        // remove here.
        String header = sb.substring(0, sb.length() - 1);

        try {
            com.rich.czlylibary.utils.EncryptUtils rsaSignUtils = new com.rich.czlylibary.utils.EncryptUtils("YOUR_SIGN_KEY");
            // Sign is the encryption of chCode, the version tag and the current local time as
            // yyyyMMddHHmmss, joined by "|". If it throws, no Sign header is set.
            String timeTmp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            headers.put("Sign", rsaSignUtils.encrypt(CzlyInit.getInstance().getChCode() + "|" + "android_v1.0" + "|" + timeTmp));
        } catch (Exception e) {
            e.printStackTrace();
        }

        headers.put("Version", "android_v1.0");

        try {
            // If this encryption throws, the unencrypted header string is sent as Authorization.
            com.rich.czlylibary.utils.EncryptUtils rsaSignUtils0 = new com.rich.czlylibary.utils.EncryptUtils(CzlyInit.getInstance().getChCode());
            header = rsaSignUtils0.encrypt(header);
        } catch (Exception e) {
            e.printStackTrace();
        }
        headers.put("Authorization", header);

        return headers;

    }

}
