/*
 * Declares the contract for the skin system: loading a skin package from a path, reading
 * drawables, bitmaps and colours from it, remembering the chosen path, and notifying registered
 * listeners when the skin changes. An implementation is expected to be initialised with a context
 * and a path first. After that, the remaining calls read from whichever skin package was loaded
 * most recently.
 */
package com.cyratra.music.skin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Listener registration and apply() together form the change-notification path: apply() hands the
 * current skin Resources to each registered listener.
 */
public interface ISkinControl {
    /**
     * 初始化皮肤
     * @param context 上下文
     * @param path 皮肤地址
     */
    void init(Context context, String path);

    /**
     * 加载皮肤
     * @param  path 皮肤地址
     */
    void loadSkin(String path);

    /**
     * 应用换肤，通知已注册的监听对象
     */
    void apply();

    /**
     * 获取皮肤包的资源
     * @return 返回皮肤资源
     */
    Resources getResource();

    /**
     * 重置
     */
    void reset();

    /**
     * 获取皮肤包的背景
     * @param resId 资源Id
     * @return 皮肤包中的Drawable
     */
    Drawable getDrawable(int resId);

    /**
     * 获取bitmap
     * @param resId 资源Id
     * @return 皮肤包中的Bitmap
     */
    Bitmap getBitmap(int resId);

    /**
     * 获取颜色
     * @param resId 资源Id
     */
    int getColor(int resId);

    /**
     * 获取皮肤包的包名
     * @return 返回皮肤包的包名
     */
    String getSkinPackageName();

    /**
     * 是否为默认皮肤
     * @return 是否为默认皮肤 true为默认皮肤
     */
    boolean isDefaultSkin();

     /**
     * 应用保存的路径来换肤
     */
    void loadSavePath();

    /**
     * 保存路径
     * @return 保存的路径
     */
    String getSavePath();


      /**
     * 皮肤变化的listener添加
     * @param listener 监听对象
     */
    void addSkinChangedListener(OnSkinStateChangedListener listener);

    /**
     * 皮肤变化的listener移除
     * @param listener 监听对象
     */
    void removeSkinChangedListener(OnSkinStateChangedListener listener);

    /**
     * 当fragment销毁的时候调用
     * @param tag fragment的tag
     */
    void onFragmentDestory(String tag);
}
