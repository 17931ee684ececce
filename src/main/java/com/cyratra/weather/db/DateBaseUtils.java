/*
 * Copies the bundled city database out of the app's assets and builds the city search statement
 * that CityQueryDateBaseUtils runs.
 */
package com.cyratra.weather.db;

import android.text.TextUtils;

import com.cyratra.music.MusicApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DateBaseUtils {
    public final static String DB_Name = "CityDateBase.db";
    /**
     * Static and kept between calls; getQueryCitySQL overwrites it only for a non-empty key.
     */
    private static String sql;
    
    
    /**
     * Copies in 1024-byte chunks until read returns -1. If a file of that name already exists in
     * the files directory, it is left as it is, whatever its contents.
     */
    public static void copyDB(String filename){
        File file = new File(MusicApplication.getInstance().getFilesDir().getAbsolutePath(),filename);
        if(file.exists()){
            return ;
        }else{
            InputStream mInInputStream = null;
            FileOutputStream mOutFileOutputStream = null;
            try {
                mInInputStream = MusicApplication.getInstance().getAssets().open(filename);
                mOutFileOutputStream = new FileOutputStream(file);
                byte[] buf = new byte[1024];
                int len = 0;
                while((len=mInInputStream.read(buf))!=-1){
                    mOutFileOutputStream.write(buf, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
            }finally{
               try {
                mInInputStream.close();
                mOutFileOutputStream.close();
               } catch (Exception e) {
                e.printStackTrace();
               }
            }
        }
    }
    
    public static String getQueryCitySQL(String queryKey){
        if(!TextUtils.isEmpty(queryKey)){
            // escape single quotes so the key stays inside the string literal
            String escapedKey = queryKey.replace("'", "''");
            sql = "select city_English_Name,city_Chinese_Name,country_Name,province_Name,continent_Name from CityTable where city_English_Name like '%"+escapedKey+"%' or city_Chinese_Name like '%"+escapedKey+"%'";
        }
        // For an empty or null key this returns whatever the last call built, or null if nothing
        // was built yet. For O'Hare the key becomes O''Hare and matches either name column as a
        // substring through '%O''Hare%'.
        return sql;
    }
}
