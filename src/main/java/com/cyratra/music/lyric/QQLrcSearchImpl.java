/*
 * Searches a JSON song catalogue by title and singer, picks a matching entry, and saves its lyric
 * document as a local .lrc file, reporting to a Handler. search() sets path, queries with
 * GB2312-encoded names, scans "songlist" for an entry whose singer_name overlaps the given singer,
 * and builds geciURL from its song_id. fetchLyric() then downloads that address into path.
 * getStringFromUrl() trims the reply to its outermost braces and rewrites double quotes before
 * parsing.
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

public class QQLrcSearchImpl implements LrcSearchInterface{
	public static final String DEFAULT_INCODING = "GB2312";
	
	private String path;
	private String musicName;
	private String singerName;
	private String fileName;
	/**
	 * search() overwrites musicName and singerName with encoded forms; these keep the originals
	 * for the singer match and the success bundle.
	 */
	private String musicName_bak;
	private String singerName_bak;
	private String fileName_bak;
	private int musicId;
	private int type; //0 直接在歌词内搜索的，1 下载音乐时搜索
	String geciURL="";//提取下载歌词的地址
	private Handler handler;

	public QQLrcSearchImpl(int musicId, String musicName, String singerName,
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
			// Built from the raw name; a name leaving the lyric directory throws and is caught
			// below.
			path = lyricPath(musicName);		
			
			musicName = URLEncoder.encode(musicName,"GB2312");  
			singerName = URLEncoder.encode(singerName, "GB2312");
			String urlStr = "http://shopcgi.qqmusic.qq.com/fcgi-bin/shopsearch.fcg?value=" +
					musicName +
					"&artist=" +
					singerName;
			URL url  = new URL(urlStr);
			JSONObject datas = getStringFromUrl(url);
			if(null == datas){
				Log.i("lrcsearch","*****QQ no found lyrics*****");
				return false;
			}
			JSONArray jsonData=datas.getJSONArray("songlist");//获取结果数组
			int length = jsonData.length();
			if(length>0){
				for(int i=0;i<length;i++){
					JSONObject eachone=(JSONObject)jsonData.get(i);//第i条结果
					int price=eachone.getInt("price");//第i条歌曲价格
					// Entries with price 250 are skipped without checking the singer.
					if(price==250){
						continue;
					}
					String singer_name=eachone.getString("singer_name");//第i条歌手名
					// Containment is tested in both directions, so a given singer "AB" matches
					// "ABC" and the reverse; the first matching entry wins.
					if((singer_name.contains(singerName_bak))||(singerName_bak.contains(singer_name))){
						int song_id=eachone.getInt("song_id");//第i条歌曲ID
						// The directory is song_id modulo 100, so id 1234567 gives
						// .../67/1234567.xml.
						geciURL="http://music.qq.com/miniportal/static/lyric/"+song_id%100+"/"+song_id+".xml";//获取歌词地址
						 break;
					}
					
				}
			    return fetchLyric();
			}else{
				Log.i("lrcsearch","*****QQ no found lyrics*****");
				return false;
			}
		}catch(Exception e)
		{
			e.printStackTrace();
			Log.i("lrcsearch","*****QQ no found lyrics*****");
			return false;
		}
	}
	
	private boolean fetchLyric()
	{   
		BufferedReader br = null;
		BufferedWriter bw = null;
		try{
			URL url=new URL(geciURL);
             // Reads the lyric in GB2312 and writes it back in the same charset, one line at a
             // time with the platform line separator.
             br = new BufferedReader(new InputStreamReader(url.openStream(),DEFAULT_INCODING));  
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
			// musicId.
			if (type == 0) {
				sendMsg(3, bundle); //手动搜索成功
				Log.i("lrcsearch","QQ ACTION_HAND_SEARCH_SUCCESS");
			}
			else if (type == 1){
				sendMsg(0, bundle); //下载成功
				Log.i("lrcsearch","QQ ACTION_DOWNLOAD_SUCCESS");
			}
			
			return true;
        }  
        catch(Exception e)   
        {
			// Removes any partial file and posts the failure code for the type; this catch prints
			// no stack trace.
			delete();
			
			if (type == 0) {
				sendMsg(4);
				Log.i("lrcsearch","QQ ACTION_HAND_SEARCH_FAILED");
			} else if (type == 1) {
				sendMsg(1);
				Log.i("lrcsearch","QQ ACTION_DOWNLOAD_FAILED");
			}
			return false;
		}   
		finally {
			closeQuietly(br);
			closeQuietly(bw);
		}
    } 

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}
	
	//对url进行搜索，返回json对象
	private JSONObject getStringFromUrl(URL url) {
		StringBuilder builder = new StringBuilder();
		try {
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			InputStream in = conn.getInputStream();
			BufferedReader bin = new BufferedReader(new InputStreamReader(in,DEFAULT_INCODING));
			String line = "";
			while ((line = bin.readLine()) != null) {
				append(builder,line);
			}
			
			
			String jsonInfo = new String(builder);//builder变成字符串
			// Keeps the text from the first '{' to the last '}' inclusive, so a wrapper such as
			// cb({...}); becomes {...}; a reply without braces makes substring throw and the
			// method return null.
			jsonInfo=jsonInfo.substring(jsonInfo.indexOf("{"),jsonInfo.lastIndexOf("}")+1);//去除基本的解析错误,保留花括号之间内容
			JSONObject json= new JSONObject(jsonInfo);
			
			return json;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	//歌词文件路径，必须位于歌词目录内
	private static String lyricPath(String name) throws IOException {
		String base = Config.config.getPath();
		String lrcPath = base + name + ".lrc";
		File dir = new File(base + ".lrc").getCanonicalFile().getParentFile();
		File parent = new File(lrcPath).getCanonicalFile().getParentFile();
		// Rejects any name whose canonical parent is not the base directory, such as "../x", by
		// throwing IOException.
		if (dir == null || !dir.equals(parent)) {
			throw new IOException("Invalid lyric file name: " + name);
		}
		return lrcPath;
	}
	
	/**
	 * org.json accepts single-quoted strings, so the reply still parses after every double quote
	 * has been turned into a single quote.
	 */
	private void append(StringBuilder sb,String str){//将双引号替换为单引号后追加
		final char CHAR1 = '"';
		final char CHAR2 = '"';//字符需要替换
		int len = str.length();
		for(int i = 0;i < len ;i++){
			char chartmp = str.charAt(i);
			if(chartmp == CHAR1 || chartmp == CHAR2){
					sb.append('\'');
			}else if(chartmp == '\''){
					sb.append("\\'");
			}else
				sb.append(chartmp);
			}
		}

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
