/*
 * Fetches a cover picture from its URL for the players' blurred backgrounds. Callers run getBitmap
 * on their own thread; every registered BitmapCallback hears the decoded bitmap, or the failure.
 */
package com.cyratra.music.imageHelper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyratra.music.cloudmusic.musicinterface.BitmapCallback;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BitmapHelper {

    private static List<BitmapCallback> callbacks = new CopyOnWriteArrayList<>();

    public static void addBitmapCallBack(BitmapCallback callback) {
        callbacks.add(callback);
    }

    public static void removeBitmapCallBack(BitmapCallback callback) {
        callbacks.remove(callback);
    }

    public static void getBitmap(String url) {
        Bitmap bitmap = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            InputStream in = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (BitmapCallback callback : callbacks) {
            if (bitmap != null) {
                callback.OnBitmapRequestSuccess(bitmap);
            } else {
                callback.OnBitmapRequestFailure();
            }
        }
    }
}
