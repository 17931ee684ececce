/*
 * Turns a weather description string into a numeric icon code, then turns that code into a
 * drawable resource id in the app's mipmap set. The two static methods are meant to be chained, as
 * getWeatherImageId(getCode(text)). The shared lookup table is filled once when the class loads
 * and is only read after that. Codes are grouped by the descriptions that use them: 1xx for sky
 * cover, 2xx for wind, 3xx for rain, 4xx for snow and sleet, 5xx for dust, fog and haze, and 9xx
 * for hot, cold and unknown.
 */
package com.cyratra.weather.utils;

import com.cyratra.music.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 这个是工具类，用天气描述获取图标的code，再用图标的code获取本地资源的id
 * */
public class WeatherIconUtils {

    /**
     * Keys must match the incoming description exactly, character for character. Many keys share
     * one code, so the mapping cannot be reversed. For example, 强雷阵雨 and 雷阵雨并伴有冰雹 both give 303.
     */
    private static Map<String, Integer> codeMap = new HashMap<>();

    static {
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
        // Because lookup is an exact match, each spelling variant needs its own entry. 毛毛雨/细雨, 毛毛雨
        // and 毛毛细雨 all map to 309.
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
        // Range phrases with "-" and transition phrases with "转" are listed separately, each with
        // a fixed code. For example, 小雨转中雨 and 小雨-中雨 both give 306, the same code as 中雨.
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

        // Wind descriptions collapse to four codes: 201 for calm or light wind, 200 for strong
        // wind, 202 for gale or storm, and 205 for the most severe kinds.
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
        codeMap.put("龙卷风",205);

        codeMap.put("霾",502);
        codeMap.put("中度霾",502);
        codeMap.put("重度霾",502);
        codeMap.put("严重霾",502);

    }

    /**
     * A word that is not in the table gives 999 (未知), whose icon is the unknown-weather one.
     */
    public static int getCode(String code)   {
        Integer value = codeMap.get(code);
        return value != null ? value : 999;
    }

    /**
     * 获取本地图片资源ID
     * @param code  图片code
     * */
    public static int getWeatherImageId(int code){
        int imgcode;
        // Each case picks the icon whose name ends in the same number. For example, getCode("小雨")
        // gives 305, which selects R.mipmap.icon_305.
        switch (code){
            case 100:
                imgcode = R.mipmap.icon_100;
                break;
            case 101:
                imgcode = R.mipmap.icon_101;
                break;
            case 102:
                imgcode = R.mipmap.icon_102;
                break;
            case 103:
                imgcode = R.mipmap.icon_103;
                break;
            case 104:
                imgcode = R.mipmap.icon_104;
                break;



            // All of 200 through 213 have cases, but the table only ever produces 200, 201, 202
            // and 205. The other wind cases are reached only when a caller passes the number
            // directly.
            case 200:
                imgcode = R.mipmap.icon_200;
                break;
            case 201:
                imgcode = R.mipmap.icon_201;
                break;
            case 202:
                imgcode = R.mipmap.icon_202;
                break;
            case 203:
                imgcode = R.mipmap.icon_203;
                break;
            case 204:
                imgcode = R.mipmap.icon_204;
                break;
            case 205:
                imgcode = R.mipmap.icon_205;
                break;
            case 206:
                imgcode = R.mipmap.icon_206;
                break;
            case 207:
                imgcode = R.mipmap.icon_207;
                break;
            case 208:
                imgcode = R.mipmap.icon_208;
                break;
            case 209:
                imgcode = R.mipmap.icon_209;
                break;
            case 210:
                imgcode = R.mipmap.icon_210;
                break;
            case 211:
                imgcode = R.mipmap.icon_211;
                break;
            case 212:
                imgcode = R.mipmap.icon_212;
                break;
            case 213:
                imgcode = R.mipmap.icon_213;
                break;


            case 300:
                imgcode = R.mipmap.icon_300;
                break;
            case 301:
                imgcode = R.mipmap.icon_301;
                break;
            case 302:
                imgcode = R.mipmap.icon_302;
                break;
            case 303:
                imgcode = R.mipmap.icon_303;
                break;
            case 304:
                imgcode = R.mipmap.icon_304;
                break;
            case 305:
                imgcode = R.mipmap.icon_305;
                break;
            case 306:
                imgcode = R.mipmap.icon_306;
                break;
            case 307:
                imgcode = R.mipmap.icon_307;
                break;
            case 308:
                imgcode = R.mipmap.icon_308;
                break;
            case 309:
                imgcode = R.mipmap.icon_309;
                break;
            case 310:
                imgcode = R.mipmap.icon_310;
                break;
            case 311:
                imgcode = R.mipmap.icon_311;
                break;
            case 312:
                imgcode = R.mipmap.icon_312;
                break;
            case 313:
                imgcode = R.mipmap.icon_313;
                break;


            case 400:
                imgcode = R.mipmap.icon_400;
                break;
            case 401:
                imgcode = R.mipmap.icon_401;
                break;
            case 402:
                imgcode = R.mipmap.icon_402;
                break;
            case 403:
                imgcode = R.mipmap.icon_403;
                break;
            case 404:
                imgcode = R.mipmap.icon_404;
                break;
            case 405:
                imgcode = R.mipmap.icon_405;
                break;
            case 406:
                imgcode = R.mipmap.icon_406;
                break;
            case 407:
                imgcode = R.mipmap.icon_407;
                break;

            // In the 5xx range only 500 and 508 have icons. Table results 501, 502, 503, 504 and
            // 507 fall through to the default. For example, 霾 gives 502, which returns -100000.
            case 500:
                imgcode = R.mipmap.icon_500;
                break;
            case 508:
                imgcode = R.mipmap.icon_508;
                break;

            case 900:
                imgcode = R.mipmap.icon_900;
                break;
            case 901:
                imgcode = R.mipmap.icon_901;
                break;
            case 999:
                imgcode = R.mipmap.icon_999;
                break;

            // Resource ids generated for an app are positive, so the negative value -100000 lets a
            // caller tell a missing icon apart from a real id.
            default:
                imgcode = -100000;
        }
        return imgcode;
    }
}
