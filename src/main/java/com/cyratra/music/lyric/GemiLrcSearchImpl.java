/*
 * Fetches lyrics from a JSON search service and saves the first result as a local .lrc file,
 * reporting the outcome to a Handler. search() sets path, sends the UTF-8-encoded title and singer
 * as URL path segments, and stores the first result's "lrc" address in geciURL. fetchLyric()
 * downloads that address into path. Both geciURL and path are set by search(), so fetchLyric()
 * depends on it having run first.
 */
package com.cyratra.music.lyric;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cyratra.config.Config;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class GemiLrcSearchImpl implements LrcSearchInterface{
	public static final String DEFAULT_INCODING = "GB2312";
	
	private String path;
	private String musicName;
	private String singerName;
	private String fileName;
	/**
	 * search() replaces musicName and singerName with encoded forms; these keep the originals that
	 * the success bundle reports.
	 */
	private String musicName_bak;
	private String singerName_bak;
	private String fileName_bak;
	private int musicId;
	private int type; //0 直接在歌词内搜索的，1 下载音乐时搜索
	String geciURL="";//提取下载歌词的地址
	private Handler handler;

	public GemiLrcSearchImpl(int musicId, String musicName, String singerName,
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
			// Computed from the raw name; a name escaping the lyric directory throws and search()
			// returns false.
			path = lyricPath(musicName);
			
			// URLEncoder writes spaces as '+' and other reserved or non-ASCII characters as UTF-8
			// percent escapes before the names become path segments.
			musicName = URLEncoder.encode(musicName,"utf-8");
			singerName = URLEncoder.encode(singerName, "utf-8");
			String urlStr = "http://geci.me/api/lyric/" +
					musicName +
					"/" +
					singerName;
			URL url  = new URL(urlStr);
			JSONObject datas = getStringFromUrl(url);
			// A null reply means the request or JSON parse failed; this path, like the catch
			// below, returns false without posting a message, so only fetchLyric() notifies the
			// Handler.
			if(null == datas){
				Log.i("lrcsearch","*****Gemi no found lyrics*****");
				return false;
			}
			JSONArray jsonData=datas.getJSONArray("result");//获取结果数组
			if(jsonData.length()>0){
				// The loop body runs exactly once, taking only the first result's lrc address.
				for(int i=0;i<1;i++){//只获取第一条结果
					JSONObject eachone=(JSONObject)jsonData.get(i);//第i条结果
					geciURL=eachone.getString("lrc");//获取歌词地址
					
				}
			    return fetchLyric();
			}else{
				Log.i("lrcsearch","*****Gemi no found lyrics*****");
				return false;
			}
		}catch(Exception e)
		{   
			e.printStackTrace();
			Log.i("lrcsearch","*****Gemi no found lyrics*****");
			return false;
		}
	}
	
	private boolean fetchLyric()
	{   
		BufferedReader br = null;
		BufferedWriter bw = null;
		try{  
			URL url=new URL(geciURL);
             // The reader uses the platform default charset, while the file below is written in
             // GB2312.
             br = new BufferedReader(new InputStreamReader(url.openStream()));  
            String line = null;  
            File file = new File(path); 
			if (file.exists()) {
					file.delete();
			}  	
            bw = null;
			if (!file.exists()) {
            	file.createNewFile();
            	bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file),DEFAULT_INCODING));
            }
             while( (line=br.readLine())!= null) 
             {  
                bw.write(line);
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
			// Type 0 posts code 3 and type 1 posts code 0 with the path, original names and
			// musicId; other type values post nothing.
			if (type == 0) {
				sendMsg(3, bundle); //手动搜索成功
				Log.i("lrcsearch","****Gemi ACTION_HAND_SEARCH_SUCCESS");
			}
			else if (type == 1){
				sendMsg(0, bundle); //下载成功
				Log.i("lrcsearch","****Gemi ACTION_DOWNLOAD_SUCCESS");
			}
			
			return true;
        }  
        catch(Exception e)   
        {
			e.printStackTrace();
			// Removes any partially written file, then posts code 4 or 1 depending on type.
			delete();
			
			if (type == 0) {
				sendMsg(4);
				Log.i("lrcsearch","*****Gemi ACTION_HAND_SEARCH_FAILED");
			} else if (type == 1) {
				sendMsg(1);
				Log.i("lrcsearch","****Gemi ACTION_DOWNLOAD_FAILED");
			}
			return false;
		}
		finally
		{
			closeQuietly(br);
			closeQuietly(bw);
		}
    } 
	
	//对url进行搜索，返回json对象
	private JSONObject getStringFromUrl(URL url) {
		StringBuilder builder = new StringBuilder();
		InputStream in = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			in = conn.getInputStream();
			BufferedReader bin = new BufferedReader(new InputStreamReader(in));
			String line = "";
			// Lines are joined with no separator, then the whole body is parsed as one JSON
			// object; any exception makes the method return null.
			while ((line = bin.readLine()) != null) {
				line.replaceAll("\"", "'");
				builder.append(line);
			}
			String jsonInfo = new String(builder);
			JSONObject json= new JSONObject(jsonInfo);
			
			return json;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(in);
		}
		return null;
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	//歌词文件路径，必须位于歌词目录内
	private static String lyricPath(String name) throws IOException {
		String base = Config.config.getPath();
		String lrcPath = base + name + ".lrc";
		// Accepts the name only if its canonical parent equals the base directory, so "../x" or
		// "sub/x" is rejected with IOException.
		File dir = new File(base + ".lrc").getCanonicalFile().getParentFile();
		File parent = new File(lrcPath).getCanonicalFile().getParentFile();
		if (dir == null || !dir.equals(parent)) {
			throw new IOException("Invalid lyric file name: " + name);
		}
		return lrcPath;
	}

	//handler消息处理
	public void sendMsg(int what, Bundle bundle) {
		Message msg = new Message();
		msg.what = what;
		msg.setData(bundle);
		handler.sendMessage(msg);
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
