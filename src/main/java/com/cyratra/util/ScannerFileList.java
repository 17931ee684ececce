/*
 * Locates external storage and classifies files by extension. simpleScanning lists one directory,
 * defaulting to /mnt/extsd, and its subdirectories, and adds one MyList entry of type 1 for each
 * music file found, labelled with a folder name. isMusic compares exact extensions, while isPhoto
 * and isVideo only test how the whole name ends.
 */
package com.cyratra.util;

import com.cyratra.music.utils.TypeFilter;
import android.os.Environment;
import android.util.Log;

import com.cyratra.music.bean.MyList;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 扫描指定文件夹下的所有音乐文件
 * 
 */
public class ScannerFileList {
	/** 获取SDCARD的路径 */
	public static File getSDPath() {
		File sdDir = null;
		// sdDir stays null unless the external storage state is mounted.
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();
			// The data and root directories are fetched only to be logged.
			File dataDir = Environment.getDataDirectory();
			File rootDir = Environment.getRootDirectory();
			Log.i("xiaoma----------getSDPath", "getExternalStorageDirectory(): "
					+ sdDir.toString());
			Log.i("xiaoma----------getSDPath", "getDataDirectory(): "
					+ dataDir.toString());
			Log.i("xiaoma----------getSDPath", "getRootDirectory(): "
					+ rootDir.toString());

		}
		return sdDir;
	}

	/** 简单扫描文件列表 */
	public static ArrayList<MyList> simpleScanning(File file) {
		ArrayList<MyList> mFolder = new ArrayList<MyList>();
		// Matches names containing a dot: group 2 is the text after the last dot, so for song.mp3
		// and a.b.mp3 it is mp3, while README does not match and is skipped.
		Pattern pattern = Pattern.compile("(.*)\\.([^\\.]*)");
		String folderName="";
		// 未指定目录时扫描外置存储卡
		File f = (file != null) ? file : new File("/mnt/extsd");
		String[] names = f.list();
		// list returns null when f is not a readable directory, and the method then returns an
		// empty list.
		if (names != null){
			folderName=f.getName();
			for (String name : names) {
				File musicFile = new File(f, name);
				Log.i("xiaoma----------folder", "folder=" + musicFile.getAbsolutePath());
				if (musicFile.isDirectory()) {
					// folderName keeps the last subdirectory seen; music files in f are labelled
					// with f's own name.
					folderName=musicFile.getName();
					// The subdirectory's entries are added after those found so far, each labelled
					// with its own folder's name.
					mFolder.addAll(simpleScanning(musicFile));
				} else {
					Matcher matcher = pattern.matcher(name);
					if (matcher.matches()) {
						String extend = matcher.group(2);
						// The extension test uses TypeFilter.isMusicFile, not this class's
						// isMusic.
						if (TypeFilter.isMusicFile(extend)) {
							// 存储音乐文件
							MyList list=new MyList();
							list.setListName(f.getName());
							list.setType(1);
							mFolder.add(list);
							Log.i("xiaoma----------folderName", folderName + "=");
						}
					}
				}
			}
		}
		return mFolder;
	}

	/** 判断是否为音乐 */
	public static boolean isMusic(String extension) {
		if (extension == null)
			return false;
		// Matching is exact after lowercasing, so MP3 passes but mp3x does not.
		extension = extension.toLowerCase();
		return extension.equals("mp3") || extension.equals("m4a")
				|| extension.equals("wav") || extension.equals("amr")
				|| extension.equals("awb") || extension.equals("aac")
				|| extension.equals("flac") || extension.equals("mid")
				|| extension.equals("midi") || extension.equals("xmf")
				|| extension.equals("rtttl") || extension.equals("rtx")
				|| extension.equals("ota") || extension.equals("wma")
				|| extension.equals("ra") || extension.equals("mka")
				|| extension.equals("m3u") || extension.equals("pls")
				|| extension.equals("ape");
	}

	/** 判断是否为图片 */
	public static boolean isPhoto(String fileName) {
		if (fileName == null)
			return false;
		fileName = fileName.toLowerCase();
		// endsWith tests the whole name, so photo.JPG matches, and so does any name merely ending
		// in these letters.
		return fileName.endsWith("jpg") || fileName.endsWith("jpeg")
				|| fileName.endsWith("gif") || fileName.endsWith("png")
				|| fileName.endsWith("bmp") || fileName.endsWith("wbmp");
	}

	/** 判断是否为视频 */
	public static boolean isVideo(String fileName) {
		if (fileName == null)
			return false;
		fileName = fileName.toLowerCase();
		// The same suffix rule applies here, so form counts as a video because it ends in rm.
		return fileName.endsWith("mpeg")
				|| fileName.endsWith("mp4")
				|| fileName.endsWith("mov")
				|| fileName.endsWith("m4v")
				|| fileName.endsWith("3gp")
				|| fileName.endsWith("3gpp")
				|| fileName.endsWith("3g2")
				|| fileName.endsWith("3gpp2")
				|| fileName.endsWith("avi")
				// AVI
				|| fileName.endsWith("divx")
				// DivX
				|| fileName.endsWith("wmv")
				// WMV
				|| fileName.endsWith("asf")
				// ASF
				|| fileName.endsWith("flv")
				// FLV
				|| fileName.endsWith("mkv")
				// Matroska
				|| fileName.endsWith("mpg")
				// MPG
				|| fileName.endsWith("rmvb")
				// RMVB
				|| fileName.endsWith("rm")
				// RM
				|| fileName.endsWith("vob")
				// VOB
				|| fileName.endsWith("f4v"); // FLV
	}
}
