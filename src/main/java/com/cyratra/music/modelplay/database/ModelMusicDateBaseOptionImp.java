/*
 * Stores music entries and named folders (playlists) in two SQLite tables reached through
 * ModelDateBaseHelper, and exposes them through one process-wide instance. Each operation takes a
 * database from the helper, usually runs one query, insert, update or delete inside a transaction,
 * and closes it in finally. The fields DB and mCursor are shared by all operations, and most
 * public methods are synchronized on the instance, so one of them runs at a time. After a write, a
 * weakly held listener is told, with the folder or music list freshly reloaded through getFolder
 * or getModelMusic. Columns are read by position from the helper's arrays: music uses 0 name, 1
 * artist, 2 path, 3 folder number, 4 id, 5 duration; folders use 0 number, 1 name.
 */
package com.cyratra.music.modelplay.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.music.modelplay.bean.Folder;
import com.cyratra.music.modelplay.bean.ModelMusic;
import com.cyratra.music.modelplay.utils.Cache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the generic database option interface with Folder as the folder type and ModelMusic
 * as the entry type.
 */
public class ModelMusicDateBaseOptionImp 
	implements ModelMusicDateBaseOption<Folder, ModelMusic>{
	
	/**
	 * Returned by getFolderNameForMusic's lookup when no music row matches.
	 */
	public static final int NOT_FIND_FOLDER_ID = -1;
	
	//打印日志的标记
	private static final String TAG = ModelMusicDateBaseOptionImp.class.getName();
	//单例全局实例化对象
	private static ModelMusicDateBaseOptionImp instance = null;
	//上文对象
	private Context mContext = null;
	//数据帮助对象
	private ModelDateBaseHelper mModelDateBaseHelper = null;
	//数据库遍历的数据游标
	private Cursor mCursor = null;
	//通用歌单名称集合
	private static final String[] Folders = {"huanying", "huike", "wenxing", "yuedu"};
	//模型音乐表格名称集合
	private String[] mModelMusicTable = null;
	//文件夹表格名称集合
	private String[] mFolderTable = null;
	//模型音乐实例
	private ModelMusic mModelMusic = null;
	//数据库
	private SQLiteDatabase DB = null;
	//文件夹实例
	private Folder mFolder = null;
	//是否是插件启动就创建各个文件夹（是：true；否：false；默认值：false）
	private static boolean isAutoCreateFolder = false;
	
	//监听数据变化的监听实例
	private WeakReference<onModelMusicDateBaseStateListener> weakReference = null;
	
	/**
	 * The column arrays must be fetched before initMusicFolder runs, because createFolder reads
	 * mFolderTable when it builds its ContentValues.
	 */
	private ModelMusicDateBaseOptionImp(Context m){
		mContext = m;
		
		//实例化数据帮助实例
		mModelDateBaseHelper = new ModelDateBaseHelper(mContext);
		//获取模型音乐表格的字段表
		mModelMusicTable = mModelDateBaseHelper.getModelMusicTableCoumArray();
		//获取文件夹表格的字段表
		mFolderTable = mModelDateBaseHelper.getFolderListCoumArray();
		
		//创建默认文件夹
		initMusicFolder();
	}
	
	/**
	 * 单例获取数据库操作实例
	 * @param m 上文对象
	 * @return 数据库操作实例
	 */
	public static ModelMusicDateBaseOptionImp getInstance(Context m){
		// Only the first caller's context matters: its application context is kept, and later
		// calls return the existing instance and ignore the argument.
		if(instance == null){
			synchronized (ModelMusicDateBaseOptionImp.class) {
				if(instance == null){
					instance = new ModelMusicDateBaseOptionImp(m.getApplicationContext());
				}
			}
		}
		
		return instance;
	}
	
	/**
	 * 首次创建默认的文件夹
	 */
	public void initMusicFolder(){
		// For each default name that is missing, isAutoCreateFolder is set to true before
		// createFolder, so the listener is not told about these folders. On an empty table the
		// four folders get numbers 1, 2, 3 and 4, because each number is the current count plus
		// one. The flag stays true until setIsAutoCrateFolder(false) is called.
		for(int i = 0; i < Folders.length; i++){
			//若默认文件夹不存在
			if(!checkoutFolderIsExist(Folders[i])){
				//开启自动创建默认歌单
				isAutoCreateFolder = true;
				//创建不存在的文件夹
				createFolder(Folders[i]);
			}
		}
	}
	
	/**
	 * 设置是否是插件启动就创建各个文件夹（是：true；否：false；默认值：false）
	 * @param isCraete true为自动创建文件夹；false为只创建一个文件夹，不自动创建
	 */
	public static void setIsAutoCrateFolder(boolean isCraete){
		// The flag is static, so it is shared process-wide; while it is true, createFolder sends
		// no onFolderChange.
		isAutoCreateFolder = isCraete;
	}
	
	/**
	 * 针对于歌曲数据发生变化的监听接口
	 */
	public interface onModelMusicDateBaseStateListener{
		//模型音乐发生变化
		public void onModelMusicChange(String newFolderName, List<ModelMusic> newModelMusics);
		//文件夹发生变化
		public void onFolderChange(List<Folder> newFolders);
	}
	
	/**
	 * 提供给外部设置和注册监听
	 * @param listener 监听
	 */
	public void setOnModelMusicDateBaseStateListener(onModelMusicDateBaseStateListener listener){
		// A null listener is ignored and leaves any earlier one in place. Because only a
		// WeakReference is held, the listener can be collected once the caller drops its own
		// reference, and callbacks then stop.
		if(listener != null){
			Log.d(TAG, "注册监听");
			this.weakReference = new WeakReference<onModelMusicDateBaseStateListener>(listener);
		}
	}
	
	/**
	 * 销毁监听，防止内存泄漏
	 */
	public void removeModelMusicDateBaseStateListener(){
		// After clear(), get() returns null, so every notification check below skips the callback;
		// the reference object itself is kept.
		if(weakReference != null){
			weakReference.clear();
		}
	}
	
	/**
	 * 添加模型音乐
	 * @param modelMusic 模型音乐实例
	 */
	private synchronized void addModelMusics(ModelMusic modelMusic){
		// Inserts with no duplicate check; addModelMusic does that check before calling here.
		if(modelMusic == null){
			return;
		}
		
		// Each ContentValues key is taken from mModelMusicTable by position, so the order of the
		// helper's column array must match the values put below.
		DB = mModelDateBaseHelper.getWritableDatabase();
		
		try{
			ContentValues values = new ContentValues();
			//存放音乐名
    		values.put(mModelMusicTable[0], modelMusic.getMusic_name());
    		//存放音乐作者
    		values.put(mModelMusicTable[1], modelMusic.getArtist());
    		//存放音乐路径
    		values.put(mModelMusicTable[2], modelMusic.getMusicPath());
    		//存放音乐所在歌单
    		values.put(mModelMusicTable[3], modelMusic.getFolderNumber());
    		//存放自定义的音乐ID
    		values.put(mModelMusicTable[4], modelMusic.getMusic_id());
    		//存放音乐时长
    		values.put(mModelMusicTable[5], modelMusic.getDuration());
			
    		//将数据插入到数据库对象中
    		DB.insert(mModelDateBaseHelper.getModel_Music_Table_Name(), null, values);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			//关闭数据库
			DB.close();
			// DB is cleared after closing, so no later step reuses the closed handle through this
			// field.
			DB = null;
			
			// Runs after the database is closed, even when the insert threw. getFolderName and
			// getModelMusic each open their own connection to build the callback arguments.
			if(weakReference != null && weakReference.get() != null){
				weakReference.get().onModelMusicChange(getFolderName(modelMusic.getFolderNumber()), getModelMusic(modelMusic.getFolderNumber()));
			}
		}
	}
	
	/**
	 * 根据文件夹ID查找相应文件夹内所有的歌曲
	 * @param folderId 文件夹ID
	 * @return 文件夹内所有的歌曲（需做空判断）
	 */
	@Override
	public synchronized List<ModelMusic> getModelMusic(int folderId){
		// Stays null if the query throws; it becomes an empty list when the folder has no songs.
		List<ModelMusic> mList = null;
		
		try{
			//获得可读数据库
			DB = mModelDateBaseHelper.getReadableDatabase();
			//开始事务
			DB.beginTransaction();
			//查询，下面的参数依次是
			//数据表名
 			//需要查询的字段
			//查询的条件
			//对应条件的比较值
			//以哪个字段作为关键字段来分组
			//以什么条件来分组
			//对查询结果集进行排序
			mCursor = DB.query(mModelDateBaseHelper.getModel_Music_Table_Name(), mModelDateBaseHelper.getModelMusicTableCoumArray(), "Folder_Number = ?", new String[]{folderId + ""}, null, null, null);
			//事务执行成功
			DB.setTransactionSuccessful();
			
			// The query above binds the folder id as a string into "Folder_Number = ?". Only rows
			// of that folder are read.
			if(mCursor != null){
				mList = new ArrayList<ModelMusic>();
				
				if(mCursor.getCount() > 0){
					while(mCursor.moveToNext()){
						// A new ModelMusic is made for every row; the field mModelMusic is simply
						// overwritten, so after the loop it holds the last row.
						mModelMusic = new ModelMusic();
						mModelMusic.setMusic_name(mCursor.getString(mCursor.getColumnIndex(mModelMusicTable[0])));
						mModelMusic.setArtist(mCursor.getString(mCursor.getColumnIndex(mModelMusicTable[1])));
						mModelMusic.setMusicPath(mCursor.getString(mCursor.getColumnIndex(mModelMusicTable[2])));
						mModelMusic.setFolderNumber(mCursor.getInt(mCursor.getColumnIndex(mModelMusicTable[3])));
						mModelMusic.setMusic_id(mCursor.getInt(mCursor.getColumnIndex(mModelMusicTable[4])));
						mModelMusic.setDuration(mCursor.getInt(mCursor.getColumnIndex(mModelMusicTable[5])));
						
						mList.add(mModelMusic);
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		finally{
			//结束事务
			DB.endTransaction();
			//关闭数据库
			DB.close();
			//关闭游标
			mCursor.close();
		}
		
		return mList;
	}
	
	/**
	 * 将模型音乐插入到相应文件夹下
	 * @param modelMusic 模型音乐实例
	 */
	@Override
	public synchronized void addModelMusic(ModelMusic modelMusic){
		// Duplicates are judged by folder number plus music name, so the same name may appear in
		// several folders. An empty name makes checkoutMusicIsExist return false, and the song is
		// still inserted.
		if(!checkoutMusicIsExist(modelMusic.getFolderNumber(), modelMusic.getMusic_name())){
			//下面开始执行数据库操作
			addModelMusics(modelMusic);
		}
	}
	
	/**
	 * 根据模型音乐所在的文件夹ID查找对应文件夹名
	 * @param modelMusic 模型音乐实例
	 * @return 对应文件夹名
	 */
	@Override
	public String getMusicForFolderName(ModelMusic modelMusic){
		// Returns null when no folder has the entry's folder number.
		return getFolderName(modelMusic.getFolderNumber());
	}
	
	/**
	 * 删除对应文件夹里相应名称的音乐
	 * @param modelMusic 带名字的模型音乐实例
	 */
	@Override
	public synchronized void deleteFolderMusic(ModelMusic modelMusic){
		// Removes every row with this name in this folder, then reports the reloaded list of that
		// folder through onModelMusicChange.
		try{
			//获得可写数据库
			DB = mModelDateBaseHelper.getWritableDatabase();
			//开始事务
			DB.beginTransaction();
			//删除，参数：需要删除的表名，删除的条件，对应条件的值
			DB.delete(mModelDateBaseHelper.getModel_Music_Table_Name(), "Music_Name = ? and Folder_Number = ?", new String[]{modelMusic.getMusic_name(), modelMusic.getFolderNumber() + ""});
			//事务执行成功
			DB.setTransactionSuccessful();
		}catch(Exception e){
			e.printStackTrace();
		}
		finally{
			DB.endTransaction();
			DB.close();
			
			if(weakReference != null && weakReference.get() != null){
				weakReference.get().onModelMusicChange(getFolderName(modelMusic.getFolderNumber()), getModelMusic(modelMusic.getFolderNumber()));
			}
		}
	}
	
	/**
	 * 更新文件夹名
	 * @param folder 需要修改的文件夹实例（带数据的实例）
	 */
	@Override
	public synchronized void updateFolderName(Folder folder){
		// Both columns are written, but the row is matched by its current number, so in effect
		// only the name changes. The listener then receives the whole folder list.
		try{
			DB = mModelDateBaseHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			//文件夹ID
    		values.put(mFolderTable[0], folder.getFolder_Number());
    		//文件夹名
    		values.put(mFolderTable[1], folder.getFolder_Name());
    		DB.beginTransaction();
    		DB.update(mModelDateBaseHelper.getFolder_Table_Name(), values, "Folder_Number = ?", new String[]{folder.getFolder_Number() + ""});
    		DB.setTransactionSuccessful();
		}catch(Exception e){
			e.printStackTrace();
		}
		finally{
			DB.endTransaction();
			DB.close();
			
			if(weakReference != null && weakReference.get() != null){
				weakReference.get().onFolderChange(getFolder());
			}
		}
	}
	
	/**
	 * 新建歌单（名称为空或该歌单已存在时不做处理）
	 * @param folderName 文件夹名
	 */
	@Override
	public synchronized void createFolder(String folderName){
		// An empty name, or a name that already exists, returns before any write and without any
		// notification.
		if(TextUtils.isEmpty(folderName)){
			return;
		}
		if(checkoutFolderIsExist(folderName)){
			return;
		}
		try{
			// The new folder number starts at the current row count plus one and is raised past any
			// number already in use; for example, with folders 1 to 4 the new one gets 5.
			// getFolderCount and getFolderName open and close their own database first,
			// which is why DB is fetched again only afterwards, at the next step.
			int newFolderNumber = getFolderCount() + 1;
			while(getFolderName(newFolderNumber) != null){
				newFolderNumber++;
			}
			ContentValues values = new ContentValues();
			//文件夹ID
    		values.put(mFolderTable[0], newFolderNumber);
    		//文件夹名
    		values.put(mFolderTable[1], folderName);
    		DB = mModelDateBaseHelper.getWritableDatabase();
    		DB.beginTransaction();
    		DB.insert(mModelDateBaseHelper.getFolder_Table_Name(), null, values);
    		DB.setTransactionSuccessful();
		}catch(Exception e){
			e.printStackTrace();
		}
		finally{
			DB.endTransaction();
			DB.close();
			DB.close();
			
			// The callback is skipped while isAutoCreateFolder is set. Otherwise the registered
			// listener is used; failing that, the reference from Cache.getCacheListener() is
			// stored in weakReference and used for this and later calls.
			if(!isAutoCreateFolder){
				//将当前文件夹位置返回给外部
				if(weakReference != null && weakReference.get() != null){
					weakReference.get().onFolderChange(getFolder());
				}else{
					weakReference = Cache.getCacheListener();
					if(weakReference != null && weakReference.get() != null){
						weakReference.get().onFolderChange(getFolder());
					}
				}
			}
		}
	}
	
	/**
	 * 获得文件夹的数量，用于建表时，每新建一个歌单，将申请返回的文件的数量字段加1
	 * @return 文件夹数量
	 */
	@Override
	public synchronized int getFolderCount(){
		// Counts every row in the folder table; it stays 0 if the query throws. createFolder calls
		// it while already holding the instance lock, which is re-entrant.
		int localFolderCount = 0;
		try{
			DB = mModelDateBaseHelper.getReadableDatabase();
			DB.beginTransaction();
			mCursor = DB.query(mModelDateBaseHelper.getFolder_Table_Name(), mModelDateBaseHelper.getFolderListCoumArray(), null, null, null, null, null);
			DB.setTransactionSuccessful();
			
			if(mCursor != null){
				localFolderCount = mCursor.getCount();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		finally{
			DB.endTransaction();
			mCursor.close();
			DB.close();
		}
		
		Log.d(TAG, "查询到的文件夹数为：" + localFolderCount);
		
		return localFolderCount;
	}
	
	/**
	 * 根据文件夹名获取文件夹ID
	 * @param folderName 文件夹名
	 * @return 文件夹ID（无在此名称文件夹返回-1）
	 */
	@Override
	public synchronized int getFolderId(String folderName){
		// Stays -1 when no folder has this name. If several rows share the name, the first row
		// returned is used.
		int localFolderId = -1;
		try
		{
			DB = mModelDateBaseHelper.getReadableDatabase();
			DB.beginTransaction();
			mCursor = DB.query(mModelDateBaseHelper.getFolder_Table_Name(), new String[]{"Folder_Number"}, "Folder_Name = ?", new String[]{folderName}, null, null, null);
			DB.setTransactionSuccessful();
			
			if(mCursor != null && mCursor.getCount() > 0){
			mCursor.moveToNext();
				localFolderId = mCursor.getInt(mCursor.getColumnIndex(mModelDateBaseHelper.getFolderListCoumArray()[0]));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		finally{
			mCursor.close();
			DB.endTransaction();
			DB.close();
		}
		
		Log.d(TAG, "文件夹：" + folderName + "对应的ID为：" + localFolderId);
		
		return localFolderId;
	}
	
	/**
	 * 获取文件夹
	 * @return 文件夹集合
	 */
	@Override
	public synchronized List<Folder> getFolder(){
		// Returns null if the query throws and an empty list when there are no folders. Without an
		// ORDER BY, the order is whatever the query returns.
		List<Folder> mFolders = null;
		try{
			DB = mModelDateBaseHelper.getReadableDatabase();
			DB.beginTransaction();
			mCursor = DB.query(mModelDateBaseHelper.getFolder_Table_Name(), mModelDateBaseHelper.getFolderListCoumArray(), null, null, null, null, null);
			DB.setTransactionSuccessful();
			
			if(mCursor != null){
				mFolders = new ArrayList<Folder>();
				
				if(mCursor.getCount() > 0){
					while(mCursor.moveToNext()){
						mFolder = new Folder();
						mFolder.setFolder_Number(mCursor.getInt(mCursor.getColumnIndex(mFolderTable[0])));
						mFolder.setFolder_Name(mCursor.getString(mCursor.getColumnIndex(mFolderTable[1])));
						
						mFolders.add(mFolder);
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		finally{
			DB.endTransaction();
			mCursor.close();
			DB.close();
		}
		
		return mFolders;
	}
	
	/**
	 * 根据文件夹ID查找对应的文件夹名
	 * @param folderId 文件夹ID
	 * @return 对应的文件夹名（可做空判断）
	 */
	@Override
	public synchronized String getFolderName(int folderId)
	{
		// Stays null when no folder has this number; callers such as getFolderNameForMusic check
		// for empty.
		String folderName = null;
		
		try{
			DB = mModelDateBaseHelper.getReadableDatabase();
			DB.beginTransaction();
			mCursor = DB.query(mModelDateBaseHelper.getFolder_Table_Name(), new String[]{"Folder_Name"}, "Folder_Number = ?", new String[]{folderId + ""}, null, null, null);
			DB.setTransactionSuccessful();
			
			if(mCursor != null && mCursor.getCount() > 0){
				mCursor.moveToNext();
				folderName = mCursor.getString(mCursor.getColumnIndex(mFolderTable[1]));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		finally{
			DB.endTransaction();
			mCursor.close();
			DB.close();
		}
		
		Log.d(TAG, "文件夹ID为：" + folderId + ";查找出来的名字为：" + folderName);
		
		return folderName;
	}
	
	/**
	 * 删除文件夹
	 * @param folder 文件夹实例（带数据的实例）
	 */
	@Override
	public synchronized void deleteFolder(Folder folder){
		// Songs are cleared first through deleteFolderMusic(int), which itself sends
		// onFolderChange. The folder row is deleted only when both number and name match, and the
		// listener is then called a second time.
		if(folder == null){
			return;
		}
		
		try{
			//先清空该文件夹内的音乐
			deleteFolderMusic(folder.getFolder_Number());
			
			DB = mModelDateBaseHelper.getWritableDatabase();
			DB.beginTransaction();
			//删除，参数：需要删除的表名，删除的条件，对应条件的值
			DB.delete(mModelDateBaseHelper.getFolder_Table_Name(), "Folder_Number = ? and Folder_Name = ?", new String[]{folder.getFolder_Number() + "", folder.getFolder_Name()});
			DB.setTransactionSuccessful();
		}catch(Exception e){
			e.printStackTrace();
		}
		finally{
			DB.endTransaction();
			DB.close();
			
			if(weakReference != null && weakReference.get() != null){
				weakReference.get().onFolderChange(getFolder());
			}
		}
	}
	
	/**
	 * 根据歌单ID删除数据库里相应歌单内的所有歌曲（即清空歌单）
	 * @param folderId 文件夹ID
	 */
	@Override
	public synchronized void deleteFolderMusic(int folderId){
		// Deletes every music row with this folder number. The notification is onFolderChange with
		// the full folder list, not onModelMusicChange.
		try{
			DB = mModelDateBaseHelper.getWritableDatabase();
			DB.beginTransaction();
			//删除，参数：需要删除的表名，删除的条件，对应条件的值
			DB.delete(mModelDateBaseHelper.getModel_Music_Table_Name(), "Folder_Number = ?", new String[]{folderId + ""});
			DB.setTransactionSuccessful();
		}catch(Exception e){
			e.printStackTrace();
		}
		finally{
			DB.endTransaction();
			DB.close();
			
			if(weakReference != null && weakReference.get() != null){
				weakReference.get().onFolderChange(getFolder());
			}
		}
	}
	
	/**
	 * 检验音乐是否存在
	 * @param folderId 文件夹ID
	 * @param musicName 音乐名
	 * @return 是否存在true:存在；false：不存在）
	 */
	@Override
	public synchronized boolean checkoutMusicIsExist(int folderId, String musicName){
		//默认无此音乐
		boolean isExistMusic = false;
		
		//传入内容为空，则直接返回
		if(TextUtils.isEmpty(musicName)){
			// An empty name returns false without touching the database.
			return isExistMusic;
		}
		
		try{
			DB = mModelDateBaseHelper.getReadableDatabase();
			DB.beginTransaction();
			mCursor = DB.query(mModelDateBaseHelper.getModel_Music_Table_Name(), mModelDateBaseHelper.getModelMusicTableCoumArray(), "Folder_Number = ? and Music_Name = ?", new String[]{folderId + "", musicName}, null, null, null);
			DB.setTransactionSuccessful();
			
			//判断是否有此音乐
			if(mCursor != null && mCursor.getCount() > 0){
				// Any matching row counts; how many rows there are does not matter.
				isExistMusic = true;
			}
			else
			{
				isExistMusic = false;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		finally{
			mCursor.close();
			DB.endTransaction();
			DB.close();
		}
		
		return isExistMusic;
	}
	
	/**
	 * 检查文件夹是否存在
	 * @param folderName 文件夹名
	 * @return 是否存在（true：存在；false：不存在）
	 */
	@Override
	public synchronized boolean checkoutFolderIsExist(String folderName){
		//默认此文件夹不存在
		boolean determineFolderExist = false;
		
		//传入内容为空，则直接返回
		if(TextUtils.isEmpty(folderName)){
			// An empty name returns false without querying, which also makes createFolder return
			// early for empty names before this check.
			return determineFolderExist;
		}
		//获得读取数据库的权限
		try{
			DB = mModelDateBaseHelper.getReadableDatabase();
			//启动数据库事务
			DB.beginTransaction();
			//查询数据库，查找当前文件夹名是否存在
			mCursor = DB.query(mModelDateBaseHelper.getFolder_Table_Name(), mModelDateBaseHelper.getFolderListCoumArray(), 
					"Folder_Name = ?", new String[]{folderName}, null, null, null);
			//数据库事务成功
			DB.setTransactionSuccessful();
			
			//如果该游标指示的数据库中存在与该文件夹名字相同的字段，也就是存在该文件夹名
			if(mCursor != null && mCursor.getCount() > 0){
				determineFolderExist = true;
			}
			else{
				determineFolderExist = false;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		finally{
			mCursor.close();
			DB.endTransaction();
			DB.close();
		}
		
		return determineFolderExist;
	}

	/**
	 * 根据表名清空相应表内的数据
	 * @param tableName 表格名
	 */
	@Override
	public synchronized void deleteTable(final String tableName) {
		// Deletes every row of the named table with no transaction and no listener callback; the
		// names come from getModelMusicTableName or getFolderTableName.
		Log.d(TAG, "要删除的数据库名：" + tableName);
		if(TextUtils.isEmpty(tableName)){
			return;
		}
		
		//获取可写的数据库
		DB = mModelDateBaseHelper.getWritableDatabase();
		try{
			//删除表内所有数据，参数：需要删除的表名，删除的条件，对应条件的值
			DB.delete(tableName, null, null);
		}catch(Exception e){
			e.printStackTrace();
		}
		finally{
			DB.close();
			DB = null;
		}
	}

	/**
	 * Passes the helper's music table name through, for example for use with deleteTable.
	 */
	@Override
	public String getModelMusicTableName() {
		return mModelDateBaseHelper.getModel_Music_Table_Name();
	}

	/**
	 * Passes the helper's folder table name through, for example for use with deleteTable.
	 */
	@Override
	public String getFolderTableName() {
		return mModelDateBaseHelper.getFolder_Table_Name();
	}
	
	/**
	 * 根据音乐名称查找对应文件夹名称
	 * @param musicName 音乐名
	 * @return 文件夹名称（为空值，可做空判断）
	 */
	@Override
	public synchronized String getFolderNameForMusic(final String musicName) {
		// Searches all folders for the first music row with this name, then resolves that row's
		// folder number through getFolderName. For example, a song stored with folder number 2
		// yields getFolderName(2). The result is null for an empty name, when no row is found, or
		// when the folder name comes back empty.
		Log.d(TAG, "要根据音乐名为：" + musicName + "查找到文件夹名");
		//默认是-1，即没找到
		int folderId = ModelMusicDateBaseOptionImp.NOT_FIND_FOLDER_ID;
		//文件夹
		String resultFolderName = null;
		if(!TextUtils.isEmpty(musicName)){
			try
			{
				DB = mModelDateBaseHelper.getReadableDatabase();
				DB.beginTransaction();
				mCursor = DB.query(mModelDateBaseHelper.getModel_Music_Table_Name(), new String[]{"Folder_Number"}, "Music_Name = ?", new String[]{musicName}, null, null, null);
				DB.setTransactionSuccessful();
				
				if(mCursor != null && mCursor.getCount() > 0){
				mCursor.moveToNext();
					folderId = mCursor.getInt(mCursor.getColumnIndex(mModelMusicTable[3]));
				}else{
					folderId = ModelMusicDateBaseOptionImp.NOT_FIND_FOLDER_ID;
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			finally{
				mCursor.close();
				DB.endTransaction();
				DB.close();
				DB = null;
			}
		}else{
			folderId = ModelMusicDateBaseOptionImp.NOT_FIND_FOLDER_ID;
		}
		
		// Only a found number leads to the second query.
		if(folderId != ModelMusicDateBaseOptionImp.NOT_FIND_FOLDER_ID){
			//根据ID查找文件夹名
			resultFolderName = getFolderName(folderId);
			if(!TextUtils.isEmpty(resultFolderName)){
				Log.d(TAG, "查找到的文件夹名为：" + resultFolderName);
				return resultFolderName;
			}
		}else{
			return null;
		}
		
		return null;
	}
}
