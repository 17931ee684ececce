/*
 * Table and column names for the download-record table, shared by DataBaseUtil so every query and
 * update uses the same identifiers.
 */
package com.cyratra.music.DownloadUtils;

public class DataBaseConfig {
	/**
	 *  数据库相关参数
	 */
	public  static final String  TABLE_DOWN  ="Table_Download";     //下载信息数据库表名
	public static final String   ID          ="id";   //自增长ID
	public static final String   DOWN_ID          ="down_id";//歌曲ID
	public static final String    DOWN_NAME         ="down_name";//歌曲名称
	public static final String    DOWN_FILE_URL    ="down_file_url";  //歌曲下载地址
	/**
	 * Holds DownLoadManager's STATE_ codes, written as text and read back with getInt.
	 */
	public static final String    DOWN_STATE        ="down_state";//歌曲下载状态
	public static final String    DOWN_FILE_SIZE    ="down_file_size";//歌曲总大小
	public static final String    DOWN_FILE_SIZE_ING="down_file_size_ing";//歌曲已经下载大小
}
