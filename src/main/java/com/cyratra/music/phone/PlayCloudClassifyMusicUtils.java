/*
 * Searches cloud music by a keyword and starts playback at a given index, fetching more pages
 * until the list is long enough. setClassifyInfo parses the key, registers this singleton for
 * reply type 2001 and requests the first page. onSuccess merges each page into one accumulated
 * result. While the wanted index is beyond the songs so far, it raises offset by limit and calls
 * getMusicList for the next page. Once there are enough songs it plays, then resets offset and the
 * accumulated result for the next search; a page that adds no songs, or a failed request, resets
 * them without playing.
 */
package com.cyratra.music.phone;

import android.text.TextUtils;
import android.util.Log;

import com.cyratra.music.bean.music.Music;
import com.cyratra.music.typemusic.bean.SearchBean;
import com.cyratra.music.typemusic.data.Constants;
import com.cyratra.netData.MusicData;
import com.cyratra.netData.callback.NetMusicCallback;
import com.cyratra.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类音乐播放逻辑
 */

public class PlayCloudClassifyMusicUtils extends PlayCloudManager implements NetMusicCallback<MusicData<SearchBean>> {

    private static final String TAG = PlayCloudClassifyMusicUtils.class.getName();

    private static final int REMOTE_PHONE_PLAY_FLAG = 2001;    //标志

    private static final PlayCloudClassifyMusicUtils instance = new PlayCloudClassifyMusicUtils();

    private List<Music> playMusicList = new ArrayList<>();    //播放列表
    private List<SearchBean> searchBeanList = new ArrayList<>();    //获取到的列表
    private int successCount = 0;
    private int calculateCount = 0;
    private String searchKey = "";  //搜索的关键字

    private PlayCloudClassifyMusicUtils(){

    }

    public static PlayCloudClassifyMusicUtils getInstance(){
        return instance;
    }

    /**
     * 搜索列表
     * @param key 以"classify:"分隔的分类信息（关键字、类型、条数）
     * @param count 需要播放的位置
     */
    public void setClassifyInfo(String key, int count) {
        netMusicData.addNetMusicDataCallback(this, REMOTE_PHONE_PLAY_FLAG);
        Log.d(TAG, "接收到的key:" + key + "   --->position:" + count);
        super.playPosition = count;
        // Example: "classify:rockclassify:tagclassify:20" splits into "", "rock", "tag" and "20",
        // which gives search key rock and page size 20. A key with fewer than four parts sends
        // nothing, and a non-numeric count is caught and logged.
        String[] splits = key.split("classify:");
        if (splits.length > 3){
            try {
                searchKey = splits[1];
                String keyType = splits[2];
                super.limit = Integer.parseInt(splits[3]);
                if (!TextUtils.isEmpty(searchKey)) {
                    String url = Constants.getSearchUrl(searchKey, 0, super.limit);
                    Log.d(TAG, "url:" + url);
                    netMusicData.getList(url, SearchBean.class, REMOTE_PHONE_PLAY_FLAG);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取搜索的数据列表
     */
    private void getMusicList(){
        String url = Constants.getSearchUrl(searchKey, super.offset, super.limit);
        Log.d(TAG, "url:" + url);
        // This registers again because onSuccess removed the callback before calling here.
        netMusicData.addNetMusicDataCallback(this, REMOTE_PHONE_PLAY_FLAG);
        netMusicData.getList(url, SearchBean.class, REMOTE_PHONE_PLAY_FLAG);
    }

    @Override
    public void onSuccess(MusicData<SearchBean> result) {
        netMusicData.removeNetMusicDataCallback(REMOTE_PHONE_PLAY_FLAG);
        SearchBean data = result.getData();
        if (result.getType() == REMOTE_PHONE_PLAY_FLAG){
            if (data != null) {
                int previousSize = super.offset > 0 ? playMusicList.size() : 0;
                playMusicList.clear();
                if (super.offset <= 0){
                    searchBeanList.clear();
                    searchBeanList.add(data);
                } else {
                    if (searchBeanList.size() <= 0){
                        searchBeanList.add(data);
                    } else {
                        // Later pages are appended to the songs of the first stored result. The
                        // list therefore only ever holds that one result, and the conversion below
                        // covers every page fetched so far.
                        searchBeanList.get(0).getResult().getSongs().addAll(data.getResult().getSongs());
                    }
                }
                playMusicList.addAll(musicUtils.getSearchBeanToMusicList(searchBeanList.get(0)));
                //判断是否满足需要的数量
                if (super.playPosition >= playMusicList.size() && playMusicList.size() <= previousSize){
                    Log.d(TAG, "no more songs, position:" + playPosition + " size:" + playMusicList.size());
                    offset = 0;
                    searchBeanList.clear();
                } else if (super.playPosition >= playMusicList.size()){
                    super.offset = super.offset + super.limit;
                    //递归读取
                    getMusicList();
                } else {
                    musicOption.pause();
                    musicOption.setCloudMusicTypeMusicList(playMusicList);
                    musicOption.play(playPosition);
                    offset = 0;
                    searchBeanList.clear();
                }
            }
        }
        netMusicData.releaseMusicData(result);
    }

    @Override
    public void onFailure(Exception e) {
        LogUtil.logd(this, TAG, "获取异常：" + e.toString());
        netMusicData.removeNetMusicDataCallback(REMOTE_PHONE_PLAY_FLAG);
        offset = 0;
        searchBeanList.clear();
    }

    @Override
    public void onMessage(String message) {
        netMusicData.removeNetMusicDataCallback(REMOTE_PHONE_PLAY_FLAG);
    }

    @Override
    public void playNetMusic(String url, int position) {
    }
}
