/*
 * Finds where a given title row sits in a radio channel list. Each list entry is a map keyed by
 * small ints: key IS_TILE_TYPE (0) holds the string "true" for title rows, and key MESSAGE (1)
 * holds the row text. Both lookups scan from the front and return the first title row whose text
 * matches, or 0 when nothing matches.
 */
package com.cyratra.music.cloudmusic.utils;

import android.text.TextUtils;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioList;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.bean.NetMusicRadioPlayList;
import com.cyratra.music.cloudmusic.bean.AlbumBean;
import com.cyratra.music.cloudmusic.bean.ClassiFicationBean;
import com.cyratra.music.cloudmusic.bean.ListMusicBean;
import com.cyratra.music.cloudmusic.bean.NewMusicPlayBean;
import com.cyratra.music.cloudmusic.bean.RadioBean;
import com.cyratra.music.cloudmusic.bean.RadioChannelBean;
import com.cyratra.music.cloudmusic.bean.RadioMusicListBean;
import com.cyratra.music.cloudmusic.bean.RadioTypeBean;
import com.cyratra.music.cloudmusic.bean.SearchBean;
import com.cyratra.music.cloudmusic.bean.SearchSingerBean;
import com.cyratra.music.cloudmusic.bean.SingerMusicBean;
import com.cyratra.music.cloudmusic.constants.Constants;
import com.cyratra.util.UITools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络音乐工具类
 */

public class NetMusicUtils {
    /**
     * Several constants share a value: MESSAGE and TIME_TITLE are both 1, and IS_TILE_TYPE and
     * RECOMMEND_TITLE are both 0. Each therefore means something only where it is used, and
     * MESSAGE and IS_TILE_TYPE act as map keys.
     */
    public static final int
            RECOMMEND_TITLE = 0,
            TIME_TITLE = 1,
            MOOD_TITLE = 3,
            LANGUAGES_TITLE = 4,
            EMOTION = 5,
            STYLE = 6,
            THEME = 7,
            MESSAGE = 1,
            MUSICAL_INSTRUMENT = 8,
            OPERA = 9,
            IS_TILE_TYPE = 0,
            STYLE_TITLE = 2;

    private static final int VIEW_TYPE_TITLE = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private List<Map<Integer, Object>> radioChannelList = null;
    private Map<Integer, Object> radioMap = null;

    private final String TAG = NetMusicUtils.class.getName();

    public static final String isTitle = "true";
    public static final String notTitle = "false";

    public int getRadioTitleIndex(List<Map<Integer, Object>> radioChannelList, String message) {
        int index = 0;
        // A null or empty list, or an empty message, returns 0, which a caller cannot tell apart
        // from a match at the first position.
        if (radioChannelList != null && radioChannelList.size() > 0 && !TextUtils.isEmpty(message)) {
            for (int i = 0; i < radioChannelList.size(); i++) {
                if (radioChannelList.get(i).get(NetMusicUtils.IS_TILE_TYPE).equals("true") && radioChannelList.get(i).get(MESSAGE).equals(message)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    public int getRadioTitleIndex(List<Map<Integer, Object>> radioChannelList, int category) {
        int index = 0;
        String message = "";
        String[] radio = UITools.getStringArray(R.array.net_music_radio_type);
        if (radio != null && radio.length > 0) {
            // Categories 0 to 4 pick the title at that position of the string-array resource. Any
            // other category leaves message empty, so the search below is skipped and 0 is
            // returned.
            switch (category) {
                case 0:
                    message = radio[0];
                    break;
                case 1:
                    message = radio[1];
                    break;
                case 2:
                    message = radio[2];
                    break;
                case 3:
                    message = radio[3];
                    break;
                case 4:
                    message = radio[4];
                    break;
            }
        }

        if (radioChannelList != null && radioChannelList.size() > 0 && !TextUtils.isEmpty(message)) {
            for (int i = 0; i < radioChannelList.size(); i++) {
                if (radioChannelList.get(i).get(NetMusicUtils.IS_TILE_TYPE).equals("true") && radioChannelList.get(i).get(MESSAGE).equals(message)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /** 歌手热门歌曲转为播放列表 */
    public List<Music> getSingerMusicList(SingerMusicBean bean) {
        List<Music> list = new ArrayList<>();
        if (bean != null && bean.getHotSongs() != null) {
            String pic = bean.getArtist() != null ? bean.getArtist().getPicUrl() : null;
            for (SingerMusicBean.HotSongsBean song : bean.getHotSongs()) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; song.getAr() != null && i < song.getAr().size(); i++) {
                    if (i > 0) {
                        sb.append("/");
                    }
                    sb.append(song.getAr().get(i).getName());
                }
                list.add(toNetMusic(song.getId(), song.getName(), sb.toString(), pic));
            }
        }
        return list;
    }

    /** 新歌榜（歌单详情）转为播放列表 */
    public List<Music> getNewMusicToMusic(NewMusicPlayBean bean) {
        return tracksToMusic(bean != null && bean.getResult() != null ? bean.getResult().getTracks() : null);
    }

    /** 歌单详情转为播放列表 */
    public List<Music> listMusicBeanToMusic(ListMusicBean bean) {
        return tracksToMusic(bean != null && bean.getResult() != null ? bean.getResult().getTracks() : null);
    }

    /** 搜索结果转为播放列表 */
    public List<Music> searBeanToMusic(SearchBean bean) {
        return tracksToMusic(bean != null && bean.getResult() != null ? bean.getResult().getSongs() : null);
    }

    private List<Music> tracksToMusic(List<NewMusicPlayBean.ResultBean.TracksBean> tracks) {
        List<Music> list = new ArrayList<>();
        if (tracks != null) {
            for (NewMusicPlayBean.ResultBean.TracksBean track : tracks) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; track.getArtists() != null && i < track.getArtists().size(); i++) {
                    if (i > 0) {
                        sb.append("/");
                    }
                    sb.append(track.getArtists().get(i).getName());
                }
                list.add(toNetMusic(track.getId(), track.getName(), sb.toString(),
                        track.getAlbum() != null ? track.getAlbum().getPicUrl() : null));
            }
        }
        return list;
    }

    // Same fields as Utils.netMusicRadioConvertMusic fills for a track.
    private NetMusic toNetMusic(int id, String name, String artist, String picUrl) {
        NetMusic netMusic = toSearchItem(id, name, artist, picUrl);
        netMusic.setLrclink(Constants.getLrcLink(id));
        netMusic.setLrcUrl(Constants.getLrcLink(id));
        netMusic.setFilelink(Constants.getPlayLink(id));
        return netMusic;
    }

    /** 电台歌单转为播放列表 */
    public List<Music> getNetMusicRadioMusicList(NetMusicRadioPlayList bean) {
        List<Music> list = new ArrayList<>();
        if (bean != null && bean.getPlaylist() != null && bean.getPlaylist().getTracks() != null) {
            for (NetMusicRadioPlayList.PlaylistBean.TracksBean track : bean.getPlaylist().getTracks()) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; track.getAr() != null && i < track.getAr().size(); i++) {
                    if (i > 0) {
                        sb.append("/");
                    }
                    sb.append(track.getAr().get(i).getName());
                }
                list.add(toNetMusic(track.getId(), track.getName(), sb.toString(),
                        track.getAl() != null ? track.getAl().getPicUrl() : null));
            }
        }
        return list;
    }

    /**
     * 分类页的数据：依次为心情、风格、主题、乐器、戏曲五段，每段一个标题行（key 0 为 "true"，
     * key 1 为标题）和若干分类行（key 0 为 "false"，key 1 为 ClassiFicationBean，搜索关键字即分类名）。
     */
    public List<Map<Integer, Object>> getClassiFicationData() {
        List<Map<Integer, Object>> list = new ArrayList<>();
        String[] titles = UITools.getStringArray(R.array.classiFication_item);
        int[] items = {R.array.feeling_item, R.array.style_item, R.array.theme_item, R.array.instrument_item, R.array.Traditionalopera_item};
        int[] icons = {R.mipmap.emotion, R.mipmap.style, R.mipmap.theme, R.mipmap.musical_instruments, R.mipmap.normal_icon};
        for (int i = 0; i < items.length; i++) {
            Map<Integer, Object> title = new HashMap<>();
            title.put(IS_TILE_TYPE, isTitle);
            title.put(MESSAGE, titles[classificationTitle(EMOTION + i)]);
            list.add(title);
            for (String name : UITools.getStringArray(items[i])) {
                ClassiFicationBean bean = new ClassiFicationBean();
                bean.setItem_name(name);
                bean.setItem_icon(icons[i]);
                bean.setSearchKey(name);
                Map<Integer, Object> item = new HashMap<>();
                item.put(IS_TILE_TYPE, notTitle);
                item.put(MESSAGE, bean);
                list.add(item);
            }
        }
        return list;
    }

    /** 分类页中某一段（EMOTION..OPERA）标题行的位置，找不到时为 0 */
    public int getTitleIndex(List<Map<Integer, Object>> classificationList, int category) {
        if (category < EMOTION || category > OPERA) {
            return 0;
        }
        return getRadioTitleIndex(classificationList, UITools.getStringArray(R.array.classiFication_item)[classificationTitle(category)]);
    }

    // classiFication_item: 心情、风格、主题、儿童、乐器、戏曲（儿童不在分类页中）
    private int classificationTitle(int category) {
        return category < MUSICAL_INSTRUMENT ? category - EMOTION : category - EMOTION + 1;
    }

    /** 专辑歌曲转为播放列表 */
    public List<Music> getAlbumMusicList(com.cyratra.music.cloudmusic.bean.NewAlbumPlayBean bean) {
        List<Music> list = new ArrayList<>();
        if (bean != null && bean.getSongs() != null) {
            String pic = bean.getAlbum() != null ? bean.getAlbum().getPicUrl() : null;
            for (com.cyratra.music.bean.NewAlbumPlayBean.Songs song : bean.getSongs()) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; song.getAr() != null && i < song.getAr().size(); i++) {
                    if (i > 0) {
                        sb.append("/");
                    }
                    sb.append(song.getAr().get(i).getName());
                }
                NetMusic netMusic = toNetMusic(song.getId(), song.getName(), sb.toString(), pic);
                if (bean.getAlbum() != null) {
                    netMusic.setAlbum(bean.getAlbum().getName());
                }
                list.add(netMusic);
            }
        }
        return list;
    }

    /** 电台歌曲转为播放列表 */
    public List<Music> radioMusicListToMusicList(RadioMusicListBean bean) {
        List<Music> list = new ArrayList<>();
        if (bean != null && bean.getResult() != null && bean.getResult().getSonglist() != null) {
            for (RadioMusicListBean.ResultBean.SonglistBean song : bean.getResult().getSonglist()) {
                int id = 1;
                try {
                    id = Integer.parseInt(song.getSongid());
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
                list.add(toNetMusic(id, song.getTitle(), song.getArtist(), null));
            }
        }
        return list;
    }

    /**
     * 电台页的数据：每个分类（RadioBean 的一个 result）一个标题行（key 0 为 "true"，key 1 为 titles 中同位置的
     * 名称，缺少时用该分类的 cate_name），其后每个频道一行（key 0 为 "false"，key 1 为 RadioTypeBean）。
     */
    public List<Map<Integer, Object>> getRadioData(List<RadioBean> radioList, String[] titles) {
        List<Map<Integer, Object>> list = new ArrayList<>();
        for (int r = 0; radioList != null && r < radioList.size(); r++) {
            List<RadioBean.ResultBean> results = radioList.get(r).getResult();
            for (int i = 0; results != null && i < results.size(); i++) {
                List<RadioBean.ResultBean.ChannellistBean> channels = results.get(i).getChannellist();
                if (channels == null || channels.size() <= 0) {
                    continue;
                }
                Map<Integer, Object> title = new HashMap<>();
                title.put(IS_TILE_TYPE, isTitle);
                title.put(MESSAGE, titles != null && i < titles.length ? titles[i] : channels.get(0).getCate_name());
                list.add(title);
                for (RadioBean.ResultBean.ChannellistBean channel : channels) {
                    RadioChannelBean channelBean = new RadioChannelBean();
                    channelBean.setCh_name(channel.getCh_name());
                    channelBean.setName(channel.getName());
                    channelBean.setThumb(channel.getThumb());
                    RadioTypeBean typeBean = new RadioTypeBean();
                    typeBean.setRadioBean(channelBean);
                    Map<Integer, Object> item = new HashMap<>();
                    item.put(IS_TILE_TYPE, notTitle);
                    item.put(MESSAGE, typeBean);
                    list.add(item);
                }
            }
        }
        return list;
    }

    /** 搜索到的专辑转为列表项 */
    public List<Music> searchAlbumBeanToMusic(AlbumBean bean) {
        List<Music> list = new ArrayList<>();
        if (bean != null && bean.getResult() != null && bean.getResult().getAlbums() != null) {
            for (AlbumBean.ResultBean.AlbumsBean album : bean.getResult().getAlbums()) {
                NetMusic netMusic = toSearchItem(album.getId(), album.getName(),
                        album.getArtist() != null ? album.getArtist().getName() : "", album.getPicUrl());
                netMusic.setAlbum(album.getName());
                list.add(netMusic);
            }
        }
        return list;
    }

    /** 搜索到的歌手转为列表项 */
    public List<Music> searchSingerBeanToMusic(SearchSingerBean bean) {
        List<Music> list = new ArrayList<>();
        if (bean != null && bean.getResult() != null && bean.getResult().getArtists() != null) {
            for (SearchSingerBean.ResultBean.ArtistsBean artist : bean.getResult().getArtists()) {
                list.add(toSearchItem(artist.getId(), artist.getName(), artist.getName(), artist.getPicUrl()));
            }
        }
        return list;
    }

    /** 喜马拉雅搜索到的专辑转为列表项 */
    public List<Music> searchXmlyBeanToMusic(SearchAlbumList albumList) {
        List<Music> list = new ArrayList<>();
        if (albumList != null && albumList.getAlbums() != null) {
            for (Album album : albumList.getAlbums()) {
                NetMusic netMusic = toSearchItem((int) album.getId(), album.getAlbumTitle(), "", album.getCoverUrlMiddle());
                netMusic.setAlbum(album.getAlbumTitle());
                netMusic.setSource("xmly");
                list.add(netMusic);
            }
        }
        return list;
    }

    /** 喜马拉雅搜索到的电台转为列表项（播放地址为电台的直播流） */
    public List<Music> searchXmlyBeanToMusic(RadioList radioList) {
        List<Music> list = new ArrayList<>();
        if (radioList != null && radioList.getRadios() != null) {
            for (Radio radio : radioList.getRadios()) {
                NetMusic netMusic = toSearchItem((int) radio.getDataId(), radio.getRadioName(), "", radio.getCoverUrlLarge());
                netMusic.setFilelink(radio.getRate64AacUrl());
                netMusic.setSource("xmly");
                list.add(netMusic);
            }
        }
        return list;
    }

    // 搜索结果中的专辑、歌手、电台：只有名称、图片与 id
    private NetMusic toSearchItem(int id, String name, String artist, String picUrl) {
        NetMusic netMusic = new NetMusic();
        netMusic.setMusic_name(name);
        netMusic.setPlayer_name(name);
        netMusic.setArtist(artist);
        netMusic.setSinger_name(artist);
        netMusic.setSmallPicUrl(picUrl);
        netMusic.setBigPicUrl(picUrl);
        netMusic.setSmall_pic_url(picUrl);
        netMusic.setMusic_id(id);
        netMusic.setSong_id(id);
        netMusic.setSource("net");
        netMusic.setMusic_type(3);
        return netMusic;
    }

    /** 取出有内容的歌单分类结果 */
    public List<com.cyratra.music.cloudmusic.bean.ListBean> checkOutListMusic(com.cyratra.music.cloudmusic.bean.ListBean bean) {
        List<com.cyratra.music.cloudmusic.bean.ListBean> list = new ArrayList<>();
        if (bean != null && bean.getContent() != null) {
            list.add(bean);
        }
        return list;
    }
}
