/*
 * Maps integer page indexes to fragment instances and caches each instance in a static map. Every
 * later request for the same index returns the same object. Each cache hit or new creation also
 * stores the index as the current page in the cacheUtils singleton. removeFragment clears the
 * whole cache or one entry, so the next request for that index builds a new instance. release
 * resets the two static flags.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.app.Fragment;

import com.cyratra.music.cloudmusic.Utils.cacheUtils;
import com.cyratra.music.yzRadio.fragment.YZRadioFragment;

import java.util.HashMap;

/**
 * 功能概要：页面分发器
 */
public class FragmentFactory {

    private static boolean mFragmentState;
    /**
     * 当前Fragment栈中为首页，无需跳转
     */
    public static final int CURRENT_FRAGMENT_BACK_HOME = 1;
    /**
     * 当前Fragment栈中不为首页，需要跳转
     */
    public static final int CURRENT_FRAGMENT_BACK_NOT_HOME = -1;
    /**
     * 无需跳转
     */
    public static final int NOT_BACK = 2;
    /**
     * 无需跳转flag
     */
    public static final int BACK_FLAG = 0x0;
    /**
     * 当前页面索引查询失败
     */
    public final static int CURRENT_FRAGMENT_INDEX_NOTDATA = 404;

    private static int back_flag = 0x0;

    /**
     * Fragment基础页面集合
     */
    public static HashMap<Integer, Fragment> MyFragmentMaps = new HashMap<>();


    /**
     * 记录当前页面索引
     */
    private static cacheUtils utils = cacheUtils.getInstance();
    /**
     * 记录上个页面索引
     */
    private static int lastIndex = CURRENT_FRAGMENT_INDEX_NOTDATA;

    /**
     * @param fragmentName
     * @return Fragment
     * 根据页面索引加载Fragment
     */

    public static Fragment CreateFragment(int fragmentName) {

        // A cache hit returns at once but still records the index as the current page.
        Fragment result = MyFragmentMaps.get(fragmentName);
        if (result != null) {
            utils.setCurrentPageIndex(fragmentName);
            return result;
        }

        // Indexes with no branch here, such as 2 or 8, leave result null. Null is then returned
        // without being cached and without changing the current page index.
        if (fragmentName == -1) {
            result = new CloudMusicFragment();

        } else if (fragmentName == 0) {
            result = new RecommendMenuFragment();

        } else if (fragmentName == 1) {
            result = new RecommendFragment();


        } else if(fragmentName==10){
            result=new CloudMusicListFragment();


        }else if (fragmentName==3){
            result=new SingerMenuFragment();

        }else if(fragmentName==11){
            result=new SingerFragment();

        }else if(fragmentName==12){
            result=new SingerMusicListFragment();

        }else if(fragmentName==13){
            result=new SingerSearchIndexFragment();

        }else if (fragmentName==4){
            result=new ListMusicFragment();

        }else if(fragmentName==14){
            result=new MusicListFragment();

        }else if(fragmentName==5){
            result=new YZRadioFragment();
        }else if(fragmentName==15){
            result=new NetRadioFragment();

        }else if(fragmentName==6){
            result=new NewMusicFragment();
        }else if(fragmentName==7){
            result=new NewDVDFragment();
        }else if(fragmentName==30){
            result=new ClassiFicationMenuFragment();

        }else if(fragmentName==31){
            result=new FeelingFragment();

        }else if(fragmentName==32){
            result=new TypeMusicListFragment();
        }else if(fragmentName==33){
            result=new StyleFragment();
        }else if(fragmentName==34){
            result=new ThemeFragment();
        }else if(fragmentName==35){
            result=new ChildrenFragment();
        }else if(fragmentName==36){
            result=new MusicalInstrumentsFragment();
        }else if(fragmentName==37){
            result=new TraditionaloperaFragment();
        }



        if (result != null) {
            utils.setCurrentPageIndex(fragmentName);
            // The static map keeps each fragment, with its fields and views, alive between visits
            // until removeFragment drops it.
            MyFragmentMaps.put(fragmentName, result);
        }
        return result;
    }


    /**
     * 移除所有页面
     */
    public static void removeFragment() {
        // Clears every cached page, so all later requests build fresh fragments.
        if (MyFragmentMaps != null)
            MyFragmentMaps.clear();
    }


    /**
     * @param fragmentName 移除后台指定页面
     */
    public static void removeFragment(int fragmentName) {
        if (MyFragmentMaps != null) {
            // Removing an index that is not cached has no effect.
            MyFragmentMaps.remove(fragmentName);
        }
    }

    public static void release() {
        // Resets the two flags only. The page cache is left as it is.
        back_flag = BACK_FLAG;
        mFragmentState = false;
    }


}
