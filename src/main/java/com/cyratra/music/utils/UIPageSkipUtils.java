/*
 * Launches MorePageActivity on a chosen fragment through a single shared instance. Callers use
 * toMorePageActivity, which packs the page number into a Message; the handler then builds and
 * starts the intent on the thread whose looper the handler was bound to when the instance was
 * created. The application context is captured once, at class load, and is used for every launch.
 */
package com.cyratra.music.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cyratra.launcher.MorePageActivity;
import com.cyratra.music.MusicApplication;

public class UIPageSkipUtils {

    private static final int TO_MORE_PAGE_ACTIVITY = 0X001;

    public static final String MORE_PAGE_FRAGMENT_KEY = "MORE_PAGE_FRAGMENT_KEY";

    private static final String TAG = UIPageSkipUtils.class.getName();

    /**
     * Holds the application context from MusicApplication, not an Activity, and is set only in the
     * constructor.
     */
    private Context mContent;

    /**
     * Created eagerly at class load, so MusicApplication.getInstance() must already return the
     * application the first time this class is touched.
     */
    private static UIPageSkipUtils uiSkipUtils = new UIPageSkipUtils();

    public static UIPageSkipUtils getInstance() {
        return uiSkipUtils;
    }

    private UIPageSkipUtils() {
        mContent = MusicApplication.getInstance();
    }

    /**
     * Built with no looper argument, so it binds to the looper of the thread that first loads this
     * class.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TO_MORE_PAGE_ACTIVITY: {
                    int fragmentstart = msg.arg1;
                    toMorePageActivityInMain(fragmentstart);
                }
                break;

            }
        }


    };


    /**
     * Inputs with no matching case, such as 2, still start the activity but without the extra.
     * Inputs 1 and 11 both send 9.
     */
    private void toMorePageActivityInMain(int fragmentstart) {
        Intent intent = new Intent(mContent, MorePageActivity.class);
        // SINGLE_TOP reuses an existing MorePageActivity at the top of the stack instead of
        // stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Maps the requested page to the fragment index shown by MorePageActivity
        switch (fragmentstart) {
            case 0:
                intent.putExtra(MORE_PAGE_FRAGMENT_KEY, 7);
                break;
            case 1:
                intent.putExtra(MORE_PAGE_FRAGMENT_KEY, 9);
                break;
            case 3:
                intent.putExtra(MORE_PAGE_FRAGMENT_KEY, 11);
                break;
            case 4:
                intent.putExtra(MORE_PAGE_FRAGMENT_KEY, 15);
                break;
            case 5:
                intent.putExtra(MORE_PAGE_FRAGMENT_KEY, 10);
                break;
            case 6:
                intent.putExtra(MORE_PAGE_FRAGMENT_KEY, 12);
                break;
            case 7:
                intent.putExtra(MORE_PAGE_FRAGMENT_KEY, 3);
                break;
            case 11:
                intent.putExtra(MORE_PAGE_FRAGMENT_KEY, 9);
                break;
            case 15:
                intent.putExtra(MORE_PAGE_FRAGMENT_KEY, 2);
                break;
            case 16:
                intent.putExtra(MORE_PAGE_FRAGMENT_KEY, 14);
                break;
        }

        mContent.startActivity(intent);
    }


    /**
     * Only queues the request, so the activity starts later, when the handler's looper runs the
     * message, and not inside this call.
     */
    public void toMorePageActivity(int fragmentstart) {
        Message message = new Message();
        message.arg1 = fragmentstart;
        message.what = TO_MORE_PAGE_ACTIVITY;
        handler.sendMessage(message);
    }





}
