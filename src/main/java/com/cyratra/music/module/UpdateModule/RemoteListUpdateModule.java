/*
 * Builds song-list and cover messages for a remote controller and sends them as broadcasts with
 * the action "ACTION_TO_REMOTE_CONTROL_SERVER", each carrying the sync type and the remote IP. For
 * lists, each entry of a source-name-to-songs map is turned into a list of key/value maps,
 * serialized to JSON by SerializableUtil and sent as UTF-8 bytes, one broadcast per source. For
 * covers, the current cover from MusicPlayStatusDefault is compressed by ImageUtil and sent with
 * the song path. A null cover is sent when no cover or no matching song exists. Each public doSend
 * method either starts a new Thread or runs on the caller's thread, and a single instance from
 * getInstance is reused.
 */
package com.cyratra.music.module.UpdateModule;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.cyratra.music.bean.ExternalMusic;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.remote.utils.YZRemoteUtil;
import com.cyratra.music.util.ImageUtil;
import com.cyratra.music.utils.SerializableUtil;
import com.cyratra.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteListUpdateModule
{
	/**
	 * Keys from KEY_ID to KEY_LOCAL_EXIST are the field names of each song map; KEY_LOCAL, KEY_SD,
	 * KEY_USB and KEY_FAVORITE are the source names that sendMusicList switches on.
	 */
	public static final String		KEY_ID			= "id";
	public static final String		KEY_NAME		= "name";
	public static final String		KEY_TITLE		= "fileName";
	public static final String		KEY_DURATION	= "duration";
	public static final String		KEY_ARTIST		= "artist";
	public static final String		KEY_DATA		= "_data";
	public static final String		KEY_ALBUM_ID	= "alumid";
	public static final String		KEY_ALBUM		= "album";
	public static final String		KEY_FOLDER		= "floder";
	public static final String		KEY_LOCAL_EXIST	= "local";
	public static final String		KEY_LOCAL		= "LOCAL";
	public static final String		KEY_SD			= "SD";
	public static final String		KEY_USB			= "USB";
	public static final String		KEY_FAVORITE	= "FAVORITE";
	/**
	 * Created on the first getInstance call and returned unchanged on every later call, whatever
	 * context is passed then.
	 */
	private static RemoteListUpdateModule instance = null;
	private Context mContext;
	/** 当前所归属的产品分区管理工具类 */
	private AreaManager				areaManager;
	/** 当前的音乐播放状态 */
	private MusicPlayStatusDefault	musicPlayStatusDefault;

	public RemoteListUpdateModule(Context context)
	{
		mContext = context;
		areaManager = AreaManager.getInstance();
		musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
	}

	public static RemoteListUpdateModule getInstance(Context context)
	{
		if (instance == null)
		{
			// Storing the application context means the kept instance holds no reference to the
			// caller's Activity or Service.
			instance = new RemoteListUpdateModule(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * 异步同步歌曲列表
	 * @param type 用于标识是哪种数据需要同步
	 * @param strRemoteIp 遥控器IP地址
	 * @param musics 同步的数据
	 */
	public void doSendMusicListAsync(final int type, final String strRemoteIp,final Map<String, List<Music>> musics)
	{
		// Does the same work as doSendMusicList off the caller's thread: one broadcast per source,
		// in the map's iteration order, with sendMusicList's result ignored.
		new Thread()
		{
			@Override
			public void run()
			{
				super.run();
				for(Map.Entry<String, List<Music>> entry: musics.entrySet())
				{
					sendMusicList(entry.getKey(), entry.getValue(), type, strRemoteIp);
				}
			}
		}.start();
	}

	/**
	 * 同步封面
	 * @param type 用于标识是哪种数据需要同步
	 * @param strRemoteIp 遥控器IP地址
	 * @param strPath 同步的封面关联的音乐的路径
	 * @param musics 歌单集合
	 */
	public void doSendMusicCoverAsync(final int type, final String strRemoteIp,final String strPath
			,final Map<String, List<Music>> musics)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				// A null or empty path ends the thread with no broadcast at all, unlike the
				// no-cover case below, which still sends one.
				if (strPath == null || strPath.equals(""))
				{
					return;
				}
				// The cover is taken from the current play status, not looked up in the passed
				// song lists.
				Object object = MusicPlayStatusDefault.getInstance().getCover();
				if (object instanceof Drawable)
				{
					YZRemoteUtil.updateRemoteCover(mContext, type, strRemoteIp, strPath,
							ImageUtil.compressImage(ImageUtil.drawableToBitmap(((Drawable)object))));
					return;
				}  
				else if (object instanceof Bitmap)
				{
					YZRemoteUtil.updateRemoteCover(mContext, type, strRemoteIp, strPath,
							ImageUtil.compressImage((Bitmap)object));
					return;
				}
				// Reached when the cover is neither type, for example null, so the remote still
				// gets a reply for this path with no image.
				YZRemoteUtil.updateRemoteCover(mContext, type, strRemoteIp, strPath,
						null);
			}
		}.start();
	}
	
	/**
	 * 同步封面
	 * @param type 用于标识是哪种数据需要同步
	 * @param strRemoteIp 遥控器IP地址
	 * @param strPath 同步的封面关联的音乐的路径
	 */
	public void doSendTingCoverAsync(final int type, final String strRemoteIp,final String strPath)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				if (strPath == null || strPath.equals(""))
				{
					return;
				}
				// Builds the cover broadcast directly instead of going through YZRemoteUtil, and
				// performs no song-list lookup.
				byte[] byteObj = ImageUtil.compressImage(MusicPlayStatusDefault.getInstance().getCover());

				Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
				intent.putExtra("TYPE", type);
				intent.putExtra("SUB_MUSIC_ITEM_PATH", strPath);
				intent.putExtra("REMOTE_IP", strRemoteIp);
				intent.putExtra("SUB_MUSIC_ITEM_COVER", byteObj);
				mContext.sendBroadcast(intent);
			}
		}.start();
	}

	/**
	 * 同步歌曲列表
	 * @param type 用于标识是哪种数据需要同步
	 * @param strRemoteIp 遥控器IP地址
	 * @param musics 同步的数据
	 */
	public void doSendMusicList(int type, String strRemoteIp,Map<String, List<Music>> musics)
	{
		// Runs on the caller's thread, so the caller waits for every source's serialization and
		// broadcast.
		for(Map.Entry<String, List<Music>> entry: musics.entrySet())
		{
			sendMusicList(entry.getKey(), entry.getValue(), type, strRemoteIp);
		}
	}

	/**
	 * 同步封面
	 * @param type 用于标识是哪种数据需要同步
	 * @param strRemoteIp 遥控器IP地址
	 * @param strPath 同步的封面关联的音乐的路径
	 * @param musics 歌单集合
	 */
	public void doSendMusicCover(int type, String strRemoteIp,String strPath
			,Map<String, List<Music>> musics)
	{
		if (strPath == null || strPath.equals(""))
		{
			return;
		}
		LogUtil.logd(this,"更新封面");
		// Stops at the first source list that holds a LocalMusic with this path. For example, with
		// lists for LOCAL and USB and the path found in LOCAL, exactly one broadcast is sent and
		// USB is never searched.
		boolean bIsSign=false;
		for(Map.Entry<String, List<Music>> entry: musics.entrySet())
		{
			bIsSign = sendMusicCover(entry.getValue(), strPath, type, strRemoteIp);
			if (bIsSign)
			{
				return;
			}
		}
		LogUtil.logd(this,"都没找到");
		// No list matched the path, so a broadcast with a null cover tells the remote that no
		// image exists for it.
		byte[] byteObj = null;
		Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
		intent.putExtra("TYPE", type);
		intent.putExtra("SUB_MUSIC_ITEM_PATH", strPath);
		intent.putExtra("REMOTE_IP", strRemoteIp);
		intent.putExtra("SUB_MUSIC_ITEM_COVER", byteObj);
		mContext.sendBroadcast(intent);
	}
	
	/**
	 * 
	 * @param type 用于标识是哪种数据需要同步
	 * @param strRemoteIp 遥控器IP地址
	 * @param strPath 同步的封面关联的音乐的路径
	 */
	public void doSendTingCover(int type, String strRemoteIp,String strPath)
	{
	}
	
	/**
	 * 同步某一个源的歌曲列表
	 * @param strSource 源
	 * @param musicList 歌曲列表
	 * @param type 用于区分是当前的列表还是所有的列表
	 * @param strRemoteIp 遥控器的IP地址
	 * @return 同步是否成功
	 */
	private boolean sendMusicList(String strSource, List<Music> musicList, int type, String strRemoteIp)
	{
		SerializableUtil.SoundSource soundSource = new SerializableUtil.SoundSource();
		soundSource.mName = strSource;
		List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
		// A source name outside the four keys falls to default, so an empty file list is still
		// serialized and sent; a null strSource throws NullPointerException from the String
		// switch.
		switch(strSource)
		{
		case KEY_LOCAL:
			for (int i = 0; i < musicList.size(); i++)
			{
				// Every item in a LOCAL list must be a LocalMusic, or the cast throws
				// ClassCastException and the remaining sources are not sent.
				LocalMusic item = (LocalMusic)musicList.get(i);
				Map<String, Object> mapItem = new HashMap<String, Object>();
				mapItem.put(KEY_ID, item.getMusic_id());
				mapItem.put(KEY_NAME, item.getMusic_name());
				mapItem.put(KEY_TITLE, item.getFile_name());
				mapItem.put(KEY_DURATION, item.getDuration());
				mapItem.put(KEY_ARTIST, item.getArtist());
				mapItem.put(KEY_DATA, item.getPath());
				mapItem.put(KEY_ALBUM_ID, item.getAlumId());
				mapItem.put(KEY_ALBUM, item.getAlum());
				// The folder field is filled with the same full path as the _data field.
				mapItem.put(KEY_FOLDER, item.getPath());
				list.add(mapItem);
			}
			break;
		case KEY_SD:
		// SD and USB lists share one mapping of ExternalMusic items, which adds the "local" flag
		// from getIsCopyed.
		case KEY_USB:
			for (int i = 0; i < musicList.size(); i++)
			{
				ExternalMusic item = (ExternalMusic)musicList.get(i);
				Map<String, Object> mapItem = new HashMap<String, Object>();
				mapItem.put(KEY_ID, item.getMusic_id());
				mapItem.put(KEY_NAME, item.getMusic_name());
				mapItem.put(KEY_TITLE, item.getFile_name());
				mapItem.put(KEY_DURATION, item.getDuration());
				mapItem.put(KEY_ARTIST, item.getArtist());
				mapItem.put(KEY_DATA, item.getPath());
				mapItem.put(KEY_ALBUM_ID, item.getAlumId());
				mapItem.put(KEY_ALBUM, item.getAlum());
				mapItem.put(KEY_FOLDER, item.getPath());
				mapItem.put(KEY_LOCAL_EXIST, item.getIsCopyed());
				list.add(mapItem);
			}
			break;
		case KEY_FAVORITE:
			// Favorite lists may mix types, so each item is mapped by its runtime class; network
			// songs have no duration and send 0.
			for (int i = 0; i < musicList.size(); i++)
			{
				Music item = musicList.get(i);
				if(item instanceof NetMusic)
				{
					Map<String, Object> mapItem = new HashMap<String, Object>();
					mapItem.put(KEY_ID, item.getMusic_id());
					mapItem.put(KEY_NAME, item.getMusic_name());
					mapItem.put(KEY_TITLE, ((NetMusic)item).getPlayer_name());
					mapItem.put(KEY_DURATION, 0);
					mapItem.put(KEY_ARTIST, item.getArtist());
					mapItem.put(KEY_DATA, ((NetMusic) item).getFilelink());
					mapItem.put(KEY_ALBUM_ID, ((NetMusic) item).getSong_id());
					mapItem.put(KEY_ALBUM, ((NetMusic) item).getAlbum());
					mapItem.put(KEY_FOLDER, ((NetMusic) item).getFilelink());
					list.add(mapItem);
					LogUtil.logd(this,"TAG_zero","当前是否是网络音乐");
				}
				else if(item instanceof LocalMusic)
				{
					Map<String, Object> mapItem = new HashMap<String, Object>();
					mapItem.put(KEY_ID, item.getMusic_id());
					mapItem.put(KEY_NAME, item.getMusic_name());
					mapItem.put(KEY_TITLE, ((LocalMusic)item).getFile_name());
					mapItem.put(KEY_DURATION, ((LocalMusic)item).getDuration());
					mapItem.put(KEY_ARTIST, item.getArtist());
					mapItem.put(KEY_DATA, ((LocalMusic) item).getPath());
					mapItem.put(KEY_ALBUM_ID, ((LocalMusic) item).getAlumId());
					mapItem.put(KEY_ALBUM, ((LocalMusic) item).getAlum());
					mapItem.put(KEY_FOLDER, ((LocalMusic) item).getPath());
					list.add(mapItem);
				}
				else
				{
					// Items of any other type get placeholder values, so every map still carries
					// the same nine keys and "NET" in the _data field.
					Map<String, Object> mapItem = new HashMap<String, Object>();
					mapItem.put(KEY_ID, item.getMusic_id());
					mapItem.put(KEY_NAME, item.getMusic_name());
					mapItem.put(KEY_TITLE, " ");//暂时没有值
					mapItem.put(KEY_DURATION, 0);
					mapItem.put(KEY_ARTIST, item.getArtist());
					mapItem.put(KEY_DATA, "NET");// 暂时没有值，一次添加这个字段
					mapItem.put(KEY_ALBUM_ID, 0);//暂时没有值
					mapItem.put(KEY_ALBUM, " ");//暂时没有值
					mapItem.put(KEY_FOLDER, " ");//暂时没有值
					list.add(mapItem);
				}
			}
			break;
		default:
			break;
		}
		
		soundSource.mFiles = list;
		String strJson = com.cyratra.music.utils.SerializableUtil.MakeJson_For_SoundSource(soundSource);
		LogUtil.logd(this,"歌曲列表=" + strJson);
		// An empty JSON string sends nothing, yet the method still returns true.
		if (!strJson.equals(""))
		{
			Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
			intent.putExtra("TYPE", type);
			intent.putExtra("REMOTE_IP", strRemoteIp);
			byte[] byteObj = null;
			try
			{
				// UTF-8 is a charset every Java platform must support.
				byteObj = strJson.getBytes("UTF-8");
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
				return false;
			}
			intent.putExtra("SUB_MUSIC_LIST_OBJECT", byteObj);
			mContext.sendBroadcast(intent);
		}
		return true;
	}
	
	/**
	 * 同步封面
	 * @param musicList 歌单
	 * @param strPath 同步的封面关联的音乐的路径
	 * @param type 用于区分是当前的列表还是所有的列表
	 * @param strRemoteIp 遥控器的IP地址
	 * @return 是否在歌单中找到该路径的音乐并已发送封面
	 */
	private boolean sendMusicCover(List<Music> musicList, String strPath,int type, String strRemoteIp)
	{
		Music music = null;
		String strCompare = "";
		// Only LocalMusic items are compared against strPath; every other item is skipped by the
		// continue.
		for (int i = 0; i < musicList.size(); i++)
		{
			music = musicList.get(i);
			if (music instanceof LocalMusic )
			{
				strCompare = ((LocalMusic)music).getPath();
			}
			else continue;
			
			if (strPath.equals(strCompare))
			{
				byte[] byteObj = null;
				// If there is no cover, byteObj stays null and the broadcast still goes out.
				Bitmap object = musicPlayStatusDefault.getCover();
				if (object != null)
				{
					// Only compressed; the bitmap is the player's current cover and stays
					// drawable.
					byteObj =  ImageUtil.compressImage(object);
				}
				Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
				intent.putExtra("TYPE", type);
				intent.putExtra("SUB_MUSIC_ITEM_PATH", strPath);
				intent.putExtra("REMOTE_IP", strRemoteIp);
				intent.putExtra("SUB_MUSIC_ITEM_COVER", byteObj);
				mContext.sendBroadcast(intent);
				// Returns at the first match, so later items with the same path are not sent
				// again.
				return true;
			}
		}
		return false;
	}
}
