/*
 * Stores favourite songs in a greenDAO table through one eagerly built instance, converting
 * between LocalMusic/NetMusic beans and MusicFavorite rows. Adding a song and the existence check
 * both match rows by song name only. A delete rebuilds a MusicFavorite whose id is looked up by
 * that name, then removes it. A read loads every row and converts them into one shared Music list.
 * The next read clears and refills that list. Calls also reuse instance fields such as favorite,
 * so one call overwrites what the previous call left there.
 */
package com.cyratra.music.data;

import android.content.Context;
import android.text.TextUtils;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.DaoSession;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.MusicFavorite;
import com.cyratra.music.bean.MusicFavoriteDao;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.constants.Constants;
import com.cyratra.music.module.greendao.DaoManager;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CyratraDB {

	private static final String TAG = CyratraDB.class.getName();

	private Context mContext = null;

	private DaoManager manager = null;

	private MusicFavoriteDao musicFavoriteDao = null;

	private DaoSession daoSession = null;

	/**
	 * The instance is built when the class loads, so MusicApplication's instance must already
	 * exist by the first use of this class.
	 */
	private static final CyratraDB instance = new CyratraDB();

	private MusicFavorite favorite;

	private List<MusicFavorite> favoriteList = null;

	private List<Music> mFavoriteList = null;

	private NetMusic netMusic = null;

	private LocalMusic localMusic = null;

	/**
	 * DaoManager 的调试开关
	 * */
	private static final boolean DEBUG = true;

	private CyratraDB() {
		this.mContext = MusicApplication.getInstance();
		manager = DaoManager.getInstance(mContext);
		// Debug is set on the manager before its session is fetched.
		manager.setDebug(DEBUG);
		daoSession = manager.getDaoSession();

		musicFavoriteDao = manager.getDaoSession().getMusicFavoriteDao();
		favoriteList = new ArrayList<MusicFavorite>();
		mFavoriteList = new ArrayList<Music>();

	}

	public static CyratraDB getInstance() {

		return instance;
	}

	/**
	 * Always returns the same mFavoriteList object, which is empty when there are no rows; the
	 * next call clears and refills it, so a caller that keeps the list sees it change.
	 */
	public List<Music> getFavoriteMusicList() {

		if (favoriteList != null) {
			favoriteList.clear();
		}
		if (mFavoriteList != null) {
			mFavoriteList.clear();
		}
		// loadAll returns a new list, so the clear above only emptied the previous result.
		favoriteList = musicFavoriteDao.loadAll();
		if (favoriteList != null && favoriteList.size() > 0) {
			return getNormalMusicList(favoriteList);
		}
		return mFavoriteList;

	}

	/**
	 * @param music
	 *            类型 要添加收藏到数据库的本地music
	 * */
	public void addLocalMusic(LocalMusic music) {

		if (music != null) {
			// Duplicates are judged only by name, so a song with the same title by another artist
			// is not added.
			if (!checkOutMusicIsFavorite(music.getMusic_name())) {
				favorite = getMusicFavorite(music, false);
				musicFavoriteDao.insert(favorite);
			}
		}
	}

	public void addNetMusic(NetMusic music) {

		if (music != null) {
			if (!checkOutMusicIsFavorite(music.getMusic_name())) {
				favorite = getMusicFavorite(music, false);
				musicFavoriteDao.insert(favorite);
			}
		}

	}

	/**
	 * @param music
	 *            类型 从数据库删除一首已收藏的music
	 * */
	public void deleteFavoriteMusic(Music music) {

		if (music != null) {
			if (music instanceof LocalMusic) {

				LocalMusic localMusic = (LocalMusic) music;
				// Passing true makes the converter look up the stored row's id by name, and the
				// delete below matches on that id.
				favorite = getMusicFavorite(localMusic, true);
			} else if (music instanceof NetMusic) {

				NetMusic netMusic = (NetMusic) music;
				favorite = getMusicFavorite(netMusic, true);
			}

			if (favorite != null) {

				musicFavoriteDao.delete(favorite);
			}
		}
	}

	/**
	 * @param music类型
	 *            参数需要转换为MusicFavorite的音乐,属性被赋予到MusisFavorite中 当isDelete为true
	 *            将从数据库中查询主键，根据主键进行删除收藏数据库的操作
	 * */
	private MusicFavorite getMusicFavorite(NetMusic music, boolean isDelete) {

		if (music != null) {
			favorite = new MusicFavorite();
			// For a delete, the id is that of the first row with this name, or -1 when no row
			// matches.
			if (isDelete) {
				// 如果为删除操作,需要获取主键
				favorite.setId(getKey(music.getMusic_name()));
			}
			favorite.setMusicType(music.getMusic_type());
			favorite.setMusicName(music.getMusic_name());
			favorite.setArtist(music.getSinger_name());
			favorite.setMusic_id(music.getMusic_id());
			favorite.setAlbum(music.getAlbum());
			favorite.setSource(music.getSource());
			favorite.setLrcLink(music.getLrcUrl());
			//收藏的网络音乐 listId 固定为-2
			favorite.setListId(-2);
			// Only types 8 and 10 keep their own file link; other net favourites with source net
			// get a link rebuilt from the music id when loaded.
			if (music.getMusic_type() == 8
					|| music.getMusic_type() == 10) {
				favorite.setFileLink(music.getFilelink());
			}
			favorite.setPic_Bg_Lik(music.getBigPicUrl());
		}
		return favorite;
	}

	/**
	 * @param music类型
	 *            参数需要转换为MusicFavorite的音乐,属性被赋予到MusisFavorite中 当isDelete为true
	 *            将从数据库中查询主键，根据主键进行删除收藏数据库的操作
	 * */
	private MusicFavorite getMusicFavorite(LocalMusic music, boolean isDelete) {

		if (music != null) {
			favorite = new MusicFavorite();
			if (isDelete) {
				// 如果为删除操作,需要获取主键
				favorite.setId(getKey(music.getMusic_name()));
			}

			favorite.setMusicName(music.getMusic_name());
			favorite.setArtist(music.getArtist());
			favorite.setAlbum(music.getAlbum());
			favorite.setListId(music.getListId());
			// Local favourites keep the path in both fileLink and path, but getNormalMusicList
			// restores only path.
			favorite.setFileLink(music.getPath());
			favorite.setPath(music.getPath());
			favorite.setMusic_id(music.getMusic_id());
			favorite.setMusicType(music.getMusic_type());
		}
		return favorite;
	}

	/**
	 * @param musicName
	 *            需要从收藏数据库检查的music_name
	 * @return true 表示 music_name对应的音乐已经在数据库存在 否则为不存在
	 **/
	public boolean checkOutMusicIsFavorite(String musicName) {

		if (!TextUtils.isEmpty(musicName)) {
			// Any row with this exact name counts, whatever its artist or type; an empty or null
			// name is always reported as not a favourite.
			List<MusicFavorite> data = musicFavoriteDao
					.queryBuilder()
					.where(MusicFavoriteDao.Properties.MusicName.eq(musicName))
					.list();
			if (data != null && data.size() > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @param musicName
	 *            需要从收藏数据库检查的music_name
	 * @return -1 表示 music_name对应的音乐没找到主键 否则为找到的主键id
	 **/
	private Long getKey(String musicName) {

		// Starts at -1, which is returned for an empty name or when no row matches; when several
		// rows share the name, the first one returned is used.
		Long key = (long) -1;
		if (!TextUtils.isEmpty(musicName)) {
			List<MusicFavorite> datas = musicFavoriteDao
					.queryBuilder()
					.where(MusicFavoriteDao.Properties.MusicName.eq(musicName))
					.list();

			if (datas != null && datas.size() > 0) {

				key = datas.get(0).getId();
				LogUtil.logd(this, TAG, "查询到主键：" + key);
			}
		}
		return key;
	}

	/**
	 * @param data 获取到数据库的收藏的数据
	 * @return 转换后的结果列表
	 * */
	private List<Music> getNormalMusicList(List<MusicFavorite> data) {

		if (data != null && data.size() > 0) {
			if (mFavoriteList != null) {
				mFavoriteList.clear();
			}
			for (MusicFavorite favorite : data) {
				int type = favorite.getMusicType();
				
				// Types 0, 1 and 2 become LocalMusic and types 3, 8 and 10 become NetMusic; a row
				// of any other type, for example 5, is left out of the result.
				if (type == 0 ||
						type == 1 ||
						type == 2) {
					localMusic = new LocalMusic();
					localMusic.setMusic_name(favorite.getMusicName());
					localMusic.setMusic_type(favorite.getMusicType());
					localMusic.setListId(favorite.getListId());
					localMusic.setPath(favorite.getPath());
					localMusic.setAlum(favorite.getAlbum());
					localMusic.setArtist(favorite.getArtist());
					localMusic.setMusic_type(favorite.getMusicType());
					localMusic.setMusic_id(favorite.getMusic_id());

					mFavoriteList.add(localMusic);
				} else if(type == 3
						|| type == 8
						|| type == 10) {
					netMusic = new NetMusic();
					netMusic.setMusic_type(favorite.getMusicType());
					netMusic.setListId(favorite.getListId());
					netMusic.setMusic_id(favorite.getMusic_id());
					netMusic.setSong_id(favorite.getMusic_id());
					netMusic.setAlbum(favorite.getAlbum());
					netMusic.setMusic_name(favorite.getMusicName());
					netMusic.setArtist(favorite.getArtist());
					netMusic.setSinger_name(favorite.getArtist());
					// For source net the play link is rebuilt from the music id through
					// Constants.getPlayLink; every other source uses the saved fileLink.
					if (favorite.getSource().equals("net")) {
						netMusic.setFilelink(Constants.getPlayLink(favorite
								.getMusic_id()));
					} else {
						netMusic.setFilelink(favorite.getFileLink());
					}

					netMusic.setLrcUrl(favorite.getLrcLink());
					netMusic.setLrclink(favorite.getLrcLink());
					netMusic.setSmallPicUrl(favorite.getPic_Bg_Lik());
					netMusic.setMusic_type(favorite.getMusicType());
					netMusic.setSource(favorite.getSource());
					mFavoriteList.add(netMusic);
				}
			}

		}
		return mFavoriteList;
	}

}
