/*
 * Routes navigation requests to the app's pages and keeps its own list of live activities.
 * Activities join the list through addCacheActivity and leave through removeCacheActivity. The
 * first entry is expected to be the MorePageActivity launcher page, and the last entry counts as
 * the page on top. Most to* methods work the same way: if the target page is already on top, they
 * switch it in place with toFlag. Otherwise clearActivity finishes every cached page except
 * MorePageActivity, and the launcher page opens the target through openActivity with an intent
 * extra. Several of them clear the PageManager fragment stack first.
 */
package com.cyratra.music.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyratra.launcher.MoreAppActivity;
import com.cyratra.launcher.MorePageActivity;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.activity.FavoriteMusicActivity;
import com.cyratra.music.activity.SceneMusicActivity;
import com.cyratra.music.activity.SearchActivity;
import com.cyratra.music.activity.online.OnlineMusicActivity;
import com.cyratra.music.child.fragment.ChildFragment;
import com.cyratra.music.child.fragment.ChildMusicListFragment;
import com.cyratra.music.localMusic.fragment.LocalMusicActivity;
import com.cyratra.music.scenemusic.fragment.AddMusicToSceneFragment;
import com.cyratra.music.scenemusic.fragment.SceneMainFragment;
import com.cyratra.music.scenemusic.fragment.SelectCloudClassifyFragment;
import com.cyratra.music.scenemusic.fragment.ShowSceneMusicFragment;
import com.cyratra.music.ximalaya.fragment.XmlyShowClassifyFragment;
import com.cyratra.music.ximalaya.fragment.XmlyTracksFragment;
import com.cyratra.screencontorl.EmptyActivity;
import com.cyratra.settings.newSetting.NewSettingActivity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ActivityHelper {


    private static final String TAG =  ActivityHelper.class.getName();

    /**
     * Eager singleton created at class load, so the application instance must already exist when
     * the class is first touched.
     */
    private static ActivityHelper instance = new ActivityHelper();
    /**
     * Application context used to query system services and to start activities from outside any
     * activity. That is why toLauncher adds FLAG_ACTIVITY_NEW_TASK.
     */
    private Context mContext = MusicApplication.getInstance();


    /// 非切主页面清除，第一个界面
    private List<Activity> cachePage ;

    private PageManager pageManager = null;
    public static final String TO_MAIN_PAGE = "MAIN_PAGE";
    public static final String TO_NEWS_PAGE = "TO_NEWS_PAGE";
    public static final String TO_SMART_PAGE = "SMART_PAGE";
    public static final String TO_PLAY_PAGE = "PLAY_PAGE";
    public static final String TO_CALENDAR_PAGE = "TO_CALENDAR_PAGE";
    public static final String TO_OTHER_APP_PAGE = "OTHER_APP";
    public static final String TO_SWITCH_PAGE = "SWITCH_PAGE";
    public static final String TO_SOURCE_PAGE = "SOURCE_PAGE";


    private ActivityHelper() {
        // Pages are kept in registration order. Navigation methods cast index 0 to
        // MorePageActivity, and getTopActivity returns the last element.
        cachePage = new LinkedList<>();
        // Fetched once here. clearFragmentTop still checks it for null before use.
        pageManager = PageManager.getInstance();

    }

    public static ActivityHelper getInstance() {
        return instance;
    }

    public void toLauncher() {

        // Opens the launcher page with OPTION 0 and, unlike the other navigation methods, leaves
        // the cached pages running.
        Intent intent = new Intent(mContext, MorePageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("OPTION",0);
        mContext.startActivity(intent);

    }


    public void toOtherApp(){
        // Finishes the cached non-launcher pages before MoreAppActivity starts from the
        // application context.
        clearActivity();
        Intent intent = new Intent(mContext, MoreAppActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Log.d(TAG, "toOtherApp: ");
        mContext.startActivity(intent);
    }


    public void addCacheActivity(Activity activity){
        // Null is ignored. contains() stops an activity already in the list from being added
        // twice, so its first position is kept.
        if (activity != null){
            if (!cachePage.contains(activity)){
                Log.d(TAG, "addCacheActivity: activity = "+activity.getClass()
                        .getName());
                cachePage.add(activity);
            }

        }

    }
    public Activity getActivity(){
        // Returns the earliest registered page and requires a non-empty list.
        return cachePage.get(0);
    }

    /**
     * The page the jumps open from: the earliest registered page when it is the launcher, none
     * while no page is up or a hotel panel's page (which is no launcher) is listed first.
     */
    private MorePageActivity homePage() {
        return !cachePage.isEmpty() && cachePage.get(0) instanceof MorePageActivity
                ? (MorePageActivity) cachePage.get(0) : null;
    }


    public void removeCacheActivity(Activity activity){
        // Removing an activity that is not listed, or removing from an empty list, does nothing.
        if (cachePage!=null&&cachePage.size()>0){
            if (cachePage.contains(activity)){
                Log.d(TAG, "removeCacheActivity: activity = "+activity.getClass().getName());
                cachePage.remove(activity);
            }
        }

    }


    public void toMiguMusic() {

        // Checks the system's top task. When SearchActivity is on top, getTopActivity is not an
        // OnlineMusicActivity, so nothing happens and the search page stays.
        if (isActivityTop(mContext,OnlineMusicActivity.class) || isActivityTop(mContext, SearchActivity.class)) {
            Activity activity = getTopActivity();
            if (activity instanceof OnlineMusicActivity) {
                OnlineMusicActivity onlineMusicActivity = (OnlineMusicActivity) this.getTopActivity();
                onlineMusicActivity.toFlag(19);
            }
        }else {
            // Once the other pages are finished, the launcher at index 0 opens the target. The
            // cast requires that the first cached page is a MorePageActivity.
            clearActivity();
            MorePageActivity activity = homePage();
            if (activity!=null){
                Intent intent = new Intent(activity, OnlineMusicActivity.class);
                // A fresh launch passes 19 as ONLINE_MUSIC_FLAG, and the in-place switch above
                // calls toFlag(19). The two paths use the same value.
                intent.putExtra("ONLINE_MUSIC_FLAG",19);
                activity.openActivity(intent);
            }

        }

    }

    public void toNetMusic() {

    }

    /**
     * 设置
     */
    public void toSetting() {
        // Does nothing when settings is already the top activity, so repeated requests do not
        // stack copies.
        if (!isActivityTop(mContext,NewSettingActivity.class)) {
            clearActivity();
            MorePageActivity activity = homePage();
            if (activity!=null){
                Intent intent = new Intent(activity, NewSettingActivity.class);
                activity.openActivity(intent);
            }
        }

    }

    /**
     * 搜索
     */
    public void toSearch() {
        if (!isActivityTop(mContext,SearchActivity.class)) {
            clearActivity();
            MorePageActivity activity = homePage();
            if (activity!=null){

                Intent intent = new Intent(activity, SearchActivity.class);
                activity.openActivity(intent);
            }
        }

    }

    public void toXmlyMusic() {
        // Decides from the cached list rather than the system task, so it works even if the system
        // reports another top activity.
        if (getTopActivity() instanceof OnlineMusicActivity) {
            OnlineMusicActivity onlineMusicActivity = (OnlineMusicActivity) getTopActivity();
            onlineMusicActivity.toFlag(7);
        } else {
            clearActivity();
            MorePageActivity activity = homePage();
            if (activity!=null){
                Intent intent = new Intent(activity, OnlineMusicActivity.class);
                intent.putExtra("ONLINE_MUSIC_FLAG",7);
                activity.openActivity(intent);
            }
        }
    }


    /**
     * 儿童音乐
     */
    public void toChildrenMusic() {
        // The system reports OnlineMusicActivity on top, but the cast uses the cached last entry.
        // Both must refer to the same page.
        if (isActivityTop(mContext,OnlineMusicActivity.class)) {
            OnlineMusicActivity onlineMusicActivity = (OnlineMusicActivity) getTopActivity();
            onlineMusicActivity.toFlag(17);
        } else {
            clearActivity();
            MorePageActivity activity = homePage();
            if (activity!=null){
                Intent intent = new Intent(activity, OnlineMusicActivity.class);
                intent.putExtra("ONLINE_MUSIC_FLAG",17);
                activity.openActivity(intent);
            }

        }
    }


    /**
     * 电台音乐
     */
    public void toRadioMusic() {

        // Requires both the system task and the cached list to agree before calling toFlag(18). If
        // either differs, the pages are cleared and relaunched.
        if (isActivityTop(mContext,OnlineMusicActivity.class) && getTopActivity() instanceof OnlineMusicActivity) {
            OnlineMusicActivity onlineMusicActivity = (OnlineMusicActivity) getTopActivity();
            onlineMusicActivity.toFlag(18);
        } else {
            clearActivity();
            MorePageActivity activity = homePage();
            if (activity!=null){
                Intent intent = new Intent(activity, OnlineMusicActivity.class);
                intent.putExtra("ONLINE_MUSIC_FLAG",18);
                activity.openActivity(intent);
            }
        }
    }

    public void toLocalMusic() {
        // The fragment stack is emptied on both branches, before checking which page is on top.
        pageManager.clearStackAll();

        if (isActivityTop(mContext,LocalMusicActivity.class)) {
            LocalMusicActivity localMusicActivity = (LocalMusicActivity) getTopActivity();
            // Flag 0 here and flag 1 in toSdcardMusic pick the view inside the same
            // LocalMusicActivity.
            localMusicActivity.toFlag(0);
        } else {
            clearActivity();
            MorePageActivity activity = homePage();
            if (activity!=null){
                Intent intent = new Intent(activity, LocalMusicActivity.class);
                intent.putExtra("LOCAL_MUSIC_FLAG", 0);
                activity.openActivity(intent);
            }

        }
    }


    public void toSdcardMusic() {
        pageManager.clearStackAll();
        if (isActivityTop(mContext,LocalMusicActivity.class)) {
            LocalMusicActivity localMusicActivity = (LocalMusicActivity) getTopActivity();
            localMusicActivity.toFlag(1);
        } else {
            clearActivity();
            MorePageActivity activity = homePage();
            if (activity!=null){
                Intent intent = new Intent(activity, LocalMusicActivity.class);
                intent.putExtra("LOCAL_MUSIC_FLAG", 1);
                activity.openActivity(intent);
            }

        }
    }

    public void toBtMusic() {

        // Only finishes the cached pages, leaving the launcher page in front. No new page is
        // opened.
        clearActivity();
    }

    public void toAuxMusic() {
        clearActivity();
    }

    public void toSceneMusic() {
        pageManager.clearStackAll();
        // Clears fragments every time, but reopens SceneMusicActivity only when it is not already
        // on top.
        if (!isActivityTop(mContext,SceneMusicActivity.class)) {
            clearActivity();
            MorePageActivity activity = homePage();
            if (activity!=null){
                Intent intent = new Intent(activity,SceneMusicActivity.class);
                activity.openActivity(intent);
            }

        }

    }

    public void toMusicScene(int sceneID) {
        pageManager.clearStackAll();
        clearActivity();
        MorePageActivity activity = homePage();
        if (activity!=null){
            Intent intent = new Intent(activity,SceneMusicActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("SCENE_ID", sceneID);
            activity.openActivity(intent);
        }
    }

    public void toFavorite() {
        // Same pattern as toSetting. No fragment stack is cleared here.
        if (!isActivityTop(mContext,FavoriteMusicActivity.class)) {
            clearActivity();
            MorePageActivity activity = homePage();
            if (activity!=null){
                Intent intent = new Intent(activity,FavoriteMusicActivity.class);
                activity.openActivity(intent);
            }

        }
    }


    /**
     * False for null, otherwise true only for the two Xmly fragment types.
     */
    public boolean isXmlyMusic(Fragment fragment) {
        return fragment != null && (fragment instanceof XmlyShowClassifyFragment ||
                fragment instanceof XmlyTracksFragment);
    }

    private boolean isSceneMusic(Fragment fragment) {
        return fragment != null && (fragment instanceof AddMusicToSceneFragment ||
                fragment instanceof SceneMainFragment ||
                fragment instanceof SelectCloudClassifyFragment ||
                fragment instanceof ShowSceneMusicFragment);
    }

    private boolean isChildrenMusic(Fragment fragment) {
        return fragment != null && (fragment instanceof ChildFragment ||
                fragment instanceof ChildMusicListFragment );
    }


    /**
     * Reads the most recent running task and compares the full class name of its top activity with
     * cls.getName(). The mContext parameter shadows the field. A null or empty task list gives
     * false.
     */
    public boolean isActivityTop(Context mContext, Class cls){
        String name = "";
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null){
            if (runningTaskInfos.size()>0){
                name = runningTaskInfos.get(0).topActivity.getClassName();
                if (name.equals(cls.getName())) {
                    return true;
                } else {
                    return false;
                }
            }else {
                return false;
            }

        }else {
            return false;
        }

    }

    /**
     * Returns null when the list is empty or when the last cached page is not an EmptyActivity.
     */
    public EmptyActivity getTopEmptyActivity(){
        EmptyActivity emptyActivity = null;
        if (getTopActivity() instanceof EmptyActivity) {
            emptyActivity = (EmptyActivity) getTopActivity();
        }

        return emptyActivity;

    }
    /**
     * Both branches return the last element, since with one entry index 0 is also the last. An
     * empty list gives null.
     */
    public  Activity getTopActivity() {
        if (cachePage.size()>0){
            if (cachePage.size() == 1)    {
                Log.d(TAG, "getTopActivity: cachePage.get(0) = "+cachePage.get
                        (0).getClass().getName());
                return cachePage.get(0);

            }else   {
                Log.d(TAG, "getTopActivity: cachePage.get(0) = "+cachePage.get
                        (cachePage.size() - 1).getClass().getName());
                return cachePage.get(cachePage.size() - 1);

            }
        }else{
            return null;
        }

    }


    /**
     * Calls finish() on every cached page except MorePageActivity, but leaves the list unchanged.
     * Entries stay until removeCacheActivity removes them.
     */
    public void clearActivity(){
        if (cachePage != null) {
            if (cachePage.size() > 0) {
                Iterator<Activity> iterator = cachePage.iterator();
                while (iterator.hasNext()) {
                    Activity activity = iterator.next();
                    if (!(activity instanceof MorePageActivity)) {
                        Log.d(TAG, "clearActivity: activity = " + activity.getClass().getName());
                        activity.finish();

                    }
                }
            }
        }

    }


    /**
     * Clears the whole PageManager stack without touching activities.
     */
    public void clearFragmentTop() {
        if (pageManager != null) {
            pageManager.clearStackAll();
        }
    }
}
