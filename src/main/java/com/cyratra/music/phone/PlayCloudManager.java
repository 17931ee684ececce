/*
 * Base for the cloud playback helpers. Each instance fetches the player, converter and network
 * client singletons once, and holds the playback index and paging state that subclasses write when
 * sending a request and read when its reply arrives.
 */
package com.cyratra.music.phone;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.netData.NetMusicData;
import com.cyratra.netData.utils.NetMusicUtils;

/**
 * 网络播放管理接口
 */

public abstract class PlayCloudManager {

    protected MusicOption musicOption = null;  //操作管理器
    protected NetMusicUtils musicUtils = null;  //音乐工具类
    protected NetMusicData netMusicData = null;   //远程请求网络数据
    protected int playPosition = 0; //播放位置
    protected int offset = 0;   //分页读取位置
    protected int limit = 30;   //默认显示30条数据

    public PlayCloudManager(){
        musicOption = MusicOption.getInstance(MusicApplication.getInstance());
        musicUtils = NetMusicUtils.getInstance();
        netMusicData = NetMusicData.getInstance();
    }

    /**
     * 播放网络音乐
     * @param playListUrl 播放的列表
     * @param position 需要播放的位置
     */
    public abstract void playNetMusic(String playListUrl, int position);

}
