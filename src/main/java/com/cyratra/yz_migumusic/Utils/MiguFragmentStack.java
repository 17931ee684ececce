/*
 * Keeps one shared stack of BaseFragment objects, reached through getInstance, so fragments can be
 * recorded as they are shown and taken back newest first.
 */
package com.cyratra.yz_migumusic.Utils;

import android.util.Log;

import com.cyratra.music.activity.fragment.BaseFragment;

import java.util.Stack;

/**
 * Fragment堆栈管理类
 *
 */
public class MiguFragmentStack {

    private static final String TAG = MiguFragmentStack.class.getName();

    private static MiguFragmentStack instance = null;

    /**
     * 堆栈
     */
    private Stack<BaseFragment> fragmentStack;


    private MiguFragmentStack() {
        fragmentStack = new Stack<>();
    }


    /**
     * 单例
     *
     * @return
     */
    public static MiguFragmentStack getInstance() {
        // Tests instance outside the lock and again inside it, so the lock is skipped once
        // instance is seen as set, and a caller that waited on the lock reuses the object the
        // first caller made.
        if (instance == null) {
            synchronized (MiguFragmentStack.class) {
                if (instance == null) {
                    instance = new MiguFragmentStack();
                }
            }
        }
        return instance;
    }


    /**
     * 入栈
     *
     * @param fragment
     */
    public void push(BaseFragment fragment) {
        // A null fragment is dropped without logging.
        if (fragment != null) {
            if (fragment instanceof BaseFragment) {
                Log.d(TAG, "push: fragment name = " + fragment.getClass().getName());
                fragmentStack.push(fragment);
                Log.d(TAG, "push: 栈的长度 = " + fragmentStack.size());
            }
        }
    }


    /**
     * 出栈
     *
     * @return
     */
    public BaseFragment pop() {
        // Returns null on an empty stack rather than letting Stack.pop throw EmptyStackException.
        if (!fragmentStack.isEmpty()) {
            return fragmentStack.pop();
        }
        return null;
    }


    /**
     * 堆栈是否为空
     *
     * @return
     */
    public boolean isEmpty() {
        return fragmentStack.isEmpty();
    }


    /**
     * 清空堆栈
     */
    public void clear() {
        if (fragmentStack != null) {
            fragmentStack.clear();
        }
    }

}
