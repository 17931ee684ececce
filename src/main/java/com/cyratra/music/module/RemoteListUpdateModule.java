/*
 * Turns the player's song lists and the current cover into data for a remote-control server, sent
 * as broadcast Intents with action "ACTION_TO_REMOTE_CONTROL_SERVER". Each list becomes a
 * SoundSource named after its source key. Each song becomes a map of fixed field keys. The
 * SoundSource is serialized to JSON and sent as UTF-8 bytes, together with the TYPE and REMOTE_IP
 * extras from the caller. Cover requests match a path and send the compressed cover from
 * MusicPlayStatusDefault, but only while AreaManager reports area 1 control. The Async variants do
 * the same work on a new Thread per call, and all callers share one instance built on the
 * application context.
 */
package com.cyratra.music.module;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.cyratra.music.bean.ExternalMusic;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.remote.utils.YZRemoteUtil;
import com.cyratra.music.util.ImageUtil;
import com.cyratra.music.utils.SerializableUtil;
import com.cyratra.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no list state of its own: every call builds its maps afresh, so concurrent calls share
 * only the context and the two managers fetched in the constructor.
 */
public class RemoteListUpdateModule {
    /**
     * Source names used as SoundSource names and as the switch cases in sendMusicList; any other
     * key produces a SoundSource with an empty file list.
     */
    public static final String KEY_FAVORITE = "FAVORITE";
    public static final String KEY_LOCAL = "LOCAL";
    public static final String KEY_SD = "SD";
    public static final String KEY_USB = "USB";

    /**
     * Field names written into each song map and so into the JSON; they are sent exactly as
     * spelled, so changing one changes the field the receiver sees.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";
    public static final String KEY_TITLE = "fileName";
    public static final String KEY_DURATION = "duration";
    public static final String KEY_ARTIST = "artist";
    public static final String KEY_DATA = "_data";
    public static final String KEY_ALBUM_ID = "alumid";
    public static final String KEY_ALBUM = "album";
    public static final String KEY_FOLDER = "floder";
    /**
     * Only SD and USB rows carry this field, taken from ExternalMusic.getIsCopyed().
     */
    public static final String KEY_LOCAL_EXIST = "local";

    private Context mContext;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    private AreaManager areaManager;

    private static RemoteListUpdateModule instance;

    /**
     * Lazily created on first call; storing the application context rather than the caller's keeps
     * a short-lived Activity from being held by the static instance.
     */
    public static RemoteListUpdateModule getInstance(Context context) {
        if (instance == null) {
            instance = new RemoteListUpdateModule(context.getApplicationContext());
        }
        return instance;
    }

    // 本地歌曲列表
    /*
     * Map<String,List<Music>> map:<UI显示资源名称,Music列表>
     *
     * */
    public void doSendMusicListAsync(final int type, final String strRemoteIp, final Map<String, List<Music>> musics) {
        // All entries are sent from one background thread, in the map's iteration order, so the
        // caller must not change the map or its lists while this runs.
        new Thread() {
            @Override
            public void run() {
                super.run();
                for (Map.Entry<String, List<Music>> entry : musics.entrySet()) {
                    sendMusicList(entry.getKey(), entry.getValue(), type, strRemoteIp);
                }
            }
        }.start();
    }

    // 本地歌曲
    public void doSendMusicCoverAsync(final int type, final String strRemoteIp, final String strPath, final Map<String, List<Music>> musics) {
        new Thread() {
            @Override
            public void run() {
                // A null or empty path sends nothing at all.
                if (strPath != null && !strPath.equals("")) {
                    LogUtil.logd(this, "更新封面");

                    // As in doSendMusicCover, only the path of a listed local song gets the cover.
                    boolean listed = false;
                    for (List<Music> files : musics.values()) {
                        for (Music music : files) {
                            listed |= music instanceof LocalMusic && strPath.equals(((LocalMusic) music).getPath());
                        }
                    }
                    Object cover = null;
                    // The cover is read only under area 1 control; otherwise it stays null and a
                    // null cover is sent, as for a path that no song has.
                    if(listed && areaManager.isArea1Control()) {
                        cover = musicPlayStatusDefault.getCover();
                    }

                    if (cover != null) {
                        // A Drawable is first turned into a Bitmap so both branches compress the
                        // same kind of image; any other cover type is sent with null bytes.
                        if (cover instanceof Drawable) {
                            YZRemoteUtil.updateRemoteCover(mContext, type, strRemoteIp, strPath, ImageUtil.compressImage(ImageUtil
                                    .drawableToBitmap((Drawable) cover)));
                        } else if (cover instanceof Bitmap) {
                            YZRemoteUtil.updateRemoteCover(mContext, type, strRemoteIp, strPath, ImageUtil.compressImage((Bitmap) cover));
                        } else {
                            YZRemoteUtil.updateRemoteCover(mContext, type, strRemoteIp, strPath, null);
                        }
                    } else {
                        YZRemoteUtil.updateRemoteCover(mContext, type, strRemoteIp, strPath, null);
                    }
                }
            }
        }.start();
    }

    // 喜马拉雅FM封面：目前只记录日志
    public void doSendTingCoverAsync(final int type, final String strRemoteIp, final String strPath) {
        new Thread() {
            @Override
            public void run() {

                // Nothing is broadcast here; a non-empty path only produces a log line.
                if (strPath != null && !strPath.equals("")) {
                    LogUtil.logd(this, "更新xmly封面");

                }
            }
        }.start();

    }

    // 本地歌曲列表
    public void doSendMusicList(final int type, final String strRemoteIp, final Map<String, List<Music>> musics) {
        // Runs on the caller's thread; the boolean from each sendMusicList call is ignored, so a
        // failed entry does not stop the later ones.
        for (Map.Entry<String, List<Music>> entry : musics.entrySet()) {
            sendMusicList(entry.getKey(), entry.getValue(), type, strRemoteIp);
        }
    }

    // 本地歌曲
    public void doSendMusicCover(final int type, final String strRemoteIp, final String strPath, final Map<String, List<Music>> musics) {
        if (strPath != null && !strPath.equals("")) {

            LogUtil.logd(this, "更新封面");

            // Stops at the first list holding a matching song, so at most one cover broadcast is
            // sent per call.
            for (Map.Entry<String, List<Music>> entry : musics.entrySet()) {
                if (sendMusicCover(entry.getValue(), strPath, type, strRemoteIp)) {
                    return;
                }
            }

            // 没有匹配的歌曲时发送空封面
            LogUtil.logd(this, "都没找到");
            // A null byte array is sent so the receiver still gets the path and can clear its
            // cover for it.
            byte[] coversBmp = null;
            Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
            intent.putExtra("TYPE", type);
            intent.putExtra("SUB_MUSIC_ITEM_PATH", strPath);
            intent.putExtra("REMOTE_IP", strRemoteIp);
            intent.putExtra("SUB_MUSIC_ITEM_COVER", coversBmp);
            mContext.sendBroadcast(intent);
        }
    }

    public void doSendTingCover(final int type, final String strRemoteIp, final String strPath) {

    }

    public RemoteListUpdateModule(Context context) {
        this.mContext = context;
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        areaManager=AreaManager.getInstance();
    }

    /**
     * Returns false only when UTF-8 encoding throws; it returns true even when the JSON is empty
     * and nothing is broadcast.
     */
    public boolean sendMusicList(String key, List<Music> files, final int type, final String strRemoteIp) {
        SerializableUtil.SoundSource soundSource1 = new SerializableUtil.SoundSource();
        soundSource1.mName = key;

        List<Map<String, Object>> musicTemp = new ArrayList<>();

        // A switch on a String throws NullPointerException for a null key; an unknown key falls
        // through to default and sends an empty list.
        switch (key) {
        case KEY_LOCAL:
            for (int i = 0; i < files.size(); i++) {
                // Lists under LOCAL must hold only LocalMusic, otherwise this cast throws
                // ClassCastException and the whole list is not sent.
                LocalMusic music = (LocalMusic) files.get(i);
                Map<String, Object> tmpHashMap = new HashMap<>();
                tmpHashMap.put(KEY_ID, music.getMusic_id());
                tmpHashMap.put(KEY_NAME, music.getMusic_name());
                tmpHashMap.put(KEY_TITLE, music.getFile_name());
                tmpHashMap.put(KEY_DURATION, music.getDuration());
                tmpHashMap.put(KEY_ARTIST, music.getArtist());
                tmpHashMap.put(KEY_DATA, music.getPath());
                tmpHashMap.put(KEY_ALBUM_ID, music.getAlumId());
                tmpHashMap.put(KEY_ALBUM, music.getAlum());
                // The folder field gets the full file path, the same value as KEY_DATA.
                tmpHashMap.put(KEY_FOLDER, music.getPath());
                musicTemp.add(tmpHashMap);
            }
            break;
        case KEY_SD:
        case KEY_USB:
            for (int i = 0; i < files.size(); i++) {
                // Lists under SD and USB must hold only ExternalMusic; both keys build identical
                // rows, differing only in the SoundSource name.
                ExternalMusic music = (ExternalMusic) files.get(i);
                Map<String, Object> tmpHashMap = new HashMap<>();
                tmpHashMap.put(KEY_ID, music.getMusic_id());
                tmpHashMap.put(KEY_NAME, music.getMusic_name());
                tmpHashMap.put(KEY_TITLE, music.getFile_name());
                tmpHashMap.put(KEY_DURATION, music.getDuration());
                tmpHashMap.put(KEY_ARTIST, music.getArtist());
                tmpHashMap.put(KEY_DATA, music.getPath());
                tmpHashMap.put(KEY_ALBUM_ID, music.getAlumId());
                tmpHashMap.put(KEY_ALBUM, music.getAlum());
                tmpHashMap.put(KEY_FOLDER, music.getPath());
                tmpHashMap.put(KEY_LOCAL_EXIST, music.getIsCopyed());
                musicTemp.add(tmpHashMap);
            }
            break;
        case KEY_FAVORITE:
            for (int i = 0; i < files.size(); i++) {
                Music music = files.get(i);
                // Favorites can mix song types, so each item is checked. Net songs report duration
                // 0, use the file link as path and folder, and use the song id as album id.
                if (music instanceof NetMusic) {
                    Map<String, Object> tmpHashMap = new HashMap<>();
                    tmpHashMap.put(KEY_ID, music.getMusic_id());
                    tmpHashMap.put(KEY_NAME, music.getMusic_name());
                    tmpHashMap.put(KEY_TITLE, ((NetMusic)music).getPlayer_name());
                    tmpHashMap.put(KEY_DURATION, 0);
                    tmpHashMap.put(KEY_ARTIST, music.getArtist());
                    tmpHashMap.put(KEY_DATA, ((NetMusic)music).getFilelink());
                    tmpHashMap.put(KEY_ALBUM_ID, ((NetMusic)music).getSong_id());
                    tmpHashMap.put(KEY_ALBUM, ((NetMusic)music).getAlbum());
                    tmpHashMap.put(KEY_FOLDER, ((NetMusic)music).getFilelink());
                    musicTemp.add(tmpHashMap);
                    LogUtil.logd(this, "TAG_zero", "当前是否是网络音乐");
                } else if (music instanceof LocalMusic) {
                    Map<String, Object> tmpHashMap = new HashMap<>();
                    tmpHashMap.put(KEY_ID, music.getMusic_id());
                    tmpHashMap.put(KEY_NAME, music.getMusic_name());
                    tmpHashMap.put(KEY_TITLE, ((LocalMusic)music).getFile_name());
                    tmpHashMap.put(KEY_DURATION, ((LocalMusic)music).getDuration());
                    tmpHashMap.put(KEY_ARTIST, music.getArtist());
                    tmpHashMap.put(KEY_DATA, ((LocalMusic)music).getPath());
                    tmpHashMap.put(KEY_ALBUM_ID, ((LocalMusic)music).getAlumId());
                    tmpHashMap.put(KEY_ALBUM, ((LocalMusic)music).getAlum());
                    tmpHashMap.put(KEY_FOLDER, ((LocalMusic)music).getPath());
                    musicTemp.add(tmpHashMap);
                } else {
                    Map<String, Object> tmpHashMap = new HashMap<>();
                    tmpHashMap.put(KEY_ID, music.getMusic_id());
                    tmpHashMap.put(KEY_NAME, music.getMusic_name());
                    tmpHashMap.put(KEY_TITLE, " ");
                    tmpHashMap.put(KEY_DURATION, 0);
                    tmpHashMap.put(KEY_ARTIST, music.getArtist());
                    tmpHashMap.put(KEY_DATA, "NET"); //若为网络节目设置标志
                    tmpHashMap.put(KEY_ALBUM_ID,0);
                    tmpHashMap.put(KEY_ALBUM, " ");
                    tmpHashMap.put(KEY_FOLDER, " ");
                    musicTemp.add(tmpHashMap);
                }

            }
            break;
        default:
            break;
        }

        soundSource1.mFiles = musicTemp;
        String strObject = SerializableUtil.MakeJson_For_SoundSource(soundSource1);

        LogUtil.logd(this, "歌曲列表=" + strObject);

        // The broadcast is skipped when serialization yields an empty string, yet the method still
        // returns true.
        if (!strObject.equals("")) {
            Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
            intent.putExtra("TYPE", type);
            intent.putExtra("REMOTE_IP", strRemoteIp);
            byte[] musicTemp1 = null;
            try {
                // The JSON is sent as a UTF-8 byte array rather than a String extra, so the
                // receiver must decode it as UTF-8.
                musicTemp1 = strObject.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return false;
            }

            intent.putExtra("SUB_MUSIC_LIST_OBJECT", musicTemp1);
            mContext.sendBroadcast(intent);
        }

        return true;
    }

    /**
     * Only LocalMusic items can match, by exact path equality; ExternalMusic and NetMusic items
     * are passed over, so their paths always return false.
     */
    private boolean sendMusicCover(List<Music> files, String strPath, final int type, final String strRemoteIp) {
        for (int i = 0; i < files.size(); i++) {
            Music music = files.get(i);

            if (music instanceof LocalMusic) {
                String path = ((LocalMusic) music).getPath();
                if (strPath.equals(path)) {

                    Bitmap coverTmp = null;
                    if(areaManager.isArea1Control()){
                        coverTmp = musicPlayStatusDefault.getCover();
                    }

                    byte[] coverTemp = null;
                    // Without a cover a null byte array is still broadcast, so a matched path
                    // always produces exactly one Intent.
                    if (coverTmp != null) {
                        // Only compressed; the Bitmap is the player's current cover and stays
                        // drawable.
                        coverTemp = ImageUtil.compressImage(coverTmp);
                    }

                    Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
                    intent.putExtra("TYPE", type);
                    intent.putExtra("SUB_MUSIC_ITEM_PATH", strPath);
                    intent.putExtra("REMOTE_IP", strRemoteIp);
                    intent.putExtra("SUB_MUSIC_ITEM_COVER", coverTemp);
                    mContext.sendBroadcast(intent);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds the same JSON as the broadcasting overload but only returns it. For FAVORITE it keeps
     * only LocalMusic rows: a list of one LocalMusic and one NetMusic gives two rows there but one
     * row here.
     */
    public  String  sendMusicList(String key, List<Music> files){
        SerializableUtil.SoundSource soundSource1 = new SerializableUtil.SoundSource();
        soundSource1.mName = key;
        List<Map<String, Object>> musicTemp = new ArrayList<>();

        // There is no default branch, but an unknown key still leaves musicTemp empty and returns
        // a SoundSource with no files; a null key throws NullPointerException.
        switch (key) {
            case KEY_LOCAL:
                for (int i = 0; i < files.size(); i++) {
                    LocalMusic music =(LocalMusic) files.get(i);
                    Map<String, Object> tmpHashMap = new HashMap<>();
                    tmpHashMap.put(KEY_ID, music.getMusic_id());
                    tmpHashMap.put(KEY_NAME, music.getMusic_name());
                    tmpHashMap.put(KEY_TITLE, music.getFile_name());
                    tmpHashMap.put(KEY_DURATION, music.getDuration());
                    tmpHashMap.put(KEY_ARTIST, music.getArtist());
                    tmpHashMap.put(KEY_DATA, music.getPath());
                    tmpHashMap.put(KEY_ALBUM_ID, music.getAlumId());
                    tmpHashMap.put(KEY_ALBUM, music.getAlum());
                    tmpHashMap.put(KEY_FOLDER, music.getPath());
                    musicTemp.add(tmpHashMap);
                }
                break;
            case KEY_USB:
            case KEY_SD:
                for (int i = 0; i < files.size(); i++) {
                    ExternalMusic music = (ExternalMusic) files.get(i);
                    Map<String, Object> tmpHashMap = new HashMap<>();
                    tmpHashMap.put(KEY_ID, music.getMusic_id());
                    tmpHashMap.put(KEY_NAME, music.getMusic_name());
                    tmpHashMap.put(KEY_TITLE, music.getFile_name());
                    tmpHashMap.put(KEY_DURATION, music.getDuration());
                    tmpHashMap.put(KEY_ARTIST, music.getArtist());
                    tmpHashMap.put(KEY_DATA, music.getPath());
                    tmpHashMap.put(KEY_ALBUM_ID, music.getAlumId());
                    tmpHashMap.put(KEY_ALBUM, music.getAlum());
                    tmpHashMap.put(KEY_FOLDER, music.getPath());
                    tmpHashMap.put(KEY_LOCAL_EXIST, music.getIsCopyed());
                    musicTemp.add(tmpHashMap);
                }
                break;
            case KEY_FAVORITE:
                for (int i = 0; i < files.size(); i++) {
                    Music music = files.get(i);
                    if (music instanceof LocalMusic) {
                        Map<String, Object> tmpHashMap = new HashMap<>();
                        tmpHashMap.put(KEY_ID, music.getMusic_id());
                        tmpHashMap.put(KEY_NAME, music.getMusic_name());
                        tmpHashMap.put(KEY_TITLE, ((LocalMusic)music).getFile_name());
                        tmpHashMap.put(KEY_DURATION, ((LocalMusic)music).getDuration());
                        tmpHashMap.put(KEY_ARTIST, music.getArtist());
                        tmpHashMap.put(KEY_DATA, ((LocalMusic)music).getPath());
                        tmpHashMap.put(KEY_ALBUM_ID, ((LocalMusic)music).getAlumId());
                        tmpHashMap.put(KEY_ALBUM, ((LocalMusic)music).getAlum());
                        tmpHashMap.put(KEY_FOLDER, ((LocalMusic)music).getPath());
                        musicTemp.add(tmpHashMap);
                    }
                }

                break;
        }

        soundSource1.mFiles = musicTemp;
        // The string comes straight from SerializableUtil without the empty check or UTF-8 step,
        // so callers handle an empty result themselves.
        String strObject = SerializableUtil.MakeJson_For_SoundSource(soundSource1);
        return strObject;
    }

}
