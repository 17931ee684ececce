/*
 * Requests of the Qingting screens to the Qingting open API (Constants; the address is the
 * setting "qingting.api.base"): the category list, a category's attributes and a page of the
 * channels of a category filtered by one attribute value. Each request first gets an access token
 * (client credentials) when none is held yet, fills the URL template's #{...} fields and answers
 * the caller's MessageListener on the main thread: the parsed bean when its data list is not
 * empty, UpdateMessage with the server's message otherwise, onMessageFailure on a network error.
 */
package com.cyratra.qintingFm.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.qintingFm.bean.OAuthBean;
import com.cyratra.qintingFm.bean.TypeBean;
import com.cyratra.qintingFm.data.Constants;
import com.cyratra.qintingFm.model.bean.TypeAttributeBean;
import com.cyratra.qintingFm.model.bean.TypeFilterAllRadioBean;
import com.cyratra.qintingFm.presenter.interface_.MessageListener;
import com.cyratra.qintingFm.utils.MapUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RequestManager {
    private static final String TAG = "qingtingFm";
    private static RequestManager instance;
    private final Gson gson = new Gson();
    private String accessToken = "";

    private RequestManager() {
        requestToken(null);
    }

    public static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /** 获取所有类型列表 */
    public void getAllTypeList(MessageListener<TypeBean> listener) {
        request(Constants.GetAllTypeUrl, new HashMap<String, String>(), TypeBean.class, listener);
    }

    /** 获取分类类型的属性 */
    public void getTypeAttribute(MessageListener<TypeAttributeBean> listener, String categoryId) {
        Map<String, String> values = new HashMap<>();
        values.put(Constants.CATEGORY_ID, categoryId);
        request(Constants.GetTypeAttributeUrl, values, TypeAttributeBean.class, listener);
    }

    /** 获取分类下按属性筛选的电台列表 */
    public void getTypeFilterAllRadio(MessageListener<TypeFilterAllRadioBean> listener, String categoryId,
                                      String curPage, String attrId) {
        Map<String, String> values = new HashMap<>();
        values.put(Constants.CATEGORY_ID, categoryId);
        values.put(Constants.CURPAGE, curPage);
        values.put("attr_id", attrId);
        request(Constants.GetTypeFilterAllRadioUrl, values, TypeFilterAllRadioBean.class, listener);
    }

    private <B> void request(final String template, final Map<String, String> values, final Class<B> type,
                             final MessageListener<B> listener) {
        if (TextUtils.isEmpty(accessToken)) {
            requestToken(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(accessToken)) {
                        listener.UpdateMessage("授权失败");
                    } else {
                        request(template, values, type, listener);
                    }
                }
            }, listener);
            return;
        }
        values.put(Constants.ACCESS_TOKEN, accessToken);
        String url = template;
        for (Map.Entry<String, String> e : values.entrySet()) {
            url = url.replace("#{" + e.getKey() + "}", e.getValue() == null ? "" : e.getValue());
        }
        Log.d(TAG, "request: " + url);
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                listener.onMessageFailure(e);
            }

            @Override
            public void onResponse(String response) {
                B bean = null;
                try {
                    bean = gson.fromJson(response, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                List<?> data = bean == null ? null : dataOf(bean);
                if (data != null && data.size() > 0) {
                    listener.onMessageSuccess(bean);
                } else {
                    accessToken = "";
                    listener.UpdateMessage(response);
                }
            }
        });
    }

    private static List<?> dataOf(Object bean) {
        if (bean instanceof TypeBean) return ((TypeBean) bean).getData();
        if (bean instanceof TypeAttributeBean) return ((TypeAttributeBean) bean).getData();
        if (bean instanceof TypeFilterAllRadioBean) return ((TypeFilterAllRadioBean) bean).getData();
        return null;
    }

    private void requestToken(Runnable then) {
        requestToken(then, null);
    }

    private void requestToken(final Runnable then, final MessageListener<?> listener) {
        Map<String, String> map = MapUtils.createMap(Constants.Client_ID_key, Constants.Client_ID,
                Constants.Client_Secret_key, Constants.Client_Secret);
        OkhttpUtil.okHttpPost(Constants.OAuthUrl, new HashMap<>(map), new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                if (listener != null) {
                    listener.onMessageFailure(e);
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    OAuthBean bean = gson.fromJson(response, OAuthBean.class);
                    if (bean != null && !TextUtils.isEmpty(bean.getAccess_token())) {
                        accessToken = bean.getAccess_token();
                        Log.d(TAG, "获取授权信息成功");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (then != null) {
                    then.run();
                }
            }
        });
    }
}
