/*
 * Wraps LocalMusicClient's on-device library queries. Each method gives the library a callback
 * that logs the result and forwards it unchanged to the caller's callback. The list queries
 * forward both finish and error. The music-folder and all-info queries forward only onFinish,
 * through the nested ILocalMusicData. One instance, built when the class loads, is reached through
 * getInstance.
 */
package com.cyratra.yz_migumusic.miguSDK.musInfo.musicData;

import android.util.Log;

import com.rich.czlylibary.bean.AlbumNew;
import com.rich.czlylibary.bean.AllInfoFromLocalMusicData;
import com.rich.czlylibary.bean.FolderNew;
import com.rich.czlylibary.bean.MusicFolder;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.SingerNew;
import com.rich.czlylibary.sdk.LocalCallback;
import com.rich.czlylibary.sdk.LocalMusicClient;
import com.cyratra.yz_migumusic.miguSDK.musInfo.Interface.LocalMusicCallback;

import java.util.List;

/**
 * 本地歌曲操作类
 */
public class MiguLocalData {
    /**
     * Created eagerly during class initialisation, which the JVM runs once, so every getInstance
     * call returns this same object.
     */
    private static MiguLocalData miguLocalData = new MiguLocalData();
    /**
     * The method is protected and the constructor is private, so only classes in this package can
     * reach the instance.
     */
    protected static MiguLocalData getInstance() {
        return miguLocalData;
    }
    private MiguLocalData() {

    }

    /**
     * getName gives the fully qualified class name, so the log tag includes the package path.
     */
    private static final String TAG = MiguLocalData.class.getName();

    /**
     * 查询本地全部歌曲
     * @param localMusicCallback
     */
    public void queryMusicListAll(LocalMusicCallback<MusicInfo> localMusicCallback) {
        LocalMusicClient.queryMusicListAll(new LocalCallback<MusicInfo>() {
            @Override
            public void finish(List<MusicInfo> list) {
                // Here and in the other list queries, toString runs on the list before forwarding.
                // The caller's finish is reached only when the library passes a non-null list; an
                // empty list is forwarded as it is.
                Log.d(TAG, "查询本地全部歌曲------结束 list = " + list.toString());
                localMusicCallback.finish(list);
            }

            @Override
            public void error(String s) {
                Log.d(TAG, "查询本地全部歌曲------错误 s = " + s);
                // The library's error text is passed through untouched; nothing is retried here.
                localMusicCallback.error(s);
            }
        });
    }

    /**
     * 查询歌手信息
     * @param localMusicCallback
     */
    public void querySingerList(LocalMusicCallback<SingerNew> localMusicCallback) {
        LocalMusicClient.querySingerList(new LocalCallback<SingerNew>() {
            @Override
            public void finish(List<SingerNew> list) {
                Log.d(TAG, "查询歌手信息------结束 list = " + list.toString());
                localMusicCallback.finish(list);
            }

            @Override
            public void error(String s) {
                Log.d(TAG, "查询歌手信息------错误 s = " + s);
                localMusicCallback.error(s);
            }
        });
    }

    /**
     * 查询文件夹信息
     * @param localMusicCallback
     */
    public void queryFolderList(LocalMusicCallback<FolderNew> localMusicCallback) {
        LocalMusicClient.queryFolderList(new LocalCallback<FolderNew>() {
            @Override
            public void finish(List<FolderNew> list) {
                Log.d(TAG, "查询文件夹信息------结束 list = " + list.toString());
                localMusicCallback.finish(list);
            }

            @Override
            public void error(String s) {
                Log.d(TAG, "查询文件夹信息------错误 s = " + s);
                localMusicCallback.error(s);
            }
        });
    }

    /**
     * 查询专辑信息
     * @param localMusicCallback
     */
    public void queryAlbumList(LocalMusicCallback<AlbumNew> localMusicCallback) {
        LocalMusicClient.queryAlbumList(new LocalCallback<AlbumNew>() {
            @Override
            public void finish(List<AlbumNew> list) {
                Log.d(TAG, "查询专辑信息------结束 list = " + list.toString());
                localMusicCallback.finish(list);
            }

            @Override
            public void error(String s) {
                Log.d(TAG, "查询专辑信息------错误 s = " + s);
                localMusicCallback.error(s);
            }
        });
    }

    /**
     * 根据参数（歌手、文件夹、专辑）查询对应信息
     *
     * @param id
     * @param from
     * @param localMusicCallback
     */
    public void queryMusicListAllFrom(String id, int from, LocalMusicCallback<MusicInfo> localMusicCallback) {
        // id and from go to the library unchanged, and neither is checked here. According to the
        // interface comment, from selects whether the id is a singer, folder or album.
        LocalMusicClient.queryMusicListAllFrom(id, from, new LocalCallback<MusicInfo>() {
            @Override
            public void finish(List<MusicInfo> list) {
                Log.d(TAG, "根据参数（歌手、文件夹、专辑）查询对应信息------结束 list = " + list.toString());
                localMusicCallback.finish(list);
            }

            @Override
            public void error(String s) {
                Log.d(TAG, "根据参数（歌手、文件夹、专辑）查询对应信息------错误 s = " + s);
                localMusicCallback.error(s);
            }
        });
    }


    /**
     * 查询本地音乐文件夹信息
     * @param iLocalMusicData
     */
    public void queryMusicFolder(ILocalMusicData<MusicFolder> iLocalMusicData) {
        // Written fully qualified because the imported LocalMusicCallback is this project's
        // list-and-error interface with the same simple name. This library type reports a single
        // object through onFinish only.
        LocalMusicClient.queryMusicFolder(new com.rich.czlylibary.sdk.LocalMusicCallback<MusicFolder>() {
            @Override
            public void onFinish(MusicFolder musicFolder) {
                Log.d(TAG, "查询本地音乐文件夹信息------结束 musicFolder = " + musicFolder.toString());
                // The caller receives one MusicFolder object rather than a list, and there is no
                // error method to forward.
                iLocalMusicData.onFinish(musicFolder);
            }
        });
    }

    /**
     * 查询全部音乐、专辑、歌手、文件夹信息
     * @param iLocalMusicData
     */
    public void queryAllInfoFromLoaclMusic(ILocalMusicData<AllInfoFromLocalMusicData> iLocalMusicData) {
        LocalMusicClient.queryAllInfoFromLoaclMusic(new com.rich.czlylibary.sdk.LocalMusicCallback<AllInfoFromLocalMusicData>() {

            @Override
            public void onFinish(AllInfoFromLocalMusicData allInfoFromLocalMusicData) {
                Log.d(TAG, "查询全部音乐、专辑、歌手、文件夹信息------结束 allInfoFromLocalMusicData = " + allInfoFromLocalMusicData.toString());
                // Hands over the combined songs, albums, singers and folders as one object; as in
                // queryMusicFolder, only onFinish is forwarded.
                iLocalMusicData.onFinish(allInfoFromLocalMusicData);
            }
        });
    }

    /**
     * A functional interface, so callers can pass a lambda. The top-level ILocalMusicData
     * interface refers to this nested type by its qualified name.
     */
    @FunctionalInterface
    public interface ILocalMusicData<T> {

        void onFinish(T t);

    }
}
