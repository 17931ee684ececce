/*
 * Builds one page of a scene's song list as an encoded string and broadcasts it to another app.
 * gainMusic looks up the scene whose id equals type and chooses where its songs come from.
 * encode5Music cuts out the requested page of five, and encodeMusic frames each song. The
 * singleton keeps the first context and the page number stored by gainMusic, and encode5Music
 * reads that page number, so it must be set first.
 */
package com.cyratra.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.cloudmusic.utils.NetMusicUtils;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.scenemusic.SceneMusicUtil;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scenemusic.entity.SceneFactory;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.music.utils.FormatUtil;

import java.util.List;

public class SceneMusicData {

    private static final String TAG = "SceneMusicData";
    Context mContent; //上下文
    private List<Scene> scenes;
    private List<SceneMusic> musics;
    private List<Music> musicList; //本地音乐列表
    private int curpage;
    private static SceneMusicData musicData; //本地数据单例
    private NetMusicUtils netMusicUtils = new NetMusicUtils(); //网络音乐工具类
    private NetMusicData netMusicData; //音乐数据类

    /**
     * 私有化构造器
     */
    private SceneMusicData(Context context) {
        // Kept for the singleton's lifetime; contexts passed to later getInstance calls are
        // ignored.
        this.mContent = context;
        netMusicData = NetMusicData.getInstance();
    }

    /**
     * 获取类的实例对象
     */
    public static SceneMusicData getInstance(Context context) {
        if (musicData == null) {
            synchronized (SceneMusicData.class) {
                if (musicData == null) {
                    musicData = new SceneMusicData(context);
                }
            }
        }
        return musicData;
    }

    /**
     * 生成音乐
     */
    public void gainMusic(int type, int curpage) {
        this.curpage = curpage;
        scenes = SceneMusicUtil.getInstance(mContent).getAllScene();
        // Sends the fixed marker string when there are fewer scenes than type, but keeps looping,
        // so a scene whose id equals type can still send a page.
        if (scenes.size() < type) {
            sendBroadcast8010("6E756C6C");
        }
        for (Scene scene : scenes) {
            if (scene.get_id() == type) {
                synchronized (SceneMusicData.class) {
                    // Type 0 uses the scene's own songs and type 2 converts the whole local
                    // library. Type 1 and any other value broadcast nothing, and neither does an
                    // id with no matching scene.
                    switch (scene.getScene_type()) {
                        case 0:
                            musics = scene.getMusics();
                            encode5Music(musics);
                            break;
                        case 1:
                            String scene_dir = scene.getScene_dir(); //暂时没有数据
                            break;
                        case 2: //播放所有的歌曲
                            musics = SceneFactory.music2SceneMusic(MusicListData.getInstance().getAllMusiclist());
                            encode5Music(musics);
                    }
                }
            }
        }
    }

    /**
     * 将属于所选场景的音乐编码为80xx字节，发送给APP 每页5首歌，按照该页去编码
     *
     * @param musics 所有的场景歌曲
     */
    public void encode5Music(List<SceneMusic> musics) {

        StringBuilder message = new StringBuilder();
        // Pages start at 1 and hold five songs, so curpage must be at least 1. With 12 songs, page
        // 2 sends indices 5–9 and page 3 sends indices 10–11. Page 4 sends the marker.
        if (musics.size() >= 5 * curpage) { //如果页于充足的话
            for (int i = 5 * (curpage - 1); i < 5 * curpage; i++) {
                SceneMusic music = musics.get(i);
                // Each entry is prefixed by its encoded position in the whole list, starting at 1,
                // so page 2 entries are numbered 6 to 10.
                message.append(FormatUtil.encode("" + (i + 1)));
                message.append(encodeMusic(music));
            }
            sendBroadcast8010(message.toString());
        } else { //页数不够了，但是该页能显示出数据
            if (musics.size() > 5 * (curpage - 1)) {
                for (int i = 5 * (curpage - 1); i < musics.size(); i++) {
                    SceneMusic music = musics.get(i);
                    message.append(FormatUtil.encode("" + (i + 1)));
                    message.append(encodeMusic(music));
                }
                sendBroadcast8010(message.toString());
            } else {//音乐列表为空或者页数不够
                sendBroadcast8010("6E756C6C");
            }
        }
    }

    //对每一首进行编码
    public String encodeMusic(Music music) {
        String musicName = FormatUtil.encode(music.getMusic_name());
        String music_id = FormatUtil.encode(music.getMusic_id() + "");
        // Each song becomes "3A" + encoded name + "0D0A". encode5Music concatenates these after
        // each position prefix.
        return "3A" + musicName + "0D0A";
    }


    /**
     * 发送广播给APP
     *
     * @param data 需要发送的数据包
     */
    public void sendBroadcast8010(String data) {
        //发送广播
        Intent sendMusic = new Intent("action.scene.intent.RECEIVE.8010");
        // The payload goes in the "data" extra and is sent without a permission, to every receiver
        // registered for this action.
        sendMusic.putExtra("data", data);
        mContent.sendBroadcast(sendMusic);
        Log.d("TAG_SEND_BROADCAST", "发送广播 = " + data);
    }
}
