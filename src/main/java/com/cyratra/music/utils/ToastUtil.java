/*
 * One toast for the whole app: getInstance(Context) is called once by the home screen to keep the
 * application context; showToast replaces the text of the toast on screen instead of queueing a
 * new one, and answers whether a toast could be shown (false before a context was given).
 */
package com.cyratra.music.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static ToastUtil instance;
    private Context mContext;
    private Toast mToast;

    private ToastUtil() {
    }

    public static synchronized ToastUtil getInstance() {
        if (instance == null) {
            instance = new ToastUtil();
        }
        return instance;
    }

    public static synchronized ToastUtil getInstance(Context context) {
        getInstance().mContext = context.getApplicationContext();
        return instance;
    }

    public boolean showToast(String text) {
        if (mContext == null) {
            return false;
        }
        if (mToast == null) {
            mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        mToast.show();
        return true;
    }
}
