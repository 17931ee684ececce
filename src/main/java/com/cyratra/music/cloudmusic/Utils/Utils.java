/*
 * Converts music metadata from several sources (list beans, search results, radio and playlist
 * responses) into the player's Music list, and manages the stored play mode and EQ mode. Every
 * list converter clears and refills one shared static list and returns that same instance, so a
 * list obtained from an earlier call changes whenever any converter runs again. Play mode is kept
 * through SPUtil and EQ mode through MusicOption, both fetched once when the class loads. Changing
 * the play mode saves the new value first and then notifies the callback held by cacheUtils.
 * Stream reading and local-file checks are independent helpers.
 */
package com.cyratra.music.cloudmusic.Utils;

import android.content.res.Resources;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.bean.MusicBean;
import com.cyratra.music.bean.NetMusicRadioPlayList;
import com.cyratra.music.cloudmusic.bean.RadioMusicListBean;
import com.cyratra.music.cloudmusic.constants.Constants;
import com.cyratra.music.cloudmusic.musicinterface.MusicPlayerModeChangeCallback;
import com.cyratra.music.module.SearchModule.SearchInfo;
import com.cyratra.music.util.SPUtil;
import com.cyratra.music.util.UITools;
import com.cyratra.search.bean.MusicType;
import com.cyratra.search.bean.SearchSummaryBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Utils {
	private static Music music;
	/**
	 * Shared result list for all converters. Callers receive this instance rather than a copy, so
	 * they must copy it before the next conversion if they need to keep it.
	 */
	private static List<Music> PlayMusicList = new ArrayList<Music>();
	private static MusicPlayerModeChangeCallback callback;
	private static MusicOption musicOption;
	/**
	 * Play mode that getPlayMode returns when none has been stored; it is the loop mode in the
	 * numbering used by playerModeChange.
	 */
	private static int play_mode_loop=3;
	private static SPUtil saveUtil = null;
	private static LocalMusic localMusic;
	private static NetMusic netMusic;
	static {
		// Runs on class load, so MusicApplication.getInstance() must already return the
		// application before any method here is first used.
		musicOption = MusicOption.getInstance(MusicApplication.getInstance());
		saveUtil = SPUtil.getIntance(MusicApplication.getInstance());
	}

	public static String getString(int id) {
		return getResources().getString(id);
	}

	public static Resources getResources() {
		return MusicApplication.getInstance().getResources();
	}

	/**
	 * Copies the display fields of the entry at position into musicBean and returns that same
	 * object. A position at or past the end falls back to 0, e.g. size 3 with position 5 reads
	 * entry 0. An empty list leaves musicBean unchanged.
	 */
	public static MusicBean getCallbackMusicBean(ArrayList<MusicBean> arrayList, MusicBean musicBean, int position) {
		if (position >= arrayList.size()) {
			position = 0;
		}
		if (arrayList.size() > 0) {
			musicBean.setSinger_name(arrayList.get(position).getSinger_name());
			musicBean.setTitle(arrayList.get(position).getTitle());
			musicBean.setSong_id(arrayList.get(position).getSong_id());
			musicBean.setPic_small(arrayList.get(position).getPic_small());
			musicBean.setPic_bg(arrayList.get(position).getPic_bg());
			musicBean.setLrclink(arrayList.get(position).getLrclink());
			musicBean.setAlbum_title(arrayList.get(position).getAlbum_title());
		}
		return musicBean;
	}




	/**
	 * Fills title and singer from the Music and clears the background picture. A null music
	 * returns musicBean untouched.
	 */
	public static MusicBean Music2MusicBean(Music music,MusicBean musicBean){
		if(music!=null) {
			musicBean.setTitle(music.getMusic_name());
			musicBean.setSinger_name(music.getArtist());
			musicBean.setPic_bg("");
		}
		return  musicBean;
	}
	/**
	 * Builds NetMusic entries with music type 3 and source net, reusing the bean's file link and
	 * taking every picture field from its background picture. Song ids must be numeric strings,
	 * otherwise Integer.parseInt throws and the shared list stays partly filled.
	 */
	public static List<Music> getPlayerMusicList(ArrayList<MusicBean> arrayList) {
		if (PlayMusicList != null) {
			PlayMusicList.clear();
		}
		if (arrayList != null) {
			if (arrayList.size() > 0) {
				for (int i = 0; i < arrayList.size(); i++) {
					NetMusic netMusic = new NetMusic();
					netMusic.setBigPicUrl(arrayList.get(i).getPic_bg());
					netMusic.setSong_id(Integer.parseInt(arrayList.get(i).getSong_id()));
					netMusic.setMusic_id(Integer.parseInt(arrayList.get(i).getSong_id()));
					netMusic.setSinger_name(arrayList.get(i).getSinger_name());
					netMusic.setMusic_name(arrayList.get(i).getTitle());
					netMusic.setArtist(arrayList.get(i).getSinger_name());
					netMusic.setPlayer_name(arrayList.get(i).getTitle());
					netMusic.setLrclink(arrayList.get(i).getLrclink());
					netMusic.setLrcUrl(arrayList.get(i).getLrclink());
					netMusic.setFilelink(arrayList.get(i).getFilelink());
					netMusic.setBigPicUrl(arrayList.get(i).getPic_bg());
					netMusic.setSmallPicUrl(arrayList.get(i).getPic_bg());
					netMusic.setSmall_pic_url(arrayList.get(i).getPic_bg());
					netMusic.setSource("net");
					netMusic.setSmallPicUrl(arrayList.get(i).getPic_bg());
					netMusic.setMusic_type(3);
					PlayMusicList.add(netMusic);
				}
			}
		}
		return PlayMusicList;
	}
	/**
	 * Same conversion as getPlayerMusicList, except that the file link is composed from a fixed
	 * search address plus the song id, and the small picture comes from pic_small instead of
	 * pic_bg.
	 */
	public static List<Music> getPlayerNewMusicList(ArrayList<MusicBean> arrayList) {
		if (PlayMusicList != null) {
			PlayMusicList.clear();
		}
		if (arrayList != null) {
			if (arrayList.size() > 0) {
				for (int i = 0; i < arrayList.size(); i++) {
					NetMusic netMusic = new NetMusic();
					netMusic.setMusic_name(arrayList.get(i).getTitle());
					netMusic.setBigPicUrl(arrayList.get(i).getPic_bg());
					netMusic.setSong_id(Integer.parseInt(arrayList.get(i).getSong_id()));
					netMusic.setMusic_id(Integer.parseInt(arrayList.get(i).getSong_id()));
					netMusic.setSinger_name(arrayList.get(i).getSinger_name());
					netMusic.setArtist(arrayList.get(i).getSinger_name());
					netMusic.setPlayer_name(arrayList.get(i).getTitle());
					netMusic.setLrclink(arrayList.get(i).getLrclink());
					netMusic.setLrcUrl(arrayList.get(i).getLrclink());
					netMusic.setFilelink("http://music.example/search/?token=YOUR_TOKEN&id="+ arrayList.get(i).getSong_id());
					netMusic.setSource("net");
					netMusic.setSmallPicUrl(arrayList.get(i).getPic_small());
					netMusic.setMusic_type(3);
					PlayMusicList.add(netMusic);
				}
			}
		}
		return PlayMusicList;
	}

	/**
	 * Unlike the other converters, the input is not null-checked. Ids are already integers, so no
	 * parsing happens. The player name set first is replaced by the music name a few lines later.
	 */
	public static List<Music> getSearchPlayMusicList(List<SearchInfo> arrayList) {
		if (PlayMusicList != null) {
			PlayMusicList.clear();
		}

		for (int i = 0; i < arrayList.size(); i++) {
			NetMusic netMusic = new NetMusic();
			netMusic.setBigPicUrl(arrayList.get(i).getCoverUrl());
			netMusic.setSong_id(arrayList.get(i).getSong_id());
			netMusic.setMusic_id(arrayList.get(i).getSong_id());
			netMusic.setPlayer_name(arrayList.get(i).getPlayer_name());
			netMusic.setSinger_name(arrayList.get(i).getSinger_name());
			netMusic.setArtist(arrayList.get(i).getArtist());
			netMusic.setPlayer_name(arrayList.get(i).getMusic_name());
			netMusic.setMusic_name(arrayList.get(i).getMusic_name());
			netMusic.setLrclink(arrayList.get(i).getLrclink());
			netMusic.setFilelink(arrayList.get(i).getFilelink());
			netMusic.setSource("net");
			netMusic.setMusic_type(3);
			PlayMusicList.add(netMusic);
		}
		return PlayMusicList;
	}
	/**
	 * Collects the Music of every summary without filtering by type. Null input yields an empty
	 * list.
	 */
	public static List<Music> getSearchMusicList(List<SearchSummaryBean> allMusic) {
		if (PlayMusicList != null) {
			PlayMusicList.clear();
		}

		if (allMusic != null) {
			for (int i = 0; i < allMusic.size(); i++) {
				PlayMusicList.add(allMusic.get(i).getMusic());
			}
		}
		return PlayMusicList;
	}

	/**
	 * Keeps only summaries whose type is local. The net and TF variants below differ only in the
	 * type they compare against.
	 */
	public static List<Music> getLocalMusic(List<SearchSummaryBean> allMusic) {
		if (PlayMusicList != null) {
			PlayMusicList.clear();
		}
		if (allMusic != null) {
			for (int i = 0; i < allMusic.size(); i++) {
				if(allMusic.get(i).getMusicType() == MusicType.MUSIC_TYPE_IS_LOCAL)
				PlayMusicList.add(allMusic.get(i).getMusic());
			}
		}
		return PlayMusicList;
	}
	public static List<Music> getNetMusic(List<SearchSummaryBean> allMusic) {
		if (PlayMusicList != null) {
			PlayMusicList.clear();
		}
		if (allMusic != null) {
			for (int i = 0; i < allMusic.size(); i++) {
				if(allMusic.get(i).getMusicType() == MusicType.MUSIC_TYPE_IS_NET)
					PlayMusicList.add(allMusic.get(i).getMusic());
			}
		}
		return PlayMusicList;
	}
	public static List<Music> getTFCardMusic(List<SearchSummaryBean> allMusic) {
		if (PlayMusicList != null) {
			PlayMusicList.clear();
		}
		if (allMusic != null) {
			for (int i = 0; i < allMusic.size(); i++) {
				if(allMusic.get(i).getMusicType() == MusicType.MUSIC_TYPE_IS_TF)
					PlayMusicList.add(allMusic.get(i).getMusic());
			}
		}
		return PlayMusicList;
	}


	/**
	 * Reads only the song list of the first bean in arrayList. Entries with a null song id are
	 * skipped. Kept entries carry just the title, the parsed id and the artist, with music type 3.
	 */
	public static List<Music> getRadioPlayerMusicList(ArrayList<RadioMusicListBean> arrayList) {
		PlayMusicList.clear();

		for (int i = 0; i < arrayList.get(0).result.getSonglist().size(); i++) {


			   if(((RadioMusicListBean.songlists) arrayList.get(0).result.getSonglist().get(i)).getSongid()!=null){
					NetMusic netMusic = new NetMusic();
					netMusic.setPlayer_name(((RadioMusicListBean.songlists) arrayList.get(0).result.getSonglist().get(i)).getTitle());
					netMusic.setSong_id(Integer.parseInt(((RadioMusicListBean.songlists) arrayList.get(0).result.getSonglist().get(i)).getSongid()));
					netMusic.setSinger_name(((RadioMusicListBean.songlists) arrayList.get(0).result.getSonglist().get(i)).getArtist());
					netMusic.setMusic_type(3);
					netMusic.setSource("baidu");
					PlayMusicList.add(netMusic);
				}

			
		}
		return PlayMusicList;
	}



	/**
	 * Returns the position of the first bean whose numeric song id equals song_id. It returns -1
	 * when a non-empty list has no match, and 0 when the list is null or empty. Beans with a null
	 * id are passed over.
	 */
	public static int getPlayerMusicIndex(ArrayList<MusicBean> arrayList, int song_id) {
		int index = 0;
		if (arrayList != null) {
			if (arrayList.size() > 0) {
				for (int i = 0; i < arrayList.size(); i++) {
					if (arrayList.get(i).getSong_id() != null) {
						if (Integer.parseInt(arrayList.get(i).getSong_id()) == song_id) {
							index = i;
							return index;
						}
					}

				}
				index = -1;
			}
		}
		return index;
	}

	// Cycles the EQ mode 0 -> 1 -> 2 -> 3 -> 4 -> 0
	public static void playEQModeChange(){
		int eqMode=musicOption.getEQMode();
		switch (eqMode){
			case 0:
				eqMode=1;
				break;
			case 1:
				eqMode=2;
				break;
			case 2:
				eqMode=3;
				break;
			case 3:
				eqMode=4;
				break;
			case 4:
				eqMode=0;
				break;
		}
		musicOption.setEQMode(eqMode,false);
	}

	// Modes: 0 sequence, 1 random, 2 repeat one, 3 loop
	public static void playerModeChange(boolean shouwToast) {
		// Cycles 0 → 1 → 3 → 2 → 0, that is sequence, random, loop, repeat one, showing the
		// matching toast if asked. An unknown stored value is written back unchanged.
		int play_mode_value=getPlayMode();
		switch (play_mode_value){
			case 0 :
				play_mode_value = 1;
				if(shouwToast)UITools.showToast(MusicApplication.getInstance(), MusicApplication.getInstance().getResources().getString(R.string.play_mode_random));
				break;
			case 1 :
				play_mode_value = 3;
				if(shouwToast)UITools.showToast(MusicApplication.getInstance(), MusicApplication.getInstance().getResources().getString(R.string.play_mode_loop));
				break;
			case 2 :
				play_mode_value = 0;
				if(shouwToast)UITools.showToast(MusicApplication.getInstance(), MusicApplication.getInstance().getResources().getString(R.string.play_mode_sequence));
				break;
			case 3 :
				play_mode_value = 2;
				if(shouwToast)UITools.showToast(MusicApplication.getInstance(), MusicApplication.getInstance().getResources().getString(R.string.play_mode_repeat_one));
				break;
		}
		// The callback is fetched again on every change so the currently registered listener is
		// notified. It is called only after the new value is saved, so it reads the updated mode.
		callback=cacheUtils.getInstance().getModeCallback();
		saveUtil.put("paly_mode_value", play_mode_value);
		if (callback != null) {
			callback.OnPlayModeChange();
		}
	}

	public static int getPlayEQMode(){
		return musicOption.getEQMode();
	}

	public static int getPlayMode(){
		// Reads the value stored under the same key that playerModeChange writes, so both key
		// strings must stay identical.
		return saveUtil.getInt("paly_mode_value",play_mode_loop);
	}

	/**
	 * Reads the whole stream into memory in 2048-byte chunks and closes it. It then decodes the
	 * bytes once with the platform default charset only to look for a charset=gb2312 marker. If
	 * the marker is found, the bytes are decoded as GB2312, otherwise as UTF-8. An IOException
	 * yields null.
	 */
	public static String readStream(InputStream inStream) {
		try {
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[2048];
			int len = -1;
			while ((len = inStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
			inStream.close();
			if (new String(outStream.toByteArray()).contains("charset=gb2312")) {
				return new String(outStream.toByteArray(), "gb2312");
			}
			return new String(outStream.toByteArray(), "utf-8");
		} catch (IOException e) {
			e.printStackTrace();
			try {
				inStream.close();
			} catch (IOException closeException) {
				closeException.printStackTrace();
			}
			return null;
		}
	}

	/**** 判断音乐是否从本地 如果excit返回true 否则返回false ****/
	public static boolean isDownloadFromLoca(String name) {
		// name must be the bare song name, because the path adds the fixed download folder and the
		// .mp3 extension.
		File file = new File(getMusicFilePath(name));
		if (file.exists()) {
			return true;
		} else {
			return false;
		}
	}

	/**** 获取歌曲File路径 ****/
	private static String getMusicFilePath(String name) {
		String file_path = "";
		file_path = "/storage/emulated/0/Music/yzmusic/" + name + ".mp3";
		return file_path;
	}

	/**
	 * Converts a playlist response into NetMusic entries. A null bean, playlist or track list
	 * returns the emptied shared list. Lyric and play links are built by Constants from each track
	 * id.
	 */
	public  static List<Music> netMusicRadioConvertMusic(NetMusicRadioPlayList bean) {
		PlayMusicList.clear();
		if (bean!=null&&bean.getPlaylist()!=null) {
			if(bean.getPlaylist().getTracks()!=null){
			StringBuffer sb = null;
			for (NetMusicRadioPlayList.PlaylistBean.TracksBean subBean : bean.getPlaylist().getTracks()) {
				NetMusic netMusic=new NetMusic();
				netMusic.setMusic_name(subBean.getName());
				netMusic.setPlayer_name(subBean.getName());
				// Join all artist names with "/"
				sb =new StringBuffer();
				// The separator goes before every name but the first, so artists A and B give A/B
				// and a single artist gives just its name. A track with no artists gets an empty
				// string.
				for (int i = 0; i < subBean.getAr().size(); i++) {
					if (i > 0) {
						sb.append("/");
					}
					sb.append(subBean.getAr().get(i).getName());
				}
				netMusic.setArtist(sb.toString());
				netMusic.setSinger_name(sb.toString());
				// The album cover URL fills all three picture fields.
				netMusic.setSmallPicUrl(subBean.getAl().getPicUrl());
				netMusic.setBigPicUrl(subBean.getAl().getPicUrl());
				netMusic.setSmall_pic_url(subBean.getAl().getPicUrl());
				netMusic.setMusic_id(subBean.getId());
				netMusic.setSong_id(subBean.getId());
				netMusic.setLrclink(Constants.getLrcLink(subBean.getId()));
				netMusic.setLrcUrl(Constants.getLrcLink(subBean.getId()));
				netMusic.setFilelink(Constants.getPlayLink(subBean.getId()));
				netMusic.setSource("net");
				netMusic.setMusic_type(3);
				PlayMusicList.add(netMusic);
			}
			}
		}
		return  PlayMusicList;
	}
}
