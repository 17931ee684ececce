/*
 * Runs audio catalogue searches through CommonRequest and passes the results to screens and to a
 * playback service by intents and broadcasts. Text searches store the tracks in the shared
 * XMLYSource (mapTrack, albumTitle, traPosition, trackadapter), then start TingPlayService and
 * TingPlayActivity; album search opens TrackActivity for one album drawn at random. As a
 * voiceXMLYDateStatusListener it receives flag callbacks (cate, tag, album, track) and answers
 * each with a broadcast carrying a random position. Empty results and request errors are reported
 * through the same VOICE_SEARCH_NOT_DATA broadcast that VoiceControl uses. The single instance is
 * created eagerly and uses the application context.
 */
package com.cyratra.voice;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.live.provinces.ProvinceList;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.track.SearchTrackList;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.voice.utils.RandomUtils;
import com.cyratra.ximalaya.ProvinceAndRadioActivity;
import com.cyratra.ximalaya.TingPlayActivity;
import com.cyratra.ximalaya.TingPlayService;
import com.cyratra.ximalaya.TrackActivity;
import com.cyratra.ximalaya.adapter.TrackAdapter;
import com.cyratra.ximalaya.entity.XMLYAlbum;
import com.cyratra.ximalaya.entity.XMLYSource;
import com.cyratra.ximalaya.option.XMLYQueryOption;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XMLSearchManager implements voiceXMLYDateStatusListener{

    private static final String TAG = XMLSearchManager.class.getName();
    private static XMLSearchManager instance = new XMLSearchManager();
    /**
     * One request-parameter map shared by searchAlbum and search; each call clears it and then
     * sets only "q".
     */
    private Map<String,String> map = null;
    private String mAppSecret = "YOUR_XIMALAYA_APP_SECRET";
    private XMLYSource xmlySource = null;
    private TingPlayActivity tingPlayActivity = null;
    private TrackAdapter adapter;
    private Activity mActivity = null;
    private XMLYQueryOption xmlyQueryOption = null;
    /**
     * Application context, not an Activity, which is why every startActivity here sets
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private Context mContext = null;
    private List<Tag> tagName;
    /**
     * Last category list acted on; the cate branch of onSuccess compares it with
     * xmlySource.listCate to decide whether to start random play again.
     */
    public List<Category> listCate;
    private static final String not_data = "没有查找到相关的数据";
    private static final String message = "搜索失败,请检查网络是否连接或者稍后重试";

    private XMLSearchManager() {
        xmlySource = XMLYSource.getInstance();
        xmlyQueryOption = XMLYQueryOption.getInstance();
        mContext = MusicApplication.getInstance();
    }

    public static XMLSearchManager getInstance(){
        return instance;
    }

    /**
     * Bundle传递的值搜索专辑
     */
    public void search(String name, String artist, String album, String type, String keyword, String tag) {
        // Only the first non-empty field is used: with name "", artist "a" and album "b", only a
        // track search for "a" runs and album is ignored.
        if (!TextUtils.isEmpty(name)) {
            search(name);
        } else if (!TextUtils.isEmpty(artist)) {
            search(artist);
        } else if (!TextUtils.isEmpty(album)) {
            searchAlbum(album);
        } else if (!TextUtils.isEmpty(keyword)) {
            search(keyword);
        }else if (!TextUtils.isEmpty(type)){
            search(type);
        }
    }

    /**
     * 搜索喜马拉雅电台
     * @param name 电台名称
     */
    public void searchProvinsesRadio(final String name){
        CommonRequest.getProvinces(null, new IDataCallBack<ProvinceList>() {
            @Override
            public void onSuccess(@Nullable ProvinceList provinceList) {
                // The province list is stored in xmlySource before ProvinceAndRadioActivity is
                // started.
                xmlySource.listProvince = provinceList.getProvinceList();
                Intent intent = new Intent(mContext,ProvinceAndRadioActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }

            @Override
            public void onError(int i, String s) {
                TTSPlay(message);
            }
        });
    }

    /**
     * 开始寻找其实位置
     */
    public void randomMusic(){
        // Proceeds only when xmlySource already holds a non-empty category list; otherwise the
        // call has no effect.
        if (xmlySource.listCate!=null&&xmlySource.listCate.size() > 0){
            listCate = xmlySource.listCate;
            //随机获取推荐的内容
            playRandomMusic();
        }
    }

    private void playRandomMusic(){
        // The else branch queries categories through XMLYQueryOption; randomMusic never reaches it
        // because it checks the list first, but the cate branch of onSuccess can.
        if (listCate!=null){
            //随机产生电台加载页面
        int index = RandomUtils.getRandomValues(listCate.size());//随机产生数值
            Intent intent = new Intent();
            intent.setAction("action_query_tag");
            // The random category position is broadcast under action_query_tag; this method does
            // not wait for a reply.
            intent.putExtra("cate_position",index);
            mContext.sendBroadcast(intent);
        }else {
            XMLYQueryOption.getInstance().queryCate(null);
        }
    }

    private void clickTAG(String key,int index){
        // Fills tagName, which getXMLYTag indexes directly, so getXMLYTag depends on an earlier
        // clickTAG call having found tags for some key.
        tagName = xmlySource.mapTag.get(key);
        if (tagName!=null&&tagName.size()>0){
        }else {
            Log.d(TAG, "拿到空值");
        }
    }

    private void getXMLYTag(int index){
        if (tagName == null || tagName.isEmpty()) {
            return;
        }
        int position = RandomUtils.getRandomValues(tagName.size());
        String name = tagName.get(position).getTagName();
        //随机产生标签
        //发广播
        Intent intent = new Intent("action.music.intent.option");
        Bundle bundle = new Bundle();
        // Broadcasts the category position and the chosen tag name on action.music.intent.option,
        // with option 27.
        bundle.putInt("music_option",27);
        bundle.putInt("cate_position",index);
        bundle.putString("tag_name",name);
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }

    private void playTrack(int count){
        // The flag callback's index is used as a count, and a position drawn from it is broadcast
        // as cate_position on ACTION_QUERY_PLAY_INFO.
        int random = RandomUtils.getRandomValues(count);
        Intent intent = new Intent();
        intent.setAction("ACTION_QUERY_PLAY_INFO");
        intent.putExtra("cate_position",random);
        mContext.sendBroadcast(intent);
    }

    private void playAlbumTrack(int count){
        int random = RandomUtils.getRandomValues(count);
        Intent intent = new Intent();
        intent.setAction("ACTION_QUERY_PLAY_INFO");
        intent.putExtra("cate_position",random);
        mContext.sendBroadcast(intent);
    }

    private void searchAlbum(String name){
        if (map==null){
            map = new HashMap<String, String>();
        }
        map.clear();
        map.put("q", name);
        CommonRequest.getSearchedAlbums(map, new IDataCallBack<SearchAlbumList>() {
            @Override
            public void onSuccess(@Nullable SearchAlbumList searchAlbumList) {
                // A non-empty album list opens one album; an empty list and a request error are
                // reported with different texts.
                if (searchAlbumList.getAlbums()!=null&&
                        searchAlbumList.getAlbums().size()>0){
                    initAlbum(searchAlbumList.getAlbums());
                }else {
                    TTSPlay(not_data);
                }
            }

            @Override
            public void onError(int i, String s) {
                TTSPlay(message);
            }
        });
    }

    private void initAlbum(List<Album>albums){
        // The album is drawn by RandomUtils from the list size, and its fields are copied into the
        // app's serializable XMLYAlbum.
        Album album = albums.get(RandomUtils.getRandomValues(albums.size()));
        XMLYAlbum xmlyAlbum = new XMLYAlbum();
        // The cast to int keeps only the low 32 bits when an album id exceeds the int range.
        xmlyAlbum.setId((int)album.getId());
        xmlyAlbum.setIntro(album.getAlbumIntro());
        xmlyAlbum.setPlayCounts(album.getPlayCount());
        xmlyAlbum.setImageUrl(album.getCoverUrlSmall());
        xmlyAlbum.setTags(album.getAlbumTags());
        xmlyAlbum.setTitle(album.getAlbumTitle());
        Bundle bundle = new Bundle();
        // TrackActivity receives the album serialized under the "myalbum" key.
        bundle.putSerializable("myalbum",xmlyAlbum);
        Intent intent = new Intent(mContext,TrackActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    private void startTingActivity(){
        Intent intent = new Intent(MusicApplication.getInstance(), TingPlayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MusicApplication.getInstance().startActivity(intent);
    }

    /**
     * 搜索声音并进入播放界面
     * @param name 搜索关键字
     */
    private void search(final String name){
        if (map==null){
            map = new HashMap<String, String>();
        }
        map.clear();
        map.put("q", name);
        CommonRequest.getSearchedTracks(map, new IDataCallBack<SearchTrackList>() {
            @Override
            public void onSuccess(@Nullable SearchTrackList searchTrackList) {
                // The tracks, title, random position and adapter are stored in xmlySource before
                // updateTrackList and startTingActivity run, so they are in place when the service
                // and the activity start.
                if (searchTrackList.getTracks() == null || searchTrackList.getTracks().isEmpty()) {
                    TTSPlay(not_data);
                    return;
                }
                xmlySource.mapTrack.put(name,searchTrackList.getTracks());
                xmlySource.albumTitle = name;
                int index = RandomUtils.getRandomValues(searchTrackList.getTracks().size());
                xmlySource.traPosition = index;
                adapter= new TrackAdapter(searchTrackList.getTracks());
                xmlySource.trackadapter = adapter;
                updateTrackList(name);
                startTingActivity();
            }

            @Override
            public void onError(int i, String s) {
                TTSPlay(message);
            }
        });
    }

    /**
     * 更新声音列表
     */
    private void updateTrackList(String name){
        Intent intent = new Intent(mContext,TingPlayService.class);
        Bundle bundle = new Bundle();
        // Sends option 108 together with the search text, which is the key the tracks were stored
        // under in mapTrack.
        bundle.putInt("option", 108);
        bundle.putString("TRACK_NAME",name);
        intent.putExtras(bundle);
        mContext.startService(intent);
    }

    public void TTSPlay(String tts){
        Intent intent = new Intent(Constants.VOICE_SEARCH_NOT_DATA);
        intent.putExtra("not_data_message",tts);
        mContext.sendBroadcast(intent);
    }

    public boolean isActivityTop(Context mContext, Class name){
        ActivityManager am = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Compares the top activity of the most recent task with the given class by fully
        // qualified name.
        ActivityManager.RunningTaskInfo info =  am.getRunningTasks(1).get(0);
        String shortClassName = info.topActivity.getClassName();  //类名
        if (shortClassName.equals(name.getName())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onSuccess(String flag,String name,int index) {
        // The RADIO flag is accepted but does nothing; flags not listed are also ignored.
        switch (flag){
            case Constants.RADIO:
                break;
            case Constants.TRACK:
                //如果没有切换到其他音源
                if (!MusicOption.getInstance(mContext).getVoiceOtherSource()){
                    playTrack(index);
                }
                break;
            case Constants.ALBUM_FLAG:
                //去界面搜索
                getXMLYTag(RandomUtils.getRandomValues(index));
                break;
            case Constants.TAG_FLAG:
                //获取所有专辑的标签数据
                clickTAG(name,index);
                break;
            case Constants.CATE_FLAG:
                Log.d(TAG,"接收到：成功回调广播");
                // The first cate callback copies the list and starts random play; later callbacks
                // start it again only when the size changes: 10 categories plays, another 10 is
                // ignored, 12 replaces the list and plays.
                if (listCate == null){
                    listCate = xmlySource.listCate;
                    //随机获取推荐的内容
                    Log.d(TAG,"playRandomMusic3");
                    playRandomMusic();
                }else {
                    if (listCate!=null &&
                            listCate.size()!=xmlySource.listCate.size()){
                        listCate = xmlySource.listCate;
                        //随机获取推荐的内容
                        Log.d(TAG,"playRandomMusic2");
                        playRandomMusic();
                    }
                }
                break;
        }
    }

    @Override
    public void onError() {
    }
}
