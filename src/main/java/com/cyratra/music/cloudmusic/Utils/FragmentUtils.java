/*
 * Swaps the fragment shown in one container view, using either a fragment built by FragmentFactory
 * from a resource code or one passed in. Each swap is added to the back stack, so Back brings the
 * previous fragment back.
 */
package com.cyratra.music.cloudmusic.Utils;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.cyratra.music.cloudmusic.fragment.FragmentFactory;

public class FragmentUtils {

    /**
     * Stays 0 until setContainerViewId is called, so it must be set before either showFragment
     * call.
     */
    private int containerViewId ; //视图Id
    private FragmentManager mFragmentManger;  //当前FragmentManger
    private FragmentTransaction mFragmentTransaction; //用于替换Fragment管理的参数

    public void setContainerViewId(int containerViewId) {
        this.containerViewId = containerViewId;
    }

    public FragmentUtils(FragmentManager fragmentManger){
        mFragmentManger = fragmentManger;
    }


    public void showFragment(int resouce) {
        if(mFragmentManger == null){
            new NullPointerException("Current FragmentManger is null");
        }else{
            // A new transaction is begun on every call, since a committed FragmentTransaction
            // cannot be used again. replace removes the fragments already in the container.
            mFragmentTransaction = mFragmentManger.beginTransaction();
            mFragmentTransaction.replace(containerViewId,FragmentFactory.CreateFragment(resouce));
            // A null back stack name; each swap is its own entry, popped in order.
            mFragmentTransaction.addToBackStack(null);
            // commit runs the swap later on the main thread, and committing after the host has
            // saved its state throws IllegalStateException.
            mFragmentTransaction.commit();
        }
    }

    public void showFragment(Fragment fragment) {
        if(mFragmentManger == null){
            new NullPointerException("Current FragmentManger is null");
        }else{
            mFragmentTransaction = mFragmentManger.beginTransaction();
            mFragmentTransaction.replace(containerViewId,fragment);
            mFragmentTransaction.addToBackStack(null);
            mFragmentTransaction.commit();
        }
    }

}
