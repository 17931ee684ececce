/*
 * Stand-in for the Migu SDK's LocalMusicClient (com.rich.czlylibary; no registry serves the SDK):
 * lists the songs on the device from the MediaStore audio table (through ContextUtils' context) on
 * a worker thread, grouped by singer, album or folder, and answers on the main thread.
 */
package com.rich.czlylibary.sdk;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.rich.czlylibary.bean.AlbumNew;
import com.rich.czlylibary.bean.AllInfoFromLocalMusicData;
import com.rich.czlylibary.bean.FolderNew;
import com.rich.czlylibary.bean.MusicFolder;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.SingerNew;
import com.rich.czlylibary.utils.ContextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocalMusicClient {
    /** queryMusicListAllFrom: the id names a singer, an album or a folder path. */
    public static final int FROM_SINGER = 0;
    public static final int FROM_ALBUM = 1;
    public static final int FROM_FOLDER = 2;

    private interface Job<T> {
        List<T> run(List<MusicInfo> all);
    }

    public static void queryMusicListAll(LocalCallback<MusicInfo> callback) {
        query(callback, new Job<MusicInfo>() {
            public List<MusicInfo> run(List<MusicInfo> all) {
                return all;
            }
        });
    }

    public static void querySingerList(LocalCallback<SingerNew> callback) {
        query(callback, new Job<SingerNew>() {
            public List<SingerNew> run(List<MusicInfo> all) {
                return singers(all);
            }
        });
    }

    public static void queryAlbumList(LocalCallback<AlbumNew> callback) {
        query(callback, new Job<AlbumNew>() {
            public List<AlbumNew> run(List<MusicInfo> all) {
                return albums(all);
            }
        });
    }

    public static void queryFolderList(LocalCallback<FolderNew> callback) {
        query(callback, new Job<FolderNew>() {
            public List<FolderNew> run(List<MusicInfo> all) {
                return folders(all);
            }
        });
    }

    public static void queryMusicListAllFrom(final String id, final int from, LocalCallback<MusicInfo> callback) {
        query(callback, new Job<MusicInfo>() {
            public List<MusicInfo> run(List<MusicInfo> all) {
                List<MusicInfo> out = new ArrayList<MusicInfo>();
                for (MusicInfo m : all) {
                    String key = from == FROM_SINGER ? m.getSingerId() : from == FROM_ALBUM ? m.getAlbum()
                            : new File(m.getLocalPath()).getParent();
                    if (id != null && id.equals(key)) {
                        out.add(m);
                    }
                }
                return out;
            }
        });
    }

    /** onFinish once per folder holding songs. */
    public static void queryMusicFolder(final LocalMusicCallback<MusicFolder> callback) {
        query(new LocalCallback<MusicFolder>() {
            public void finish(List<MusicFolder> list) {
                for (MusicFolder f : list) {
                    callback.onFinish(f);
                }
            }

            public void error(String message) {
            }
        }, new Job<MusicFolder>() {
            public List<MusicFolder> run(List<MusicInfo> all) {
                Map<String, MusicFolder> map = new LinkedHashMap<String, MusicFolder>();
                for (MusicInfo m : all) {
                    String dir = new File(m.getLocalPath()).getParent();
                    MusicFolder f = map.get(dir);
                    if (f == null) {
                        f = new MusicFolder();
                        f.setFolderPath(dir);
                        f.setFolderName(new File(dir).getName());
                        map.put(dir, f);
                    }
                    f.setMusicCount(f.getMusicCount() + 1);
                }
                return new ArrayList<MusicFolder>(map.values());
            }
        });
    }

    public static void queryAllInfoFromLoaclMusic(final LocalMusicCallback<AllInfoFromLocalMusicData> callback) {
        query(new LocalCallback<AllInfoFromLocalMusicData>() {
            public void finish(List<AllInfoFromLocalMusicData> list) {
                callback.onFinish(list.get(0));
            }

            public void error(String message) {
                callback.onFinish(new AllInfoFromLocalMusicData());
            }
        }, new Job<AllInfoFromLocalMusicData>() {
            public List<AllInfoFromLocalMusicData> run(List<MusicInfo> all) {
                AllInfoFromLocalMusicData d = new AllInfoFromLocalMusicData();
                d.setMusicInfos(all);
                d.setSingers(singers(all));
                d.setAlbums(albums(all));
                d.setFolders(folders(all));
                List<AllInfoFromLocalMusicData> one = new ArrayList<AllInfoFromLocalMusicData>();
                one.add(d);
                return one;
            }
        });
    }

    private static List<SingerNew> singers(List<MusicInfo> all) {
        Map<String, SingerNew> map = new LinkedHashMap<String, SingerNew>();
        for (MusicInfo m : all) {
            if (!map.containsKey(m.getSingerId())) {
                SingerNew s = new SingerNew();
                s.setSingerId(m.getSingerId());
                s.setSingerName(m.getSingerName());
                map.put(m.getSingerId(), s);
            }
        }
        return new ArrayList<SingerNew>(map.values());
    }

    private static List<AlbumNew> albums(List<MusicInfo> all) {
        Map<String, AlbumNew> map = new LinkedHashMap<String, AlbumNew>();
        for (MusicInfo m : all) {
            if (!map.containsKey(m.getAlbum())) {
                AlbumNew a = new AlbumNew();
                a.setAlbumId(m.getAlbum());
                a.setAlbumName(m.getAlbum());
                map.put(m.getAlbum(), a);
            }
        }
        return new ArrayList<AlbumNew>(map.values());
    }

    private static List<FolderNew> folders(List<MusicInfo> all) {
        Map<String, FolderNew> map = new LinkedHashMap<String, FolderNew>();
        for (MusicInfo m : all) {
            String dir = new File(m.getLocalPath()).getParent();
            if (!map.containsKey(dir)) {
                FolderNew f = new FolderNew();
                f.setFolderPath(dir);
                f.setFolderName(new File(dir).getName());
                map.put(dir, f);
            }
        }
        return new ArrayList<FolderNew>(map.values());
    }

    private static <T> void query(final LocalCallback<T> callback, final Job<T> job) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<MusicInfo> all = new ArrayList<MusicInfo>();
                String error = null;
                Cursor c = null;
                try {
                    c = ContextUtils.getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                                    MediaStore.Audio.Media.ARTIST_ID, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DATA,
                                    MediaStore.Audio.Media.DURATION},
                            MediaStore.Audio.Media.IS_MUSIC + " != 0", null, null);
                    if (c == null) {
                        error = "no media store";
                    } else {
                        while (c.moveToNext()) {
                            MusicInfo m = new MusicInfo();
                            m.setMusicId(c.getString(0));
                            m.setMusicName(c.getString(1));
                            m.setTitle(c.getString(1));
                            m.setSingerName(c.getString(2));
                            m.setSingerId(c.getString(3));
                            m.setAlbum(c.getString(4));
                            m.setLocalPath(c.getString(5));
                            long ms = c.getLong(6);
                            m.setLength(String.format("%02d:%02d:%02d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60));
                            all.add(m);
                        }
                    }
                } catch (RuntimeException e) {
                    error = String.valueOf(e.getMessage());
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }
                final List<T> result = error == null ? job.run(all) : null;
                final String err = error != null ? error : result.isEmpty() ? "no local music" : null;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (err != null) {
                            callback.error(err);
                        } else {
                            callback.finish(result);
                        }
                    }
                });
            }
        }).start();
    }
}
