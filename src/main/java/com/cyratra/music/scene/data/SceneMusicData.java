/*
 * Builds one page of a scene's tracks and broadcasts it as an encoded string. gainMusic finds the
 * scene by id and gathers its tracks from the scene itself, a directory, the full music list or a
 * network request. Local lists are encoded at once, while network results arrive later through
 * onSuccess. encode5Music slices five tracks for the page stored by the last gainMusic call, and
 * sendBroadcast8010 delivers the text. One shared instance holds the Context from its first
 * creation.
 */
package com.cyratra.music.scene.data;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyratra.module.scenemusic.SceneMusicUtil;
import com.cyratra.music.R;
import com.cyratra.music.bean.music.Music;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scenemusic.entity.SceneFactory;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.typemusic.data.NetSceneMusicManager;
import com.cyratra.util.FormatUtil;
import com.cyratra.util.YZMusicUtil;

import java.util.ArrayList;
import java.util.List;

/**Package: com.cyratra.music.scene.data
 * Description: 获得场景音乐的工具类　
 * 实质：提供获得需要展示的场景的音乐的方法,再把音乐以每页五条 以8010 形式发送出去
 */
public class SceneMusicData implements NetSceneMusicManager.onNetSceneMusicStateListener {

    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static SceneMusicData musicData = null;

    /**
     * 1-based page set by gainMusic and read by encode5Music, including from onSuccess. A later
     * gainMusic call therefore changes which page a pending network result is cut to.
     */
    private int curpage;

    /**
     * Tracks of the scene handled last. For network scenes it is left as an empty list because
     * their results go straight to onSuccess.
     */
    private List<SceneMusic> musics;

    private List<Scene> scenes;

    /**
     * Key under which this object registers with NetSceneMusicManager, also passed with each
     * network request.
     */
    private static final int NetSCeneMusicCallBackType = 2002;

    Context mContent;

    private SceneMusicData(Context mContent){
        this.mContent = mContent;
    }


    // 双重检验锁
    public static SceneMusicData getInstance(Context mContent){
        // Only the first call's Context is kept; later calls return the existing instance and
        // ignore their argument. The lock is taken on the class object named in the synchronized
        // block.
        if(musicData==null){
            synchronized (com.cyratra.music.data.SceneMusicData.class){
                if(musicData==null){
                    musicData = new SceneMusicData(mContent);
                }
            }
        }
        return musicData;
    }

    /**
     * 该方法的目的：获得需要查询的场景的音乐列表
     * 数据的归并与获取
     * @param sceneId （需要查询的场景的id）
     * @param curpage （需要查询的页数）
     */
    public void gainMusic(int sceneId,int curpage){
        this.curpage = curpage;
        // 注册监听器 网络音乐调用
        NetSceneMusicManager.getInstace().addMusicListStateListener(NetSCeneMusicCallBackType, this);

        // 查询所有的场景
        scenes = SceneMusicUtil.getInstance(mContent).getAllScene();
        for (Scene scene : scenes) {
            // 如果查询的场景id存在
            if(scene.get_id().longValue()==sceneId){
                // 对查询的场景列表加锁查询
                synchronized (com.cyratra.music.data.SceneMusicData.class){
                    // 根据场景的类型来设置传入的参数
                    switch (scene.getScene_type()){
                        case 0://自定义场景
                            musics = scene.getMusics();
                            encode5Music(musics);
                            break;
                        case 1://最新下载
                            // Download scene: its tracks are reloaded from the scene's directory
                            // on every call and stored back into the scene.
                            String scene_dir = scene.getScene_dir();
                            musics = SceneFactory.music2SceneMusic(YZMusicUtil.getInstance(mContent).getDirMusic(scene_dir));
                            scene.setMusics(musics);
                            encode5Music(musics);
                            break;
                        case 2://最新音乐
                            // Latest-music scene: uses the whole music list, which is not stored
                            // on the scene.
                            musics = SceneFactory.music2SceneMusic(MusicListData.getInstance(mContent).getAllMusiclist());
                            encode5Music(musics);
                            break;
                        case 3://网络场景
                            String[] default_names =  mContent.getResources().getStringArray(R.array.default_scene_name);
                            String names = default_names[scene.getNet_scene_pos()];
                            // Network scene: the category name is the default_scene_name entry at
                            // net_scene_pos. The request is asynchronous, so no broadcast is sent
                            // here.
                            NetSceneMusicManager.getInstace().getNetSceneMusic(names, NetSCeneMusicCallBackType,0,100);
                            musics = new ArrayList<>();
                            break;
                        default:
                            break;
                    }
                }
            }
        }


    }

    /**
     * 归并，并且按照每页5条 来处理
     * @param musics_needED
     */
    public void encode5Music(List<SceneMusic> musics_needED){
        // Page slicing, for example with curpage 2: 12 tracks give indexes 5 to 9, and 7 tracks
        // give 5 and 6 only. With 4 or 5 tracks the code falls to the last branch. With curpage 1
        // the slice starts at index 0.
        StringBuilder sb = new StringBuilder();
        // 如果数量超过了五个
        if(musics_needED.size()>=curpage*5){
            // 进行编码5个
            for(int i=(curpage-1)*5; i<curpage*5; i++){
                // Each entry appends the encoded name, a fixed separator, the encoded id and a
                // fixed terminator, so entries join with no extra delimiter. A SceneMusic is
                // passed where encodeMusic takes a Music.
                String encode_message = encodeMusic(musics_needED.get(i));
                sb.append(encode_message);
            }
            sendBroadcast8010(sb.toString());
        }

        else if(musics_needED.size()>(curpage-1)*5){
            // 进行编码小于5个
            for(int i=(curpage-1)*5; i<musics_needED.size(); i++){
                String encode_message = encodeMusic(musics_needED.get(i));
                sb.append(encode_message);
            }
            sendBroadcast8010(sb.toString());
        }
        else {
            // 发送空广播
            String null_bro = "6E756C6C";
            // When the page lies past the end, a fixed marker string is sent instead, so a
            // broadcast still goes out.
            sendBroadcast8010(null_bro);
        }

    }

    /**
     * 编码音乐 变成字符串
     */
    public String encodeMusic(Music music){
        // 音乐封装：歌曲名称：音乐ID;
        return FormatUtil.encode(music.getMusic_name()) +"3A"+ FormatUtil.encode(music.getMusic_id()+"")+"3B";
    }

    /**
     * 发送广播 8010
     * @param s
     */
    public void sendBroadcast8010(String s)
    {
        // Receivers match on this action string and read the page text from the data extra.
        Intent intent = new Intent("action.scene.intent.RECEIVE.8010");
        intent.putExtra("data", s.toString());
        mContent.sendBroadcast(intent);
        Log.d("TAG_SEND_BROADCAST", "发送广播");
    }

    /**
     * Converts every returned Music, not just one page, then lets encode5Music cut out the page
     * for curpage. With curpage 1 and 20 results, only items 0 to 4 are sent.
     */
    @Override
    public void onSuccess(List<Music> musics) {
        // 成功获得了服务器的音乐列表　参数为封装后的场景音乐列表
        List<SceneMusic> sceneMusics = new ArrayList<>();
        for(int i=0; i<musics.size(); i++){
            Music music = musics.get(i);
            SceneMusic sceneMusic = SceneFactory.music2SceneMusic(music);
            sceneMusics.add(sceneMusic);
        }
        encode5Music(sceneMusics);
    }

    /**
     * This callback and the ones below are empty, so a failed or timed-out network request sends
     * no broadcast at all.
     */
    @Override
    public void onStartGetMusic() {

    }

    @Override
    public void onUpdateMessage(String msg) {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onOverTime() {

    }

}
