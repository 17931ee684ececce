/*
 * Converts between Music beans and pooled PlayMusic objects. getPlayMusic takes a PlayMusic from a
 * PlayMusicPool and copies the fields of a NetMusic or LocalMusic into it. Callers should hand it
 * back through release so the pool can reuse it. getPlayMusicToMusic builds a new NetMusic or
 * LocalMusic from a PlayMusic, and chooses which by its music type. The instance fields are
 * overwritten on each call, so the singleton is not meant for concurrent use.
 */
package com.cyratra.music.utils;

import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.bean.PlayMusic;
import com.cyratra.music.data.PlayMusicPool;

/**
 * Music实体与PlayMusic实体的转换工具类 
 */
public class PlayUtils {
	private static PlayUtils instance = new PlayUtils();

	private PlayMusicPool playMusicPool = null;

	private PlayMusic mPlayMusic = null;
	private NetMusic netmusic = null;
	private LocalMusic localMusic = null;

	private PlayUtils() {
		// Pool sizing is fixed when the singleton is built. Pool exhaustion shows up as a null
		// from acquire.
		playMusicPool = new PlayMusicPool(5, 3);
	}

	public static PlayUtils getInstance() {
		return instance;
	}

	public void release(PlayMusic m) {
		if (m != null && playMusicPool != null) {
			playMusicPool.release(m);
		}
	}

	public PlayMusic getPlayMusic(Music music) {
		mPlayMusic = null;
		if (music != null) {
			if (music instanceof NetMusic) {
				NetMusic mNetMusic = (NetMusic) music;
				// When acquire returns null, no fields are copied.
				mPlayMusic = playMusicPool.acquire();
				if (mPlayMusic != null) {
					mPlayMusic.setMusic_Name(mNetMusic.getMusic_name());
					mPlayMusic.setArtist_Name(mNetMusic.getArtist());
					mPlayMusic.setAlbum_Name(mNetMusic.getAlbum());
					// The numeric id is stored as its decimal string, for example 42 becomes "42".
					// The reverse conversion parses it back.
					mPlayMusic.setMusic_Id("" + mNetMusic.getMusic_id());
					mPlayMusic.setBig_url(mNetMusic.getBigPicUrl());
					mPlayMusic.setLrcLink(mNetMusic.getLrclink() != null ? mNetMusic.getLrclink() : mNetMusic.getLrcUrl());
					mPlayMusic.setFileLink(mNetMusic.getFilelink());
					mPlayMusic.setMusic_Source(mNetMusic.getSource());
					mPlayMusic.setMusic_Type(mNetMusic.getMusic_type());
				}
			} else if (music instanceof LocalMusic) {
				mPlayMusic = playMusicPool.acquire();
				LocalMusic mLocalMusic = (LocalMusic) music;
				if (mPlayMusic != null) {
					mPlayMusic.setMusic_Name(mLocalMusic.getMusic_name());
					mPlayMusic.setArtist_Name(mLocalMusic.getArtist());
					mPlayMusic.setAlbum_Name(mLocalMusic.getAlbum());
					mPlayMusic.setMusic_Id("" + mLocalMusic.getMusic_id());
					mPlayMusic.setFileLink(mLocalMusic.getPath());
					mPlayMusic.setMusic_Type(mLocalMusic.getMusic_type());
				}
			}
		}
		return mPlayMusic;
	}

	public Music getPlayMusicToMusic(PlayMusic playMusic) {
		if (playMusic != null) {
			// Only types 3 and 0 are rebuilt. Any other type, including others that getPlayMusic
			// copies across, leads to the null return below.
			if (playMusic.getMusic_Type() == 3) {
                netmusic = new NetMusic();
				netmusic.setMusic_name(playMusic.getMusic_Name());
				netmusic.setArtist(playMusic.getArtist_Name());
				netmusic.setAlbum(playMusic.getAlbum_Name());
				// -1 is kept when the stored id is null or not a decimal integer. For example,
				// "42" gives 42 and "abc" gives -1.
				int musicId = -1;
				try {
					String srcMusicId = playMusic.getMusic_Id();
					musicId = Integer.parseInt(srcMusicId);
				} catch (Exception e) {
					e.printStackTrace();
				}
				netmusic.setMusic_id(musicId);
				netmusic.setLrcUrl(playMusic.getLrcLink());
				// The single stored lyrics link fills both the lrcUrl and lrclink fields of the
				// rebuilt NetMusic.
				netmusic.setLrclink(playMusic.getLrcLink());
				netmusic.setFilelink(playMusic.getFileLink());
				netmusic.setBigPicUrl(playMusic.getBig_url());
				netmusic.setSmall_pic_url(playMusic.getSmall_pic_url());
				netmusic.setMusic_type(playMusic.getMusic_Type());
				netmusic.setSource(playMusic.getMusic_Source());
				return netmusic;
			} else if (playMusic.getMusic_Type() == 0) {
                // Local tracks get their path from the file link, which getPlayMusic filled from
                // LocalMusic.getPath.
                localMusic = new LocalMusic();
				localMusic.setMusic_name(playMusic.getMusic_Name());
				localMusic.setArtist(playMusic.getArtist_Name());
				localMusic.setAlum(playMusic.getAlbum_Name());
				int musicId = -1;
				try {
					String srcMusicId = playMusic.getMusic_Id();
					musicId = Integer.parseInt(srcMusicId);
				} catch (Exception e) {
					e.printStackTrace();
				}
				localMusic.setMusic_id(musicId);
				localMusic.setPath(playMusic.getFileLink());
				localMusic.setMusic_type(playMusic.getMusic_Type());
				return localMusic;
			}
		}
		return null;
	}
}
