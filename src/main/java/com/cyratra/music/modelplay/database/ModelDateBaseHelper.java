/*
 * Creates the SQLite schema, a folder table and a music table joined by the Folder_Number value.
 * It also gives the storage layer the table names and column arrays it builds queries from. The
 * tables are created only when the database file does not exist yet.
 */
package com.cyratra.music.modelplay.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ModelDateBaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "ModelMusicBase";
    private static final int DB_Version = 1;

    private static final String Folder_Table_Name = "FolderTable";
    private static final String Model_Music_Table_Name = "ModelTable";

    //1.音乐名称 2.演唱者 3.存储位置 4.所属分类 5.歌曲id（内部使用） 6.播放时长
    public static final String[] ModelMusicTableCoumArray = {
            "Music_Name",
            "Artist",
            "Music_Path",
            "Folder_Number",
            "Music_Id",
            "Duration"
    };
    /**
     * Folder table columns in create-statement order, again leaving out the Id key.
     */
    public static final String[]  FolderListCoumArray = {
            "Folder_Number",
            "Folder_Name"
    };

    //1.分类id 2.分类名
    private final String createFolderTableSql = "create table "+Folder_Table_Name+" (Id integer primary key autoincrement," +"Folder_Number integer," +"Folder_Name varchar(10))";
    /**
     * Folder_Number has no unique or foreign-key constraint here, so a track is tied to its folder
     * only by having an equal number.
     */
    private final String createModelMusicTableSql = "create table "+Model_Music_Table_Name+" (Id integer primary key autoincrement,"+"Music_Name varchar(10),"+"Artist varchar(10),"+"Music_Path varchar(30),"+"Folder_Number integer,"+"Music_Id integer,"+"Duration integer)";

    public ModelDateBaseHelper(Context context) {
        // A null cursor factory means queries use SQLite's default cursors.
        super(context,DB_NAME,null,DB_Version);

    }

    /**
     * 音乐表的列
     * @return
     */
    public String[] getModelMusicTableCoumArray() {
        return ModelMusicTableCoumArray;
    }

    /**
     * 分类表的列
     * @return
     */
    public String[] getFolderListCoumArray() {
        return FolderListCoumArray;
    }

    /**
     * Runs once, when the database file is first created; creating the music table before the
     * folder table has no effect since neither refers to the other.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createModelMusicTableSql);
        db.execSQL(createFolderTableSql);
    }

    public String getFolder_Table_Name() {
        return Folder_Table_Name;
    }

    public String getModel_Music_Table_Name() {
        return Model_Music_Table_Name;
    }

    /**
     * Called only when DB_Version is raised above the stored version; with this empty body the
     * existing tables stay as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
