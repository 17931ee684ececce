/*
 * Background service that gives the device a WeChat cloud identity and turns incoming WeChat file
 * messages into activity launches. onCreate loads device_id, qrticket and devicelicence from
 * SharedPreferences. If no device id is stored, a worker thread waits for network, fetches an
 * access token and then the device values over HTTP, initializes Cloud and saves the values.
 * Otherwise Cloud is initialized at once from the stored licence. The static inited flag links the
 * two halves: onStartCommand ignores every command until Cloud.init has succeeded.
 */
package com.tencent.wechat;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.cyratra.util.LogUtil;
import com.cyratra.music.util.NetUtil;
import com.cyratra.util.SPUtil;
import com.cyratra.music.utils.TypeFilter;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class WXService extends Service {

    public static final String LOG_TAG = "Cloud";

    /**
     * Null until loaded from preferences or fetched; null both triggers the network path and lets
     * getLicence send its request.
     */
    private String device_id;
    private String qrticket;
    private String devicelicence;
    /**
     * Kept only in memory: written by getAccessToken and read by getLicence to build its URL.
     */
    private String access_token;

    private SPUtil spUtil;//SharedPreferences工具类

    public static final String WX_TITLE = "song_title";
    public static final String WX_OPTION = "option";
    public static final String DATA_STR = "dataString";

    /**
     * Compared with the WX_OPTION extra, which defaults to -1 when absent, so intents without an
     * option are ignored.
     */
    public static final int RECEIVED_WX_URL = 0;

    public static Object test = new Object();

    /**
     * Static, set true only when Cloud.init succeeds and never reset in this class; it gates
     * onStartCommand.
     */
    public static boolean inited;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.logd(this, LOG_TAG, "WXService  onCreate");
        spUtil = SPUtil.getIntance(this);
        // A null default means a first run reaches getDataByNet; an empty stored string is treated
        // the same by the check below.
        device_id = spUtil.getString("device_id", null);
        qrticket = spUtil.getString("qrticket", null);
        devicelicence = spUtil.getString("devicelicence", null);

        LogUtil.logd(this, LOG_TAG, "WXService  onCreate2");
        // Only device_id is checked, so on the stored path devicelicence goes to Cloud.init
        // exactly as loaded.
        if (device_id == null || "".equals(device_id)) {
            LogUtil.logd(this, LOG_TAG, "WXService  onCreate3");
            getDataByNet();
        } else {
            LogUtil.logd(this, LOG_TAG, "WXService  onCreate4");
            initCloud();
        }
        LogUtil.logd(this, LOG_TAG, "WXService  onCreate5");

    }

    private void getDataByNet() {
        // Runs on its own thread because it loops and makes blocking HTTP calls; onCreate returns
        // at once.
        new Thread() {
            public void run() {
                LogUtil.logd(this, LOG_TAG, "getDataByNet:");
                // Polls connectivity every 10 s with no upper limit; an interrupted sleep just
                // repeats the check.
                while (true) {
                    if (NetUtil.isNetworkAvailable(
                            WXService.this)) {
                        break;
                    }
                    try {
                        Thread.sleep(10000);
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }
                }

                LogUtil.logd(this, LOG_TAG, "getAccessToken:");
                // Repeats token, licence and init every 60 s until no exception escapes. The order
                // matters because getLicence puts access_token into its URL.
                while (true) {
                    try {
                        getAccessToken();
                        getLicence();
                        LogUtil.logd(this, LOG_TAG, "getLicence:");
                        // Runs on this worker thread, so inited is set from here rather than from
                        // the main thread.
                        initCloud();
                        // Saved once the sequence finishes without an exception, even if
                        // Cloud.init returned false, so the next onCreate takes the stored path.
                        spUtil.put("device_id", device_id);
                        spUtil.put("qrticket", qrticket);
                        spUtil.put("devicelicence", devicelicence);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            Thread.sleep(60000);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                        continue;
                    }
                }
            }
        }.start();
    }

    private void initCloud() {
        LogUtil.logd(this, LOG_TAG, "initCloud:");
        // On failure inited keeps its earlier value, and this method does not retry.
        if (Cloud.init(devicelicence)) {
            inited = true;
            LogUtil.logd(this, LOG_TAG, "initCloud:  success");
        } else {
            LogUtil.logd(this, LOG_TAG, "initCloud:  error");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart may deliver a null intent; bundle then stays null and the call does
        // nothing.
        Bundle bundle = null;
        if (intent != null) {
            bundle = intent.getExtras();
        }

        // Commands that arrive before initialization finishes are dropped, not queued.
        if (inited && bundle != null) {
            if (bundle.getInt(WX_OPTION, -1) == RECEIVED_WX_URL) {
                //接收到来自微信端的消息
                try {
                    String string = bundle.getString(DATA_STR);
                    // Expected shape: services → wxmsg_file → download_url, type, name. A missing
                    // key throws JSONException, which the catch below logs, and the message is
                    // skipped.
                    JSONObject w1 = new JSONObject(string);
                    JSONObject wxmsg_file = w1.getJSONObject("services").getJSONObject("wxmsg_file");
                    String download_url = wxmsg_file.getString("download_url");
                    String type = wxmsg_file.getString("type");
                    String name = wxmsg_file.getString("name");
                    Log.i("Cloud", "type= " + type + " name = " + name + "  download_url = " + download_url);
                    Intent intent1 = new Intent();
                    Uri uri1 = Uri.parse(download_url);
                    if (TypeFilter.isMusicType(type)) {
                        intent1.setDataAndType(uri1, "audio/*");
                        intent1.setComponent(new ComponentName("com.cyratra.music",
                                "com.cyratra.music.activity.MainActivity"));
                        intent1.putExtra(WX_TITLE, name);
                        intent1.setAction(Intent.ACTION_VIEW);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent1);
                    } else if (type.length() == 0) {
                        intent1.setDataAndType(uri1, "video/*");
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Log.i("Cloud", "视频");
                        startActivity(intent1);
                    } else {
                        Log.i("Cloud", "图片");
                        intent1.setAction(Intent.ACTION_VIEW);
                        intent1.setData(uri1);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // START_STICKY has the system recreate the service after it is killed, which is why a null
        // intent is handled above.
        return START_STICKY;
    }


    /**
     * 获取access token
     *
     * @throws Exception
     */
    private void getAccessToken() throws Exception {
        DefaultHttpClient httpclient;
        httpclient = new DefaultHttpClient();
        HttpGet httpget = new HttpGet(WeixinInfo.access_token);
        try {
            HttpResponse response = httpclient.execute(httpget);
            // Non-200 responses and every exception are caught inside this method, so a failure
            // leaves access_token as it was instead of reaching the caller.
            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity reply = response.getEntity();
                String as = EntityUtils.toString(reply);
                JSONObject jsObj = new JSONObject(String.valueOf(as));
                LogUtil.logd(this, LOG_TAG, "jsObj received");

                try {
                    access_token = jsObj.getString("access_token");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取licence
     *
     * @throws Exception
     */
    private void getLicence() throws Exception {
        // URL is device_license1 + token + device_license2, which fills the getqrcode query with
        // the token and the product id.
        HttpGet httpget = new HttpGet(WeixinInfo.device_license1
                + access_token + WeixinInfo.device_license2);
        // No request is made while a device_id is already known, so the fields are fetched only
        // when none is set.
        if (device_id == null) {
            HttpResponse response = new DefaultHttpClient().execute(httpget);

            // On a non-200 status the three fields keep their earlier values and nothing is
            // thrown.
            if (response.getStatusLine().getStatusCode() == 200) {
                // 请求和响应都成功了
                HttpEntity entity = response.getEntity();
                // 使用工具类EntityUtils，把服务器返回的结果转化为字符串
                final String responseBody = EntityUtils.toString(entity);
                LogUtil.logd(this, LOG_TAG, "getLicence: response received");

                JSONObject object = new JSONObject(responseBody);
                // getString throws JSONException if any key is absent, which sends getDataByNet
                // into its 60 s retry.
                device_id = object.getString("deviceid");
                qrticket = object.getString("qrticket");
                devicelicence = object.getString("devicelicence");
            }
        }
    }
}
