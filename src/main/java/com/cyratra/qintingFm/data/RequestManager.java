/*
 * Fetches authorization and radio catalog data over HTTP and hands the parsed results to listeners
 * registered under integer keys. Creating the single instance starts an authorization request, and
 * AuthorizeListenerImp stores its result. Each later request reads its access token from
 * AuthorizeListenerImp at call time. Every request rebuilds the shared map field for its
 * parameters. Each callback looks up its listener by callBackType only when the response arrives.
 * Gson parses JSON responses into bean types before they are delivered.
 */
package com.cyratra.qintingFm.data;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.qintingFm.bean.OAuthBean;
import com.cyratra.qintingFm.bean.RadioTypeBean;
import com.cyratra.qintingFm.bean.TypeBean;
import com.cyratra.qintingFm.utils.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RequestManager {

    private final String TAG = "cyratraTAG";

    private static RequestManager instance;

    private AuthorizeListener authorizeListener = null;
    /**
     * Kept as the concrete type so getToken can be called on it; authorizeListener points to the
     * same object through the interface.
     */
    private AuthorizeListenerImp authorizeListenerImp = null;

    private TypeStateListener typeStateListener = null;
    private RadioTypeMenuStateListener radioTypeMenuStateListener = null;

    private Gson gson = new Gson();

    /**
     * Passed by reference to AuthorizeListenerImp on success, so it is the list that getToken
     * reads.
     */
    private List<OAuthBean> mAuthList = new ArrayList<>();
    private OAuthBean mOAuthBean = null;
    private TypeBean typeBean = null;
    private RadioTypeBean radioTypeBean = null;
    private String access_token = "";
    private String url = "";
    /**
     * Shared by every request method: each clears the previous map and replaces it with a new one
     * holding its own parameters.
     */
    private Map<String, String> map;

    private List<TypeBean> allTypeList = new ArrayList<>();
    private List<RadioTypeBean> radioMenuList = new ArrayList<>();

    /**
     * Registries keyed by a caller-chosen callBackType; a response reaches only the listener
     * stored under the key given to that request.
     */
    private Map<Integer, TypeStateListener> typeCallBack = new HashMap<>();
    private Map<Integer, RadioTypeMenuStateListener> radioTypeMenuCallBack  = new HashMap<>();

    private RequestManager() {
        authorizeListenerImp = AuthorizeListenerImp.getInstance();
        // The callbacks read authorizeListener when they run, not when the request is started.
        getAuthorizeInfo();
        authorizeListener = authorizeListenerImp;
    }

    /**
     * Lazily creates the instance; the first call also sends the authorization request.
     */
    public static RequestManager getInstance(){
        if (instance == null){
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * The first listener for a key wins: a later add with the same callBackType is ignored, as is
     * a null listener, so remove the old one before replacing it.
     */
    public void addTypeStateListener(int callBackType, TypeStateListener listener) {
        if (!typeCallBack.containsKey(callBackType) && listener != null){
            typeCallBack.put(callBackType, listener);
        }
    }

    /**
     * Removing an unknown key does nothing; a response that arrives after removal finds no
     * listener and is dropped.
     */
    public void removeTypeStateListener(int callBackType) {
        if (typeCallBack.containsKey(callBackType)){
            typeCallBack.remove(callBackType);
        }
    }

    /**
     * Same first-wins and null rules as addTypeStateListener.
     */
    public void addRadioTypeMenuStateListener(int callBackType, RadioTypeMenuStateListener listener){
        if (!radioTypeMenuCallBack.containsKey(callBackType) && null != listener){
            radioTypeMenuCallBack.put(callBackType, listener);
        }
    }

    public void removeRadioTypeMenuStateListener(int callBackType){
        if (radioTypeMenuCallBack.containsKey(callBackType)){
            radioTypeMenuCallBack.remove(callBackType);
        }
    }


    /**
     * Posts the client id and secret to OAuthUrl; a parsed response is appended to mAuthList, and
     * that list goes to authorizeListener.
     */
    private void getAuthorizeInfo(){
        // Clearing here also empties the list AuthorizeListenerImp holds, so getToken falls back
        // to its cached token until the new response arrives.
        if (mAuthList != null){
            mAuthList.clear();
        }
        map = MapUtils.createMap(Constants.Client_ID_key, Constants.Client_ID, Constants.Client_Secret_key, Constants.Client_Secret);
        OkhttpUtil.okHttpPost(Constants.OAuthUrl, map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                if(authorizeListener != null){
                    authorizeListener.onAuthorizeFailure(e);
                }
            }

            @Override
            public void onResponse(String response) {
                // An empty response body is ignored: neither listener method is called.
                if (!TextUtils.isEmpty(response)){
                    try{
                        mOAuthBean = gson.fromJson(response, OAuthBean.class);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if (mOAuthBean != null){
                        Log.d(TAG, "获取授权信息成功");
                        // Usually the only entry, since the list was cleared before the request;
                        // getToken reads index 0.
                        mAuthList.add(mOAuthBean);
                        if (authorizeListener != null){
                            authorizeListener.OnAuthorizeSuccess(mAuthList);
                        }
                    }
                }
            }
        });
    }


    /**
     * 获取所有类型列表
     */
    public void getAllTypeList(int callBackType){
        if (map != null){
            map.clear();
        }
        // Empty until authorization has succeeded, in which case nothing is sent and no listener
        // is notified.
        access_token = authorizeListenerImp.getToken();
        if (!TextUtils.isEmpty(access_token)){
            map = MapUtils.createMap(Constants.ACCESS_TOKEN, access_token);
            url = Constants.GetAllTypeUrl;
            OkhttpUtil.okHttpPost(url, map, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    // Looked up when the failure arrives, so a listener registered after the
                    // request was sent still receives it.
                    typeStateListener = typeCallBack.get(callBackType);
                    if (typeStateListener != null)
                        typeStateListener.onTypeRequestFailure(e);
                }

                @Override
                public void onResponse(String response) {
                    if (!TextUtils.isEmpty(response)){
                        try{
                            typeBean = gson.fromJson(response, TypeBean.class);
                        }catch (Exception e){
                            e.printStackTrace();
                            // Reset so that a failed parse cannot reach the success branch with a
                            // bean left over from an earlier response.
                            typeBean = null;
                        }
                        // Success needs a parsed bean with a non-empty data list; otherwise the
                        // listener gets the localized failure text plus the server's errormsg, or
                        // null when parsing failed.
                        if(typeBean != null && typeBean.getData() != null && typeBean.getData().size() > 0){
                            // Holds exactly one bean after each success; listeners receive this
                            // same list object every time.
                            allTypeList.clear();
                            allTypeList.add(typeBean);
                            typeStateListener = typeCallBack.get(callBackType);
                            if (typeStateListener != null)
                                typeStateListener.onTypeRequestSuccess(allTypeList);
                        }else {
                            typeStateListener = typeCallBack.get(callBackType);
                            if (typeStateListener != null)
                                typeStateListener.UpdateMessage(MusicApplication.getInstance().getResources().getString(R.string.get_data_failure),typeBean != null ? typeBean.getErrormsg() : null);
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取所有电台信息
     */
    public void getRadioStation(int callBackType){
        if (map != null){
            map.clear();
        }
        // Unlike getAllTypeList, this sends even when the token is still empty, and it goes
        // through okHttpPut instead of okHttpPost.
        map = MapUtils.createMap(Constants.ACCESS_TOKEN, authorizeListenerImp.getToken());
        OkhttpUtil.okHttpPut(Constants.GetRadioStationUrl, map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                radioTypeMenuStateListener =radioTypeMenuCallBack.get(callBackType);
                if (null != radioTypeMenuStateListener){
                    radioTypeMenuStateListener.onRadioTypeMenuFailure(e);
                }
            }

            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)){
                    try{
                        radioTypeBean = gson.fromJson(response, RadioTypeBean.class);
                    }catch (Exception e){
                        e.printStackTrace();
                        radioTypeBean = null;
                    }
                    // Same success rule as getAllTypeList, but the failure message carries no
                    // server error text.
                    if (radioTypeBean != null && radioTypeBean.getData() != null && radioTypeBean.getData().size() > 0){
                        radioMenuList.clear();
                        // Holds one RadioTypeBean after each success and is passed by reference to
                        // the listener.
                        radioMenuList.add(radioTypeBean);
                        radioTypeMenuStateListener =radioTypeMenuCallBack.get(callBackType);
                        if (null != radioTypeMenuStateListener){
                            radioTypeMenuStateListener.onRadioTypeMenuSuccess(radioMenuList);
                        }
                    }else {
                        radioTypeMenuStateListener =radioTypeMenuCallBack.get(callBackType);
                        if (null != radioTypeMenuStateListener){
                            radioTypeMenuStateListener.UpdateMessage(MusicApplication.getInstance().getResources().getString(R.string.get_data_failure));
                        }
                    }
                }

            }
        });
    }

    /**
     * 获取分类类型的属性
     */
    public void getTypeAttribute(int callBackType, String categoryId){
        if (map != null){
            map.clear();
        }
        // Keys match the category_id and access_token placeholders of GetTypeAttributeUrl.
        map = MapUtils.createMap(Constants.CATEGORY_ID, categoryId, Constants.ACCESS_TOKEN, authorizeListenerImp.getToken());
        url = Constants.GetTypeAttributeUrl;
        OkhttpUtil.okHttpPut(url, map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {

            }
        });

    }

    /**
     * 获取属于各个类型的电台列表
     */
    public void getCustomTypeAllRadio(int callBackType, String categoryId, int curPage){
        if (map != null){
            map.clear();
        }
        // curPage becomes its decimal string, e.g. 3 becomes "3", for the curpage placeholder;
        // page 3 then covers channels 61 to 90 at 30 per page.
        map = MapUtils.createMap(Constants.CATEGORY_ID, categoryId, Constants.CURPAGE, curPage+"", Constants.ACCESS_TOKEN, authorizeListenerImp.getToken());
        url = Constants.GetCustomTypeAllRadioUrl;
        OkhttpUtil.okHttpPut(url, map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {

            }
        });
    }

    /**
     * Implemented by AuthorizeListenerImp, which keeps the list it receives on success.
     */
    public interface AuthorizeListener {
        /**
         * 获取授权信息成功
         * @param oAuthList
         */
        void OnAuthorizeSuccess(List<OAuthBean> oAuthList);

        /**
         * 获取授权信息失败
         */
        void onAuthorizeFailure(Exception e);
    }

    /**
     * Callbacks for getAllTypeList; the second UpdateMessage argument is the server's errormsg, or
     * null when the response could not be parsed.
     */
    public interface TypeStateListener {
        /**
         * 类型请求成功
         * @param typeList
         */
        void onTypeRequestSuccess(List<TypeBean> typeList);

        /**
         * 类型请求失败
         */
        void onTypeRequestFailure(Exception e);

        /**
         * 请求超时
         */
        void onTypeRequestOverTime();

        /**
         * 更新操作信息
         */
        void UpdateMessage(String message, String errorMessage);
    }

    /**
     * Callbacks for getRadioStation, delivered to the listener registered under that request's
     * callBackType.
     */
    public interface RadioTypeMenuStateListener{
        /**
         * 电台类型菜单请求成功
         */
        void onRadioTypeMenuSuccess(List<RadioTypeBean> radioTypeList);

        /**
         * 电台类型菜单请求失败
         */
        void onRadioTypeMenuFailure(Exception e);

        /**
         * 电台类型菜单请求超时
         */
        void onRadioTypeMenuRequestOVerTime();

        /**
         * 更新操作信息
         */
        void UpdateMessage(String message);
    }

}
