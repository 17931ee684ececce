/*
 * Stores, lists and deletes search history records in the SQLite table from
 * SearchHistoryDateBaseHelper through one lazily created instance. init() must run first: it
 * creates the helper, and every operation checks that helper and silently does nothing while it is
 * null, which holds again after release(). The synchronized methods share the db, mCursor, mBean
 * and isExistenceRecord fields, reassigning them on each call. Adding a name already present
 * deletes the old row and inserts a new one, so it gets a higher Id and comes first in the
 * newest-first list; deletions notify the registered listener.
 */
package com.cyratra.search.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.util.UITools;
import com.cyratra.search.bean.SearchHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史记录数据库操作类（单例）
 * 对外接口均为同步方法
 */
public class SearchHistoryDbOperation
{

    /**
     * Int codes for search kinds; the SearchType column holds plain ints like these.
     */
    public static final int     SEARCH_TYPE_MUSIC  = 0;

    public static final int     SEARCH_TYPE_SINGER = 2;

    public static final int     SEARCH_TYPE_ALBUM  = 3;

    public  static final int SEARCH_TYPE_RADIO = 4;

    private Context              mContext           = null;

    private SearchHistoryDateBaseHelper mSearchHistoryDateBaseHelper  = null;

    private String               mTable_Name        = "";

    private SQLiteDatabase       db                 = null;

    private String[]             columnArray        = null;

    private SearchHistoryBean         mBean              = null;

    private Cursor               mCursor            = null;

    private static SearchHistoryDbOperation mSearchHistoryDbOperation  = null;

    private OnSearchHistoryRecordChangedListener listener    = null;

    /**
     * Filled by getAllSearchHistoryList; created in init and recreated there if release() nulled
     * it.
     */
    private List<SearchHistoryBean>   mAllSearchHistoryList  = null;

    /**
     * Result of the last existence check; isExistenceRecord returns it unchanged when the name is
     * empty or the helper is null.
     */
    private boolean              isExistenceRecord  = false;

    /**
     * 获取单例 */
    public static SearchHistoryDbOperation getInstance()
    {
        // Created on the first call; the constructor does nothing, so the instance is unusable
        // until init().
        if (mSearchHistoryDbOperation == null)
        {
            mSearchHistoryDbOperation = new SearchHistoryDbOperation();
        }
        return mSearchHistoryDbOperation;
    }

    /** 构造 */
    private SearchHistoryDbOperation()
    {

    }

    /** 初始化 */
    public void init()
    {
        mContext = MusicApplication.getInstance();
        // Reuses an existing helper, so calling init twice keeps one helper but replaces the
        // history list with a new empty one.
        if (mSearchHistoryDateBaseHelper == null)
            mSearchHistoryDateBaseHelper = new SearchHistoryDateBaseHelper(mContext);
        mTable_Name = SearchHistoryDateBaseHelper.Table_Name;
        columnArray = mSearchHistoryDateBaseHelper.getCoumnArray();
        mAllSearchHistoryList = new ArrayList<SearchHistoryBean>();
    }

    /**
     * 增加
     * 注意：
     * 再增加的时候，如果已经存在，那么删除之前的旧数据 */
    public synchronized void addSearchHistory(SearchHistoryBean mSearchHistoryBean,boolean isNeedToast)
    {
        if (mSearchHistoryBean != null)
        {
            // A name already stored is removed first and the method re-enters itself; the row is
            // then gone, so the second pass inserts. That pass gets false, so no toast shows on
            // this path even when isNeedToast is true.
            if(isExistenceRecord(mSearchHistoryBean.getName()))
            {
                deleteHistoryRecord(mSearchHistoryBean.getName(),false);
                addSearchHistory(mSearchHistoryBean,false);
            }
            else
            {
                if (mSearchHistoryDateBaseHelper != null)
                {
                    // isExistenceRecord closed the database, so a fresh writable handle is taken
                    // here.
                    db = mSearchHistoryDateBaseHelper.getWritableDatabase();
                    try
                    {
                        ContentValues mContentValues = new ContentValues();
                        mContentValues
                                .put("HistoryName", mSearchHistoryBean.getName());
                        mContentValues
                                .put("SearchType", mSearchHistoryBean.getSearchType());

                        // endTransaction in finally commits only if setTransactionSuccessful was
                        // reached, so an exception before it leaves nothing committed.
                        db.beginTransaction();
                        db.insert(mTable_Name, null, mContentValues);
                        db.setTransactionSuccessful();
                        // A plain insert does not notify the listener; only the re-add path does,
                        // through its delete.
                        if (isNeedToast)
                        {
                            UITools.showToast(mContext,mContext.getResources().getString(R.string.add_search_history));
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    finally
                    {
                        db.endTransaction();
                    }
                }
            }
        }
    }


    /**
     * 判断是否存在记录 */
    public synchronized boolean isExistenceRecord(String name)
    {
        if(!TextUtils.isEmpty(name))
        {

            if (mSearchHistoryDateBaseHelper != null)
            {
                db = mSearchHistoryDateBaseHelper.getWritableDatabase();
                if(db != null)
                {
                    try
                    {
                        db.beginTransaction();
                        // The name is bound as a selection argument rather than pasted into SQL,
                        // so quotes in it need no escaping.
                        mCursor = db.query(mTable_Name, new String[]{"HistoryName"}, "HistoryName=?",
                                new String[]{name}, null, null, null);
                        db.setTransactionSuccessful();
                        // Any matching row counts, so duplicate names still give true.
                        if (mCursor.getCount() > 0)
                        {
                            isExistenceRecord = true;
                        }
                        else
                        {
                            isExistenceRecord = false;
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    finally
                    {
                        // Cursor and database are both closed here, unlike in the list query, so
                        // later calls reopen the database.
                        db.endTransaction();
                        mCursor.close();
                        db.close();
                    }
                }
            }
        }
        return isExistenceRecord;
    }

    /**
     * 获取所有的历史记录 */
    public synchronized List<SearchHistoryBean> getAllSearchHistoryList()
    {
        if (mSearchHistoryDateBaseHelper != null)
        {
            db = mSearchHistoryDateBaseHelper.getReadableDatabase();
            if(db != null)
            {
                try
                {

                    db.beginTransaction();
                    // Ordered by Id descending, so the most recently inserted or re-added name
                    // comes first.
                    mCursor = db
                            .rawQuery(
                                    "select Id,HistoryName,SearchType from SearchHistoryTable order by Id desc",
                                    null);
                    db.setTransactionSuccessful();
                    if (mCursor != null)
                    {
                        // The list is cleared before rows are appended, so each call returns the
                        // same list object holding only the current rows.
                        if (mAllSearchHistoryList == null)
                        {
                            mAllSearchHistoryList = new ArrayList<SearchHistoryBean>();
                        }
                        mAllSearchHistoryList.clear();

                        while (mCursor.moveToNext())
                        {
                            // A new bean per row; columns are looked up by name each time.
                            mBean = new SearchHistoryBean();
                            mBean.setName(mCursor.getString(mCursor
                                    .getColumnIndex("HistoryName")));
                            mBean.setId(mCursor.getInt(mCursor
                                    .getColumnIndex("Id")));
                            mBean.setSearchType(mCursor.getInt(mCursor
                                    .getColumnIndex("SearchType")));
                            mAllSearchHistoryList.add(mBean);
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    db.endTransaction();
                    mCursor.close();
                }
            }
        }
        return mAllSearchHistoryList;
    }

    /**
     * 删除所有记录
     * @param isNeedToast 是否需要提示 */
    public synchronized void deleteAllHistoryRecord(boolean isNeedToast)
    {
        if (mSearchHistoryDateBaseHelper != null)
        {
            db = mSearchHistoryDateBaseHelper.getWritableDatabase();
            if(db != null)
            {
                try
                {
                    db.beginTransaction();
                    // A null where clause removes every row.
                    db.delete(mTable_Name, null, null);
                    db.setTransactionSuccessful();
                    // The listener runs inside the transaction, before endTransaction commits the
                    // delete.
                    if (listener != null)
                    {
                        listener.OnSearchHistoryRecordChanged();
                    }
                    if (isNeedToast)
                        UITools.showToast(mContext, mContext.getResources().getString(R.string.clear_all_search_record));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    db.endTransaction();
                }
            }
        }
    }

    /**
     * 删除记录 */
    public synchronized void deleteHistoryRecord(int name, boolean isNeedToast)
    {
        if (mSearchHistoryDateBaseHelper != null)
        {
            db = mSearchHistoryDateBaseHelper.getWritableDatabase();
            try
            {
                db.beginTransaction();
                // The int argument is matched against the Id column, converted to text for
                // binding.
                db.delete(mTable_Name, "Id = ?", new String[] { name + "" });
                db.setTransactionSuccessful();
                if (isNeedToast)
                {
                    UITools.showToast(mContext,mContext.getResources().getString(R.string.clear_all_search_record));
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                db.endTransaction();
                // Notification sits in finally, so the listener runs even when the delete threw.
                if(listener!=null)
                    listener.OnSearchHistoryRecordChanged();
            }
        }
    }

    /**
     * 删除记录 */
    public synchronized void deleteHistoryRecord(String name, boolean isNeedToast)
    {
        // An empty or null name returns at once with no delete and no notification.
        if(!TextUtils.isEmpty(name))
        {
            if (mSearchHistoryDateBaseHelper != null)
            {
                db = mSearchHistoryDateBaseHelper.getWritableDatabase();
                try
                {
                    db.beginTransaction();
                    db.delete(mTable_Name, "HistoryName = ?", new String[] { name });
                    db.setTransactionSuccessful();
                    if (isNeedToast)
                    {
                        UITools.showToast(mContext,mContext.getResources().getString(R.string.clear_all_search_record));
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    db.endTransaction();
                    // Closing here means the next call must reopen the database, which every
                    // method does through the helper.
                    db.close();
                    if(listener!=null)
                        listener.OnSearchHistoryRecordChanged();
                }
            }
        }

    }

    public void setOnSearchHistoryRecordChangedListener(OnSearchHistoryRecordChangedListener onSearchHistoryRecordChangedListener)
    {
        // A null argument clears the listener, as release() does.
        this.listener = onSearchHistoryRecordChangedListener;
    }

    public void release(){
        listener = null;
        mAllSearchHistoryList = null;
        // Nulling the helper turns every later operation into a no-op until init() builds a new
        // one.
        mSearchHistoryDateBaseHelper = null;
        columnArray = null;
        mContext = null;
        // Only the last handle kept in db is closed; the field itself stays set.
        if(db != null){
            db.close();
        }
    }

    /**
     * Callback fired after any delete, carrying no details of what changed.
     */
    public interface OnSearchHistoryRecordChangedListener
    {

        public void OnSearchHistoryRecordChanged();

    }

}
