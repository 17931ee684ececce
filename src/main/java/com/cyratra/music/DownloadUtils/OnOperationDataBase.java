/*
 * Callbacks to which OperationDataBase hands table creation and schema version changes.
 */
package com.cyratra.music.DownloadUtils;

import android.database.sqlite.SQLiteDatabase;

public interface OnOperationDataBase {

	public void createTable(SQLiteDatabase db);
	

	public void updateDataBase(SQLiteDatabase db, int oldVersion,
			int newVersion);
}
