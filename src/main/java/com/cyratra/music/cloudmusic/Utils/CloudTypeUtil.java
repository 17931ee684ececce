/*
 * Sorts a cloud music URL into a category constant by substring tests made in a fixed order, logs
 * the result and returns it, or -1 for a null or unrecognised URL.
 */
package com.cyratra.music.cloudmusic.Utils;

import com.cyratra.music.util.LogUtil;

public class CloudTypeUtil {

    public static final int TYPE_RMD_LIST = 0;       //推荐歌单
    public static final int TYPE_NEW_DVD = 1;         //新碟上架
    public static final int TYPE_ARTIST = 2;          //歌手歌曲
    public static final int TYPE_RADIO = 3;           //电台
    public static final int TYPE_NETEASE_RADIO = 4;       //网易云音乐电台

    public static int getURLType(String url){
        int type = -1;

        if(url == null){
            return -1;
        }
        // The first test that matches wins. A URL holding both "3779629" and "/album/?id=" returns
        // TYPE_RMD_LIST. TYPE_NETEASE_RADIO is never returned by this method.
        if(url.contains("http://music.163.com/api/playlist") || url.contains("3779629")){       //歌单
            type = TYPE_RMD_LIST;
        }else if(url.contains("/album/?id=")){   //新碟上架
            type = TYPE_NEW_DVD;
        }else if(url.contains("/artist/?id=")){    //歌手歌曲
            type = TYPE_ARTIST;
        }else if (url.contains("&radioKey=")){
            type = TYPE_RADIO;
        }

        LogUtil.logd("CloudTypeUtil","type:" + type);
        return type;
    }
}
