/*
 * Lazily created singleton for the LAN music page that holds the application context and the
 * PageManager instance. showAirplayPage clears the whole page stack, and both stop methods call
 * pagePeek. showDlnaPage only logs which method called it.
 */
package com.cyratra.music.lanmusic;

import android.content.Context;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.utils.PageManager;

public class LANMusicPageUtils {

    private static final String TAG = LANMusicPageUtils.class.getName();
    private Context mContext = null;
    private static LANMusicPageUtils instance = null;
    public final int BASE_CONTENT = R.id.base_content;

    private DlnaAndAirplayFragment fragment = null;

    private PageManager pageManager = null;

    public static LANMusicPageUtils getInstance() {
        if (instance == null) {
            synchronized (LANMusicPageUtils.class) {
                if (instance == null) {
                    instance = new LANMusicPageUtils();
                }
            }
        }
        return instance;
    }

    private LANMusicPageUtils() {
        mContext = MusicApplication.getInstance();
        pageManager = PageManager.getInstance();
    }


    public void showDlnaPage() {
        // Frame 1 of a fresh stack trace is the caller, so the log names the calling class and
        // method.
        Log.d(TAG, "LANMusicPageUtils :" + (new Exception()).getStackTrace()[1].getClassName() + "." + (new Exception()).getStackTrace()[1].getMethodName());
    }

    public void showAirplayPage() {

        pageManager.clearStackAll();
    }

    public void stopAirPlay() {
        if (pageManager != null) pageManager.pagePeek();
    }

    public void stopDlna() {
        if (pageManager != null) pageManager.pagePeek();
    }

    /**
     * Only drops the fragment reference; nothing else is torn down.
     */
    public void release() {
        if (fragment != null) {
            fragment = null;
        }
    }
}
