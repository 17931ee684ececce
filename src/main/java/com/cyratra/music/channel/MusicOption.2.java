/*
 * Keeps the player's current-track state (id, name, path, artist, time, duration) and a static
 * source selector, `flag`, that every instance shares. Play requests from list taps, voice
 * commands, network search and boot arrive here. They are dispatched on `flag` and on each item's
 * music type to local, cloud or net playback. Favorites are written to CyratraDB under list id
 * -2; the favorite list in MusicListData is then refreshed and each MusicOptionCallback gets
 * onSetFavoteSuccess. List readers dereference `musicListData`, `youzhuandb` and `saveUtil`, so
 * those fields must be non-null before any of them run.
 */
package com.cyratra.music.channel;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import com.cyratra.config.Config;
import com.cyratra.module.airplay.AirplayModule;
import com.cyratra.music.IMusicService;
import com.cyratra.music.Interface.CloudMusicPlayerInfosCallback;
import com.cyratra.music.Interface.IMusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.CoverList;
import com.cyratra.music.bean.CoverList2;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.bean.music.LocalMusic;
import com.cyratra.music.bean.music.Music;
import com.cyratra.music.cloudmusicutlis.Utils;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.db.CyratraDB;
import com.cyratra.music.search.MusicSearch;
import com.cyratra.music.search.SearchInfo;
import com.cyratra.music.typemusic.data.Constants;
import com.cyratra.music.typemusic.data.NetSceneMusicManager;
import com.cyratra.util.FormatUtil;
import com.cyratra.util.ImageUtil;
import com.cyratra.util.LogUtil;
import com.cyratra.util.SPUtil;
import com.cyratra.util.YZCheckUtil;
import com.cyratra.voice.VoiceControl;
import com.cyratra.ximalaya.entity.XMLYSource;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.control.MiguPlayMusic;

import java.io.File;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Map;

public class MusicOption implements IMusicOption, MusicSearch.MusicSearchCallback,
        AirplayModule.OnAirStateChangeListener, MusicListData.ListChangeListener, CloudMusicPlayerInfosCallback,
        NetSceneMusicManager.onTypeMusicLrcStateListener, MiguPlayMusic.IPlayStateListener {

    /**
     * Id of the current track. Local favorites store it as their music id, and
     * verificationFavorite checks net tracks by this value rather than by path.
     */
    public int musicId;

    /**
     * Static, so one value serves every instance; it starts at 14. getList, getEightMusicData,
     * getCover and the favorite and play methods all branch on it, and initPlay replaces it
     * through setFlg.
     */
    private static int flag = 14;
    /**
     * Static list that voicePlay indexes into; initPlay also uses its size as the starting
     * maxLength.
     */
    private static List<Music> curMusiclist = new ArrayList<Music>();
    public int index = 0;
    public int maxLength = 0;
    public long duration = 0;
    public String title = "";
    public String name = "";
    /**
     * Holds either a file path or a marker such as "baidu", "wangyi" or "net". setMusicFavorite
     * and verificationFavorite choose their branch by these markers.
     */
    public String path = "";
    public  String artist = "";
    public SPUtil saveUtil;

    public int time;

    /**
     * Iterated directly by every notifier; only updateTime catches ConcurrentModificationException
     * if the list changes during iteration.
     */
    List<MusicOptionCallback> listeners = new ArrayList<MusicOptionCallback>();
    private Context mContext = null;
    private Map<String, Object> map = null;
    private MusicSearch musicSearch;
    private SearchInfo playingInfo;
    private NetMusic music;

    private boolean isPlaying = false;
    private boolean isScanned = false;
    private int audioSessionId;
    /**
     * 是否语音播放
     */
    private boolean isVoicePlay = false;
    MusicListData musicListData;
    com.cyratra.music.bean.music.NetMusic netMusic;
    public PlayStatus playStatus;
    public CyratraDB youzhuandb;
    private PlayMusic miguPlayMusic;

    /**
     * Every call made from this class passes 1 as source_type.
     */
    public interface MusicOptionCallback {
        public void onMusicInfoUpdate(int index, String title, String artist, String path, long duration, int source_type);

        public void onMusicTimeUpdate(int positon, long duration, int source_type);

        public void onMusicStateChanged();

        public void onBassChanged(int level);

        public void onTrebleChanged(int level);

        public void onVoiceChanged(int voice, int recordLevelPercent);

        public void onMusicDeleted();

        public void onChangeFocus();

        public void onEQModeChanged();

        public void onStopRtsp();

        public void onSetFavoteSuccess();

        public void onMusicListRefreshStart();

        public void onMusicListRefreshFinish();

        public void onSearchLRCResult(int result, Bundle parms);

        public void onCloudMusicInfosFinish(NetMusic netMusic);
    }
    IMusicService iMusicService;

    /**
     * Reads the `flg` argument, not the static flag. Codes without a case return 0, and code 0
     * asks MusicListData for its length instead of taking a list size.
     */
    public int getListSize(int flg) {
        switch (flg) {
            case 0:
                return musicListData.getLocalMusicListLen();
            case 1:
                return musicListData.getSdMusiclist().size();
            case 2:
                return musicListData.getUsbMusiclist().size();
            case 6:
                return musicListData.getFavMusiclist().size();
            case 11:
                return musicListData.getSceneMusiclist().size();
            case 9:
                return musicListData.getHistoryMusiclist().size();
            case 8:
                return musicListData.getAllMusiclist().size();
            default:
                return 0;
        }

    }

    /**
     * 得到可以播放的音乐列表（歌曲总数后接每首歌的编码名称）
     */
    public String getEightMusicData(int beginIndex, int end) {

        // The output starts with the total list size as 8 hex characters, whatever range is
        // requested. After it come the entries from beginIndex to end inclusive, and indices at or
        // past the count are skipped. With 3 songs and a range of 0..7, the result is the header
        // plus three entries.
        StringBuffer result =new StringBuffer();
        Log.i("RS485","FLG="+flag);
        List<Music> s=null;
        // Only flags 0, 1 and 2 pick a list here: local, SD and USB.
        switch (flag){
            case 0:
                s=musicListData.getLocalMusicList();
                break;
            case 1:
                s=musicListData.getSdMusiclist();
                break;
            case 2:
                s=musicListData.getUsbMusiclist();
                break;
        }
        int count =s.size();
          result.append(FormatUtil.intToHexString(count,8));
        // The upper bound is inclusive, so a range of 0..7 asks for eight entries.
        for (int i = beginIndex; i <= end; i++)
        {
            if(i<count){
                String musicName = s.get(i).getMusic_name();
                String b = FormatUtil.encode(musicName);
                // The encoded name length is halved and zero-padded to three digits before it is
                // encoded itself. A name encoded to 12 characters yields "006".
                String musicNameLen = FormatUtil.encode(String.format("%03d",b.length()/2));
                // The index is zero-padded to four digits, so i=5 becomes "0005".
                String musicNo = FormatUtil.encode(String.format("%04d",i));
                // 名称长度 + ':' + 序号 + ' ' + 名称 + 结束标记
                result.append(musicNameLen).append("3A").append(musicNo).append("20").append(b).append("AE55");

            }
        }
        return result.toString();
    }


    /**
     * 获取当前音源的音乐列表
     */
    public List<Map<String, Object>> getList() {
        // Flags without a case, including 0, fall back to the local list, so callers never get
        // null from a flag value alone.
        List<Map<String, Object>> list = null;
        switch (flag) {
            case 1:
                list = getSdMusiclist();
                break;
            case 6:
                list = getFavMusiclist();
                break;
            case 2:
                list = getUsbMusiclist();
                break;
            case 8:
                list = getAllMusiclist();
                break;
            case 9:
                list = getHistoryMusiclist();
                break;
            case 11:
                list = getSceneMusiclist();
                break;
            case 0:
                list = getLocalMusicList();
                break;
            default:
                list = getLocalMusicList();
                break;
        }
        return list;
    }


    /**
     * Only flag 7 behaves differently: it converts the XMLYSource drawable and returns null when
     * that is absent. Every other value returns CoverList.getCover().
     */
    public Bitmap getCover() {
        switch (flag) {
            case 4:
            case 10:
                return CoverList.getCover();
            case 7:
                if (XMLYSource.getInstance().cover != null) {
                    Bitmap b = ImageUtil.drawableToBitmap(XMLYSource.getInstance().cover);
                    return b;
                }
                return null;
            case 15:
                return CoverList.getCover();
            case 0:
            case 1:
            case 2:
                return CoverList.getCover();
            default:
                return CoverList.getCover();
        }

    }

    public Context getmContext() {
        return mContext;
    }


    /**
     * Copies the track into a type-3 bean under favorites list -2. Integer.parseInt throws
     * NumberFormatException if the sing id is not numeric.
     */
    public void setMusicFavorite(NetMusic netMusic, boolean isSend, boolean isChange) {
        if (netMusic != null) {
            com.cyratra.music.bean.music.NetMusic mmu = new com.cyratra.music.bean.music.NetMusic();
            mmu.setSong_id(Integer.parseInt(netMusic.getSing_id()));
            mmu.setMusic_type(3);
            mmu.setBigPicUrl(netMusic.getPlayer_Bg());
            mmu.setSinger_name(netMusic.getSinger_name());
            mmu.setLrclink(netMusic.getLrcUrl());
            mmu.setFilelink(netMusic.getFilelink());
            mmu.setMusic_name(netMusic.getPlayer_name());
            mmu.setListId(-2);
            youzhuandb.addNetMusic(mmu, isChange);
            if(isSend){
                // The refresh and the listener calls run through the handler, on the thread whose
                // Looper it is bound to, not inline.
                upddateFavoriteView.sendEmptyMessage(0);
            }
        }
    }

    public void setBootPlay(boolean bootPlay) {
        saveUtil.put("boot_play", bootPlay);
    }


    /**
     * 收藏
     */
    public void setMusicFavorite() {
        // Flag 15 always goes to the cloud favorite. The listed flags try the "baidu" path first.
        // A "net" path then shows an error toast, and any other path is stored as a local
        // favorite. Flags not listed do nothing.
        switch (flag) {
            case 15:
                setCloudFavorite();
                break;
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 11:
                if (!setBDFavorite()) {
                    if (path != null && path.equals("net")) {
                        Utils.showToast(mContext, R.string.favorite_error);
                    } else {
                        setLocalFavorite();
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Returns true only after a cloud favorite was attempted for a "baidu" path. False tells the
     * caller to try the other routes.
     */
    private boolean setBDFavorite() {
        if (path != null && path.equals("baidu")) {
            setCloudFavorite();
            return true;
        } else {
            return false;
        }

    }

    /**
     * Does nothing unless netMusic is set and has a non-empty file link. The stored link is
     * rebuilt from the song id with Constants.getPlayLink, and the name falls back to
     * CoverList2.music_name when the player name is null.
     */
    public void setTypeFavorite() {
        if (netMusic != null && !TextUtils.isEmpty(netMusic.getFilelink())) {
            com.cyratra.music.bean.Music music = new com.cyratra.music.bean.Music();
            music.setMusic_id(netMusic.getSong_id() + "");
            music.setMusic_type("6");
            music.setPic_radio(netMusic.getSmall_pic_url());
            music.setLrclink(netMusic.getLrcUrl());
            music.setFilelink(Constants.getPlayLink(netMusic.getSong_id()));
            music.setMusic_name(netMusic.getPlayer_name()!=null?netMusic.getPlayer_name():CoverList2.music_name);
            music.setSinger_name(netMusic.getSinger_name());
            music.setPic_bg(netMusic.getBigPicUrl());
            music.setListId(-2);
            youzhuandb.addOrRemoveNetMusic(music);
            refreshFavMusicList();
            for (MusicOptionCallback c : listeners) {
                c.onSetFavoteSuccess();
            }
        }
    }

    /**
     * Does nothing when the `music` field is null. Otherwise it stores a type-3 bean and then
     * refreshes the list and notifies listeners, in the same order as setTypeFavorite.
     */
    private void setCloudFavorite() {
        if (this.music != null) {
            com.cyratra.music.bean.Music music = new com.cyratra.music.bean.Music();
            music.setMusic_id(this.music.getSing_id());
            music.setMusic_type("3");
            music.setPic_radio(this.music.getPic_radio());
            music.setLrclink(this.music.getLrcUrl());
            music.setFilelink(this.music.getFilelink());
            music.setMusic_name(this.music.getPlayer_name());
            music.setSinger_name(this.music.getSinger_name());
            music.setPic_bg(this.music.getPlayer_Bg());
            music.setListId(-2);
            youzhuandb.addOrRemoveNetMusic(music);
            refreshFavMusicList();
            for (MusicOptionCallback c : listeners) {
                c.onSetFavoteSuccess();
            }
        }

    }

    /**
     * 设置本地歌曲的收藏
     */
    private void setLocalFavorite() {
        // The local favorite is keyed by musicId and path with type "0". It goes through addMusic,
        // unlike the net routes, which use addOrRemoveNetMusic.
        com.cyratra.music.bean.Music music = new com.cyratra.music.bean.Music();
        music.setListId(-2);
        music.setMusic_id(musicId + "");
        music.setMusic_type("0");
        music.setPath(path);

        youzhuandb.addMusic(music);
        refreshFavMusicList();
        for (MusicOptionCallback c : listeners) {
            c.onSetFavoteSuccess();
        }
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds
     * MusicOption, so construction must happen on a thread that has one.
     */
    private Handler upddateFavoriteView = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshFavMusicList();
            for (MusicOptionCallback c : listeners) {
                c.onSetFavoteSuccess();
            }
        }
    };

    /**
     * Synchronized on this instance, so concurrent refresh calls run one at a time.
     */
    public synchronized void refreshFavMusicList() {
        musicListData.updateFavMusicList();
    }

    /**
     * 检验音乐是否已收藏
     *
     * @param path 音乐文件路径
     * @return true 已存在 false 未收藏
     */
    public boolean verificationFavorite(String path) {
        // The markers "wangyi" and "baidu", and any "http" path, are checked by musicId in the net
        // table. Every other non-empty path is checked as a file path; both checks use list -2.
        if (!TextUtils.isEmpty(path)) {
            LogUtil.logd(this, "验证我的收藏  path=" + path);
            if (path.equals("wangyi") || path.equals("baidu") || path.startsWith("http")) {
                return youzhuandb.verificationNetFavorite(String
                        .valueOf(musicId), -2);
            } else {
                return youzhuandb.verificationFavorite(path, -2);
            }

        } else {
            return false;
        }

    }

    /**
     * 验证网络音乐是否收藏
     *
     * @param musicId 音乐ID
     * @return true 已存在 false 未收藏
     */
    public boolean verificationNetMusicFavorite(String musicId) {
        // A null or empty id returns false without querying the database.
        if (musicId != null && !musicId.equals("")) {
            return youzhuandb.verificationNetMusicFavorite(musicId);
        } else {
            return false;
        }

    }


    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Time and duration are stored even for flag 7, which returns before any notification. Flags
     * 3, 5 and 13 skip the progress broadcast but still notify listeners.
     */
    public void updateTime(int pos, long duration) {
        time = pos;
        this.duration = duration;
        if (flag == 7) {
            return;
        }

        if (flag != 3 && flag != 5 && flag != 13) {
            broadcastMusicProress(pos, duration);
        }
        try {
            for (MusicOptionCallback c : listeners) {
                c.onMusicTimeUpdate(pos, duration, 1);
            }
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lyric search starts only after every listener has the new info.
     */
    public void updateMusicInfo(int index, String title, String name, String path, long duration) {
        for (MusicOptionCallback c : listeners) {
            c.onMusicInfoUpdate(index, title, name, path, duration, 1);
        }
        searchLrc();
    }

    /**
     * Dereferences miguPlayMusic on every call, so that field must be set before state changes
     * arrive.
     */
    public void onStateChanged(boolean state) {
        isPlaying = state;

        for (MusicOptionCallback c : listeners) {
            c.onMusicStateChanged();
        }

        if (miguPlayMusic.getPlayingMusic() != null) {
            playStatus.sendMiguInfo();
        }

    }

    public boolean getState() {
        return isPlaying;
    }


    public boolean isScanned() {
        return isScanned;
    }

    public int getLength() {
        return maxLength;
    }

    public void setAudioSessoinId(int id) {
        audioSessionId = id;
    }

    /**
     * 播放开机音乐
     */
    public void playStartMusic() {
        // When already playing, this only calls setEnable. Otherwise it uses the saved boot path
        // if that file exists, and falls back to initPlay.
        if (isPlaying) {
            LogUtil.logd(this, "正在播放");
            setEnable();
        } else {
            String path = saveUtil.getString("boot_music_path");
            if (path != null && new File(path).exists()) {
                LogUtil.logd(this, "boot music path play" + path);
                play(path);
            } else {
                LogUtil.logd(this, "boot music path null");
                initPlay();
            }
        }

    }

    /**
     * Refuses flags 7 and 4 with a toast. Otherwise it saves the current path, which may be a
     * marker such as "wangyi"; playStartMusic then finds no such file and falls back to initPlay.
     */
    public void setStartMusic() {

        if (flag == 7) {
            Utils.showToast(mContext, R.string.set_boot_music_fault);
            return;
        }
        if (flag == 4) {
            Utils.showToast(mContext, R.string.audioSource_dlna);
            return;
        }
        saveUtil.put("boot_music_path", path);
        Utils.showToast(mContext, R.string.set_success);

    }

    /**
     * The local `flag` shadows the static one, which is read as MusicOption.flag. Each case walks
     * a fallback chain of non-empty lists. For example, static flag 6 with no favorites but 4 USB
     * songs gives maxLength 4 and flag 2. If every list in the chain is empty, the method returns
     * with nothing changed.
     */
    private void initPlay() {
        index = getMusicIndex(0);
        maxLength = curMusiclist.size();
        int flag = 2;
        switch (MusicOption.flag) {
            case 6:
                maxLength = getFavMusiclist().size();
                if (maxLength > 0) {
                    flag = 6;
                } else {
                    maxLength = getUsbMusiclist().size();
                    if (maxLength > 0) {
                        flag = 2;
                    } else {
                        maxLength = getLocalMusicList().size();
                        if (maxLength > 0) {
                            flag = 0;
                        } else {
                            maxLength = getSdMusiclist().size();
                            if (maxLength > 0) {
                                flag = 1;
                            } else {
                                return;
                            }

                        }
                    }
                }
                break;
            case 8:
                maxLength = getAllMusiclist().size();
                flag = 8;
                break;
            case 1:
                // In cases 1 and 2, maxLength still holds curMusiclist's size, so a non-empty
                // current list keeps the source.
                if (maxLength > 0) {
                    flag = 1;
                } else {
                    maxLength = getUsbMusiclist().size();
                    if (maxLength > 0) {
                        flag = 2;
                    } else {
                        maxLength = getLocalMusicList().size();
                        if (maxLength > 0) {
                            flag = 0;
                        } else {
                            return;
                        }
                    }
                }
                break;
            case 2:
                if (maxLength <= 0) {
                    maxLength = getLocalMusicList().size();
                    if (maxLength > 0) {
                        flag = 0;
                    } else {
                        maxLength = getSdMusiclist().size();
                        if (maxLength > 0) {
                            flag = 1;

                        } else {
                            return;
                        }

                    }
                }
                break;
            default:
                maxLength = getLocalMusicList().size();
                if (maxLength > 0) {
                    flag = 0;
                } else {
                    maxLength = getSdMusiclist().size();
                    if (maxLength > 0) {
                        flag = 1;
                    } else {
                        maxLength = getUsbMusiclist().size();
                        // When local and SD are empty but USB is not, flag keeps its initial value
                        // of 2.
                        if (maxLength <= 0) {
                            return;
                        }

                    }

                }
                break;

        }

        // The flag must be set before the list is rebuilt, so that play(index) reads the list of
        // the chosen source.
        setFlg(flag, this.getClass().getName() + ".initPlay");
        updateListByFlag();
        play(index);
    }

    /**
     * Pauses first, then asks for the URL and lyrics of the search result at pos. The pos must be
     * valid for getSearchResult().
     */
    public void playNetMusic(int pos) {
        pause();
        playingInfo = (SearchInfo) musicSearch.getSearchResult().get(pos);
        musicSearch.getMusicUrl(playingInfo);
        musicSearch.getLrcUrl(playingInfo);
    }

    /**
     * Loads the cover or clears it. A non-numeric sing id becomes 0 instead of failing, and the
     * track is played under the "dlna" path marker.
     */
    public void playNetMusic(NetMusic music) {
        String bigCoverUrl = music.getPic_radio();
        if (!TextUtils.isEmpty(bigCoverUrl)) {
            loadCover(bigCoverUrl);
        } else {
            CoverList.setCover(null);
        }
        int id;
        try {
            id = Integer.valueOf(music.getSing_id());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            id = 0;
        }
        play(Uri.parse(music.getFilelink()), "dlna", music.getSinger_name(),
                 music.getPlayer_name(), id);
    }

    public void playNetMusic(com.cyratra.music.bean.music.NetMusic netMusic) {
        String bigCoverUrl = netMusic.getBigPicUrl();
        if (!TextUtils.isEmpty(bigCoverUrl)) {
            loadCover(bigCoverUrl);
        } else {
            CoverList.setCover(null);
        }
        musicId = netMusic.getMusic_id();
        name = netMusic.getMusic_name();
        // With the "wangyi" marker, verificationFavorite checks this track by musicId.
        path = "wangyi";
        artist=netMusic.getArtist();
        title="null";
        setEnable();

        // In voice mode, an empty file link triggers a spoken message, clears isVoicePlay and
        // closes both cloud activities. When iMusicService is null, neither branch plays anything.
        if (isVoicePlay) {
            if (TextUtils.isEmpty(netMusic.getFilelink())) {
                VoiceControl.getInstance(mContext).TTSPlay("因为版权原因不能播放该音乐");
                isVoicePlay = false;
                closeCloudMainPlayActivity();
                closeCloudMainActivity();
            } else {
                if(iMusicService!=null){
                    iMusicService.doPlayNetMusic(netMusic.getFilelink(),name,artist);
                }
            }
        } else {

            if(iMusicService!=null){
                iMusicService.doPlayNetMusic(netMusic.getFilelink(),name,artist);
            }

        }

    }

    /**
     * Cycles the mode through 0..4. Mode 2 becomes 3, and mode 4 or above wraps to 0.
     */
    public void changeEQMode(boolean save) {
        int mode = getEQMode();
        if (mode >= 4) {
            mode = 0;
        } else {
            mode++;
        }
        setEQMode(mode, save);
    }

    public void playMusicByNetSearch(SearchInfo searchInfo) {
        playingInfo = searchInfo;
        pause();
        musicSearch.getMusicUrl(playingInfo);
        // Lyrics are fetched only when Config.config.device is not 1.
        if (Config.config.device != 1)
            musicSearch.getLrcUrl(playingInfo);
    }

    /**
     * Flags 3, 4 and 5 are first re-derived from the current list. Flag 15 hands the position to
     * the cloud player. An empty list falls back to play(position). An out-of-range position
     * becomes 0: a list of size 5 with position 7 plays index 0.
     */
    public void play(int position, List<Map<String, Object>> list) {
        if (flag == 3 || flag == 4
                || flag == 5) {
            updateFlagByCurList();
        }

        LogUtil.logd(this, "播放歌曲index =  " + position);

        if (flag == 15) {
            setCloudMusicPlayerIndex(position);
        } else {

            if (YZCheckUtil.isEmpty(list)) {
                play(position);
                return;
            }

            if (list.size() > position && position >= 0) {
                setMusicIndex(position);
                map = list.get(position);
            } else {
                position = 0;
                setMusicIndex(position);
                map = list.get(position);
            }

            // Types 0–2 play locally, type 3 replays from cloud history by id, and type 6 builds a
            // net track from the map's "_data" link. Other types set the index but play nothing.
            int musictype = (int) map.get("musictype");
            switch (musictype) {
                case 0:
                case 1:
                case 2:
                    play(map, position);
                    break;
                case 3:
                    name = (String) map.get("name");
                    String id = map.get("id").toString();
                    // Integer.parseInt throws NumberFormatException on a non-numeric "id".
                    musicId = Integer.parseInt(id);
                    setCloudMusicHistoryPlayer(id);
                    break;
                case 6:
                    name = (String) map.get("name");
                    String _data = map.get("_data").toString();
                    netMusic= new com.cyratra.music.bean.music.NetMusic();
                    netMusic.setFilelink(_data);
                    netMusic.setPlayer_name(name);
                    netMusic.setSource("net");
                    netMusic.setSinger_name((String) map.get("artist"));
                    // This instance is passed as the callback that receives the resolved track.
                    getNetMusic(netMusic,this);
                    break;

            }
        }

    }

    /**
     * isVoicePlay is stored before the empty check, so it stays set even when nothing plays. An
     * index out of range becomes 0.
     */
    public void voicePlay(int index, boolean isVoicePlay) {
        this.isVoicePlay = isVoicePlay;

        if (YZCheckUtil.isEmpty(curMusiclist))
            return;

        if (index >= curMusiclist.size() || index < 0) {
            index = 0;
        }
        setMusicIndex(index);

        Music info = curMusiclist.get(index);
        switch (info.getMusic_type()) {
            case 0:
            case 1:
            case 2:
                playLocalMusic((LocalMusic) info);
                break;
            case 3:
                // Type-3 items play only if they are NetMusic instances with source "baidu" or
                // "net"; anything else is ignored after the index is set.
                if (info instanceof com.cyratra.music.bean.music.NetMusic) {
                    com.cyratra.music.bean.music.NetMusic mnn = (com.cyratra.music.bean.music.NetMusic) info;
                    if ("baidu".equals(mnn.getSource()))
                        setCloudMusicPlayerIndex(index);
                    else if ("net".equals(mnn.getSource()))
                        getNetMusic(mnn, this);
                }

                break;
        }
    }
}
