/*
 * Fetches calendar, "history on this day", IP-based city, weather, news and almanac data from one
 * HTTP service, turns each JSON reply into a bean with Gson, and hands it to a NewsDateListener.
 * Every URL getter fills a format template, using ReadConfigFile's getYZ150S_SN value as the key
 * parameter plus the call's own arguments. Each fetch method sends a GET through OkhttpUtil, and
 * most of them send bad or empty replies back through their own onFailure so the listener gets
 * onNewsDateErr. The singleton keeps the last history results, the last calendar and a news-list
 * cache by type and page; the calendar and news pages are reused only while their date is today.
 */
package com.cyratra.launcher.apputils;

import android.text.TextUtils;
import android.util.Log;

import com.rich.gson.Gson;
import com.rich.gson.JsonIOException;
import com.cyratra.launcher.apputils.bean.AlmanacDayBean;
import com.cyratra.launcher.apputils.bean.AlmanacHourBean;
import com.cyratra.launcher.apputils.bean.CityWeather;
import com.cyratra.launcher.apputils.bean.IPLocation;
import com.cyratra.launcher.apputils.bean.TidingCategory;
import com.cyratra.launcher.apputils.bean.TidingContent;
import com.cyratra.launcher.apputils.bean.TidingListBean;
import com.cyratra.launcher.apputils.bean.TodayHistoryAll;
import com.cyratra.launcher.apputils.bean.TodayHistoryItem;
import com.cyratra.launcher.apputils.bean.YZCnCalender;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.utils.FormatUtil;
import com.cyratra.settings.ReadConfigFile;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class NewsDateUtils {
    private static final String TAG = "NewsDateUtils";
    /**
     * Stays null until the first getInstance call; after that every caller shares this one object
     * and the cached state it holds.
     */
    private static NewsDateUtils instance = null;
    private NewsDateUtils(){}

    /**
     * The first null check skips the lock once the object exists; the second check inside the lock
     * stops two threads that race on the first call from each creating an instance.
     */
    public static NewsDateUtils getInstance(){
        if (instance == null){
            synchronized (NewsDateUtils.class){
                if (instance == null){
                    instance = new NewsDateUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Written by every parsed response in getTodayHistoryAll(listener) and read back by the
     * getter; null until the first reply arrives.
     */
    public TodayHistoryAll todayHistoryAll = null;
    /**
     * Same as todayHistoryAll, written by getTodayHistoryItem(ID, listener); one field, so each
     * item request overwrites the previous one.
     */
    public TodayHistoryItem todayHistoryItem = null;
    /**
     * Last parsed calendar; getCnCalender returns it without a request while its date is still
     * today.
     */
    YZCnCalender yzCnCalender = null;

    /**
     * The calendar server's address; the setting cyratra.calendar.api.base points a run at another
     * server.
     */
    private static final String URL_BASE = System.getProperty("cyratra.calendar.api.base", "https://calendar.example");

    //历史上的今天
    private String URL_TODAY_HISTORY_ALL = URL_BASE + "/api/wannianli/history/list?key=%s";
    /**
     * The two placeholders are filled in order, key first and then the id passed to
     * getUrlTodayHistoryItem.
     */
    private String URL_TODAY_HISTORY_ITEM = URL_BASE + "/api/wannianli/history/data?key=%s&id=%s";

    //当天日历
    private String URL_CN_DATE = URL_BASE + "/api/wannianli/calendar/day?key=%s";

    //获取城市
    private String URL_IP_CITY = URL_BASE + "/api/wannianli/ip?key=%s";

    //根据城市名字查询天气
    private String URL_CITY_TO_WEATHER = URL_BASE + "/api/wannianli/weather/query?city=%s&key=%s";

    //获取新闻分类
    private String URL_TIDINGS_CATEGORY = URL_BASE + "/api/wannianli/toutiao/list?key=%s";
    //获取新闻列表
    private String URL_TIDINGS_LIST = URL_BASE + "/api/wannianli/toutiao/index?key=%s&type=%s&page=%s";
    //获取新闻详情
    private String URL_TIDINGS_DETAILS =URL_BASE + "/api/wannianli/toutiao/content?key=%s&uniquekey=%s";

    //老黄历天
    private String URL_ALMANAC_DAY = URL_BASE + "/api/wannianli/laohuangli/day?key=%s&data=%s";
    //老黄历时
    private String URL_ALMANAC_HOUR = URL_BASE + "/api/wannianli/laohuangli/hour?key=%s&data=%s";


    /**
     * Only returns the cached field and never starts a request; it can hold an object whose result
     * list was empty, because the field is assigned before the size check.
     */
    public  TodayHistoryAll getTodayHistoryAll(){
        return todayHistoryAll;
    }

    public  TodayHistoryItem getTodayHistoryItem(){
        return todayHistoryItem;
    }





    /**
     * String.format puts values in as given, so any argument that needs URL escaping must already
     * be escaped by the caller.
     */
    public String getUrlTodayHistoryAll(){
        return String.format(URL_TODAY_HISTORY_ALL, ReadConfigFile.getInstance().getYZ150S_SN());
    }
    public String getUrlTidingsCategory(){
        return String.format(URL_TIDINGS_CATEGORY, ReadConfigFile.getInstance().getYZ150S_SN());
    }
    /**
     * The int page goes into a %s slot: type "top" and page 2 give "...&type=top&page=2".
     */
    public String getURL_TIDINGS_LIST(String type,int page){
        return String.format(URL_TIDINGS_LIST, ReadConfigFile.getInstance().getYZ150S_SN(),type,page);
    }
    public String getURL_TIDINGS_DETAILS(String uniquekey){
        return String.format(URL_TIDINGS_DETAILS, ReadConfigFile.getInstance().getYZ150S_SN(),uniquekey);
    }
    public String getURL_ALMANAC_DAY(String data){
        return String.format(URL_ALMANAC_DAY, ReadConfigFile.getInstance().getYZ150S_SN(),data);
    }
    public String getURL_ALMANAC_HOUR(String data){
        return String.format(URL_ALMANAC_HOUR, ReadConfigFile.getInstance().getYZ150S_SN(),data);
    }

    //历史上的今天中的ID
    public String getUrlTodayHistoryItem(String ID){
        return String.format(URL_TODAY_HISTORY_ITEM, ReadConfigFile.getInstance().getYZ150S_SN(),ID);
    }

    public String getUrlCnDate(){
        return String.format(URL_CN_DATE, ReadConfigFile.getInstance().getYZ150S_SN());
    }

    public String getUrlIpCity(){
        return String.format(URL_IP_CITY, ReadConfigFile.getInstance().getYZ150S_SN());
    }

    /**
     * City comes before the key here because the weather template puts city first, unlike every
     * other template.
     */
    public String getUrlCityToWeather(String city){
        return String.format(URL_CITY_TO_WEATHER,city, ReadConfigFile.getInstance().getYZ150S_SN());
    }


    /**
     * T is the bean type of the request. In the usual paths one request ends in one of these two
     * calls.
     */
    public interface NewsDateListener<T>{
        void onNewsDateErr(Exception e);
        void onNewsDateSuccess(T date);
    }

    /**
     * Runs the GET on a new thread and calls back only when the reply parses to a non-empty result
     * list. Any other parsed reply is sent to this callback's own onFailure. An empty reply string
     * calls neither listener method.
     */
    public void getTodayHistoryAll(NewsDateListener<TodayHistoryAll> listener) {
        Log.d(TAG, "getTodayHistoryAll: 请求开始");
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.okHttpGet(getUrlTodayHistoryAll(), new CallBackUtil.CallBackString() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        Log.e(TAG, "onFailure: 请求历史上的今天的所有数据错误 = " + e.getMessage());
                        listener.onNewsDateErr(e);
                    }

                    @Override
                    public void onResponse(String response){
                        Log.d(TAG, "onResponse: 请求历史上的今天的所有数据成功 = " + response);
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                // The field is set before validation, so a reply with an empty
                                // list still replaces the cached value.
                                todayHistoryAll = new Gson().fromJson(response, TodayHistoryAll.class);
                                if (todayHistoryAll != null && todayHistoryAll.getResult() != null &&
                                        todayHistoryAll.getResult().size() >0){
                                    listener.onNewsDateSuccess(todayHistoryAll);
                                }else {
                                    // Passing null as the Call is safe because onFailure never
                                    // reads it; this reuses the same logging and listener path as
                                    // a network failure.
                                    onFailure(null,new NullPointerException("date == null"));
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                //本质抛出JsonIOException异常。
                                onFailure(null,new JsonIOException("getTodayHistoryAll fromJson err"));
                            }
                        }
                    }
                });
            }
        }).start();

    }



    /**
     * Unlike getTodayHistoryAll, no thread is started; the GET is issued on the caller's thread,
     * so any blocking depends on OkhttpUtil. Validation matches the list request: a non-empty
     * result list is needed for success.
     */
    public void getTodayHistoryItem(String ID, NewsDateListener<TodayHistoryItem> listener) {
        OkhttpUtil.okHttpGet(getUrlTodayHistoryItem(ID), new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.e(TAG, "onFailure: 请求所有的历史上的今天的详细数据错误 = " + e.getMessage());
                listener.onNewsDateErr(e);
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: 求所有的历史上的今天的详细数据成功 = " + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        todayHistoryItem = new Gson().fromJson(response, TodayHistoryItem.class);
                        if (todayHistoryItem != null && todayHistoryItem.getResult() != null &&
                                todayHistoryItem.getResult().size() >0){

                            listener.onNewsDateSuccess(todayHistoryItem);
                        }else {
                            onFailure(null,new NullPointerException("date == null"));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        //本质抛出JsonIOException异常。
                        onFailure(null,new JsonIOException("getTodayHistoryItem fromJson err"));
                    }
                }
            }
        });


    }
    public void getCnCalender(NewsDateListener<YZCnCalender> listener ){
        //防止重复请求
        if (yzCnCalender != null && yzCnCalender.getResult() != null && yzCnCalender.getResult().getData() != null){
            // The cached object is used only when it has a result and data; when FormatUtil says its
            // date is today, the listener is called at once on the caller's thread and no request
            // is made.
            if (FormatUtil.isYToday(yzCnCalender.getResult().getData().getDate())) {
                listener.onNewsDateSuccess(yzCnCalender);
                return;
            }
        }

        // Past this point the cache is missing or stale, so a fresh request replaces it.
        new Thread(()->{
            OkhttpUtil.okHttpGet(getUrlCnDate(), new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    listener.onNewsDateErr(e);
                    Log.d(TAG, "onFailure: 请求老黄历错误 = " + e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    if (!TextUtils.isEmpty(response)){
                        Log.d(TAG, "onResponse: 请求当天的老黄历成功 response = " +response);
                        try {
                            // The field is replaced before the null check. A parse exception is
                            // reported as an error; an empty reply is ignored, so in that case the
                            // listener hears nothing.
                            yzCnCalender = new Gson().fromJson(response, YZCnCalender.class);
                            if (yzCnCalender == null){
                                onFailure(null,new NullPointerException("YZCnCalender is null"));
                            }else {
                                listener.onNewsDateSuccess(yzCnCalender);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            onFailure(null,new JsonIOException("getCnCalender fromJson err"));
                        }
                    }
                }
            });
        }).start();
    }

    /**
     * Succeeds only when the reply parses and carries a non-empty city; an empty reply or an empty
     * city both end in onNewsDateErr.
     */
    public void getCity(NewsDateListener<IPLocation> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.okHttpGet(getUrlIpCity(), new CallBackUtil.CallBackString() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        listener.onNewsDateErr(e);
                        Log.d(TAG, "onFailure: 请求IP定位错误 = " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!TextUtils.isEmpty(response)){
                            Log.d(TAG, "onResponse: 请求IP定位成功 = " + response);
                            // A Gson exception from this parse is turned into onNewsDateErr here.
                            IPLocation ipLocation;
                            try {
                                ipLocation = new Gson().fromJson(response, IPLocation.class);
                            } catch (Exception e) {
                                onFailure(null,new JsonIOException("转换成IPLocation错误"));
                                return;
                            }
                            // A missing result counts as a conversion error.
                            if (ipLocation != null && ipLocation.getResult() != null && !TextUtils.isEmpty(ipLocation.getResult().getCity()) ){
                                listener.onNewsDateSuccess(ipLocation);
                            }else {
                                onFailure(null,new JsonIOException("转换成IPLocation错误"));
                            }
                        }else {
                            onFailure(null,new NullPointerException("response is null"));
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * A null or empty city returns at once with no callback at all. Any non-null parsed object
     * counts as success; no field inside it is checked.
     */
    public void getWeather(String city, NewsDateListener<CityWeather> listener){
        if (!TextUtils.isEmpty(city)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    OkhttpUtil.okHttpGet(getUrlCityToWeather(city), new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            listener.onNewsDateErr(e);
                            Log.d(TAG, "onFailure: 请求指定城市的天气错误 = " + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            if (!TextUtils.isEmpty(response)) {
                                Log.d(TAG, "onResponse: 请求指定城市的天气成功 = " + response);
                                CityWeather cityWeather;
                                try {
                                    cityWeather = new Gson().fromJson(response, CityWeather.class);
                                } catch (Exception e) {
                                    onFailure(null, new JsonIOException("转换成CityWeather错误"));
                                    return;
                                }
                                if (cityWeather != null) {
                                    listener.onNewsDateSuccess(cityWeather);
                                } else {
                                    onFailure(null, new JsonIOException("转换成CityWeather错误"));
                                }
                            } else {
                                onFailure(null, new NullPointerException("response is null"));
                            }
                        }
                    });
                }
            }).start();

        }
    }

    /**
     * The listener may be null here: each callback is guarded, so a call with no listener still
     * runs the request and logging.
     */
    public void getTidingCategory(NewsDateListener<TidingCategory> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.okHttpGet(getUrlTidingsCategory(), new CallBackUtil.CallBackString() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        Log.e(TAG, "onFailure: 获取新闻的分类错误 = " + e.getMessage());
                        if (listener != null){
                            listener.onNewsDateErr(e);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                // Whatever Gson returns is passed on unchecked, with no test for
                                // an empty category list.
                                TidingCategory tidingCategory = new Gson().fromJson(response, TidingCategory.class);
                                if (listener != null){
                                    listener.onNewsDateSuccess(tidingCategory);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                onFailure(null,new JsonIOException("转换成TidingCategory对象异常"));
                            }
                        }else {
                        onFailure(null,new NullPointerException("response is null"));
                    }
                    }
                });
            }
        }).start();

    }

    /**
     * Outer key is the news type, inner key the page number, so each (type, page) pair holds its
     * last fetched list. The inner map for a type exists from its first request on.
     */
    private Map<String, Map<Integer ,TidingListBean>> tidingListMap = new HashMap<>();

    public void getTidingList(NewsDateListener<TidingListBean> listener,final String type, final int page) {
        Log.d(TAG, "getTidingList: type = " + type + "   page = " + page);
        // The inner map is created before the empty-type check, so even an empty or null type gets
        // an entry; HashMap accepts a null key.
        if (!tidingListMap.containsKey(type)) {
            tidingListMap.put(type, new HashMap<Integer, TidingListBean>());
        }

        //如果已经存在请求成功过、
        if (!TextUtils.isEmpty(type)) {
            if (tidingListMap != null && tidingListMap.containsKey(type)) {
                Map<Integer, TidingListBean> map = tidingListMap.get(type);
                TidingListBean cached = map.get(page);
                if (cached != null && cached.getResult() != null && cached.getResult().getData() != null
                        && cached.getResult().getData().size() > 0) {
                    //获取第一个数据时间
                    String date = tidingListMap.get(type).get(page).getResult().getData().get(0).getDate().substring(0, 10);
                    // A stale page is not removed; the request below overwrites it when the new
                    // reply arrives.
                    if (isToday(date)) {
                        listener.onNewsDateSuccess(tidingListMap.get(type).get(page));
                        Log.d(TAG, "getTidingList: 已经请求过数据，而且数据时间有效，直接返回");
                        return;
                    }

                }
            }

            // Reached on a cache miss or a stale page; the request runs on its own thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    OkhttpUtil.okHttpGet(getURL_TIDINGS_LIST(type, page), new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            Log.e(TAG, "onFailure:获取新闻列表错误 =  " + e.getMessage());
                            if (listener != null) {
                                listener.onNewsDateErr(e);
                            }
                        }

                        @Override
                        public void onResponse(String response) {
                            if (!TextUtils.isEmpty(response)) {
                                Log.d(TAG, "onResponse: response = " + response);
                                try {
                                    TidingListBean tidingListBean = new Gson().fromJson(response, TidingListBean.class);
                                    //添加
                                    tidingListMap.get(type).put(page, tidingListBean);

                                    if (listener != null) {
                                        listener.onNewsDateSuccess(tidingListBean);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // An exception from the listener's success handler is also
                                    // caught here and reported as a parse error.
                                    onFailure(null, new JsonIOException("装换成TidingListBean对象时出错"));
                                }
                            } else {
                                onFailure(null, new NullPointerException("response is null"));
                            }
                        }
                    });
                }
            }).start();

        }
    }

    /**
     * Runs on the caller's thread like getTodayHistoryItem; an empty uniquekey returns with no
     * callback. The parsed object is passed on without checking its fields.
     */
    public void getTidingContent(String uniquekey,NewsDateListener<TidingContent> listener){
        if (!TextUtils.isEmpty(uniquekey)) {
            OkhttpUtil.okHttpGet(getURL_TIDINGS_DETAILS(uniquekey), new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    Log.d(TAG, "onFailure: 获取新闻详情失败 = " + e.getMessage());
                    if (listener != null){
                        listener.onNewsDateErr(e);
                    }
                }

                @Override
                public void onResponse(String response) {
                    if (!TextUtils.isEmpty(response)){
                        Log.d(TAG, "onResponse: response = " + response);
                        try {
                            TidingContent tidingContent = new Gson().fromJson(response, TidingContent.class);
                            if (listener != null){
                                listener.onNewsDateSuccess(tidingContent);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            onFailure(null,new JsonIOException("装换成TidingCategory对象时出错"));
                        }


                    }else {
                        onFailure(null,new NullPointerException("response is null"));
                    }
                }
            });
        }
    }

    /**
     * The data string goes into the data query parameter unchanged; its format is not checked
     * here, and an empty value returns with no callback.
     */
    public void getAlmanacDayContent(String data,NewsDateListener<AlmanacDayBean> listener){
        if (!TextUtils.isEmpty(data)){
            OkhttpUtil.okHttpGet(getURL_ALMANAC_DAY(data), new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    Log.d(TAG, "onFailure: 获取黄历天的数据错误 = "+e.getMessage());
                    if (listener != null){
                        listener.onNewsDateErr(e);
                    }
                }

                @Override
                public void onResponse(String response) {
                    if (!TextUtils.isEmpty(response)){
                        Log.d(TAG, "onResponse: response = " + response);
                        try {
                            // Any parsed result, even one without usable fields, counts as
                            // success; only an exception or an empty reply becomes an error.
                            AlmanacDayBean almanacDayBean = new Gson().fromJson(response,AlmanacDayBean.class);
                            if (listener != null){
                                listener.onNewsDateSuccess(almanacDayBean);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            onFailure(null,new JsonIOException("装换成AlmanacDayBean对象时出错"));
                        }

                    }else {
                        onFailure(null,new NullPointerException("response is null"));
                    }
                }
            });
        }
    }

    /**
     * Same flow as getAlmanacDayContent against the hour endpoint, on the caller's thread with no
     * caching.
     */
    public void getAlmanacHourContent(String data,NewsDateListener<AlmanacHourBean> listener){
        if (!TextUtils.isEmpty(data)){
            OkhttpUtil.okHttpGet(getURL_ALMANAC_HOUR(data), new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    Log.d(TAG, "onFailure: 获取黄历天的数据错误 = "+e.getMessage());
                    if (listener != null){
                        listener.onNewsDateErr(e);
                    }
                }

                @Override
                public void onResponse(String response) {
                    if (!TextUtils.isEmpty(response)){
                        Log.d(TAG, "onResponse: response = " + response);
                        try {
                            // No field is checked, so a reply the server marks as an error can
                            // still reach onNewsDateSuccess if it parses.
                            AlmanacHourBean almanacHourBean = new Gson().fromJson(response,AlmanacHourBean.class);
                            if (listener != null){
                                listener.onNewsDateSuccess(almanacHourBean);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            onFailure(null,new JsonIOException("装换成AlmanacHourBean对象时出错"));
                        }
                    }else {
                        onFailure(null,new NullPointerException("response is null"));
                    }
                }
            });
        }
    }



    /**
     * Returns true only for an exact string match with the device's current day as yyyy-MM-dd, so
     * a value without zero padding or with other separators counts as not today. date must be
     * non-null.
     */
    public boolean isToday(String  date){
        Date currentDate = new Date(); // 当前日期

        // A new formatter on each call keeps SimpleDateFormat, which is not thread-safe, from
        // being shared between the request threads that call this.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = dateFormat.format(currentDate);

        if (date.equals(formattedDate)) {
            return true;
        } else {
            Log.d(TAG, "isToday: date = " + date + "   当前日期" + formattedDate);
            return false;
        }
    }

}
