/*
 * Fetches the current weather over HTTP and maps weather conditions to drawable icons. A single
 * eagerly built instance holds one listener slot; getWeather sends a GET request, parses the JSON
 * reply into a WeatherEntry and hands it to whichever listener is set when the reply arrives.
 * Condition text is turned into a numeric code through codeMap, filled once in the constructor,
 * and getWeatherImageId turns that code into a mipmap resource id. Callers set the listener before
 * getWeather and clear it with release, because the static instance otherwise keeps the reference.
 */
package com.cyratra.music.huateng.weather;

import android.content.Context;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class WeatherDataManager {

    private static final String TAG = WeatherDataManager.class.getName();

    /**
     * Built at class load, so the constructor runs once and reads MusicApplication.getInstance()
     * at that moment.
     */
    private static final WeatherDataManager instance = new WeatherDataManager();

    private static String mCity = "";

    /**
     * Maps exact condition strings to numeric codes; lookups match the whole string, and several
     * spellings, ranges and transitions share one code.
     */
    private Map<String, Integer> codeMap = new HashMap<>();

    private static final String WEATHER_FLAG = "weather_";

    // icon 最大图片
    private static final int WEATHER_ICON_MAX = 38;

    /**
     * Single slot: setting a new listener replaces the old one, and replies arriving after release
     * are dropped.
     */
    private OnWeatherResultListener resultListener = null;

    private Context mContext = null;

    /**
     * Reassigned on every makeResName call, so it holds only the last name built.
     */
    private StringBuffer buffer = null;

    private static final String BASE_URL = System.getProperty("cyratra.huateng.weather.api.base", "https://api.example") + "/weather/newWeather";

    private WeatherDataManager() {
        mContext = MusicApplication.getInstance();
        initIcon();
    }

    public void setOnWeatherResultListener(OnWeatherResultListener resultListener){
        this.resultListener = resultListener;
    }

    public void release(){
        this.resultListener = null;
    }

    /**
     * Maps a numeric condition code to a mipmap id; several codes share one icon, e.g. 305 and 309
     * both give weather_13. Any code without a case, including 308 and 501 that codeMap can
     * produce, returns -100000 rather than an icon id, so callers must check for that value before
     * using it as a resource.
     */
    public static int getWeatherImageId(int index) {
        switch (index) {
            // 晴
            case 100:
                return R.mipmap.weather_00;
            // 多云
            case 101:
            // 少云
            case 102:
                return R.mipmap.weather_04;
            // 晴间多云
            case 103:
                return R.mipmap.weather_05;
            // 阴
            case 104:
                return R.mipmap.weather_09;
            // 强风
            case 200:
                return R.mipmap.weather_34;
            // 微风
            case 201:
                return R.mipmap.weather_32;
            // 疾风
            case 202:
            // 大风
            case 205:
                return R.mipmap.weather_33;
            case 203:
                return R.mipmap.weather_35;
            // 龙卷风
            case 214:
                return R.mipmap.weather_36;
            // 阵雨
            case 300:
            // 强阵雨
            case 301:
                return R.mipmap.weather_10;
            // 雷阵雨
            case 302:
                return R.mipmap.weather_11;
            // 强雷阵雨
            case 303:
                return R.mipmap.weather_12;
            // 小雨
            case 305:
            // 毛毛雨/细雨
            case 309:
                return R.mipmap.weather_13;
            // 中雨
            case 306:
                return R.mipmap.weather_14;
            // 大雨
            case 307:
                return R.mipmap.weather_15;
            // 暴雨
            case 310:
                return R.mipmap.weather_16;
            // 大暴雨
            case 311:
                return R.mipmap.weather_17;
            // 特大暴雨
            case 312:
                return R.mipmap.weather_18;
            // 冻雨
            case 313:
                return R.mipmap.weather_19;
            // 小雪
            case 400:
                return R.mipmap.weather_22;
            // 中雪
            case 401:
                return R.mipmap.weather_23;
            // 大雪
            case 402:
                return R.mipmap.weather_24;
            // 暴雪
            case 403:
                return R.mipmap.weather_25;
            // 雨夹雪
            case 404:
            // 雨雪天气
            case 405:
            // 阵雨夹雪
            case 406:
                return R.mipmap.weather_20;
            // 阵雪
            case 407:
                return R.mipmap.weather_21;
            // 雾
            case 500:
                return R.mipmap.weather_30;
            // 霾
            case 502:
                return R.mipmap.weather_31;
            // 扬沙
            case 503:
                return R.mipmap.weather_27;
            // 浮尘
            case 504:
                return R.mipmap.weather_26;
            // 沙尘暴
            case 507:
                return R.mipmap.weather_28;
            // 强沙尘暴
            case 508:
                return R.mipmap.weather_29;
            // 热
            case 900:
                return R.mipmap.weather_38;
            // 冷
            case 901:
                return R.mipmap.weather_37;
            // 未知
            case 999:
                return R.mipmap.weather_99;
            default:
                return -100000;
        }
    }

    public static WeatherDataManager getInstance() {
        return instance;
    }

    /**
     * 获取天气
     */
    public void getWeather() {
        // Index 1 of a fresh stack trace is the method that called getWeather, so this logs the
        // caller's class and method name.
        Log.d(TAG," 调用getWeather的位置为:"+new Exception().getStackTrace()[1].getClassName()+"." + new Exception().getStackTrace()[1].getMethodName());
        Log.d(TAG,"天气的URL:"+BASE_URL);
        // The callbacks read resultListener when the reply arrives, not when the request is sent,
        // so a listener set or released in between decides who is told.
        OkhttpUtil.okHttpGet(BASE_URL, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.d(TAG, "天气请求失败：" + e.toString());
                // A network or request failure is passed on only when a listener is set.
                if (resultListener != null) {
                    resultListener.onWeatherFailure(e);
                }
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "天气请求成功：" + response);
                try {
                    // A reply that parses to null, or fails to parse, is printed and passed on as
                    // a failure when a listener is set.
                    WeatherEntry weatherEntry = GsonUtil.fromJson(response, WeatherEntry.class);
                    if (weatherEntry == null) {
                        throw new IllegalStateException("天气数据为空");
                    }
                    if (resultListener != null) {
                        resultListener.onWeatherSuccess(weatherEntry);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    if (resultListener != null) {
                        resultListener.onWeatherFailure(exception);
                    }
                }
            }
        });
    }

    /**
     * Range and transition phrases map to one code, e.g. 小雨转中雨 and 小雨-中雨 both give 306; every key
     * is distinct, so put order does not matter.
     */
    private void initIcon() {
        codeMap.put("晴",100);
        codeMap.put("少云",102);
        codeMap.put("晴间多云",103);
        codeMap.put("多云",101);
        codeMap.put("阴",104);
        codeMap.put("阵雨",300);
        codeMap.put("雷阵雨",302);
        codeMap.put("强阵雨",301);
        codeMap.put("强雷阵雨",303);
        codeMap.put("雷阵雨并伴有冰雹",303);
        codeMap.put("极端降雨",308);
        codeMap.put("毛毛雨/细雨",309);
        codeMap.put("毛毛雨",309);
        codeMap.put("毛毛细雨",309);
        codeMap.put("雨",306);
        codeMap.put("小雨",305);
        codeMap.put("中雨",306);
        codeMap.put("大雨",307);
        codeMap.put("暴雨",310);
        codeMap.put("大暴雨",311);
        codeMap.put("特大暴雨",312);
        codeMap.put("小雨-中雨",306);
        codeMap.put("小雨转中雨",306);
        codeMap.put("中雨转大雨",307);
        codeMap.put("中雨-大雨",307);
        codeMap.put("暴雨转大暴雨",311);
        codeMap.put("大雨-暴雨",311);
        codeMap.put("暴雨-大暴雨",311);
        codeMap.put("大暴雨-特大暴雨",311);
        codeMap.put("雨雪天气",405);
        codeMap.put("雨夹雪",404);
        codeMap.put("阵雨夹雪",406);
        codeMap.put("冻雨",313);
        codeMap.put("雪",400);
        codeMap.put("阵雪",407);
        codeMap.put("小雪",400);
        codeMap.put("中雪",401);
        codeMap.put("大雪",402);
        codeMap.put("暴雪",403);
        codeMap.put("小雪转中雪",401);
        codeMap.put("小雪-中雪",401);
        codeMap.put("中雪转大雪",402);
        codeMap.put("中雪-大雪",402);
        codeMap.put("大雪转暴雪",403);
        codeMap.put("大雪-暴雪",403);
        codeMap.put("浮尘",504);
        codeMap.put("扬沙",503);
        codeMap.put("沙尘暴",507);
        codeMap.put("强沙尘暴",508);
        codeMap.put("雾",500);
        codeMap.put("浓雾",501);
        codeMap.put("强浓雾",501);
        codeMap.put("轻雾",500);
        codeMap.put("大雾",500);
        codeMap.put("特强浓雾",501);
        codeMap.put("热",900);
        codeMap.put("冷",901);
        codeMap.put("未知",999);
        codeMap.put("微风",201);
        codeMap.put("平静",201);
        codeMap.put("和风",201);
        codeMap.put("清风",201);
        codeMap.put("强风",200);
        codeMap.put("烈风",200);
        codeMap.put("强风/劲风",200);
        codeMap.put("疾风",202);
        codeMap.put("风暴",202);
        codeMap.put("大风",205);
        codeMap.put("狂爆风",205);
        codeMap.put("飓风",205);
        codeMap.put("热带风暴",205);
        codeMap.put("龙卷风",214);
        codeMap.put("霾",502);
        codeMap.put("中度霾",502);
        codeMap.put("重度霾",502);
        codeMap.put("严重霾",502);
    }


    /**
     * Builds a weather_ prefixed name with the index padded to two digits: 5 gives weather_05 and
     * 12 gives weather_12; a negative one-digit index such as -1 is already two characters and is
     * left unpadded.
     */
    private String makeResName(int index) {
        String name = index + "";
        buffer = new StringBuffer();
        if (name.length() < 2) {
            name = "0" + name;
        }
        buffer.append(WEATHER_FLAG + name);
        return buffer.toString();
    }

    /**
     * Returns the code for an exact condition string, e.g. 多云 gives 101; an unknown or null string
     * gives 999, the code for 未知.
     */
    public int getWeatherIcon(String weather){
        Integer code = codeMap.get(weather);
        return code != null ? code : 999;
    }

    /**
     * Success receives only a non-null parsed entry; failure receives the request exception or a
     * parse error.
     */
    public interface OnWeatherResultListener{
        void onWeatherSuccess(WeatherEntry weatherEntry);
        void onWeatherFailure(Exception e);
    }
}
