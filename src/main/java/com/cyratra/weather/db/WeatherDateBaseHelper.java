/*
 * Creates the local city database with a city table and a hot-city table the first time it is
 * opened. It also exposes the table and column names that CityDateBaseUtils uses to build its
 * inserts.
 */
package com.cyratra.weather.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WeatherDateBaseHelper extends SQLiteOpenHelper {
    private static final int DB_Version = 1;
    private static final String DB_Name = "CityDateBase";
    private static final String Table_Name = "CityTable";
    public  final static String HotCityTable_Name = "HotCityTable";
    /**
     * Order matters: callers index this array 0 to 4 as English name, Chinese name, country,
     * province and continent.
     */
    public String[] columnList = {"city_English_Name","city_Chinese_Name","country_Name","province_Name","continent_Name"};
    /**
     * City_Flag is stored as an integer; the query side treats 0 as a city in China and 1 as an
     * external city.
     */
    public static final String[] hotCityTabeCoumnArray = {"Hot_City_Name","City_Flag"};
    /**
     * SQLite does not enforce the varchar(10) lengths, so longer names are stored in full; Id is
     * assigned automatically on insert.
     */
    private String createTableSql = "create table "+Table_Name+
                                    " (Id integer primary key autoincrement,"+
                                    columnList[0]+" varchar(10),"+
                                    columnList[1]+" varchar(10),"+
                                    columnList[2]+" varchar(10),"+
                                    columnList[3]+" varchar(10),"+
                                    columnList[4]+" varchar(10))";
    private String createHotCityTableSql = "create table "+HotCityTable_Name+
                                    " (Id integer primary key autoincrement,"+
                                    hotCityTabeCoumnArray[0]+" varchar(10),"+
                                    hotCityTabeCoumnArray[1]+" integer)";
    public WeatherDateBaseHelper(Context context) {
        super(context, DB_Name, null, DB_Version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
        db.execSQL(createHotCityTableSql);
    }

    public String[] getColumnList(){
        return columnList;
    }
    
    public String getHotCityTable_Name(){
        return HotCityTable_Name;
    }
    
    public String getTable_Name(){
        return Table_Name;
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
