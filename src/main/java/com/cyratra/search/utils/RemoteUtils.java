/*
 * Carries out a play or download request from the remote voice side. A request fills the shared
 * fields and starts a song, singer or album search through SearchManager1, and the search
 * callbacks finish the work. Singer and album results trigger a second search for their songs, and
 * that result reaches the music or album-song callback. There the songs are filtered by source and
 * the requested track is located by artist, name and source. The list is then handed to
 * MusicOption as the playlist or, for network downloads, Data is asked for the track's URL and its
 * callback starts the download. init must run before setSearchInfo, and release unregisters every
 * listener.
 */
package com.cyratra.search.utils;

import android.text.TextUtils;
import android.util.Log;

import com.rich.czlylibary.bean.SongNewVoiceBox;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.bean.SPlayInfo;
import com.cyratra.music.cloudmusic.Utils.Data;
import com.cyratra.music.cloudmusic.Utils.Utils;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.search.activity.SearchMusicActivity;
import com.cyratra.search.bean.SearchAlbumBean;
import com.cyratra.search.bean.SearchSingerBean;
import com.cyratra.search.bean.SearchSummaryBean;
import com.cyratra.search.bean.SearchType;
import com.cyratra.search.data.CacheUtils;
import com.cyratra.search.data.SearchManager1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 类描述：远程语音类
 */

public class RemoteUtils implements SearchManager1.onSearchSingerStateListener,
        SearchManager1.onSearchMusicStateListener,
        SearchManager1.onSearchAlbumStateListener,
        SearchManager1.onSearchAlbumMusicStateListener, Data.RemoteDownloadUrlStateListener {
    /**
     * The constructor is private, so every caller shares this one instance and the request state
     * held in its fields.
     */
    private static final RemoteUtils ourInstance = new RemoteUtils();

    private SearchMusicActivity searchMusicActivity = null;

    private List<SearchSingerBean> singerList = new ArrayList<>();
    /**
     * Read again when search results arrive, so it decides what the source handlers do with the
     * tracks they find.
     */
    private int Option;
    /**
     * Source as sent by the voice side: 4 is network, 0 is local and 1 is TF card. It stays -1
     * until a request arrives, and the source handlers return early while it is -1.
     */
    private int sourceTyep = -1;
    /**
     * Requested position. Only a network download from a song search uses it, as an index into the
     * filtered list.
     */
    private int playposition = -1;
    private int sourcePosition = -1;
    private int tempPlayIndex = -1;
    private int singerIndex = -1;
    private int albumIndex = -1;
    /**
     * Paging for song searches started directly from a request: the first page, with up to 100
     * results.
     */
    private int offset = 0;
    private int limit = 100;
    private CacheUtils mCacheUtils = null;
    private SearchManager1 searchManager = null;
    /**
     * Raw song results. Cleared before each new search, filled by onSearchMusicSuccess, then
     * converted into playMusicList.
     */
    private List<SearchSummaryBean> musicList = new ArrayList<>();
    private List<SearchAlbumBean> mAlbumList = new ArrayList<>();
    /**
     * Songs of the chosen album, filled by onSearchAlbumMusicSuccess and read by sourceAlbumMusic.
     */
    private List<SearchSummaryBean> albumMusicList = new ArrayList<>();
    /**
     * The current request. The callbacks read its type, artist and name, so it must be set before
     * any search result arrives.
     */
    private SPlayInfo mSPlayInfo = null;
    private List<Music> playMusicList = new ArrayList<>();
    private MusicPlayStatus musicPlayStatus = null;
    private MusicOption musicOption = null;
    private Music music = null;
    private Data mdata = null;
    /**
     * Network track chosen for download. onRemoteDownloadUrlSuccess takes its lyric link from
     * here.
     */
    private NetMusic netMusic = null;

    public static RemoteUtils getInstance() {
        return ourInstance;
    }

    private RemoteUtils() {

    }

    /**
     * Fetches the collaborating singletons and registers this object for all four search-result
     * kinds. Until it runs, the fields that setSearchInfo and the callbacks use are null.
     */
    public void init() {
        mCacheUtils = CacheUtils.getInstance();
        musicOption = MusicOption.getInstance(MusicApplication.getInstance());
        musicPlayStatus = MusicPlayStatus.getInstance();
        mdata = Data.getInstance();
        searchManager = SearchManager1.getInstance();
        searchManager.addSingerCallBack(this);
        searchManager.addMusicStateCallBack(this);
        searchManager.addAlbumCallBack(this);
        searchManager.addAlbumMusicStateCallBack(this);
    }


    //设置播放的信息和操作
    public void setSearchInfo(SPlayInfo playInfo) {
        mSPlayInfo = playInfo;
        //获取播放操作：0为下载，1为播放
        Option = mSPlayInfo.getOption();
        // Only the download branch registers for the download-URL result, after the download has
        // been started. Values other than 0 and 1 do nothing.
        switch (Option) {
            case 0:
                Log.d("TAG", "手机端控制下载" + playInfo.getArtist() + "的" + playInfo.getName()
                        + "****" + playInfo.getKey());
                downloadMusic(playInfo);
                mdata.addRemoteStateListener(this);
                break;
            case 1:
                Log.d("TAG", "手机端控制播放：" + playInfo.getArtist() + "的" + playInfo.getName()
                        + "****" + playInfo.getKey());
                remotePlay(playInfo);

                break;
            default:
                break;
        }
    }

    //下载远程语音指定的音乐
    private void downloadMusic(SPlayInfo mSPlayInfo) {
        String key = mSPlayInfo.getKey();
        String name = "-1";
        // With no current song the chained call throws NullPointerException. It is caught, so name
        // stays "-1" and the request is treated as a different song.
        try {
            name = musicPlayStatus.getMusic().getMusic_name();
        } catch (NullPointerException e) {

        }
        //判断要下载的音乐与当前播放的音乐是否一致
        if (mSPlayInfo.getName().equals(name)) {
            // Same song as the one playing: only a NetMusic is downloaded, straight through Data
            // and with no search.
            music = musicPlayStatus.getMusic();
            if (music instanceof NetMusic) {
                netMusic = (NetMusic) music;
                if (!TextUtils.isEmpty(key)) {
                    mdata.downloadCloudMusic(40);
                }
            }
        } else {
            //要下载的不是当前播放的音乐
            if (!TextUtils.isEmpty(key)) {
                // Any other song goes through a fresh search first, and the result callbacks
                // finish the download.
                downloadNotPlayMusic(mSPlayInfo);
            }
        }

    }

    //下载远程语音中要下载的音乐不是当前播放的音乐
    private void downloadNotPlayMusic(SPlayInfo mSPlayInfo) {
        if (mSPlayInfo != null) {
            // Unlike remotePlay, the song and album search term here is the requested name rather
            // than the key, and the song branch also clears playMusicList.
            String key = mSPlayInfo.getName();
            sourceTyep = mSPlayInfo.getSourceType();
            playposition = mSPlayInfo.getPlayPos();
            sourcePosition = mSPlayInfo.getSourcePos();
            switch (mSPlayInfo.getType()) {
                case 0:
                    if (!TextUtils.isEmpty(key)) {
                        if (musicList != null) {
                            musicList.clear();
                        }
                        if (playMusicList != null) {
                            playMusicList.clear();
                        }
                        searchManager.searchMusic(key, offset, limit, SearchType.SEARCH_TYPE_MUSIC);
                    }
                    break;
                case 1:
                    if (!TextUtils.isEmpty(key)) {
                        if (musicList != null) {
                            musicList.clear();
                        }
                        searchManager.searchSinger(mSPlayInfo.getKey(), true);
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(key)) {
                        if (albumMusicList != null) {
                            albumMusicList.clear();
                        }
                        searchManager.searchAlbum(key);
                    }
                    break;
                default:
                    break;

            }

        }
    }

    //远程语音播放
    private void remotePlay(SPlayInfo playInfo) {
        String key = playInfo.getKey();
        // The request fields are stored before the search starts because the result callbacks read
        // them to filter the results and locate the track.
        sourceTyep = playInfo.getSourceType();
        playposition = playInfo.getPlayPos();
        sourcePosition = playInfo.getSourcePos();
        if (playInfo != null) {
            // Type 0 searches songs, 1 singers and 2 albums. Each branch clears the list that its
            // later callback fills.
            switch (playInfo.getType()) {
                case 0:
                    if (!TextUtils.isEmpty(key)) {
                        if (musicList != null) {
                            musicList.clear();
                        }
                        searchManager.searchMusic(key, offset, limit, SearchType.SEARCH_TYPE_MUSIC);
                    }
                    break;
                case 1:
                    if (!TextUtils.isEmpty(key)) {
                        if (musicList != null) {
                            musicList.clear();
                        }
                        searchManager.searchSinger(key, true);
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(key)) {
                        if (albumMusicList != null) {
                            albumMusicList.clear();
                        }
                        searchManager.searchAlbum(key);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    //搜索指定歌手的歌曲
    private void getSingerMusicList() {
        int index = getSingerIndex(singerList);
        // The singer name is taken from the matched entry of singerList, or from its last entry
        // when none matches.
        if (index == -1) {
            index = singerList.size() - 1;
        }
        String artist = singerList.get(index).getSingerName();
        if (musicList != null) {
            musicList.clear();
        }
        // Searching with SEARCH_TYPE_SINGER brings the singer's songs back through
        // onSearchMusicSuccess, where request type 1 routes them to sourceSingerMusic.
        searchManager.searchMusic(artist, 0, 100, SearchType.SEARCH_TYPE_SINGER);
    }

    //搜索指定专辑的歌曲
    private void getAlbumMusicList() {
        int albumIndex = getAlbumIndex(mAlbumList);
        if (albumIndex == -1) {
            albumIndex = 0;
        }
        //未找到匹配的专辑时默认取第一个专辑
        String album = mAlbumList.get(albumIndex).getAlbumName();
        // The artist comes from the request, not from the album entry. If either value is empty,
        // the song search is skipped.
        String artist = mSPlayInfo.getArtist();
        if (musicList != null) {
            musicList.clear();
        }
        if (TextUtils.isEmpty(album) || TextUtils.isEmpty(artist)) {
            return;
        }
        // The result arrives in onSearchAlbumMusicSuccess.
        searchManager.searchAlbumMusic(album, artist);
    }

    //请求到对应的音乐列表开始播放或者下载音乐
    //歌手大类播放或者下载
    private void sourceSingerMusic() {
        if (musicList == null || sourceTyep == -1) {
            return;
        }
        // Each source keeps only its own songs: network through getNetMusic, local through
        // getLocalMusic and TF through getTFCardMusic. When playing, a track that is not found
        // starts playback at index 0.
        switch (sourceTyep) {
            case 4:
                playMusicList = Utils.getNetMusic(musicList);
                int tempIndex = getPlayIndex(playMusicList);
                switch (Option) {
                    case 1:
                        if (playMusicList != null && playMusicList.size() > 0) {
                            musicOption.setSearchMusic(playMusicList);
                            int index = tempIndex;
                            if (index == -1) {
                                index = 0;
                            }
                            musicOption.setSearchMusicPlayIndex(index);
                        }
                        break;
                    case 0:
                        // Download uses the matched index and asks Data for the URL. The file
                        // itself is fetched in onRemoteDownloadUrlSuccess.
                        music = tempIndex != -1 ? playMusicList.get(tempIndex) : null;
                        if (music != null) {
                            if (music instanceof NetMusic) {
                                netMusic = (NetMusic) music;
                                if (netMusic != null) {
                                    mdata.getDownloadMusicUrl(netMusic);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 0:
                playMusicList = Utils.getLocalMusic(musicList);
                if (playMusicList != null && playMusicList.size() > 0) {
                    musicOption.setSearchMusic(playMusicList);
                    int index = getPlayIndex(playMusicList);
                    if (index == -1) {
                        index = 0;
                    }
                    musicOption.setSearchMusicPlayIndex(index);
                }
                break;
            case 1:
                playMusicList = Utils.getTFCardMusic(musicList);
                if (playMusicList != null && playMusicList.size() > 0) {
                    musicOption.setSearchMusic(playMusicList);
                    int index = getPlayIndex(playMusicList);
                    if (index == -1) {
                        index = 0;
                    }
                    musicOption.setSearchMusicPlayIndex(index);
                }
                break;
            default:
                break;
        }

    }

    //音乐大类播放或者下载
    private void sourceTypeisMusic() {
        if (musicList == null || musicList.size() <= 0 || sourceTyep == -1) {
            return;
        }
        // Unlike the singer and album handlers, every source converts with getSearchMusicList, and
        // an empty result list returns before this point.
        switch (sourceTyep) {
            case 4:
                playMusicList = Utils.getSearchMusicList(musicList);
                switch (Option) {
                    case 1:
                        musicOption.setSearchMusic(playMusicList);
                        int index = getPlayIndex(playMusicList);
                        if (index != -1) {
                            musicOption.setSearchMusicPlayIndex(index);
                        } else {
                            musicOption.setSearchMusicPlayIndex(0);
                        }
                        break;
                    case 0:
                        // Download uses the requested position, not the matched index. A position
                        // at or past the list's end skips the download.
                        if (playposition < playMusicList.size()) {
                            music = playMusicList.get(playposition);
                            if (music instanceof NetMusic) {
                                netMusic = (NetMusic) music;
                                if (netMusic != null) {
                                    mdata.getDownloadMusicUrl(netMusic);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 0:
                playMusicList = Utils.getSearchMusicList(musicList);
                musicOption.setSearchMusic(playMusicList);
                int index = getPlayIndex(playMusicList);
                if (index != -1) {
                    musicOption.setSearchMusicPlayIndex(index);
                } else {
                    musicOption.setSearchMusicPlayIndex(0);
                }
                break;
            case 1:
                playMusicList = Utils.getSearchMusicList(musicList);
                musicOption.setSearchMusic(playMusicList);
                index = getPlayIndex(playMusicList);
                if (index != -1) {
                    musicOption.setSearchMusicPlayIndex(index);
                } else {
                    musicOption.setSearchMusicPlayIndex(0);
                }
                break;
            default:
                break;

        }

    }

    //专辑大类播放或者下载
    private void sourceAlbumMusic() {
        if (albumMusicList == null || sourceTyep == -1) {
            return;
        }

        // Filters by source the same way as sourceSingerMusic, and a track that is not found
        // starts playback at index 0.
        switch (sourceTyep) {
            case 4:
                playMusicList = Utils.getNetMusic(albumMusicList);
                int tempIndex = getPlayIndex(playMusicList);
                switch (Option) {
                    case 1:
                        if (playMusicList != null && playMusicList.size() > 0) {
                            musicOption.setSearchMusic(playMusicList);
                            musicOption.setSearchMusicPlayIndex(tempIndex == -1 ? 0 : tempIndex);
                        }
                        break;
                    case 0:
                        music = tempIndex != -1 ? playMusicList.get(tempIndex) : null;
                        if (music != null) {
                            if (music instanceof NetMusic) {
                                netMusic = (NetMusic) music;
                                if (netMusic != null) {
                                    mdata.getDownloadMusicUrl(netMusic);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 0:
                playMusicList = Utils.getLocalMusic(albumMusicList);
                if (playMusicList != null && playMusicList.size() > 0) {
                    int playIndex = getPlayIndex(playMusicList);
                    musicOption.setSearchMusic(playMusicList);
                    musicOption.setSearchMusicPlayIndex(playIndex == -1 ? 0 : playIndex);
                }
                break;
            case 1:
                playMusicList = Utils.getTFCardMusic(albumMusicList);
                if (playMusicList != null && playMusicList.size() > 0) {
                    int playIndex = getPlayIndex(playMusicList);
                    musicOption.setSearchMusic(playMusicList);
                    musicOption.setSearchMusicPlayIndex(playIndex == -1 ? 0 : playIndex);
                }
                break;
            default:
                break;

        }

    }

    private int getPlayIndex(List<Music> playMusicList) {
        // Converts the request source to the library numbering before comparing: for example, 4
        // becomes 3 and 0 stays 0. A track matches only when its artist, its name and that source
        // all equal the request. The method returns tempPlayIndex, which is -1 unless this call
        // finds a match.
        int musicType = ConvertUtils.RemoteSourceType2MusicType(sourceTyep);
        tempPlayIndex = -1;
        for (int i = 0; i < playMusicList.size(); i++) {
            if (mSPlayInfo.getArtist().equals(playMusicList.get(i).getArtist()) &&
                    mSPlayInfo.getName().equals(playMusicList.get(i).getMusic_name())
                    && musicType == playMusicList.get(i).getSearchsource()) {
                tempPlayIndex = i;
                break;
            }
        }

        return tempPlayIndex;
    }

    private int getSingerIndex(List list) {
        singerIndex = -1;
        if (list != null && list.size() > 0) {
            // A singer matches when its name equals the request key and its converted type equals
            // the converted request source. The index is kept in singerIndex, which is -1 until a
            // match.
            int remoteSource = ConvertUtils.RemoteSourceType2MusicType(sourceTyep);
            for (int i = 0; i < list.size(); i++) {
                int searchSource = ConvertUtils.RemoteSourceType2MusicType(((SearchSingerBean) list.get(i)).getMusicType());
                if (mSPlayInfo.getKey().equals(((SearchSingerBean) list.get(i)).getSingerName())
                        && remoteSource == searchSource) {
                    singerIndex = i;
                    break;
                }
            }
        }

        return singerIndex;
    }

    private int getAlbumIndex(List list) {
        albumIndex = -1;
        if (list != null && list.size() > 0) {
            int remoteSource = ConvertUtils.RemoteSourceType2MusicType(sourceTyep);
            for (int i = 0; i < list.size(); i++) {
                int searchSource = ConvertUtils.RemoteSourceType2MusicType(((SearchAlbumBean) list.get(i)).getMusicType());
                // Matching needs an equal converted source and an artist in the request that
                // contains the album's artist. For example, a request artist "A & B" matches an
                // album by "A".
                if (remoteSource == searchSource && mSPlayInfo.getArtist().contains(((SearchAlbumBean) list.get(i)).getArtist())) {
                    albumIndex = i;
                    break;
                }
            }
        }

        return albumIndex;

    }

    /**
     * Start notifications need no action here.
     */
    @Override
    public void onStartMusicSearch() {

    }

    @Override
    public void onStartSingerSearch() {

    }

    @Override
    public void onStartAlbumSearch() {

    }

    @Override
    public void onStartAlbumMusicSearch() {

    }

    @Override
    public void onSearchSingerSuccess(List<SearchSingerBean> searchSingerBeanList) {
        // Logs every singer, then appends the list to singerList and starts the song search for a
        // singer.
        Log.d("cyratraTAG", "歌手回调：" + searchSingerBeanList.size());
        Iterator iterator = searchSingerBeanList.iterator();
        while (iterator.hasNext()) {
            Log.d("cyratraTAG", "歌手：" + ((SearchSingerBean) iterator.next()).getSingerName());
        }
        singerList.addAll(searchSingerBeanList);
        if (!singerList.isEmpty()) {
            getSingerMusicList();
        }
    }

    /**
     * Failed searches are ignored, so the request ends with nothing played or downloaded.
     */
    @Override
    public void onSearchSingerFailure() {

    }

    @Override
    public void onSearchAlbumSuccess(List<SearchAlbumBean> searchAlbumBeans) {
        // The received albums replace earlier ones and feed getAlbumMusicList, which picks one
        // album and searches its songs.
        mAlbumList.clear();
        mAlbumList.addAll(searchAlbumBeans);
        if (mAlbumList != null) {
            getAlbumMusicList();
        }
    }

    @Override
    public void onSearchAlbumFailure() {

    }

    @Override
    public void onSearchAlbumMusicSuccess(List<SearchSummaryBean> searchAlbumMusicBeans) {
        // Album songs go to sourceAlbumMusic, which reads the stored request's source and option.
        albumMusicList.addAll(searchAlbumMusicBeans);
        if (albumMusicList != null) {
            sourceAlbumMusic();
        }
    }

    @Override
    public void onSearchAlbumMusicFailure() {

    }

    @Override
    public void onSearchMusicSuccess(List<SearchSummaryBean> searchSummaryBeans) {
        // Results are dispatched by request type: 0 for a song search and 1 for a singer's songs.
        // Album songs arrive through onSearchAlbumMusicSuccess instead.
        musicList.addAll(searchSummaryBeans);
        switch (mSPlayInfo.getType()) {
            case 0:
                sourceTypeisMusic();
                break;
            case 1:
                sourceSingerMusic();
                break;
        }
    }

    @Override
    public void onSearchMusicFailure() {

    }

    @Override
    public void onSearchOVerTime() {

    }

    /**
     * Song results in this format are not used by this class.
     */
    @Override
    public void onMiguSearchMusicSuccess(List<SongNewVoiceBox> songNewVoiceBoxes) {

    }

    //移除监听
    public void release() {
        // Undoes init and also drops the download-URL listener that a download request registered.
        searchManager.removeSingerStateCallBack(this);
        searchManager.removeMusicStateCallBack(this);
        searchManager.removeAlbumStateCallBack(this);
        searchManager.removeAlbumMusicStateCallBack(this);
        mdata.removeRemoteStateListener(this);

    }

    @Override
    public void onRemoteDownloadUrlSuccess(String url) {
        // The listener is removed first, so one registration serves one request. The track is
        // saved under the requested name, with the lyric link of netMusic.
        mdata.removeRemoteStateListener(this);
        if (!TextUtils.isEmpty(url) && netMusic != null)
            mdata.downloadNetMusic(url, netMusic.getLrclink(), mSPlayInfo.getName());
    }

    @Override
    public void onRemoteDownloadUrlFail() {
        // Failure also unregisters, so the next download request registers again.
        mdata.removeRemoteStateListener(this);
    }
}
