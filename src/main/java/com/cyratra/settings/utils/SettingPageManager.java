/*
 * Keeps one process-wide navigator that swaps fragments into a single container view and records
 * navigation in two collections: pageStack, a back stack of pages opened through showBackFragment,
 * and cacheFragment, a list of pages opened through showFragment. Callers must call init with a
 * FragmentManager and a non-null transaction, and setContentID with the container id, before any
 * show call. Until then, both show methods log and return. popFragmentAndShow and pagePeek read
 * pageStack and route back through the show methods. releaseAll drops the manager, so later shows
 * are ignored until init runs again.
 */
package com.cyratra.settings.utils;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.util.Log;

import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class SettingPageManager {

    private static final String TAG = SettingPageManager.class.getName();

    private FragmentManager mFragmentManger = null;
    public FragmentTransaction mFragmentTransaction = null;
    private List<Fragment> cacheFragment = null;
    private Stack<Fragment> pageStack = null;
    private static SettingPageManager instance = null;

    /**
     * Stays 0 until setContentID is called, and every replace targets this id.
     */
    private int BASE_CONTENT = 0;//主界面的layout中，用于被替换的view ID

    /**
     * 10 is also the value that releaseAll restores.
     */
    private int pageType = 10;

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getPageType() {
        return pageType;
    }

    private SettingPageManager() {
        cacheFragment = new ArrayList<>();
        pageStack = new Stack<>();
    }

    /**
     * Lazily creates the single instance under the class lock, so every caller shares the same
     * stack, cache and manager.
     */
    public static SettingPageManager getInstance() {
        if (instance == null) {
            synchronized (SettingPageManager.class) {
                if (instance == null) {
                    instance = new SettingPageManager();
                }
            }
        }
        return instance;
    }

    public void init(FragmentManager manager, FragmentTransaction transaction) {
        this.mFragmentManger = manager;
        this.mFragmentTransaction = transaction;
    }

    public void setContentID(int contentID) {
        this.BASE_CONTENT = contentID;
    }

    /**
     * 返回上一个界面，立即回收当前界面
     *
     * @param targetFragment
     */
    public void showBackFragment(Fragment targetFragment) {
        Log.d(TAG, "showBackFragment：" + targetFragment.getClass().getName());
        if (mFragmentTransaction == null || mFragmentManger == null || targetFragment == null) {
            LogUtil.logd(this, TAG, "条件不符合不能显示");
            return;
        }
        // A fragment that is already added is only passed to show on the stored transaction, and
        // no new transaction is begun for it. A fragment not yet added gets a fresh transaction
        // that replaces the container's content and commits even after state was saved.
        if (targetFragment.isAdded()) {
            mFragmentTransaction.show(targetFragment);
        } else {
            mFragmentTransaction = mFragmentManger.beginTransaction();
            mFragmentTransaction.replace(BASE_CONTENT, targetFragment);
            mFragmentTransaction.commitAllowingStateLoss();
        }
        // The contains check keeps each fragment in the back stack at most once, so re-showing a
        // page that is already there adds no second entry.
        if (pageStack != null && !pageStack.contains(targetFragment)) {
            pageStack.push(targetFragment);
        }
    }

    /**
     * 显示Fragment,将会设置页面跳转到目标页面，但不记录target页面为之前的页面
     *
     * @param targetFragment
     */
    public void showFragment(Fragment targetFragment) {
        Log.d(TAG, "showFragment：" + targetFragment.getClass().getName());
        if (mFragmentTransaction == null || mFragmentManger == null || targetFragment == null) {
            LogUtil.logd(this, TAG, "条件不符合不能显示");
            return;
        }
        // A fresh transaction is begun on every call, and the replace removes whatever fragment
        // occupied the container.
        mFragmentTransaction = mFragmentManger.beginTransaction();
        mFragmentTransaction.replace(BASE_CONTENT, targetFragment);
        mFragmentTransaction.commitAllowingStateLoss();
        // The page is recorded in cacheFragment, not pageStack, so popFragmentAndShow never
        // returns to pages opened here.
        if (cacheFragment != null && !cacheFragment.contains(targetFragment)) {
            cacheFragment.add(targetFragment);
        }
    }

    public void popFragmentAndShow() {
        if (pageStack.isEmpty()) {
            return;
        }
        // With one page left, that page is re-shown and kept, so going back never empties the
        // stack.
        if (pageStack.size() == 1) {
            Fragment peek = pageStack.peek();
            showBackFragment(peek);
        } else {
            // Pops the current page and also the page below it, then showBackFragment pushes the
            // lower page back because it is no longer contained. For example, [A, B, C] becomes
            // [A, B] with B shown.
            Fragment current = pageStack.pop();
            LogUtil.logd(this, TAG, "fragment name :" + current.getClass().getSimpleName());
            Fragment pop = pageStack.pop();
            showBackFragment(pop);
        }
    }

    public void pagePeek() {
        if (pageStack.isEmpty()) {
            return;
        }
        // Re-displays the top page without changing pageStack, but showFragment also adds it to
        // cacheFragment.
        Fragment peek = pageStack.peek();
        showFragment(peek);
    }

    public void clearStack() {
        // Removes only the single top entry, and only from pageStack.
        if (pageStack != null && pageStack.size() > 0) {
            pageStack.pop();
        }
    }

    public void clearStackAll() {
        if (cacheFragment != null) {
            cacheFragment.clear();
        }
        if (pageStack != null) {
            while (!pageStack.isEmpty()) {
                pageStack.pop();
            }
        }
    }

    public int getPageSize() {
        return pageStack.size();
    }

    public Fragment getTopStackFragment() {
        if (pageStack != null && !pageStack.isEmpty()) {
            return pageStack.peek();
        } else if (cacheFragment != null && cacheFragment.size() > 0) {
            if (cacheFragment.size() == 1) {
                return cacheFragment.get(0);
            }
            return cacheFragment.get(cacheFragment.size() - 1);
        }
        return null;
    }

    /**
     * After this, show calls log and return until init runs again, while BASE_CONTENT keeps its
     * last value.
     */
    public void releaseAll() {
        clearStackAll();
        mFragmentManger = null;
        mFragmentTransaction = null;
        pageType = 10;
    }

}
