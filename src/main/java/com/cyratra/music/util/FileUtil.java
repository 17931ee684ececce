/*
 * Wraps java.io file tasks: deleting files and directory trees, creating directories, copying,
 * writing and reading text, and formatting byte counts for display. Each method builds its own
 * File from a path string. Most of them report failure through a return value, a null, a listener
 * callback or a printed stack trace, rather than by throwing.
 */
package com.cyratra.music.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

	private static final String TAG = "FileUtil";

    /**
     * Callbacks for the listener overload of deleteFile. When a listener is given, exactly one of
     * them is called per call.
     */
    public interface DeleteFileStatusListener {
        void onDeleteFileSuccess(String deletePath);

        void onDeleteFileFailure(String deletePath);
    }

    public static boolean deleteFile(String filePath) // 删除一个文件
    {
        File file = new File(filePath);
        // Only regular files are deleted. A directory or a missing path gives false.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    public static boolean deleteDirectory(String path) { // 删除一个目录（）
        // A trailing separator is appended when the path lacks one, before the path is checked.
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        File dirFile = new File(path);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Children are removed depth-first: files through deleteFile, subdirectories through
        // recursion.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                // 删除子文件
                flag = deleteFile(files[i].getAbsolutePath());
                // The first failure ends the loop, so later entries and the directory itself stay
                // in place and false is returned.
                if (!flag) {
                    break;
                }
            } else {
                // 删除子目录
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        }
        // 删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }


    public static void createFle(String path) {
        File file = new File(path);
        if (!file.exists()) {
            // mkdirs also creates any missing parent directories, and an existing path is left as
            // it is.
            file.mkdirs();
        }
    }

    public static final boolean isExist(String path) {
        File file = new File(path);
        return file.exists();

    }

    public static final void copyFile(String fromFile, String toFile) {
        File from = new File(fromFile);
        File to = new File(toFile);
        // 目标文件已存在时不再复制
        if (to.exists()) {
            return;
        }
        try (InputStream fis = new FileInputStream(from);
             OutputStream fos = new FileOutputStream(to)) {
            // Copies in 4 KB chunks and logs the size of each chunk read.
            byte buf[] = new byte[1024 * 4];
            int i = 0;
            while ((i = fis.read(buf)) != -1) {//-1 is the mark for end file.
                fos.write(buf, 0, i);
                Log.d(TAG, "copyFile: " + i);
            }
            fos.flush();
            fos.close();
            fis.close();
        } catch (Exception e) {
            // On failure the stack trace is printed, and any partly written target is removed.
            e.printStackTrace();
            to.delete();
        }

    }

    /**
     * 将内容写入到指定文件中
     *
     * @param filePath 文件路径
     */
    public static void writeFileContent(String filePath, String content) {
        Log.d(TAG, "writeFileContent: " + "path = " + filePath + "   正在写入数据 = " + content);
        // A null or empty path or content returns at once, so this method cannot be used to write
        // an empty file.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(content)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        FileOutputStream fileOutputStream = null;
        try {
            // Opening without append mode replaces any existing content, and the text is encoded
            // with the platform default charset.
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(content.getBytes());
            Log.d(TAG, "writeFileContent: " + "写入成功");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "writeFileContent: " + "写入错误");
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String readFileContent(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            StringBuffer sb = new StringBuffer();
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file));
                String line = null;
                // readLine strips line breaks and the lines are joined with no separator, so a
                // file holding "a" and "b" on two lines reads back as "ab".
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();
                Log.d(TAG, "readFileContent: " + sb.toString());
                return sb.toString();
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
            // After an IOException the text read so far is returned, while a missing file gives
            // null.
            return sb.toString();
        }
        return null;
    }

    /**
     * 功 能：删除指定路径的文件
     */
    public static void deleteFile(String filePath, DeleteFileStatusListener listener) {
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            // delete() runs first. The success callback fires only when it returns true and a
            // listener exists, and otherwise failure is reported.
            if (file.delete() && listener != null) {
                listener.onDeleteFileSuccess(filePath);
            } else if (listener != null) {
                listener.onDeleteFileFailure(filePath);
            }
        } else {
            if (listener != null) {
                listener.onDeleteFileFailure(filePath);
            }
        }
    }

    /**
     * 将文件的大小直接转换为字符串显示
     *
     * @param fileSize
     * @return
     */
    public static String getPrintSize(long fileSize) {
        //如果字节数少于1024，则直接以B为单位，否则先除于1024，后3位因太少无意义
        if (fileSize < 1024) {
            return String.valueOf(fileSize) + "B";
        } else {
            fileSize = fileSize / 1024;
        }
        //如果原字节数除于1024之后，少于1024，则可以直接以KB作为单位
        //因为还没有到达要使用另一个单位的时候
        //接下去以此类推
        if (fileSize < 1024) {
            // Division truncates rather than rounds, so 1536 bytes becomes 1 and prints "1KB".
            return String.valueOf(fileSize) + "KB";
        } else {
            fileSize = fileSize / 1024;
        }
        if (fileSize < 1024) {
            //把此数乘以100之后再取余
            fileSize = fileSize * 100;
            // For example, 5,242,880 bytes becomes 5120 and then 5, which prints "5.0MB".
            return String.valueOf((fileSize / 100)) + "."
                    + String.valueOf((fileSize % 100)) + "MB";
        } else {
            //否则如果要以GB为单位的，先除于1024再作同样的处理
            fileSize = fileSize * 100 / 1024;
            // Here fileSize is already in MB, so 1536 MB becomes 1536*100/1024 = 150 and prints
            // "1.50GB".
            return String.valueOf((fileSize / 100)) + "."
                    + (fileSize % 100 < 10 ? "0" : "") + String.valueOf((fileSize % 100)) + "GB";
        }
    }

}
