/*
 * Singleton that drives fragment navigation inside one container view. init() must supply a
 * FragmentManager and a non-null transaction, and setContentID() must set the container id; until
 * then both show methods only log. showBackFragment replaces the container and records the page on
 * a back stack. showFragment replaces it and records the page in a separate cache list.
 * popFragmentAndShow and getTopStackFragment read the stack first and use the cache list only when
 * the stack is empty.
 */
package com.cyratra.music.utils;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.util.Log;

import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class PageManager {
	private static final String TAG = PageManager.class.getName();
	private static final PageManager instance = new PageManager();

	// fragment管理
	private FragmentManager mFragmentManger = null;
	/**
	 * This field is public and is replaced with a fresh transaction on every replace, so outside
	 * holders may keep a stale, already committed transaction.
	 */
	public FragmentTransaction mFragmentTransaction = null;

	/**
	 * Holds pages shown through showFragment, each at most once, in the order they were first
	 * shown.
	 */
	private List<Fragment> cacheFragment = null;
	/**
	 * Container view id used by every replace call; it stays 0 until setContentID is called.
	 */
	private int BASE_CONTENT = 0;

	/**
	 * Back stack for pages shown through showBackFragment. The contains check on push keeps each
	 * fragment on it at most once.
	 */
	private Stack<Fragment> pageStack = new Stack<>();

	private PageManager() {
		cacheFragment = new ArrayList<>();
	}

	public static PageManager getInstance() {
		return instance;
	}

	/**
	 * The transaction passed in only serves as the not-null gate and as the target of show() for
	 * fragments that are already added. Each replace begins its own transaction.
	 */
	public void init(FragmentManager manager, FragmentTransaction transaction) {
		this.mFragmentManger = manager;
		this.mFragmentTransaction = transaction;
	}

	/**
	 * 设置显示内容的view
	 * 
	 * @param contentID
	 */
	public void setContentID(int contentID) {
		this.BASE_CONTENT = contentID;
	}

	/**
	 * 当前显示的界面标识（0 主页, 1..3 其它界面），随状态一起上报
	 */
	private int pageFlag = 0;

	public void setPageFlag(int pageFlag) {
		this.pageFlag = pageFlag;
	}

	public int getPageFlag() {
		return pageFlag;
	}

	/**
	 * 从返回栈中出来 通用
	 * 
	 * @param showFragment
	 */
	public void showBackFragment(Fragment showFragment) {
		Log.d(TAG, "showBackFragment："+showFragment.getClass().getName());
		if (mFragmentTransaction != null && mFragmentManger != null && showFragment != null) {
			if (showFragment.isAdded()) {
				// show() is queued on the transaction held in the field and is not committed here,
				// so it takes effect only if that transaction is committed elsewhere.
				mFragmentTransaction.show(showFragment);
			} else {
				// commitAllowingStateLoss lets the replace go through even after the host activity
				// has saved its state, though the change can be lost if that state is restored.
				mFragmentTransaction = mFragmentManger.beginTransaction();
				mFragmentTransaction.replace(BASE_CONTENT, showFragment);
				mFragmentTransaction.commitAllowingStateLoss();
			}
			if (pageStack != null && !pageStack.contains(showFragment)) {
				pageStack.push(showFragment);
			}
		} else {
			LogUtil.logd(this, TAG, "条件不符合不能显示");
		}
	}

	/**
	 * 添加显示
	 * 
	 * @param fragment
	 */
	public void showFragment(Fragment fragment) {
		Log.d(TAG, "showFragment："+fragment.getClass().getName());
		if (mFragmentTransaction != null && mFragmentManger != null && fragment != null) {
			mFragmentTransaction = mFragmentManger.beginTransaction();
			mFragmentTransaction.replace(BASE_CONTENT, fragment);
			mFragmentTransaction.commitAllowingStateLoss();
			// Pages shown this way go into the cache list, not the back stack, so
			// popFragmentAndShow never returns to them.
			if (cacheFragment != null && !cacheFragment.contains(fragment)) {
				cacheFragment.add(fragment);
			}
		} else {
			LogUtil.logd(this, TAG, "条件不符合不能显示");
		}
	}

	public void popFragmentAndShow() {
		if (!pageStack.isEmpty()) {
			// With a single page, it is shown again and left on the stack, so the stack never
			// empties through this method.
			if (pageStack.size() == 1) {
				showBackFragment(pageStack.peek());
			} else {
				// Going back needs two pops: this one drops the current page. The second pop
				// removes the previous page, and showBackFragment pushes it right back. For
				// example, [A,B,C] becomes [A,B] with B shown.
				Fragment popFragment = pageStack.pop();// 先出栈
				LogUtil.logd(this, TAG, "fragment name :" + popFragment.getClass().getSimpleName());
				showBackFragment(pageStack.pop()); // 再次出栈
			}
		}
	}

	/**
	 * 获取栈顶 并显示
	 */
	public void pagePeek() {
		if (!pageStack.isEmpty()) {
			showFragment(pageStack.peek());
		}
	}

	/**
	 * 弹出返回栈的栈顶页面。
	 */
	public void clearStack() {
		if (pageStack != null && pageStack.size() > 0) {
			Log.d(TAG, "clearStack: ");
			// Only the top entry is removed. clearStackAll empties both collections.
			pageStack.pop();
		}
	}

	/**
	 * 全部销毁
	 */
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

	/**
	 * 获取栈顶页面
	 * 
	 * @return
	 */
	public Fragment getTopStackFragment() {
		if (pageStack != null && !pageStack.isEmpty()) {
			return pageStack.peek();
		} else if (cacheFragment != null && cacheFragment.size() > 0) {
			if (cacheFragment.size() == 1) {
				return cacheFragment.get(0);
			} else {
				return cacheFragment.get(cacheFragment.size() - 1);
			}
		}
		return null;
	}

	/**
	 * 释放所有资源
	 */
	public void releaseAll() {
		clearStackAll();
		// After release the manager is null, so every show call only logs until init is called
		// again.
		mFragmentManger = null;
		mFragmentTransaction = null;
	}

	public FragmentManager getFragmentManger() {
		return mFragmentManger;
	}

	public FragmentTransaction getFragmentTransaction() {
		return mFragmentTransaction;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		LogUtil.loge(this, TAG, "PageManager clear memory");
	}
}
