/*
 * Fetches live radio data from the Ximalaya open SDK: provinces that have radio, lists of
 * national, provincial or network stations, a station's programs, and radio categories. Every
 * request passes an anonymous callback to CommonRequest and reports back through
 * XMLYDataLiveTelecastListener as a (type, id, data) triple. Province and station-list results are
 * also kept in public fields of the single shared instance, and province results are additionally
 * pushed to TingCacheData and TingPhoneUtil. Program and category results are only passed on and
 * logged.
 */
package com.cyratra.music.ximalaya.dataUtils;

import android.util.Log;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.live.program.Program;
import com.ximalaya.ting.android.opensdk.model.live.program.ProgramList;
import com.ximalaya.ting.android.opensdk.model.live.provinces.Province;
import com.ximalaya.ting.android.opensdk.model.live.provinces.ProvinceList;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioCategory;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioCategoryList;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioList;
import com.cyratra.music.ximalaya.Utils.TingPhoneUtil;
import com.cyratra.music.ximalaya.data.TingCacheData;
import com.cyratra.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 类说明：喜马拉雅数据传输 - 电台
 */
public class RequestXmlyLiveTelecastData {
    private static final String TAG = "RequestXmlyLiveTelecastData";

    /**
     * Radio types sent as "radio_type"; getXMLYRadios also uses them to choose which field stores
     * the result.
     */
    public static final int NATIONAL_RADIO = 1;//全国广播电台
    public static final int PROVINCIAL_RADIO = 2;//各个省市的广播电台
    public static final int NETWORK_RADIO = 3;//网络广播电台


    private static RequestXmlyLiveTelecastData mRequestXmlyLiveTelecastData = null;
    /**
     * These public fields hold the last successful response of each kind and are null until it
     * arrives; callbacks write them, so readers see whatever the latest request returned.
     */
    public ProvinceList provincialData = null;//全国的广播省份的列表
    public RadioList nationalRadioData = null;//全国广播的数据列表，里面包含电台名称，电台节目，电台id等信息
    public RadioList provincialRadioData = null;//省市的广播数据列表
    public RadioList networkRadioData = null;//网络电台

    /***
     * 创建私有的构造函数
     (外界就无法用new Singleton()的方式获得实例)
     */
    private RequestXmlyLiveTelecastData() {
    }

    //获取单例
    public static RequestXmlyLiveTelecastData getInstance() {
        // The lock is taken only while the instance is still null, and the inner check stops a
        // second instance from being created when two threads race.
        if (mRequestXmlyLiveTelecastData == null) {
            synchronized (RequestXmlyLiveTelecastData.class) {
                if (mRequestXmlyLiveTelecastData == null) {
                    mRequestXmlyLiveTelecastData = new RequestXmlyLiveTelecastData();
                }
            }
        }
        return mRequestXmlyLiveTelecastData;
    }

    /**
     * 获取全国广播省份城市列表
     * 接口说明        用于获取全国有广播的省份、城市列表
     *
     * @param listener
     */
    public void getXMLYRadioProvinces(final XMLYDataLiveTelecastListener listener) {
        // The province request is sent with no parameters.
        CommonRequest.getProvinces(null, new IDataCallBack<ProvinceList>() {
            @Override
            public void onSuccess(final ProvinceList radioList) {
                // A null listener or an empty province list skips notifying, storing and caching,
                // and is reported as error 2019 through this callback's onError.
                if (listener != null && radioList.getProvinceList().size() > 0) {
                    // Type and id are both 0 because province lists apply to no single radio type
                    // or id.
                    listener.onRequestDataSuccess(0, 0, radioList);
                    provincialData = radioList;
                    TingCacheData.getInstance().setProvList(radioList.getProvinceList());
                    TingPhoneUtil.getInstance().updateProvinces();
                } else {
                    onError(2019, "监听器或者返回数据为空");
                }
                LogUtil.loge(this, TAG, "获取直播省市列表成功  radioList.getRadios().size()：" + radioList.getProvinceList().size());
                for (Province province : radioList.getProvinceList()) {
                    LogUtil.logd(this, TAG, "ProvinceName:" + province.getProvinceName() + "   ,id:" + province.getProvinceId() + "   ,ProvinceCode:" + province.getProvinceCode());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onRequestDataError(code, msg);
                }
                Log.e("ximalaya err", "喜马拉雅 获取直播省市列表 请求出错，错误码:" + code + "   ,错误原因" + msg);
            }
        });
    }

    /**
     * 获取广播电台列表
     * 接口说明：         用于获取全国、省市或网络广播电台的列表
     *
     * @param radio_type    电台的类型  1-全国、2省市、3网络电台
     * @param province_code 省市代码，仅省市电台时传入
     * @param page          页数
     * @param count         每个返回的数量
     * @param listener
     */
    public void getXMLYRadios(final int radio_type, final long province_code, int page, int count, final XMLYDataLiveTelecastListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("radio_type", radio_type + "");//电台的类型  1-全国、2省市、3网络电台
        // province_code is sent only for provincial stations; for national or network types it is
        // accepted but left out of the request.
        if (radio_type == PROVINCIAL_RADIO) {
            map.put("province_code", province_code + "");//省市代码（获取该省市的电台）
        }
        map.put("page", page + "");//页数
        map.put("count", count + "");//每个分页的数量
        CommonRequest.getRadios(map, new IDataCallBack<RadioList>() {
            @Override
            public void onSuccess(final RadioList radioList) {
                // A null listener or an empty station list is reported as error 2019 through this
                // callback's onError.
                if (listener != null && radioList.getRadios().size() > 0) {
                    // radio_type and province_code are passed back so that the listener can tell
                    // which list and province this page belongs to.
                    listener.onRequestDataSuccess(radio_type, province_code, radioList);

                    // Stores the list in the field for its type; a radio_type outside 1 to 3 is
                    // still passed to the listener but is not stored.
                    switch (radio_type) {
                        case NATIONAL_RADIO:
                            nationalRadioData = radioList;
                            break;
                        case PROVINCIAL_RADIO:
                            provincialRadioData = radioList;
                            break;
                        case NETWORK_RADIO:
                            networkRadioData = radioList;
                            break;
                    }

                } else {
                    onError(2019, "监听器或者返回数据为空");
                }
                LogUtil.loge(this, TAG, "获取直播电台列表成功  radioList.getRadios().size()：" + radioList.getRadios().size());
            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onRequestDataError(code, msg);
                }
                Log.e("ximalaya err", "喜马拉雅 获取直播电台 请求出错，错误码:" + code + "   ,错误原因" + msg);
            }
        });
    }

    /**
     * 获取直播节目详情
     * 接口说明：         用于获取某个直播节目详情
     *
     * @param radio_id
     * @param listener
     */
    public void getXMLYRadioParams(final long radio_id, final XMLYDataLiveTelecastListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("radio_id", radio_id + "");//	电台ID
        CommonRequest.getProgram(map, new IDataCallBack<ProgramList>() {
            @Override
            public void onSuccess(final ProgramList radioList) {
                if (listener != null) {
                    // The listener receives 0, 0 rather than radio_id, so a caller with several
                    // requests in flight cannot tell them apart by the id argument.
                    listener.onRequestDataSuccess(0, 0, radioList);
                }
                LogUtil.loge(this, TAG, "获取直播节目详情成功  radioList.getRadios().size()：" + radioList.getmProgramList().size());
                for (Program radio : radioList.getmProgramList()) {
                    LogUtil.logd(this, TAG, "ProgramName:" + radio.getProgramName() + "   ,ProgramId:" + radio.getProgramId());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onRequestDataError(code, msg);
                }
                Log.e("ximalaya err", "喜马拉雅 获取直播节目详情 请求出错，错误码:" + code + "   ,错误原因" + msg);
            }
        });
    }


    /**
     * 获取喜马拉雅广播电台的分类
     * 接口说明：         用于获取喜马拉雅电台的分类
     *
     * @param listener
     */
    public static void getXMLYRadioCategory(final XMLYDataLiveTelecastListener listener) {
        // This method is static and touches no instance fields; the categories are only passed to
        // the listener and logged.
        CommonRequest.getRadioCategory(null, new IDataCallBack<RadioCategoryList>() {
            @Override
            public void onSuccess(final RadioCategoryList radioList) {
                if (listener != null) {
                    listener.onRequestDataSuccess(0, 0, radioList);
                }
                LogUtil.loge(this, TAG, "获取直播电台的分类成功  size()：" + radioList.getRadioCategories().size());
                for (RadioCategory radio : radioList.getRadioCategories()) {
                    LogUtil.logd(this, TAG, "RadioCategoryName:" + radio.getRadioCategoryName() + "   ,Id:" + radio.getId());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onRequestDataError(code, msg);
                }
                Log.e("ximalaya err", "喜马拉雅 获取直播电台的分类 请求出错，错误码:" + code + "   ,错误原因" + msg);
            }
        });
    }

    /**
     * 定义一个是数据回调接口，用于返回数据
     */
    public interface XMLYDataLiveTelecastListener {
        <T> void onRequestDataSuccess(int type, long id, T t);

        /**
         * Receives SDK error codes, plus 2019 from getXMLYRadios when the listener or the station
         * list is empty.
         */
        void onRequestDataError(int code, String msg);
    }
}
