/*
 * Process-wide skin controller that wraps the skincore SkinManager and SkinResources singletons
 * and persists the chosen skin path through SPUtil. Loading a non-empty path stores it under
 * "skin_path", hands it to SkinManager, and then pushes the resulting Resources to every
 * registered listener. Resource getters read from SkinResources and fall back to null or 0 when it
 * is absent. When no path has been saved, the saved-path helpers fall back to DefaultSkin.skin
 * under /system/media/skin and also write "skin_index".
 */
package com.cyratra.music.skin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.util.ImageUtil;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.skincore.SkinManager;
import com.cyratra.skincore.SkinResources;
import com.cyratra.utils.LogUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

public class SkinControlOperation implements ISkinControl {

    private static final String TAG = SkinControlOperation.class.getName();

    /**
     * Eagerly created, so the constructor runs at class load and needs
     * MusicApplication.getInstance() to be usable by then.
     */
    private static final SkinControlOperation instance = new SkinControlOperation();

    private Context mContext;

    /**
     * Listener list with no duplicates and no nulls; it is not synchronised, so add, remove and
     * apply are expected on one thread.
     */
    private List<OnSkinStateChangedListener> skinCallBack = new ArrayList<>();

    private SkinManager skinManager = null;

    private SPUtil spUtil = null;

    private SkinResources skinResources = null;

    public static final String DEFAULT_SKIN_NAME = "DefaultSkin.skin";

    /**
     * Fixed system directory that holds the default skin file; DEFAULT_SKIN_PATH is its absolute
     * path, "/system/media/skin/DefaultSkin.skin".
     */
    private static File mDefaultFile = new File("/system/media/skin",DEFAULT_SKIN_NAME);

    public static final String DEFAULT_SKIN_PATH = mDefaultFile.getAbsolutePath();

    /**
     * Written to "skin_index" whenever the default skin path is substituted for a missing saved
     * path.
     */
    private static final int DEFAULT_INDEX = 4;

    private SkinControlOperation() {
        skinManager = SkinManager.getInstance();
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        skinResources = SkinResources.getInstance();
    }

    public static SkinControlOperation getInstance() {
        return instance;
    }

    @Override
    public void init(Context context, String path) {
        // The context is stored before loading so that later calls can use it; the path goes
        // through loadSkin, so an empty path stores the context but loads nothing.
        this.mContext = context;
        loadSkin(path);
    }

    @Override
    public void loadSkin(String path) {
        // An empty or null path is ignored entirely: nothing is saved, loaded or notified.
        if (!TextUtils.isEmpty(path)) {
            // The path is saved before loading, so it stays persisted even if SkinManager fails to
            // load it.
            spUtil.put("skin_path", path);
            skinManager.loadSkin(path);
            // Listeners are notified only after SkinManager has loaded, so getResource() already
            // returns the new package.
            apply();
        }
    }

    @Override
    public void apply() {
        // getResource() is evaluated once per listener; each listener receives the same current
        // skin Resources, which may be null.
        for (OnSkinStateChangedListener skinListener : skinCallBack) {
            skinListener.OnSkinChanged(getResource());
        }
    }

    @Override
    public Resources getResource() {
        return skinResources == null ? null : skinResources.getSkinResource();
    }

    @Override
    public void reset() {
        // Asks SkinManager to load a null path and then stops; listeners are not notified and the
        // saved "skin_path" is left unchanged.
        SkinManager.getInstance().loadSkin(null);
    }

    @Override
    public Drawable getDrawable(int resId) {
        return skinResources == null ? null : skinResources.getDrawable(resId);
    }

    @Override
    public Bitmap getBitmap(int resId) {
        // Stays null when SkinResources or the drawable is missing; otherwise the drawable is
        // converted by ImageUtil.drawableToBitmap.
        Bitmap mBitmap = null;
        if(skinResources != null) {
            Drawable mDrawable = skinResources.getDrawable(resId);
            if(mDrawable != null) {
                mBitmap = ImageUtil.drawableToBitmap(mDrawable);
            }
        }

        return mBitmap;
    }

    @Override
    public int getColor(int resId) {
        // Returns 0 when no SkinResources exists, which callers cannot tell apart from a colour
        // value of 0.
        return skinResources == null ? 0:skinResources.getColor(resId);
    }

    @Override
    public String getSkinPackageName() {
        return skinManager == null ? "":skinManager.getSkinPackageName();
    }

    @Override
    public boolean isDefaultSkin() {
        // Always returns false, whatever skin is loaded.
        return false;
    }

    @Override
    public void loadSavePath() {
        String defaultPath = spUtil.getString("skin_path");
        // With no saved path, the default skin is loaded and "skin_index" is set to DEFAULT_INDEX;
        // loadSkin then saves the default path, so later calls find a saved value.
        if (TextUtils.isEmpty(defaultPath)) {
            defaultPath = DEFAULT_SKIN_PATH;
            spUtil.put("skin_index", DEFAULT_INDEX);
        }
        LogUtil.logd(this,TAG, "保存的皮肤路径："+defaultPath);
        loadSkin(defaultPath);
    }

    @Override
    public String getSavePath() {
        String path = spUtil.getString("skin_path");
        if (!TextUtils.isEmpty(path)) {
            return path;
        }
        // Unlike loadSavePath, this only writes "skin_index" and returns the default path; it does
        // not save "skin_path", so every call without a saved path repeats the write.
        spUtil.put("skin_index", DEFAULT_INDEX);
        return DEFAULT_SKIN_PATH;
    }

    /**
     * 皮肤变化的listener添加
     * @param listener 监听对象
     */
    @Override
    public void addSkinChangedListener(OnSkinStateChangedListener listener) {
        if(listener != null) {
            if(!skinCallBack.contains(listener)) {
                skinCallBack.add(listener);
            }
        }
    }


    /**
     * 皮肤变化的listener移除
     * @param listener 监听对象
     */
    @Override
    public void removeSkinChangedListener(OnSkinStateChangedListener listener) {
        if(listener != null) {
            if(skinCallBack.contains(listener)) {
                skinCallBack.remove(listener);
            }
        }
    }


    /**
     * 当fragment销毁的时候调用
     * @param tag fragment的tag
     */
    @Override
    public void onFragmentDestory(String tag) {
        if(skinManager != null) {
            skinManager.onFragmentDestory(tag);
        }
    }

    /**
     * Lists the names of the ".skin" files in /system/media/skin; returns null if the directory is
     * missing, cannot be listed or holds no such files, so callers must handle null rather than an
     * empty array.
     */
    private String[] getSkinFileName() {
        File mDir = new File("/system/media/skin");
        String[] mSkinName = null;
        if(!mDir.exists()) {
            return mSkinName;
        }
        File[] mFiles = mDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".skin");
            }
        });

        if(mFiles != null && mFiles.length > 0) {
            mSkinName = new String[mFiles.length];
            for(int i = 0; i < mFiles.length; i++) {
                LogUtil.logd(this, TAG, "获取到的文件名："+mFiles[i].getName());
                mSkinName[i] = mFiles[i].getName();
            }

            return mSkinName;
        }

        return mSkinName;
    }
}
