/*
 * Unpacks a downloaded update zip into a folder and tells the listener the outcome (the folder's path
 * on success).
 */
package com.cyratra.music.huateng.update.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Zip {
    public interface onUnZipListener {
        void onUnZipSuccess(String flag);

        void onUnZipFailure(Exception e);
    }

    public static void unZip(File zip, File targetDir, onUnZipListener listener) {
        try {
            ZipFile zipFile = new ZipFile(zip);
            try {
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    File out = new File(targetDir, entry.getName());
                    String base = targetDir.getCanonicalPath();
                    String outPath = out.getCanonicalPath();
                    if (!outPath.equals(base) && !outPath.startsWith(base + File.separator)) {
                        throw new IOException("Entry outside target folder: " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        out.mkdirs();
                        continue;
                    }
                    out.getParentFile().mkdirs();
                    InputStream in = zipFile.getInputStream(entry);
                    try {
                        OutputStream os = new FileOutputStream(out);
                        try {
                            byte[] buffer = new byte[8192];
                            int len;
                            while ((len = in.read(buffer)) != -1) {
                                os.write(buffer, 0, len);
                            }
                        } finally {
                            os.close();
                        }
                    } finally {
                        in.close();
                    }
                }
            } finally {
                zipFile.close();
            }
            listener.onUnZipSuccess(targetDir.getAbsolutePath());
        } catch (Exception e) {
            listener.onUnZipFailure(e);
        }
    }
}
