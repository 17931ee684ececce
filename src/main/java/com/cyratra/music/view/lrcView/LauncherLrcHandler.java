/*
 * Turns the loaded lyrics of area one into a single current line of text for a display, as an
 * eagerly created singleton. Its constructor registers it for lyric load events and registers a
 * progress adapter with MusicOptionDefault. Load start and failure push fixed status text to the
 * listener, and load success replaces the parsed lyric list. On each progress change, while area
 * one is in control, the playback time is mapped to a lyric index and the text is pushed to the
 * weakly held listener only when both index and text change.
 */
package com.cyratra.music.view.lrcView;

import android.content.Context;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.adapter.Area1PlayProgresAdapter;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LauncherLrcHandler implements MusicOptionDefault.OnLrcLoadStateListener {
    private static final String TAG = LauncherLrcHandler.class.getName();

    /***
     * 对外的回调接口,用于更新界面的歌词
     */
    public interface OnCurrentLrcTextListener {//当前正在播放的歌词回调
        void onCurrentLrcText(String currentLrcText);
    }

    /***
     * 单利对象
     */
    private final static LauncherLrcHandler instance = new LauncherLrcHandler();

    private MusicOptionDefault musicOptionDefault = null;
    private MusicPlayStatusDefault musicPlayStatusDefault = null;
    private Context mContext = null;
    private AreaManager mAreaManager = null;

    /**
     * Instance field initializers, including the adapter declared further down, run before this
     * body, so the adapter registered below is already non-null.
     */
    private LauncherLrcHandler() {
        mContext = MusicApplication.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(mContext);
        mAreaManager = AreaManager.getInstance();
        musicOptionDefault.addLrcStateListener(this);
        musicOptionDefault.addPlayMusicInfoChangeListener(area1PlayProgresAdapter);
        musicPlayStatusDefault=MusicPlayStatusDefault.getInstance();
    }

    public static LauncherLrcHandler getInstance() {
        return instance;
    }

    /***
     * 获取当前播放歌词的下标
     */
    private int mCurrentLine;

    private List<Lrc> mLrcData = new ArrayList<Lrc>();
    private String mLastLrc = "";
    private String mCurrentLrc = "";
    /**
     * 当前播放的歌词回调
     */
    private WeakReference<OnCurrentLrcTextListener> mCurrentLrcCallBack = null;

    /**
     * A null listener is ignored, leaving any earlier one in place; the listener is held weakly,
     * so the caller must keep its own strong reference or callbacks silently stop.
     */
    public void setCurrentLrcTextListener(OnCurrentLrcTextListener listener) {
        if (listener != null) {
            mCurrentLrcCallBack = new WeakReference<OnCurrentLrcTextListener>(listener);
        }
    }

    private int getLrcCount() {
        return mLrcData.size();
    }

    private void handlerLrc() {
        // Although the loop visits every line, only the entry at mCurrentLine is acted on.
        for (int i = 0; i < getLrcCount(); i++) {
            if (mCurrentLine == i) {
                mLastLrc = mCurrentLrc;
                mCurrentLrc = mLrcData.get(i).getText();
                // Compares text, not index: two consecutive lines with identical text produce only
                // one callback.
                if (!mLastLrc.equals(mCurrentLrc)) {
                    LogUtil.logd(this, TAG, "当前的的歌词：" + mCurrentLrc);
                    if (mCurrentLrcCallBack != null && mCurrentLrcCallBack.get() != null) {
                        mCurrentLrcCallBack.get().onCurrentLrcText(mCurrentLrc);
                    }
                }
            }
        }
    }

    private void handleNullLrc() {
        if (mCurrentLrcCallBack != null && mCurrentLrcCallBack.get() != null) {
            mCurrentLrcCallBack.get().onCurrentLrcText("歌词加载失败");
        }
    }

    private void startLoadLrcCallBack() {
        if (mCurrentLrcCallBack != null && mCurrentLrcCallBack.get() != null) {
            mCurrentLrcCallBack.get().onCurrentLrcText("正在加载歌词。。。。");
        }
    }

    private int getUpdateTimeLinePosition(long currentTime) {
        int currentPosition = 0;
        for (int i = 0; i < getLrcCount(); i++) {
            Lrc lrc = mLrcData.get(i);
            if (currentTime >= lrc.getTime()) {
                if (i == getLrcCount() - 1) {
                    currentPosition = getLrcCount() - 1;
                } else {
                    if (currentTime < mLrcData.get(i + 1).getTime()) {
                        currentPosition = i;
                        break;
                    }
                }
            }
        }
        return currentPosition;
    }

    /**
     * 根据歌曲的时间获取相关的歌词位置下标
     * @param currentTime
     */
    public void updateTime(long currentTime) {
        if (isLrcEmpty()) {  //如果当前歌词为空，则不继续执行
            return;
        }
        int currentPosition = getUpdateTimeLinePosition(currentTime);
        if (mCurrentLine != currentPosition) {
            mCurrentLine = currentPosition;
            handlerLrc();
        }
    }

    /**
     * The null check covers the case where the parser hands back null instead of a list.
     */
    private boolean isLrcEmpty() {
        if (mLrcData == null || getLrcCount() == 0) {
            return true;
        }
        return false;
    }

    /**************************MusicOptionDefault.OnLrcLoadStateListener***********/
    @Override
    public void onArea1LrcStartLoad() {
        startLoadLrcCallBack();
    }

    @Override
    public void onArea1LrcLoadFailure() {
        handleNullLrc();
    }

    @Override
    public void onArea1LrcLoadSuccess(String lrcContent) {
        LogUtil.logd(this, TAG, "区域一的歌词：" + lrcContent);
        if (mLrcData != null) {
            // The old list is emptied before the reference is replaced with the freshly parsed
            // one.
            mLrcData.clear();
        }
        mLrcData = LrcHelper.parseString(lrcContent);
        mCurrentLine = -1;
        mCurrentLrc = "";
    }

    /**
     * 根据歌曲的播放情况来更新进度
     */

    private Area1PlayProgresAdapter area1PlayProgresAdapter=new Area1PlayProgresAdapter() {
        @Override
        public void onArea1MusicRemoteSourceChanged(int type) {

        }

        @Override
        public void onArea1ProgressChanged() {
            // Lyrics follow playback only while area one is the controlling area; the time comes
            // from the shared play status.
            if(mAreaManager.isArea1Control()){
                updateTime(musicPlayStatusDefault.getTime());
            }
        }
    };

}
