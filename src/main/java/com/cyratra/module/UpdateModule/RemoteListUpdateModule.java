/*
 * Sends song lists and cover images to a remote control server by broadcasting intents with action
 * "ACTION_TO_REMOTE_CONTROL_SERVER", each carrying TYPE and REMOTE_IP extras. A song list is built
 * per source name (LOCAL, SD, USB, FAVORITE) as a list of key/value maps, turned into JSON by
 * SerializableUtil and sent as UTF-8 bytes. A cover is sent as compressed image bytes keyed by the
 * song path, or as null when no image is found. The Async variants run the same work on a new
 * thread per call.
 */
package com.cyratra.module.UpdateModule;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.cyratra.music.MusicOption;
import com.cyratra.music.bean.music.ExternalMusic;
import com.cyratra.music.bean.music.LocalMusic;
import com.cyratra.music.bean.music.Music;
import com.cyratra.util.AlbumUtil;
import com.cyratra.music.util.ImageUtil;
import com.cyratra.util.LogUtil;
import com.cyratra.util.SerializableUtil;
import com.cyratra.util.YZRemoteUtil;
import com.cyratra.ximalaya.entity.XMLYSource;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 遥控器列表与封面更新模块
 */
public class RemoteListUpdateModule {

    /**
     * Created on the first getInstance call without locking, and later calls ignore their context.
     * The constructor is public, so other instances can also exist.
     */
    private static RemoteListUpdateModule instance;
    private Context mContext;
    /**
     * Keys of each song map in the JSON. KEY_DATA and KEY_FOLDER both receive the song's full
     * path.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";
    public static final String KEY_TITLE = "fileName";
    public static final String KEY_DURATION = "duration";
    public static final String KEY_ARTIST = "artist";
    public static final String KEY_ALBUM_ID = "alumid";
    public static final String KEY_ALBUM = "album";
    public static final String KEY_FOLDER = "floder";
    public static final String KEY_DATA = "_data";
    public static final String KEY_LOCAL_EXIST = "local";

    /**
     * Source names matched by the switch in sendMusicList. Any other name produces an empty file
     * list.
     */
    public static final String KEY_LOCAL = "LOCAL";
    public static final String KEY_SD = "SD";
    public static final String KEY_USB = "USB";
    public static final String KEY_FAVORITE = "FAVORITE";

    public RemoteListUpdateModule(Context context) {
        mContext = context;
    }

    public static RemoteListUpdateModule getInstance(Context context) {
        if (instance == null) {
            // The application context is stored, so the singleton does not hold on to the caller's
            // activity.
            instance = new RemoteListUpdateModule(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 异步发送匹配的项的歌曲列表
     *
     * @param strRemoteIp 遥控器ip
     * @param musicSourceMap  音乐的各项总列表
     */
    public void doSendMusicListAsync(final int type, final String strRemoteIp,
                                     final Map<String, List<Music>> musicSourceMap) {
        // A new thread per call, with no ordering between overlapping calls. The map is read on
        // that thread after this method returns, so the caller should not change it while sending.
        new Thread() {
            @Override
            public void run() {
                super.run();
                for (Map.Entry<String, List<Music>> entry : musicSourceMap.entrySet()) {
                    sendMusicList(entry.getKey(), entry.getValue(), type, strRemoteIp);
                }

            }
        }.start();
    }

    /**
     * 异步发送当前播放歌曲的封面
     *
     * @param strPath        对应的音乐路径
     * @param strRemoteIp    遥控器ip
     */
    public void doSendMusicCoverAsync(final int type, final String strRemoteIp, final String strPath,
                                      final Map<String, List<Music>> map) {
        new Thread() {
            @Override
            public void run() {
                // A null or empty path sends nothing, not even a null cover.
                if (strPath == null || strPath.equals(""))
                    return;
                LogUtil.logd(this, "更新封面");
                // The image comes from the current player's cover, not from a lookup of strPath.
                // strPath only labels the reply.
                Object obj = MusicOption.getInstance(mContext).getCover();
                // A Drawable is first turned into a Bitmap before compressing. A Bitmap is
                // compressed directly. Anything else, including null, sends a null cover, so the
                // remote still gets a reply for this path.
                if (obj instanceof Drawable) {
                    Bitmap bitmap = ImageUtil.drawableToBitmap((Drawable) obj);
                    YZRemoteUtil.updateRemoteCover(mContext, type, strRemoteIp, strPath,
                            ImageUtil.compressImage(bitmap));
                } else if (obj instanceof Bitmap) {
                    YZRemoteUtil.updateRemoteCover(mContext, type, strRemoteIp, strPath,
                            ImageUtil.compressImage((Bitmap) obj));
                } else {
                    YZRemoteUtil.updateRemoteCover(mContext, type, strRemoteIp, strPath,
                            null);
                }
            }
        }.start();
    }

    /**
     * 异步发送喜马拉雅的封面
     *
     * @param strPath     对应的音乐路径
     * @param strRemoteIp 遥控器ip
     */
    public void doSendTingCoverAsync(final int type, final String strRemoteIp, final String strPath) {
        new Thread() {
            @Override
            public void run() {
                if (strPath == null || strPath.equals(""))
                    return;
                LogUtil.logd(this, "更新xmly封面");
                // Takes the cover held by the XMLYSource singleton and broadcasts it directly,
                // using the same extras as the other cover replies.
                Bitmap tempCover = ImageUtil.drawableToBitmap(XMLYSource.getInstance().cover);
                byte[] tempArr = ImageUtil.compressImage(tempCover);
                Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
                intent.putExtra("TYPE", type);
                intent.putExtra("SUB_MUSIC_ITEM_PATH", strPath);
                intent.putExtra("REMOTE_IP", strRemoteIp);
                intent.putExtra("SUB_MUSIC_ITEM_COVER", tempArr);
                mContext.sendBroadcast(intent);

            }
        }.start();
    }

    /**
     * 发送匹配的项的歌曲列表
     *
     * @param musicSourceMap 音乐的各项总列表
     * @param strRemoteIp    遥控器ip
     */
    public void doSendMusicList(final int type, final String strRemoteIp, final Map<String, List<Music>> musicSourceMap) {
        // Runs on the caller's thread and sends one broadcast per source entry, in the map's
        // iteration order.
        for (Map.Entry<String, List<Music>> entry : musicSourceMap.entrySet()) {
            sendMusicList(entry.getKey(), entry.getValue(), type, strRemoteIp);
        }
    }

    /**
     * 在各项总列表中查找对应路径的歌曲并发送其封面，都没找到时发送空封面
     *
     * @param strPath        对应的音乐路径
     * @param strRemoteIp    遥控器ip
     * @param musicSourceMap 音乐的各项总列表
     */
    public void doSendMusicCover(final int type, final String strRemoteIp, final String strPath,
                                 final Map<String, List<Music>> musicSourceMap) {
        if (strPath == null || strPath.equals(""))
            return;
        LogUtil.logd(this, "更新封面");
        // Stops at the first source whose list contains the path. For example, a song present in
        // both LOCAL and FAVORITE gets one broadcast, from whichever entry comes first.
        for (Map.Entry<String, List<Music>> entry : musicSourceMap.entrySet()) {
            if (sendMusicCover(entry.getValue(), strPath, type, strRemoteIp))
                return;
        }
        LogUtil.logd(this, "都没找到");
        Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
        intent.putExtra("TYPE", type);
        intent.putExtra("SUB_MUSIC_ITEM_PATH", strPath);
        intent.putExtra("REMOTE_IP", strRemoteIp);
        // The cast selects the byte[] overload of putExtra, because a bare null would match
        // several overloads.
        intent.putExtra("SUB_MUSIC_ITEM_COVER", (byte[]) null);
        mContext.sendBroadcast(intent);
    }

    public void doSendTingCover(int type, String strRemoteIp, String strPath) {
    }

    /**
     * 生成匹配的项的歌曲列表的json字符串
     *
     * @param soundSource     音源名
     * @param musicSourceList 该音源的歌曲列表
     */
    public String sendMusicList(String soundSource, List<Music> musicSourceList){
        // Builds the same JSON as the private sendMusicList but returns it without broadcasting.
        SerializableUtil.SoundSource files = new SerializableUtil.SoundSource();
        files.mName = soundSource;
        List<Map<String, Object>> tempList = new ArrayList<Map<String, Object>>();

        // Switching on a String throws NullPointerException when soundSource is null. Unknown
        // names match no case and give an empty list.
        switch (soundSource){
            case KEY_LOCAL:
                for (int i = 0; i < musicSourceList.size(); i++) {
                    // Assumes every LOCAL entry is a LocalMusic; any other element type throws
                    // ClassCastException here.
                    LocalMusic localMusic = (LocalMusic)musicSourceList.get(i);
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put(KEY_ID, localMusic.getMusic_id());
                    map.put(KEY_NAME, localMusic.getMusic_name());
                    map.put(KEY_TITLE, localMusic.getFile_name());
                    map.put(KEY_DURATION, localMusic.getDuration());
                    map.put(KEY_ARTIST, localMusic.getArtist());
                    map.put(KEY_DATA, localMusic.getPath());
                    map.put(KEY_ALBUM_ID, localMusic.getAlumId());
                    map.put(KEY_ALBUM, localMusic.getAlum());
                    map.put(KEY_FOLDER, localMusic.getPath());
                    tempList.add(map);
                }
                break;

            case KEY_SD:
            // SD and USB share one mapping, which adds KEY_LOCAL_EXIST from getIsCopyed on top of
            // the local fields.
            case KEY_USB:
                for (int i = 0; i < musicSourceList.size(); i++) {
                    ExternalMusic externalMusic = (ExternalMusic)musicSourceList.get(i);
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put(KEY_ID, externalMusic.getMusic_id());
                    map.put(KEY_NAME, externalMusic.getMusic_name());
                    map.put(KEY_TITLE, externalMusic.getFile_name());
                    map.put(KEY_DURATION, externalMusic.getDuration());
                    map.put(KEY_ARTIST, externalMusic.getArtist());
                    map.put(KEY_DATA, externalMusic.getPath());
                    map.put(KEY_ALBUM_ID, externalMusic.getAlumId());
                    map.put(KEY_ALBUM, externalMusic.getAlum());
                    map.put(KEY_FOLDER, externalMusic.getPath());
                    map.put(KEY_LOCAL_EXIST, externalMusic.getIsCopyed());
                    tempList.add(map);
                }
                break;
            case KEY_FAVORITE:
                for (int i = 0; i < musicSourceList.size(); i++) {
                    Music music = musicSourceList.get(i);
                    // Favorite entries that are not LocalMusic are skipped silently, so the sent
                    // list can be shorter than the input.
                    if (music instanceof LocalMusic) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put(KEY_ID, music.getMusic_id());
                        map.put(KEY_NAME, music.getMusic_name());
                        LocalMusic tempInfo = (LocalMusic) music;
                        map.put(KEY_TITLE, tempInfo.getFile_name());
                        map.put(KEY_DURATION, tempInfo.getDuration());
                        map.put(KEY_ARTIST, music.getArtist());
                        map.put(KEY_DATA, tempInfo.getPath());
                        map.put(KEY_ALBUM_ID, tempInfo.getAlumId());
                        map.put(KEY_ALBUM, tempInfo.getAlum());
                        map.put(KEY_FOLDER, tempInfo.getPath());
                        tempList.add(map);
                    }
                }
                break;
        }
        files.mFiles = tempList;
        String tempJsonStr = SerializableUtil.MakeJson_For_SoundSource(files);
        return tempJsonStr;
    }


    /**
     * 发送匹配的项的歌曲列表
     *
     * @param strRemoteIp 遥控器ip
     */
    private boolean sendMusicList(String soundSource, List<Music> musicSourceList, int type, String strRemoteIp) {
        // Same list building as the public sendMusicList, followed by a broadcast of the JSON.
        // Returns false only if converting the JSON to UTF-8 bytes throws. Otherwise it returns
        // true, including when nothing was sent.
        SerializableUtil.SoundSource files = new SerializableUtil.SoundSource();
        files.mName = soundSource;
        boolean isHave = true;
        List<Map<String, Object>> tempList = new ArrayList<Map<String, Object>>();

        switch (soundSource){
            case KEY_LOCAL:
                for (int i = 0; i < musicSourceList.size(); i++) {
                    LocalMusic localMusic = (LocalMusic)musicSourceList.get(i);
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put(KEY_ID, localMusic.getMusic_id());
                    map.put(KEY_NAME, localMusic.getMusic_name());
                    map.put(KEY_TITLE, localMusic.getFile_name());
                    map.put(KEY_DURATION, localMusic.getDuration());
                    map.put(KEY_ARTIST, localMusic.getArtist());
                    map.put(KEY_DATA, localMusic.getPath());
                    map.put(KEY_ALBUM_ID, localMusic.getAlumId());
                    map.put(KEY_ALBUM, localMusic.getAlum());
                    map.put(KEY_FOLDER, localMusic.getPath());
                    tempList.add(map);
                }
                break;

            case KEY_SD:
            case KEY_USB:
                for (int i = 0; i < musicSourceList.size(); i++) {
                    ExternalMusic externalMusic = (ExternalMusic)musicSourceList.get(i);
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put(KEY_ID, externalMusic.getMusic_id());
                    map.put(KEY_NAME, externalMusic.getMusic_name());
                    map.put(KEY_TITLE, externalMusic.getFile_name());
                    map.put(KEY_DURATION, externalMusic.getDuration());
                    map.put(KEY_ARTIST, externalMusic.getArtist());
                    map.put(KEY_DATA, externalMusic.getPath());
                    map.put(KEY_ALBUM_ID, externalMusic.getAlumId());
                    map.put(KEY_ALBUM, externalMusic.getAlum());
                    map.put(KEY_FOLDER, externalMusic.getPath());
                    map.put(KEY_LOCAL_EXIST, externalMusic.getIsCopyed());
                    tempList.add(map);
                }
                break;
            case KEY_FAVORITE:
                for (int i = 0; i < musicSourceList.size(); i++) {
                    Music music = musicSourceList.get(i);
                    if (music instanceof LocalMusic) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put(KEY_ID, music.getMusic_id());
                        map.put(KEY_NAME, music.getMusic_name());
                        LocalMusic tempInfo = (LocalMusic) music;
                        map.put(KEY_TITLE, tempInfo.getFile_name());
                        map.put(KEY_DURATION, tempInfo.getDuration());
                        map.put(KEY_ARTIST, music.getArtist());
                        map.put(KEY_DATA, tempInfo.getPath());
                        map.put(KEY_ALBUM_ID, tempInfo.getAlumId());
                        map.put(KEY_ALBUM, tempInfo.getAlum());
                        map.put(KEY_FOLDER, tempInfo.getPath());
                        tempList.add(map);
                    }
                }
                break;
        }
        files.mFiles = tempList;
        String tempJsonStr = SerializableUtil.MakeJson_For_SoundSource(files);
        LogUtil.logd(this, "歌曲列表=" + tempJsonStr);
        // An empty JSON string sends no broadcast, yet the method still returns true.
        if (!tempJsonStr.equals("")) {
            Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
            intent.putExtra("TYPE", type);
            intent.putExtra("REMOTE_IP", strRemoteIp);
            byte[] musicJsonArr;
            try {
                // The list is sent as UTF-8 bytes under SUB_MUSIC_LIST_OBJECT, with no
                // SUB_MUSIC_ITEM_PATH extra, which separates list replies from cover replies.
                musicJsonArr = tempJsonStr.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return false;
            }
            intent.putExtra("SUB_MUSIC_LIST_OBJECT", musicJsonArr);
            mContext.sendBroadcast(intent);
        }
        return isHave;
    }

    /*
     * 发送列表中与路径匹配的歌曲的封面，返回是否找到该歌曲
     */
    private boolean sendMusicCover(List<Music> musicSourceList, String strPath, int type, String strRemoteIp) {
        // Scans the list in order and replies for the first entry whose path equals strPath
        // exactly. Returns false when no entry matches, so doSendMusicCover moves on to the next
        // source.
        String path_temp;
        for (int index = 0; index < musicSourceList.size(); index++) {
            Music info = musicSourceList.get(index);
            // Only LocalMusic entries are compared; every other element type is passed over.
            if(info instanceof LocalMusic){
                path_temp = ((LocalMusic)info).getPath();
                if (strPath.equals(path_temp)) {
                    Bitmap cover = AlbumUtil.GetRoundedCornerAlbumImage(path_temp);
                    byte[] mBuf = null;
                    if (cover != null) {
                        mBuf = ImageUtil.compressImage(cover);
                        // The bitmap is released right after compressing, because only the
                        // compressed bytes are sent on.
                        cover.recycle();
                    }
                    Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
                    intent.putExtra("TYPE", type);
                    intent.putExtra("SUB_MUSIC_ITEM_PATH", strPath);
                    intent.putExtra("REMOTE_IP", strRemoteIp);
                    // mBuf stays null when no album image was found. The reply is still sent and
                    // true is returned, so the caller stops searching and sends no second null
                    // cover.
                    intent.putExtra("SUB_MUSIC_ITEM_COVER", mBuf);
                    mContext.sendBroadcast(intent);
                    return true;
                }
            }
        }
        return false;
    }

}
