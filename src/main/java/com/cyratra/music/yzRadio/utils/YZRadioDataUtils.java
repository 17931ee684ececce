/*
 * Fetches radio data over HTTP for the radio screen: the general category list, the region
 * category list, and the stations of one category. Every call reports through
 * OnYZRadioDataListener, calling onRadioStart first on the caller's thread and then onRadioSuccess
 * or onRadioFailure with Gson-parsed beans. The two category calls use OkhttpUtil's asynchronous
 * GET with a string callback. The station list uses a synchronous OkHttp POST on a thread it
 * starts itself, so its callbacks run on that worker thread.
 */
package com.cyratra.music.yzRadio.utils;

import android.text.TextUtils;

import com.cyratra.music.cloudmusicutlis.CloudServer;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.music.yzRadio.bean.YZRadioClassifyBean;
import com.cyratra.music.yzRadio.bean.YZRadioListBean;
import com.cyratra.settings.ReadConfigFile;
import com.cyratra.utils.LogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class YZRadioDataUtils {

    private static final String TAG = "YZRadioDataUtils";
    //电台
    public static final String radioClassify ="https://radio-api.example/api/music/fm/init";
    public static final String radioAreaClassify ="https://radio-api.example/api/music/fm/regions";
    /**
     * getRadioListData puts the category id in place of %s with String.format, so id 12 gives a
     * path ending in categories/12/channels.
     */
    public static final String radioList ="https://radio-api.example/api/music/fm/categories/%s/channels";
    /**
     * Instance field kept for compatibility. getRadioListData parses into a local of the same name,
     * so concurrent requests do not share a station list.
     */
    YZRadioListBean bean = null;
    private static YZRadioDataUtils instance = null;
    private YZRadioDataUtils(){

    }

    /**
     * onRadioStart comes before the request is sent. onRadioSuccess receives a parsed bean and
     * onRadioFailure receives the exception or parse error.
     */
    public interface OnYZRadioDataListener<T> {
        void onRadioStart();
        void onRadioSuccess(T t);
        void  onRadioFailure(Exception e);
    }

    /**
     * Lazy singleton with a double check under the class lock, so concurrent first callers still
     * share one instance.
     */
    public static YZRadioDataUtils getInstance(){
        if(instance == null){
            synchronized (YZRadioDataUtils.class){
                if(instance == null){
                    instance = new YZRadioDataUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 获取电台的分类数据
     */
    public void getClassifyData(OnYZRadioDataListener<YZRadioClassifyBean> listener ){
        // Reported before the request is queued, so callers can show a loading state right away.
        if(listener != null) listener.onRadioStart();
        OkhttpUtil.okHttpGet(radioClassify, new CallBackUtil.CallBackString() {

            @Override
            public void onFailure(Call call, Exception e) {
                if(listener != null) {
                    listener.onRadioFailure(e);
                    LogUtil.logd(TAG, "获取分类电台的数据失败  e = " + e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                // An empty or null body is reported as a NullPointerException through onFailure. A
                // parse error also goes to onFailure and leaves bean null, so the success call
                // below is skipped.
                if (!TextUtils.isEmpty(response)){
                    LogUtil.logd(TAG, "onResponse: 获取分类电台的数据成功 response = " + response);
                    YZRadioClassifyBean bean = null;
                    try {
                        bean = GsonUtil.fromJson(response, YZRadioClassifyBean.class);
                    }catch (Exception e){
                        e.printStackTrace();
                        onFailure(null, e);
                    }
                    if(bean != null && listener != null) listener.onRadioSuccess(bean);
                }else{
                    onFailure(null, new NullPointerException("response is null"));
                }
            }

        });
    }

    /**
     * 获取省电台的分类数据
     * @param listener
     */
    public void getAreaClassifyData(OnYZRadioDataListener<YZRadioClassifyBean> listener){
        // Same steps as getClassifyData, using the region endpoint and its own log text.
        if(listener != null) listener.onRadioStart();
        OkhttpUtil.okHttpGet(radioAreaClassify, new CallBackUtil.CallBackString() {

            @Override
            public void onFailure(Call call, Exception e) {
                // A failure is neither reported nor logged when no listener was given.
                if(listener != null) {
                    listener.onRadioFailure(e);
                    LogUtil.logd(TAG, "获取省电台的数据失败 e = " + e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)){
                    LogUtil.logd(TAG, "获取省电台的数据成功 response = " + response);
                    YZRadioClassifyBean bean = null;
                    try {
                        bean = GsonUtil.fromJson(response, YZRadioClassifyBean.class);
                    }catch (Exception e){
                        e.printStackTrace();
                        onFailure(null, e);
                    }
                    if(bean != null && listener != null) listener.onRadioSuccess(bean);
                }else{
                    onFailure(null, new NullPointerException("response is null"));
                }
            }

        });
    }

    /**
     * 获取电台列表
     * @param id 分类电台的id
     * @param listener
     */
    public void getRadioListData(int id, OnYZRadioDataListener<YZRadioListBean> listener)
    {

        // With a null listener nothing is requested at all. The category methods still send their
        // request in that case.
        if(listener != null){
            listener.onRadioStart();
            String url = String.format(YZRadioDataUtils.radioList, id);
            LogUtil.logd(TAG, "获取电台列表的URL=" + url);
            // The request runs on a new thread and blocks it until the response arrives, which is
            // why the fragment moves the result onto the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each call builds a new client and a POST with an empty application/json
                    // body. The User-Agent header carries ReadConfigFile's getYZ150S_SN value.
                    OkHttpClient client = new OkHttpClient().newBuilder()
                            .build();
                    //得到RequestBody
                    RequestBody body=RequestBody.create(MediaType.parse("application/json"),"");
                    //构建请求对象Request
                    Request request = new Request.Builder().url(CloudServer.url(url)).method("POST",body).addHeader("User-Agent",
                            ReadConfigFile.getInstance().getYZ150S_SN()).build();
                    //发送请求获取返回值
                    try {
                        // execute blocks this worker thread until the response arrives or an
                        // IOException is thrown.
                        Response response = client.newCall(request).execute();
                        //得到ResponseBody
                        String responseData = response.body().string();
                        //json 解析
                        YZRadioListBean bean = null;
                        try {
                            // Parses the body into a local bean. A parse error is reported
                            // through onRadioFailure and the success call is skipped.
                            bean = GsonUtil.fromJson(responseData, YZRadioListBean.class);
                        }catch (Exception e){
                            listener.onRadioFailure(e);
                            e.printStackTrace();
                            return;
                        }
                        listener.onRadioSuccess(bean);
                        System.out.println("responseData = " + responseData);
                    } catch (IOException e) {
                        listener.onRadioFailure(e);
                    }
                }
            }).start();
        }
    }
}
