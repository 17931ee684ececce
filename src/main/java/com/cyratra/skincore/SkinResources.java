/*
 * Resolves the app's resource ids against the loaded skin package: the id's type and entry name are
 * looked up in the skin's Resources, and when the skin has no such entry (or no skin is loaded, the
 * default skin) the app's own resource is returned.
 */
package com.cyratra.skincore;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public class SkinResources {
    private static final SkinResources instance = new SkinResources();
    private Resources mAppResources;
    private Resources mSkinResources;
    private String mSkinPkgName;
    private boolean isDefaultSkin = true;

    private SkinResources() {
    }

    public static SkinResources getInstance() {
        return instance;
    }

    void init(Resources appResources) {
        mAppResources = appResources;
    }

    void applySkin(Resources skinResources, String pkgName) {
        mSkinResources = skinResources;
        mSkinPkgName = pkgName;
        isDefaultSkin = TextUtils.isEmpty(pkgName) || skinResources == null;
    }

    void reset() {
        mSkinResources = null;
        mSkinPkgName = "";
        isDefaultSkin = true;
    }

    public Resources getSkinResource() {
        return mSkinResources;
    }

    /** The skin's id for the app's resId, or 0 when the default skin is in use or the skin lacks it. */
    private int getIdentifier(int resId) {
        if (isDefaultSkin) {
            return 0;
        }
        String resName = mAppResources.getResourceEntryName(resId);
        String resType = mAppResources.getResourceTypeName(resId);
        return mSkinResources.getIdentifier(resName, resType, mSkinPkgName);
    }

    public int getColor(int resId) {
        int skinId = getIdentifier(resId);
        return skinId == 0 ? mAppResources.getColor(resId) : mSkinResources.getColor(skinId);
    }

    public ColorStateList getColorStateList(int resId) {
        int skinId = getIdentifier(resId);
        return skinId == 0 ? mAppResources.getColorStateList(resId) : mSkinResources.getColorStateList(skinId);
    }

    public Drawable getDrawable(int resId) {
        int skinId = getIdentifier(resId);
        return skinId == 0 ? mAppResources.getDrawable(resId) : mSkinResources.getDrawable(skinId);
    }

    /** A colour resource comes back as its Integer colour, anything else as a Drawable. */
    public Object getBackground(int resId) {
        String resourceTypeName = mAppResources.getResourceTypeName(resId);
        if ("color".equals(resourceTypeName)) {
            return getColor(resId);
        }
        return getDrawable(resId);
    }

    /** The resource is a string naming a font file in the skin's (or the app's) assets; empty means the default typeface. */
    public Typeface getTypeface(int resId) {
        int skinId = getIdentifier(resId);
        Resources res = skinId == 0 ? mAppResources : mSkinResources;
        String path = skinId == 0 ? mAppResources.getString(resId) : mSkinResources.getString(skinId);
        if (TextUtils.isEmpty(path)) {
            return Typeface.DEFAULT;
        }
        return Typeface.createFromAsset(res.getAssets(), path);
    }
}
