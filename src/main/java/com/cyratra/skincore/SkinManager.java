/*
 * Loads a skin package (an APK file holding resources under the app's resource names) and hands
 * its Resources to SkinResources; a null or missing path goes back to the default skin.
 */
package com.cyratra.skincore;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.music.MusicApplication;

import java.io.File;
import java.lang.reflect.Method;

public class SkinManager {
    private static final String TAG = "SkinManager";
    private static SkinManager instance = null;
    private final Application mContext;
    private String skinPackageName = "";

    private SkinManager(Application application) {
        mContext = application;
        SkinResources.getInstance().init(application.getResources());
    }

    public static synchronized SkinManager getInstance() {
        if (instance == null) {
            instance = new SkinManager(MusicApplication.getInstance());
        }
        return instance;
    }

    public void loadSkin(String skinPath) {
        if (TextUtils.isEmpty(skinPath) || !new File(skinPath).isFile()) {
            skinPackageName = "";
            SkinResources.getInstance().reset();
            return;
        }
        try {
            AssetManager assetManager = AssetManager.class.newInstance();
            Method addAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);
            addAssetPath.invoke(assetManager, skinPath);
            Resources appResources = mContext.getResources();
            Resources skinResource = new Resources(assetManager, appResources.getDisplayMetrics(), appResources.getConfiguration());
            PackageInfo info = mContext.getPackageManager().getPackageArchiveInfo(skinPath, PackageManager.GET_ACTIVITIES);
            skinPackageName = info == null ? "" : info.packageName;
            SkinResources.getInstance().applySkin(skinResource, skinPackageName);
        } catch (Exception e) {
            Log.e(TAG, "loadSkin: " + skinPath, e);
            skinPackageName = "";
            SkinResources.getInstance().reset();
        }
    }

    public String getSkinPackageName() {
        return skinPackageName;
    }

    /** Views are skinned through SkinResources when they are drawn; no per-fragment views are kept here. */
    public void onFragmentDestory(String tag) {
        Log.d(TAG, "onFragmentDestory: " + tag);
    }
}
