/*
 * Looks up lyrics for a song in two requests and saves them as a local .lrc file, reporting the
 * outcome to a Handler. search() builds the lyric path, sends a GB2312-encoded title and singer
 * query, and reads the first lrcid from the XML reply into idnumber. fetchLyric() then downloads
 * the lyric named by that id into path. path is set only by search() and is shared with
 * fetchLyric() and delete(), so those must run after it.
 */
package com.cyratra.music.lyric;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Xml;

import com.cyratra.config.Config;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.xmlpull.v1.XmlPullParser;

public class BaiduLrcSearchImpl implements LrcSearchInterface{
	public static final String DEFAULT_INCODING = "GB2312"; 
	private String path;
	private String musicName;
	private String singerName;
	private String fileName;
	/**
	 * search() overwrites musicName and singerName with URL-encoded forms, so these keep the names
	 * as passed in for the success bundle.
	 */
	private String musicName_bak;
	private String singerName_bak;
	private String fileName_bak;
	private int musicId;
	private int type; //0 直接在歌词内搜索的，1 下载音乐时搜索
	private Handler handler;
	/**
	 * Zero means no lrcid was parsed; search() calls fetchLyric() only for a nonzero id.
	 */
	private int idnumber = 0;

	public BaiduLrcSearchImpl(int musicId, String musicName, String singerName,
			String fileName, Handler handler, int type)
	{
		this.musicId = musicId;
		this.musicName = musicName;
		this.singerName = singerName;
		this.fileName = fileName;
		
		this.fileName_bak = fileName;
		this.musicName_bak = musicName;
		this.singerName_bak = singerName;
		this.type = type;
		this.handler = handler;
	}
	
	@Override
	public boolean search()
	{
		try
		{
			// Resolved from the raw name before encoding; a name that would leave the lyric
			// directory makes lyricPath throw, which lands in the catch below.
			path = lyricPath(musicName);
			
			// Spaces become '+' first; URLEncoder turns '+' into %2B and the replaceAll calls
			// restore it, so "a b" ends up as "a+b" in the query.
			musicName = musicName.replace(' ','+');
			singerName = singerName.replace(' ', '+');
			musicName = URLEncoder.encode(musicName,"GB2312");
			singerName = URLEncoder.encode(singerName, "GB2312");
			musicName = musicName.replaceAll("%2B", "+");
			singerName = singerName.replaceAll("%2B", "+");
			String urlStr = "http://box.zhangmen.baidu.com/x?op=12&count=1&title=" +
					musicName +
					"$$" +
					singerName +
					"$$$$";  //是轻量级歌词，我们在次接着利用是搜索出的结果，获得idnumber，之后再获得完整歌词
			URL url  = new URL(urlStr);
			
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
			conn.setReadTimeout(5*1000);
			conn.setRequestMethod("GET");
			InputStream in = conn.getInputStream();  //这里获得是轻量级歌词，包含idnumber
			
			//对抓取的文件进行解析
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "GB2312");
			int event= parser.getEventType(); //产生第一个事件
			while(event != XmlPullParser.END_DOCUMENT)
			{
				if(event == XmlPullParser.START_TAG && "lrcid".equals(parser.getName()))
				{
					// Only the first lrcid tag is used; a non-numeric value throws
					// NumberFormatException and takes the failure path.
					idnumber = Integer.parseInt(parser.nextText());
					break;  //找到第一个id号后直接跳出，不必搜全部的歌词
				}
				event = parser.next(); //下一个事件
			}
			in.close();
			
			if(idnumber != 0)
			{
				//fetch the lyric
				if(fetchLyric())
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			else
			{
				Log.i("lrcsearch","*****Baidu no found lyrics*****");
				return false;
			}
		}catch(Exception e)
		{
			e.printStackTrace();
			// Any exception in the lookup, including a rejected path, posts the failure code for
			// the current type; other type values post nothing.
			if(type == 0)
			{
				sendMsg(4); //手动搜索失败
			}
			else if(type == 1)
			{
				sendMsg(1); //下载失败
			}
			Log.i("lrcsearch","*****Baidu no found lyrics*****");
			return false;
		}
	}
	
	public boolean fetchLyric()
	{  
        // The directory is the id divided by 100 with integer division, so id 12345 gives
        // .../123/12345.lrc.
        String strURL = "http://box.zhangmen.baidu.com/bdlrc/" + idnumber / 100 +  
                        "/" + idnumber + ".lrc";  
        try{  
            URL url = new URL(strURL);  
             BufferedReader br = new BufferedReader(new InputStreamReader(
                     url.openStream(), BaiduLrcSearchImpl.DEFAULT_INCODING));  
            String line = null;  
            File file = new File(path); 
			if (file.exists()) {
				 file.delete();
			}
            BufferedWriter bw = null;
			if (!file.exists()) {
            	file.createNewFile();
            	bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file),BaiduLrcSearchImpl.DEFAULT_INCODING));
            }
             // Each line is rewritten with newLine(), so the saved file uses the platform line
             // separator, and it is flushed as it goes.
             while( (line=br.readLine())!= null) 
             {  
                bw.write(line);
                Log.i("lrcsearch",line);
                bw.newLine();
                bw.flush();
            }  
            br.close();  
            bw.close();
			
			Bundle bundle = new Bundle();
			bundle.putString("path", path);
			bundle.putString("musicName", musicName_bak);
			bundle.putString("singerName", singerName_bak);
			bundle.putInt("musicId", musicId);
			// Type 0 posts code 3 and type 1 posts code 0, each with the path, original names and
			// musicId.
			if (type == 0) {
				sendMsg(3, bundle); //手动搜索成功
			}
			else if (type == 1){
				sendMsg(0, bundle); //下载成功
			}
			
			return true;
        }  
        catch(Exception e)   
        {
			e.printStackTrace();
			// Removes any partially written file before the failure code is posted.
			delete();
			
			if (type == 0) {
				sendMsg(4);
				Log.i("lrcsearch","Baidu ACTION_HAND_SEARCH_FAILED");
			} else if (type == 1) {
				sendMsg(1);
				Log.i("lrcsearch","Baidu ACTION_DOWNLOAD_FAILED");
			}
			return false;
		}   
    } 
	
	public void sendMsg(int what, Bundle bundle) {
		Message msg = new Message();
		msg.what = what;
		msg.setData(bundle);
		handler.sendMessage(msg);
	}
	
	//歌词文件路径，必须位于歌词目录内
	private static String lyricPath(String name) throws IOException {
		String base = Config.config.getPath();
		String lrcPath = base + name + ".lrc";
		// Compares the canonical parent of the candidate with that of a file placed directly in
		// the base; with a base of /sd/lrc/, "song" gives /sd/lrc/song.lrc and passes, while
		// "../song" resolves into /sd and throws IOException.
		File dir = new File(base + ".lrc").getCanonicalFile().getParentFile();
		File parent = new File(lrcPath).getCanonicalFile().getParentFile();
		if (dir == null || !dir.equals(parent)) {
			throw new IOException("Invalid lyric file name: " + name);
		}
		return lrcPath;
	}
	
	public void sendMsg(int what)
	{
		Message msg = new Message();
		msg.what = what;
		handler.sendMessage(msg);
	}
	
	//删除用于保存下载的歌词文件
	private void delete()
	{
		File file = new File(path);
		if(file.exists())
		{
			file.delete();
		}
	}
}
