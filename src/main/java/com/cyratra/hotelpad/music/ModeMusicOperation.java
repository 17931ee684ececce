/*
 * Starts music playback for a named mode record stored in HotelPadRepo. runMode looks up the
 * record, keeps it in mHotelPad and picks a branch. Local or TF-card playback resolves the saved
 * file path to an index in the matching MusicListData list and hands that list to
 * MusicOptionDefault. Migu playback parses a bracketed id list, requests track info for up to 20
 * ids and plays the returned tracks in resultCallback. All calls share mHotelPad, currPage and the
 * accumulated musicInfoList in the one instance.
 */
package com.cyratra.hotelpad.music;

import android.text.TextUtils;
import android.util.Log;

import com.rich.czlylibary.bean.MusicInfo;
import com.cyratra.hotelpad.db.HotelPadRepo;
import com.cyratra.hotelpad.entry.GroupModeTable;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.HotelPad;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.utils.TypeFilter;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ModeMusicOperation {
    private static final String TAG = ModeMusicOperation.class.getName();
    private HotelPadRepo hotelPadRepo = null;
    /**
     * Built when the class loads; the constructor fetches other singletons, including
     * MusicOptionDefault via MusicApplication.getInstance(), so they must be ready by then.
     */
    private static final ModeMusicOperation instance = new ModeMusicOperation();
    private HotelPad mHotelPad = null;
    /**
     * Page counter read by resultCallback: results are appended to musicInfoList, which is cleared
     * first only while this is 0.
     */
    private int currPage = 0;

    private LinkedList<MusicInfo> musicInfoList;
    private MusicOptionDefault musicOptionDefault = null;

    private MusicListData musicListData=null;

    private ModeMusicOperation() {
        hotelPadRepo = HotelPadRepo.getInstance();
        musicRequest = MusicRequest.getInstance();
        musicListData = MusicListData.getInstance();
        musicInfoList = new LinkedList<>();
        musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
    }

    public static ModeMusicOperation getInstance() {
        return instance;
    }


    private MusicRequest musicRequest;

    /**
     * 运行模式数据
     */
    public void runMode(String name) {
        // mHotelPad must be set before the handlers run, since they read it instead of taking a
        // parameter. A missing record, an empty source or an unmatched source does nothing.
        mHotelPad = hotelPadRepo.findHotelPadForName(name);
        if (mHotelPad != null) {
            String musicSource = mHotelPad.getMusicSource();

            if (!TextUtils.isEmpty(musicSource)) {
                switch (musicSource) {
                    case "咪咕音乐":
                        this.handleMigu();
                        break;
                    case "本地音乐":
                        this.handleLocal();
                        break;
                }
            }
        }
    }


    /**
     * 处理本地音乐
     */
    private void handleLocal() {
        String musicPath = mHotelPad.getMusicData();
        if (!TextUtils.isEmpty(musicPath)) {

            // Both branches switch the intent source to 1; the TF-card list is played with a mode
            // argument of 1 and the local list with 0.
            if(TypeFilter.isTFMusic(musicPath)){
                musicOptionDefault.doSwitchIntentSource(1);
                List<Music> playMusicList = musicListData.getSdMusiclist();
                int index = findTFCardIndex(musicPath);
                // If the path is not found, no playback starts, though the source switch above has
                // already happened.
                if(index!=-1) {
                    musicOptionDefault.playMusicList(playMusicList, index, 1);
                }
            } else {
                musicOptionDefault.doSwitchIntentSource(1);
                List<Music> playMusicList = musicListData.getLocalMusicList();
                int index = findLocalIndex(musicPath);
                if(index!=-1) {
                    musicOptionDefault.playMusicList(playMusicList, index, 0);
                }
            }
        }
    }

    //查找音乐在播放列表中的位置
    private int findLocalIndex(String path) {
        // A linear scan returns the first entry whose path equals the argument, or -1 for a null
        // list or no match; each entry is cast to LocalMusic, so any other Music type throws
        // ClassCastException.
        int index = -1;
        List<Music> list = musicListData.getLocalMusicList();
        if(list!=null) {
            for (int i = 0; i < list.size(); i++) {
                LocalMusic music=(LocalMusic)list.get(i);
                if (path.equals(music.getPath())) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    //查找音乐在播放TF列表中的位置
    private int findTFCardIndex(String path) {
        int index = -1;
        List<Music> list = musicListData.getSdMusiclist();
        if(list!=null) {
            for (int i = 0; i < list.size(); i++) {
                LocalMusic music=(LocalMusic)list.get(i);
                if (path.equals(music.getPath())) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * 处理咪咕平台音乐
     */
    private void handleMigu() {
        String textData = mHotelPad.getMusicData();
        if (!TextUtils.isEmpty(textData)) {
            // Removes brackets and spaces, then splits on commas, so "[a, b]" becomes ["a", "b"].
            // A saved current track id is inserted at the front so it plays first; it may also
            // appear later in the list.
            String[] musicArray = textData.replace("[", "").replace("]", "").replace(" ", "").split(",");
            List<String> musicList = arrayToList(musicArray);
            String playMusicId=mHotelPad.getPlayMusicId();
            if(!TextUtils.isEmpty(playMusicId)){
                musicList.add(0,mHotelPad.getPlayMusicId());
            }

            musicOptionDefault.doSwitchIntentSource(19);
            findMusicInfoById(musicList, 0);

        } else {
            Log.d(TAG, "没有音乐数据：" + textData);
        }
    }

    /**
     * Uses the same Migu parsing and playback as handleMigu, but the record's music source is not
     * checked.
     */
    public void runMode(GroupModeTable groupTable) {
        mHotelPad = hotelPadRepo.findHotelPadForName(groupTable.modeName);
        if (mHotelPad != null) {
            String musicData = mHotelPad.getMusicData();
            if (!TextUtils.isEmpty(musicData)) {
                String [] musicArray=musicData.replace("[","").replace("]","").replace(" ","").split(",");
                List<String> musicList=arrayToList(musicArray);
                String playMusicId=mHotelPad.getPlayMusicId();
                if(!TextUtils.isEmpty(playMusicId)){
                    musicList.add(0,mHotelPad.getPlayMusicId());
                }
                musicOptionDefault.doSwitchIntentSource(19);
                findMusicInfoById(musicList, 0);
            } else {
                Log.d(TAG, "没有音乐数据：" + musicData);
            }
        }
    }


    /**
     * 方法：咪咕音乐id查找音乐信息(20首作为一页显示)
     *
     * @param page    页数
     * @param playIDList 播放ID
     */
    private void findMusicInfoById(List<String> playIDList, int page) {
        Log.d(TAG, "findMusicInfoById: ");
        List<String> songIdList;
        // Page p covers ids from p*20 up to p*20+20, capped at the list size: for 25 ids, page 0
        // takes 0..19 and page 1 takes 20..24. subList returns a view backed by playIDList. A page
        // past the end sends no request and lowers currPage instead.
        int star = page * 20;
        int end;
        if (playIDList.size() > star) {
            if (playIDList.size() >= star + 20) {
                end = star + 20;
                songIdList = playIDList.subList(star, end);//获取子列表
            } else {
                end = playIDList.size();
                songIdList = playIDList.subList(star, end);//获取子列表
            }
            musicRequest.batchFindMusicInfoByid(songIdList, "M", resultCallback);
        } else {
            currPage--;
        }
    }

    private MiguMusicRequest.MiguMusicResultCallback<List<MusicInfo>> resultCallback = new MiguMusicRequest.MiguMusicResultCallback<List<MusicInfo>>() {

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<MusicInfo> musicInfolist) {
            if (musicInfolist != null && musicInfolist.size() > 0) {
                // Null or empty results are ignored; otherwise the new tracks are appended and the
                // whole accumulated list restarts from index 0. Start, failure and finish events
                // do nothing.
                if (currPage == 0 && musicInfoList.size() > 0) {
                    musicInfoList.clear();
                }
                musicInfoList.addAll(musicInfolist);
                PlayMusic.getInstance().playList(musicInfoList, 0);
            }
        }

        @Override
        public void onFailed(String code, String message) {

        }

        @Override
        public void onFinish() {
        }
    };

    private List<String> arrayToList(String[] array) {
        // Returns a resizable ArrayList, which the callers need because they insert at index 0.
        List<String> list = new ArrayList<>();
        for (String id : array) {
            list.add(id);
        }
        return list;
    }
}
