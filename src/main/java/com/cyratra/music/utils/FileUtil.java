/*
 * Static helpers for deleting, creating, checking and copying files on the local file system
 * through java.io.File. Deletion comes in three forms: a boolean return, a success or failure
 * callback, and a recursive delete for whole directories that reuses the single-file delete.
 */
package com.cyratra.music.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    public static boolean deleteFile(String filePath){
        File file = new File(filePath);
        // Directories and missing paths return false without any deletion attempt.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }


    public static void deleteFile(String filePath , DeleteFileStatusListener listener){
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            if (file.delete()){
                if (listener!= null){
                    listener.onDeleteFileSuccess(filePath);
                }
            }else{
                if (listener != null){
                    listener.onDeleteFileFailure(filePath);
                }
            }
        }else{
            // A path that is missing or is a directory reports failure, so a non-null listener
            // always receives exactly one callback.
            if (listener != null){
                listener.onDeleteFileFailure(filePath);
            }
        }
        return;
    }


    /** 删除文件夹和文件夹里面的文件
     * @param   pPath    要删除的目录下的文件
     * @return  true/false
     */
    public static boolean deleteDirectory(String pPath) {
        boolean flag = true;
        // A trailing separator is appended before the File is built; for example, "/sdcard/a"
        // becomes "/sdcard/a/".
        if (!pPath.endsWith(File.separator)) {
            pPath = pPath + File.separator;
        }
        File dirFile = new File(pPath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }

        File[] files = dirFile.listFiles();
        // Children are deleted depth-first. The first failure stops the walk and leaves the
        // remaining entries, and the directory itself, in place.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {    // 删除子文件
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            } else {                    // 删除子目录
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }

        if (!flag)
            return false;
        // Only an emptied directory can be deleted, which is why this step comes after the loop.
        if (dirFile.delete())      // 删除当前目录
            return true;
        else
            return false;
    }

    /**
     * Creates only the last path element with mkdir. Parent directories are not created, and an
     * existing file or directory is left alone.
     */
    public static void createFle(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
    }

    public static final boolean isExist(String path){
        File destFile = new File(path);
        if (destFile.exists()){
            return true;
        }
        return false;
    }

    public static final void copyFile(String srcPath, String destPath){
        File srcFile = new File(srcPath);
        File destFile = new File(destPath);
        // An existing destination is never overwritten; the call returns quietly.
        if (destFile.exists()){
            return ;
        }
        try (InputStream is = new FileInputStream(srcFile);
             OutputStream os = new FileOutputStream(destFile)) {

            // Copies in 4 KB chunks, writing only the number of bytes actually read each time.
            byte data[] = new byte[1024*4];
            int count = 0;
            while((count = is.read(data)) != -1){
                os.write(data , 0, count);
            }
            os.flush();
            os.close();
            is.close();
        }catch (Exception e){
            e.printStackTrace();
            destFile.delete();
        }
    }


    /**
     * The lines of a text file joined with no separator; null when the file does not exist.
     */
    public static String readFileContent(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    public interface DeleteFileStatusListener{
        void onDeleteFileSuccess(String filePath);//删除成功时回调
        void onDeleteFileFailure(String filePath);//删除失败时回调
    }
}
