/*
 * Presents a focused popup with a three-column grid of skin icons below an anchor view. It saves
 * the user's choice and asks SkinControlOperation to load the matching skin file. The constructor
 * only fetches the preference helper and the skin controller. init(pointView) must run before
 * show(), because it reads the icon and name arrays, builds the popup and adapter, and registers
 * this object as a skin-change listener. show() starts a one-shot three-second timer whose task
 * posts dismiss() back through the Handler. dismiss() clears the popup, adapter, icons, anchor and
 * handler and unregisters the listener, so init must run again before the next show().
 */
package com.cyratra.launcher.skin;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.BaseRecyclerViewAdapter;
import com.cyratra.music.skin.OnSkinStateChangedListener;
import com.cyratra.music.skin.SkinControlOperation;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.util.UITools;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class SkinPopWindows implements OnSkinStateChangedListener {
    private final static String TAG = SkinPopWindows.class.getName();
    private Context mContext = null;
    private View mPointView = null;
    private View showView = null;
    private LayoutInflater layoutInflater = null;
    private boolean isShow = false;
    private RecyclerView mSkinList = null;
    private SkinAdapter skinAdapter = null;
    private int[] iconArray = null;
    private String[] skinNameArray = null;
    // 自动隐藏状态的时间长度
    private static final int DISMISS_TIME = 3000;
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    private PopupWindow mSkinView;
    private SkinControlOperation skinControlOperation = null;
    /**
     * Index of the applied skin, used to ignore clicks on it. It is refreshed from the saved
     * preference only when a skin change is reported.
     */
    private int currentIndex;
    private SPUtil spUtil = null;

    private Handler mHandler = null;

    public SkinPopWindows(Context mContext) {
        this.mContext = mContext;
        spUtil = SPUtil.getIntance(mContext);
        skinControlOperation = SkinControlOperation.getInstance();
    }

    /**
     * Used only to set the first check mark; like currentIndex, it defaults to 4 when nothing is
     * saved.
     */
    private int skin_index = -1;

    public void init(View pointView) {
        currentIndex = spUtil.getInt("skin_index", 4);
        mPointView = pointView;
        // Bound to the calling thread's looper; the timer later posts dismiss() to that thread.
        mHandler = new Handler();
        TypedArray mTypedArray = mContext.getResources().obtainTypedArray(R.array.skin_icon_array);
        iconArray = new int[mTypedArray.length()];
        for (int i = 0; i < mTypedArray.length(); i++) {
            // An entry that is not a resource falls back to skin_pink_icon.
            int imageId = mTypedArray.getResourceId(i, R.mipmap.skin_pink_icon);
            iconArray[i] = imageId;
        }
        // Releases the typed array once the ids are copied; it must not be read after this.
        mTypedArray.recycle();
        // 得到所有主题名称
        skinNameArray = mContext.getResources().getStringArray(R.array.skin_name_str_array);
        layoutInflater = LayoutInflater.from(mContext);
        skin_index = spUtil.getInt("skin_index", 4);
        showView = layoutInflater.inflate(R.layout.skin_view_dialog, null, false);
        mSkinList = (RecyclerView) showView.findViewById(R.id.skin_list);
        //创建弹出窗体
        mSkinView = new PopupWindow(mContext);
        //设置不允许在外点击消失
        mSkinView.setOutsideTouchable(false);
        // Focusable, so the popup receives key events while it is shown.
        mSkinView.setContentView(showView);
        mSkinView.setFocusable(true);
        mSkinView.setBackgroundDrawable(new BitmapDrawable());
        mSkinView.setWidth(300);
        mSkinView.setHeight(205);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        mSkinList.setLayoutManager(gridLayoutManager);

        skinAdapter = new SkinAdapter(iconArray);
        skinAdapter.setCheckIndex(skin_index);
        mSkinList.setAdapter(skinAdapter);

        skinAdapter.setOnItemClickListener(onItemClickListener);
        // Registers for OnSkinChanged; only dismiss() removes the listener.
        skinControlOperation.addSkinChangedListener(this);
    }

    /**
     * 设置按钮点击事件
     **/
    private BaseRecyclerViewAdapter.OnItemClickListener onItemClickListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            // Example: clicking position 2 while 4 is applied updates the check at once, saves 2
            // and loads the file named skinNameArray[2] inside /system/media/skin. currentIndex
            // changes only in OnSkinChanged, so clicking 2 again before that reloads it.
            if (position != currentIndex) {
                UITools.showToast(MusicApplication.getInstance(), R.string.replace_skin_wait);
                skinAdapter.setCheckIndex(position);
                skinAdapter.notifyDataSetChanged();
                spUtil.put("skin_index", position);
                File file = new File("/system/media/skin", skinNameArray[position]);
                skinControlOperation.loadSkin(file.getAbsolutePath());
            }
        }
    };

    public void show() {
        if (mSkinView != null && mPointView != null) {
            if (!isShow) {
                // Drops below the anchor, shifted 208 px left and 10 px up.
                mSkinView.showAsDropDown(mPointView, -208, -10);
                isShow = true;
                startTime();
            } else {
                // When already showing: cancel the timer, close the popup and call show() again,
                // which now takes the first branch and restarts the three-second countdown.
                cancelTime();
                mSkinView.dismiss();
                isShow = false;
                show();
            }
        }
    }

    private void startTime() {
        // A cancelled Timer or TimerTask cannot be scheduled again, so cancelTime() nulls both and
        // a fresh pair is created here.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                public void run() {
                    // TimerTask runs on the Timer's own thread, so posting moves dismiss() onto
                    // the handler's thread.
                    mHandler.post(new Runnable() {
                        public void run() {
                            dismiss();
                        }
                    });
                }
            };
        }
        // One-shot: fires once after DISMISS_TIME milliseconds.
        mTimer.schedule(mTimerTask, DISMISS_TIME);
    }

    private void cancelTime() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        mTimer = null;
        mTimerTask = null;
    }

    public void dismiss() {
        // Runs only while shown. Once mSkinView is nulled, show() does nothing until init()
        // rebuilds the popup.
        if (mSkinView!=null && isShow) {
            mSkinView.dismiss();
            cancelTime();
            isShow = false;
            skinAdapter = null;
            mSkinView = null;
            iconArray = null;
            mPointView = null;
            mHandler = null;
            skinControlOperation.removeSkinChangedListener(this);
        }
    }

    @Override
    public void OnSkinChanged(Resources mSkinResource) {
        UITools.showToast(MusicApplication.getInstance(), R.string.replace_success);
        // The adapter is null after dismiss, so the saved index is left for the next init() to
        // read.
        if (skinAdapter!=null) {
            currentIndex = spUtil.getInt("skin_index", 4);
            skinAdapter.setCheckIndex(currentIndex);
        }
    }
}
